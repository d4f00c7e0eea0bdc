package com.mirinix.hynet.model;

/**
 * One bar of the K-line chart with the indicators DataHelper computes. The fields are public, as
 * the screens and DataHelper write them directly.
 */
public class KLineEntity {

    public String Date;
    public float Open;
    public float Close;
    public float High;
    public float Low;
    public float Volume;
    public float MA5Price;
    public float MA10Price;
    public float MA20Price;
    public float MA5Volume;
    public float MA10Volume;
    public float dif;
    public float dea;
    public float macd;
    public float k;
    public float d;
    public float j;
    public float rsi1;
    public float rsi2;
    public float rsi3;
    public float up;
    public float mb;
    public float dn;
    public float wr;
    public float wrHight;
    public float wrLow;
    public float envUpper;
    public float envMid;
    public float envLower;
    public float envMax;
    public float envMin;

    /** The bar's time, "yyyy-MM-dd HH:mm:ss". */
    public String getDatetime() {
        return Date;
    }

    public float getOpenPrice() {
        return Open;
    }

    public float getClosePrice() {
        return Close;
    }

    public float getHighPrice() {
        return High;
    }

    public float getLowPrice() {
        return Low;
    }

    public float getVolume() {
        return Volume;
    }

    public float getMA20Price() {
        return MA20Price;
    }
}
