/*
 * Holds five address strings (three huiyou URLs, oss_endpoint and quotation_url) as plain fields;
 * unlike most models here, it does not extend Model.
 */
package com.mirinix.hynet.model;

public class IPAddressModel {

    private String huiyou_baseurl;
    private String huiyou_circle_url;
    private String huiyou_recommend_url;
    /** Where oss.OssService uploads pictures and videos, e.g. http://127.0.0.1:8090 */
    private String oss_endpoint;
    /**
     * Like oss_endpoint, this field has a getter but no setter, so code outside the class cannot
     * assign it through a method.
     */
    private String quotation_url;

    public String getHuiyou_baseurl() {
        return huiyou_baseurl;
    }

    public void setHuiyou_baseurl(String huiyou_baseurl) {
        this.huiyou_baseurl = huiyou_baseurl;
    }

    public String getHuiyou_circle_url() {
        return huiyou_circle_url;
    }

    public void setHuiyou_circle_url(String huiyou_circle_url) {
        this.huiyou_circle_url = huiyou_circle_url;
    }

    public String getHuiyou_recommend_url() {
        return huiyou_recommend_url;
    }

    public void setHuiyou_recommend_url(String huiyou_recommend_url) {
        this.huiyou_recommend_url = huiyou_recommend_url;
    }

    public String getOss_endpoint() {
        return oss_endpoint;
    }

    public String getQuotation_url() {
        return quotation_url;
    }

    /**
     * Prints only the three huiyou fields; oss_endpoint and quotation_url never appear in this
     * output.
     */
    @Override
    public String toString() {
        return "IPAddressModel{" +
                "huiyou_baseurl='" + huiyou_baseurl + '\'' +
                ", huiyou_circle_url='" + huiyou_circle_url + '\'' +
                ", huiyou_recommend_url='" + huiyou_recommend_url + '\'' +
                '}';
    }
}
