/*
 * Declares the Room access contract for ItemLicense rows in table_license: queries filtered by
 * language or by type, full or per-type clearing, and varargs insert, update and delete, where
 * inserts replace conflicting rows.
 */
package com.ixnonix.dmca.Helpers.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnonix.dmca.DataModels.ItemLicense;

import java.util.List;

@Dao
public interface ItemLicenseDao {

    @Query("SELECT * FROM table_license WHERE lang=:lang")
    List<ItemLicense> getAllLicenses(String lang);

    @Query("SELECT * FROM table_license WHERE type =:licenseType")
    List<ItemLicense> getLicensesByType(String licenseType);

    @Query("DELETE FROM table_license")
    void clearTable();

    /**
     * Removes only rows whose type equals the argument and leaves the other types in place.
     */
    @Query("DELETE FROM table_license WHERE type =:type")
    void clearTableByType(String type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ItemLicense... itemLicense);

    @Update
    void update(ItemLicense... itemLicense);

    @Delete
    void delete(ItemLicense... itemLicense);
}
