package com.mirinix.hynet.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.mirinix.hynet.model.PayModel;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts payments: WeChat through the WeChat SDK (its answer reaches the app through WeChat, not
 * here), Alipay through PayTask, whose result map the caller reads with PayResult. Nothing here
 * reports a payment as made.
 */
public class PayManager {

    private static PayManager sInstance;

    private Context context;
    private IWXAPI api;

    public static synchronized PayManager instance() {
        if (sInstance == null) {
            sInstance = new PayManager();
        }
        return sInstance;
    }

    /**
     * Creates the WeChat API for the screen that is about to pay. The app id comes with each
     * order from the server, so it is registered in startWeiXinPay.
     */
    public void initIWXAPI(Context context) {
        unInit();
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, null);
    }

    /** Releases what initIWXAPI created. */
    public void unInit() {
        if (api != null) {
            api.detach();
            api = null;
        }
    }

    /** Places a top-up order of the given amount and pays it with WeChat. */
    public void requestWeiXinPay(String money, int payType) {
        WebManager.get_order(money, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PayModel model) {
                        if (model != null && model.getCode() == 1) {
                            startWeiXinPay(model);
                        } else {
                            toast(model != null ? model.getMsg() : "创建订单失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        toast("创建订单失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Hands the order to WeChat. model.getData() is the server's JSON of the WeChat pay fields
     * (appid, partnerid, prepayid, package, noncestr, timestamp, sign).
     */
    public void startWeiXinPay(PayModel model) {
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(model.getData());
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        } catch (JSONException | NullPointerException e) {
            toast("订单数据有误");
            return;
        }
        if (api == null && context != null) {
            api = WXAPIFactory.createWXAPI(context, null);
        }
        if (api == null || !api.isWXAppInstalled()) {
            toast("未安装微信");
            return;
        }
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            toast("微信支付启动失败");
        }
    }

    /**
     * Places a top-up order of the given amount and pays it with Alipay. Emits PayTask's result
     * map on the main thread; a failed order ends in onError.
     */
    public Observable<Map<String, String>> requestAliPay(final Activity activity, String money,
                                                         int payType) {
        return WebManager.alipay_order(money, payType)
                .flatMap(new Function<PayModel, ObservableSource<Map<String, String>>>() {
                    @Override
                    public ObservableSource<Map<String, String>> apply(PayModel model) {
                        if (model == null || model.getCode() != 1 || TextUtils.isEmpty(model.getData())) {
                            return Observable.error(new IllegalStateException(
                                    model != null ? model.getMsg() : "创建订单失败"));
                        }
                        return aliPay(activity, model.getData());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pays an order the server already made (model.getData() is the Alipay order string); emits
     * PayTask's result map on the main thread.
     */
    public Observable<Map<String, String>> startAliPay(Activity activity, PayModel model) {
        return aliPay(activity, model.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Map<String, String>> aliPay(final Activity activity, final String orderInfo) {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                return new PayTask(activity).payV2(orderInfo, true);
            }
        });
    }

    private void toast(String msg) {
        ToastUtil.getInstance(context).showToast(msg);
    }
}
