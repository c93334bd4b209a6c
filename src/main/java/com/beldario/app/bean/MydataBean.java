/*
 * Models a two-part reply as a tree of plain objects: a ResultBean status block, and a UserBean
 * record that nests a list of GetCarBean entries, each carrying four small id-and-name objects.
 * Every class in the tree implements Serializable, so the whole tree can be written with Java
 * serialization. The classes only store and return what their setters put in, and none of them
 * validates, copies or derives a value. The toString methods chain downward, so printing the root
 * prints every nested object as well.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks fields recursively, so MydataBean can be written only because
 * ResultBean, UserBean and every nested bean also implement Serializable; a new nested type
 * without it makes writeObject throw NotSerializableException once that field is non-null. No
 * serialVersionUID is declared, so the default one is computed from the class shape, and adding or
 * renaming a field changes it, after which older serialized copies fail to read back.
 */
public class MydataBean implements Serializable {


    /**
     * Null until setResult is called, so getResult().getCode() throws NullPointerException in that
     * state.
     */
    private ResultBean result;
    /**
     * Null until setUser is called, so it needs the same check as result before its fields are
     * read.
     */
    private UserBean user;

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
        // Concatenation turns a null part into the word null instead of throwing, and a non-null
        // part is printed through its own toString, which gives output like
        // MydataBean{result=ResultBean{...}, user=UserBean{...}}.
        return "MydataBean{" +
                "result=" + result +
                ", user=" + user +
                '}';
    }

    /**
     * Status block; the sample above shows code 200 with message ok, and the class keeps these
     * values as given without interpreting the code.
     */
    public static class ResultBean implements Serializable {
        /**
         * code : 200
         * message : ok
         * app_version : 1
         */

        private int code;
        /**
         * code, declared just above, is an int, so it reads 0 rather than 200 when nothing sets
         * it; message and app_version are Strings and stay null in that case.
         */
        private String message;
        /**
         * app_version is a String even though the sample value is 1, so a caller that wants to
         * compare versions numerically has to parse it first.
         */
        private String app_version;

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
            // With code 200, message ok and app_version 1, this returns ResultBean{code=200,
            // message='ok', app_version='1'}; the strings are wrapped in single quotes and the int
            // is not.
            return "ResultBean{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    ", app_version='" + app_version + '\'' +
                    '}';
        }
    }

    /**
     * Driver record made of identity fields, image path fields (the sample values end in .png) and
     * the list of bound vehicles; each field is independent and nothing here keeps them
     * consistent.
     */
    public static class UserBean implements Serializable {
        /**
         * id : 1
         * id_card_id : 10
         * id_card : 3/image/201701/201702201113-s1jD.png
         * id_card_b : 3/image/201701/201702201113-s1jD.png
         * drive_card : 3/image/201701/201702201113-s1jD.png
         * drive_card_b : 3/image/201701/201702201113-s1jD.png
         * xingshizheng : 3/image/201701/201702201113-s1jD.png
         * zigezheng : 3/image/201701/201702201113-s1jD.png
         * get_car : [{"id":20,"car_id":"2","drive_id":1,"car_pattern":1,"car_type":1,"car_com":1,"team_id":17,"get_car_pattern":{"id":1,"name":"商业车"},"get_car_type":{"id":29,"name":"柯拉威"},"get_car_comment":{"id":1,"name":"上汽大众"},"get_team":{"id":17,"name":"B组"}}]
         */

        private String uid;
        /**
         * id is the numeric record key (1 in the sample) and is separate from uid, declared just
         * above, which is a String that does not appear in the sample.
         */
        private int id;
        private String name;
        private String phone;
        /**
         * id_card_id is a String although the sample shows 10, so leading zeros or letters in a
         * value are kept.
         */
        private String id_card_id;
        /**
         * id_card through zigezheng hold relative paths in the sample rather than full links, and
         * nothing in this class adds a host to them.
         */
        private String id_card;
        private String id_card_b;
        private String drive_card;
        private String drive_card_b;
        private String xingshizheng;
        private String zigezheng;
        /**
         * Each *_url field pairs with one of the six path fields but is set on its own; no setter
         * here fills one from the other, so changing a path leaves its _url value as it was.
         */
        private String id_card_url;
        private String id_card_b_url;
        private String drive_card_url;
        private String drive_card_b_url;
        private String xingshizheng_url;
        private String zigezheng_url;
        /**
         * The getter returns the same list object that the setter stored, so a change made through
         * either reference is shared, and the field is null rather than empty until it is set.
         */
        private List<GetCarBean> get_car;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getId_card_id() {
            return id_card_id;
        }

        public void setId_card_id(String id_card_id) {
            this.id_card_id = id_card_id;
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

        public String getXingshizheng() {
            return xingshizheng;
        }

        public void setXingshizheng(String xingshizheng) {
            this.xingshizheng = xingshizheng;
        }

        public String getZigezheng() {
            return zigezheng;
        }

        public void setZigezheng(String zigezheng) {
            this.zigezheng = zigezheng;
        }

        public String getId_card_url() {
            return id_card_url;
        }

        public void setId_card_url(String id_card_url) {
            this.id_card_url = id_card_url;
        }

        public String getId_card_b_url() {
            return id_card_b_url;
        }

        public void setId_card_b_url(String id_card_b_url) {
            this.id_card_b_url = id_card_b_url;
        }

        public String getDrive_card_url() {
            return drive_card_url;
        }

        public void setDrive_card_url(String drive_card_url) {
            this.drive_card_url = drive_card_url;
        }

        public String getDrive_card_b_url() {
            return drive_card_b_url;
        }

        public void setDrive_card_b_url(String drive_card_b_url) {
            this.drive_card_b_url = drive_card_b_url;
        }

        public String getXingshizheng_url() {
            return xingshizheng_url;
        }

        public void setXingshizheng_url(String xingshizheng_url) {
            this.xingshizheng_url = xingshizheng_url;
        }

        public String getZigezheng_url() {
            return zigezheng_url;
        }

        public void setZigezheng_url(String zigezheng_url) {
            this.zigezheng_url = zigezheng_url;
        }

        public List<GetCarBean> getGet_car() {
            return get_car;
        }

        public void setGet_car(List<GetCarBean> get_car) {
            this.get_car = get_car;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order with the strings quoted, and prints get_car
            // through the list's toString, which calls GetCarBean.toString on each element; a null
            // list prints as get_car=null.
            return "UserBean{" +
                    "uid='" + uid + '\'' +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    ", id_card_id='" + id_card_id + '\'' +
                    ", id_card='" + id_card + '\'' +
                    ", id_card_b='" + id_card_b + '\'' +
                    ", drive_card='" + drive_card + '\'' +
                    ", drive_card_b='" + drive_card_b + '\'' +
                    ", xingshizheng='" + xingshizheng + '\'' +
                    ", zigezheng='" + zigezheng + '\'' +
                    ", id_card_url='" + id_card_url + '\'' +
                    ", id_card_b_url='" + id_card_b_url + '\'' +
                    ", drive_card_url='" + drive_card_url + '\'' +
                    ", drive_card_b_url='" + drive_card_b_url + '\'' +
                    ", xingshizheng_url='" + xingshizheng_url + '\'' +
                    ", zigezheng_url='" + zigezheng_url + '\'' +
                    ", get_car=" + get_car +
                    '}';
        }

        /**
         * One bound vehicle: flat numeric ids plus four nested objects that each carry an id and a
         * display name.
         */
        public static class GetCarBean implements Serializable {
            /**
             * id : 20
             * car_id : 2 车辆ID
             * drive_id : 1 司机ID
             * car_pattern : 1 营运性质
             * car_type : 1 车系ID
             * car_com : 1 品牌ID
             * team_id : 17 所属团队ID
             * get_car_pattern : {"id":1,"name":"商业车"}
             * get_car_type : {'id':1,'name':'长安'}
             * get_car_comment : {"id":1,"name":"上汽大众"}
             * get_team : {"id":17,"name":"B组"}
             */

            private int id;
            /**
             * car_id is a String because the sample sends it quoted ("2"), while the other ids are
             * ints that read 0 when unset.
             */
            private String car_id;
            private int drive_id;
            /**
             * car_pattern, car_type and car_com are bare ids, and the nested objects carry their
             * own id and name; nothing here checks that a flat id equals any nested id.
             */
            private int car_pattern;
            private int car_type;
            private int car_com;
            /**
             * team_id and get_team.id are both 17 in the sample but are stored apart, so updating
             * one leaves the other unchanged.
             */
            private int team_id;
            /**
             * The four nested references are null until set, so a chain such as
             * getGet_team().getName() needs a null check first.
             */
            private GetCarPatternBean get_car_pattern;
            private GetCarTypeBean get_car_type;
            private GetCarCommentBean get_car_comment;
            private GetTeamBean get_team;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public int getDrive_id() {
                return drive_id;
            }

            public void setDrive_id(int drive_id) {
                this.drive_id = drive_id;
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

            public int getCar_com() {
                return car_com;
            }

            public void setCar_com(int car_com) {
                this.car_com = car_com;
            }

            public int getTeam_id() {
                return team_id;
            }

            public void setTeam_id(int team_id) {
                this.team_id = team_id;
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

            public GetCarCommentBean getGet_car_comment() {
                return get_car_comment;
            }

            public void setGet_car_comment(GetCarCommentBean get_car_comment) {
                this.get_car_comment = get_car_comment;
            }

            public GetTeamBean getGet_team() {
                return get_team;
            }

            public void setGet_team(GetTeamBean get_team) {
                this.get_team = get_team;
            }

            @Override
            public String toString() {
                // Calls toString on each nested object, so a null one prints as null and a set one
                // prints in its own Name{id=..., name='...'} form.
                return "GetCarBean{" +
                        "id=" + id +
                        ", car_id='" + car_id + '\'' +
                        ", drive_id=" + drive_id +
                        ", car_pattern=" + car_pattern +
                        ", car_type=" + car_type +
                        ", car_com=" + car_com +
                        ", team_id=" + team_id +
                        ", get_car_pattern=" + get_car_pattern +
                        ", get_car_type=" + get_car_type +
                        ", get_car_comment=" + get_car_comment +
                        ", get_team=" + get_team +
                        '}';
            }

            /**
             * Id-and-name pair; id is 0 and name is null until they are set.
             */
            public static class GetCarPatternBean implements Serializable {
                /**
                 * id : 1
                 * name : 商业车
                 */

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String toString() {
                    // For id 1 and name X this returns GetCarPatternBean{id=1, name='X'}, and a
                    // null name prints as name='null'.
                    return "GetCarPatternBean{" +
                            "id=" + id +
                            ", name='" + name + '\'' +
                            '}';
                }
            }

            /**
             * Same id-and-name shape as GetCarPatternBean, kept as a separate class so each nested
             * field has its own type; its toString differs only in the label.
             */
            public static class GetCarTypeBean implements Serializable {
                /**
                 * id : 29
                 * name : 柯拉威
                 */

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String toString() {
                    return "GetCarTypeBean{" +
                            "id=" + id +
                            ", name='" + name + '\'' +
                            '}';
                }
            }

            /**
             * Another id-and-name holder of the same shape, with its own toString label.
             */
            public static class GetCarCommentBean implements Serializable {
                /**
                 * id : 1
                 * name : 上汽大众
                 */

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String toString() {
                    return "GetCarCommentBean{" +
                            "id=" + id +
                            ", name='" + name + '\'' +
                            '}';
                }
            }

            /**
             * Id-and-name holder for the team entry, 17 in the sample, built the same way as the
             * three classes above.
             */
            public static class GetTeamBean implements Serializable {
                /**
                 * id : 17
                 * name : B组
                 */

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String toString() {
                    return "GetTeamBean{" +
                            "id=" + id +
                            ", name='" + name + '\'' +
                            '}';
                }
            }
        }
    }
}
