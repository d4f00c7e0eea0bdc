/*
 * Retrofit interface that fetches a file from an absolute URL, with @Streaming so the body is read
 * as a stream rather than buffered whole.
 */
package com.mirinix.hynet.utils;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Api Retrofit请求文件的下载service
 **/
public interface ApiService {
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);
}
