package com.talrato.pcf.view.entity.mine;

/**
 * A favourite (App/User/myFavorite, data.list) or a download (App/User/download, data.list) of a
 * picture. images_id is the picture id of a favourite, id that of a download.
 */
public class LoveEntity {

    private String id;
    private String images_id;
    private String title;
    private String thumbnail;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages_id() {
        return images_id;
    }

    public void setImages_id(String images_id) {
        this.images_id = images_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
