/*
 * OrderDetail, reached through data, pairs one AddressDetail with one BookDetail, and each of the
 * four classes implements Serializable. The address and the book are set independently and both
 * start null, so either may be missing.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;

/**
 * The order page of a paper book. AddressDetail is an inner class, as the address screen builds
 * one through an instance.
 */
public class OrderDetailModel extends Model implements Serializable {

    private OrderDetail data;

    public OrderDetail getData() {
        return data;
    }

    public void setData(OrderDetail data) {
        this.data = data;
    }

    public static class OrderDetail implements Serializable {

        /**
         * Starts null like book_detail; an AddressDetail that is present but has id 0 is a
         * different case from a missing one.
         */
        private AddressDetail address_detail;
        private BookDetail book_detail;

        public AddressDetail getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(AddressDetail address_detail) {
            this.address_detail = address_detail;
        }

        public BookDetail getBook_detail() {
            return book_detail;
        }

        public void setBook_detail(BookDetail book_detail) {
            this.book_detail = book_detail;
        }
    }

    /**
     * Being non-static, it keeps a hidden reference to its enclosing OrderDetailModel, so
     * serializing it also writes that model; the outer class therefore has to stay Serializable.
     */
    public class AddressDetail implements Serializable {

        private int id; // 0 when the user has no address yet
        private String name;
        private String telephone;
        private String city;
        private String address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Static, unlike AddressDetail, so it can be made with new OrderDetailModel.BookDetail()
     * without any order model.
     */
    public static class BookDetail implements Serializable {

        private int id;
        private String name;
        private String author;
        private String publish;
        /**
         * Price and creation date are kept as text, so sorting or totalling needs parsing first;
         * compared as strings, "10.00" sorts before "9.00".
         */
        private String price;
        private String img_info;
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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
    }
}
