package com.beldario.app.bean;

/**
 * An uploaded photo: its stored file name and url.
 */
public class RegiestPhotoBean extends BaseDataBean {
    private String file_name;
    private String url;

    public String getFile_name() {
        return file_name;
    }

    public String getUrl() {
        return url;
    }
}
