/*
 * Wraps one Data object under Model with the figures an e-book order page shows: kind, title,
 * author, cover info, two prices, a creation time and the user's gold-coin balance.
 */
package com.mirinix.hynet.model;

/**
 * The order page of an e-book.
 */
public class ElectronOrderModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * All values but type are strings, so comparing price with myGoldCoin needs parsing first. For
     * example, "30" against "25" gives 30 > 25, a difference of 5.
     */
    public static class Data {

        /**
         * type is an int that starts at 0 when unset, and no codes for it are defined here.
         */
        private int type;
        private String name;
        private String author;
        private String img_info;
        /**
         * price and electron_price are held side by side, and nothing here picks one or checks
         * which is lower.
         */
        private String price;
        private String electron_price;
        private String created_at;
        private String myGoldCoin;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getImg_info() {
            return img_info;
        }

        public void setImg_info(String img_info) {
            this.img_info = img_info;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getElectron_price() {
            return electron_price;
        }

        public void setElectron_price(String electron_price) {
            this.electron_price = electron_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getMyGoldCoin() {
            return myGoldCoin;
        }

        public void setMyGoldCoin(String myGoldCoin) {
            this.myGoldCoin = myGoldCoin;
        }
    }
}
