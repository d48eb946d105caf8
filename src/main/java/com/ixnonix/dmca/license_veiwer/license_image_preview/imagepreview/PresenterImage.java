/*
 * Decides which Uri the single-image view should display. It builds the cache file name from the
 * item id plus "fr.png" or "bk.png". The cached file is used only when the connection detector
 * reports no internet and the file exists; otherwise the URL is used if it is not empty. In every
 * other case the view receives null.
 */
package com.ixnonix.dmca.license_veiwer.license_image_preview.imagepreview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.ImageHelper;
import com.ixnonix.dmca.common.base.BasePresenter;

import java.io.File;

class PresenterImage extends BasePresenter {
    private Context context;
    private ViewImage viewImage;
    private final ConnectionDetector connectionDetector;
    private String imgUrl;
    private String itemId;
    private File imgFile;
    private Uri uriImage;
    private boolean isFront;

    PresenterImage(Context context, ViewImage viewImage, String imgUrl,String itemId,boolean isFront) {
        this.context=context;
        this.viewImage=viewImage;
        this.imgUrl =imgUrl;
        this.itemId=itemId;
        this.isFront=isFront;

        connectionDetector=new ConnectionDetector(context);
    }

    public void showImage(){
        // Example: itemId "42" with isFront true looks up "42fr.png", and with isFront false looks
        // up "42bk.png".
        imgFile=ImageHelper.loadImageFromCached(context,isFront?itemId+"fr.png":itemId+"bk.png");
        // While online the URL is always preferred, so the cache only serves offline viewing.
        if(!connectionDetector.isConnectingToInternet()&&imgFile.exists()){
            uriImage=Uri.fromFile(imgFile);
        }else if(!TextUtils.isEmpty(imgUrl)){
            uriImage=Uri.parse(imgUrl);
        }
        // uriImage stays null when neither branch matched.
        viewImage.displayImage(uriImage);

    }
}
