/*
 * Singleton that obtains an IPAddressModel from a web endpoint, a saved JSON string or a bundled
 * asset, and reports the asynchronous result to one registered listener. loadIPByWeb fetches the
 * JSON, saves it under "ip_address" and parses it; on a network failure or an error status it
 * falls back to loadIPByLocal. Parse results are posted to handler as WHAT_SUC or WHAT_FAIL, so
 * the listener is called on the handler's thread rather than OkHttp's. hasCacheToLocal and
 * getAddressModel read the saved copy synchronously and share the addressModel field with the
 * asynchronous path.
 */
package com.mirinix.hynet.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mirinix.hynet.App;
import com.mirinix.hynet.model.IPAddressModel;
import com.mirinix.hynet.utils.PreferencesManager;
import com.mirinix.hynet.utils.SystemUtils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoadIPManager {
    private static LoadIPManager sInstance;
    /**
     * A single slot: registering replaces any earlier listener, and messages handled while it is
     * null are dropped.
     */
    private LoadIPListener loadIPListener;
    private IPAddressModel addressModel;
    public final static int WHAT_SUC = 1;
    public final static int WHAT_FAIL = 2;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first calls
     * getInstance.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case WHAT_SUC:
                    if (loadIPListener !=null){
                        // Reads addressModel at delivery time, so it reports whatever the latest
                        // parse stored.
                        loadIPListener.loadFinish(addressModel);
                    }
                    break;
                case WHAT_FAIL:
                    if (loadIPListener !=null){
                        loadIPListener.loadFailer();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private Context context;

    public interface LoadIPListener{
        void loadFinish(IPAddressModel addressModel);

        void loadFailer();
    }


    private LoadIPManager() {
        context = App.get();
    }

    public static LoadIPManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoadIPManager();
        }
        return sInstance;
    }

    public void loadIPByWeb(){
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        Request request = builder.get().url("https://app.backend.example/step/android").build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure falls back to the saved or bundled JSON instead of reporting
                // an error.
                loadIPByLocal();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On an error status, the saved JSON is used, or the asset if nothing was saved.
                if (!response.isSuccessful()) {
                    response.close();
                    loadIPByLocal();
                    return;
                }
                // The body is saved before it is parsed.
                String loadJson = response.body().string();
                PreferencesManager.instance().put("ip_address", loadJson);
                parseModel(loadJson);
            }
        });
    }

    private void loadIPByLocal(){
        // An empty saved string counts as no cache, and the asset is read instead.
        String loadJson = (String) PreferencesManager.instance().get("ip_address","");
        try {
            if (TextUtils.isEmpty(loadJson)){
                loadJson = SystemUtils.getFromAssets(context.getAssets(),"ip_address.json");
            }
        } catch (IOException ex) {
            // A failed asset read ends the chain with WHAT_FAIL, and no parse is attempted.
            Message msg = handler.obtainMessage(WHAT_FAIL);
            handler.sendMessage(msg);
            ex.printStackTrace();
            return;
        }
        parseModel(loadJson);
    }

    /**
     * Returns true only when a saved string exists and Gson does not throw. As a side effect, it
     * loads that model into addressModel.
     */
    public boolean hasCacheToLocal(){
        boolean has = false;
        String loadJson = (String) PreferencesManager.instance().get("ip_address","");
        if (!TextUtils.isEmpty(loadJson)){
            try {
                addressModel = new Gson().fromJson(loadJson, IPAddressModel.class);
                has = true;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return has;

    }

    /**
     * Any Gson exception sends WHAT_FAIL and leaves addressModel unchanged. Otherwise WHAT_SUC is
     * sent after the assignment.
     */
    private void parseModel(String json){
        try{
            addressModel = new Gson().fromJson(json, IPAddressModel.class);
        }catch (Exception ex){
            Message msg = handler.obtainMessage(WHAT_FAIL);
            handler.sendMessage(msg);
            ex.printStackTrace();
            return;
        }

        Message msg = handler.obtainMessage(WHAT_SUC);
        handler.sendMessage(msg);
    }


    /**
     * Resolves in the order memory, saved JSON, then asset. Each step runs only if the previous
     * one left addressModel null, and the result can still be null if all three fail.
     */
    public IPAddressModel getAddressModel(){
        if (addressModel == null){
            String loadJson = (String) PreferencesManager.instance().get("ip_address","");
            if (!TextUtils.isEmpty(loadJson)){
                try{
                    addressModel = new Gson().fromJson(loadJson, IPAddressModel.class);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

        if (addressModel == null){
            try {
                String json = SystemUtils.getFromAssets(context.getAssets(),"ip_address.json");
                addressModel = new Gson().fromJson(json, IPAddressModel.class);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        return addressModel;
    }

    public void registerLoadListener(LoadIPListener listener){
        this.loadIPListener = listener;
    }

    public void unregisterLoadListener(){
        this.loadIPListener = null;
    }
}
