/*
 * Declares the Room queries for license URLs stored as url and licenseId pairs: reading all pairs
 * or only the URL strings of one license, writing with replacement on conflict, and deleting or
 * clearing rows.
 */
package com.ixnonix.dmca.Helpers.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnonix.dmca.DataModels.ItemLicenseUrl;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface UrlDao {
    @Query("SELECT * FROM table_url")
    List<ItemLicenseUrl> getAllUrls();

    /**
     * Selects only the url column, so callers get plain strings rather than ItemLicenseUrl
     * objects.
     */
    @Query("SELECT url FROM table_url WHERE licenseId=:licenseId")
    List<String> getUrlsOfLicense(String licenseId);

    @Insert(onConflict = REPLACE)
    void insert(ItemLicenseUrl... url);

    @Update
    void update(ItemLicenseUrl... url);

    @Delete
    void delete(ItemLicenseUrl... url);

    @Query("DELETE FROM table_url")
    void clearTable();
}
