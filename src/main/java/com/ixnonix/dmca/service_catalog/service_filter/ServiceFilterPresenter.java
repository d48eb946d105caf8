/*
 * Keeps the four filter flags in a ServiceFilterViewModel and translates between them and two
 * integer positions. initFilterStatus expands the incoming positions into flags once per
 * ViewModel, each toggle flips one flag and restyles its button, and applyFilter collapses the
 * flags back into positions for the view. Position 0 turns both options on, 1 only the first and 2
 * only the second, while -1 or any other value leaves the flags untouched. The getters and setters
 * all delegate to the ViewModel, which holds the state.
 */
package com.ixnonix.dmca.service_catalog.service_filter;

import android.content.Context;

import com.ixnonix.dmca.common.base.BasePresenter;

public class ServiceFilterPresenter extends BasePresenter {
    private ServiceFilterView filterView;
    private Context context;
    private ServiceFilterViewModel viewModel;

    ServiceFilterPresenter(Context context, ServiceFilterView view, ServiceFilterViewModel viewModel, int onlineStatusPosition, int userTypePosition) {
        this.context = context;
        this.filterView = view;
        this.viewModel = viewModel;
        // a retained ViewModel already holds the user's toggles; only a new one takes the positions
        if (!viewModel.isInitialized()) {
            viewModel.setInitialized(true);
            initFilterStatus(onlineStatusPosition, userTypePosition);
        }
    }

    /**
     * Example: onlineStatusPosition 2 with userTypePosition -1 gives online false and offline
     * true, and leaves individual and corporate at their false defaults.
     */
    private void initFilterStatus(int onlineStatusPosition, int userTypePosition) {
        if (onlineStatusPosition==0){
            setAvailableOnline(true);
            setAvailableOffline(true);
        }
        else if (onlineStatusPosition==1) {
            setAvailableOnline(true);
            setAvailableOffline(false);
        }else if (onlineStatusPosition==2) {
            setAvailableOnline(false);
            setAvailableOffline(true);
        }

        if (userTypePosition==0){
            setIndividual(true);
            setCorporate(true);
        }else if (userTypePosition==1){
            setIndividual(true);
            setCorporate(false);
        }else if (userTypePosition==2){
            setIndividual(false);
            setCorporate(true);
        }
    }

    /**
     * Flips the flag first, then reads it back, so the button shows the stored state.
     */
    void toggleAvailableOnline() {
        setAvailableOnline(!isAvailableOnline());
        filterView.selectOnline(isAvailableOnline());
    }

    void toggleAvailableOffline() {
        setAvailableOffline(!isAvailableOffline());
        filterView.selectOffline(isAvailableOffline());
    }

    void toggleIndividual() {
        setIndividual(!isIndividual());
        filterView.selectIndividual(isIndividual());
    }

    void toggleCorporate() {
        setCorporate(!isCorporate());
        filterView.selectCorporate(isCorporate());
    }

    void applyFilter() {
        // Example: online true with offline false gives 1, both true gives 0, and both false gives
        // -1. Because -1 is what initFilterStatus treats as no choice, reopening with that result
        // starts with everything off.
        int onlineStatus = -1;
        if (isAvailableOnline() && !isAvailableOffline())
            onlineStatus = 1;
        else if (!isAvailableOnline() && isAvailableOffline())
            onlineStatus = 2;
        else if (!isAvailableOnline() && !isAvailableOffline())
            onlineStatus = -1;
        else
            onlineStatus = 0;

        // Uses the same mapping for user types, with individual as the first option and corporate
        // as the second. One branch always overwrites the initial -1.
        int userType = -1;
        if (isIndividual() && !isCorporate())
           userType = 1;
        else if (!isIndividual() && !isCorporate())
            userType = -1;
        else if (!isIndividual() && isCorporate())
            userType = 2;
        else
            userType = 0;
        // The view reports to the host and then dismisses.
        filterView.applyFilterAndDismiss(onlineStatus,userType);
    }

    public boolean isAvailableOffline() {
        return viewModel.isAvailableOffline();
    }

    public boolean isAvailableOnline() {
        return viewModel.isAvailableOnline();
    }
    public boolean isCorporate() {
        return viewModel.isCorporate();
    }

    public boolean isIndividual() {
        return viewModel.isIndividual();
    }

    public void setAvailableOffline(boolean availableOffline) {
        viewModel.setAvailableOffline(availableOffline);
    }

    public void setAvailableOnline(boolean availableOnline) {
        viewModel.setAvailableOnline(availableOnline);
    }

    public void setCorporate(boolean corporate) {
        viewModel.setCorporate(corporate);
    }

    public void setIndividual(boolean individual) {
        viewModel.setIndividual(individual);
    }

    /**
     * Reads all four flags and restyles each button, which restores the look after the view is
     * recreated.
     */
    public void loadData(){
        filterView.selectOnline(isAvailableOnline());
        filterView.selectOffline(isAvailableOffline());
        filterView.selectIndividual(isIndividual());
        filterView.selectCorporate(isCorporate());
    }
}
