/*
 * Card that shows one license's name, expiry date and front/back images on a flip view, with share
 * and full-screen actions. newInstance packs the license and a flag that hides the images.
 * onCreateView binds the views and listeners, onActivityCreated builds PresenterLicenseItem, and
 * onResume asks it to load, which calls back loadDataIntoViews with the chosen Uris. The presenter
 * holds the isFront state: the view-back button toggles it, and it also decides which slider page
 * opens when the flip view is tapped. Sharing runs in the presenter, which reports back through
 * showProgress and showError.
 */
package com.ixnonix.dmca.license_veiwer.license_item;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.Helpers.DateAndTimeHelper;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Custom.EasyFlipView;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.ixnonix.dmca.license_veiwer.license_image_preview.slider.ActivityImagesSlider;
import com.squareup.picasso.Picasso;

public class FragmentLicenseItem extends BaseFragment implements ViewLicenseItem {
    /**
     * Flip animation duration, passed to EasyFlipView.setFlipDuration.
     */
    private static final int DURATION = 1000;
    private PresenterLicenseItem presenterLicenseItem;
    private ImageView imgShare, imgLicenseBack, imgLicenseFront;
    private TextView txtLicenseNumber, txtLicenseExpiryDate, txtViewBack, txtNoImage;
    private EasyFlipView easyFlipView;
    private Context context;
    private RelativeLayout progressItemLicense;

    /**
     * Argument keys must match those read in onActivityCreated.
     */
    public static FragmentLicenseItem newInstance(ItemLicense itemLicense, boolean hideLicenseImage) {
        FragmentLicenseItem fragmentLicenseItem = new FragmentLicenseItem();
        Bundle bundle = new Bundle();
        bundle.putParcelable("selected_item_license", itemLicense);
        bundle.putBoolean("hide_license_image", hideLicenseImage);
        fragmentLicenseItem.setArguments(bundle);
        return fragmentLicenseItem;
    }

    protected void initializeViews(View v) {
        txtLicenseNumber = v.findViewById(R.id.txtPlateNumberValue);
        txtLicenseExpiryDate = v.findViewById(R.id.txtExpiryDate);
        imgShare = v.findViewById(R.id.imgShare);
        imgLicenseBack = v.findViewById(R.id.imgLicenseBack);
        imgLicenseFront = v.findViewById(R.id.imgLicenseFront);
        txtViewBack = v.findViewById(R.id.btnViewBack);
        txtNoImage = v.findViewById(R.id.txtNoImage);
        easyFlipView = v.findViewById(R.id.easyFlipView);
        progressItemLicense = v.findViewById(R.id.progressItemLicense);

        easyFlipView.setFlipDuration(DURATION);
        easyFlipView.setFlipEnabled(true);
        easyFlipView.setOnFlipListener(easyFlipViewOnFlipListener);

    }

    @Override
    public void loadDataIntoViews(ItemLicense itemLicense, Uri imgFrontUri, Uri imgBackUri, boolean hideLicenseImage) {
        if (itemLicense != null) {
            // An empty name or expiry date leaves that text view as the layout set it.
            if (!TextUtils.isEmpty(itemLicense.getName())) {
                txtLicenseNumber.setText(itemLicense.getName());
            }
            if (!TextUtils.isEmpty(itemLicense.getExpiryDate())) {
                // The label is prefixed to the date, which DateAndTimeHelper formats using the two
                // pattern strings given.
                String licenseExpiryDate = getString(R.string.expiry_date)
                        + " "
                        + DateAndTimeHelper.formatDate("MM/dd/yyyy HH:mm:ss",
                        "dd/MM/yyyy", itemLicense.getExpiryDate());
                txtLicenseExpiryDate.setText(licenseExpiryDate);
            }
            // Hiding swaps the flip card and its button for a no-image text, and any Uris passed
            // in are ignored.
            if (hideLicenseImage) {
                txtViewBack.setVisibility(View.GONE);
                easyFlipView.setVisibility(View.GONE);
                txtNoImage.setVisibility(View.VISIBLE);
            } else {
                // Image box width is the screen width minus the marginXXXXLarge dimension on each
                // side; for example, a 1080 px screen with a 48 px margin gives 1080 − 96 = 984
                // px.
                int width = (int) (Utilities.getScreenWidth(context) - (getResources().getDimension(R.dimen.marginXXXXLarge) * 2));
                int height = (int) getResources().getDimension(R.dimen.imgLicenseMaxHeight);
                // With resize plus centerInside, Picasso scales the image to fit inside width ×
                // height while keeping its aspect ratio.
                if (imgFrontUri != null)
                    Picasso.with(context)
                            .load(imgFrontUri)
                            .placeholder(R.drawable.ic_card)
                            .centerInside()
                            .resize(width, height)
                            .into(imgLicenseFront);
                // Without a back Uri the view-back button is hidden, so the card cannot be flipped
                // to an empty back.
                if (imgBackUri != null)
                    Picasso.with(context)
                            .load(imgBackUri)
                            .placeholder(R.drawable.ic_card)
                            .centerInside()
                            .resize(width, height)
                            .into(imgLicenseBack);
                else
                    txtViewBack.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored for later use by the listeners, Picasso and Toast calls.
        context = getContext();
        ItemLicense itemLicense = null;
        boolean hideLicenseImage = false;
        if (getArguments() != null) {
            itemLicense = getArguments().getParcelable("selected_item_license");
            hideLicenseImage = getArguments().getBoolean("hide_license_image", false);
        }
        // The presenter is only built here; loading waits for onResume, which runs afterwards, so
        // presenterLicenseItem is set by then.
        presenterLicenseItem = new PresenterLicenseItem(context, this, itemLicense, hideLicenseImage);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view;
        view = inflater.inflate(R.layout.item_license, null);

        initializeViews(view);
        // Needs the views bound by initializeViews just above.
        setListeners();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the card re-checks cache versus URL against the
        // current connection state.
        presenterLicenseItem.loadData();
    }

    protected void setListeners() {
        imgShare.setOnClickListener(imgShareClickListener);
        txtViewBack.setOnClickListener(txtViewBackClickListener);
        easyFlipView.setOnFlipListener(easyFlipViewOnFlipListener);
        easyFlipView.setOnClickListener(onEasyFlipClicked);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean shouldShow) {
        // Share is disabled while progress shows, so a second share cannot start during a
        // download.
        imgShare.setEnabled(!shouldShow);
        progressItemLicense.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private View.OnClickListener imgShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenterLicenseItem.shareLicense();
        }
    };
    private View.OnClickListener txtViewBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The presenter's side is toggled before the flip, so isFront matches the side being
            // shown once the animation completes.
            presenterLicenseItem.setFront(!presenterLicenseItem.isFront());
            easyFlipView.flipTheView();
        }
    };

    private EasyFlipView.OnFlipAnimationListener easyFlipViewOnFlipListener = new EasyFlipView.OnFlipAnimationListener() {
        @Override
        public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
            // The button label names the side the user would flip to, not the side currently
            // shown.
            txtViewBack.setText(getString(easyFlipView.isFrontSide() ? R.string.view_back : R.string.view_front));
        }
    };

    private View.OnClickListener onEasyFlipClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Page 0 is the front and page 1 the back, matching the pager adapter, where position
            // 0 is the front image.
            ActivityImagesSlider.startActivity(context, presenterLicenseItem.getItemLicense(), presenterLicenseItem.isFront() ? 0 : 1);
        }
    };


}
