/*
 * Wraps a ranking in Data, whose list holds ScoreDetail rows with name, tag, image, score, grade,
 * status and a daympd string. Only ScoreDetail implements Serializable; Data does not, so a single
 * row can be serialized on its own while the Data holder cannot.
 */
package com.mirinix.hynet.model;

import java.io.Serializable;
import java.util.List;

/**
 * A ranking of platforms.
 */
public class PlatformScoreModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Null until setList; nothing here sorts it, so rows stay in the order they were set.
         */
        private List<ScoreDetail> list;

        public List<ScoreDetail> getList() {
            return list;
        }

        public void setList(List<ScoreDetail> list) {
            this.list = list;
        }

        /**
         * Implements Serializable, unlike PlatformAllModel's row of the same name, which lacks
         * daympd and has pinyin and headerWord instead.
         */
        public static class ScoreDetail implements Serializable {

            private int id;
            private String attestation_name;
            private String attestation_tag;
            private String image;
            /**
             * score is text, so ranking by it needs parsing; as strings, "9.5" orders after
             * "10.0".
             */
            private String score;
            private int grade;
            private int status;
            /**
             * The only field beyond the seven shared with PlatformAllModel's row; like score it is
             * kept as text.
             */
            private String daympd;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAttestation_name() {
                return attestation_name;
            }

            public void setAttestation_name(String attestation_name) {
                this.attestation_name = attestation_name;
            }

            public String getAttestation_tag() {
                return attestation_tag;
            }

            public void setAttestation_tag(String attestation_tag) {
                this.attestation_tag = attestation_tag;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getDaympd() {
                return daympd;
            }

            public void setDaympd(String daympd) {
                this.daympd = daympd;
            }
        }
    }
}
