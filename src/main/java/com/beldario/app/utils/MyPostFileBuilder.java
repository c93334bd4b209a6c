package com.beldario.app.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart POST of files, each as a form part, sent like MyPostStringBuilder.
 */
public class MyPostFileBuilder extends MyPostStringBuilder {

    private final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);

    @Override
    public MyPostFileBuilder seturl(String url) {
        super.seturl(url);
        return this;
    }

    /** Adds a file under the form field name, sent with the given file name. */
    public MyPostFileBuilder addFile(String name, String filename, File file) {
        parts.addFormDataPart(name, filename, RequestBody.create(file, MediaType.parse("application/octet-stream")));
        return this;
    }

    @Override
    public MyPostFileBuilder build() {
        return this;
    }

    @Override
    protected RequestBody body() {
        return parts.build();
    }
}
