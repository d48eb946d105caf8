package com.ixnonix.dmca.contact_us.common;

import com.ixnonix.dmca.DataModels.ContactUsLocation;

/**
 * Interface to communicate between the adapter and the view controller
 */
public interface OnItemLocationClicked
{
    /**
     * Position is the adapter position at click time; the location is the item bound to that row.
     */
    void onItemClicked(int position, ContactUsLocation contactUsLocation);

    void onAddRemoveFavoriteClicked(ContactUsLocation contactUsLocation, int position);

    void onShareClicked(ContactUsLocation contactUsLocation);
}
