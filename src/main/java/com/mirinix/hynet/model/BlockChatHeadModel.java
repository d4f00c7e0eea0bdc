/*
 * Wraps one ticker in two layers: the outer model holds a TickerModel, which pairs a CNY
 * conversion rate with the raw Ticker prices. The last price is therefore read as
 * getTicker().getTicker().getLast(), with a null check needed at each step.
 */
package com.mirinix.hynet.model;

/**
 * Ticker of a coin pair on an exchange.
 */
public class BlockChatHeadModel extends Model {

    private TickerModel ticker;

    public TickerModel getTicker() {
        return ticker;
    }

    public void setTicker(TickerModel ticker) {
        this.ticker = ticker;
    }

    /**
     * The outer field and this inner field are both named ticker but have different types,
     * TickerModel and Ticker.
     */
    public static class TickerModel {

        private double convert_cny;
        private Ticker ticker;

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
    }

    /**
     * All prices are primitive doubles, so an unset field reads 0.0. A change ratio computed as
     * (last - price_24h_before) / price_24h_before then divides by zero and yields NaN or Infinity
     * rather than throwing an exception.
     */
    public static class Ticker {

        private double last;
        private double high;
        private double low;
        private double price_24h_before;
        private double volume;

        public double getLast() {
            return last;
        }

        public void setLast(double last) {
            this.last = last;
        }

        public double getHigh() {
            return high;
        }

        public void setHigh(double high) {
            this.high = high;
        }

        public double getLow() {
            return low;
        }

        public void setLow(double low) {
            this.low = low;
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
