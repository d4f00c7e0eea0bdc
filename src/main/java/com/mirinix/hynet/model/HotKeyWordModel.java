/*
 * Holds a list of HotKeyWord records, each with hot_id, keywords, hits_num and create_time,
 * reachable through plain getters and setters.
 */
package com.mirinix.hynet.model;

import java.util.List;

public class HotKeyWordModel extends Model {
    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the list without the accessors.
     */
    List<HotKeyWord> data ;

    public List<HotKeyWord> getData() {
        return data;
    }

    public void setData(List<HotKeyWord> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so constructing one needs an enclosing HotKeyWordModel instance; the
     * int fields default to 0 and the String fields to null when unset.
     */
    public class HotKeyWord{
        private int hot_id ;
        private String keywords ;
        private int hits_num ;
        private String create_time ;

        public int getHot_id() {
            return hot_id;
        }

        public void setHot_id(int hot_id) {
            this.hot_id = hot_id;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public int getHits_num() {
            return hits_num;
        }

        public void setHits_num(int hits_num) {
            this.hits_num = hits_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
