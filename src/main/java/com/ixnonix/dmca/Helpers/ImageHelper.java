/*
 * Saves bitmaps as PNG files in the app's internal files directory under a caller-chosen name,
 * then later shares them with other apps. The bitmaps come either from a Volley image request or
 * from a Picasso target. loadImageFromCached and shareImageFromCache rebuild paths in that same
 * directory, so callers must pass the same file names they used when saving. shareImageViaBitmap
 * takes a different route: it writes the given bitmaps to timestamped files in the external
 * pictures directory first. Both share paths turn files into FileProvider URIs and pass them to
 * shareImagesUris, which opens the system chooser.
 */
package com.ixnonix.dmca.Helpers;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.ixnonix.dmca.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageHelper {

    /**
     * One attempt with a two-minute socket timeout: zero retries and a zero backoff multiplier
     * mean a slow or failed download is never repeated.
     */
    private static final int LONG_TIMEOUT_MS = 120000;
    private static final int MAX_RETRIES = 0;
    private static final float BACKOFF_MULT = 0;

    /**
     * A max width and height of 0 make Volley decode the image at full size, so the scale type has
     * no effect. The success listener overwrites the named file in getFilesDir(); the error
     * listener does nothing, so a failed download leaves any existing file as it was.
     */
    public static void downloadImage(Context context, RequestQueue requestQueue, String imageUrl, String fileName) {

        File cacheDir = context.getFilesDir();

        ImageRequest imageRequest = new ImageRequest(imageUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                ImageHelper.saveImage(response, cacheDir, fileName);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        imageRequest.setRetryPolicy(new DefaultRetryPolicy(LONG_TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULT));

        requestQueue.add(imageRequest);
    }

    /**
     * The millisecond timestamp in the name gives each call its own file, so sharing two bitmaps
     * in a row does not overwrite the first. Returns null only when the output stream cannot be
     * opened; otherwise the file is exposed through the FileProvider authority read from
     * resources.
     */
    private static Uri getLocalBitmapUri(Context context, Bitmap bmp) {
        Uri bmpUri = null;

        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cached_image" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bmpUri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file);
        return bmpUri;
    }

    /**
     * Only builds the path; the file may not exist, so callers need to check exists() before
     * reading it.
     */
    public static File loadImageFromCached(Context context, String imageName) {

        File cacheDir = context.getFilesDir();

        return new File(cacheDir, imageName);
    }

    /**
     * The returned Target writes whatever bitmap Picasso loads to imageName in getFilesDir(),
     * replacing any earlier file; failures and placeholders are ignored. Picasso keeps only a weak
     * reference to a Target, so the caller must hold on to this object until loading ends.
     */
    public static Target picassoImageTarget(Context context, String imageName) {

        File cacheDir = context.getFilesDir();

        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

                ImageHelper.saveImage(bitmap, cacheDir, imageName);

            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    public static void removeImageFromCache(Context context, String imagePath) {

        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("cached_image", Context.MODE_PRIVATE);

        File myPath = new File(directory, imagePath);

    }

    /**
     * Passing false to FileOutputStream truncates any existing file, so a second save under the
     * same name replaces the image. An open or write error is only printed, and the finally block
     * closes the stream whenever it was opened.
     */
    private static void saveImage(final Bitmap bitmap, File cacheDir, String imageName) {
        File imageFile = new File(cacheDir, imageName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile, false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Blank names and files that do not exist are skipped, so ("a.png", "") with a.png present
     * shares one URI. If both are skipped, an empty list still reaches shareImagesUris. Any
     * exception, such as a FileProvider path not covered by the authority, is shown to the user as
     * a generic error toast.
     */
    public static void shareImageFromCache(Context context, String cachedImageOne, String cachedImageTwo) {

        if (context != null) {
            try {

            File cacheDir = context.getFilesDir();

            File imageFileOne = null;
            File imageFileTwo = null;

            if (!TextUtils.isEmpty(cachedImageOne)) {
                imageFileOne = new File(cacheDir, cachedImageOne);
            }

            if (!TextUtils.isEmpty(cachedImageTwo)) {
                imageFileTwo = new File(cacheDir, cachedImageTwo);
            }

            ArrayList<Uri> imageUris = new ArrayList<>();

            if (imageFileOne != null && imageFileOne.exists()) {
                imageUris.add(FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), imageFileOne));
            }

            if (imageFileTwo != null && imageFileTwo.exists()) {
                imageUris.add(FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), imageFileTwo));
            }

                shareImagesUris(context, imageUris);
            } catch (Exception ex) {
                ex.printStackTrace();

                Toast.makeText(context, context.getString(R.string.someThingWentWrong), Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Null bitmaps and bitmaps that could not be written are left out of the list. Unlike
     * shareImageFromCache, errors here are only printed and no toast is shown.
     */
    public static void shareImageViaBitmap(Context context, Bitmap imageOne, Bitmap imageTwo) {
        if (context != null) {
            try {

                ArrayList<Uri> imageUris = new ArrayList<>();

                if (imageOne != null) {
                    Uri uriOne = getLocalBitmapUri(context, imageOne);
                    if (uriOne != null) {
                        imageUris.add(uriOne);
                    }
                }

                if (imageTwo != null) {
                    Uri uriTwo = getLocalBitmapUri(context, imageTwo);
                    if (uriTwo != null) {
                        imageUris.add(uriTwo);
                    }
                }

                shareImagesUris(context, imageUris);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * ACTION_SEND_MULTIPLE carries the whole URI list in EXTRA_STREAM.
     */
    private static void shareImagesUris(Context context, ArrayList<Uri> imageUris) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        shareIntent.setType("image/*");
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the FileProvider URIs;
        // without it, the content URIs could not be read.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Checking resolveActivity first avoids an ActivityNotFoundException when no app accepts
        // images; in that case the user gets a failure toast instead.
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.txt_share_image)));
        } else {
            Toast.makeText(context, R.string.share_image_fail, Toast.LENGTH_LONG).show();
        }
    }
}
