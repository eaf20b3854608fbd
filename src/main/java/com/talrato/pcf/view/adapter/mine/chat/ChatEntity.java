package com.talrato.pcf.view.adapter.mine.chat;

import com.zz.zz.common.adapterHelper.MultiItemEntity;

/**
 * A chat message, from the history (App/ShopChat/message, data.list), from the socket, or built
 * locally when sending. fsfType and avatar are set on the device: fsfType 1 shows the message on
 * the left (the peer), 2 on the right (ours).
 */
public class ChatEntity implements MultiItemEntity {

    private String msg_id;
    /** 0 text, 1 image, 4 video. */
    private int type;
    /** Text, or the image or video URL or local path. */
    private String content;
    /** Video cover image. */
    private String attachment;
    /** Role of the sender, 1 or 2. */
    private int msg_type;
    private int product_id;
    private int my_id;
    private String userName;
    private SupplierBean supplier;
    private UserBean user;
    private int fsfType;
    private String avatar;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getMy_id() {
        return my_id;
    }

    public void setMy_id(int my_id) {
        this.my_id = my_id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public SupplierBean getSupplier() {
        return supplier;
    }

    public void setSupplier(SupplierBean supplier) {
        this.supplier = supplier;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getFsfType() {
        return fsfType;
    }

    public void setFsfType(int fsfType) {
        this.fsfType = fsfType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int getItemType() {
        return fsfType;
    }

    /** The seller side. */
    public static class SupplierBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /** The buyer side. */
    public static class UserBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
