/*
 * Wraps a single ForeignExchangeModel.Foreign under Model, so one quote uses the same fields as an
 * entry of the list answer.
 */
package com.mirinix.hynet.model;

/**
 * The latest quote of one product.
 */
public class ForeignExchangeModel2 extends Model {

    private ForeignExchangeModel.Foreign data;

    public ForeignExchangeModel.Foreign getData() {
        return data;
    }

    public void setData(ForeignExchangeModel.Foreign data) {
        this.data = data;
    }
}
