/*
 * Backs the license card: it chooses front and back image Uris, cached file or URL, and runs the
 * share flow. loadData calls initImagesUri, which fills the cached-file fields and then calls
 * loadDataIntoViews. shareLicense downloads over Picasso when the connection detector reports
 * internet, fetching the front image through a field Target and then the back through a nested
 * Target. shareLicenseImages then passes whichever bitmaps arrived to ImageHelper and hides
 * progress. Offline, it shares cached files by name if either file exists; those file fields are
 * only set after loadData has run with images shown.
 */
package com.ixnonix.dmca.license_veiwer.license_item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.ImageHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

public class PresenterLicenseItem extends BasePresenter {

    private Context context;
    private ViewLicenseItem viewLicenseItem;
    private ItemLicense itemLicense;
    private File imgFileFront, imgFileBack;
    /**
     * isFront starts true and changes only through setFront.
     */
    private boolean hideImage, isFront = true;
    private ConnectionDetector connectionDetector;

    PresenterLicenseItem(Context context, ViewLicenseItem viewLicenseItem, ItemLicense mItemLicense, boolean hideImage) {
        this.context = context;
        this.viewLicenseItem = viewLicenseItem;
        this.itemLicense = mItemLicense;
        this.hideImage = hideImage;

        connectionDetector = new ConnectionDetector(context);
    }

    ItemLicense getItemLicense() {
        return itemLicense;
    }

    public boolean isFront() {
        return isFront;
    }

    /**
     * A null license produces an error message, and the view is never filled.
     */
    public void loadData() {
        if (getItemLicense() != null) {
            initImagesUri();
        } else {
            viewLicenseItem.showError(context.getString(R.string.someThingWentWrong));
        }
    }

    public void setFront(boolean front) {
        this.isFront = front;
    }

    public void shareLicense() {
        if (connectionDetector.isConnectingToInternet()) {
            downloadImagesAndShare();
        } else if (getItemLicense() != null &&
                ((imgFileFront != null && imgFileFront.exists()) || (imgFileBack != null && imgFileBack.exists()))) {
            // Both names are passed even when only one of the two files exists.
            ImageHelper.shareImageFromCache(context, getItemLicense().getId() + "fr.png", getItemLicense().getId() + "bk.png");
        } else {
            viewLicenseItem.showError(context.getString(R.string.noInternet));
        }
    }

    private void initImagesUri() {
        Uri imgFrontUri = null, imgBackUri = null;
        if (!hideImage) {
            imgFileFront = ImageHelper.loadImageFromCached(context,
                    getItemLicense().getId() + "fr.png");
            imgFileBack = ImageHelper.loadImageFromCached(context,
                    getItemLicense().getId() + "bk.png");

            // Front image: the cached file only when offline and the file exists; otherwise the
            // first URL if the list has a non-empty one. Example: online with URLs ["a","b"], the
            // front comes from "a".
            if (!connectionDetector.isConnectingToInternet() && imgFileFront.exists()) {
                imgFrontUri = Uri.fromFile(imgFileFront);

            } else if (itemLicense.getUrLs() != null && itemLicense.getUrLs().size() > 0 &&
                    !TextUtils.isEmpty(itemLicense.getUrLs().get(0))) {
                imgFrontUri = Uri.parse(itemLicense.getUrLs().get(0));
            }

            // The back image needs at least two URLs; with one URL imgBackUri stays null and the
            // card hides its view-back button.
            if (itemLicense.getUrLs() != null && itemLicense.getUrLs().size() > 1) {
                if (!connectionDetector.isConnectingToInternet() && imgFileBack.exists()) {
                    imgBackUri = Uri.fromFile(imgFileBack);
                } else if (!TextUtils.isEmpty(itemLicense.getUrLs().get(1))) {
                    imgBackUri = Uri.parse(itemLicense.getUrLs().get(1));
                }
            }
        }

        // When images are hidden both Uris are null.
        viewLicenseItem.loadDataIntoViews(getItemLicense(), imgFrontUri, imgBackUri, hideImage);
    }

    private void downloadImagesAndShare() {
        // Progress is shown first; every branch below eventually calls showProgress(false), either
        // directly or through shareLicenseImages.
        viewLicenseItem.showProgress(true);
        if (itemLicense != null && itemLicense.getUrLs() != null) {
            if (itemLicense.getUrLs().size() > 0 && !TextUtils.isEmpty(itemLicense.getUrLs().get(0))) {
                downloadFrontImage();
            } else {
                // With no usable front URL the front download is skipped; passing true makes the
                // back Target show the preparing message, which the front Target would otherwise
                // have shown.
                downloadBackImage(null, true);
            }
        } else {
            viewLicenseItem.showProgress(false);
            viewLicenseItem.showError(context.getString(R.string.someThingWentWrong));
        }

    }

    private void downloadFrontImage() {
        // targetImageFront is a field, so it stays strongly reachable while Picasso holds it
        // weakly.
        Picasso.with(context).load(itemLicense.getUrLs().get(0)).into(targetImageFront);
    }

    /**
     * bitmapFront carries the front result, null if it failed or was skipped; the flag shows the
     * preparing message only when no front download ran.
     */
    private void downloadBackImage(final Bitmap bitmapFront, final boolean shouldShowErrorPreparing) {
        if (itemLicense.getUrLs() != null && itemLicense.getUrLs().size() > 1 &&
                !TextUtils.isEmpty(itemLicense.getUrLs().get(1))) {
            Picasso.with(context).load(itemLicense.getUrLs().get(1)).into(new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap loadedBitmap, Picasso.LoadedFrom from) {
                    shareLicenseImages(bitmapFront, loadedBitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    shareLicenseImages(bitmapFront, null);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    if (shouldShowErrorPreparing)
                        viewLicenseItem.showError(context.getString(R.string.preparing_license_share));
                }
            });
        } else {
            // Fewer than two URLs or an empty back URL skips straight to sharing whatever the
            // front step produced.
            shareLicenseImages(bitmapFront, null);
        }
    }

    private void shareLicenseImages(Bitmap bitmapFront, Bitmap bitmapBack) {
        // Sharing proceeds when at least one image arrived; both null produces an error, and
        // progress is hidden either way.
        if (bitmapFront != null || bitmapBack != null) {
            ImageHelper.shareImageViaBitmap(context, bitmapFront, bitmapBack);
        } else {
            viewLicenseItem.showError(context.getString(R.string.error_while_sharing));
        }
        viewLicenseItem.showProgress(false);
    }

    private Target targetImageFront = new Target() {

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // A failed front download does not stop the share; the back image is still tried.
            downloadBackImage(null, false);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // showError doubles as a plain notice here; in the card it appears as a short Toast.
            viewLicenseItem.showError(context.getString(R.string.preparing_license_share));
        }

        @Override
        public void onBitmapLoaded(final Bitmap loadedBitmapFront, Picasso.LoadedFrom from) {
            downloadBackImage(loadedBitmapFront, false);
        }
    };

}
