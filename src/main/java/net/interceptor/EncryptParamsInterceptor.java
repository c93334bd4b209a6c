package net.interceptor;

import androidx.annotation.NonNull;

import app.request.AesGcmEncryptor;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to each request an AES-GCM sealed copy of its parameters (query parameters, plus the fields
 * of a form body) in the header HEADER: the JSON of AesGcmEncryptor.encrypt, whose "ver" digest
 * lets the server check the parameters were not altered. The plain parameters stay as they are,
 * and a request without parameters gets no header. Multipart bodies are not covered.
 */
public class EncryptParamsInterceptor implements Interceptor {

    public static final String HEADER = "Encrypt-Params";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        JSONObject params = new JSONObject();
        try {
            HttpUrl url = request.url();
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
            if (request.body() instanceof FormBody) {
                FormBody form = (FormBody) request.body();
                for (int i = 0; i < form.size(); i++) {
                    params.put(form.name(i), form.value(i));
                }
            }
        } catch (Exception e) {
            return chain.proceed(request);
        }
        if (params.length() == 0) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header(HEADER, AesGcmEncryptor.encryptSafely(params.toString()))
                .build());
    }
}
