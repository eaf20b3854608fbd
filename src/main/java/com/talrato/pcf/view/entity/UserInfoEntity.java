package com.talrato.pcf.view.entity;

/**
 * The signed-in user (App/User/personalInfo, data). It is cached as JSON under "user_info", so
 * every field needs a getter and a setter.
 */
public class UserInfoEntity {

    private int id;
    private String name;
    private String avatar;
    private String tel;
    /** "yes" for a member. */
    private String isvip;
    /** 0 lifetime, 1 monthly, any other value yearly. */
    private int viptype;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public int getViptype() {
        return viptype;
    }

    public void setViptype(int viptype) {
        this.viptype = viptype;
    }
}
