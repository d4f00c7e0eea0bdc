/*
 * Response for the platform home whose data carries two independent lists, agencies and companies.
 * AgencyInfo and CompanyInfo each hold a numeric key, a display name and a logo link, but under
 * different names: id and name for agencies, uid and attestation_company for companies. Both lists
 * are null until set.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Regulators and platform companies of the platform home.
 */
public class AgencyIndexModel extends Model {

    private AgencyIndex data;

    public AgencyIndex getData() {
        return data;
    }

    public void setData(AgencyIndex data) {
        this.data = data;
    }

    public static class AgencyIndex {

        private List<AgencyInfo> agencyList;
        private List<CompanyInfo> companyList;

        public List<AgencyInfo> getAgencyList() {
            return agencyList;
        }

        public void setAgencyList(List<AgencyInfo> agencyList) {
            this.agencyList = agencyList;
        }

        public List<CompanyInfo> getCompanyList() {
            return companyList;
        }

        public void setCompanyList(List<CompanyInfo> companyList) {
            this.companyList = companyList;
        }
    }

    /**
     * One regulator; its fields are those PlatformAdapter1 shows.
     */
    public static class AgencyInfo {

        /**
         * A primitive int, so a missing value reads as 0 rather than null.
         */
        private int id;
        private String name;
        /**
         * Field names keep their underscores, and so do the accessors, getLogo_url and
         * setLogo_url; renaming one breaks the other callers.
         */
        private String logo_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }
    }

    /**
     * One platform company; its fields are those PlatformAdapter2 shows.
     */
    public static class CompanyInfo {

        /**
         * The company's key is named uid, not id as in AgencyInfo, so code handling both lists
         * must read different getters.
         */
        private int uid;
        /**
         * Holds the company's display name; unlike AgencyInfo there is no name field.
         */
        private String attestation_company;
        private String logo_url;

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

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }
    }
}
