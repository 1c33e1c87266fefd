/*
 * Sends plain asynchronous GET and POST calls through its own OkHttpClient, with a 120-second
 * connect timeout and no cache or interceptors. Results go to the caller's Callback, which OkHttp
 * invokes on its dispatcher threads, not the main thread.
 */
package com.galrirex.common.net;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpRequest {
    OkHttpClient client;

    public OkHttpRequest() {
         client = new OkHttpClient.Builder().connectTimeout(120, TimeUnit.SECONDS).build();
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    public void askGet(String url, Callback callback) {
        String requestUrl = encodeUrl(url);

        Request request = new Request.Builder()
                .tag(url)
                .url(requestUrl)
                .build();

        client.newCall(request).enqueue(callback);
    }

    public void askPost(String url, Callback callback) {
        // The form is built empty, so the POST carries no parameters.
        FormBody formBody = new FormBody.Builder().build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(callback);
    }

    private String encodeUrl(String url) {
        return "" + url;
    }
}
