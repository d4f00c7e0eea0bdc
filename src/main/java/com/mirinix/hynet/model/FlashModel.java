/*
 * Wraps a list of Flash news items under Model. Each item has its text, a single image string, a
 * list of ImagePath entries, several time fields, a hit count, a praise flag, a source link and an
 * int type. Flash and ImagePath implement Serializable, so an item with its image list can be
 * passed whole through Java serialization. The outer list wrapper does not declare Serializable
 * itself.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Flash news of a user.
 */
public class FlashModel extends Model {

    private List<Flash> data;

    public List<Flash> getData() {
        return data;
    }

    public void setData(List<Flash> data) {
        this.data = data;
    }

    /**
     * Neither nested class declares serialVersionUID, so the JVM computes one from the class
     * shape. Adding or removing a field then breaks reading data serialized before the change.
     */
    public static class Flash implements Serializable {

        private int id;
        private int auth_id;
        private String title;
        private String content;
        /**
         * image is one string while imageArr is a list. Both may be set, and nothing here keeps
         * them consistent.
         */
        private String image;
        private List<ImagePath> imageArr;
        /**
         * addtime, timestamp and minutes are three separate strings, and none is derived from
         * another here.
         */
        private String addtime;
        private String timestamp;
        private String minutes;
        private int hits;
        /**
         * is_praise is an int here, unlike the string flags in the circle models. It starts at 0
         * when unset.
         */
        private int is_praise;
        private String origin_link;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAuth_id() {
            return auth_id;
        }

        public void setAuth_id(int auth_id) {
            this.auth_id = auth_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public List<ImagePath> getImageArr() {
            return imageArr;
        }

        public void setImageArr(List<ImagePath> imageArr) {
            this.imageArr = imageArr;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getMinutes() {
            return minutes;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public String getOrigin_link() {
            return origin_link;
        }

        public void setOrigin_link(String origin_link) {
            this.origin_link = origin_link;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Must stay Serializable, since writing a Flash also writes every ImagePath in its imageArr.
     */
    public static class ImagePath implements Serializable {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
