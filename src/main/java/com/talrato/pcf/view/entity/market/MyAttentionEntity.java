/*
 * Holds one followed user with their city, follow marker and latest post. The latest post is a
 * slim form of a market item with its id, title, images and vote and collect markers, and it
 * reuses the shared ImgListBean, ZanBean and CollectBean types. Nested beans are null until set,
 * so getStory_last returns null for an instance built without a post.
 */
package com.talrato.pcf.view.entity.market;

import java.util.List;

/** A followed user (App/StoryUser/loadMyAttention, data.list) with their latest post. */
public class MyAttentionEntity {

    private int id;
    /**
     * Named name here, not show_name as in the other author beans, with getName and setName to
     * match.
     */
    private String name;
    /**
     * The avatar is held as given; no URL is built here.
     */
    private String show_avatar;
    private CityBean city;
    /** Null when not followed. */
    private FollowBean follow;
    /**
     * Null until set, so it needs a null check before the post fields are read.
     */
    private StoryLastBean story_last;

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

    public String getShow_avatar() {
        return show_avatar;
    }

    public void setShow_avatar(String show_avatar) {
        this.show_avatar = show_avatar;
    }

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public FollowBean getFollow() {
        return follow;
    }

    public void setFollow(FollowBean follow) {
        this.follow = follow;
    }

    public StoryLastBean getStory_last() {
        return story_last;
    }

    public void setStory_last(StoryLastBean story_last) {
        this.story_last = story_last;
    }

    /** Where the user is. */
    public static class CityBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** The user's latest post. */
    public static class StoryLastBean {

        /**
         * The post's own id, separate from the outer user id.
         */
        private int id;
        private String title;
        /**
         * Shares ImgListBean with the market beans, so the same image handling applies.
         */
        private List<ImgListBean> img_list;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }

        public void setImg_list(List<ImgListBean> img_list) {
            this.img_list = img_list;
        }

        public ZanBean getZan() {
            return zan;
        }

        public void setZan(ZanBean zan) {
            this.zan = zan;
        }

        public CollectBean getCollect() {
            return collect;
        }

        /**
         * Only the marker's presence is read, so passing null clears the collected state.
         */
        public void setCollect(CollectBean collect) {
            this.collect = collect;
        }
    }
}
