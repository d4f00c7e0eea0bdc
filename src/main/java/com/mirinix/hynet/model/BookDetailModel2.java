/*
 * Holds one college book: the outer model carries a nested BookDetailModel with its type, bought
 * flag, text fields, prices and a list of similar books. The similar list reuses
 * BookIndexModel.BookBean, so its elements are inner-class instances, each tied to the
 * BookIndexModel it was created through.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * A book of the college with similar books; isPay 1 when bought.
 */
public class BookDetailModel2 extends Model {

    private BookDetailModel data;

    public BookDetailModel getData() {
        return data;
    }

    public void setData(BookDetailModel data) {
        this.data = data;
    }

    /**
     * This nested class shares its simple name with the top-level BookDetailModel in the same
     * package and hides it inside this file, so every reference here means the nested one. From
     * outside, write BookDetailModel2.BookDetailModel.
     */
    public static class BookDetailModel {

        private int type;
        /**
         * An int, so an unset value reads 0 and the book counts as not bought.
         */
        private int isPay;
        private String name;
        private String author;
        private String desc;
        private String img;
        /**
         * Paper and electronic prices are separate Strings, and neither is derived from the other
         * here.
         */
        private String price;
        private String electron_price;
        private String created_at;
        private List<BookIndexModel.BookBean> similar;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public List<BookIndexModel.BookBean> getSimilar() {
            return similar;
        }

        public void setSimilar(List<BookIndexModel.BookBean> similar) {
            this.similar = similar;
        }
    }
}
