/*
 * Builds Retrofit instances backed by OkHttp with 120-second read, connect and write timeouts,
 * RxJava call adapters and Gson conversion. One overload targets any given base URL. The other
 * targets the app's own API and adds an interceptor that attaches identifying headers to every
 * request and reports its duration to analytics. Each call builds a new OkHttpClient and Retrofit,
 * and nothing is cached between calls.
 */
package editor.free.ephoto.vn.ephoto.ui.model.network;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppClient {
    /**
     * Builds a client for an arbitrary base URL without the IBRA headers or timing. Retrofit
     * rejects a base URL whose path does not end in a slash.
     */
    public static final Retrofit getClient(final Context context, String url) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(url);
        return builder.
                client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Returns an interceptor that stamps each outgoing request with headers derived from the
     * current time and device settings, then reports the round-trip time.
     */
    public static Interceptor getInterceptForHeader(final Context context) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // One timestamp feeds both the IBRA-TIMESTAMP header and the request key, so the
                // two always agree, and it also marks the start of the timing measurement.
                long curTimeStamp = System.currentTimeMillis();
                Request newRequest = request.newBuilder().
                        addHeader("IBRA-TIMESTAMP", String.valueOf(curTimeStamp)).
                        addHeader("IBRA-KEY", AndroidUtils.createRequestKey(context, "" + curTimeStamp)).
                        addHeader("IBRA-COUNTRY", AndroidUtils.getCountry(context)).
                        addHeader("IBRA-VERSION-CODE", AndroidUtils.getVersionCode(context)).
                        addHeader("IBRA-LANGUAGE", AndroidUtils.getLanguage(context)).
                        addHeader("IBRA-ENCRYPT", "1").
                        addHeader("IBRA-OS", "android").
                        build();
                // proceed blocks until the response arrives. If it throws IOException, the
                // exception propagates and no timing hit is sent.
                Response response = chain.proceed(newRequest);
                long endTime = System.currentTimeMillis();
                // Only the encoded path is reported, for example /api/get-effect-list/v3, so query
                // parameters such as page never reach analytics.
                String url = newRequest.url().encodedPath();
                // Report how long the request took to analytics
                MainApplication.getTracker().send(new HitBuilders.TimingBuilder()
                        .setCategory("url")
                        .setVariable(url)
                        .setValue(endTime - curTimeStamp)
                        .build());
                return response;
            }
        };
    }

    /**
     * Builds the client for the app's own API. The base URL comes from the api.server system
     * property, or the default, with api/ appended directly, so a property value without a
     * trailing slash would merge into the path.
     */
    public static final Retrofit getClient(final Context context) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor pass requests through without logging anything.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(getInterceptForHeader(context))
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("api.server", "https://api2.imaging-service.example/") + "api/");
        return builder.
                client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
