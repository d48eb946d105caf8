// Stand-in for com.nbsp.materialfilepicker.MaterialFilePicker (library not served): only the members this app calls.
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import java.util.regex.Pattern;

/**
 * Starts FilePickerActivity for a result; the chosen file's path comes back in the extra
 * FilePickerActivity.RESULT_FILE_PATH.
 */
public class MaterialFilePicker {

    private Activity activity;
    private Fragment fragment;
    private int requestCode;
    private Pattern filter;
    private boolean hiddenFiles;

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withSupportFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Files whose names do not match are not listed; directories are always listed. */
    public MaterialFilePicker withFilter(Pattern filter) {
        this.filter = filter;
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean show) {
        this.hiddenFiles = show;
        return this;
    }

    public void start() {
        Context context = fragment != null ? fragment.requireContext() : activity;
        Intent intent = new Intent(context, FilePickerActivity.class)
                .putExtra(FilePickerActivity.ARG_FILTER, filter == null ? null : filter.pattern())
                .putExtra(FilePickerActivity.ARG_HIDDEN, hiddenFiles);
        if (fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            activity.startActivityForResult(intent, requestCode);
    }
}
