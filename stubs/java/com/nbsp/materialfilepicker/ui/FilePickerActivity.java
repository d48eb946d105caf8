// Stand-in for com.nbsp.materialfilepicker.ui.FilePickerActivity (library not served): only the members this app calls.
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Lists the external storage: tapping a directory opens it, ".." goes up, tapping a file returns its
 * absolute path in RESULT_FILE_PATH with RESULT_OK. Back cancels.
 */
public class FilePickerActivity extends Activity {

    public static final String RESULT_FILE_PATH = "result_file_path";
    public static final String ARG_FILTER = "arg_filter";
    public static final String ARG_HIDDEN = "arg_hidden";
    private static final String UP = "..";

    private final File root = Environment.getExternalStorageDirectory();
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(names);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getAbsolutePath()));
                finish();
            }
        });
        setContentView(list);
        show(root);
    }

    private void show(File dir) {
        // ARG_FILTER is read as a string regular expression matched against whole file names, with
        // directories exempt. The library passes a serializable filter object under this key
        // instead, which getStringExtra returns as null, so then every file is listed.
        String filter = getIntent().getStringExtra(ARG_FILTER);
        boolean hidden = getIntent().getBooleanExtra(ARG_HIDDEN, false);
        setTitle(dir.getAbsolutePath());
        entries.clear();
        names.clear();
        if (!dir.equals(root) && dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            names.add(UP);
        }
        File[] files = dir.listFiles();
        if (files == null)
            files = new File[0];
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        for (File file : files) {
            if (!hidden && file.isHidden())
                continue;
            if (!file.isDirectory() && filter != null && !Pattern.matches(filter, file.getName()))
                continue;
            entries.add(file);
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
    }
}
