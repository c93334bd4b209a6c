/*
 * One question of a lesson exam. It is Serializable, so the question list can be passed between
 * screens in a Bundle. ask is the only field with a setter, so the screen stores the driver's pick
 * on this object. options, answer and ask stay null when the reply leaves them out. score is the
 * question's points. Any is_true value other than 1 is not marked right.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One exam question. ask is the option the driver picked, answer the correct one; is_true is 1
 * when a reviewed answer was right.
 */
public class ClassroomExamItemBean implements Serializable {
    private String question;
    private int score;
    private List<ClassroomExamItemOptionBean> options;
    private String answer;
    private String ask;
    private int is_true;

    public String getQuestion() {
        return question;
    }

    public int getScore() {
        return score;
    }

    public List<ClassroomExamItemOptionBean> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAsk() {
        return ask;
    }

    public int getIs_true() {
        return is_true;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public static class ClassroomExamItemOptionBean implements Serializable {
        private String option;
        private String value;

        public String getOption() {
            return option;
        }

        public String getValue() {
            return value;
        }
    }
}
