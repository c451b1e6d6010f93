/*
 * Lazily builds one shared Retrofit Api and hands it out through getApi. The OkHttp client behind
 * it uses 10-second read and write timeouts and retries on connection failure. It runs
 * LogInterceptor before the body-level logging interceptor, so every request carries the JSON
 * content type, plus a bearer Authorization header when BaseApplication holds a token. Responses
 * are decoded with Gson and returned as RxJava 2 Observables.
 */
package com.valrofen.app.net;

import android.util.Log;

import com.valrofen.app.BaseApplication;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetTool {

    /**
     * Read only when the singleton is first constructed, so changing this field afterwards does
     * not affect the existing Api.
     */
    public static String base_url ="http://app-server.example:39002/";

    private Api mAPI;
    private static NetTool netTool;

    private NetTool() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        //拦截器：添加请求头并输出日志
        builder.addInterceptor(new LogInterceptor());
        builder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY));
        builder.retryOnConnectionFailure(true);
        mAPI = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(base_url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * 单例
     */
    private static NetTool getHelper() {
        // The outer check skips locking once the instance exists. The inner check inside the lock
        // stops two threads that both saw null from each building a client.
        if (netTool == null) {
            synchronized (NetTool.class) {
                if (netTool == null) {
                    netTool = new NetTool();
                }
            }
        }
        return netTool;
    }

    public static Api getApi() {
        return getHelper().mAPI;
    }

    private static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            //组装请求
            builder.addHeader("Content-Type", "application/json;charset=UTF-8");
            // The token is read on every request, so a token set after login applies to later
            // calls without rebuilding the client.
            if (BaseApplication.getInstance().TOKEN != null) {
                builder.addHeader("Authorization", "Bearer "+BaseApplication.getInstance().TOKEN);
            }
            Request request = builder.build();
            Response response = chain.proceed(request);
            //构造响应对象
            MediaType mediaType = response.body().contentType();
            // string() consumes the one-shot body stream, so the text is wrapped in a new
            // ResponseBody with the original media type before returning. Without that, the
            // converters downstream would find the body already read.
            String content = response.body().string();
            Log.e("网络请求 发送------", request.url().toString());
            Log.e("网络请求 接收------", String.valueOf(content.length()));
            if (content.startsWith("{")) {
                JsonUtils.json2Map(content);
            }
            response = response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
            return response;
        }
    }




}
