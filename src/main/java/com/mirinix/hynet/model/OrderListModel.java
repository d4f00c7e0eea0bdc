/*
 * Holds the user's orders as a flat list of OrderBook rows, each carrying book details, order
 * time, delivery id, total and a numeric shipping status; nothing here sorts, filters or checks
 * them.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * The user's book orders.
 */
public class OrderListModel extends Model {

    /**
     * Null until setData runs, and getData returns that same list rather than a copy.
     */
    private List<OrderBook> data;

    public List<OrderBook> getData() {
        return data;
    }

    public void setData(List<OrderBook> data) {
        this.data = data;
    }

    public static class OrderBook {

        private String name;
        private String author;
        private String publish;
        private String img_info;
        private String created_at;
        /**
         * delivery_id and total_price are strings; the total has to be parsed before any
         * arithmetic, since "2" + "3" on strings gives "23".
         */
        private String delivery_id;
        private String total_price;
        /**
         * Being an int, a status that was never set also reads as 0 and cannot be told apart from
         * that state.
         */
        private int status; // 0 not shipped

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

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }

        public String getImg_info() {
            return img_info;
        }

        public void setImg_info(String img_info) {
            this.img_info = img_info;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getDelivery_id() {
            return delivery_id;
        }

        public void setDelivery_id(String delivery_id) {
            this.delivery_id = delivery_id;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
