/*
 * Wraps a list of OrderDetailModel.AddressDetail entries; setData keeps the passed list itself, so
 * caller changes show through getData.
 */
package com.mirinix.hynet.model;

import java.util.List;

public class BookAddressListModel extends Model {

    private List<OrderDetailModel.AddressDetail> data;

    public List<OrderDetailModel.AddressDetail> getData() {
        return data;
    }

    public void setData(List<OrderDetailModel.AddressDetail> data) {
        this.data = data;
    }

}
