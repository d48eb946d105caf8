/*
 * Full-screen pager over all of a license's images. startActivity puts the parcelable license and
 * the starting page into the Intent. onCreate copies both into the presenter, binds the views,
 * wires the close button and builds the pager adapter from the license. The presenter only holds
 * these two values, and the activity reads them back when it sets up the pager.
 */
package com.ixnonix.dmca.license_veiwer.license_image_preview.slider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ActivityImagesSlider extends BaseActivity implements ViewImageSlider {
    private PresenterImageSlider presenterImageSlider;
    private ViewPager viewPagerAllImages;
    private ImageView imgClose;

    public static void startActivity(Context context, ItemLicense itemLicense, int selectedPage) {
        Intent intent = new Intent(context, ActivityImagesSlider.class);
        intent.putExtra("item_license", itemLicense);
        // Page index into the license's URL list; the license card passes 0 for front and 1 for
        // back.
        intent.putExtra("selected_slider", selectedPage);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        viewPagerAllImages = findViewById(R.id.pagerImages);
        imgClose = findViewById(R.id.imgClose);
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_slider);
        // The activity serves as both the Context and the view for the presenter.
        presenterImageSlider = new PresenterImageSlider(this,this);

        if (getIntent() != null) {
            presenterImageSlider.setItemLicense(getIntent().getParcelableExtra("item_license"));
            // A missing extra yields -1, which setUpImageViewPager treats as staying on the first
            // page.
            presenterImageSlider.setSelectedPosition(getIntent().getIntExtra("selected_slider",-1));
        }
        // Must come before setListeners and setUpImageViewPager, since both use the fields it
        // sets.
        initViews();
        setListeners();
        setUpImageViewPager();

    }

    @Override
    protected void setListeners() {
        imgClose.setOnClickListener(imgCloseClickListener);
    }

    /**
     * Closing simply finishes the activity and returns to the screen that launched it.
     */
    private View.OnClickListener imgCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void setUpImageViewPager() {
        // Each URL in the license becomes one FragmentImage page; the state adapter lets
        // off-screen pages be destroyed and rebuilt from their arguments.
        AdapterImagesPager adapterImagesPager = new AdapterImagesPager(getSupportFragmentManager(), presenterImageSlider.getItemLicense());
        viewPagerAllImages.setAdapter(adapterImagesPager);

        // Example: a starting page of 1 opens directly on the back image, while -1 leaves the
        // pager on page 0.
        if(presenterImageSlider.getSelectedPosition()!=-1){
            viewPagerAllImages.setCurrentItem(presenterImageSlider.getSelectedPosition());
        }

    }

    @Override
    public void showProgress(boolean shouldShow) {

    }
}
