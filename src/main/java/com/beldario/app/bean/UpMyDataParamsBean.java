/*
 * Collects the values sent to complete a driver's profile: identity strings plus six image fields.
 * The images are carried as path strings like the samples above, not as File objects, and the
 * class only stores what its setters receive.
 */
package com.beldario.app.bean;

/*********************************************************************
 * @ Module       : 完善个人资料上传的参数对象
 **********************************************************************/
public class UpMyDataParamsBean {


    /**
     * id_card : 1/201611/2016110914111815UNM.jpg
     * id_card_b : 1/201611/2016110914125852U2l.jpg
     * drive_card : 1/201611/20161109140351HcJ.jpg
     * drive_card_b : 1/201611/20161109140453ahZ.jpg
     * xingshizheng : 5/f_driver/d_xing/EQaXk8pl68Sw.jpg
     * zigezheng : 5/image/201611/20161112135633bC6tr.png
     */


    private String uid;
    /**
     * uid, declared just above, starts null along with name and phone, and nothing here checks for
     * blanks or format.
     */
    private String name;
    private String phone;
    private String id_card_id;
    /**
     * The six image fields match the keys of the sample above and hold relative paths; no host is
     * added here.
     */
    private String id_card;
    private String id_card_b;
    private String drive_card;
    private String drive_card_b;
    private String xingshizheng;
    /**
     * No toString is overridden, so printing this object shows only the default class name and
     * hash code.
     */
    private String zigezheng;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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
}
