/*
 * Shows one walkthrough page: a description and its image. newInstance stores both in the
 * arguments and onCreateView binds the views. onActivityCreated builds a presenter from the
 * arguments, and its loadData calls back updateUI.
 */
package com.ixnonix.dmca.walkthrough.item;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.ixnonix.dmca.DataModels.WalkthroughItem;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;

public class WalkthroughItemFragment extends BaseFragment implements WalkthroughItemView {

    /**
     * Assigned in onActivityCreated before loadData, and used by updateUI to resolve the image.
     */
    private Context context;

    private TextView txtDescription;

    private ImageView imgHelp;

    private WalkthroughItemPresenter presenter;

    /**
     * The data goes in the arguments, not fields, so a fragment the system recreates still has it.
     */
    public static WalkthroughItemFragment newInstance(WalkthroughItem walkthroughItem) {
        Bundle args = new Bundle();
        WalkthroughItemFragment fragment = new WalkthroughItemFragment();
        args.putInt("image_id", walkthroughItem.getImgId());
        args.putString("description", walkthroughItem.getDescription());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.walkthrough_item_fragment, container, false);

        initializeViews(view);
        setListeners();

        return view;
    }

    protected void initializeViews(View view) {
        txtDescription = view.findViewById(R.id.txtDescription);
        imgHelp = view.findViewById(R.id.imgHelp);
    }

    protected void setListeners() {

    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void updateUI(String description, int imgId) {
        txtDescription.setText(description);

        // imgId must be a drawable resource id.
        imgHelp.setImageDrawable(ContextCompat.getDrawable(context, imgId));

        // The description also serves as the image's accessibility text.
        imgHelp.setContentDescription(description);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getContext();

        // Runs after onCreateView, so the views exist when loadData calls updateUI. With no
        // arguments it falls back to an empty description and help1.
        presenter = new WalkthroughItemPresenter(context, this,
                ViewModelProviders.of(this).get(WalkthroughItemViewModel.class),
                getArguments() != null ? getArguments().getString("description") : "",
                getArguments() != null ? getArguments().getInt("image_id") : R.drawable.help1);

        presenter.loadData();
    }
}
