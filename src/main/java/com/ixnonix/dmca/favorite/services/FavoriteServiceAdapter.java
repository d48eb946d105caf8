/*
 * Binds a list of favorite service items to RecyclerView rows, showing each service's name, a
 * cached PNG image when one exists on disk, and an online or offline indicator. onCreateViewHolder
 * inflates a row and keeps its child views in the holder. onBindViewHolder fills those views and
 * then has the holder attach click listeners for the current item. Apply and remove taps go to the
 * IItemFavoriteInteraction given to the constructor, which may be null, in which case taps do
 * nothing. The list is kept by reference, so the caller's list and this adapter share the same
 * objects.
 */
package com.ixnonix.dmca.favorite.services;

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
import com.ixnonix.dmca.Helpers.ImageHelper;
import com.ixnonix.dmca.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class FavoriteServiceAdapter extends RecyclerView.Adapter<FavoriteServiceAdapter.FavoriteServiceViewHolder>{
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<ServiceCategoryItem> listFavorites ;
    private IItemFavoriteInteraction interaction;

    public FavoriteServiceAdapter(Context context, ArrayList<ServiceCategoryItem> listFavorites, IItemFavoriteInteraction interaction) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listFavorites = listFavorites;
        this.interaction=interaction;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return listFavorites == null ? 0 : listFavorites.size();
    }

    /**
     * Returns a file Uri only when the name is non-empty and the helper returns a file that
     * exists, otherwise null; for example, name "12" looks up the cached file "12.png".
     */
    private Uri getImageUri(String name) {

        File file=null;
        if (!TextUtils.isEmpty(name)) {
            file = ImageHelper.loadImageFromCached(context, name + ".png");
        }
        if (file!=null && file.exists()) {
            return Uri.fromFile(file);
        }


        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteServiceViewHolder holder, int position) {
        final ServiceCategoryItem item = listFavorites.get(position);

        // A null entry returns early, so the recycled row keeps whatever text, images and
        // listeners it had from its last binding.
        if (item == null) {
            return;
        }

        holder.txtServiceName.setText(TextUtils.isEmpty(item.getServiceName()) ? "" : item.getServiceName());
        // The cached image is named after the category id of the item, not its service id.
        if (getImageUri(item.getServiceCategoryId())!=null) {
            Picasso.with(context).load(getImageUri(item.getServiceCategoryId())).into(holder.imgService);
        }else{
            // Cancelling any pending Picasso load for this recycled ImageView stops an earlier
            // row's image from arriving late; the image is then cleared and a dark gray background
            // shown.
            Picasso.with(context).cancelRequest(holder.imgService);
            holder.imgService.setImageDrawable(null);
            holder.imgService.setBackground(ContextCompat.getDrawable(context,R.color.darkestGray));
        }
        // Only an availability value of exactly 1 counts as online; any other value shows the
        // offline icon and hides the apply button, so an offline service cannot be applied to from
        // this list.
        if (item.getServiceOnlineAvailability() == 1) {
            holder.imgOnline.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_service_online));
            holder.imgOnline.setContentDescription(context.getString(R.string.online_service));
            holder.btnApplyForService.setVisibility(View.VISIBLE);
        }else{
            holder.imgOnline.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_service_offline));
            holder.imgOnline.setContentDescription(context.getString(R.string.offline_service));
            holder.btnApplyForService.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so they capture this binding's item and position
        // rather than those of a row the recycled holder showed before.
        holder.setClickListeners(item,position);
    }

    @NonNull
    @Override
    public FavoriteServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = inflater.inflate(R.layout.item_favorite_service, parent, false);
        return new FavoriteServiceViewHolder(view);
    }

    class FavoriteServiceViewHolder extends RecyclerView.ViewHolder {
        private TextView txtServiceName;
        private TextView btnApplyForService;
        private TextView btnRemoveFromFavorites;
        private ImageView imgOnline;
        private ImageView imgService;

        FavoriteServiceViewHolder(View itemView) {
            super(itemView);
            txtServiceName= itemView.findViewById(R.id.txtServiceName);
            btnApplyForService= itemView.findViewById(R.id.btnApplyForService);
            btnRemoveFromFavorites= itemView.findViewById(R.id.btnRemoveFavorite);
            imgOnline= itemView.findViewById(R.id.imgOnline);
            imgService= itemView.findViewById(R.id.imgService);
        }

        /**
         * The position captured here is the adapter position at bind time and is passed unchanged
         * to the remove callback.
         */
        void setClickListeners(final ServiceCategoryItem item,final int position){
            btnApplyForService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interaction != null) {
                        interaction.onApplyToServiceClicked(item.getUri());
                    }
                }
            });
            btnRemoveFromFavorites.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (interaction != null) {
                        interaction.onRemoveFromFavoriteClicked(item,position);
                    }
                }
            });
        }
    }

    /**
     * interaction with fragment
     */
    interface IItemFavoriteInteraction {
        void onApplyToServiceClicked(String url);
        void onRemoveFromFavoriteClicked(ServiceCategoryItem item,int position);
    }
}
