/*
 * Hosts the favorite-branches screen: onCreate sets the layout, builds the toolbar in initViews
 * and then places a FragmentFavoriteLocations in the container. An existing fragment under the
 * "favorite_locations" tag is reused. The screen name is logged on every resume. The fragment
 * reaches back() through BackToHomeFragment when its cancel button is tapped, and that closes the
 * activity.
 */
package com.ixnonix.dmca.favorite.branchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.Helpers.FireBaseAnalyticsHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.BackToHomeFragment;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ActivityFavoriteBranches extends BaseActivity implements BackToHomeFragment
{
    /**
     * Static entry point for opening this screen; no extras are passed, since the fragment loads
     * everything itself.
     */
    public static void startActivity(Context context)
    {
        Intent intent = new Intent(context, ActivityFavoriteBranches.class);
        context.startActivity(intent);
    }


    private void loadFragment()
    {
        FragmentFavoriteLocations fragment = null;

        // Reusing the fragment the manager restored after a configuration change keeps its
        // fragment-scoped ViewModel, so already loaded favorites are not fetched again.
        if (getSupportFragmentManager().findFragmentByTag("favorite_locations") != null)
        {
            fragment = (FragmentFavoriteLocations) getSupportFragmentManager().findFragmentByTag("favorite_locations");
        }

        fragment = fragment != null ? fragment : FragmentFavoriteLocations.newInstance();
        replaceFragment(fragment, R.id.favoriteLocationsContainer, "favorite_locations");
    }

    @Override
    protected void initViews()
    {
        Toolbar toolbar = findViewById(R.id.toolbarFavoriteLocations);
        setToolbar(toolbar, getString(R.string.favorite_branches), true, true);
    }

    @Override
    protected void setListeners()
    {

    }

    @Override
    protected void logScreenName()
    {
        FireBaseAnalyticsHelper.logScreenName(ActivityFavoriteBranches.this, "favorite_list", "favorite_list");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // initViews must follow setContentView because it looks up the toolbar in the inflated
        // layout.
        initViews();
        loadFragment();
    }

    @Override
    public void back()
    {
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Logged in onResume rather than onCreate so each return to this screen counts as a view.
        logScreenName();
    }
}
