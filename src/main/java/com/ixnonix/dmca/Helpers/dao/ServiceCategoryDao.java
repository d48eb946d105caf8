/*
 * Declares the Room queries for the service category table: reading the rows of one language,
 * inserting with replacement on conflict, updating, deleting, and emptying the whole table
 * whatever its language.
 */
package com.ixnonix.dmca.Helpers.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ixnonix.dmca.DataModels.ServiceCategory;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface ServiceCategoryDao {
    @Query("SELECT * FROM table_service_category WHERE language=:lang")
    List<ServiceCategory> getAllServiceCategories(String lang);

    @Insert(onConflict = REPLACE)
    void insert(ServiceCategory... serviceCategory);

    @Update
    void update(ServiceCategory... serviceCategory);

    @Delete
    void delete(ServiceCategory... serviceCategory);

    /**
     * Removes the rows of every language, unlike the read above, which filters by language.
     */
    @Query("DELETE FROM table_service_category")
    void clearServiceCategoryTable();
}
