package com.mirinix.hynet.oss;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mirinix.hynet.manage.LoadIPManager;
import com.mirinix.hynet.model.IPAddressModel;

/**
 * Uploads local files to the OSS bucket at the endpoint of the address settings (oss_endpoint)
 * and reports each upload's progress and result on the main thread.
 */
public class OssService {

    /** The bucket every upload goes to. */
    public static final String BUCKET = "hynet";
    /**
     * The main backend's path that hands out temporary upload credentials (STS), so that the app
     * holds no key of the bucket.
     */
    private static final String STS_PATH = "api/oss/sts";

    /** What one upload reports, always on the main thread. */
    public interface ScheduleInterface {
        /** url: where the uploaded object is read, endpoint/bucket/objectKey. */
        void onSuccess(String url, PutObjectRequest request, PutObjectResult result);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OSS oss;
    private String endpoint;

    public OssService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Uploads the file at path under objectKey. Without an oss_endpoint setting it fails at once.
     */
    public void asyncPutFile(final String objectKey, String path, final ScheduleInterface callback) {
        final PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, path);
        final String base = endpoint();
        if (base == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(request, new ClientException("no oss_endpoint in the address settings"), null);
                }
            });
            return;
        }
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(final PutObjectRequest req, final long currentSize, final long totalSize) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(req, currentSize, totalSize);
                    }
                });
            }
        });
        client(base).asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest req, final PutObjectResult result) {
                final String url = base + "/" + BUCKET + "/" + objectKey;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(url, req, result);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest req, final ClientException clientException,
                                  final ServiceException serviceException) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(req, clientException, serviceException);
                    }
                });
            }
        });
    }

    /** The oss_endpoint setting without a trailing "/", or null when none is set. */
    private String endpoint() {
        IPAddressModel model = LoadIPManager.getInstance().getAddressModel();
        String value = model != null ? model.getOss_endpoint() : null;
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /** The client for base, made again when the setting changed. */
    private synchronized OSS client(String base) {
        if (oss == null || !base.equals(endpoint)) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setHttpDnsEnable(false);
            // Read by the SDK only for an IP endpoint: the bucket's virtual host to send as Host.
            conf.setIpWithHeader(BUCKET + "." + Uri.parse(base).getEncodedAuthority());
            oss = new OSSClient(context, base,
                    new OSSAuthCredentialsProvider(LoadIPManager.getInstance().getAddressModel().getHuiyou_baseurl() + STS_PATH), conf);
            endpoint = base;
        }
        return oss;
    }
}
