/*
 * Holds the license and starting page for the slider activity. The activity writes both in
 * onCreate, then reads them back when it builds the pager. No other logic runs here.
 */
package com.ixnonix.dmca.license_veiwer.license_image_preview.slider;

import android.content.Context;

import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.common.base.BasePresenter;

class PresenterImageSlider extends BasePresenter {

    private Context context;
    private ViewImageSlider viewImageSlider;
    private ItemLicense itemLicense;
    /**
     * Stays 0 when the activity never sets it, such as when there is no Intent; the activity
     * passes -1 when the extra is absent.
     */
    private int selectedPosition;

    public PresenterImageSlider(Context context, ViewImageSlider viewImageSlider) {
        this.context=context;
        this.viewImageSlider = viewImageSlider;
    }

    public ItemLicense getItemLicense() {
        return itemLicense;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setItemLicense(ItemLicense itemLicense) {
        // Set from the Intent's parcelable extra; may be null when the extra is missing.
        this.itemLicense = itemLicense;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
