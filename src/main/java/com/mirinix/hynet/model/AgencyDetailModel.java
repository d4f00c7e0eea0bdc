/*
 * Response whose data holds a single Agency with name and desc, plus a list of companies typed by
 * CompanySearchModel.CompanySearch. Plain holders with getters and setters; any part absent from
 * the response stays null.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * A regulator and the companies it supervises.
 */
public class AgencyDetailModel extends Model {

    private AgencyDetail data;

    public AgencyDetail getData() {
        return data;
    }

    public void setData(AgencyDetail data) {
        this.data = data;
    }

    public static class AgencyDetail {

        private Agency agencyDetail;
        /**
         * Reuses the nested company type of CompanySearchModel, so a change to that class changes
         * what this list carries.
         */
        private List<CompanySearchModel.CompanySearch> companyList;

        public Agency getAgencyDetail() {
            return agencyDetail;
        }

        public void setAgencyDetail(Agency agencyDetail) {
            this.agencyDetail = agencyDetail;
        }

        public List<CompanySearchModel.CompanySearch> getCompanyList() {
            return companyList;
        }

        public void setCompanyList(List<CompanySearchModel.CompanySearch> companyList) {
            this.companyList = companyList;
        }
    }

    public static class Agency {

        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
