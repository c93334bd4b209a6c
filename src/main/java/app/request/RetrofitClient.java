/*
 * Lazily creates one process-wide Retrofit and hands out API service proxies from it. Its OkHttp
 * client uses 10-second connect, read and write timeouts, retries on connection failure and
 * bypasses any system proxy. It runs three interceptors in order: parameter encryption, host
 * rewrite, then logging. Bodies are converted as scalars or through Gson, and calls can return
 * RxJava 3 types.
 */
package app.request;

import app.api.DriveApi;
import app.util.LogUtils;
import app.util2.AppConstants;

import net.interceptor.EncryptParamsInterceptor;
import net.interceptor.HostRewriteInterceptor;
import net.interceptor.LoggingInterceptor;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {


    /**
     * volatile is required for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    public static volatile RetrofitClient INSTANCE;

    public Retrofit retrofit = null;

    /**
     * The constructor is public, so direct calls build a separate client outside the singleton.
     */
    public RetrofitClient() {
        initRetrofit();
    }

    public static RetrofitClient getInstance() {
        if (INSTANCE == null) {
            synchronized (RetrofitClient.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two clients.
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitClient();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * service 接口
     */
    public <T> T createService(Class<T> cls) {
        return retrofit.create(cls);
    }

    /**
     * The name the other generation's presenters call createService by.
     */
    public <T> T create(Class<T> cls) {
        return createService(cls);
    }

    public DriveApi getApiService() {
        // Equivalent to createService(DriveApi.class).
        return retrofit.create(DriveApi.class);
    }



    public final void initRetrofit() {
        LogUtils.logErrorWithTag("SwitchUrl", "=RetrofitUtils=init=");
        // 日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.logVerbose(message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10*1000, TimeUnit.MILLISECONDS)
                .readTimeout(10*1000, TimeUnit.MILLISECONDS)
                .writeTimeout(10*1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new EncryptParamsInterceptor())
                .addInterceptor(new HostRewriteInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .proxy(Proxy.NO_PROXY)
                .build();

        // The base URL is read once here, so this instance keeps the value getBaseUrl returned at
        // build time unless initRetrofit runs again.
        retrofit = new Retrofit.Builder().baseUrl(AppConstants.getBaseUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

}
