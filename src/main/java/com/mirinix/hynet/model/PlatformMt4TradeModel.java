/*
 * Holds a Data wrapper whose list holds one Detail per MT4 product, each a name plus eleven more
 * strings. Detail sits at the top level of the model rather than inside Data, so it is named
 * PlatformMt4TradeModel.Detail.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Spreads and swaps of the platforms' MT4 products.
 */
public class PlatformMt4TradeModel extends Model {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Null until setList is called; no check keeps names unique, so two Details may share a
         * name.
         */
        private List<Detail> list;

        public List<Detail> getList() {
            return list;
        }

        public void setList(List<Detail> list) {
            this.list = list;
        }
    }

    /**
     * Shares its simple name with SoftwareModel.Detail, so a file using both must qualify at least
     * one of them.
     */
    public static class Detail {

        private String name;
        /**
         * Every value is a String, so the class does no parsing and keeps whatever text it is
         * given, null included; sorting these as text misorders numbers, as "10" comes before "9".
         */
        private String mpd;
        private String charge;
        private String daympd;
        /**
         * The day, week and month fields are independent; nothing here derives one from another,
         * so all three must be set separately.
         */
        private String weekmpd;
        private String monthmpd;
        private String dayatv;
        private String weekatv;
        private String monthatv;
        /**
         * diffinterest is stored like the others, not computed from buyinterest and sellinterest,
         * so nothing here keeps it consistent with them.
         */
        private String buyinterest;
        private String sellinterest;
        private String diffinterest;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMpd() {
            return mpd;
        }

        public void setMpd(String mpd) {
            this.mpd = mpd;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getDaympd() {
            return daympd;
        }

        public void setDaympd(String daympd) {
            this.daympd = daympd;
        }

        public String getWeekmpd() {
            return weekmpd;
        }

        public void setWeekmpd(String weekmpd) {
            this.weekmpd = weekmpd;
        }

        public String getMonthmpd() {
            return monthmpd;
        }

        public void setMonthmpd(String monthmpd) {
            this.monthmpd = monthmpd;
        }

        public String getDayatv() {
            return dayatv;
        }

        public void setDayatv(String dayatv) {
            this.dayatv = dayatv;
        }

        public String getWeekatv() {
            return weekatv;
        }

        public void setWeekatv(String weekatv) {
            this.weekatv = weekatv;
        }

        public String getMonthatv() {
            return monthatv;
        }

        public void setMonthatv(String monthatv) {
            this.monthatv = monthatv;
        }

        public String getBuyinterest() {
            return buyinterest;
        }

        public void setBuyinterest(String buyinterest) {
            this.buyinterest = buyinterest;
        }

        public String getSellinterest() {
            return sellinterest;
        }

        public void setSellinterest(String sellinterest) {
            this.sellinterest = sellinterest;
        }

        public String getDiffinterest() {
            return diffinterest;
        }

        public void setDiffinterest(String diffinterest) {
            this.diffinterest = diffinterest;
        }
    }
}
