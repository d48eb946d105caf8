/*
 * Copies a page's description and image id into a fragment-scoped view model, then pushes them to
 * WalkthroughItemView on loadData.
 */
package com.ixnonix.dmca.walkthrough.item;

import android.content.Context;
import android.text.TextUtils;

import com.ixnonix.dmca.common.base.BasePresenter;

public class WalkthroughItemPresenter extends BasePresenter {

    private Context context;

    private WalkthroughItemView view;

    private WalkthroughItemViewModel viewModel;

    public WalkthroughItemPresenter(Context context, WalkthroughItemView walkthroughItemView, WalkthroughItemViewModel walkthroughItemViewModel,
                                    String description, int imgId) {

        this.context = context;
        view = walkthroughItemView;
        viewModel = walkthroughItemViewModel;

        // The given values overwrite anything the view model held, so a retained view model never
        // shows stale values.
        setDescription(description);
        setImgId(imgId);
    }

    public String getDescription() {
        return viewModel.getDescription();
    }

    public int getImgId() {
        return viewModel.getImgId();
    }

    public void setDescription(String description) {
        this.viewModel.setDescription(description);
    }

    public void setImgId(int imgId) {
        this.viewModel.setImgId(imgId);
    }

    public void loadData() {
        // TextUtils.isEmpty also accepts null, so a null description reaches the view as an empty
        // string.
        if (!TextUtils.isEmpty(getDescription()))
            view.updateUI(getDescription(), getImgId());
        else
            view.updateUI("", getImgId());

    }


}
