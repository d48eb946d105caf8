/*
 * Turns assets and local files into text and runs the library-file download flow. All three
 * readers share one buffer loop. downloadFile adds the URL to the in-progress set and fetches it
 * on a worker thread. Back on the main thread it drops the URL, then opens the file or shows a
 * toast. Callers can check isDownloading and fileExists before starting another download, and
 * every path goes through getFile.
 */
package com.ixnonix.dmca.Helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixnonix.dmca.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Asset reading, file encoding, and the marine library files: downloaded in the background into
 * Downloads/Portal (the folder the web view downloads to), named as URLUtil.guessFileName names
 * them, then opened with the app that shows their type.
 */
public class FileHelper {

    /**
     * Subfolder of the public Downloads directory that getFile puts every library file in.
     */
    private static final String FOLDER = "Portal";

    /**
     * URLs being downloaded now.
     */
    private static final Set<String> downloads = Collections.synchronizedSet(new HashSet<String>());

    public static String readStringFromFile(Context context, String assetPath) throws IOException {
        try (InputStream in = context.getAssets().open(assetPath)) {
            // Decodes the whole asset as UTF-8; try-with-resources closes the stream even when
            // reading throws.
            return new String(readBytes(in), "UTF-8");
        }
    }

    /**
     * The file's content as Base64 text, as the registration body carries it; null when the file
     * cannot be read.
     */
    public static String convertFileToByteArray(File file, Context context) {
        try (InputStream in = new FileInputStream(file)) {
            // NO_WRAP keeps the Base64 text on a single line, without the line breaks the default
            // flag inserts.
            return Base64.encodeToString(readBytes(in), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isDownloading(Context context, String url) {
        // True from the add in downloadFile until the main-thread callback removes the URL, on
        // success and failure alike.
        return downloads.contains(url);
    }

    public static boolean fileExists(String filename) {
        return getFile(filename).exists();
    }

    /**
     * fileType is a file extension ("pdf") or a MIME type.
     */
    public static void openFile(Context context, String filename, String fileType) {
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), getFile(filename));
        // For "pdf" this gives "application/pdf". A full MIME type passed in finds no extension
        // match and returns null, so it is used as it stands.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType != null ? mimeType : fileType);
        // The viewer app gets read access to the content URI only through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.someThingWentWrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads on a background thread into a temporary file that is renamed when complete, so
     * fileExists never sees a partial file. When done the file is opened; on failure a message is
     * shown.
     */
    public static void downloadFile(final Context context, final String url, final String fileType) {
        // Added before the thread starts, so isDownloading is already true when this method
        // returns.
        downloads.add(url);
        Toast.makeText(context, context.getString(R.string.downloadingFile), Toast.LENGTH_LONG).show();
        // The name comes from the URL alone. A URL ending in "/guide.pdf" gives "guide.pdf", the
        // same name fileExists and openFile must be given later.
        final String filename = URLUtil.guessFileName(url, null, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = download(url, getFile(filename));
                // Removing the URL, opening the file and showing the toast all happen on the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        downloads.remove(url);
                        if (done) {
                            openFile(context, filename, fileType);
                        } else {
                            Toast.makeText(context, context.getString(R.string.someThingWentWrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean download(String url, File file) {
        // Bytes go to a ".part" sibling first, e.g. guide.pdf.part.
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            // Creates Downloads/Portal when missing; the result is ignored, since false also means
            // the folder already exists.
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as failure, and nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // A rename that fails is reported as a failed download.
            return part.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // After a successful rename the .part file no longer exists, so this does nothing. On
            // any failure it removes the partial data.
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static File getFile(String filename) {
        // "guide.pdf" resolves to <public Downloads>/Portal/guide.pdf.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FOLDER + "/" + filename);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read may fill only part of the buffer, so just n bytes are copied each time; -1 ends the
        // loop.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
