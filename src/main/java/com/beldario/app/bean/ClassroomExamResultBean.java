/*
 * Holds one finished exam result: an id, the exam name, a score, a pass flag and a creation-time
 * string.
 */
package com.beldario.app.bean;

public class ClassroomExamResultBean {
    /**
     * id : 1655450857
     * exam_name : 教学6课堂测验
     * scores : 80
     * is_pass : 1
     * created_at : 2022-06-17 11:29:07
     */

    private String id;
    private String exam_name;
    private int scores;
    /**
     * is_pass is stored as sent and is not derived from scores. The sample pairs scores 80 with
     * is_pass 1, and a missing key leaves 0.
     */
    private int is_pass;
    private String created_at;

    public String getCreated_at() {
        return created_at;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getId() {
        return id;
    }

    public int getIs_pass() {
        return is_pass;
    }

    public int getScores() {
        return scores;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_pass(int is_pass) {
        this.is_pass = is_pass;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }
}
