/*
 * Holds one ApiService tied to the base URL it was built with. getInstance compares that URL with
 * the current setting on every call and rebuilds the client and service when it differs. Every
 * request gets 30-second connect, read and write timeouts and passes through the two interceptors
 * in the order they are added.
 */
package com.zd.wisetrade.api;

import com.torvelio.base.utils.SPUtil;
import com.zd.wisetrade.application.MyApplication;
import com.zd.wisetrade.utils.SaveCookiesInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit singleton. The models call Api.getInstance().mApiService. Login state is cookie-only:
 * SaveCookiesInterceptor stores the Set-Cookie pairs in SP "cookies", and every request sends them
 * back as the Cookie header. Non-200 codes in the body are left to the callers.
 */
public class Api {

    /**
     * 服务器地址 (Java system property "wisetrade.server"); must end with "/".
     */
    public static String server() {
        // Read again on every getInstance call, so a changed property applies from the next call.
        // The fallback is used only when the property is unset.
        return System.getProperty("wisetrade.server", "https://trade.example/");
    }

    private static Api mInstance;

    public ApiService mApiService;
    /**
     * Remembered so getInstance can detect a changed server setting.
     */
    private final String mServer;

    private Api(String server) {
        mServer = server;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    //带上登录时保存的cookie
                    String cookies = SPUtil.get(MyApplication.getAppContext(), "cookies", "").toString();
                    // newBuilder copies the outgoing request, so only the Cookie header changes.
                    Request.Builder builder = chain.request().newBuilder();
                    // An empty stored value, for example before any login, adds no header.
                    if (cookies.length() > 0) {
                        // header() replaces any Cookie header already on the request instead of
                        // adding a second one.
                        builder.header("Cookie", cookies);
                    }
                    // Passes the request on to SaveCookiesInterceptor and then the network, in
                    // that order.
                    return chain.proceed(builder.build());
                })
                .addInterceptor(new SaveCookiesInterceptor())
                .build();
        // Gson maps response bodies onto the bean classes, and the RxJava2 adapter lets ApiService
        // methods return Rx types. baseUrl throws IllegalArgumentException if the server value
        // lacks the trailing "/".
        mApiService = new Retrofit.Builder()
                .baseUrl(server)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Built again when the server setting has changed since the last call.
     */
    public static synchronized Api getInstance() {
        // synchronized, so two threads cannot build two instances at once.
        String server = server();
        if (mInstance == null || !mInstance.mServer.equals(server)) {
            // Callers still holding the previous mApiService keep talking to the old server.
            mInstance = new Api(server);
        }
        return mInstance;
    }
}
