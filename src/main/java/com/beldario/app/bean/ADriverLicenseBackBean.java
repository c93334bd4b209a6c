/*
 * Holds three text values and a success flag behind plain getters and setters. The setters store
 * each argument unchanged, with no checks, so null is kept as given. success reads false until
 * setSuccess is called.
 */
package com.beldario.app.bean;

public class ADriverLicenseBackBean{
    private String archive_no;
    private String name;
    private String num;
    private boolean success;

    public String getArchive_no() {
        return archive_no;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setArchive_no(String archive_no) {
        this.archive_no = archive_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
