/*
 * Room data access for the contact-us contacts table. It offers a bulk insert that replaces rows
 * on conflict, delete and update by entity, a full table wipe, and a lookup of one row by
 * language.
 */
package com.ixnonix.dmca.Helpers.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnonix.dmca.DataModels.ContactUsContacts;

@Dao
public interface ContactUsContactsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ContactUsContacts... contactUsContactsArr);

    @Delete
    void delete(ContactUsContacts... contactUsContactsArr);

    @Update
    void update(ContactUsContacts... contactUsContactsArr);

    @Query("DELETE FROM table_contact_us_contacts")
    void clearTable();

    /**
     * Yields at most one row, or null when the language has none.
     */
    @Query("SELECT * FROM table_contact_us_contacts WHERE language =:lang LIMIT 1")
    ContactUsContacts getAllContactUsContacts(String lang);
}
