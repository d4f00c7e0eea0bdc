package com.mirinix.hynet.chart.entity;

import java.util.Date;

/**
 * One point of the minute (time-sharing) line drawn by MinuteChartView2.
 */
public interface IMinuteLine {

    /**
     * The point's time, in the same unit as the range given to MinuteChartView2.initData.
     */
    Date getDate();

    /**
     * The price at that time; 0 for a slot that has no price yet.
     */
    float getPrice();
}
