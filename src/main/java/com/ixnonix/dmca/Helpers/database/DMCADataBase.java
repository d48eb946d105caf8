/*
 * Defines the app's Room database over seven entity tables and keeps one lazily built instance for
 * the whole process. Callers get it through getInstance, then reach each table through the
 * abstract DAO getters, which Room implements.
 */
package com.ixnonix.dmca.Helpers.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixnonix.dmca.DataModels.ContactUsContacts;
import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.FavoriteType;
import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.DataModels.ItemLicenseUrl;
import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.Helpers.dao.ContactUsContactsDao;
import com.ixnonix.dmca.Helpers.dao.ContactUsLocationDao;
import com.ixnonix.dmca.Helpers.dao.FavoriteTypeDao;
import com.ixnonix.dmca.Helpers.dao.ItemLicenseDao;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryDao;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao;
import com.ixnonix.dmca.Helpers.dao.UrlDao;

/**
 * Raising this version without a Migration makes Room drop and recreate every listed table, losing
 * stored rows, because create uses destructive fallback.
 */
@Database(entities = {ItemLicense.class, ItemLicenseUrl.class, ContactUsLocation.class,
        ContactUsContacts.class, FavoriteType.class, ServiceCategoryItem.class, ServiceCategory.class}, version = 15)
public abstract class DMCADataBase extends RoomDatabase {
    private static final String DB_NAME = "dmcaDatabase.db";
    // Set only inside the synchronized getInstance, so at most one database is built.
    private static volatile DMCADataBase instance;


    private static DMCADataBase create(final Context context) {
        return Room.databaseBuilder(
                context,
                DMCADataBase.class,
                DB_NAME).fallbackToDestructiveMigration().
                build();
    }

    // Synchronized so concurrent first calls cannot build two databases. Only the first caller's
    // context is used, and later contexts are ignored.
    public static synchronized DMCADataBase getInstance(final Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }


    public abstract ContactUsLocationDao getContactUsLocationDao();

    public abstract ContactUsContactsDao getContactUsContactsDao();

    public abstract ItemLicenseDao getItemLicenseDao();

    public abstract UrlDao getUrlDao();

    public abstract FavoriteTypeDao getFavoriteTypesDao();

    public abstract ServiceCategoryItemDao getServiceCategoryItemDao();
    public abstract ServiceCategoryDao getServiceCategoryDao();
}
