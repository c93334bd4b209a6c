/*
 * Wraps a single java.io.File for an upload, and the file is neither opened nor checked here.
 */
package com.beldario.app.bean;

import java.io.File;

public class UpdataPicParamsBean {

    private File upload_file;

    public File getUpload_file() {
        return upload_file;
    }

    public void setUpload_file(File upload_file) {
        this.upload_file = upload_file;
    }
}
