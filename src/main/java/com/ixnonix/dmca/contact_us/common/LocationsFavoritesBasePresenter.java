/*
 * Handles favorites and selection for contact-us locations on top of the generic favorites
 * presenter. toggleFavorite adds a location at once through the inherited addToFavorite, but first
 * asks the view to confirm a removal. On a successful response, handleFavoriteResponse flips the
 * location's flag and runs the subclass hook onFavoriteUpdated. It then copies the change into the
 * local database through AsyncTasks, which store a type-1 FavoriteType link and update the
 * location row. selectItem keeps a single selected row in lastSelectedItem, sets the matching
 * flags on the view-model list and tells the view which rows to redraw.
 */
package com.ixnonix.dmca.contact_us.common;

import android.content.Context;
import android.os.AsyncTask;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.FavoriteType;
import com.ixnonix.dmca.DataModels.dto.Reponses.ApiResponse;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.dao.ContactUsLocationDao;
import com.ixnonix.dmca.Helpers.dao.FavoriteTypeDao;
import com.ixnonix.dmca.Helpers.database.DMCADataBase;
import com.ixnonix.dmca.Helpers.database.DatabaseHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.contact_us.ContactUsViewModel;
import com.ixnonix.dmca.favorite.FavoritesBasePresenter;

import java.util.ArrayList;

public abstract class LocationsFavoritesBasePresenter extends FavoritesBasePresenter<ContactUsLocation>
{
    private Context context;
    private ViewParentFavorite viewParentFavorite;
    private ContactUsViewModel contactUsViewModel;
    protected ConnectionDetector connectionDetector;
    protected FavoriteTypeDao favoriteTypeDao;
    private ContactUsLocationDao contactUsLocationDao;
    /**
     * -1 means nothing is selected yet; otherwise it is an index into getContactUsLocations().
     */
    private int lastSelectedItem = -1;

    public LocationsFavoritesBasePresenter(Context context, ViewParentFavorite viewParentFavorite)
    {
        // The 1 passed to the base is the same type value used for every FavoriteType row and for
        // clearFavoriteLocations below.
        super(context, viewParentFavorite, 1);
        this.context = context;
        this.viewParentFavorite = viewParentFavorite;
        connectionDetector = new ConnectionDetector(context);
        contactUsLocationDao = DMCADataBase.getInstance(context).getContactUsLocationDao();
        favoriteTypeDao = DMCADataBase.getInstance(context).getFavoriteTypesDao();
    }


    /**
     * Only this constructor sets the view model; without it getContactUsLocations returns null and
     * selectItem never does anything.
     */
    public LocationsFavoritesBasePresenter(Context context, ViewParentFavorite viewParentFavorite, ContactUsViewModel contactUsViewModel)
    {
        this(context, viewParentFavorite);
        this.contactUsViewModel = contactUsViewModel;
    }

    /**
     * Deletes the favorite link or inserts link and location, then always rewrites the location
     * row with its new favorite flag. AsyncTask.execute queues tasks on one serial executor, so
     * the link change runs before the update.
     */
    private void updateDatabase(ContactUsLocation item, boolean isRemoveFavorite)
    {
        if (isRemoveFavorite)
            removeFavoriteFromDatabase(item);
        else
            addFavoriteToDatabase(item);

        updateLocation(item);
    }

    private void updateLocation(ContactUsLocation location)
    {
        UpdateLocation updateLocation = new UpdateLocation();
        updateLocation.setLocation(location);
        updateLocation.execute();
    }

    @Override
    protected void showErrorMessage(String message)
    {
        viewParentFavorite.addRemoveFavoriteError(message);
    }

    /**
     * Returns the locations from the response object that comes from the contact us screens.
     *
     * @return ArrayList of ContactUsLocations
     */
    public ArrayList<ContactUsLocation> getContactUsLocations()
    {
        // Returns null while there is no view model or no response yet, and callers check for
        // that.
        if (contactUsViewModel != null && contactUsViewModel.getContactUsResponse() != null)
            return contactUsViewModel.getContactUsResponse().getLocationsArrayList();
        return null;
    }

    protected void toggleFavorite(final ContactUsLocation location, final int position)
    {
        // If item is whether favorite prepare to remove it from favorites if user wants
        // otherwise prepare to add it to favorites
        if (location.isFavorite())
            viewParentFavorite.showDialogRemoveFavorite(location.getId(), location, position);
        else
            addToFavorite(location.getId(), location, position);
    }

    @Override
    protected void handleFavoriteResponse(ApiResponse apiResponse, ContactUsLocation lastUsedObject, int position)
    {
        // Success needs a non-null response, its success flag and the object that was acted on;
        // anything else leaves the flag unchanged and shows a generic error.
        if (apiResponse != null && apiResponse.isSuccess() && lastUsedObject != null)
        {
            // The flag is flipped before the database write, so a location that was a favorite is
            // now false, and updateDatabase gets isRemoveFavorite = true.
            lastUsedObject.setFavorite(!lastUsedObject.isFavorite());
            onFavoriteUpdated(apiResponse, position);

            updateDatabase(lastUsedObject, !lastUsedObject.isFavorite());
        } else
        {
            viewParentFavorite.addRemoveFavoriteError(context.getString(R.string.someThingWentWrong));
        }
    }


    protected void clearFavoriteLocations()
    {
        ClearFavoriteLocationsFromDatabase clearFavoriteLocationsFromDatabase = new ClearFavoriteLocationsFromDatabase();
        // Clears all favorite links of type 1; location rows themselves are not touched.
        clearFavoriteLocationsFromDatabase.setType(1);
        clearFavoriteLocationsFromDatabase.execute();
    }

    /**
     * Runs after the flag flip but before the database tasks are queued.
     */
    protected abstract void onFavoriteUpdated(ApiResponse apiResponse, int position);

    protected void removeFavoriteFromDatabase(ContactUsLocation location)
    {
        RemoveFavoriteLocationsToDatabase removeFavoriteLocationsToDatabase = new RemoveFavoriteLocationsToDatabase();
        // Only the favorite link is deleted; the location row stays and updateLocation then stores
        // its cleared flag.
        removeFavoriteLocationsToDatabase.setFavoriteType(new FavoriteType(1, location.getId()));
        removeFavoriteLocationsToDatabase.execute();
    }

    protected void addFavoriteToDatabase(ContactUsLocation location)
    {
        // Wraps the single location so it can use the batch save path.
        ArrayList<ContactUsLocation> locations = new ArrayList<>();
        locations.add(location);
        saveFavoritesToDatabase(locations);
    }

    protected void saveFavoritesToDatabase(ArrayList<ContactUsLocation> locations)
    {
        SaveFavoriteLocationsToDatabase saveFavoriteLocationsToDatabase = new SaveFavoriteLocationsToDatabase();
        saveFavoriteLocationsToDatabase.setListLocations(locations);
        saveFavoriteLocationsToDatabase.execute();
    }

    class SaveFavoriteLocationsToDatabase extends AsyncTask<Void, Void, Void>
    {
        private ArrayList<ContactUsLocation> listLocations;
        private String language;

        void setListLocations(ArrayList<ContactUsLocation> listNewsItems)
        {
            this.listLocations = listNewsItems;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The locale is read on the main thread before doInBackground runs; setListLocations
            // must also have been called before execute.
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            ArrayList<FavoriteType> favoriteTypes = new ArrayList<FavoriteType>();
            // For example, two locations give two type-1 links keyed by their ids, and both
            // locations are stamped with the current language.
            for (int i = 0; i < listLocations.size(); i++)
            {
                favoriteTypes.add(new FavoriteType(1, listLocations.get(i).getId()));
                listLocations.get(i).setLanguage(language);
            }

            // Links are inserted before the locations themselves.
            DatabaseHelper.insertFavoriteTypes(favoriteTypes, favoriteTypeDao);
            DatabaseHelper.insertLocations(listLocations, contactUsLocationDao);
            return null;
        }
    }

    class RemoveFavoriteLocationsToDatabase extends AsyncTask<Void, Void, Void>
    {
        private FavoriteType favoriteType;
        public void setFavoriteType(FavoriteType typeItem) {
            this.favoriteType = typeItem;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // setFavoriteType must be called before execute, or a null link is passed on.
            DatabaseHelper.removeFavoriteType(favoriteType, favoriteTypeDao);
            return null;
        }

    }

    class ClearFavoriteLocationsFromDatabase extends AsyncTask<Void, Void, Void>
    {
        private int type;

        public void setType(int type) {
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            DatabaseHelper.clearFavoriteByType(type, favoriteTypeDao);
            return null;
        }

    }

    class UpdateLocation extends AsyncTask<Void, Void, Void>
    {
        ContactUsLocation location;
        private String language;

        void setLocation(ContactUsLocation location)
        {
            this.location = location;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            language = LocaleHelper.getLocale(LocaleHelper.getLanguage(context));
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // Uses the language read in onPreExecute and writes it onto the shared location object
            // before the row update.
            location.setLanguage(language);
            DatabaseHelper.updateLocation(location, contactUsLocationDao);
            return null;
        }
    }

    /**
     * For example, with lastSelectedItem 2 and position 5, row 5 is selected, row 2 is cleared and
     * redrawn without scrolling, and row 5 is redrawn with scrolling; then lastSelectedItem
     * becomes 5. Choosing the same row again, or a position past the list end, does nothing.
     */
    void selectItem(int position)
    {
        if (position != lastSelectedItem && getContactUsLocations() != null
                && getContactUsLocations().size() > position)
        {
            getContactUsLocations().get(position).setSelected(true);

            // On the first selection there is no earlier row to clear.
            if (lastSelectedItem != -1)
            {
                getContactUsLocations().get(lastSelectedItem).setSelected(false);
                viewParentFavorite.notifyLocationsChanged(lastSelectedItem, false);
            }

            viewParentFavorite.notifyLocationsChanged(position, true);

            lastSelectedItem = position;
        }
    }

}
