/*
 * Holds the college home page: the outer model wraps a BookIndex with a list of BookBanner and a
 * list of BookTypeModel. Each BookTypeModel holds one category's id, name and list of BookBean.
 * BookIndex and BookBanner are static nested classes, while BookTypeModel and BookBean are inner
 * classes whose instances each keep a hidden reference to the BookIndexModel that created them.
 * Because every type implements Serializable, serializing a BookBean also writes its enclosing
 * BookIndexModel and everything that model holds.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * College home: banners and books by category. BookBean and BookTypeModel are inner classes,
 * as the screens build them through an instance (model.new BookBean()).
 */
public class BookIndexModel extends Model implements Serializable {

    /**
     * Null until setData is called, so reading the categories needs a null check on both getData()
     * and getBook_list().
     */
    private BookIndex data;

    public BookIndex getData() {
        return data;
    }

    public void setData(BookIndex data) {
        this.data = data;
    }

    public static class BookIndex implements Serializable {

        /**
         * Both lists stay null, not empty, when they are never set.
         */
        private List<BookBanner> banner;
        private List<BookTypeModel> book_list;

        public List<BookBanner> getBanner() {
            return banner;
        }

        public void setBanner(List<BookBanner> banner) {
            this.banner = banner;
        }

        public List<BookTypeModel> getBook_list() {
            return book_list;
        }

        public void setBook_list(List<BookTypeModel> book_list) {
            this.book_list = book_list;
        }
    }

    /**
     * A banner item that carries a whole book description. It has image_url beside img, and the
     * two are separate fields.
     */
    public static class BookBanner implements Serializable {

        private int id;
        private int type;
        private String name;
        private String author;
        private String desc;
        private String category;
        private String img;
        private String image_url;
        /**
         * is_display is a String flag here, so compare it by value with equals rather than ==.
         */
        private String is_display;
        private String price;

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

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getIs_display() {
            return is_display;
        }

        public void setIs_display(String is_display) {
            this.is_display = is_display;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Non-static, so build it as model.new BookTypeModel(), which needs a BookIndexModel instance
     * at hand. A plain new BookTypeModel() compiles only where an enclosing instance is implicit,
     * such as inside an instance method of BookIndexModel.
     */
    public class BookTypeModel implements Serializable {

        private int category_id;
        private String category_name;
        /**
         * Holds this category's books. Each element is a BookBean bound to its own enclosing
         * BookIndexModel, which need not be the one holding this category.
         */
        private List<BookBean> comList;

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public List<BookBean> getComList() {
            return comList;
        }

        public void setComList(List<BookBean> comList) {
            this.comList = comList;
        }
    }

    /**
     * Also the element type of BookDetailModel2's similar list. Every instance there still carries
     * a reference to the BookIndexModel it was created through, which keeps that model reachable
     * for as long as the instance is.
     */
    public class BookBean implements Serializable {

        private int id;
        private int type; // 0 paper book, 1 and 2 e-books
        private String name;
        private String author;
        private String desc;
        private String category;
        private String img;
        private String is_display;
        private String price;
        /**
         * Stored apart from price. Neither price is computed from the other or from type.
         */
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

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIs_display() {
            return is_display;
        }

        public void setIs_display(String is_display) {
            this.is_display = is_display;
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
