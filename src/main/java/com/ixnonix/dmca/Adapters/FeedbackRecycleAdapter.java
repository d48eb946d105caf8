/*
 * Binds feedback entries to rows showing the feedback type, the description and the creation date.
 * The date is first shown as returned, then parsed as MM/dd/yy and shown again as dd MMM yyyy. If
 * parsing fails, the raw text stays in place.
 */
package com.ixnonix.dmca.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.FeedbackDataModel;
import com.ixnonix.dmca.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FeedbackRecycleAdapter extends RecyclerView.Adapter<FeedbackRecycleAdapter.ViewHolder> {
    private ArrayList<FeedbackDataModel> mDataset;
    private Context context;

    public FeedbackRecycleAdapter(ArrayList<FeedbackDataModel> Dataset, Context co) {
        context = co;
        mDataset = Dataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedback_recycle_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewTitleFeedback, textViewBreifFeedback, textViewDateFeedback;

        ViewHolder(View v) {
            super(v);
            mTextViewTitleFeedback = v.findViewById(R.id.titleTextView);
            textViewBreifFeedback = v.findViewById(R.id.briefTextView);
            textViewDateFeedback = v.findViewById(R.id.dateTextView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTextViewTitleFeedback.setText(mDataset.get(position).getFeedbackTypeString());
        holder.textViewBreifFeedback.setText(mDataset.get(position).getFeedbackDescription());
        // The raw value goes in first so the row still shows a date if parsing fails.
        holder.textViewDateFeedback.setText(mDataset.get(position).getCreatedOn(context));

        // Concatenating with "" turns the value into a String, so a null becomes the text "null"
        // and fails parsing instead of throwing.
        String dateStr = mDataset.get(position).getCreatedOn(context) + "";
        // Both formats are built on every bind and use the device locale, so month names follow
        // the user's language.
        SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
        SimpleDateFormat postFormater = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        Date dateObj;
        try {
            // Example: "03/15/21" parses to a Date and is shown as "15 Mar 2021" in an English
            // locale. A ParseException leaves the raw text set above.
            dateObj = curFormater.parse(dateStr);

            String newDateStr = postFormater.format(dateObj);
            holder.textViewDateFeedback.setText(newDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
