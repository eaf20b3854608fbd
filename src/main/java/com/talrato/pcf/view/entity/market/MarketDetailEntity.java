/*
 * Holds the full detail of one post or goods item: ids, status, text fields, price and stock,
 * counters, the signed-in user's vote and collect markers, images, voters, city, body text,
 * author, and an uploaded video with its cover. Every nested class declared here implements
 * Serializable so the object graph can be serialized as a whole. ZanListBean is also Parcelable
 * and writes its voter by hand, with a presence byte. Apart from that Parcel code, every member is
 * a plain getter or setter.
 */
package com.talrato.pcf.view.entity.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post or goods detail (App/Story/detail, data.detail). It is put into a Bundle with
 * putSerializable, so it and every nested bean are Serializable.
 */
public class MarketDetailEntity implements Serializable {

    private int id;
    /** Category id, matched against MenuEntity.id. */
    private int cid;
    /**
     * user_id is held apart from user.id; nothing here keeps the two equal.
     */
    private int user_id;
    /** 2 for goods. */
    private int type;
    /** 0 in review, 1 approved, 3 rejected; status_txt is the text shown. */
    private int status;
    /**
     * Set independently of status, so changing status does not change this text.
     */
    private String status_txt;
    private String title;
    /** Decimal text, parsed with Double.parseDouble. */
    private String price;
    /** Stock; below 1 means sold out. */
    private int num;
    /**
     * size, shape and spec are free text and are not parsed here.
     */
    private String size;
    private String shape;
    private String spec;
    private int look_num;
    private int share_num;
    private int comment_num;
    /**
     * setZan never changes zan_num and setCollect never changes collect_num, so a caller that
     * toggles either marker updates the matching count itself.
     */
    private int zan_num;
    private int collect_num;
    /** Null when the signed-in user has not voted. */
    private ZanBean zan;
    /** Null when not collected. */
    private CollectBean collect;
    /**
     * Typed as List rather than ArrayList. Because it is serialized with the rest of the object,
     * the list assigned has to be Serializable itself, or serialization throws
     * NotSerializableException.
     */
    private List<ImgListBean> img_list;
    /** An ArrayList because it is passed to putParcelableArrayList. */
    private ArrayList<ZanListBean> zan_list;
    private CityBean city;
    private ExtBean ext;
    private UserBean user;
    /**
     * video and video_cover share the VideoBean type, and only the field tells which one is the
     * cover.
     */
    private VideoBean video;
    private VideoBean video_cover;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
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

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores the text unchecked. A null makes Double.parseDouble throw NullPointerException and
     * non-numeric text makes it throw NumberFormatException; for example "12.50" parses to 12.5.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    /**
     * No range check is made: 0 or a negative stock is stored, and since 0 is below 1 it reads as
     * sold out.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getLook_num() {
        return look_num;
    }

    public void setLook_num(int look_num) {
        this.look_num = look_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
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

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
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

    public void setCollect(CollectBean collect) {
        this.collect = collect;
    }

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public void setImg_list(List<ImgListBean> img_list) {
        this.img_list = img_list;
    }

    public ArrayList<ZanListBean> getZan_list() {
        return zan_list;
    }

    /**
     * Requires an ArrayList, so a List obtained elsewhere is copied into one before it is set.
     */
    public void setZan_list(ArrayList<ZanListBean> zan_list) {
        this.zan_list = zan_list;
    }

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public VideoBean getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(VideoBean video_cover) {
        this.video_cover = video_cover;
    }

    /** Where the item was posted from. */
    public static class CityBean implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** Body text and posting time. */
    public static class ExtBean implements Serializable {

        private String content;
        private String time;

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
    }

    /** The author. */
    public static class UserBean implements Serializable {

        /**
         * This author type carries follow; ZanListBean.UserBean shares the simple name but is a
         * different type with no follow field.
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

    /** An uploaded file: the goods video or its cover image. */
    public static class VideoBean implements Serializable {

        /**
         * The uploaded file's id, kept apart from its URL.
         */
        private int id;
        private String full_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFull_url() {
            return full_url;
        }

        public void setFull_url(String full_url) {
            this.full_url = full_url;
        }
    }

    /** A user who voted up the item. */
    public static class ZanListBean implements Parcelable, Serializable {

        /**
         * Written and read as its own int before the voter; it is not taken from user.getId().
         */
        private int user_id;
        private UserBean user;

        public ZanListBean() {
        }

        /**
         * Reads in the same order writeToParcel writes: user_id, a flag byte, then the voter's id,
         * avatar and name only when the flag is not 0. With flag 0, user stays null. A change made
         * to one side and not the other misaligns the stream.
         */
        protected ZanListBean(Parcel in) {
            user_id = in.readInt();
            if (in.readByte() != 0) {
                // The voter is rebuilt field by field because this UserBean, the nested
                // ZanListBean.UserBean, is not Parcelable.
                user = new UserBean();
                user.setId(in.readInt());
                user.setShow_avatar(in.readString());
                user.setShow_name(in.readString());
            }
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Android finds this static field by the name CREATOR when it rebuilds ZanListBean
         * objects, including those in a list from putParcelableArrayList.
         */
        public static final Creator<ZanListBean> CREATOR = new Creator<ZanListBean>() {
            @Override
            public ZanListBean createFromParcel(Parcel in) {
                return new ZanListBean(in);
            }

            @Override
            public ZanListBean[] newArray(int size) {
                return new ZanListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // user_id goes first to match the read order in the Parcel constructor.
            dest.writeInt(user_id);
            // A flag byte tells whether user is present.
            dest.writeByte((byte) (user != null ? 1 : 0));
            // Parcel.writeString and readString both accept null, so a null avatar or name comes
            // back as null.
            if (user != null) {
                dest.writeInt(user.getId());
                dest.writeString(user.getShow_avatar());
                dest.writeString(user.getShow_name());
            }
        }

        /** The voter. */
        public static class UserBean implements Serializable {

            /**
             * The Parcel code reads and writes these three fields directly, so a field added here
             * is lost across a Parcel unless both ZanListBean methods handle it.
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
}
