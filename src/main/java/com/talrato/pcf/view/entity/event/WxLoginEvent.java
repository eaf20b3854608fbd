package com.talrato.pcf.view.entity.event;

/**
 * Event carrying the result of a WeChat login: either the authorization code, or the user's
 * nickname, avatar URL and unionid. Fields not given are null.
 */
public class WxLoginEvent {
    public String code;
    public String nickName;
    public String headImgUrl;
    public String unionid;

    public WxLoginEvent() {
    }

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public WxLoginEvent(String nickName, String headImgUrl, String unionid) {
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
        this.unionid = unionid;
    }
}
