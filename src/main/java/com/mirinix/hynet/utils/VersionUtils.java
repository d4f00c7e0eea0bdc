package com.mirinix.hynet.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.mirinix.hynet.App;
import com.mirinix.hynet.model.VersionBean;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app-update check of MainActivity.
 */
public class VersionUtils {

    private final Activity mActivity;

    public VersionUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * Sends the installed versionCode to api/huiyou/upgrade. Code 1 means a newer version is
     * offered, and its msg is shown; any other answer or a failure shows nothing.
     */
    public void checkUpdateInfo() {
        int versionCode;
        try {
            versionCode = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        WebFactory.getInstance().upgrade(versionCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VersionBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(VersionBean versionBean) {
                if (versionBean != null && versionBean.getCode() == 1 && !mActivity.isFinishing()) {
                    ToastUtil.getInstance(mActivity).showToast(versionBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * True below Android O, or when the user allows this app to install packages (the setting
     * that MainActivity's request 10012 returns from).
     */
    public static boolean checkIsAndroidO() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || App.get().getPackageManager().canRequestPackageInstalls();
    }
}
