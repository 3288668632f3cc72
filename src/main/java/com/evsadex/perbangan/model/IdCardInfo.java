/*
 * Holds identity-card details and three image references as plain strings; nothing here parses,
 * checks or derives any value, so a birthday or gender is whatever string the caller set.
 */
package com.evsadex.perbangan.model;

/**
 * Identity-card details as plain strings. Field and accessor names share the underscored form,
 * which names the JSON properties, so keep both.
 */
public class IdCardInfo {

    private String real_name;
    private String birthday;
    /**
     * Kept as a String, so any leading zeros survive.
     */
    private String card_no;
    private String gender;
    /**
     * This field and the next two hold image references as strings; the code fixes no format, so
     * what they contain depends on whoever sets them.
     */
    private String idcard_front;
    private String idcard_hand;
    private String face_pic;

    public String getBirthday() {
        return birthday;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getFace_pic() {
        return face_pic;
    }

    public String getGender() {
        return gender;
    }

    public String getIdcard_front() {
        return idcard_front;
    }

    public String getIdcard_hand() {
        return idcard_hand;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setFace_pic(String face_pic) {
        this.face_pic = face_pic;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdcard_front(String idcard_front) {
        this.idcard_front = idcard_front;
    }

    public void setIdcard_hand(String idcard_hand) {
        this.idcard_hand = idcard_hand;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
