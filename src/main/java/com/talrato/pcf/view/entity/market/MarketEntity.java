/*
 * Holds one item of a market list, either a post or goods, in a lighter form than the detail bean:
 * ids, type and status, title, a short desc, price as text, three counters, images, city, author,
 * and the signed-in user's vote and collect markers. Its nested CityBean and UserBean are types of
 * their own. Unlike the detail bean, neither they nor this class is Serializable, so an instance
 * cannot be put into a Bundle with putSerializable. Every member is a plain getter or setter.
 */
package com.talrato.pcf.view.entity.market;

import java.util.List;

/** A post or goods item of a market list (App/Story/load and the other list APIs, data.list). */
public class MarketEntity {

    private int id;
    /**
     * user_id is held apart from user.id; nothing here keeps the two equal.
     */
    private int user_id;
    /** 2 for goods, any other value for a post. */
    private int type;
    /** 0 in review, 1 approved, 3 rejected. */
    private int status;
    private String title;
    /**
     * The short text exists only in the list bean; the detail bean keeps its body text in
     * ext.content instead.
     */
    private String desc;
    /**
     * Kept as text and not parsed here; it reads null if it was never set.
     */
    private String price;
    private int comment_num;
    private int zan_num;
    /**
     * want_num exists only here; the detail bean has no such counter.
     */
    private int want_num;
    /**
     * Uses the same ImgListBean type as the detail bean, so an image list can be handed between
     * the two without conversion.
     */
    private List<ImgListBean> img_list;
    private CityBean city;
    private UserBean user;
    /** Null when the signed-in user has not voted. */
    private ZanBean zan;
    /** Null when not collected. */
    private CollectBean collect;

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

    public int getType() {
        return type;
    }

    /**
     * The value is not checked, so any int is stored, and by the field's rule any value other than
     * 2 counts as a post.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The value is not checked, so values other than 0, 1 and 3 are stored as given.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    public int getWant_num() {
        return want_num;
    }

    public void setWant_num(int want_num) {
        this.want_num = want_num;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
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

    public ZanBean getZan() {
        return zan;
    }

    /**
     * zan_num is not touched here, so a caller that toggles the vote adjusts the count separately.
     */
    public void setZan(ZanBean zan) {
        this.zan = zan;
    }

    public CollectBean getCollect() {
        return collect;
    }

    public void setCollect(CollectBean collect) {
        this.collect = collect;
    }

    /** Where the item was posted from. */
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
         * The author's id, expected to match the outer user_id, though nothing here enforces that.
         */
        private int id;
        private String show_avatar;
        private String show_name;
        /** Null when not followed. */
        private FollowBean follow;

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

        public FollowBean getFollow() {
            return follow;
        }

        public void setFollow(FollowBean follow) {
            this.follow = follow;
        }
    }
}
