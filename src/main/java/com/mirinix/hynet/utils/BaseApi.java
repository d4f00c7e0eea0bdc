/*
 * Builds Retrofit clients and runs file downloads through RxJava. initClient_BaseUrl must run
 * first: it creates the single instance and the static retrofit that create and downloadFile rely
 * on. getRetrofit is separate from that and builds a fresh Retrofit on each call, with its own
 * OkHttp client that has a 100 MB disk cache, a JSON Content-Type header, a retry loop and body
 * logging. downloadFile fetches a URL off the main thread, has the observer save the body to disk,
 * and reports success, failure or completion on the main thread.
 */
package com.mirinix.hynet.utils;

import android.support.annotation.NonNull;

import com.mirinix.hynet.App;
import com.yuyh.library.imgsel.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 普通的Api请求，下载
 **/
public class BaseApi {
    /**
     * Overwritten by every initClient_BaseUrl call, including calls made after the instance
     * already exists.
     */
    private static String mBaseUrl;
    /**
     * Shared by all instances and set only by the private constructor, so create throws
     * NullPointerException until initClient_BaseUrl has run.
     */
    private static Retrofit retrofit;

    // 请求访问的时间，访问多长时间结束
    public static final int CONNECT_TIME_OUT = 7676;
    // 读取数据的时间
    public static final int READ_TIME_OUT = 7676;

    // 添加失败重新请求的功能
    public int maxRetry = 3;  // 失败重新请求的次数

    /**
     * Leaves the static retrofit untouched; an instance made this way can use getRetrofit, but
     * create works only after initClient_BaseUrl has set retrofit.
     */
    public BaseApi() {

    }

    /**
     * A null client falls back to a default OkHttpClient. None of the timeouts, cache, header or
     * retry settings from getRetrofit apply to this Retrofit.
     */
    private BaseApi(OkHttpClient mClient, String mBaseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(mClient==null ? new OkHttpClient() : mClient)
                .addConverterFactory(GsonConverterFactory.create())  // 实体类转Json
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())   // 为 Retrofit 添加 RxJava2CallAdapterFactory 配置
                .build();
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit for the given base URL and does not touch
     * the static singleton state.
     */
    public Retrofit getRetrofit(String url){
        // 一、运用Logging，拦截器发起请求服务器的请求参数
        HttpLoggingInterceptor mLogInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.d("ApiUrl", "--->" + message);
            }
        });
        // BODY level passes request and response lines, headers and full bodies to LogUtils under
        // the tag ApiUrl.
        mLogInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //缓存
        File cacheFile = new File(App.instance.getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes is the cache limit. The cache sits under
        // getCacheDir, so DataCleanUtil.clearAllCache deletes it as well.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        //增加头部信息
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Every request made through this client gets a JSON Content-Type header, whether
                // or not it has a body.
                Request request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .build();
                Response response = chain.proceed(request);
                int retryNum = 0;
                // Any non-2xx response is retried with the same request up to maxRetry times. With
                // maxRetry 3, a server that keeps failing is called 4 times, and the last failing
                // response is returned rather than thrown. An exception thrown by proceed is not
                // retried.
                while (!response.isSuccessful()) {
                    if (retryNum < maxRetry) {
                        retryNum++;
                        // Each discarded response is closed before the next proceed so its
                        // connection is released.
                        response.close();
                        response = chain.proceed(request);
                    } else {
                        break;
                    }
                }
                return response;
            }
        };

        // 二、为Retrofit 添加 OkHttpClient，一切请求数据的配置都是在这里完成，OkHttp请求的超时时间、缓存、拦截器都可以在这里进行相关配置
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)    // 读取数据的超时时间
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)    // 访问连接超时时间
                .addInterceptor(headerInterceptor)  // 应用拦截器
                .addInterceptor(mLogInterceptor) // 添加打印拦截器
                .cache(cache)
                .build();

        // Scalars is registered before Gson, so String and primitive return types are read as
        // plain text and all other types fall through to Gson.
        return new Retrofit.Builder()    // 为 Retrofit 添加 Client
                .client(mOkHttpClient)
                .baseUrl(url)    // 设置网络请求的域名
                .addConverterFactory(ScalarsConverterFactory.create())  // 实体类转String 类
                .addConverterFactory(GsonConverterFactory.create())  // 实体类转Json
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())   // 为 Retrofit 添加 RxJava2CallAdapterFactory 配置

                .build();
    }

    // 这个Api整个项目中实例化一次就好 , 但是每次调用Api请求时 都要创建接口实例
    private static BaseApi mInstance;

    /** 初始化定义为一次性，所有网络都为一个BaseUrl */
    public static BaseApi initClient_BaseUrl(OkHttpClient client, @NonNull String baseUrl) {
        // Client and URL take effect only on the first call; later calls return the existing
        // instance unchanged.
        BaseApi.mBaseUrl = baseUrl;
        if (mInstance == null) {
            synchronized (BaseApi.class) {
                if (mInstance == null) {
                    mInstance = new BaseApi(client, baseUrl);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null until initClient_BaseUrl has been called.
     */
    public static BaseApi getInstance() {
        return mInstance;
    }

    // 创建接口实例
    public <T> T create(final Class<T> service) {
        // Uses the static retrofit built by the private constructor, never one returned by
        // getRetrofit.
        return retrofit.create(service);
    }

    /**
     * 下载文件
     * @param fileUrl  下载完整的下载链接，可能存在动态的
     * @param destFileDir  下载后文件的目录
     * @param destFileName  下载后文件存储的名字
     */
    public Disposable downloadFile(@NonNull String fileUrl, final String destFileDir,
                                   final String destFileName, final FileDownLoadObserver<File> downLoadObserver) {
        // 通过retrofit 的动态代理，创建一个网络请求接口的实例Api
        return create(ApiService.class)    // 得到的是一个Retrofit动态代理的实例
                .downLoadFile(fileUrl)
                .subscribeOn(Schedulers.io())   // 在子线程中进行 Okhttp网络请求
                .observeOn(Schedulers.io())    // IO线程中进行文件的读写操作
                .observeOn(Schedulers.computation())   // 由IO线程转换计算线程中执行解析数据，不可以是MainThread
                .map(new Function<ResponseBody, File>() {
                    // Runs on a computation thread, because the last observeOn before map decides
                    // its thread and the earlier io hop is replaced straight away. Any exception
                    // thrown by saveFile ends the stream at the error consumer. Disposing the
                    // returned Disposable stops delivery to the observer.
                    @Override
                    public File apply(@NonNull ResponseBody responseBody) throws Exception {
                        // 调用文件保存的核心方法，并得到需要返回的文件
                        return downLoadObserver.saveFile(responseBody,destFileDir, destFileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())  // 将传递的链切换到主线程中去
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        // Called on the main thread. Since Retrofit emits a single response,
                        // onComplete follows right after.
                        downLoadObserver.onDownLoadSuccess(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network errors, non-2xx statuses (which Retrofit raises as
                        // HttpException) and saveFile failures all arrive here on the main thread.
                        // onComplete is not called after an error.
                        downLoadObserver.onDownLoadFail(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        downLoadObserver.onComplete();
                    }
                });
    }


}
