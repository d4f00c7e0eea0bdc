/*
 * Lazily created singleton that loads a name-to-ForeignMapModel map and answers lookups by exact
 * key. The constructor starts a load with no caller. getForiegnDataByName answers from the cached
 * map when one is present; otherwise it starts a load carrying the key and callback, and onNext
 * repeats the lookup once the map is set. After a load the callback runs on the main thread, but
 * with a cached map it runs synchronously on the caller's thread.
 */
package com.mirinix.hynet.manage;

import android.content.Context;
import android.text.TextUtils;

import com.mirinix.hynet.App;
import com.mirinix.hynet.model.ForeignMapModel;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForiegnDataManager {
    private static ForiegnDataManager sInstance;
    private Context context;
    /**
     * Stays null until a non-empty map arrives. A null or empty response never replaces it.
     */
    private Map<String, ForeignMapModel> map;

    private ForiegnDataManager() {
        context = App.get();
        request(null,null);
    }

    public interface RequestDataInter{
        void dateInter(ForeignMapModel model);
    }

    public static ForiegnDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new ForiegnDataManager();
        }
        return sInstance;
    }

    /**
     * key and inter are null for the constructor's warm-up load, which only fills map and calls
     * nobody back.
     */
    private void request(String key,RequestDataInter inter) {
        WebFactory.getInstance().queryForeignConvertMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, ForeignMapModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, ForeignMapModel> foreignMapModelMap) {
                        if (foreignMapModelMap != null && foreignMapModelMap.size() > 0){
                            map = foreignMapModelMap;
                        }

                        if (!TextUtils.isEmpty(key) && inter !=null){
                            // If map is still null, the waiting caller gets null. On error, a
                            // waiting caller also gets null.
                            if (map == null){
                                inter.dateInter(null);
                            }else {
                                getForiegnDataByName(key,inter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (!TextUtils.isEmpty(key) && inter !=null){
                            inter.dateInter(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * An empty key returns without calling inter. Example: with map {A→m1, B→m2}, key "B" delivers
     * m2, and key "C" delivers null after a full scan.
     */
    public void getForiegnDataByName(String key,RequestDataInter inter){
        if (TextUtils.isEmpty(key)){
            return;
        }
        if (map == null){
            request(key,inter);
        }else {
            // Linear scan with exact, case-sensitive equals. Entries whose key is empty are
            // skipped.
            for (Map.Entry<String, ForeignMapModel> entry : map.entrySet()) {
                String mapKey = entry.getKey();
                if (!TextUtils.isEmpty(mapKey)){
                    if (mapKey.equals(key)){
                        inter.dateInter(entry.getValue());
                        return;
                    }
                }
            }

            //没找到数据
            inter.dateInter(null);
        }
    }
}
