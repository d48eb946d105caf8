/*
 * Builds the SQLite storage behind DMCADataBase: it creates, opens, checks and empties seven
 * tables, and hands out one DAO object per table group. createOpenHelper plugs a RoomOpenHelper
 * delegate into the SQLite helper factory from the configuration. That delegate creates the tables
 * on a fresh file, turns on foreign keys and starts change tracking on every open, and compares
 * each table's live shape with the expected shape after a migration. createInvalidationTracker
 * names the same seven tables so that observers learn of writes to them. Each DAO getter passes
 * this instance in as the DAO's database and uses double-checked locking over a volatile field, so
 * each DAO is built at most once per database object, even when threads race.
 */
package com.ixnonix.dmca.Helpers.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixnonix.dmca.Helpers.dao.ContactUsContactsDao;
import com.ixnonix.dmca.Helpers.dao.ContactUsContactsDao_Impl;
import com.ixnonix.dmca.Helpers.dao.ContactUsLocationDao;
import com.ixnonix.dmca.Helpers.dao.ContactUsLocationDao_Impl;
import com.ixnonix.dmca.Helpers.dao.FavoriteTypeDao;
import com.ixnonix.dmca.Helpers.dao.FavoriteTypeDao_Impl;
import com.ixnonix.dmca.Helpers.dao.ItemLicenseDao;
import com.ixnonix.dmca.Helpers.dao.ItemLicenseDao_Impl;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryDao;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryDao_Impl;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao_Impl;
import com.ixnonix.dmca.Helpers.dao.UrlDao;
import com.ixnonix.dmca.Helpers.dao.UrlDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete DMCADataBase that fills in the schema hooks and the abstract DAO accessors; every DAO
 * it builds is bound to this same instance.
 */
@SuppressWarnings("unchecked")
public final class DMCADataBase_Impl extends DMCADataBase {
  /**
   * Cached DAO, null until its getter first runs. It is volatile so that a thread taking the
   * unlocked fast path in the getter sees a fully built object published by another thread.
   */
  private volatile ItemLicenseDao _itemLicenseDao;

  private volatile UrlDao _urlDao;

  private volatile ContactUsLocationDao _contactUsLocationDao;

  private volatile ContactUsContactsDao _contactUsContactsDao;

  /**
   * Backs getFavoriteTypesDao, whose name differs slightly from this field's name.
   */
  private volatile FavoriteTypeDao _favoriteTypeDao;

  private volatile ServiceCategoryItemDao _serviceCategoryItemDao;

  private volatile ServiceCategoryDao _serviceCategoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 15. The two strings passed after it are the
    // identity hash and the legacy hash. Room's open helper checks them against the row stored in
    // room_master_table, so it can tell whether an existing file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Licenses are keyed by a TEXT id that must not be null; every other column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_license` (`id` TEXT NOT NULL, `name` TEXT, `expiryDate` TEXT, `type` TEXT, `lang` TEXT, PRIMARY KEY(`id`))");
        // The key is the pair (url, licenseId), so the same url may appear once under license "A"
        // and once under license "B", but not twice under "A". Because of ON DELETE CASCADE,
        // deleting license "A" also deletes its url rows, but only while foreign keys are enforced
        // on the connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_url` (`url` TEXT NOT NULL, `licenseId` TEXT NOT NULL, PRIMARY KEY(`url`, `licenseId`), FOREIGN KEY(`licenseId`) REFERENCES `table_license`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Office locations keyed by a TEXT id. Coordinates are stored as TEXT, and isFavorite is
        // the one column besides id that must not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_us_location` (`id` TEXT NOT NULL, `officeName` TEXT, `startTime` TEXT, `endTime` TEXT, `startDate` TEXT, `endDate` TEXT, `localTime` TEXT, `googleMapLink` TEXT, `address` TEXT, `longitude` TEXT, `latitude` TEXT, `isFavorite` INTEGER NOT NULL, `makaniNumber` TEXT, `language` TEXT, PRIMARY KEY(`id`))");
        // Unlike the other tables, this one is keyed by an INTEGER id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_contact_us_contacts` (`address` TEXT, `emergencyContactCoastGuards` TEXT, `emergencyContactPolice` TEXT, `emergencyContactPortsPolice` TEXT, `fax` TEXT, `officeName` TEXT, `country` TEXT, `email` TEXT, `city` TEXT, `id` INTEGER NOT NULL, `socialMediaFacebook` TEXT, `socialMediaTwitter` TEXT, `socialMediaYoutube` TEXT, `telephone` TEXT, `postalCode` TEXT, `socialMediaInstagram` TEXT, `language` TEXT, PRIMARY KEY(`id`))");
        // Favorites are keyed by the pair (type, itemId), so one itemId can be saved under several
        // types, but the same pair only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_favorites` (`type` INTEGER NOT NULL, `itemId` TEXT NOT NULL, PRIMARY KEY(`type`, `itemId`))");
        // This is the widest table, with 28 columns keyed by serviceId. Six INTEGER flag or code
        // columns are NOT NULL, so a writer must always give them a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_service_category_item` (`serviceId` TEXT NOT NULL, `serviceName` TEXT, `persona` INTEGER NOT NULL, `type` TEXT, `personaDisplayName` TEXT, `serviceOnlineAvailability` INTEGER NOT NULL, `status` TEXT, `serviceOnlineAvailabilityName` TEXT, `uri` TEXT, `serviceDescription` TEXT, `objectives` TEXT, `serviceTargetCustomers` TEXT, `serviceCenters` TEXT, `durationOfMarineDrivingLicense` TEXT, `procedures` TEXT, `governmentalAuthoritiesParticipatingInService` TEXT, `serviceFees` TEXT, `methodsOfPayment` TEXT, `serviceProvisionTimingViaVariousChannels` TEXT, `serviceExpectedCompilationTime` TEXT, `customersInquiriesHandlingTime` TEXT, `isFavorite` INTEGER NOT NULL, `UAEPassAvailable` INTEGER NOT NULL, `normalUserAvailable` INTEGER NOT NULL, `serviceCategoryId` TEXT, `serviceCategoryName` TEXT, `serviceDetailsSaved` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`serviceId`))");
        // Categories are keyed by departmentId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_service_category` (`departmentId` TEXT NOT NULL, `departmentName` TEXT, `mobileIconURL` TEXT, `mobileURL` TEXT, `language` TEXT, PRIMARY KEY(`departmentId`))");
        // room_master_table holds the schema identity, so it must be created alongside the entity
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row with the fixed id 42 stores the identity hash, and INSERT OR REPLACE keeps
        // it to that one row. The string must equal the first hash passed to RoomOpenHelper below;
        // if the two differ, opening an existing file is refused.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1b62ec1843b1e94e41d1a1c0f7a28045\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_license`");
        _db.execSQL("DROP TABLE IF EXISTS `table_url`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_us_location`");
        _db.execSQL("DROP TABLE IF EXISTS `table_contact_us_contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `table_favorites`");
        _db.execSQL("DROP TABLE IF EXISTS `table_service_category_item`");
        _db.execSQL("DROP TABLE IF EXISTS `table_service_category`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class before anything else uses it, so the
        // tracker setup and the callbacks below work against this connection.
        mDatabase = _db;
        // SQLite starts each connection with foreign key enforcement off, so it is switched on at
        // every open. Without this, the CASCADE on table_url would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the seven tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see a connection with foreign keys and tracking already in
        // place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity matches the table's column count, 5 here; the other tables follow the
        // same pattern.
        final HashMap<String, TableInfo.Column> _columnsTableLicense = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are the name, the declared type, whether it is NOT NULL, and its
        // position in the primary key, where 0 means the column is not part of the key.
        _columnsTableLicense.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTableLicense.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTableLicense.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0));
        _columnsTableLicense.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTableLicense.put("lang", new TableInfo.Column("lang", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableLicense = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableLicense = new HashSet<TableInfo.Index>(0);
        // This table has no foreign keys and no indices, so the expected sets stay empty, and the
        // live table must have none either.
        final TableInfo _infoTableLicense = new TableInfo("table_license", _columnsTableLicense, _foreignKeysTableLicense, _indicesTableLicense);
        // TableInfo.read reads the columns, keys and indices the file really has. A missing table
        // gives info that cannot equal the expected one, so the check fails.
        final TableInfo _existingTableLicense = TableInfo.read(_db, "table_license");
        if (! _infoTableLicense.equals(_existingTableLicense)) {
          throw new IllegalStateException("Migration didn't properly handle table_license(com.ixnonix.dmca.DataModels.ItemLicense).\n"
                  + " Expected:\n" + _infoTableLicense + "\n"
                  + " Found:\n" + _existingTableLicense);
        }
        final HashMap<String, TableInfo.Column> _columnsTableUrl = new HashMap<String, TableInfo.Column>(2);
        _columnsTableUrl.put("url", new TableInfo.Column("url", "TEXT", true, 1));
        // Position 2 makes licenseId the second key column after url, matching the PRIMARY KEY
        // order in the CREATE statement.
        _columnsTableUrl.put("licenseId", new TableInfo.Column("licenseId", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableUrl = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. These must match CASCADE and NO
        // ACTION in the CREATE text.
        _foreignKeysTableUrl.add(new TableInfo.ForeignKey("table_license", "CASCADE", "NO ACTION",Arrays.asList("licenseId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTableUrl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableUrl = new TableInfo("table_url", _columnsTableUrl, _foreignKeysTableUrl, _indicesTableUrl);
        final TableInfo _existingTableUrl = TableInfo.read(_db, "table_url");
        if (! _infoTableUrl.equals(_existingTableUrl)) {
          throw new IllegalStateException("Migration didn't properly handle table_url(com.ixnonix.dmca.DataModels.ItemLicenseUrl).\n"
                  + " Expected:\n" + _infoTableUrl + "\n"
                  + " Found:\n" + _existingTableUrl);
        }
        final HashMap<String, TableInfo.Column> _columnsContactUsLocation = new HashMap<String, TableInfo.Column>(14);
        _columnsContactUsLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsContactUsLocation.put("officeName", new TableInfo.Column("officeName", "TEXT", false, 0));
        _columnsContactUsLocation.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsContactUsLocation.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsContactUsLocation.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsContactUsLocation.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsContactUsLocation.put("localTime", new TableInfo.Column("localTime", "TEXT", false, 0));
        _columnsContactUsLocation.put("googleMapLink", new TableInfo.Column("googleMapLink", "TEXT", false, 0));
        _columnsContactUsLocation.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsContactUsLocation.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0));
        _columnsContactUsLocation.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0));
        // NOT NULL is part of the comparison, so a table where isFavorite allows null would fail
        // this check.
        _columnsContactUsLocation.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
        _columnsContactUsLocation.put("makaniNumber", new TableInfo.Column("makaniNumber", "TEXT", false, 0));
        _columnsContactUsLocation.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactUsLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactUsLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactUsLocation = new TableInfo("contact_us_location", _columnsContactUsLocation, _foreignKeysContactUsLocation, _indicesContactUsLocation);
        final TableInfo _existingContactUsLocation = TableInfo.read(_db, "contact_us_location");
        if (! _infoContactUsLocation.equals(_existingContactUsLocation)) {
          throw new IllegalStateException("Migration didn't properly handle contact_us_location(com.ixnonix.dmca.DataModels.ContactUsLocation).\n"
                  + " Expected:\n" + _infoContactUsLocation + "\n"
                  + " Found:\n" + _existingContactUsLocation);
        }
        final HashMap<String, TableInfo.Column> _columnsTableContactUsContacts = new HashMap<String, TableInfo.Column>(17);
        _columnsTableContactUsContacts.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("emergencyContactCoastGuards", new TableInfo.Column("emergencyContactCoastGuards", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("emergencyContactPolice", new TableInfo.Column("emergencyContactPolice", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("emergencyContactPortsPolice", new TableInfo.Column("emergencyContactPortsPolice", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("fax", new TableInfo.Column("fax", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("officeName", new TableInfo.Column("officeName", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        // The id is declared INTEGER here, so a live table holding it as TEXT would not match.
        _columnsTableContactUsContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTableContactUsContacts.put("socialMediaFacebook", new TableInfo.Column("socialMediaFacebook", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("socialMediaTwitter", new TableInfo.Column("socialMediaTwitter", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("socialMediaYoutube", new TableInfo.Column("socialMediaYoutube", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("telephone", new TableInfo.Column("telephone", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("socialMediaInstagram", new TableInfo.Column("socialMediaInstagram", "TEXT", false, 0));
        _columnsTableContactUsContacts.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableContactUsContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableContactUsContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableContactUsContacts = new TableInfo("table_contact_us_contacts", _columnsTableContactUsContacts, _foreignKeysTableContactUsContacts, _indicesTableContactUsContacts);
        final TableInfo _existingTableContactUsContacts = TableInfo.read(_db, "table_contact_us_contacts");
        if (! _infoTableContactUsContacts.equals(_existingTableContactUsContacts)) {
          throw new IllegalStateException("Migration didn't properly handle table_contact_us_contacts(com.ixnonix.dmca.DataModels.ContactUsContacts).\n"
                  + " Expected:\n" + _infoTableContactUsContacts + "\n"
                  + " Found:\n" + _existingTableContactUsContacts);
        }
        final HashMap<String, TableInfo.Column> _columnsTableFavorites = new HashMap<String, TableInfo.Column>(2);
        // type is first in the composite key and itemId second, mirroring PRIMARY KEY(`type`,
        // `itemId`).
        _columnsTableFavorites.put("type", new TableInfo.Column("type", "INTEGER", true, 1));
        _columnsTableFavorites.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableFavorites = new TableInfo("table_favorites", _columnsTableFavorites, _foreignKeysTableFavorites, _indicesTableFavorites);
        final TableInfo _existingTableFavorites = TableInfo.read(_db, "table_favorites");
        if (! _infoTableFavorites.equals(_existingTableFavorites)) {
          throw new IllegalStateException("Migration didn't properly handle table_favorites(com.ixnonix.dmca.DataModels.FavoriteType).\n"
                  + " Expected:\n" + _infoTableFavorites + "\n"
                  + " Found:\n" + _existingTableFavorites);
        }
        final HashMap<String, TableInfo.Column> _columnsTableServiceCategoryItem = new HashMap<String, TableInfo.Column>(28);
        _columnsTableServiceCategoryItem.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 1));
        _columnsTableServiceCategoryItem.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("persona", new TableInfo.Column("persona", "INTEGER", true, 0));
        _columnsTableServiceCategoryItem.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("personaDisplayName", new TableInfo.Column("personaDisplayName", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("serviceOnlineAvailability", new TableInfo.Column("serviceOnlineAvailability", "INTEGER", true, 0));
        _columnsTableServiceCategoryItem.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("serviceOnlineAvailabilityName", new TableInfo.Column("serviceOnlineAvailabilityName", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("uri", new TableInfo.Column("uri", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("serviceDescription", new TableInfo.Column("serviceDescription", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("objectives", new TableInfo.Column("objectives", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("serviceTargetCustomers", new TableInfo.Column("serviceTargetCustomers", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("serviceCenters", new TableInfo.Column("serviceCenters", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("durationOfMarineDrivingLicense", new TableInfo.Column("durationOfMarineDrivingLicense", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("procedures", new TableInfo.Column("procedures", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("governmentalAuthoritiesParticipatingInService", new TableInfo.Column("governmentalAuthoritiesParticipatingInService", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("serviceFees", new TableInfo.Column("serviceFees", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("methodsOfPayment", new TableInfo.Column("methodsOfPayment", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("serviceProvisionTimingViaVariousChannels", new TableInfo.Column("serviceProvisionTimingViaVariousChannels", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("serviceExpectedCompilationTime", new TableInfo.Column("serviceExpectedCompilationTime", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("customersInquiriesHandlingTime", new TableInfo.Column("customersInquiriesHandlingTime", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
        _columnsTableServiceCategoryItem.put("UAEPassAvailable", new TableInfo.Column("UAEPassAvailable", "INTEGER", true, 0));
        _columnsTableServiceCategoryItem.put("normalUserAvailable", new TableInfo.Column("normalUserAvailable", "INTEGER", true, 0));
        // serviceCategoryId is plain nullable TEXT with no foreign key, so no link to
        // table_service_category is enforced by the database.
        _columnsTableServiceCategoryItem.put("serviceCategoryId", new TableInfo.Column("serviceCategoryId", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("serviceCategoryName", new TableInfo.Column("serviceCategoryName", "TEXT", false, 0));
        _columnsTableServiceCategoryItem.put("serviceDetailsSaved", new TableInfo.Column("serviceDetailsSaved", "INTEGER", true, 0));
        _columnsTableServiceCategoryItem.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableServiceCategoryItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableServiceCategoryItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableServiceCategoryItem = new TableInfo("table_service_category_item", _columnsTableServiceCategoryItem, _foreignKeysTableServiceCategoryItem, _indicesTableServiceCategoryItem);
        final TableInfo _existingTableServiceCategoryItem = TableInfo.read(_db, "table_service_category_item");
        if (! _infoTableServiceCategoryItem.equals(_existingTableServiceCategoryItem)) {
          throw new IllegalStateException("Migration didn't properly handle table_service_category_item(com.ixnonix.dmca.DataModels.ServiceCategoryItem).\n"
                  + " Expected:\n" + _infoTableServiceCategoryItem + "\n"
                  + " Found:\n" + _existingTableServiceCategoryItem);
        }
        final HashMap<String, TableInfo.Column> _columnsTableServiceCategory = new HashMap<String, TableInfo.Column>(5);
        // departmentId is this table's only key column.
        _columnsTableServiceCategory.put("departmentId", new TableInfo.Column("departmentId", "TEXT", true, 1));
        _columnsTableServiceCategory.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0));
        _columnsTableServiceCategory.put("mobileIconURL", new TableInfo.Column("mobileIconURL", "TEXT", false, 0));
        _columnsTableServiceCategory.put("mobileURL", new TableInfo.Column("mobileURL", "TEXT", false, 0));
        _columnsTableServiceCategory.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableServiceCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableServiceCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableServiceCategory = new TableInfo("table_service_category", _columnsTableServiceCategory, _foreignKeysTableServiceCategory, _indicesTableServiceCategory);
        final TableInfo _existingTableServiceCategory = TableInfo.read(_db, "table_service_category");
        if (! _infoTableServiceCategory.equals(_existingTableServiceCategory)) {
          throw new IllegalStateException("Migration didn't properly handle table_service_category(com.ixnonix.dmca.DataModels.ServiceCategory).\n"
                  + " Expected:\n" + _infoTableServiceCategory + "\n"
                  + " Found:\n" + _existingTableServiceCategory);
        }
      }
    }, "1b62ec1843b1e94e41d1a1c0f7a28045", "a989e7b58a01450dde95cac453a1d958");
    // The file name and the callback built above are packed into the configuration that the helper
    // factory expects.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which helper class is returned; this method only
    // supplies its settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "table_license","table_url","contact_us_location","table_contact_us_contacts","table_favorites","table_service_category_item","table_service_category");
  }

  @Override
  public void clearAllTables() {
    // Fails at once if called on the main thread, since the deletes and VACUUM can take a long
    // time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Devices at API 21 or higher can defer foreign key checks; older ones must switch enforcement
    // off instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // SQLite ignores changes to foreign_keys while a transaction is open, so the switch must
        // come before beginTransaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Checks are postponed until commit, and SQLite clears this setting when the transaction
        // ends, so it is set again on every call.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With enforcement on, deleting licenses first cascades into table_url; the explicit delete
      // of table_url still runs and clears anything left.
      _db.execSQL("DELETE FROM `table_license`");
      _db.execSQL("DELETE FROM `table_url`");
      _db.execSQL("DELETE FROM `contact_us_location`");
      _db.execSQL("DELETE FROM `table_contact_us_contacts`");
      _db.execSQL("DELETE FROM `table_favorites`");
      _db.execSQL("DELETE FROM `table_service_category_item`");
      _db.execSQL("DELETE FROM `table_service_category`");
      // Without this call, endTransaction rolls back, and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws, so the transaction is always closed.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Enforcement is restored only on older devices, where it was switched off above.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full write-ahead log checkpoint copies logged pages into the main file before VACUUM.
      // The returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ItemLicenseDao getItemLicenseDao() {
    if (_itemLicenseDao != null) {
      return _itemLicenseDao;
    } else {
      synchronized(this) {
        if(_itemLicenseDao == null) {
          _itemLicenseDao = new ItemLicenseDao_Impl(this);
        }
        return _itemLicenseDao;
      }
    }
  }

  @Override
  public UrlDao getUrlDao() {
    if (_urlDao != null) {
      return _urlDao;
    } else {
      synchronized(this) {
        if(_urlDao == null) {
          _urlDao = new UrlDao_Impl(this);
        }
        return _urlDao;
      }
    }
  }

  @Override
  public ContactUsLocationDao getContactUsLocationDao() {
    if (_contactUsLocationDao != null) {
      return _contactUsLocationDao;
    } else {
      synchronized(this) {
        if(_contactUsLocationDao == null) {
          _contactUsLocationDao = new ContactUsLocationDao_Impl(this);
        }
        return _contactUsLocationDao;
      }
    }
  }

  @Override
  public ContactUsContactsDao getContactUsContactsDao() {
    if (_contactUsContactsDao != null) {
      return _contactUsContactsDao;
    } else {
      synchronized(this) {
        if(_contactUsContactsDao == null) {
          _contactUsContactsDao = new ContactUsContactsDao_Impl(this);
        }
        return _contactUsContactsDao;
      }
    }
  }

  @Override
  public FavoriteTypeDao getFavoriteTypesDao() {
    if (_favoriteTypeDao != null) {
      return _favoriteTypeDao;
    } else {
      synchronized(this) {
        if(_favoriteTypeDao == null) {
          _favoriteTypeDao = new FavoriteTypeDao_Impl(this);
        }
        return _favoriteTypeDao;
      }
    }
  }

  @Override
  public ServiceCategoryItemDao getServiceCategoryItemDao() {
    if (_serviceCategoryItemDao != null) {
      return _serviceCategoryItemDao;
    } else {
      synchronized(this) {
        if(_serviceCategoryItemDao == null) {
          _serviceCategoryItemDao = new ServiceCategoryItemDao_Impl(this);
        }
        return _serviceCategoryItemDao;
      }
    }
  }

  @Override
  public ServiceCategoryDao getServiceCategoryDao() {
    if (_serviceCategoryDao != null) {
      return _serviceCategoryDao;
    } else {
      synchronized(this) {
        if(_serviceCategoryDao == null) {
          _serviceCategoryDao = new ServiceCategoryDao_Impl(this);
        }
        return _serviceCategoryDao;
      }
    }
  }
}
