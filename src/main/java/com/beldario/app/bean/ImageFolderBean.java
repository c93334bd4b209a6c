/*
 * Groups images under a folder name. addImage builds the list lazily and filters what it accepts,
 * while the constructors and setImages install whatever list they are given.
 */
package com.beldario.app.bean;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderBean {
    private String name;
    private List<ImageBean> images;

    public ImageFolderBean() {
    }

    /**
     * Skips a null image and any image whose path StringUtils.isBlank rejects. getImages therefore
     * stays null until the first image is accepted, unless a list was installed another way.
     */
    public void addImage(ImageBean image) {
        if (image != null && !StringUtils.isBlank(image.getImagePath())) {
            if (images == null) {
                images = new ArrayList<>();
            }
            images.add(image);
        }
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageFolderBean(String name) {
        this.name = name;
    }

    public ImageFolderBean(String name, List<ImageBean> images) {
        this.name = name;
        this.images = images;
    }
}
