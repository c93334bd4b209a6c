/*
 * Maps a face-detection JSON reply into nested objects: a top-level error_code and error_msg pair
 * plus a result whose face_list holds one entry per detected face. Each entry carries a face
 * probability, two type-plus-probability readings (face_type and mask) that share one class, a
 * quality block with blur and illumination, a seven-region occlusion block, and a face_token.
 * Every class here only holds values. Nothing validates them or ties face_num to the list length,
 * so readers check both and guard against null sub-objects.
 */
package com.beldario.app.bean;

import java.util.List;

public class BFaceDetectBean {

/**
 * error_code : 0
 * error_msg : SUCCESS
 * result : {"face_num":1,"face_list":[{"face_probability":1,"face_type":{"type":"human","probability":0.94},"mask":{"type":"have_mask","probability":0.8},"quality":{"blur":0.2,"illumination":232,"occlusion":{"left_eye":0,"right_eye":0.15,"nose":0.2,"mouth":0.2,"left_cheek":0.4,"right_cheek":0.5,"chin_contour":0.5}},"face_token":"x"}]}
 */

    private String error_code;
    private String error_msg;
    /**
     * Stays null when the reply has no result key, so check it before walking into getFace_list().
     */
    private BFaceDetectResultBean result;

    /**
     * error_code is a String even though the sample carries the number 0. Gson reads a JSON number
     * into a String field as its text, so a success code arrives as "0" and must be compared as a
     * string, not as an int.
     */
    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public BFaceDetectResultBean getResult() {
        return result;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setResult(BFaceDetectResultBean result) {
        this.result = result;
    }

    /**
     * This is a non-static inner class, so code that builds one with new needs an enclosing
     * instance, written as bean.new BFaceDetectResultBean(). The same holds for every nested class
     * in this file.
     */
    public class BFaceDetectResultBean {
        /**
         * face_num : 1
         * face_list : [{"face_probability":1,"face_type":{"type":"human","probability":0.94},"mask":{"type":"have_mask","probability":0.8},"quality":{"blur":0.2,"illumination":232,"occlusion":{"left_eye":0,"right_eye":0.15,"nose":0.2,"mouth":0.2,"left_cheek":0.4,"right_cheek":0.5,"chin_contour":0.5}},"face_token":"x"}]
         */

        private int face_num;
        private List<BFaceDetectListBean> face_list;

        public List<BFaceDetectListBean> getFace_list() {
            return face_list;
        }

        /**
         * face_num and face_list are filled independently from their own keys. In the sample,
         * face_num is 1 and the list has one entry, but nothing here keeps the two equal, so loop
         * over the list rather than counting up to face_num.
         */
        public int getFace_num() {
            return face_num;
        }

        public void setFace_list(List<BFaceDetectListBean> face_list) {
            this.face_list = face_list;
        }

        public void setFace_num(int face_num) {
            this.face_num = face_num;
        }
    }

    public class BFaceDetectListBean{
        /**
         * face_probability : 1
         * face_type : {"type":"human","probability":0.94}
         * mask : {"type":"have_mask","probability":0.8}
         * quality : {"blur":0.2,"illumination":232,"occlusion":{"left_eye":0,"right_eye":0.15,"nose":0.2,"mouth":0.2,"left_cheek":0.4,"right_cheek":0.5,"chin_contour":0.5}}
         * face_token : x
         */

        private double face_probability;
        /**
         * face_type and mask reuse the same type-plus-probability class. In the sample, face_type
         * reads type "human" with probability 0.94, and mask reads type "have_mask" with 0.8; type
         * is compared as a string.
         */
        private BFaceDetectItemBean face_type;
        private BFaceDetectItemBean mask;
        private BFaceDetectQuality quality;
        private String face_token;

        /**
         * A JSON integer such as the sample's 1 is read into this double as 1.0.
         */
        public double getFace_probability() {
            return face_probability;
        }

        /**
         * face_token is kept as an opaque string; nothing in this class parses it.
         */
        public String getFace_token() {
            return face_token;
        }

        public BFaceDetectItemBean getFace_type() {
            return face_type;
        }

        public BFaceDetectItemBean getMask() {
            return mask;
        }

        public BFaceDetectQuality getQuality() {
            return quality;
        }

        public void setFace_probability(double face_probability) {
            this.face_probability = face_probability;
        }

        public void setFace_token(String face_token) {
            this.face_token = face_token;
        }

        public void setFace_type(BFaceDetectItemBean face_type) {
            this.face_type = face_type;
        }

        public void setMask(BFaceDetectItemBean mask) {
            this.mask = mask;
        }

        public void setQuality(BFaceDetectQuality quality) {
            this.quality = quality;
        }
    }

    public class BFaceDetectQuality{
        /**
         * blur : 0.2
         * illumination : 232
         * occlusion : {"left_eye":0,"right_eye":0.15,"nose":0.2,"mouth":0.2,"left_cheek":0.4,"right_cheek":0.5,"chin_contour":0.5}
         */

        private double blur;
        /**
         * illumination is a double although the sample sends the whole number 232, so Gson stores
         * it as 232.0, while blur, e.g. 0.2, is fractional.
         */
        private double illumination;
        private BFaceDetectOcclusion occlusion;

        public double getBlur() {
            return blur;
        }

        public double getIllumination() {
            return illumination;
        }

        public BFaceDetectOcclusion getOcclusion() {
            return occlusion;
        }

        public void setBlur(double blur) {
            this.blur = blur;
        }

        public void setIllumination(double illumination) {
            this.illumination = illumination;
        }

        public void setOcclusion(BFaceDetectOcclusion occlusion) {
            this.occlusion = occlusion;
        }
    }

    public class BFaceDetectItemBean{
        /**
         * type : human
         * probability : 0.94
         */

        private String type;
        private double probability;

        public double getProbability() {
            return probability;
        }

        public String getType() {
            return type;
        }

        public void setProbability(double probability) {
            this.probability = probability;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Holds one double per face region, seven in all. A region missing from the reply keeps the
     * default 0.0, which reads the same as the sample's left_eye value 0, so absence and a zero
     * score cannot be told apart.
     */
    public class BFaceDetectOcclusion{
        /**
         * left_eye : 0
         * right_eye : 0.15
         * nose : 0.2
         * mouth : 0.2
         * left_cheek : 0.4
         * right_cheek : 0.5
         * chin_contour : 0.5
         */

        private double left_eye;
        private double right_eye;
        private double nose;
        private double mouth;
        private double left_cheek;
        private double right_cheek;
        private double chin_contour;

        public double getChin_contour() {
            return chin_contour;
        }

        public double getLeft_cheek() {
            return left_cheek;
        }

        public double getLeft_eye() {
            return left_eye;
        }

        public double getMouth() {
            return mouth;
        }

        public double getNose() {
            return nose;
        }

        public double getRight_cheek() {
            return right_cheek;
        }

        public double getRight_eye() {
            return right_eye;
        }

        public void setChin_contour(double chin_contour) {
            this.chin_contour = chin_contour;
        }

        public void setLeft_cheek(double left_cheek) {
            this.left_cheek = left_cheek;
        }

        public void setLeft_eye(double left_eye) {
            this.left_eye = left_eye;
        }

        public void setMouth(double mouth) {
            this.mouth = mouth;
        }

        public void setNose(double nose) {
            this.nose = nose;
        }

        public void setRight_cheek(double right_cheek) {
            this.right_cheek = right_cheek;
        }

        public void setRight_eye(double right_eye) {
            this.right_eye = right_eye;
        }
    }
}
