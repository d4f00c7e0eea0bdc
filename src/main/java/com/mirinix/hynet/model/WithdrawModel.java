/*
 * Lists the ways money can go in or out of a platform as an ArrayList of WayDetail entries. Each
 * entry is a serializable set of an id and text fields such as fee, rate and min. No method here
 * computes anything from them.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pay-in and withdrawal ways of a platform.
 */
public class WithdrawModel extends Model {

    /**
     * getData hands out the same ArrayList that setData keeps, so changes through either reference
     * show in both. It is null until set.
     */
    private ArrayList<WayDetail> data;

    public ArrayList<WayDetail> getData() {
        return data;
    }

    public void setData(ArrayList<WayDetail> data) {
        this.data = data;
    }

    /**
     * Serializable, so a WayDetail can be written out with Java serialization, and all its fields
     * are int or String, which serialize without extra code. With no serialVersionUID declared,
     * the runtime derives one from the class shape, so adding or removing a field changes it.
     */
    public static class WayDetail implements Serializable {

        private int id;
        private String type;
        private String paytype;
        private String currency;
        /**
         * fee, rate and min are text. Any sum or comparison, such as checking an amount against
         * min, must parse them and handle null or malformed values.
         */
        private String fee;
        private String rate;
        private String min;
        private String accountingdate;
        private String bank;
        private String bankcode;
        private String receiver;
        private String address;
        private String readd;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getAccountingdate() {
            return accountingdate;
        }

        public void setAccountingdate(String accountingdate) {
            this.accountingdate = accountingdate;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBankcode() {
            return bankcode;
        }

        public void setBankcode(String bankcode) {
            this.bankcode = bankcode;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReadd() {
            return readd;
        }

        public void setReadd(String readd) {
            this.readd = readd;
        }
    }
}
