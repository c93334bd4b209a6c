/*
 * Holds four string labels for the top, bottom, left and right positions plus the isEdit and
 * isLong flags, as a plain mutable holder with no validation.
 */
package com.beldario.app.bean;

public class AdapterRegisterBean {

    private String bottom;
    private String left;
    private String right;
    private String top;
    /**
     * The flag setters are named setEdit and setLong without the is prefix, so bean introspection
     * sees the properties as edit and long.
     */
    private boolean isEdit;
    private boolean isLong;

    public String getBottom() {
        return bottom;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public String getTop() {
        return top;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isLong() {
        return isLong;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setLong(boolean aLong) {
        isLong = aLong;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setTop(String top) {
        this.top = top;
    }
}
