/*
 * Stores favourites as (type, itemId) pairs in table_favorites and reads them back as full records
 * by joining against the location and service tables. The constructor builds one adapter or shared
 * statement per write operation. Each write method runs its statement inside a database
 * transaction that commits only if no exception is thrown before setTransactionSuccessful. The two
 * read methods bind a language, run a join query on the shared RoomDatabase, copy each cursor row
 * into a new model object through its setters, and close the cursor and release the pooled query
 * in finally. The join conditions fix type 1 as a location favourite and type 2 as a service
 * favourite.
 */
package com.ixnonix.dmca.Helpers.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.FavoriteType;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FavoriteTypeDao against the single RoomDatabase passed to the constructor, and every
 * adapter and shared statement here is bound to that same database.
 */
@SuppressWarnings("unchecked")
public final class FavoriteTypeDao_Impl implements FavoriteTypeDao {
  /**
   * Database used by every query and transaction in this class; it is also handed to each adapter
   * and shared statement in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes FavoriteType rows with INSERT OR REPLACE, so a row that conflicts with an existing one
   * on a key replaces it instead of making the insert fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFavoriteType;

  /**
   * Deletes rows matched on both the type and the itemId of the given object.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavoriteType;

  /**
   * Rewrites a row found by the object's type and itemId; UPDATE OR ABORT turns a constraint
   * conflict into an exception, which rolls back the transaction opened in update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavoriteType;

  /**
   * Reusable statement with no parameters that removes every favourite row, whatever its type.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Reusable statement that removes the favourites of one type, given as its only parameter.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearFavoriteByType;

  /**
   * Builds each write adapter and shared statement once, so later calls reuse them instead of
   * rebuilding SQL text and binding logic.
   */
  public FavoriteTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteType = new EntityInsertionAdapter<FavoriteType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_favorites`(`type`,`itemId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteType value) {
        // Placeholder 1 takes the favourite kind as a long and placeholder 2 the itemId, which is
        // bound as SQL NULL when the object has none, because a null cannot be bound as a string.
        stmt.bindLong(1, value.getType());
        if (value.getItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemId());
        }
      }
    };
    this.__deletionAdapterOfFavoriteType = new EntityDeletionOrUpdateAdapter<FavoriteType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_favorites` WHERE `type` = ? AND `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteType value) {
        // Same binding order as the insert adapter: type first, then itemId, matching the two
        // placeholders of the DELETE.
        stmt.bindLong(1, value.getType());
        if (value.getItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemId());
        }
      }
    };
    this.__updateAdapterOfFavoriteType = new EntityDeletionOrUpdateAdapter<FavoriteType>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_favorites` SET `type` = ?,`itemId` = ? WHERE `type` = ? AND `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteType value) {
        // Placeholders 1-2 are the new values and 3-4 the WHERE match, and both pairs come from
        // the same object, so the row is found by the object's current type and itemId and those
        // same values are written back.
        stmt.bindLong(1, value.getType());
        if (value.getItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemId());
        }
        stmt.bindLong(3, value.getType());
        if (value.getItemId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemId());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running this empties table_favorites of location and service
        // favourites alike.
        final String _query = "DELETE FROM table_favorites";
        return _query;
      }
    };
    this.__preparedStmtOfClearFavoriteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The ? is filled in clearFavoriteByType; with 2, only service favourites are removed and
        // location favourites stay.
        final String _query = "DELETE FROM table_favorites WHERE type=?";
        return _query;
      }
    };
  }

  /**
   * Wraps the whole varargs batch in one transaction: if any row throws, endTransaction runs
   * without the success mark and none of the batch is kept; an empty array commits an empty
   * transaction.
   */
  @Override
  public void insert(final FavoriteType... favoriteItem) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteType.insert(favoriteItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the DELETE once per object in array order, and the surrounding transaction
   * makes the whole batch all-or-nothing.
   */
  @Override
  public void delete(final FavoriteType... favoriteItem) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteType.handleMultiple(favoriteItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Objects are applied in turn; an abort raised by one row throws out of the try block, so
   * setTransactionSuccessful is skipped and the earlier rows of the same call are rolled back too.
   */
  @Override
  public void update(final FavoriteType... favoriteItem) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteType.handleMultiple(favoriteItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded; on an empty table the delete simply removes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void clearFavoriteByType(int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFavoriteByType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int type is widened to a long for binding; for example, clearFavoriteByType(1) deletes
      // every row with type 1, the rows getMyFavoriteLocations joins as location favourites.
      _stmt.bindLong(_argIndex, type);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFavoriteByType.release(_stmt);
    }
  }

  /**
   * Returns the locations favourited under type 1 whose language equals the argument, one
   * ContactUsLocation per joined row; when nothing matches, the result is an empty list, not null.
   */
  @Override
  public List<ContactUsLocation> getMyFavoriteLocations(String languageSelected) {
    // The unqualified `language` resolves to the location table, because table_favorites holds
    // only type and itemId. SELECT * also returns those two favorite columns, which are not read
    // here.
    final String _sql = "SELECT * FROM contact_us_location cul INNER JOIN table_favorites tf ON cul.id = tf.itemId AND tf.type = 1 WHERE language=?";
    // Pooled query with one argument slot, which must be released in finally so the pool can hand
    // it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null language is bound as SQL NULL, and since language=NULL is never true in SQL, the
    // result is then empty.
    if (languageSelected == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageSelected);
    }
    // Runs on the database without a transaction of its own.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; a missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException rather than read the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOfficeName = _cursor.getColumnIndexOrThrow("officeName");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("endDate");
      final int _cursorIndexOfLocalTime = _cursor.getColumnIndexOrThrow("localTime");
      final int _cursorIndexOfGoogleMapLink = _cursor.getColumnIndexOrThrow("googleMapLink");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final int _cursorIndexOfMakaniNumber = _cursor.getColumnIndexOrThrow("makaniNumber");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      // Presized to the row count so the list does not grow while rows are added.
      final List<ContactUsLocation> _result = new ArrayList<ContactUsLocation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactUsLocation _item;
        _item = new ContactUsLocation();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOfficeName;
        _tmpOfficeName = _cursor.getString(_cursorIndexOfOfficeName);
        _item.setOfficeName(_tmpOfficeName);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final String _tmpLocalTime;
        _tmpLocalTime = _cursor.getString(_cursorIndexOfLocalTime);
        _item.setLocalTime(_tmpLocalTime);
        final String _tmpGoogleMapLink;
        _tmpGoogleMapLink = _cursor.getString(_cursorIndexOfGoogleMapLink);
        _item.setGoogleMapLink(_tmpGoogleMapLink);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final boolean _tmpIsFavorite;
        final int _tmp;
        // isFavorite is stored as an integer: any non-zero value such as 1 becomes true, and 0
        // becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
        final String _tmpMakaniNumber;
        _tmpMakaniNumber = _cursor.getString(_cursorIndexOfMakaniNumber);
        _item.setMakaniNumber(_tmpMakaniNumber);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, both on a normal return and when an
      // exception escapes the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Follows the same steps as getMyFavoriteLocations, but joins table_service_category_item on
   * serviceId with favourites of type 2 and fills a ServiceCategoryItem per row.
   */
  @Override
  public List<ServiceCategoryItem> getMyFavoriteServices(String languageSelected) {
    // Here the alias cul names the service table; the join keeps only services whose serviceId
    // appears as an itemId with type 2.
    final String _sql = "SELECT * FROM table_service_category_item cul INNER JOIN table_favorites tf ON cul.serviceId = tf.itemId AND tf.type = 2 WHERE language=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (languageSelected == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageSelected);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column position is resolved before any row is read, so a schema missing one of these
      // names fails before any item is built.
      final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
      final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("serviceName");
      final int _cursorIndexOfPersona = _cursor.getColumnIndexOrThrow("persona");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPersonaDisplayName = _cursor.getColumnIndexOrThrow("personaDisplayName");
      final int _cursorIndexOfServiceOnlineAvailability = _cursor.getColumnIndexOrThrow("serviceOnlineAvailability");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfServiceOnlineAvailabilityName = _cursor.getColumnIndexOrThrow("serviceOnlineAvailabilityName");
      final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
      final int _cursorIndexOfServiceDescription = _cursor.getColumnIndexOrThrow("serviceDescription");
      final int _cursorIndexOfObjectives = _cursor.getColumnIndexOrThrow("objectives");
      final int _cursorIndexOfServiceTargetCustomers = _cursor.getColumnIndexOrThrow("serviceTargetCustomers");
      final int _cursorIndexOfServiceCenters = _cursor.getColumnIndexOrThrow("serviceCenters");
      final int _cursorIndexOfDurationOfMarineDrivingLicense = _cursor.getColumnIndexOrThrow("durationOfMarineDrivingLicense");
      final int _cursorIndexOfProcedures = _cursor.getColumnIndexOrThrow("procedures");
      final int _cursorIndexOfGovernmentalAuthoritiesParticipatingInService = _cursor.getColumnIndexOrThrow("governmentalAuthoritiesParticipatingInService");
      final int _cursorIndexOfServiceFees = _cursor.getColumnIndexOrThrow("serviceFees");
      final int _cursorIndexOfMethodsOfPayment = _cursor.getColumnIndexOrThrow("methodsOfPayment");
      final int _cursorIndexOfServiceProvisionTimingViaVariousChannels = _cursor.getColumnIndexOrThrow("serviceProvisionTimingViaVariousChannels");
      final int _cursorIndexOfServiceExpectedCompilationTime = _cursor.getColumnIndexOrThrow("serviceExpectedCompilationTime");
      final int _cursorIndexOfCustomersInquiriesHandlingTime = _cursor.getColumnIndexOrThrow("customersInquiriesHandlingTime");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final int _cursorIndexOfUAEPassAvailable = _cursor.getColumnIndexOrThrow("UAEPassAvailable");
      final int _cursorIndexOfNormalUserAvailable = _cursor.getColumnIndexOrThrow("normalUserAvailable");
      final int _cursorIndexOfServiceCategoryId = _cursor.getColumnIndexOrThrow("serviceCategoryId");
      final int _cursorIndexOfServiceCategoryName = _cursor.getColumnIndexOrThrow("serviceCategoryName");
      final int _cursorIndexOfServiceDetailsSaved = _cursor.getColumnIndexOrThrow("serviceDetailsSaved");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfType1 = _cursor.getColumnIndexOrThrow("type");
      final List<ServiceCategoryItem> _result = new ArrayList<ServiceCategoryItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServiceCategoryItem _item;
        _item = new ServiceCategoryItem();
        final String _tmpServiceId;
        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        _item.setServiceId(_tmpServiceId);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _item.setServiceName(_tmpServiceName);
        final int _tmpPersona;
        // persona and serviceOnlineAvailability are read as plain integers, while the other
        // non-flag fields are read as strings.
        _tmpPersona = _cursor.getInt(_cursorIndexOfPersona);
        _item.setPersona(_tmpPersona);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpPersonaDisplayName;
        _tmpPersonaDisplayName = _cursor.getString(_cursorIndexOfPersonaDisplayName);
        _item.setPersonaDisplayName(_tmpPersonaDisplayName);
        final int _tmpServiceOnlineAvailability;
        _tmpServiceOnlineAvailability = _cursor.getInt(_cursorIndexOfServiceOnlineAvailability);
        _item.setServiceOnlineAvailability(_tmpServiceOnlineAvailability);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpServiceOnlineAvailabilityName;
        _tmpServiceOnlineAvailabilityName = _cursor.getString(_cursorIndexOfServiceOnlineAvailabilityName);
        _item.setServiceOnlineAvailabilityName(_tmpServiceOnlineAvailabilityName);
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _item.setUri(_tmpUri);
        final String _tmpServiceDescription;
        _tmpServiceDescription = _cursor.getString(_cursorIndexOfServiceDescription);
        _item.setServiceDescription(_tmpServiceDescription);
        final String _tmpObjectives;
        _tmpObjectives = _cursor.getString(_cursorIndexOfObjectives);
        _item.setObjectives(_tmpObjectives);
        final String _tmpServiceTargetCustomers;
        _tmpServiceTargetCustomers = _cursor.getString(_cursorIndexOfServiceTargetCustomers);
        _item.setServiceTargetCustomers(_tmpServiceTargetCustomers);
        final String _tmpServiceCenters;
        _tmpServiceCenters = _cursor.getString(_cursorIndexOfServiceCenters);
        _item.setServiceCenters(_tmpServiceCenters);
        final String _tmpDurationOfMarineDrivingLicense;
        _tmpDurationOfMarineDrivingLicense = _cursor.getString(_cursorIndexOfDurationOfMarineDrivingLicense);
        _item.setDurationOfMarineDrivingLicense(_tmpDurationOfMarineDrivingLicense);
        final String _tmpProcedures;
        _tmpProcedures = _cursor.getString(_cursorIndexOfProcedures);
        _item.setProcedures(_tmpProcedures);
        final String _tmpGovernmentalAuthoritiesParticipatingInService;
        _tmpGovernmentalAuthoritiesParticipatingInService = _cursor.getString(_cursorIndexOfGovernmentalAuthoritiesParticipatingInService);
        _item.setGovernmentalAuthoritiesParticipatingInService(_tmpGovernmentalAuthoritiesParticipatingInService);
        final String _tmpServiceFees;
        _tmpServiceFees = _cursor.getString(_cursorIndexOfServiceFees);
        _item.setServiceFees(_tmpServiceFees);
        final String _tmpMethodsOfPayment;
        _tmpMethodsOfPayment = _cursor.getString(_cursorIndexOfMethodsOfPayment);
        _item.setMethodsOfPayment(_tmpMethodsOfPayment);
        final String _tmpServiceProvisionTimingViaVariousChannels;
        _tmpServiceProvisionTimingViaVariousChannels = _cursor.getString(_cursorIndexOfServiceProvisionTimingViaVariousChannels);
        _item.setServiceProvisionTimingViaVariousChannels(_tmpServiceProvisionTimingViaVariousChannels);
        final String _tmpServiceExpectedCompilationTime;
        _tmpServiceExpectedCompilationTime = _cursor.getString(_cursorIndexOfServiceExpectedCompilationTime);
        _item.setServiceExpectedCompilationTime(_tmpServiceExpectedCompilationTime);
        final String _tmpCustomersInquiriesHandlingTime;
        _tmpCustomersInquiriesHandlingTime = _cursor.getString(_cursorIndexOfCustomersInquiriesHandlingTime);
        _item.setCustomersInquiriesHandlingTime(_tmpCustomersInquiriesHandlingTime);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
        // UAEPassAvailable, and after it normalUserAvailable and serviceDetailsSaved, use the same
        // rule as isFavorite: a non-zero integer becomes true.
        final boolean _tmpUAEPassAvailable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUAEPassAvailable);
        _tmpUAEPassAvailable = _tmp_1 != 0;
        _item.setUAEPassAvailable(_tmpUAEPassAvailable);
        final boolean _tmpNormalUserAvailable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNormalUserAvailable);
        _tmpNormalUserAvailable = _tmp_2 != 0;
        _item.setNormalUserAvailable(_tmpNormalUserAvailable);
        final String _tmpServiceCategoryId;
        _tmpServiceCategoryId = _cursor.getString(_cursorIndexOfServiceCategoryId);
        _item.setServiceCategoryId(_tmpServiceCategoryId);
        final String _tmpServiceCategoryName;
        _tmpServiceCategoryName = _cursor.getString(_cursorIndexOfServiceCategoryName);
        _item.setServiceCategoryName(_tmpServiceCategoryName);
        final boolean _tmpServiceDetailsSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfServiceDetailsSaved);
        _tmpServiceDetailsSaved = _tmp_3 != 0;
        _item.setServiceDetailsSaved(_tmpServiceDetailsSaved);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        final String _tmpType1;
        _tmpType1 = _cursor.getString(_cursorIndexOfType1);
        _item.setType(_tmpType1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors the location query: the cursor is closed first, then the pooled statement
      // is released.
      _cursor.close();
      _statement.release();
    }
  }
}
