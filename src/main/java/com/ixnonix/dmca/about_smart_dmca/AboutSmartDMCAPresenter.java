package com.ixnonix.dmca.about_smart_dmca;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

/**
 * A Presenter for the AboutSmartDMCA Screen
 * Used to get the Version Name from the {@link PackageManager}
 * Uses a {@link AboutSmartDMCAView} interface to handle UI Update calls in the View.
 *
 */
class AboutSmartDMCAPresenter extends BasePresenter {

    private AboutSmartDMCAView smartDMCAView;
    private Context context;

    AboutSmartDMCAPresenter(Context context, AboutSmartDMCAView smartDMCAView) {
        this.context = context;
        this.smartDMCAView = smartDMCAView;
    }

    /**
     * Get Data you need from the {@link PackageManager} and use
     * {@link AboutSmartDMCAView#updateUI(String)} method to update the UI.
     */
    void loadData() {

        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = context.getString(R.string.version_prefix) + info.versionName;
            smartDMCAView.updateUI(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
