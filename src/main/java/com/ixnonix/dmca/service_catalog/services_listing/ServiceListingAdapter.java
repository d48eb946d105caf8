/*
 * Binds a list of ServiceCategoryItem entries to rows of item_category_service, one row per entry.
 * onCreateViewHolder inflates a row and the holder caches its name text and two image views.
 * onBindViewHolder fills them from the entry at that position and attaches a click handler that
 * passes the row's item to the ICategoryServiceListInteraction given at construction. The list,
 * the image Uri and the image size are fixed when the adapter is built, so later data shows only
 * if that same list instance is changed and then notified.
 */
package com.ixnonix.dmca.service_catalog.services_listing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ServiceListingAdapter extends RecyclerView.Adapter<ServiceListingAdapter.CategoryServiceListingViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ICategoryServiceListInteraction interaction;
    /**
     * Held by reference, as passed in, so the adapter always reads the instance it was given; a
     * null list counts as zero rows.
     */
    private ArrayList<ServiceCategoryItem> listServiceItems;
    /**
     * Pixel size read from the imgCategorySize dimension and truncated from float to int, used as
     * both width and height of the default image.
     */
    private int imgSize;
    /**
     * One image shared by every row; when null, each row gets the resized default category icon
     * instead.
     */
    private Uri imageURI;

    ServiceListingAdapter(Context context, ArrayList<ServiceCategoryItem> listCategoryItems, ICategoryServiceListInteraction interaction, Uri imageURI) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listServiceItems = listCategoryItems;
        this.interaction = interaction;
        this.imageURI = imageURI;
        this.imgSize = (int) context.getResources().getDimension(R.dimen.imgCategorySize);
    }

    @Override
    public int getItemCount() {
        return null == listServiceItems ? 0 : listServiceItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryServiceListingViewHolder holder, int position) {
        final ServiceCategoryItem item = listServiceItems.get(position);
        if (item != null) {
            holder.txtServiceName.setText(TextUtils.isEmpty(item.getServiceName()) ? "" : item.getServiceName());
            // Only the value 1 counts as online; 0, -1 or any other value shows the offline icon
            // and description.
            if(item.getServiceOnlineAvailability() == 1){
                holder.imgOnline.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_service_online));
                holder.imgOnline.setContentDescription(context.getString(R.string.online_service));
            } else {
                holder.imgOnline.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_service_offline));
                holder.imgOnline.setContentDescription(context.getString(R.string.offline_service));
            }
            if (imageURI != null) {
                Picasso.with(context).load(imageURI).into(holder.imgService);
            } else {
                // Resizing before centerInside keeps the default icon inside an imgSize by imgSize
                // box without cropping it.
                Picasso.with(context).load(R.drawable.ic_service_category_default).resize(imgSize, imgSize).centerInside().into(holder.imgService);

            }

            // Set on every bind because holders are recycled, so a reused row reports the item it
            // now shows rather than an earlier one.
            holder.setListener(item);
        }
    }

    @NonNull
    @Override
    public CategoryServiceListingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category_service, parent, false);
        return new CategoryServiceListingViewHolder(view);
    }

    class CategoryServiceListingViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgService, imgOnline;
        private TextView txtServiceName;

        CategoryServiceListingViewHolder(View itemView) {
            super(itemView);
            imgService = itemView.findViewById(R.id.imgService);
            imgOnline = itemView.findViewById(R.id.imgOnline);
            txtServiceName = itemView.findViewById(R.id.txtServiceName);
        }

        public void setListener(ServiceCategoryItem item) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so with a null interaction the rows ignore clicks
                    // instead of failing.
                    if (interaction != null) {
                        interaction.onServiceItemClicked(item);
                    }
                }
            });
        }
    }

    interface ICategoryServiceListInteraction {
        void onServiceItemClicked(ServiceCategoryItem item);
    }

}
