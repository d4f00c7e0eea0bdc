/*
 * Holds the user's balance nested as data.balance.balance, read through
 * getData().getBalance().getBalance(). Each link stays null until set.
 */
package com.mirinix.hynet.model;

/**
 * The user's balance.
 */
public class MyWalletModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private Balance balance;

        public Balance getBalance() {
            return balance;
        }

        public void setBalance(Balance balance) {
            this.balance = balance;
        }
    }

    public static class Balance {

        /**
         * The amount is text, so any arithmetic on it needs parsing first.
         */
        private String balance;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
