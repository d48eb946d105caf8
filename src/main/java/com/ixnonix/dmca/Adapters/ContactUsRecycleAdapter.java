/*
 * Shows a list of office locations, one row each, with the office name, a time range and a date
 * range with local time. Tapping a row opens the location's map link through an app chooser. Each
 * bind starts a background thread that downloads a static map image over HTTP, decodes it into a
 * Bitmap and posts it back to the UI thread. The ImageView's tag is set to the bound location, so
 * a download that finishes after its row has been recycled is dropped instead of shown on the
 * wrong row.
 */
package com.ixnonix.dmca.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.R;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ContactUsRecycleAdapter extends RecyclerView.Adapter<ContactUsRecycleAdapter.ViewHolder> {
    private final ArrayList<ContactUsLocation> locationsArrayList;
    /**
     * An Activity rather than a plain Context, because the code calls both startActivity and
     * runOnUiThread on it.
     */
    private final Activity context;

    public ContactUsRecycleAdapter(ArrayList<ContactUsLocation> locationsArrayList, Activity context) {
        this.locationsArrayList = locationsArrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contactus_recycle_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return locationsArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextViewTitle;
        private final TextView textViewDate1;
        private final TextView textViewDate2;
        private final ImageView imageView;

        ViewHolder(View v) {
            super(v);
            mTextViewTitle = v.findViewById(R.id.textviewTitle);
            textViewDate1 = v.findViewById(R.id.textviewdate1);
            textViewDate2 = v.findViewById(R.id.textviewdate2);
            imageView = v.findViewById(R.id.imageView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final int pos = holder.getAdapterPosition();
        // Reads the item at the holder's adapter position, not the position argument, and both the
        // click listener and the download thread capture that item.
        final ContactUsLocation location = locationsArrayList.get(pos);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String googleMapLink = location.getGoogleMapLink();
                // ACTION_VIEW on the parsed link. Wrapping it in a chooser lets the user pick
                // which installed app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleMapLink));
                context.startActivity(Intent.createChooser(intent, "Select an application"));
            }
        });

        holder.mTextViewTitle.setText(location.getOfficeName());
        // Builds the range by plain concatenation of the start value, the localized "to" string
        // and the end value.
        holder.textViewDate1.setText(location.getStartTime() + context.getString(R.string.to) + location.getEndTime());
        holder.textViewDate2.setText(location.getStartDate() + context.getString(R.string.to) + location.getEndDate() + " " + location.getLocalTime() + context.getString(R.string.hours));
        // The tag records which location this holder is showing now. The check on the UI thread
        // compares against it.
        holder.imageView.setTag(location);


        // Network work has to stay off the main thread. A new thread starts on every bind, so fast
        // scrolling starts one download per bound row.
        new Thread(new Runnable() {
            public void run() {
                // The center and the marker use the same coordinate pair, with a fixed zoom of 12
                // and a 200x200 image.
                String url = "http://maps.google.com/maps/api/staticmap?center=" + location.getLongitude() + ","
                        + location.getLatitude() + "&zoom=12&size=200x200&sensor=false&&markers=" + location.getLongitude()+ "," + location.getLatitude();

                HttpClient httpclient = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(url);
                // Stays null if the request or the decode fails, and the row then gets a null
                // bitmap.
                Bitmap decoded = null;
                try {
                    HttpResponse response = httpclient.execute(httpget);
                    HttpEntity entity = response.getEntity();
                    InputStream input = entity.getContent();
                    decoded = BitmapFactory.decodeStream(input);
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the client's connections are released whether the
                    // request succeeded or threw.
                    httpclient.getConnectionManager().shutdown();
                }
                final Bitmap result = decoded;

                // Views may only be changed on the UI thread, so the result is posted back to it.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reference comparison. If the holder was rebound to another location
                        // during the download, the tag no longer matches and the stale bitmap is
                        // discarded.
                        if (holder.imageView.getTag() == location) {
                            holder.imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        }).start();

    }
}
