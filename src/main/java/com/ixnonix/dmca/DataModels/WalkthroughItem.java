/*
 * Holds one walkthrough page's text and image id. Both are set at construction and only read
 * afterwards.
 */
package com.ixnonix.dmca.DataModels;

/**
 * One walkthrough page: its text and image.
 */
public class WalkthroughItem {
    private String description;
    private int imgId;

    public WalkthroughItem(String description, int imgId) {
        this.description = description;
        this.imgId = imgId;
    }

    public String getDescription() {
        return description;
    }

    public int getImgId() {
        return imgId;
    }
}
