/*
 * Supplies the walkthrough items and paging rules to WalkthroughView and keeps the list in
 * WalkthroughViewModel. loadData fills the list once from two parallel resource arrays. The paging
 * methods step forward toward the last index in English and backward toward 0 otherwise.
 */
package com.ixnonix.dmca.walkthrough;

import android.content.Context;
import android.content.res.TypedArray;

import com.ixnonix.dmca.DataModels.WalkthroughItem;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

import java.util.ArrayList;

public class WalkthroughPresenter extends BasePresenter {

    private Context context;

    private WalkthroughView walkthroughView;

    private WalkthroughViewModel viewModel;

    public WalkthroughPresenter(Context context, WalkthroughView walkthroughView, WalkthroughViewModel viewModel) {
        this.context = context;
        this.walkthroughView = walkthroughView;
        this.viewModel = viewModel;

        // Marks the tutorial as shown as soon as the presenter is built, before the user finishes
        // or skips.
        SharedPreferenceHelper.addBoolean(context,
                "tutorial_shown", true);
    }

    void updateEndOfPagerState(int position) {
        boolean endOfPager;

        // With 4 items, English ends at position 3 and any other language at position 0.
        endOfPager = LocaleHelper.isEnglishLanguage(context) ?
                position == getListWalkthroughItems().size() - 1 :
                position == 0;

        walkthroughView.notifyEndOfPager(endOfPager);
    }

    void goToNextItem(int currentItemPosition) {
        int itemPosition = 0;

        // Moves one page but never past the end: English with 4 items goes 1 to 2 and stays at 3;
        // otherwise 2 goes to 1 and 0 stays at 0.
        if (LocaleHelper.isEnglishLanguage(context)) {
            itemPosition = currentItemPosition == getListWalkthroughItems().size() - 1 ?
                    currentItemPosition : currentItemPosition + 1;
        } else {
            itemPosition = currentItemPosition - 1 >= 0 ?
                    currentItemPosition - 1 : currentItemPosition;
        }

        walkthroughView.swipeToItem(itemPosition);
        // Called directly because staying on the same page fires no onPageSelected, and the
        // buttons still need updating.
        updateEndOfPagerState(itemPosition);
    }

    public ArrayList<WalkthroughItem> getListWalkthroughItems() {
        return viewModel.getListWalkthroughItems();
    }

    void loadData() {
        // Builds the list only when it is empty, so a list the view model kept across a
        // configuration change is not duplicated.
        if (getListWalkthroughItems().isEmpty()) {
            TypedArray arrayImgId = context.getResources().obtainTypedArray(R.array.help_screens_imgs);
            String[] arrayDesc = context.getResources().getStringArray(R.array.help_screens_description);

            for (int i = 0; i < arrayImgId.length(); i++) {
                // Skips entries with no resource id, dropping the description at the same index as
                // well.
                if (arrayImgId.getResourceId(i, -1) != -1) {
                    getListWalkthroughItems().add(new WalkthroughItem(arrayDesc[i], arrayImgId.getResourceId(i, -1)));
                }
            }
            arrayImgId.recycle();
        }

        walkthroughView.updateUI(getListWalkthroughItems());
    }

    public void setListWalkthroughItems(ArrayList<WalkthroughItem> listWalkthroughItems) {
        viewModel.setListWalkthroughItems(listWalkthroughItems);
    }
}
