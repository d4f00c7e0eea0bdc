/*
 * Holds the book shop home page: the outer model wraps a Data object with a banner list and a
 * category list. Each category holds a list of BookModel entries with an id, name, description and
 * a single image string. All nested types are static, and none implements Serializable, unlike
 * those in BookIndexModel.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Book shop home: banners and books by category.
 */
public class BookListModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Holds both lists, and either one stays null until it is set.
     */
    public static class Data {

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
     * Shares its simple name with BookIndexModel.BookBanner but is a different, smaller type with
     * only book_id, title and image_url. Qualify the name wherever both types are in use.
     */
    public static class BookBanner {

        private int book_id;
        private String title;
        private String image_url;

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }

    /**
     * Named like BookIndexModel.BookTypeModel but static, so new BookListModel.BookTypeModel()
     * needs no enclosing instance.
     */
    public static class BookTypeModel {

        private int category_id;
        private String category_name;
        private List<BookModel> comList;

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

        public List<BookModel> getComList() {
            return comList;
        }

        public void setComList(List<BookModel> comList) {
            this.comList = comList;
        }
    }

    public static class BookModel {

        private int id;
        private String name;
        private String description;
        /**
         * img_info is one String here, not the list of ImageModel that BookDetailModel.BookDetail
         * keeps under the same name.
         */
        private String img_info;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImg_info() {
            return img_info;
        }

        public void setImg_info(String img_info) {
            this.img_info = img_info;
        }
    }
}
