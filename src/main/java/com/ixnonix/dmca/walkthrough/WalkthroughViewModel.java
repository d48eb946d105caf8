/*
 * Holds the walkthrough item list across configuration changes. The getter lazily creates an
 * empty, mutable list, so callers never get null, even after null is set.
 */
package com.ixnonix.dmca.walkthrough;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.WalkthroughItem;

import java.util.ArrayList;

public class WalkthroughViewModel extends ViewModel {

    private ArrayList<WalkthroughItem> listWalkthroughItems;

    public ArrayList<WalkthroughItem> getListWalkthroughItems() {
        if (listWalkthroughItems == null) {
            listWalkthroughItems = new ArrayList<>();
        }
        return listWalkthroughItems;
    }

    public void setListWalkthroughItems(ArrayList<WalkthroughItem> listWalkthroughItems) {
        this.listWalkthroughItems = listWalkthroughItems;
    }

}
