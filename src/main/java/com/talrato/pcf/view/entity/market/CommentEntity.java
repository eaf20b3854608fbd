/*
 * One bean serves both a top-level comment and a reply, so the type alone does not tell which list
 * an instance came from. A comment carries its author, city, reply count, latest reply and the
 * signed-in user's vote. ReplyBean declares a slimmer author type of its own that holds only a
 * display name. Nested objects read null and ints read 0 until they are set.
 */
package com.talrato.pcf.view.entity.market;

/**
 * A comment (App/Story/store_comment_list, data.commentList) or a reply to one
 * (App/Story/one_comment_with_reply, data.replyList).
 */
public class CommentEntity {

    private int id;
    /**
     * user_id is held apart from user.id; nothing here keeps the two equal.
     */
    private int user_id;
    private String content;
    /**
     * Relative time text as given; it is not computed here.
     */
    private String time_before_txt;
    /** Number of replies. */
    private int comment_num;
    /**
     * Null until set, and getCity does no null check.
     */
    private CityBean city;
    private UserBean user;
    /** The latest reply; null when there is none. */
    private ReplyBean reply;
    /** Null when the signed-in user has not voted. */
    private ZanBean zan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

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

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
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

    public ReplyBean getReply() {
        return reply;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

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
         * This author type has an id and an avatar. ReplyBean.UserBean shares the simple name but
         * holds only show_name, so the two types are not interchangeable.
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

    /** A reply shown under the comment. */
    public static class ReplyBean {

        private String content;
        /**
         * Inside ReplyBean the name UserBean resolves to the nested ReplyBean.UserBean below,
         * which shadows the outer CommentEntity.UserBean, so this field has the slimmer type.
         */
        private UserBean user;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /** The replier. */
        public static class UserBean {

            /**
             * Only a display name is kept for the replier, with no id or avatar.
             */
            private String show_name;

            public String getShow_name() {
                return show_name;
            }

            public void setShow_name(String show_name) {
                this.show_name = show_name;
            }
        }
    }
}
