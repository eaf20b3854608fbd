/*
 * Describes the single comment at the top of a reply page: its text, a relative-time label, the
 * posting city, the author and the viewer's own vote. City, user and zan are nested beans, and
 * each stays null until the parser fills it, so callers must check them before reading their
 * fields.
 */
package com.talrato.pcf.view.entity.market;

/** The comment that a reply page is about (App/Story/one_comment_with_reply, data.comment). */
public class ReplyEntity {

    private String content;
    /**
     * Held as a string; nothing here computes it from a timestamp.
     */
    private String time_before_txt;
    private CityBean city;
    private UserBean user;
    /** Null when the signed-in user has not voted. */
    private ZanBean zan;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime_before_txt() {
        return time_before_txt;
    }

    public void setTime_before_txt(String time_before_txt) {
        this.time_before_txt = time_before_txt;
    }

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * A null check here is the only way to detect "no vote". ZanBean has no "none" value, and its
     * int type defaults to 0.
     */
    public ZanBean getZan() {
        return zan;
    }

    public void setZan(ZanBean zan) {
        this.zan = zan;
    }

    /** Where the comment was posted from. */
    public static class CityBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** The author. */
    public static class UserBean {

        /**
         * This is a primitive, so a missing id reads as 0 rather than null.
         */
        private int id;
        private String show_avatar;
        private String show_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShow_avatar() {
            return show_avatar;
        }

        public void setShow_avatar(String show_avatar) {
            this.show_avatar = show_avatar;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }
    }
}
