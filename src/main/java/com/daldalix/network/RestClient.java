package com.daldalix.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daldalix.utils.GzipUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the RestCall clients. Every request carries the API key in the "key" header; the
 * member forms also send the user id and current password as Basic credentials. A String or
 * Object result is the body as sent (for GzipUtils.decrypt); any other result type is decoded
 * with GzipUtils.decrypt and then parsed by Gson.
 */
public class RestClient {

    public static <S> S createService(Class<S> serviceClass, String baseUrl, String key) {
        return build(serviceClass, baseUrl, key, null, null);
    }

    public static <S> S createService(Class<S> serviceClass, String baseUrl, String key, String userId, String password) {
        return build(serviceClass, baseUrl, key, userId, password);
    }

    /** For calls whose callers read typed models; those are decoded and parsed before onNext. */
    public static <S> S createServiceJson(Class<S> serviceClass, String baseUrl, String key) {
        return build(serviceClass, baseUrl, key, null, null);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static <S> S build(Class<S> serviceClass, String baseUrl, String key, String userId, String password) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    if (key != null) {
                        request.header("key", key);
                    }
                    if (userId != null && password != null) {
                        request.header("Authorization", Credentials.basic(userId, password));
                    }
                    return chain.proceed(request.build());
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new DecodingGsonConverterFactory(GsonConverterFactory.create()))
                .build();
        return retrofit.create(serviceClass);
    }

    /** Gson over the decoded body for replies; plain Gson for @Body requests. */
    private static final class DecodingGsonConverterFactory extends Converter.Factory {
        private final GsonConverterFactory gson;

        DecodingGsonConverterFactory(GsonConverterFactory gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == Object.class) {
                // Callers that take the result as Object cast it to the body text.
                return ResponseBody::string;
            }
            Converter<ResponseBody, ?> delegate = gson.responseBodyConverter(type, annotations, retrofit);
            return body -> {
                String json;
                try {
                    json = GzipUtils.decrypt(body.string());
                } finally {
                    body.close();
                }
                return delegate.convert(ResponseBody.create(json, body.contentType()));
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
