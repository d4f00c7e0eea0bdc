package com.mirinix.hynet.chart.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the dates written under the K-line chart's grid columns, e.g. "03/15 14:30", so that
 * day candles and minute candles both read well.
 */
public class DateFormatter {

    private final SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());

    /**
     * An empty string for a null date.
     */
    public String format(Date date) {
        return date == null ? "" : format.format(date);
    }
}
