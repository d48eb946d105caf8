/*
 * Binds a list of library items to rows showing each file name next to one shared icon, and
 * forwards row taps to a MarineLibraryInteraction callback. The list, icon id and callback are
 * fixed at construction, and the adapter holds the caller's list reference rather than a copy. A
 * null list is shown as zero rows.
 */
package com.ixnonix.dmca.marine_library.marine_library_items;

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

import com.ixnonix.dmca.DataModels.MarineLibraryItem;
import com.ixnonix.dmca.R;

import java.util.ArrayList;

public class MarineLibraryItemsAdapter extends RecyclerView.Adapter<MarineLibraryItemsAdapter.MarineLibraryItemsViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private int imgId;
    private ArrayList<MarineLibraryItem> marineLibraryItems;
    private MarineLibraryInteraction interaction;

    public MarineLibraryItemsAdapter(Context context, ArrayList<MarineLibraryItem> marineLibraryItems, int imgId, MarineLibraryInteraction interaction) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.marineLibraryItems = marineLibraryItems;
        this.imgId = imgId;
        this.interaction = interaction;
    }

    @Override
    public int getItemCount() {
        // A null list, as left when no category was supplied, counts as zero rows, so
        // onBindViewHolder never indexes into it.
        if (marineLibraryItems == null)
            return 0;
        else
            return marineLibraryItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MarineLibraryItemsViewHolder holder, final int position) {
        MarineLibraryItem marineLibraryItem = marineLibraryItems.get(position);
        // Null entries are skipped without rebinding, so such a row keeps whatever its recycled
        // view last showed.
        if (marineLibraryItem != null) {
            // Sets the text explicitly to empty, so a recycled row does not keep the previous
            // item's name.
            if (TextUtils.isEmpty(marineLibraryItem.getFileName())) {
                holder.txtMarineLibraryListTitle.setText("");
            } else {
                holder.txtMarineLibraryListTitle.setText(marineLibraryItem.getFileName());
            }

            // Every row gets the same drawable, the imgId given to the constructor.
            holder.imgMarineLibraryList.setImageDrawable(ContextCompat.getDrawable(context,imgId));
            holder.bindDownloadClick(marineLibraryItem);
        }
    }

    @NonNull
    @Override
    public MarineLibraryItemsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_marine_listing, viewGroup, false);
        return new MarineLibraryItemsViewHolder(view);
    }

    /**
     * Declared as an inner class so it can read the adapter's context and interaction fields.
     */
    class MarineLibraryItemsViewHolder extends RecyclerView.ViewHolder {
        private TextView txtMarineLibraryListTitle;
        private ImageView imgMarineLibraryList;

        MarineLibraryItemsViewHolder(View itemView) {
            super(itemView);
            txtMarineLibraryListTitle = itemView.findViewById(R.id.txtMarineLibraryListTitle);
            imgMarineLibraryList = itemView.findViewById(R.id.imgMarineLibraryList);
        }

        /**
         * Each bind replaces the listener, so a tap always reports the item currently bound to
         * this row. The content description labels the row for accessibility services.
         */
        void bindDownloadClick(final MarineLibraryItem marineLibraryItem) {
            itemView.setContentDescription(context.getString(R.string.download));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a callback, taps do nothing.
                    if (interaction != null)
                        interaction.onMarineItemClicked(marineLibraryItem);
                }
            });
        }
    }

    /**
     * The fragment implements this to learn which item was tapped.
     */
    interface MarineLibraryInteraction {
        void onMarineItemClicked(MarineLibraryItem marineLibraryItem);
    }
}
