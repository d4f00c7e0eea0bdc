package com.mirinix.hynet.web;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirinix.hynet.manage.LoadIPManager;
import com.mirinix.hynet.model.IPAddressModel;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's Retrofit client of InformationService. getInstance() serves the main backend
 * (huiyou_baseurl), getInstance2() the circle backend (huiyou_circle_url); both addresses come
 * from LoadIPManager, and a client is rebuilt when its address changes.
 * <p>
 * Failed answers: callers judge most answers themselves in onNext (code 1, 0, 200 or 10000,
 * success, status, msg "ok") and show msg, so those answers all reach onNext unchanged. The one
 * exception is code 60001, the login has expired: that answer reaches onError as a
 * ResultException(code, msg), where MyFragment logs out and the other screens show its msg.
 */
public interface WebFactory extends InformationService {

    static WebFactory getInstance() {
        IPAddressModel address = LoadIPManager.getInstance().getAddressModel();
        return Clients.MAIN.get(address != null ? address.getHuiyou_baseurl() : null, BASE_URL);
    }

    static WebFactory getInstance2() {
        IPAddressModel address = LoadIPManager.getInstance().getAddressModel();
        return Clients.CIRCLE.get(address != null ? address.getHuiyou_circle_url() : null, BASE_URL2);
    }

    /**
     * The quotation server's address, ending in "/": ip_address.json's quotation_url.
     */
    static String quotationUrl() {
        IPAddressModel address = LoadIPManager.getInstance().getAddressModel();
        return address != null ? address.getQuotation_url() : null;
    }

    /**
     * One cached client per backend.
     */
    final class Clients {
        static final Clients MAIN = new Clients();
        static final Clients CIRCLE = new Clients();

        private String mUrl;
        private WebFactory mService;

        /**
         * The client of url, or of fallback when url is empty.
         */
        synchronized WebFactory get(String url, String fallback) {
            if (url == null || url.isEmpty()) {
                url = fallback;
            }
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            if (mService == null || !url.equals(mUrl)) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d("WebFactory", message);
                    }
                });
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();
                mService = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(new LoginExpiredCheck())
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(WebFactory.class);
                mUrl = url;
            }
            return mService;
        }
    }

    /**
     * Reads each answer before Scalars or Gson does and throws ResultException for code 60001.
     */
    final class LoginExpiredCheck extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, ?> next = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    String json = body.string();
                    JsonElement element;
                    try {
                        element = new JsonParser().parse(json);
                    } catch (RuntimeException e) {
                        element = null;
                    }
                    if (element != null && element.isJsonObject()) {
                        JsonObject answer = element.getAsJsonObject();
                        JsonElement code = answer.get("code");
                        if (code != null && code.isJsonPrimitive()
                                && String.valueOf(ResultException.LOGIN_EXPIRED).equals(code.getAsString())) {
                            JsonElement msg = answer.get("msg");
                            throw new ResultException(ResultException.LOGIN_EXPIRED,
                                    msg != null && msg.isJsonPrimitive() ? msg.getAsString() : "");
                        }
                    }
                    return next.convert(ResponseBody.create(body.contentType(), json));
                }
            };
        }
    }
}
