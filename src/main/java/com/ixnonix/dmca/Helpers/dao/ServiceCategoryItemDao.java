/*
 * Declares the Room queries for service items. Reads and most deletes are scoped by language,
 * single items are looked up by serviceId, groups are selected by serviceCategoryId, and each row
 * carries an isFavorite flag set to 1 or 0.
 */
package com.ixnonix.dmca.Helpers.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface ServiceCategoryItemDao {

    @Query("SELECT * FROM table_service_category_item WHERE language=:lang")
    List<ServiceCategoryItem> getAllServices(String lang);

    @Query("SELECT * FROM table_service_category_item WHERE serviceId = :serviceId AND language=:lang")
    ServiceCategoryItem getServiceDetailsById(String serviceId, String lang);

    @Query("SELECT * FROM table_service_category_item WHERE serviceCategoryId = :categoryId AND language=:lang")
    List<ServiceCategoryItem> getServicesByCategoryID(String categoryId, String lang);

    @Insert(onConflict = REPLACE)
    void insert(ServiceCategoryItem... serviceCategoryItem);

    @Update
    void update(ServiceCategoryItem... serviceCategoryItem);

    /**
     * Favoriting matches serviceId without a language filter, so the flag is set on that service's
     * rows in every language; unFavoriteServiceById below behaves the same way.
     */
    @Query("UPDATE table_service_category_item SET isFavorite = 1 WHERE serviceId=:serviceId")
    void favoriteServiceById(String serviceId);

    @Query("UPDATE table_service_category_item SET isFavorite = 0 WHERE serviceId=:serviceId")
    void unFavoriteServiceById(String serviceId);

    /**
     * Resets the flag on every row of the table, whatever its service or language.
     */
    @Query("UPDATE table_service_category_item SET isFavorite = 0")
    void clearFavorites();

    @Query("DELETE FROM table_service_category_item WHERE serviceCategoryId=:categoryId AND language=:lang")
    void clearServiceByCategoryId(String categoryId, String lang);

    @Query("DELETE FROM table_service_category_item WHERE language=:lang")
    void clearServices(String lang);

    @Delete
    void delete(ServiceCategoryItem... serviceCategoryItem);

    /**
     * Unlike clearServices and clearServiceByCategoryId, this removes the rows of all languages.
     */
    @Query("DELETE FROM table_service_category_item")
    void clearTable();


}
