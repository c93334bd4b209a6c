package com.beldario.app.bean;

/**
 * A row of the settings screen. type 0 is a text row with a subtitle, 1 a switch row.
 */
public class SettingBean {
    private String title;
    private String subtitle;
    private int type;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
