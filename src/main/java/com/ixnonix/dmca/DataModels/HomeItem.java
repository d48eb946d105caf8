package com.ixnonix.dmca.DataModels;

/**
 * One home tile: a title and image, the type that picks the screen it opens (7 = enquiry), and the
 * page an enquiry tile opens.
 */
public class HomeItem {
    private String title;
    private String url;
    private int imgId;
    private int type;

    public HomeItem(String title, int imgId, int type) {
        this.title = title;
        this.imgId = imgId;
        this.type = type;
    }

    public HomeItem(String title, String url, int imgId, int type) {
        this(title, imgId, type);
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getImgId() {
        return imgId;
    }

    public int getType() {
        return type;
    }
}
