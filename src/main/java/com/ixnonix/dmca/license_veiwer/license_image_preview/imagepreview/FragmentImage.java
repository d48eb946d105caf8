/*
 * Shows one license image in a zoomable, subsampling image view. newInstance stores the URL, item
 * id and front/back flag as arguments. onCreateView binds the views, then onActivityCreated reads
 * the arguments and builds a PresenterImage, which chooses a cached file or the URL and calls back
 * displayImage. displayImage passes the Uri to Picasso with a Target, and the Target hides the
 * progress bar and then either sets the bitmap or shows an error text. Views must be bound before
 * the presenter runs, because displayImage and the Target both use them.
 */
package com.ixnonix.dmca.license_veiwer.license_image_preview.imagepreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class FragmentImage extends BaseFragment implements ViewImage {
    private Context context;
    private PresenterImage presenterImage;
    private SubsamplingScaleImageView imageView;
    private ProgressBar progressBar;
    private TextView txtError;
    /**
     * Kept in a field so the Target stays strongly reachable for as long as the fragment lives,
     * since Picasso holds targets only weakly.
     */
    final Target targetImage = new Target() {

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // On failure the spinner is hidden and the error text replaces the empty image area.
            showProgress(false);
            txtError.setVisibility(View.VISIBLE);
            txtError.setText(context.getString(R.string.somethingWrong));
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
        @Override
        public void onBitmapLoaded(final Bitmap loadedBitmap, Picasso.LoadedFrom from) {
            // ImageSource.bitmap hands the decoded bitmap straight to the subsampling view, which
            // then allows pan and zoom on it.
            showProgress(false);
            imageView.setImage(ImageSource.bitmap(loadedBitmap));
        }
    };

    /**
     * The argument keys must match those read back in onActivityCreated; a fragment restored by
     * the system gets only these arguments.
     */
    public static FragmentImage newInstance(String imgUrl, String itemId, boolean isFront) {
        FragmentImage fragmentImage = new FragmentImage();
        Bundle bundle = new Bundle();
        bundle.putString("image_url",imgUrl);
        bundle.putString("item_id", itemId);
        bundle.putBoolean("is_front_image",isFront);
        fragmentImage.setArguments(bundle);
        return fragmentImage;
    }

    @Override
    public void displayImage(Uri uri) {
        // A null Uri means the presenter found neither a cached file nor a URL, so nothing loads
        // and showProgress is never called; the progress bar keeps its layout visibility.
        if(uri!=null){
            // The tag gives the view a second strong reference to the target while Picasso loads.
            imageView.setTag(targetImage);
            Picasso.with(getContext())
                    .load(uri)
                    .placeholder(R.drawable.ic_card)
                    .into(targetImage);
        }
    }

    protected void initializeViews(View v) {
        imageView = v.findViewById(R.id.imgViewImage);
        progressBar = v.findViewById(R.id.progressBarImage);
        txtError = v.findViewById(R.id.txtError);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context=getContext();
        // Without arguments these defaults apply: no URL, no item id, and the back image.
        String imgUrl=null;
        String itemId=null;
        boolean isFront=false;

        if(getArguments()!=null){
            imgUrl=getArguments().getString("image_url");
            itemId=getArguments().getString("item_id");
            isFront=getArguments().getBoolean("is_front_image");
        }

        // Views already exist here because onCreateView ran first, so the presenter can call
        // displayImage at once.
        presenterImage=new PresenterImage(context,this,imgUrl,itemId,isFront);
        presenterImage.showImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        initializeViews(view);
        return view;
    }

    @Override
    public void showProgress(boolean shouldShow) {
        // GONE also removes the bar from layout, unlike INVISIBLE.
        progressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }


}
