/*
 * Wraps a list of company search hits on top of Model. Each CompanySearch keeps uid and level as
 * ints and its other attributes, including score, as strings.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Companies found by a search.
 */
public class CompanySearchModel extends Model {

    private List<CompanySearch> data;

    public List<CompanySearch> getData() {
        return data;
    }

    public void setData(List<CompanySearch> data) {
        this.data = data;
    }

    /**
     * One hit: plain fields with accessors and no validation, so any field may be null when
     * absent, or 0 for the ints.
     */
    public static class CompanySearch {

        /**
         * uid defaults to 0 when not set, so an entry with uid 0 cannot be told apart from one
         * that had none.
         */
        private int uid;
        private String attestation_company;
        private String attestation_tag;
        /**
         * image and logo_url are separate fields, and nothing here falls back from one to the
         * other.
         */
        private String image;
        private String logo_url;
        /**
         * level is numeric and can be compared directly. score is text and must be parsed first,
         * for example "4.5" to 4.5, before ranking.
         */
        private int level;
        private String score;
        private String status;
        private String supervision_number;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAttestation_company() {
            return attestation_company;
        }

        public void setAttestation_company(String attestation_company) {
            this.attestation_company = attestation_company;
        }

        public String getAttestation_tag() {
            return attestation_tag;
        }

        public void setAttestation_tag(String attestation_tag) {
            this.attestation_tag = attestation_tag;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSupervision_number() {
            return supervision_number;
        }

        public void setSupervision_number(String supervision_number) {
            this.supervision_number = supervision_number;
        }
    }
}
