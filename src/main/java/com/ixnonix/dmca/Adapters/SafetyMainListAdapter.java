/*
 * Lists safety topics as rows with a logo and a title. Each holder registers itself as its row's
 * click listener once, when created, so binding only sets content. A tap is forwarded as a
 * position to the listener given to the constructor, which decides what happens next.
 */
package com.ixnonix.dmca.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.SafetyModel;
import com.ixnonix.dmca.R;

import java.util.ArrayList;

public class SafetyMainListAdapter extends RecyclerView.Adapter<SafetyMainListAdapter.SafetyItemViewHolder> {

    private ArrayList<SafetyModel> safetyModelArrayList;
    private Context context;
    /**
     * Receives every row tap. onClick calls it without a null check, so it must be non-null.
     */
    private SafetyListClicklistner safetyListClicklistner;

    public SafetyMainListAdapter(Context context, ArrayList<SafetyModel> arrayList,SafetyListClicklistner listClicklistner) {
        safetyModelArrayList = arrayList;
        this.context = context;
        safetyListClicklistner = listClicklistner;
    }


    @Override
    public SafetyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the adapter's stored context rather than the parent's.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_dmca_safety, parent, false);

        return new SafetyItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SafetyItemViewHolder holder, int position) {

        SafetyModel item = safetyModelArrayList.get(position);
        // getImageLogo is used as a drawable resource id.
        holder.imgLogo.setImageResource(item.getImageLogo());
        holder.txtTitle.setText(item.getTitle());

    }


    @Override
    public int getItemCount() {
        return safetyModelArrayList.size();
    }


    public interface SafetyListClicklistner {
        void onItemClick(int position);
    }

    class SafetyItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imgLogo;
        private TextView txtTitle;

        public SafetyItemViewHolder(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            txtTitle = itemView.findViewById(R.id.txtTitle);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition is the position as currently laid out, which can briefly differ
            // from the adapter position while updates are pending.
            safetyListClicklistner.onItemClick(getLayoutPosition());
        }
    }
}
