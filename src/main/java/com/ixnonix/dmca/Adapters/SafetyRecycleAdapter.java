/*
 * Shows a fixed array of safety items, each with a text and an image loaded through Picasso. The
 * viewId from the constructor picks one row layout for the whole list: 0 uses safety_recycle_item
 * and any other value uses safety_recycle_item_wrong. Both layouts need the textviewData and
 * imageView ids, because one ViewHolder looks both up.
 */
package com.ixnonix.dmca.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.SafetyDataModel;
import com.ixnonix.dmca.R;
import com.squareup.picasso.Picasso;

public class SafetyRecycleAdapter extends RecyclerView.Adapter<SafetyRecycleAdapter.ViewHolder> {
    private final SafetyDataModel[] mDataset;
    private final Context context;
    /**
     * Applies to every row. The viewType argument is ignored, so items cannot mix layouts.
     */
    private final int viewID;

    public SafetyRecycleAdapter(SafetyDataModel[] Dataset, Context co, int viewId) {
        mDataset = Dataset;
        context = co;
        viewID = viewId;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Example: an adapter built with viewId 1 inflates safety_recycle_item_wrong for every
        // row.
        if (viewID == 0)
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.safety_recycle_item, parent, false);
        else
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.safety_recycle_item_wrong, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mDataset.length;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewData;
        public final ImageView imageView;

        ViewHolder(View v) {
            super(v);
            textViewData = v.findViewById(R.id.textviewData);
            imageView = v.findViewById(R.id.imageView);

        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.textViewData.setText(mDataset[position].getData());
        // getImgeId is handed to Picasso.load. The image is resized to the view by fit(), with
        // img_holder shown until it arrives.
        Picasso.with(context).load( mDataset[position].getImgeId()).fit().placeholder(R.drawable.img_holder).into(holder.imageView);
    }
}
