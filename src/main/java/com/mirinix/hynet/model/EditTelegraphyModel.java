package com.mirinix.hynet.model;

/**
 * Answer of the telegraphic-transfer and software edits; some endpoints nest code and msg in data.
 */
public class EditTelegraphyModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
