package com.mirinix.hynet.ui.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.mirinix.hynet.model.KLineEntity;
import com.mirinix.hynet.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the K-line points that KChartView draws, oldest first.
 */
public class KChartAdapter {

    private final List<KLineEntity> mDatas = new ArrayList<>();
    private final DataSetObservable mObservable = new DataSetObservable();

    public int getCount() {
        return mDatas.size();
    }

    public KLineEntity getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * The point's time parsed from its "yyyy-MM-dd HH:mm:ss" date, or null when it does not parse.
     */
    public Date getDate(int position) {
        return DateUtil.strToDate(mDatas.get(position).getDatetime());
    }

    /**
     * Replaces all points. The list is copied: the screens refill the list they hand over on
     * their next request.
     */
    public void update(List<KLineEntity> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
