/*
 * Wraps a list of OrderDetailModel.BookDetail entries; data is null until setData runs, so callers
 * of getData must handle null.
 */
package com.mirinix.hynet.model;

import java.util.List;

public class BookListMoreModel extends Model {

    private List<OrderDetailModel.BookDetail> data;

    public List<OrderDetailModel.BookDetail> getData() {
        return data;
    }

    public void setData(List<OrderDetailModel.BookDetail> data) {
        this.data = data;
    }


}
