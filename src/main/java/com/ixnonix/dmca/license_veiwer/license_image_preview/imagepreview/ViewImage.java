/*
 * Contract that lets PresenterImage hand the fragment a Uri to show, or null when there is none.
 */
package com.ixnonix.dmca.license_veiwer.license_image_preview.imagepreview;

import android.net.Uri;

import com.ixnonix.dmca.common.base.BaseView;

public interface ViewImage extends BaseView {
    void displayImage(Uri uri);
}
