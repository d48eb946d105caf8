/*
 * Contract the presenter uses to drive the filter screen: four methods each restyle one toggle,
 * and two end the screen, one of them after reporting positions.
 */
package com.ixnonix.dmca.service_catalog.service_filter;

import android.widget.TextView;

public interface ServiceFilterView {
    void selectOnline(boolean isSelected);
    void selectOffline(boolean isSelected);
    void selectCorporate(boolean isSelected);
    void selectIndividual(boolean isSelected);
    void dismissScreen();
    void applyFilterAndDismiss(int onlineStatus, int userTypes);
    void updateViewSelected(TextView view, int colorRes, int bgRes, int imgRes);

}
