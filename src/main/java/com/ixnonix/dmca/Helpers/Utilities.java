/*
 * Static helpers shared by the Android screens: the app-wide default font and styled error text
 * (both picked by the current language), a toast, resolving a service category's icon, reading
 * screen width, hiding the keyboard, and reading the login flag. Other helpers build intents for a
 * browser, an email app or a share sheet, and build a two-button dialog. Each intent helper first
 * checks that some app can handle the intent and shows a toast if none can. The class keeps no
 * state of its own; helpers that cast the context to Activity need an Activity context.
 */
package com.ixnonix.dmca.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;

public class Utilities {

    /**
     * Installs a Calligraphy interceptor in ViewPump so views inflated afterwards get the
     * language's default font. A view can still pick another font through the fontPath attribute.
     * Call it again after a language change so the new default path applies.
     */
    public static void applyFont(Context context) {
        String fontPath;

        // 1033 is the English language id
        if (LocaleHelper.getLanguage(context) == Helpers.EN) {
            fontPath = "fonts/HelveticaNeueLTPro-Lt.otf";
        } else {
            fontPath = "fonts/HelveticaNeueLTArabic-Light.ttf";
        }

        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(
                                new CalligraphyInterceptor(
                                        new CalligraphyConfig.Builder()
                                                .setDefaultFontPath(fontPath)
                                                .setFontAttrId(R.attr.fontPath)
                                                .build()
                                )
                        )
                        .build()
        );
    }


    /**
     * Wraps the whole message, from 0 to its length, in one FontSpan built from the language's
     * asset font. A text input layout error can then use the same typeface as the rest of the UI.
     */
    public static SpannableString createInputLayoutErrorStyle(Context context, String errorString) {

        SpannableString spannableString = new SpannableString(errorString);
        String fontPath = "";
        if (LocaleHelper.isEnglishLanguage(context)) {
            fontPath = "fonts/HelveticaNeueLTPro-Lt.otf";
        } else {
            fontPath = "fonts/HelveticaNeueLTArabic-Light.ttf";

        }
        spannableString
                .setSpan(new FontSpan(Typeface.createFromAsset(context.getAssets(), fontPath)),
                        0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static void displayToast(Context applicationContext, String message) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Prefers a cached image named after the department id over the remote icon. For department id
     * "12" it looks up "12.png" in the cache and returns a file Uri if that file exists. Otherwise
     * it returns the parsed mobile icon URL, or null when both the id and the URL are empty.
     */
    public static Uri getImageUri(ServiceCategory serviceCategory, Context context) {

        Uri imageUri = null;
        String imageName = "";
        File departmentFile = null;
        if (!TextUtils.isEmpty(serviceCategory.getDepartmentId())) {
            imageName = serviceCategory.getDepartmentId();
            departmentFile = ImageHelper.loadImageFromCached(context, imageName + ".png");
        }

        if (departmentFile != null && departmentFile.exists()) {
            imageUri = Uri.fromFile(departmentFile);
        } else {
            if (!TextUtils.isEmpty(serviceCategory.getMobileIconURL())) {
                imageUri = Uri.parse(serviceCategory.getMobileIconURL());
            }
        }
        return imageUri;
    }

    /**
     * Maps the stored language id to the locale string that LocaleHelper pairs with it.
     */
    public static String getLanguage(Context context) {
        return LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
    }

    /**
     * Returns the default display's width in pixels. The context must be an Activity, or the cast
     * throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Does nothing for a null context or when no view has focus. A non-null context must be an
     * Activity.
     */
    public static void hideKeyboard(Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && ((Activity) context).getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(((Activity) context).
                        getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Reads the "Login" preference and treats a null context or a missing value as logged out.
     */
    public static boolean isLoggedIn(Context context) {
        if (context != null)
            return SharedPreferenceHelper.getBoolean(context, "Login", false);

        return false;
    }

    /**
     * Accepts only letters (Arabic too), digits, underscore, apostrophe and white space. An empty
     * string passes. A null text throws.
     */
    public static boolean isValidText(String text) {
        return text.matches("[\\p{L}\\p{N}_'\\s]{0,}");
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // throws when no app can open the link. In that case a toast is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email)));
        } else {
            Toast.makeText(context, R.string.share_image_fail, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Null or empty text comes back unchanged.
     */
    public static String replaceAppNameWithVoicedString(String voiceText, Context context) {

        if (TextUtils.isEmpty(voiceText))
            return voiceText;
        // The three replacements are case-sensitive and run in this order, so "dmca", "DMCA" and
        // "Dmca" each map to their own resource string. The search and the replacement are both
        // regex arguments, so a $ or backslash in a resource string would be read as a group
        // reference or escape.
        return voiceText.replaceAll("dmca", context.getString(R.string.dmca))
                .replaceAll("DMCA", context.getString(R.string.home_title))
                .replaceAll("Dmca", context.getString(R.string.dmca_with_cap_letter));
    }

    public static void sendEmail(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: data Uri limits the chooser to email apps. The
        // recipient goes in EXTRA_EMAIL, which needs a String array.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email)));
        } else {
            Toast.makeText(context, R.string.share_image_fail, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * ResourcesCompat.getFont loads a font resource by id and throws NotFoundException for an
     * unknown id.
     */
    public static void setTextViewFont(TextView textView, Context context, int fontId) {
        Typeface typeface = ResourcesCompat.getFont(context, fontId);

        textView.setTypeface(typeface);

    }

    public static void shareURL(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_DOCUMENT opens the share target as its own document task in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, url);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_smart_dmca_app)));
        } else {
            Toast.makeText(context, R.string.share_image_fail, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Either listener may be null, in which case that button only dismisses the dialog.
     */
    public static AlertDialog showBasicDialog(
            Context context,
            String title,
            String message,
            String positiveText,
            String negativeText,
            DialogInterface.OnClickListener onPositiveClicked,
            DialogInterface.OnClickListener onNegativeClicked) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog mAlertDialog;

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveClicked);
        builder.setNegativeButton(negativeText, onNegativeClicked);

        // builder.show() creates and displays the dialog in one step. It is returned so the caller
        // can dismiss it later.
        mAlertDialog = builder.show();

        return mAlertDialog;
    }
}
