package ae.belvatro.libraryuaepass.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Base of the Retrofit clients: one OkHttp client and a Retrofit that reads JSON bodies with Gson
 * and answers on the main thread.
 * The headers added here go on every request; they are read when a request is sent, so a header
 * added after createRequester still applies, and adding a name again replaces its value.
 */
public abstract class SDGAbstractHttpClient {
    private final Map<String, String> headers = new HashMap<>();
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;

    protected SDGAbstractHttpClient(String baseUrl) {
        okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            synchronized (headers) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(request.build());
        }).build();
        final Gson gson = new Gson();
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return body -> {
                            try {
                                return gson.fromJson(body.charStream(), type);
                            } finally {
                                body.close();
                            }
                        };
                    }
                }).build();
    }

    /**
     * Sends Basic clientId:clientSecret until an "Authorization" header replaces it.
     */
    protected SDGAbstractHttpClient(String baseUrl, String clientId, String clientSecret) {
        this(baseUrl);
        addHeader("Authorization", Credentials.basic(clientId, clientSecret));
    }

    public void addHeader(String name, String value) {
        synchronized (headers) {
            headers.put(name, value);
        }
    }

    public <T> T createRequester(Class<T> service) {
        return retrofit.create(service);
    }

    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }
}
