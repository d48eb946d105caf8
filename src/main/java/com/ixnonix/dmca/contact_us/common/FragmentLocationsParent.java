/*
 * Base screen for location lists. It acts both as the adapter's click callback and as the
 * presenter's view. Subclasses must assign the protected adapter, layoutManager and presenter
 * fields. A row tap asks the presenter to select it, and the presenter calls back
 * notifyLocationsChanged, before maps are opened. A favorite tap goes to presenter.toggleFavorite.
 * That call may come back as showDialogRemoveFavorite, whose confirm button makes the removal
 * request.
 */
package com.ixnonix.dmca.contact_us.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.Helpers.MapHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;

public class FragmentLocationsParent extends BaseFragment implements ViewParentFavorite, OnItemLocationClicked
{

    /**
     * Set only in onActivityCreated; the toasts, map calls and dialog builder below use it, so
     * they need that callback to have run.
     */
    private Context context;

    /**
     * Never assigned here. notifyLocationsChanged checks adapter and layoutManager for null, but
     * presenter is called without a check.
     */
    protected AdapterLocation adapter;
    protected LinearLayoutManager layoutManager;
    protected LocationsFavoritesBasePresenter presenter;

    // On cancel remove favorite pressed.
    private DialogInterface.OnClickListener cancelRemoveFavoriteListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialogInterface, int i)
        {
            dialogInterface.dismiss();
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        context = getContext();
    }

    @Override
    public void addRemoveFavoriteError(String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean state)
    {

    }

    @Override
    public void highlightSelectedItem(int position)
    {
        presenter.selectItem(position);
    }

    @Override
    public void notifyLocationsChanged(int position, boolean shouldScrollToSelected)
    {
        // Refreshes just the one row, so onBindViewHolder redraws its selection background.
        if (adapter != null)
            adapter.notifyItemChanged(position);

        // selectItem passes true only for the newly selected row, so the list scrolls to the new
        // selection and not to the row being cleared.
        if (shouldScrollToSelected && layoutManager != null)
            layoutManager.scrollToPosition(position);
    }

    @Override
    public void onAddRemoveFavoriteClicked(ContactUsLocation location, int position)
    {
        presenter.toggleFavorite(location, position);
    }

    @Override
    public void onItemClicked(int position, ContactUsLocation location)
    {
        // The row is highlighted even when it has no coordinates and only the toast follows.
        highlightSelectedItem(position);

        // Both latitude and longitude must be non-empty; if either is missing, a toast is shown
        // instead of opening maps.
        if (TextUtils.isEmpty(location.getLatitude()) || TextUtils.isEmpty(location.getLongitude()))
        {
            Toast.makeText(context, getString(R.string.cant_open_maps_location), Toast.LENGTH_SHORT).show();
        } else
        {
            MapHelper.openMaps(context, location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onShareClicked(ContactUsLocation location)
    {
        if (TextUtils.isEmpty(location.getLatitude()) || TextUtils.isEmpty(location.getLongitude()))
        {
            Toast.makeText(context, getString(R.string.cant_share_location), Toast.LENGTH_SHORT).show();
        } else
        {
            MapHelper.shareLocation(context, location.getLatitude(), location.getLongitude());
        }

    }

    /**
     * The remove path asks for confirmation; Cancel only dismisses, so nothing is sent to the
     * presenter.
     */
    @Override
    public void showDialogRemoveFavorite(final String id, final ContactUsLocation location, final int position)
    {
        // Show dialog if remove favorite
        AlertDialog.Builder showRemoveFavoriteDialog = new AlertDialog.Builder(context);
        String message = getString(R.string.remove_favorite_question);
        showRemoveFavoriteDialog.setMessage(message);

        showRemoveFavoriteDialog.setNegativeButton(getString(R.string.cancel), cancelRemoveFavoriteListener);

        showRemoveFavoriteDialog.setPositiveButton(getString(R.string.remove), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The request goes out only on the positive button, using the id, location and
                // position captured when the dialog was built.
                presenter.callRemoveItemFromFavorite(id, location, position);
                dialog.dismiss();
            }
        });

        showRemoveFavoriteDialog.show();
    }
}
