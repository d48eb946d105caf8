package com.ixnonix.dmca.DataModels;

/**
 * One row of the More menu; type is the row's position, which picks the action.
 */
public class MoreMenuItem {
    private String title;
    private int imgId;
    private int type;

    public MoreMenuItem(String title, int imgId, int type) {
        this.title = title;
        this.imgId = imgId;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getImgId() {
        return imgId;
    }

    public int getType() {
        return type;
    }
}
