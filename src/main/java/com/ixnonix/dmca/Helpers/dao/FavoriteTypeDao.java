/*
 * Room access to the stored favourites: FavoriteType rows are written, removed wholesale or by
 * type, and read back through two joins that return the full stored location or service rows for
 * one language.
 */
package com.ixnonix.dmca.Helpers.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.FavoriteType;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

/**
 * Favourites are (type, itemId) pairs: type 1 is a contact-us location, type 2 a service. The two
 * queries join them to the stored item in the language asked.
 */
@Dao
public interface FavoriteTypeDao {
    /**
     * REPLACE makes inserting a row whose key already exists overwrite it instead of failing.
     */
    @Insert(onConflict = REPLACE)
    void insert(FavoriteType... favoriteItem);

    @Delete
    void delete(FavoriteType... favoriteItem);

    @Update
    void update(FavoriteType... favoriteItem);

    @Query("DELETE FROM table_favorites")
    void clearTable();

    /**
     * For example, type 2 removes every favourite service and leaves the favourite locations.
     */
    @Query("DELETE FROM table_favorites WHERE type=:type")
    void clearFavoriteByType(int type);

    /**
     * A favourite whose location has no row in languageSelected is left out of the result.
     */
    @Query("SELECT * FROM contact_us_location cul INNER JOIN table_favorites tf ON cul.id = tf.itemId AND tf.type = 1 WHERE language=:languageSelected")
    List<ContactUsLocation> getMyFavoriteLocations(String languageSelected);

    @Query("SELECT * FROM table_service_category_item cul INNER JOIN table_favorites tf ON cul.serviceId = tf.itemId AND tf.type = 2 WHERE language=:languageSelected")
    List<ServiceCategoryItem> getMyFavoriteServices(String languageSelected);
}
