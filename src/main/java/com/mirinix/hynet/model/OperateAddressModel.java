/*
 * Carries the id that comes back after an address is saved, wrapped in a nested Data holder.
 */
package com.mirinix.hynet.model;

/**
 * Answer to saving an address.
 */
public class OperateAddressModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * An int, so it reads 0 when never set.
         */
        private int address_id;

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }
    }
}
