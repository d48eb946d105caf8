/*
 * Shows the items of one marine library category. The static starter packs the category and an
 * image resource id into intent extras. onCreate reads them back, falling back to no category and
 * the guides icon when there is no intent, and passes them to the listing fragment. It then titles
 * the toolbar from the category.
 */
package com.ixnonix.dmca.marine_library.marine_library_items;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.DataModels.MarineLibraryCategory;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class MarineLibraryItemsActivity extends BaseActivity {

    private Toolbar toolbar;

    /**
     * Reuses a fragment already registered under the "marine_library_listing" tag, such as one the
     * fragment manager kept across recreation, so a new instance with fresh arguments is only
     * built when none is found.
     */
    private void loadFragment(MarineLibraryCategory marineLibraryCategory, int imgId) {
        MarineLibraryItemsFragment marineLibraryItemsFragment = (MarineLibraryItemsFragment) getSupportFragmentManager().
                findFragmentByTag("marine_library_listing");

        if (marineLibraryItemsFragment == null)
            marineLibraryItemsFragment = MarineLibraryItemsFragment.newInstance(marineLibraryCategory, imgId);

        replaceFragment(marineLibraryItemsFragment, R.id.frameMarineLibraryListingContainer, "marine_library_listing", false);
    }

    /**
     * The extra keys written here must match the ones onCreate reads; the category travels as a
     * Parcelable.
     */
    public static void startActivity(Context context, MarineLibraryCategory libraryItem, int imgId)
    {
        Intent intent = new Intent(context, MarineLibraryItemsActivity.class);
        intent.putExtra("marine_library_item", libraryItem);
        intent.putExtra("image_id", imgId);

        context.startActivity(intent);
    }

    /**
     * Falls back to the generic library string when the category is null or its title is empty.
     * For example, an intent without the category extra gives a null category and therefore that
     * string.
     */
    String resolveTitle(MarineLibraryCategory marineLibraryCategory)
    {
        String title;

        if (marineLibraryCategory != null && !TextUtils.isEmpty(marineLibraryCategory.getTitle()))
        {
            title = marineLibraryCategory.getTitle();
        }
        else
        {
            title = getString(R.string.marine_library);
        }

        return title;
    }

    @Override
    protected void initViews() {
        toolbar = findViewById(R.id.toolbarMarineLibraryListing);
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_marine_library_listing);

        // Must run after setContentView, because it looks the toolbar up in the inflated layout,
        // and setToolbar below depends on it.
        initViews();

        MarineLibraryCategory libraryItem = null;
        // This icon stays in use only when getIntent returns null; otherwise getIntExtra supplies
        // the same value when the extra is absent.
        int imgId = R.drawable.ic_guides;

        Intent marineLibraryItem = getIntent();
        if (marineLibraryItem != null)
        {
            libraryItem = getIntent().getParcelableExtra("marine_library_item");
            imgId = getIntent().getIntExtra("image_id", R.drawable.ic_guides);
        }

        // The category may be null here; the fragment then passes it on unchanged and the list
        // stays unset.
        loadFragment(libraryItem, imgId);

        String title = resolveTitle(libraryItem);
        setToolbar(toolbar, title, true, false);
    }

    @Override
    protected void setListeners() {

    }
}
