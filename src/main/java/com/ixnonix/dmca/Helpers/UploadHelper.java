/*
 * Shows an attachment dialog offering a PDF option and a gallery option, after checking read
 * access to external storage on API 23 and later. The caller's click listeners, the Context and
 * the built dialog are kept in static fields. startDialog must therefore run before openFilePicker
 * or getGalleryIntent, which dismiss that dialog first. The PDF path starts a file picker and the
 * gallery path returns a chooser Intent, with results tied to the request codes declared here.
 */
package com.ixnonix.dmca.Helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Fragments.WebViewFragment;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.util.regex.Pattern;

public class UploadHelper {


    /**
     * The three request codes differ so that a result handler can tell the gallery pick, the
     * permission prompt and the PDF pick apart.
     */
    public final static int GALLERY_REQUEST_CODE = 1;
    public static final int READ_PERMISSION_REQUEST_CODE = 2;
    public static final int PDF_REQUEST_CODE = 0;

    private static View.OnClickListener mpdfClickListener;

    private static View.OnClickListener mgalleryClickListener;

    private static Context mContext;
    private static AlertDialog alertDialog;

    /**
     * Never requests the permission itself: when it is missing, this shows nothing and returns
     * false, leaving the request to the caller. A true result means the dialog is on screen.
     */
    public static boolean checkPermissionsAndOpenFilePickerForFragment(Context context, View.OnClickListener pdfClickListener, View.OnClickListener galleryClickListener, WebViewFragment.UploadDismissed uploadDismissed) {

        mpdfClickListener = pdfClickListener;
        mgalleryClickListener = galleryClickListener;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                startDialog(context, uploadDismissed);
                return true;
            }
        } else {
            // Below API 23 storage access is granted at install time, so the dialog opens at once.
            startDialog(context, uploadDismissed);
            return true;
        }
    }

    public static void checkPermissionsAndOpenFilePicker(Context context, View.OnClickListener pdfClickListener, View.OnClickListener galleryClickListener, WebViewFragment.UploadDismissed uploadDismissed) {
        mpdfClickListener = pdfClickListener;
        mgalleryClickListener = galleryClickListener;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is missing, the prompt is raised on the Activity, so context
            // must be an AppCompatActivity. The dialog is not opened on this path.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ((AppCompatActivity)context).requestPermissions(new String[]{permission}, READ_PERMISSION_REQUEST_CODE);
            } else {
                startDialog(context, uploadDismissed);
            }
        } else {
            startDialog(context, uploadDismissed);
        }
    }

    /**
     * Closes the dialog, then starts the PDF picker with PDF_REQUEST_CODE. The filter is
     * case-sensitive, so "Report.PDF" is not listed.
     */
    public static void openFilePicker(Activity activity) {

        alertDialog.dismiss();

        new MaterialFilePicker()
                .withActivity(activity)
                .withRequestCode(PDF_REQUEST_CODE)
                .withFilter(Pattern.compile(".*\\.pdf$")) // Filtering files and directories by file name using regexp
                .withHiddenFiles(true) // Show hidden files and folders
                .start();

    }

    public static void openFilePicker(Fragment fragment) {

        alertDialog.dismiss();

        new MaterialFilePicker()
                .withSupportFragment(fragment)
                .withRequestCode(PDF_REQUEST_CODE)
                .withFilter(Pattern.compile(".*\\.pdf$")) // Filtering files and directories by file name using regexp
                .withHiddenFiles(true) // Show hidden files and folders
                .start();

    }


    /**
     * Context must be an Activity because it is cast to get its LayoutInflater. The rows get the
     * listeners stored last by a check method, so calling this directly reuses those listeners.
     */
    public static void startDialog(final Context context, final WebViewFragment.UploadDismissed uploadDismissed) {
        mContext = context;
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(context);
        Activity activity = (Activity) context;
        LayoutInflater factory = activity.getLayoutInflater();

        View myView = factory.inflate(R.layout.select_attach_dialog, null);
        myAlertDialog.setView(myView);

        LinearLayout image = myView.findViewById(R.id.linear_gallery);
        LinearLayout pdf = myView.findViewById(R.id.linear_pdf);

        pdf.setOnClickListener(mpdfClickListener);
        image.setOnClickListener(mgalleryClickListener);


        myAlertDialog.setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // If the context does not implement UploadDialogCancelListener, the cast fails and
                // the exception is only printed; uploadDismissed still runs.
                try {
                    UploadDialogCancelListener mUploadDialogCancelListener = (UploadDialogCancelListener) context;
                    mUploadDialogCancelListener.dialogCanceled();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uploadDismissed != null) {
                    uploadDismissed.onDismiss();
                }
            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls cancel() rather than dismiss() so that the cancel listener above runs for
                // this button too.
                dialog.cancel();
            }
        });


         alertDialog = myAlertDialog.create();
        alertDialog.show();

    }


    /**
     * Closes the dialog and returns, without starting it, a chooser for picking an image from
     * external storage, titled through the mContext that startDialog set.
     */
    public static Intent getGalleryIntent() {

        alertDialog.dismiss();

        Intent getImagesIntent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return Intent.createChooser(getImagesIntent, mContext.getString(R.string.selectPicture));
    }

    public interface UploadDialogCancelListener {
        void dialogCanceled();
    }

    /**
     * The single permission that both check methods test, and that
     * checkPermissionsAndOpenFilePicker requests.
     */
    public static final String permission = Manifest.permission.READ_EXTERNAL_STORAGE;

}
