/*
 * Contract for the slider screen's single presenter-facing action: building the pager from the
 * held license.
 */
package com.ixnonix.dmca.license_veiwer.license_image_preview.slider;

import com.ixnonix.dmca.common.base.BaseView;

public interface ViewImageSlider extends BaseView {
    void setUpImageViewPager();
}
