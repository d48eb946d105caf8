/*
 * Room data access for the contact-us locations table. It offers a bulk insert that replaces on
 * conflict, delete and update by entity, a table wipe, and the list of locations for one language.
 */
package com.ixnonix.dmca.Helpers.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnonix.dmca.DataModels.ContactUsLocation;

import java.util.List;

@Dao
public interface ContactUsLocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ContactUsLocation... contactUsLocations);

    @Delete
    void delete(ContactUsLocation... contactUsLocations);

    @Update
    void update(ContactUsLocation... contactUsLocations);

    @Query("DELETE FROM contact_us_location")
    void clearTable();

    /**
     * Resets isFavorite to 0 on every row of every language and leaves all other columns
     * unchanged.
     */
    @Query("UPDATE contact_us_location SET isFavorite = 0")
    void clearFavorites();

    @Query("SELECT * FROM contact_us_location WHERE language=:lang")
    List<ContactUsLocation> getAllContactUsLocations(String lang);
}
