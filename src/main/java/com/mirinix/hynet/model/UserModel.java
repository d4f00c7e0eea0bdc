/*
 * Holds the account returned by login or registration as a single nested Account, set and read
 * through plain accessors. Nothing here checks or converts a value.
 */
package com.mirinix.hynet.model;

/**
 * Answer to login and registration; data is the account kept by AccountManager.
 */
public class UserModel extends Model {

    /**
     * Null until setData is called, so callers must check it before reading any account field.
     */
    private Account data;

    public Account getData() {
        return data;
    }

    public void setData(Account data) {
        this.data = data;
    }

    /**
     * The logged-in account, stored as JSON in the preferences.
     */
    public static class Account {

        private int id;
        private String nickname;
        private String image;
        private String telephone;
        /**
         * Stored and returned unchanged: an empty or null token passes straight through the
         * accessors.
         */
        private String app_token;
        /**
         * An Account that never gets a value keeps 0, which matches neither 1 nor 2, so code that
         * branches on person or company needs a third case.
         */
        private int attestation_type; // 1 person, 2 company
        /**
         * As an int, an unset value reads as 0, the same as no phone bound.
         */
        private int isBind; // 0 no phone bound yet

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

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getApp_token() {
            return app_token;
        }

        public void setApp_token(String app_token) {
            this.app_token = app_token;
        }

        public int getAttestation_type() {
            return attestation_type;
        }

        public void setAttestation_type(int attestation_type) {
            this.attestation_type = attestation_type;
        }

        public int getIsBind() {
            return isBind;
        }

        public void setIsBind(int isBind) {
            this.isBind = isBind;
        }
    }
}
