/*
 * Holds one classroom exam as loaded: an info block with an id, pass and total scores and a date
 * string, plus a list of question items. The outer class and its info block implement
 * Serializable, so the exam can be passed whole provided the item type is serializable too.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

//课堂考试实体
public class ClassroomExamBean implements Serializable {

    /**
     * examInfo : {"id":1421209059,"pass_score":60,"total_score":100,"date":"2021年02月12日"}
     * list : [{"id":420,"title":"下列哪些水果适合穿衣 体育？","isRight":0,"options":"A,AC,BC,ABC"},{"id":21,"title":"2的平方根等于4","isRight":0,"options":"正确,错误"},{"id":67,"title":"A+B=3","isRight":1,"options":"正确,错误"}]
     */

    private ClassroomExamInfoBean examInfo;
    private List<ClassroomExamItemBean> list;

    public ClassroomExamInfoBean getExamInfo() {
        return examInfo;
    }

    public List<ClassroomExamItemBean> getList() {
        return list;
    }

    public void setExamInfo(ClassroomExamInfoBean examInfo) {
        this.examInfo = examInfo;
    }

    public void setList(List<ClassroomExamItemBean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * ClassroomExamBean, and Java serialization of it writes that enclosing reference as well.
     */
    public class ClassroomExamInfoBean implements Serializable {
        /**
         * id : 1421209059
         * pass_score : 60
         * total_score : 100
         * date : 2021年02月12日
         */
        private String id;
        /**
         * Scores are plain ints, e.g. pass_score 60 out of total_score 100; any pass check is left
         * to callers.
         */
        private int pass_score;
        private int total_score;
        private String date;

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public int getPass_score() {
            return pass_score;
        }

        public int getTotal_score() {
            return total_score;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPass_score(int pass_score) {
            this.pass_score = pass_score;
        }

        public void setTotal_score(int total_score) {
            this.total_score = total_score;
        }
    }
}
