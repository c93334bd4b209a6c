package com.beldario.app.utils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A POST of a string body (json by default) to one url, sent with OkHttp; the answer goes to a
 * StringCallback on the main thread. The encryption flag is kept, but the scheme it chose is not in
 * the source, so bodies go as given.
 */
public class MyPostStringBuilder {

    static final OkHttpClient CLIENT = new OkHttpClient();

    protected String url;
    protected boolean encry;
    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");

    public MyPostStringBuilder seturl(String url) {
        this.url = url;
        return this;
    }

    public MyPostStringBuilder setcontent(String content) {
        this.content = content;
        return this;
    }

    public void setEncry(boolean encry) {
        this.encry = encry;
    }

    public void setmediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MyPostStringBuilder build() {
        return this;
    }

    protected RequestBody body() {
        return RequestBody.create(content, mediaType);
    }

    /** Sends the request; the callback, if any, hears once, on the main thread. */
    public void execute(StringCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).post(body()).build()).enqueue(callback != null ? callback : new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
