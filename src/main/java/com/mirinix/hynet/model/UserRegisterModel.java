/*
 * Carries a user's submitted identification as one nested UserRegister of six text fields, each
 * stored and returned unchanged. Nothing checks that the fields are filled or agree with each
 * other.
 */
package com.mirinix.hynet.model;

/**
 * The identification already submitted by the user.
 */
public class UserRegisterModel extends Model {

    /**
     * Null until setData is called, so a screen that fills a form from it must check it before
     * reading fields.
     */
    private UserRegister data;

    public UserRegister getData() {
        return data;
    }

    public void setData(UserRegister data) {
        this.data = data;
    }

    public static class UserRegister {

        private String attestation_name;
        private String attestation_job;
        private String attestation_card;
        private String company_for_person;
        /**
         * industry and industry_name are separate fields, and setting one never updates the other.
         * A change of the chosen industry must set both to keep them matching.
         */
        private String industry;
        private String industry_name;

        public String getAttestation_name() {
            return attestation_name;
        }

        public void setAttestation_name(String attestation_name) {
            this.attestation_name = attestation_name;
        }

        public String getAttestation_job() {
            return attestation_job;
        }

        public void setAttestation_job(String attestation_job) {
            this.attestation_job = attestation_job;
        }

        public String getAttestation_card() {
            return attestation_card;
        }

        public void setAttestation_card(String attestation_card) {
            this.attestation_card = attestation_card;
        }

        public String getCompany_for_person() {
            return company_for_person;
        }

        public void setCompany_for_person(String company_for_person) {
            this.company_for_person = company_for_person;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }
    }
}
