/*
 * Turns a license's URL list into pager pages, one FragmentImage per URL, and flags the first page
 * as the front image.
 */
package com.ixnonix.dmca.license_veiwer.license_image_preview.slider;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.license_veiwer.license_image_preview.imagepreview.FragmentImage;

import java.util.List;

public class AdapterImagesPager extends FragmentStatePagerAdapter {
    private ItemLicense itemLicense;
    private List<String> listMediaItems;


    AdapterImagesPager(FragmentManager fragmentManager, ItemLicense itemLicense) {
        super(fragmentManager);
        this.itemLicense = itemLicense;
        // The list is read once here; getCount and getItem both use this reference.
        this.listMediaItems = itemLicense.getUrLs();
    }

    @Override
    public int getCount() {
        // The page count equals the number of URLs, so an empty list gives a pager with no pages.
        return listMediaItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 is the front; every later position counts as back, so for example
        // position 2 would also look up the item id plus "bk.png" in the cache.
        return FragmentImage.newInstance(listMediaItems.get(position), itemLicense.getId(), position == 0);
    }
}
