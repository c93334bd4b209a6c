/*
 * Describes one image by file name, local path, remote URL and Android Uri. The no-args and
 * three-argument constructors fill these fields, and equals compares the local path only.
 */
package com.beldario.app.bean;

import android.net.Uri;

/**
 * 本地或网络图片
 */
public class ImageBean {
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 本地路径
     */
    private String imagePath;
    /**
     * Only setUrl sets this; neither constructor takes a URL.
     */
    private String url;
    private Uri imageUri;

    public ImageBean() {
    }

    /**
     * Two ImageBean objects are equal when their imagePath values match, and two null paths also
     * count as a match. fileName, url and imageUri play no part. An argument that is not an
     * ImageBean falls back to Object's identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImageBean) {
            ImageBean b = (ImageBean) obj;
            return imagePath == null ? b.imagePath == null : imagePath.equals(b.imagePath);
        }
        return super.equals(obj);
    }

    public String getFileName() {
        return fileName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageBean(String fileName, String imagePath, Uri imageUri) {
        this.fileName = fileName;
        this.imagePath = imagePath;
        this.imageUri = imageUri;
    }
}
