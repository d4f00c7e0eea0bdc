/*
 * Holds one page of book town entries as a list of BookTown items. Each item has an id, a type,
 * text fields, an image and two price strings, exposed through plain accessors.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * A page of the book town.
 */
public class BookTownListModel extends Model {

    private List<BookTown> data;

    public List<BookTown> getData() {
        return data;
    }

    public void setData(List<BookTown> data) {
        this.data = data;
    }

    /**
     * Static nested and not Serializable. It has the same fields as BookIndexModel.BookBean except
     * category and is_display, but it is a separate type, so converting between them means copying
     * field by field.
     */
    public static class BookTown {

        private int id;
        /**
         * An int with no range check, so any value passed to the setter is kept as given.
         */
        private int type;
        private String name;
        private String author;
        private String desc;
        private String img;
        private String price;
        private String electron_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
    }
}
