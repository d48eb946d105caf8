/*
 * The one callback through which a page presenter fills the description and image.
 */
package com.ixnonix.dmca.walkthrough.item;

import com.ixnonix.dmca.common.base.BaseView;

public interface WalkthroughItemView extends BaseView {
    void updateUI(String description, int imgId);
}
