package com.mirinix.hynet.model;

import com.mirinix.hynet.chart.entity.IMinuteLine;
import java.util.Date;

/**
 * One point of the minute line; the screens write time and price directly.
 */
public class MinuteLineEntity implements IMinuteLine {

    public Date time;
    public float price;

    @Override
    public Date getDate() {
        return time;
    }

    @Override
    public float getPrice() {
        return price;
    }
}
