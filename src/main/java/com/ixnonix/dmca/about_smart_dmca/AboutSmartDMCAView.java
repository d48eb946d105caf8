package com.ixnonix.dmca.about_smart_dmca;

import com.ixnonix.dmca.common.base.BaseView;

/**
 * Interface implemented between the {@link AboutSmartDMCAFragment} and
 * the {@link AboutSmartDMCAPresenter} to update the UI.
 *
 */

public interface AboutSmartDMCAView extends BaseView{

    /**
     * Update the {@link AboutSmartDMCAFragment} with the new information.
     * @param version The latest Value of the version name.
     */
    void updateUI(String version);
}
