/*
 * Binds a list of HomeItem objects to grid cells that each show a title and an image resource, and
 * forwards a tap on a cell to a HomeItemInteraction. Each item's own type value serves as the
 * RecyclerView view type, and onCreateViewHolder uses it to pick one of two cell layouts. A null
 * list is shown as empty.
 */
package com.ixnonix.dmca.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.HomeItem;
import com.ixnonix.dmca.R;

import java.util.ArrayList;

public class HomeItemsAdapter extends RecyclerView.Adapter<HomeItemsAdapter.HomeViewHolder> {

    /**
     * Receives the HomeItem of the tapped cell; HomeFragment implements it.
     */
    interface HomeItemInteraction {
        void onHomeItemClicked(HomeItem homeItem);
    }

    private Context context;
    private ArrayList<HomeItem> listHomeItems;
    private LayoutInflater inflater;
    private HomeItemInteraction interaction;


    /**
     * The list is kept as given, not copied.
     */
    HomeItemsAdapter(Context context, ArrayList<HomeItem> listHomeItems, HomeItemInteraction interaction) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listHomeItems = listHomeItems;
        this.interaction = interaction;
    }

    @Override
    public int getItemCount() {
        return listHomeItems == null ? 0 : listHomeItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside the list falls back to the default view type, which is 0, so it gets
        // the non-type-7 layout.
        if (listHomeItems != null && listHomeItems.size() > position)
            return listHomeItems.get(position).getType();
        else
            return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        final HomeItem item = (HomeItem) listHomeItems.get(position);
        // A null or empty title is shown as an empty string.
        holder.txtTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // getImgId must return a drawable resource id.
        holder.imgItem.setImageDrawable(ContextCompat.getDrawable(context, item.getImgId()));
        // The listener is set again on every bind, so a recycled holder reports its current item.
        holder.setListener(item);
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 7 uses the first-section item layout
        View view = inflater.inflate((viewType == 7) ? R.layout.home_item_sec1 : R.layout.home_item_sec3, parent, false);
        return new HomeViewHolder(view);
    }


    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView imgItem;

        HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgItem = itemView.findViewById(R.id.imgService);
        }

        public void setListener(HomeItem homeItem) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null interaction, taps do nothing.
                    if (interaction != null)
                        interaction.onHomeItemClicked(homeItem);
                }
            });
        }
    }
}
