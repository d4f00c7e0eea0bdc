/*
 * Holds one page of certified people or companies as MicroAuthUser rows under data.
 * MicroContentModel's Company and Person extend this row, so a field added here reaches them as
 * well.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Page of certified people or companies.
 */
public class MicroAuthUserModel extends Model {

    private List<MicroAuthUser> data;

    public List<MicroAuthUser> getData() {
        return data;
    }

    public void setData(List<MicroAuthUser> data) {
        this.data = data;
    }

    public static class MicroAuthUser {

        /**
         * A primitive, so a row without an id reads 0 rather than null.
         */
        private int id;
        private String nickname;
        private String image;
        private int level; // 0 ordinary .. 4 diamond member
        /**
         * Kept as text and null until set. Nothing here splits or checks it.
         */
        private String attestation_tag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getAttestation_tag() {
            return attestation_tag;
        }

        public void setAttestation_tag(String attestation_tag) {
            this.attestation_tag = attestation_tag;
        }
    }
}
