/*
 * Describes one day of a packaged route: a day label, a title, attraction names, a package date
 * and a description.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

public class RouteInfoBean implements Serializable {
    private List<String> attractions;
    /**
     * day and package_date are strings, not dates, and no format is enforced here.
     */
    private String day;
    private String description;
    private String package_date;
    private String title;

    /**
     * The only constructor takes four values and leaves description null, so only setDescription
     * sets it. The attractions list is stored as passed, not copied.
     */
    public RouteInfoBean(String day, String title, List<String> attractions, String package_date) {
        this.day = day;
        this.title = title;
        this.attractions = attractions;
        this.package_date = package_date;

    }

    public List<String> getAttractions() {
        return attractions;
    }

    public String getDay() {
        return day;
    }

    public String getDescription() {
        return description;
    }

    public String getPackage_date() {
        return package_date;
    }

    public String getTitle() {
        return title;
    }

    public void setAttractions(List<String> attractions) {
        this.attractions = attractions;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPackage_date(String package_date) {
        this.package_date = package_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
