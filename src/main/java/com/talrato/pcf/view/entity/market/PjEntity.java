/*
 * Carries one user review for a list row: the reviewer's name and avatar in a nested bean, the
 * review text, a time string and any attached images. Every value is stored as received, and
 * nothing here parses the time or checks the image list.
 */
package com.talrato.pcf.view.entity.market;

import java.util.List;

/** A review of a user (App/Story/user_comment, data.list). */
public class PjEntity {

    private UserBean user;
    private String content;
    /**
     * Kept as the server's string; no parsing or formatting happens here.
     */
    private String time;
    /**
     * Null when not set, so callers must handle both null and an empty list before showing images.
     */
    private List<ImgListBean> img_list;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    /** The reviewer. */
    public static class UserBean {

        private String name;
        private String show_avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShow_avatar() {
            return show_avatar;
        }

        public void setShow_avatar(String show_avatar) {
            this.show_avatar = show_avatar;
        }
    }
}
