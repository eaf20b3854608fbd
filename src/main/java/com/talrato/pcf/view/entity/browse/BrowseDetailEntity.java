/*
 * Holds everything about one picture: its text, file details as strings, three counters, a like
 * flag, neighbour ids for moving to the previous or next picture, tags and related pictures. It
 * has no logic; every value passes unchanged through a getter and a setter. Fields that are not
 * set keep Java defaults: null for strings and lists, 0 for ints. A zero neighbour id therefore
 * also results when the server leaves the field out.
 */
package com.talrato.pcf.view.entity.browse;

import java.util.List;

/** Picture detail (App/Index/antiqueDetails, data). */
public class BrowseDetailEntity {

    private String title;
    private String date;
    private String description;
    /** Image URL, also the only entry of the zoom view. */
    private String preview;
    /**
     * extension, categories_name, resolution and size are kept as plain strings; nothing here
     * parses them.
     */
    private String extension;
    private String categories_name;
    private String resolution;
    private String size;
    /**
     * The three counters are ints and read as 0 when not set.
     */
    private int browseCount;
    private int likeCount;
    private int downloadCount;
    /** 1 when the user has liked it. */
    private int is_like;
    /** 0 when there is no previous picture. */
    private int pre_id;
    /** 0 when there is no next picture. */
    private int next_id;
    /**
     * tags and similarPic are null, not empty, until set, so check for null before iterating.
     */
    private List<String> tags;
    private List<SimilarPicBean> similarPic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getCategories_name() {
        return categories_name;
    }

    public void setCategories_name(String categories_name) {
        this.categories_name = categories_name;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * Changes only this object; nothing here sends the like to the server.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getPre_id() {
        return pre_id;
    }

    public void setPre_id(int pre_id) {
        this.pre_id = pre_id;
    }

    public int getNext_id() {
        return next_id;
    }

    public void setNext_id(int next_id) {
        this.next_id = next_id;
    }

    /**
     * Returns the stored list itself, so any change the caller makes also changes this entity.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<SimilarPicBean> getSimilarPic() {
        return similarPic;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * here.
     */
    public void setSimilarPic(List<SimilarPicBean> similarPic) {
        this.similarPic = similarPic;
    }

    /** A related picture listed under the detail. */
    public static class SimilarPicBean {

        /**
         * A related picture carries only a thumbnail, a title and a date; it has no id of its own.
         */
        private String thumbnail;
        private String title;
        private String date;

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
