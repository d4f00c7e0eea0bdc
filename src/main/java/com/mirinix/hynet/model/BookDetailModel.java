/*
 * Holds one paper book: the outer model wraps a BookDetail with text fields and a list of
 * ImageModel entries. Each ImageModel holds a single image address.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * A paper book with its pictures.
 */
public class BookDetailModel extends Model {

    private BookDetail data;

    public BookDetail getData() {
        return data;
    }

    public void setData(BookDetail data) {
        this.data = data;
    }

    public static class BookDetail {

        private String name;
        private String author;
        private String publish;
        /**
         * price is a String, so read it as text or parse it before comparing amounts.
         */
        private String price;
        private String description;
        /**
         * This is a list of ImageModel objects. BookListModel.BookModel keeps a field with the
         * same name as a single String, and the two are not interchangeable.
         */
        private List<ImageModel> img_info;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<ImageModel> getImg_info() {
            return img_info;
        }

        public void setImg_info(List<ImageModel> img_info) {
            this.img_info = img_info;
        }
    }

    /**
     * Wraps a single image address so the picture list can hold one object per image.
     */
    public static class ImageModel {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
