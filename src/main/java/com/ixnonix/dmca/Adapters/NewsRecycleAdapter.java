/*
 * Binds news items to cards that show a title, a brief, a date and an image. Tapping a card turns
 * the item into a JSON string with ParserHelper and passes it to NewsDetailsActivity under
 * DATA_KEY. Images load through Picasso, with the logo drawable as placeholder and as fallback
 * when an item has no URL.
 */
package com.ixnonix.dmca.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.NewsDataModel;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Acivities.NewsDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsRecycleAdapter extends RecyclerView.Adapter<NewsRecycleAdapter.ViewHolder> {
    /**
     * Intent extra key the details screen reads the JSON string from.
     */
    public static final String DATA_KEY = "data";
    private Context context;
    private List<NewsDataModel> mDataset;

    public NewsRecycleAdapter(List<NewsDataModel> Dataset, Context co) {
        mDataset = Dataset;
        context = co;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_recycle_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleTextView;
        private final TextView briefTextView;
        private final View view;
        private final TextView dateTextView;
        private final ImageView imageView;

        ViewHolder(View v) {
            super(v);
            titleTextView = v.findViewById(R.id.titleTextView);
            briefTextView = v.findViewById(R.id.briefTextView);
            view = v.findViewById(R.id.cardView);
            dateTextView = v.findViewById(R.id.dateTextView);
            imageView = v.findViewById(R.id.imageView);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Captured once at bind time. The click lambda uses this value rather than asking the
        // holder again.
        final int pos = holder.getAdapterPosition();
        holder.view.setOnClickListener((v) -> {
            // The item travels as a JSON string extra rather than as an object.
            context.startActivity(new Intent(context, NewsDetailsActivity.class).putExtra(DATA_KEY, ParserHelper.newsDataModelToStringJson(mDataset.get(pos))));

        });
        holder.titleTextView.setText(mDataset.get(pos).getTitleTitle());
        holder.briefTextView.setText(mDataset.get(pos).getBrief());
        holder.dateTextView.setText(mDataset.get(pos).getDate(context));


        // fit() resizes the image to the ImageView's measured bounds, and the placeholder shows
        // until loading finishes.
        if (mDataset.get(pos).getImageUrl() != null)
            Picasso.with(context).load(mDataset.get(pos).getImageUrl()).fit().placeholder(R.drawable.logoo).into(holder.imageView);
        else {
            // A recycled holder may still have a pending request for its previous item. Cancelling
            // stops that request from overwriting the logo set next.
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.logoo);
        }

    }
}
