/*
 * Lists the micro circle's columns under data.user_column, each Micro giving an id and a name.
 * Either level stays null until set.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Columns of the micro circle.
 */
public class MicroCircleModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private List<Micro> user_column;

        public List<Micro> getUser_column() {
            return user_column;
        }

        public void setUser_column(List<Micro> user_column) {
            this.user_column = user_column;
        }
    }

    public static class Micro {

        /**
         * The id is text here rather than an int as in MicroAuthUser, so comparing ids across
         * these types needs a conversion.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
