/*
 * Holds one coin's tickers across exchanges as a list of BlockTicker. Each BlockTicker names its
 * exchange, coin and currency and carries a CNY rate and a nested Ticker. The update flag sits
 * outside the price fields and defaults to false, so an entry reads as not updated until something
 * calls setUpdate(true). The Ticker here is its own three-field type, distinct from
 * BlockChatHeadModel.Ticker although both share the simple name.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Tickers of one coin on every exchange; update is set by the screen.
 */
public class BlockInfoModel extends Model {

    private List<BlockTicker> tickers;

    public List<BlockTicker> getTickers() {
        return tickers;
    }

    public void setTickers(List<BlockTicker> tickers) {
        this.tickers = tickers;
    }

    public static class BlockTicker {

        private String exchange;
        private String coin;
        private String currency;
        private double convert_cny;
        private Ticker ticker;
        /**
         * A primitive boolean, so it reads false both when it was never set and when it was
         * explicitly cleared.
         */
        private boolean update;

        public String getExchange() {
            return exchange;
        }

        public void setExchange(String exchange) {
            this.exchange = exchange;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public double getConvert_cny() {
            return convert_cny;
        }

        public void setConvert_cny(double convert_cny) {
            this.convert_cny = convert_cny;
        }

        public Ticker getTicker() {
            return ticker;
        }

        public void setTicker(Ticker ticker) {
            this.ticker = ticker;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }
    }

    public static class Ticker {

        private double last;
        /**
         * Reads 0.0 when unset, so guard it before using it as a divisor in any change
         * calculation.
         */
        private double price_24h_before;
        private double volume;

        public double getLast() {
            return last;
        }

        public void setLast(double last) {
            this.last = last;
        }

        public double getPrice_24h_before() {
            return price_24h_before;
        }

        public void setPrice_24h_before(double price_24h_before) {
            this.price_24h_before = price_24h_before;
        }

        public double getVolume() {
            return volume;
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }
    }
}
