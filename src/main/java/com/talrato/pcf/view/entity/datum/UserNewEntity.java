/*
 * Holds the data of a user's public page in three nested beans: the profile shown, the signed-in
 * user, and the counts on the page tabs. Each bean is a plain holder with a getter and a setter
 * per field and no other logic, so nothing here checks values or ties the parts together. A part
 * never set reads back as null, and an int never set reads back as 0.
 */
package com.talrato.pcf.view.entity.datum;

/** A user's public page (App/Story/user, data). */
public class UserNewEntity {

    /**
     * Null until setInfo is called, and getInfo does no null check, so a caller reading the
     * profile fields checks it first.
     */
    private InfoBean info;
    /**
     * The underscore form of the name is repeated in getLogin_user and setLogin_user, so a rename
     * has to touch all three.
     */
    private LoginUserBean login_user;
    /**
     * Every count is a plain int, so a count that was never set cannot be told apart from a real
     * zero.
     */
    private MenuCountBean menu_count;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public LoginUserBean getLogin_user() {
        return login_user;
    }

    public void setLogin_user(LoginUserBean login_user) {
        this.login_user = login_user;
    }

    public MenuCountBean getMenu_count() {
        return menu_count;
    }

    public void setMenu_count(MenuCountBean menu_count) {
        this.menu_count = menu_count;
    }

    /** The profile shown. */
    public static class InfoBean {

        private int uid;
        private String username;
        private String avatar;
        private String user_background;
        /**
         * Kept as ready-made text; no time value is parsed or formatted here.
         */
        private String app_last_time_str;
        private String bio;
        /** "yes" for a member. */
        private String is_vip;
        /** 1 when the real name is verified. */
        private int is_real;
        /** 0 when the signed-in user does not follow this user. */
        private int is_follow;
        /**
         * follow and fans are counts; the signed-in user's follow state is held in is_follow, not
         * in follow.
         */
        private int follow;
        private int fans;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_background() {
            return user_background;
        }

        public void setUser_background(String user_background) {
            this.user_background = user_background;
        }

        public String getApp_last_time_str() {
            return app_last_time_str;
        }

        public void setApp_last_time_str(String app_last_time_str) {
            this.app_last_time_str = app_last_time_str;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public String getIs_vip() {
            return is_vip;
        }

        /**
         * Stores the raw string as given; null or any text other than "yes" is kept as is, and
         * nothing here turns it into a boolean.
         */
        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_real() {
            return is_real;
        }

        public void setIs_real(int is_real) {
            this.is_real = is_real;
        }

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * No range check is made, so any int is stored and only 0 has a stated meaning.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }
    }

    /** The signed-in user; its uid equals info.uid on one's own page. */
    public static class LoginUserBean {

        /**
         * Stays 0 if never set, so a page built without this part holds no real uid to compare
         * against.
         */
        private int uid;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /** Counts shown on the page tabs. */
    public static class MenuCountBean {

        /**
         * product_count, product_count_sale and product_count_sold_out are set independently;
         * nothing here keeps the last two adding up to the first.
         */
        private int product_count;
        private int product_count_sale;
        private int product_count_sold_out;
        private int story_count;
        private int comment_count;

        public int getProduct_count() {
            return product_count;
        }

        public void setProduct_count(int product_count) {
            this.product_count = product_count;
        }

        public int getProduct_count_sale() {
            return product_count_sale;
        }

        public void setProduct_count_sale(int product_count_sale) {
            this.product_count_sale = product_count_sale;
        }

        public int getProduct_count_sold_out() {
            return product_count_sold_out;
        }

        public void setProduct_count_sold_out(int product_count_sold_out) {
            this.product_count_sold_out = product_count_sold_out;
        }

        public int getStory_count() {
            return story_count;
        }

        public void setStory_count(int story_count) {
            this.story_count = story_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }
    }
}
