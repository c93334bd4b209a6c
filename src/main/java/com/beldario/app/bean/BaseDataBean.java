package com.beldario.app.bean;

/**
 * Reply of the older endpoints: each carries result {code, message}. Code 1 is success, 0 a refusal
 * whose message is shown, -1 a server error; other codes are read by each screen.
 */
public class BaseDataBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class NameBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
