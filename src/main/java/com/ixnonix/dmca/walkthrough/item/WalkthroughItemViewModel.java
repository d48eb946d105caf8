/*
 * Holds one text and one image id with getters and setters; they survive configuration changes
 * together with the owning screen.
 */
package com.ixnonix.dmca.walkthrough.item;

import androidx.lifecycle.ViewModel;

/**
 * Keeps one walkthrough page's description and image across configuration changes.
 */
public class WalkthroughItemViewModel extends ViewModel {

    private String description;
    /**
     * Stays 0 until setImgId is called.
     */
    private int imgId;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
