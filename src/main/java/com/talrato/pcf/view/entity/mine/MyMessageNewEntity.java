/*
 * Models one row of the chat list: the product the chat is about, the unread count, the last
 * update time, the latest message and both parties. The supplier and user beans give the seller's
 * and buyer's names and avatars. The latest message records its kind, its content and the ids of
 * both sides. The nested beans may be null, and every int defaults to 0 when its key is missing.
 */
package com.talrato.pcf.view.entity.mine;

/** A chat conversation (App/ShopChat/chat_list, data.list). */
public class MyMessageNewEntity {

    private int product_id;
    /**
     * This is 0 when absent, so a missing count and "no unread messages" look the same.
     */
    private int unread_count;
    /** Seconds since the epoch. */
    private int update_time;
    /** Null when the conversation has no message. */
    private LastContentBean last_content;
    private SupplierBean supplier;
    private UserBean user;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    /**
     * Widen before converting to milliseconds: update_time * 1000L is correct. In int arithmetic,
     * 1,700,000,000 * 1000 passes 2,147,483,647 and wraps to a wrong value.
     */
    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    /**
     * Null-check this first, because calling getType or getContent on a missing message throws
     * NullPointerException.
     */
    public LastContentBean getLast_content() {
        return last_content;
    }

    public void setLast_content(LastContentBean last_content) {
        this.last_content = last_content;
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

    /** The latest message. */
    public static class LastContentBean {

        /** 0 text, 1 image, 4 video. */
        private int type;
        private String content;
        private int supplier_uid;
        private int user_id;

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

        public int getSupplier_uid() {
            return supplier_uid;
        }

        public void setSupplier_uid(int supplier_uid) {
            this.supplier_uid = supplier_uid;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /** The seller side. */
    public static class SupplierBean {

        private String name;
        private String avatar;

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
    }

    /** The buyer side. */
    public static class UserBean {

        /**
         * Only the buyer side carries an id; the seller bean holds just a name and an avatar.
         */
        private int id;
        private String name;
        private String avatar;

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
    }
}
