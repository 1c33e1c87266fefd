/*
 * Builds one OkHttpClient, one Retrofit and one ApiService proxy and shares them through
 * getInstance. The constructor fills the static fields in order: the client first, then Retrofit,
 * which reads that client, then the proxy. The client gets a 50 MiB disk cache, an interceptor
 * that forces cached answers when offline, the header interceptor, timeouts and retry on
 * connection failure.
 */
package com.galrirex.common.net;

import com.galrirex.base.BaseApplication;
import com.galrirex.common.Constants;
import com.galrirex.common.net.interceptor.HeaderInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSingleton {
    private static Retrofit sRetrofit;
    private static ApiService sApiService;
    private static OkHttpClient sOkHttpClient;
    /**
     * JVM class initialization runs this once, on the first getInstance call, with its own locking
     * between threads.
     */
    private static class SingletonHolder {
        private static final RetrofitSingleton INSTANCE = new RetrofitSingleton();
    }

    private void init(){
        initOkHttp();
        initRetrofit();
        sApiService = sRetrofit.create(ApiService.class);
    }

    private RetrofitSingleton(){
        init();
    }
    public static RetrofitSingleton getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ApiService getsApiService() {
        return sApiService;
    }


    private static void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();


        //设置缓存目录
        File cacheFile = new File(Constants.NET_CACHE);
        //设置缓存大小
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
        //设置缓存策略
        Interceptor cacheInterceptor = chain -> {

            Request request = chain.request();

            //无网络时 强制使用缓存
            if (!NetUtils.isNetworkConnected(BaseApplication.getAppContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            Response.Builder newBuilder = response.newBuilder();
            if (NetUtils.isNetworkConnected(BaseApplication.getAppContext())) {
                newBuilder.header("Cache-Control", "public, max-age=" + 0);
            } else {
                // Offline, stored answers are accepted up to 60*60*24*28 = 2,419,200 seconds (28
                // days) stale; online, max-age=0 makes each stored answer stale at once, so the
                // next online request goes to the network.
                newBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28);
            }
            return newBuilder.build();
        };
        // Added both ways: as an application interceptor it forces the cache when offline, and as
        // a network interceptor it rewrites the response headers before the cache stores them.
        builder.cache(cache).addInterceptor(cacheInterceptor).addNetworkInterceptor(cacheInterceptor);

        builder.addInterceptor(new HeaderInterceptor());
        //设置超时
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        //错误重连
        builder.retryOnConnectionFailure(true);

        sOkHttpClient = builder.build();
    }
    private static void initRetrofit() {
        sRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.host", ApiService.HOST))
                .client(sOkHttpClient)
                //json
                .addConverterFactory(GsonConverterFactory.create())
                //追加支持RxJava2.x支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }



}
