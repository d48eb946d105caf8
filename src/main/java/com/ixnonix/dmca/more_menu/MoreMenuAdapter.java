/*
 * Renders the more-menu rows in a RecyclerView, one row per MoreMenuItem, and reports a tap on a
 * row back through MoreMenuInteraction with the tapped item. The list is held by reference and
 * read at bind time, so later changes to it show on the next bind.
 */
package com.ixnonix.dmca.more_menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.MoreMenuItem;
import com.ixnonix.dmca.R;

import java.util.ArrayList;

public class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuAdapter.MoreMenuViewHolder> {
    private LayoutInflater mInflater;
    private MoreMenuInteraction mMoreMenuInteraction;
    private ArrayList<MoreMenuItem> listMoreMenu;

    MoreMenuAdapter(Context context, ArrayList<MoreMenuItem> list, MoreMenuInteraction menuInteraction) {
        this.mInflater = LayoutInflater.from(context);
        this.listMoreMenu = list;
        this.mMoreMenuInteraction = menuInteraction;
    }

    @Override
    public int getItemCount() {
        return listMoreMenu.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MoreMenuViewHolder holder, int position) {
        MoreMenuItem moreMenuItem = listMoreMenu.get(position);

        // A null or empty title is shown as empty text.
        holder.txtTitle.setText(TextUtils.isEmpty(moreMenuItem.getTitle()) ? "" : moreMenuItem.getTitle());

        // An image id of -1 marks a row with no icon; clearing the drawable stops a recycled row
        // from keeping the icon of the item it showed before.
        if (moreMenuItem.getImgId() != -1) {
            holder.imgItem.setImageResource(moreMenuItem.getImgId());
        } else {
            holder.imgItem.setImageDrawable(null);
        }

        // The listener is set again on each bind so that a recycled row reports the item it now
        // shows, not an earlier one.
        holder.bindClickListener(moreMenuItem);
    }

    @NonNull
    @Override
    public MoreMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_more_menu, parent, false);
        return new MoreMenuViewHolder(view);
    }

    class MoreMenuViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView imgItem;

        MoreMenuViewHolder(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtMoreMenuTitle);
            imgItem = itemView.findViewById(R.id.imgMoreMenu);
        }

        void bindClickListener(final MoreMenuItem moreMenuItem) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, taps are ignored.
                    if (mMoreMenuInteraction != null) {
                        mMoreMenuInteraction.onMoreMenuClicked(moreMenuItem);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the fragment, which passes the item on to the presenter.
     */
    interface MoreMenuInteraction {
        void onMoreMenuClicked(MoreMenuItem item);
    }
}
