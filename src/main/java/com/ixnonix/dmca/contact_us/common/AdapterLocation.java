/*
 * Shows a list of contact-us locations as cards in a RecyclerView and forwards taps on a card, its
 * share button or its favorite buttons to one OnItemLocationClicked callback. onCreateViewHolder
 * inflates one of two row layouts, picked by the isFavoriteList flag. Each LocationViewHolder
 * looks up its child views once. onBindViewHolder then fills those views from the
 * ContactUsLocation at that position and attaches fresh click listeners. The list is kept by
 * reference, so selected and favorite flags changed on those objects elsewhere show up once the
 * adapter is told a row changed.
 */
package com.ixnonix.dmca.contact_us.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.R;

import java.util.ArrayList;

/**
 * This is the adapter class, which holds all the data in the model and prepares every views inside the RecyclerView given data.
 */
public class AdapterLocation extends RecyclerView.Adapter<AdapterLocation.LocationViewHolder>
{
    /**
     * Built once from the constructor's context and reused for every row that onCreateViewHolder
     * inflates.
     */
    private LayoutInflater inflater;
    /**
     * Kept as the caller's reference, not a copy; it may be null, which getItemCount treats as an
     * empty list.
     */
    private ArrayList<ContactUsLocation> listLocations;
    private Context context;
    /**
     * May be null; every click listener checks it before calling, so a null callback just ignores
     * taps.
     */
    private OnItemLocationClicked onItemLocationClicked;
    /**
     * Only affects which row layout onCreateViewHolder inflates; binding is the same for both
     * layouts.
     */
    private boolean isFavoriteList;

    //Holds all RecyclerView views
    class LocationViewHolder extends RecyclerView.ViewHolder
    {
        private CardView cardLocation;
        private TextView txtLocationName, txtLocationTime, txtLocationDate,
                txtMakaniNumber, txtMakaniNumberValue, btnShare, btnAddFavorite, btnRemoveFavorite;

        /**
         * Finds every child view once per holder, so each later bind only sets values on views
         * that are already found.
         */
        LocationViewHolder(View mView)
        {
            super(mView);
            txtLocationName = mView.findViewById(R.id.txtLocationName);
            txtLocationTime = mView.findViewById(R.id.txtTime);
            txtLocationDate = mView.findViewById(R.id.txtDate);
            txtMakaniNumber = mView.findViewById(R.id.txtMakaniNumber);
            txtMakaniNumberValue = mView.findViewById(R.id.txtMakaniNumberValue);
            btnShare = mView.findViewById(R.id.btnShare);
            btnAddFavorite = mView.findViewById(R.id.btnAddFavorite);
            btnRemoveFavorite = mView.findViewById(R.id.btnRemoveFavorite);
            cardLocation = mView.findViewById(R.id.cardLocation);
        }

        /**
         * Runs on every bind, replacing the old listeners, so a recycled holder reports the
         * location it now shows. The location is captured at bind time, while the position is read
         * at click time through getAdapterPosition.
         */
        void bindClickListeners(final ContactUsLocation location)
        {
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onItemLocationClicked != null)
                        onItemLocationClicked.onItemClicked(getAdapterPosition(), location);
                }
            });

            // Add and remove both call the same callback; the presenter's toggleFavorite decides
            // what to do from location.isFavorite(). Only one of the two buttons is visible at a
            // time.
            btnAddFavorite.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onItemLocationClicked != null)
                        onItemLocationClicked.onAddRemoveFavoriteClicked(location, getAdapterPosition());
                }
            });

            btnRemoveFavorite.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onItemLocationClicked != null)
                        onItemLocationClicked.onAddRemoveFavoriteClicked(location, getAdapterPosition());
                }
            });

            btnShare.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onItemLocationClicked != null)
                        onItemLocationClicked.onShareClicked(location);
                }
            });
        }
    }

    public AdapterLocation(Context context, ArrayList<ContactUsLocation> locations, OnItemLocationClicked onItemLocationClicked,
                           boolean isFavoriteList)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listLocations = locations;
        this.onItemLocationClicked = onItemLocationClicked;
        this.isFavoriteList = isFavoriteList;
    }

    @Override
    public int getItemCount()
    {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return (listLocations != null) ? listLocations.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position)
    {
        // A null entry skips all binding, so the holder keeps whatever text and listeners it had
        // before.
        ContactUsLocation location = listLocations.get(position);

        if(location != null) {

            // The background follows the selected flag that the presenter's selectItem sets on the
            // shared location objects.
            if(location.isSelected())
                holder.cardLocation.setBackground(context.getDrawable(R.drawable.bg_location_selected));
            else
                holder.cardLocation.setBackground(context.getDrawable(R.drawable.bg_location_unselected));

            // The two visibilities are opposite, so exactly one favorite button shows: add for a
            // non-favorite, remove for a favorite.
            holder.btnAddFavorite.setVisibility((location.isFavorite()) ? View.GONE : View.VISIBLE);
            holder.btnRemoveFavorite.setVisibility((location.isFavorite()) ? View.VISIBLE : View.GONE);

            // Empty names are set to "" explicitly, so a recycled row does not keep the previous
            // location's name.
            if (TextUtils.isEmpty(location.getOfficeName()))
            {
                holder.txtLocationName.setText("");
            } else
            {
                holder.txtLocationName.setText(location.getOfficeName());
            }

            // Time is shown only when both ends exist, for example start "08:00", the to string,
            // then "14:00"; otherwise the field is cleared.
            if (!TextUtils.isEmpty(location.getStartTime()) && !TextUtils.isEmpty(location.getEndTime()))
            {

                String locationTime = location.getStartTime() + context.getString(R.string.to) + location.getEndTime();
                holder.txtLocationTime.setText(locationTime);
            } else
            {
                holder.txtLocationTime.setText("");
            }

            if (!TextUtils.isEmpty(location.getStartDate()) && !TextUtils.isEmpty(location.getEndDate()))
            {
                String locationDate = location.getStartDate() + context.getString(R.string.to) + location.getEndDate();
                // Local time is added after the dash string, and only inside a complete date
                // range; a missing date range hides it as well.
                if (!TextUtils.isEmpty(location.getLocalTime()))
                    locationDate = locationDate + context.getString(R.string.dash) + location.getLocalTime();


                holder.txtLocationDate.setText(locationDate);
            } else
            {
                holder.txtLocationDate.setText("");
            }

            // Cleared to "" when empty, again so recycled rows do not show stale values.
            holder.txtMakaniNumberValue.setText((TextUtils.isEmpty(location.getMakaniNumber())) ? "" : location.getMakaniNumber());

            holder.bindClickListeners(location);
        }
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // viewType is ignored, so one adapter always uses a single layout for all of its rows.
        View view = inflater.inflate((isFavoriteList) ? R.layout.item_location_list : R.layout.item_location_contact_us, parent, false);
        return new LocationViewHolder(view);
    }
}
