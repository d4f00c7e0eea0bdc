/*
 * Wraps a list of AgencyIndexModel.AgencyInfo entries, reusing that nested type instead of
 * declaring its own.
 */
package com.mirinix.hynet.model;

import java.util.List;

public class AllAgencyModel extends Model{

    private List<AgencyIndexModel.AgencyInfo> data;

    public List<AgencyIndexModel.AgencyInfo> getData() {
        return data;
    }

    public void setData(List<AgencyIndexModel.AgencyInfo> data) {
        this.data = data;
    }
}
