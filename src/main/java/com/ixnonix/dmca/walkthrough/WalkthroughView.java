/*
 * Callbacks the walkthrough presenter uses to fill the pager, move to a page, swap Next for Done
 * and close.
 */
package com.ixnonix.dmca.walkthrough;

import com.ixnonix.dmca.DataModels.WalkthroughItem;
import com.ixnonix.dmca.common.base.BaseView;

import java.util.ArrayList;

public interface WalkthroughView extends BaseView {

    void updateUI(ArrayList<WalkthroughItem> listHints);

    void swipeToItem(int currentItemPosition);

    void notifyEndOfPager(boolean lastPage);

    void dismissScreen();

}
