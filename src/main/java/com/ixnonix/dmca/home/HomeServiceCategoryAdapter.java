/*
 * Binds service categories to grid rows that show each department's name and icon, and forwards
 * clicks through HomeServiceCategoryInteraction. getImageUri chooses each row's image, preferring
 * a locally cached PNG, then the remote icon URL, and otherwise returning null so a bundled
 * default is shown. Picasso then loads the chosen image scaled to the category image size.
 */
package com.ixnonix.dmca.home;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.Helpers.ImageHelper;
import com.ixnonix.dmca.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class HomeServiceCategoryAdapter extends RecyclerView.Adapter<HomeServiceCategoryAdapter.HomeViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ServiceCategory> listServiceCategories;
    private HomeServiceCategoryInteraction interaction;
    /**
     * Pixel size from the imgCategorySize dimension, used as both width and height when Picasso
     * resizes the icons.
     */
    private int imgSize;

    HomeServiceCategoryAdapter(Context context,
                               ArrayList<ServiceCategory> listServiceCategories,
                               HomeServiceCategoryInteraction interaction) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listServiceCategories = listServiceCategories;
        this.interaction = interaction;
        imgSize = (int) context.getResources().getDimension(R.dimen.imgCategorySize);
    }

    /**
     * Example: a category with department id 12 first looks for a cached file named 12.png; if
     * that file is missing and the mobile icon URL is empty, null is returned and onBindViewHolder
     * loads the default drawable.
     */
    private Uri getImageUri(ServiceCategory category) {
        File serviceIcon = null;
        if (!TextUtils.isEmpty(category.getDepartmentId())) {
            serviceIcon = ImageHelper.loadImageFromCached(context, category.getDepartmentId() + ".png");
        }
        if (serviceIcon != null && serviceIcon.exists()) {
            return Uri.fromFile(serviceIcon);
        } else if (!TextUtils.isEmpty(category.getMobileIconURL())) {
            return Uri.parse(category.getMobileIconURL());
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        if (listServiceCategories == null) {
            return 0;
        } else {
            return listServiceCategories.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder viewHolder, int location) {
        ServiceCategory category = listServiceCategories.get(location);
        if (category != null) {
            viewHolder.txtTitle.setText(TextUtils.isEmpty(category.getDepartmentName()) ? "" : category.getDepartmentName());

            Uri imgURI = getImageUri(category);

            RequestCreator requestCreator = imgURI == null ?
                    Picasso.with(context).load(R.drawable.ic_service_category_default) :
                    Picasso.with(context).load(imgURI);
            // centerInside after resize scales the icon to fit inside the square without cropping
            // it.
            requestCreator
                    .resize(imgSize, imgSize)
                    .centerInside()
                    .into(viewHolder.imgItem);

            // The click listener is replaced on every bind, so a recycled holder always reports
            // the category it currently shows.
            viewHolder.setListener(category);
        }
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_item_sec2, parent, false);
        return new HomeViewHolder(view);
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgItem;
        private TextView txtTitle;

        HomeViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgItem = itemView.findViewById(R.id.imgService);
        }

        public void setListener(final ServiceCategory category) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null interaction, clicks do nothing.
                    if (interaction != null) {
                        interaction.onServiceCategoryClicked(category);
                    }
                }
            });
        }
    }

    interface HomeServiceCategoryInteraction {
        void onServiceCategoryClicked(ServiceCategory category);
    }
}
