/*
 * Holds one bar as a time plus four double prices. Nothing here checks that high and low actually
 * bound open and close.
 */
package com.mirinix.hynet.model;

/**
 * One K-line bar of a coin pair; date is in seconds.
 */
public class BlockChatModel {

    /**
     * The time is in seconds, not milliseconds, so multiply by 1000L before building a
     * java.util.Date; for example, 60 becomes 60000.
     */
    private long date;
    private double open;
    private double close;
    private double high;
    private double low;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }
}
