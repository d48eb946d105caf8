/*
 * Shows a mixed list in which each ServiceCategoryItem entry becomes a service row and any other
 * entry becomes a header showing its toString text. getItemViewType picks the type from the
 * element's class, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * both the holder and the element to fill it. Taps on a row go to the
 * ICategoryServiceListInteraction given at construction, when one was given.
 */
package com.ixnonix.dmca.service_search;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class ServiceSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * Raw list holding service rows and header objects in display order; the adapter keeps this
     * reference and reads it directly.
     */
    private ArrayList listServiceItems;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER  = 0;
    private int imgSize;
    private ICategoryServiceListInteraction interaction;


    public ServiceSearchListAdapter(Context context, ArrayList listServices, ICategoryServiceListInteraction interaction) {
        this.context = context;
        this.listServiceItems = listServices;
        this.interaction = interaction;
        // Icon edge length in pixels, used for both width and height when resizing loaded icons.
        imgSize = (int) context.getResources().getDimension(R.dimen.imgCategorySize);
    }


    private void onServiceClickListener(ServiceCategoryItem categoryItem) {
        if (interaction!=null) interaction.onServiceItemClicked(categoryItem);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so no other method reads the list in that case.
        return listServiceItems != null && !listServiceItems.isEmpty() ? listServiceItems.size() : 0;
    }
    @Override
    public int getItemViewType(int position) {
        // Any element that is not a ServiceCategoryItem, including null, maps to the header type.
        if (listServiceItems.get(position) instanceof ServiceCategoryItem) {
            return TYPE_ITEM;
        }
        return TYPE_HEADER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CategoryServiceListingViewHolderHeader){
            // Null header entries are not bound; otherwise the element's toString becomes the
            // header text.
            if (listServiceItems.get(position) != null)
                ((CategoryServiceListingViewHolderHeader) holder).bind(listServiceItems.get(position).toString());
        }else {
            // This branch is reached only for item holders, which onCreateViewHolder builds for
            // TYPE_ITEM, and getItemViewType chose that type only for ServiceCategoryItem
            // elements, so this cast matches.
            final ServiceCategoryItem serviceCategoryItem = (ServiceCategoryItem) listServiceItems.get(position);
            ((CategoryServiceListingViewHolderItem) holder).bindServiceItem(serviceCategoryItem);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {
                View layoutView = LayoutInflater.from(context)
                                                 .inflate(R.layout.item_serach_service_header, parent, false);
                return new CategoryServiceListingViewHolderHeader(layoutView);
            }
            case TYPE_ITEM: {
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_service, parent, false);
                return new CategoryServiceListingViewHolderItem(layoutView);
            }
            default:
                // Only the two types returned by getItemViewType are expected; any other value
                // ends in an exception.
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    public class CategoryServiceListingViewHolderItem extends RecyclerView.ViewHolder {
        private ImageView imgService;
        private TextView txtServiceName;
        private ImageView imgOnline;


        public CategoryServiceListingViewHolderItem(
                @NonNull View itemView) {
            super(itemView);
            imgService = itemView.findViewById(R.id.imgService);
            imgOnline = itemView.findViewById(R.id.imgOnline);
            txtServiceName = itemView.findViewById(R.id.txtServiceName);
        }

        /**
         * Fills the name, online badge and icon. A null item still gets the default icon and a
         * click listener that reports null.
         */
        void bindServiceItem(final ServiceCategoryItem serviceCategoryItem) {
            RequestCreator requestCreator;
            if (serviceCategoryItem != null) {
                txtServiceName.setText(TextUtils.isEmpty(serviceCategoryItem.getServiceName()) ? "" : serviceCategoryItem.getServiceName());
                // An availability value of exactly 1 shows the online badge and description; every
                // other value, for example 0, shows offline.
                if (serviceCategoryItem.getServiceOnlineAvailability() == 1) {
                    imgOnline.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_service_online));
                    imgOnline.setContentDescription(context.getString(R.string.online_service));
                } else {
                    imgOnline.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_service_offline));
                    imgOnline.setContentDescription(context.getString(R.string.offline_service));
                }
                Uri imgUri = serviceCategoryItem.getCategoryIconUri();
                // When there is no icon URI, the bundled default category icon loads instead.
                if (imgUri != null)
                    requestCreator = Picasso.with(context).load(imgUri);
                else
                    requestCreator = Picasso.with(context).load(R.drawable.ic_service_category_default);
            } else {
                requestCreator = Picasso.with(context).load(R.drawable.ic_service_category_default);
            }
            // Both branches end in a single request, so every icon is resized to an imgSize square
            // and centred inside the view.
            requestCreator.resize(imgSize, imgSize).centerInside().into(imgService);
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener(view -> onServiceClickListener(serviceCategoryItem));
        }
    }

    public class CategoryServiceListingViewHolderHeader extends RecyclerView.ViewHolder {
        private TextView txtCategoryName;


        public CategoryServiceListingViewHolderHeader(
                @NonNull View itemView) {
            super(itemView);

            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
        }

        public void bind(String category_name) {
            txtCategoryName.setText(category_name);
        }
    }

    /**
     * Callback the host implements to learn which service row was tapped.
     */
    interface ICategoryServiceListInteraction{

        void onServiceItemClicked(ServiceCategoryItem category);
    }
}
