/*
 * Holds a status block and a driver record with bound vehicles, laid out like MydataBean but
 * without xingshizheng, zigezheng and the six *_url fields. Every field is public and also has a
 * getter and setter, so reading or writing either way has the same effect. None of these classes
 * implements Serializable, so unlike MydataBean this tree makes Java serialization throw
 * NotSerializableException. The four innermost id-and-name classes have only public fields, with
 * no accessors and no toString.
 */
package com.beldario.app.bean;

import java.util.List;

public class RegiestBean {

    /**
     * result : {"code":200,"message":"ok","app_version":"1"}
     */

    public ResultBean result;
    /**
     * Public like result just above, so a direct assignment and setUser are interchangeable, and
     * both fields start null.
     */
    public UserBean user;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Prints result and user through their own toString, and shows a null part as null.
        return "RegiestBean{" +
                "result=" + result +
                ", user=" + user +
                '}';
    }

    /**
     * Has the same three fields as MydataBean.ResultBean but is a separate, non-serializable
     * class, so an instance of one cannot be assigned to the other.
     */
    public static class ResultBean {
        /**
         * code : 200
         * message : ok
         * app_version : 1
         */

        public int code;
        /**
         * code, declared just above, is a public int that defaults to 0, while message and
         * app_version start null.
         */
        public String message;
        public String app_version;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        @Override
        public String toString() {
            // Lists app_version first, unlike MydataBean.ResultBean: for code 200, message ok and
            // app_version 1 it gives ResultBean{app_version='1', code=200, message='ok'}.
            return "ResultBean{" +
                    "app_version='" + app_version + '\'' +
                    ", code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * Lacks the *_url, xingshizheng and zigezheng fields of MydataBean.UserBean, so copying
     * between the two types needs field-by-field code.
     */
    public static class UserBean {
        /**
         * drive_card : 3/f_driver/d_card/Oh65cyPheCYE.jpg
         * drive_card_b : 3/f_driver/d_card/N65fyT9QlOGQ.jpg
         * id : 1
         * id_card : 3/f_driver/d_card/E5eIRPyZvG3j.jpg
         * id_card_b : 3/f_driver/d_card/8IN7x8UU9XAv.jpg
         * get_car : [{"car_com":1,"car_id":"2","car_pattern":1,"car_type":1,"drive_id":1,"get_car_comment":{"id":1,"name":"上汽大众"},"get_car_pattern":{"id":1,"name":"商业车"},"get_car_type":{"id":1,"name":"长安"},"get_team":{"id":17,"name":"B组"},"id":1,"team_id":17}]
         */

        public String drive_card;
        public String drive_card_b;
        public int id;
        public String id_card;
        public String id_card_b;
        /**
         * id_card_id, name, phone and uid do not appear in the sample above, and they stay null
         * until assigned.
         */
        public String id_card_id;
        public String name;
        public String phone;
        public String uid;
        /**
         * getGet_car returns this same public list object, so adding to it changes the bean's
         * data, and it is null rather than empty until assigned.
         */
        public List<GetCarBean> get_car;

        public String getDrive_card() {
            return drive_card;
        }

        public void setDrive_card(String drive_card) {
            this.drive_card = drive_card;
        }

        public String getDrive_card_b() {
            return drive_card_b;
        }

        public void setDrive_card_b(String drive_card_b) {
            this.drive_card_b = drive_card_b;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getId_card_b() {
            return id_card_b;
        }

        public void setId_card_b(String id_card_b) {
            this.id_card_b = id_card_b;
        }

        public String getId_card_id() {
            return id_card_id;
        }

        public void setId_card_id(String id_card_id) {
            this.id_card_id = id_card_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public List<GetCarBean> getGet_car() {
            return get_car;
        }

        public void setGet_car(List<GetCarBean> get_car) {
            this.get_car = get_car;
        }

        @Override
        public String toString() {
            // Prints fields in declaration order, and get_car goes through the list's toString,
            // which calls GetCarBean.toString on each element.
            return "UserBean{" +
                    "drive_card='" + drive_card + '\'' +
                    ", drive_card_b='" + drive_card_b + '\'' +
                    ", id=" + id +
                    ", id_card='" + id_card + '\'' +
                    ", id_card_b='" + id_card_b + '\'' +
                    ", id_card_id='" + id_card_id + '\'' +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", uid='" + uid + '\'' +
                    ", get_car=" + get_car +
                    '}';
        }

        /**
         * Fields are declared in alphabetical order, the same as the key order of the sample
         * above, and toString prints them in that order.
         */
        public static class GetCarBean {
            /**
             * car_com : 1
             * car_id : 2
             * car_pattern : 1
             * car_type : 1
             * drive_id : 1
             * get_car_comment : {"id":1,"name":"上汽大众"}
             * get_car_pattern : {"id":1,"name":"商业车"}
             * get_car_type : {"id":1,"name":"长安"}
             * get_team : {"id":17,"name":"B组"}
             * id : 1
             * team_id : 17
             */

            public int car_com;
            /**
             * car_id is a String because the sample value is quoted, while the other ids are ints
             * that read 0 when unset.
             */
            public String car_id;
            public int car_pattern;
            public int car_type;
            public int drive_id;
            /**
             * The four nested objects are null until assigned, and nothing checks that car_com,
             * car_pattern, car_type or team_id equals a nested id.
             */
            public GetCarCommentBean get_car_comment;
            public GetCarPatternBean get_car_pattern;
            public GetCarTypeBean get_car_type;
            public GetTeamBean get_team;
            public int id;
            public int team_id;

            public int getCar_com() {
                return car_com;
            }

            public void setCar_com(int car_com) {
                this.car_com = car_com;
            }

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public int getCar_pattern() {
                return car_pattern;
            }

            public void setCar_pattern(int car_pattern) {
                this.car_pattern = car_pattern;
            }

            public int getCar_type() {
                return car_type;
            }

            public void setCar_type(int car_type) {
                this.car_type = car_type;
            }

            public int getDrive_id() {
                return drive_id;
            }

            public void setDrive_id(int drive_id) {
                this.drive_id = drive_id;
            }

            public GetCarCommentBean getGet_car_comment() {
                return get_car_comment;
            }

            public void setGet_car_comment(GetCarCommentBean get_car_comment) {
                this.get_car_comment = get_car_comment;
            }

            public GetCarPatternBean getGet_car_pattern() {
                return get_car_pattern;
            }

            public void setGet_car_pattern(GetCarPatternBean get_car_pattern) {
                this.get_car_pattern = get_car_pattern;
            }

            public GetCarTypeBean getGet_car_type() {
                return get_car_type;
            }

            public void setGet_car_type(GetCarTypeBean get_car_type) {
                this.get_car_type = get_car_type;
            }

            public GetTeamBean getGet_team() {
                return get_team;
            }

            public void setGet_team(GetTeamBean get_team) {
                this.get_team = get_team;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTeam_id() {
                return team_id;
            }

            public void setTeam_id(int team_id) {
                this.team_id = team_id;
            }

            @Override
            public String toString() {
                // The nested classes below do not override toString, so a non-null
                // get_car_comment, get_car_pattern, get_car_type or get_team prints in Object's
                // class-name@hash-code form instead of showing its id and name.
                return "GetCarBean{" +
                        "car_com=" + car_com +
                        ", car_id='" + car_id + '\'' +
                        ", car_pattern=" + car_pattern +
                        ", car_type=" + car_type +
                        ", drive_id=" + drive_id +
                        ", get_car_comment=" + get_car_comment +
                        ", get_car_pattern=" + get_car_pattern +
                        ", get_car_type=" + get_car_type +
                        ", get_team=" + get_team +
                        ", id=" + id +
                        ", team_id=" + team_id +
                        '}';
            }

            /**
             * Bare id-and-name holder that is read and written only through its public fields; id
             * is 0 and name is null until assigned.
             */
            public static class GetCarCommentBean {
                /**
                 * id : 1
                 * name : 上汽大众
                 */

                public int id;
                public String name;
            }

            /**
             * Same bare public-field shape as GetCarCommentBean, with no accessors or toString.
             */
            public static class GetCarPatternBean {
                /**
                 * id : 1
                 * name : 商业车
                 */

                public int id;
                public String name;
            }

            /**
             * Same bare id-and-name holder, separate only so that get_car_type has its own type.
             */
            public static class GetCarTypeBean {
                /**
                 * id : 1
                 * name : 长安
                 */

                public int id;
                public String name;
            }

            /**
             * Team id-and-name holder, 17 in the sample, built with the same public fields as the
             * three classes above.
             */
            public static class GetTeamBean {
                /**
                 * id : 17
                 * name : B组
                 */

                public int id;
                public String name;
            }
        }
    }
}
