/*
 * Writes favorite-service changes to the app's local database off the main thread. Each public
 * method starts a one-shot AsyncTask. Adding records a favorite-type row with type 2 for each
 * service, marks the service as favorite, and stores the service rows tagged with the current
 * language. Removing deletes the type-2 row and unmarks the service. Both DAOs come from the
 * shared database instance in the constructor, and the context is kept to read the language
 * setting.
 */
package com.ixnonix.dmca.favorite.services;

import android.content.Context;
import android.os.AsyncTask;

import com.ixnonix.dmca.DataModels.FavoriteType;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.dao.FavoriteTypeDao;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.Helpers.database.DatabaseHelper;

import java.util.ArrayList;

public class FavoriteServicesDatabaseHandler {
    private FavoriteTypeDao favoriteTypeDao;

    private ServiceCategoryItemDao serviceCategoryItemDao;

    private Context context;

    public FavoriteServicesDatabaseHandler(Context context) {
        this.favoriteTypeDao = DMCADataBase.getInstance(context).getFavoriteTypesDao();
        this.serviceCategoryItemDao = DMCADataBase.getInstance(context).getServiceCategoryItemDao();
        this.context = context;
    }

    /**
     * Add Favorite Services Async to Database
     *
     * @param listServices        List of selected Favorite
     * @param shouldClearFavorite flag to detect whether favorite should cleared before or not
     */
    public void addFavoriteServiceToDatabase(ArrayList<ServiceCategoryItem> listServices, boolean shouldClearFavorite) {
        // Returns at once, and the write finishes later on a background thread, so reading the
        // database right after this call may not see the change.
        new AddFavoriteServiceToDatabase(listServices, shouldClearFavorite).execute();
    }

    /**
     * Remove Favorite Services From Database
     *
     * @param serviceId service Id of item to be removed
     */
    public void removeFavoriteServiceFromDatabase(String serviceId) {
        new RemoveFavoriteServiceFromDatabase(serviceId).execute();
    }

    /**
     * Add Favorite Service in other thread.
     */
    class AddFavoriteServiceToDatabase extends  AsyncTask<Void, Void, Void> {
        private ArrayList<ServiceCategoryItem> listServices;
        private boolean shouldClearFavorites;
        private String language;

        public AddFavoriteServiceToDatabase( ArrayList<ServiceCategoryItem> listServices,boolean shouldClearFavorites) {
            this.listServices = listServices;
            this.shouldClearFavorites = shouldClearFavorites;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The language is read in onPreExecute, which runs on the thread that called execute,
            // before doInBackground starts.
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<FavoriteType> favoriteTypes = new ArrayList<>();
            // Clearing runs first, so the given list replaces all existing type-2 favorites
            // instead of adding to them.
            if (shouldClearFavorites)
                DatabaseHelper.clearFavoriteByType(2, favoriteTypeDao);

            ArrayList<ServiceCategoryItem> services = new ArrayList<>();
            for (int i = 0; i < listServices.size(); i++) {
                String serviceId = listServices.get(i).getServiceId();
                // Items without a service id are skipped entirely: they get no favorite row and no
                // flag, and they are not stored.
                if (serviceId != null) {
                    favoriteTypes.add(new FavoriteType(2, serviceId));
                    DatabaseHelper.favoriteServiceById(serviceId, serviceCategoryItemDao);
                    // The language is set on the caller's own item objects, so the change is also
                    // visible in the list the caller still holds.
                    listServices.get(i).setLanguage(language);
                    services.add(listServices.get(i));
                }
            }
            // Both inserts run once after the loop with the collected rows; an empty list, or one
            // whose ids are all null, passes empty lists to both.
            DatabaseHelper.insertFavoriteTypes(favoriteTypes, favoriteTypeDao);
            DatabaseHelper.insertServices(services, serviceCategoryItemDao);

            return null;
        }
    }


    /**
     * Remove Favorite Service in other thread.
     */
    class RemoveFavoriteServiceFromDatabase extends AsyncTask<Void, Void, Void> {
        private String serviceId;

        public RemoveFavoriteServiceFromDatabase(String serviceId) {
            this.serviceId = serviceId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            FavoriteType favoriteType = new FavoriteType(2, serviceId);
            // The favorite-type row is removed before the service's favorite flag is cleared, and
            // both steps run in the same background call.
            DatabaseHelper.removeFavoriteType(favoriteType, favoriteTypeDao);
            DatabaseHelper.unFavoriteServiceById(serviceId, serviceCategoryItemDao);
            return null;
        }
    }


}
