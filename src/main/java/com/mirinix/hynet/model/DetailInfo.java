/*
 * Bundles a name and content text with two URL fields and an int type into one row, with no logic
 * beyond getters and setters.
 */
package com.mirinix.hynet.model;

/**
 * One row of a platform's grade, relation or url lists.
 */
public class DetailInfo {

    private String name;
    private String content;
    private String company_url;
    private String link_url;
    /**
     * type defaults to 0 when unset, and this class defines no meaning for any of its values.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCompany_url() {
        return company_url;
    }

    public void setCompany_url(String company_url) {
        this.company_url = company_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
