/*
 * Lazily created singleton that loads the foreign-exchange navigation list and finds an entry by
 * its key. The constructor starts a load with no caller. getMarketDataByName scans the cached list
 * when one is present; otherwise it loads with the key and callback, and onNext repeats the lookup
 * once the list is set. After a load the callback runs on the main thread, but with a cached list
 * it runs on the caller's thread.
 */
package com.mirinix.hynet.manage;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hynet.App;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MarketDataManager {
    private static MarketDataManager sInstance;
    private Context context;
    /**
     * Set only from a response with status 0 and non-null data. If getResult returns null, the
     * list stays unloaded.
     */
    private List<ForeignExchangeModel.Foreign> list;

    private MarketDataManager() {
        context = App.get();
        request(null,null);
    }

    public interface RequestDataInter{
        void dateInter(ForeignExchangeModel.Foreign foreign);
    }

    public static MarketDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new MarketDataManager();
        }
        return sInstance;
    }

    private void request(String key,RequestDataInter inter) {
        // Every load requests the same fixed configuration URL. The key is not sent and is used
        // only for the lookup afterwards.
        String foreign_exchange_url = WebFactory.quotationUrl() + "quotation/3.2.6/getQuotationNavConfig.json?key=wh";
        WebFactory.getInstance().foreign_exchange_title_new(foreign_exchange_url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForeignExchangeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForeignExchangeModel foreignExchangeModel) {
                        // A response with a nonzero status or no data leaves list as it was, so a
                        // waiting caller with no earlier list gets null.
                        if (foreignExchangeModel != null && foreignExchangeModel.getStatus() == 0 && foreignExchangeModel.getData() != null) {
                            list = foreignExchangeModel.getData().getResult();
                        }
                        if (!TextUtils.isEmpty(key) && inter !=null){
                            // If list is still null, the waiting caller gets null. On error, a
                            // waiting caller also gets null.
                            if (list == null) {
                                inter.dateInter(null);
                            } else {
                                getMarketDataByName(key,inter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (!TextUtils.isEmpty(key) && inter != null) {
                            inter.dateInter(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * An empty key returns without calling inter. Example: with list keys ["x","y"], key "y"
     * delivers the second entry, while key "z" scans both and delivers null.
     */
    public void getMarketDataByName(String key,RequestDataInter inter){
        if (TextUtils.isEmpty(key)){
            return;
        }
        if (list == null){
            request(key,inter);
        }else {
            // The first match wins. Entries with an empty key are skipped, and the comparison is
            // exact.
            for (int i = 0; i < list.size(); i++) {
                ForeignExchangeModel.Foreign foreign = list.get(i);
                String tempKey = foreign.getKey();
                if (!TextUtils.isEmpty(tempKey)){
                    if (tempKey.equals(key)){
                        inter.dateInter(foreign);
                        return;
                    }
                }
            }

            //没找到数据
            inter.dateInter(null);
        }
    }
}
