/*
 * Wraps a response whose data is a list of AgencyIndexModel.CompanyInfo entries; data stays null
 * until setData runs.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * 更多经纪商
 */
public class MoreCompanyModel extends Model {

    private List<AgencyIndexModel.CompanyInfo> data;

    public List<AgencyIndexModel.CompanyInfo> getData() {
        return data;
    }

    public void setData(List<AgencyIndexModel.CompanyInfo> data) {
        this.data = data;
    }
}
