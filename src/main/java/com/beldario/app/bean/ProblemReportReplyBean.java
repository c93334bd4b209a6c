/*
 * Holds one reply as four read-only text fields: a name, a creation time, a status name and
 * remarks. The class is Serializable.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * One reply to a problem report.
 */
public class ProblemReportReplyBean implements Serializable {
    private String name;
    /**
     * created_at is kept as text; no date parsing happens here.
     */
    private String created_at;
    private String status_name;
    private String remarks;

    public String getName() {
        return name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getRemarks() {
        return remarks;
    }
}
