/*
 * Holds one DataModel made of three lists of PlatformScoreModel.Data.ScoreDetail (score, brand,
 * diancha) and a list of strings; both classes are Serializable, and their toString output nests
 * the inner data.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BrandModel extends Model implements Serializable {

    private DataModel data;

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BrandModel{" +
                "data=" + data +
                '}';
    }

    /**
     * Inner, not static, so each instance keeps a hidden reference to its BrandModel; serializing
     * a DataModel therefore also writes that enclosing object, which is itself Serializable.
     */
    public class DataModel implements Serializable{
        @Override
        public String toString() {
            return "DataModel{" +
                    "score=" + score +
                    ", brand=" + brand +
                    ", diancha=" + diancha +
                    ", list=" + list +
                    '}';
        }

        /**
         * score, brand and diancha share one element type but are separate fields; the last three
         * fields are declared further down, after their accessors.
         */
        private ArrayList<PlatformScoreModel.Data.ScoreDetail> score;

        public ArrayList<PlatformScoreModel.Data.ScoreDetail> getScore() {
            return score;
        }

        public void setScore(ArrayList<PlatformScoreModel.Data.ScoreDetail> score) {
            this.score = score;
        }

        public ArrayList<PlatformScoreModel.Data.ScoreDetail> getBrand() {
            return brand;
        }

        public void setBrand(ArrayList<PlatformScoreModel.Data.ScoreDetail> brand) {
            this.brand = brand;
        }

        public ArrayList<PlatformScoreModel.Data.ScoreDetail> getDiancha() {
            return diancha;
        }

        public void setDiancha(ArrayList<PlatformScoreModel.Data.ScoreDetail> diancha) {
            this.diancha = diancha;
        }

        /**
         * getList and setList hand over the ArrayList reference itself, so edits by a caller
         * change the stored list.
         */
        public ArrayList<String> getList() {
            return list;
        }

        public void setList(ArrayList<String> list) {
            this.list = list;
        }

        private ArrayList<PlatformScoreModel.Data.ScoreDetail> brand;
        private ArrayList<PlatformScoreModel.Data.ScoreDetail> diancha;
        private ArrayList<String> list;
    }
}
