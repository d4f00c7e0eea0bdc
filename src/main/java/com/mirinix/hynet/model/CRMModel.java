/*
 * Holds a list of CrmDetail entries, each carrying a name, a description and three strings for an
 * image and two addresses, with no logic beyond get and set.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * CRM systems of a platform.
 */
public class CRMModel extends Model {

    private List<CrmDetail> data;

    public List<CrmDetail> getData() {
        return data;
    }

    public void setData(List<CrmDetail> data) {
        this.data = data;
    }

    /**
     * Every field is a String, so each reads null when unset, and no address is checked or parsed
     * here.
     */
    public static class CrmDetail {

        private String name;
        private String desc;
        private String company_img;
        private String company_url;
        /**
         * quan_url is kept apart from company_url, and the class never relates the two.
         */
        private String quan_url;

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

        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
        }

        public String getCompany_url() {
            return company_url;
        }

        public void setCompany_url(String company_url) {
            this.company_url = company_url;
        }

        public String getQuan_url() {
            return quan_url;
        }

        public void setQuan_url(String quan_url) {
            this.quan_url = quan_url;
        }
    }
}
