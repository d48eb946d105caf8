/*
 * Stores, changes and reads service entries in the SQLite table table_service_category_item
 * through Room, as the ServiceCategoryItemDao implementation. The constructor sets up one adapter
 * each for whole-object insert, delete and update, plus six shared statements for bulk deletes and
 * favorite-flag changes. Each write method runs its statement inside a transaction on the shared
 * RoomDatabase and, for shared statements, hands the statement back in a finally block. The reads
 * bind their arguments to a pooled query and copy each cursor row, column by column, into a new
 * ServiceCategoryItem. Most deletes and all three reads filter on the language column, so rows
 * stored under one language are not seen by calls made with another.
 */
package com.ixnonix.dmca.Helpers.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnonix.dmca.DataModels.ServiceCategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below use raw types, so passing typed arrays to them would raise unchecked
 * warnings; this annotation silences those.
 */
@SuppressWarnings("unchecked")
public final class ServiceCategoryItemDao_Impl implements ServiceCategoryItemDao {
  /**
   * Database that every statement, query and transaction in this class runs against; the write
   * methods begin and end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert; binds all 28 columns of an entity to an INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfServiceCategoryItem;

  /**
   * Used only by delete; binds nothing but the serviceId of each entity.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfServiceCategoryItem;

  /**
   * Used only by update; binds all 28 columns plus serviceId again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfServiceCategoryItem;

  /**
   * Holds the unfiltered DELETE used by clearTable.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Holds the DELETE filtered on both serviceCategoryId and language, used by
   * clearServiceByCategoryId.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearServiceByCategoryId;

  /**
   * Holds the DELETE filtered on language alone, used by clearServices.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearServices;

  /**
   * Holds the UPDATE that writes 0 into isFavorite for one serviceId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUnFavoriteServiceById;

  /**
   * Holds the UPDATE that writes 1 into isFavorite for one serviceId.
   */
  private final SharedSQLiteStatement __preparedStmtOfFavoriteServiceById;

  /**
   * Holds the UPDATE that writes 0 into isFavorite on every row, used by clearFavorites.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearFavorites;

  /**
   * Only the SQL text and binding rules of each adapter and shared statement are set here; nothing
   * touches the database until one of the methods below runs its statement.
   */
  public ServiceCategoryItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Turns a ServiceCategoryItem into one INSERT execution: createQuery supplies the SQL, and
    // bind fills its 28 placeholders for each entity passed to insert.
    this.__insertionAdapterOfServiceCategoryItem = new EntityInsertionAdapter<ServiceCategoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a new row conflicts with an existing one on a unique
        // constraint, SQLite deletes the old row and writes the new one instead of failing.
        // Re-inserting a list that is already stored therefore overwrites those rows rather than
        // throwing. The column names are listed in the same order as the bind indices below.
        return "INSERT OR REPLACE INTO `table_service_category_item`(`serviceId`,`serviceName`,`persona`,`type`,`personaDisplayName`,`serviceOnlineAvailability`,`status`,`serviceOnlineAvailabilityName`,`uri`,`serviceDescription`,`objectives`,`serviceTargetCustomers`,`serviceCenters`,`durationOfMarineDrivingLicense`,`procedures`,`governmentalAuthoritiesParticipatingInService`,`serviceFees`,`methodsOfPayment`,`serviceProvisionTimingViaVariousChannels`,`serviceExpectedCompilationTime`,`customersInquiriesHandlingTime`,`isFavorite`,`UAEPassAvailable`,`normalUserAvailable`,`serviceCategoryId`,`serviceCategoryName`,`serviceDetailsSaved`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceCategoryItem value) {
        // Indices are 1-based and follow the column list: 1 is serviceId, 2 is serviceName, and so
        // on up to 28. Each nullable String is checked first because a null value has to go
        // through bindNull, not bindString.
        if (value.getServiceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServiceId());
        }
        if (value.getServiceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceName());
        }
        // persona is a primitive int on the entity, so it needs no null check and widens to the
        // long that bindLong takes.
        stmt.bindLong(3, value.getPersona());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getPersonaDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPersonaDisplayName());
        }
        // The same primitive-int path as persona, here at placeholder 6 for
        // serviceOnlineAvailability.
        stmt.bindLong(6, value.getServiceOnlineAvailability());
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getServiceOnlineAvailabilityName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceOnlineAvailabilityName());
        }
        if (value.getUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUri());
        }
        if (value.getServiceDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getServiceDescription());
        }
        if (value.getObjectives() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getObjectives());
        }
        if (value.getServiceTargetCustomers() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getServiceTargetCustomers());
        }
        if (value.getServiceCenters() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getServiceCenters());
        }
        if (value.getDurationOfMarineDrivingLicense() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDurationOfMarineDrivingLicense());
        }
        if (value.getProcedures() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProcedures());
        }
        if (value.getGovernmentalAuthoritiesParticipatingInService() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGovernmentalAuthoritiesParticipatingInService());
        }
        if (value.getServiceFees() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getServiceFees());
        }
        if (value.getMethodsOfPayment() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMethodsOfPayment());
        }
        if (value.getServiceProvisionTimingViaVariousChannels() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getServiceProvisionTimingViaVariousChannels());
        }
        if (value.getServiceExpectedCompilationTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getServiceExpectedCompilationTime());
        }
        if (value.getCustomersInquiriesHandlingTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomersInquiriesHandlingTime());
        }
        // SQLite has no boolean type, so the four flags at 22, 23, 24 and 27 are stored as
        // integers, true as 1 and false as 0. The readers below decode them with != 0.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUAEPassAvailable() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNormalUserAvailable() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        if (value.getServiceCategoryId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getServiceCategoryId());
        }
        if (value.getServiceCategoryName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getServiceCategoryName());
        }
        final int _tmp_3;
        _tmp_3 = value.isServiceDetailsSaved() ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
        // language is placeholder 28, the last one. A column added to the entity has to be
        // appended to the column list and to this binder at the matching index; otherwise values
        // shift into the wrong columns.
        if (value.getLanguage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLanguage());
        }
      }
    };
    // Delete adapter keyed only on serviceId. No other getter is read, so the remaining fields of
    // the passed object have no effect on which row is removed.
    this.__deletionAdapterOfServiceCategoryItem = new EntityDeletionOrUpdateAdapter<ServiceCategoryItem>(__db) {
      @Override
      public String createQuery() {
        // Every row whose serviceId equals the bound value is removed, whatever its language.
        return "DELETE FROM `table_service_category_item` WHERE `serviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceCategoryItem value) {
        // A null serviceId binds NULL, and because an SQL comparison with NULL is not true, the
        // statement removes no row instead of failing.
        if (value.getServiceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServiceId());
        }
      }
    };
    // Update adapter that rewrites every column of the row or rows whose serviceId equals the
    // object's own serviceId.
    this.__updateAdapterOfServiceCategoryItem = new EntityDeletionOrUpdateAdapter<ServiceCategoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw. That skips
        // setTransactionSuccessful in update and rolls back the whole batch. The statement has 29
        // placeholders: 28 in SET and a final one in the WHERE clause.
        return "UPDATE OR ABORT `table_service_category_item` SET `serviceId` = ?,`serviceName` = ?,`persona` = ?,`type` = ?,`personaDisplayName` = ?,`serviceOnlineAvailability` = ?,`status` = ?,`serviceOnlineAvailabilityName` = ?,`uri` = ?,`serviceDescription` = ?,`objectives` = ?,`serviceTargetCustomers` = ?,`serviceCenters` = ?,`durationOfMarineDrivingLicense` = ?,`procedures` = ?,`governmentalAuthoritiesParticipatingInService` = ?,`serviceFees` = ?,`methodsOfPayment` = ?,`serviceProvisionTimingViaVariousChannels` = ?,`serviceExpectedCompilationTime` = ?,`customersInquiriesHandlingTime` = ?,`isFavorite` = ?,`UAEPassAvailable` = ?,`normalUserAvailable` = ?,`serviceCategoryId` = ?,`serviceCategoryName` = ?,`serviceDetailsSaved` = ?,`language` = ? WHERE `serviceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceCategoryItem value) {
        // Placeholders 1 to 28 are bound the same way as in the insertion adapter, so the two
        // binders have to be changed together whenever a column is added or reordered.
        if (value.getServiceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServiceId());
        }
        if (value.getServiceName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServiceName());
        }
        // Primitive int, bound directly at its SET position just as in the insert binder.
        stmt.bindLong(3, value.getPersona());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getPersonaDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPersonaDisplayName());
        }
        stmt.bindLong(6, value.getServiceOnlineAvailability());
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getServiceOnlineAvailabilityName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceOnlineAvailabilityName());
        }
        if (value.getUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUri());
        }
        if (value.getServiceDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getServiceDescription());
        }
        if (value.getObjectives() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getObjectives());
        }
        if (value.getServiceTargetCustomers() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getServiceTargetCustomers());
        }
        if (value.getServiceCenters() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getServiceCenters());
        }
        if (value.getDurationOfMarineDrivingLicense() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDurationOfMarineDrivingLicense());
        }
        if (value.getProcedures() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProcedures());
        }
        if (value.getGovernmentalAuthoritiesParticipatingInService() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGovernmentalAuthoritiesParticipatingInService());
        }
        if (value.getServiceFees() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getServiceFees());
        }
        if (value.getMethodsOfPayment() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMethodsOfPayment());
        }
        if (value.getServiceProvisionTimingViaVariousChannels() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getServiceProvisionTimingViaVariousChannels());
        }
        if (value.getServiceExpectedCompilationTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getServiceExpectedCompilationTime());
        }
        if (value.getCustomersInquiriesHandlingTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCustomersInquiriesHandlingTime());
        }
        // Flags are encoded as 1 or 0 here too, so the update writes the same representation the
        // insert does.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isUAEPassAvailable() ? 1 : 0;
        stmt.bindLong(23, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isNormalUserAvailable() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        if (value.getServiceCategoryId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getServiceCategoryId());
        }
        if (value.getServiceCategoryName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getServiceCategoryName());
        }
        final int _tmp_3;
        _tmp_3 = value.isServiceDetailsSaved() ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
        if (value.getLanguage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLanguage());
        }
        // Placeholder 29 is the WHERE key and reads the same getServiceId as placeholder 1. For an
        // object with serviceId "A", the row with serviceId "A" is rewritten and keeps "A".
        // Changing the id on a loaded object and then calling update looks for a row under the new
        // id and leaves the old row as it was.
        if (value.getServiceId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getServiceId());
        }
      }
    };
    // Deletes every row in the table, across all language values and categories.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM table_service_category_item";
        return _query;
      }
    };
    // Both conditions have to hold, so rows of the same category stored under another language
    // stay in place.
    this.__preparedStmtOfClearServiceByCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM table_service_category_item WHERE serviceCategoryId=? AND language=?";
        return _query;
      }
    };
    // Removes every service stored under one language, whatever its category.
    this.__preparedStmtOfClearServices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM table_service_category_item WHERE language=?";
        return _query;
      }
    };
    // Changes only the favorite flag of the rows matching the bound serviceId; all other columns
    // keep their values, in every language.
    this.__preparedStmtOfUnFavoriteServiceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE table_service_category_item SET isFavorite = 0 WHERE serviceId=?";
        return _query;
      }
    };
    // Counterpart of the statement above; it writes 1, the same value the binders store for true,
    // so readers decode it as a favorite.
    this.__preparedStmtOfFavoriteServiceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE table_service_category_item SET isFavorite = 1 WHERE serviceId=?";
        return _query;
      }
    };
    // Has no WHERE clause, so favorites are cleared on every row in every language, not just the
    // current one.
    this.__preparedStmtOfClearFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE table_service_category_item SET isFavorite = 0";
        return _query;
      }
    };
  }

  /**
   * Writes all given items in one transaction, so either every row is stored or none is. For
   * example, with three items where the second insert throws, the table is left as it was before
   * the call.
   */
  @Override
  public void insert(ServiceCategoryItem... serviceCategoryItems) {
    // If the caller already holds a transaction on __db, this one nests inside it, and its writes
    // commit only when the outer transaction does.
    __db.beginTransaction();
    try {
      // The adapter executes its INSERT once per array element; an empty varargs call runs no
      // insert and commits an empty transaction.
      __insertionAdapterOfServiceCategoryItem.insert(serviceCategoryItems);
      // Reached only when every insert returned normally; without this mark, endTransaction
      // discards the work.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is closed on success and on failure alike; it commits
      // when marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given item by its serviceId within one transaction, so a failure partway through
   * keeps all of the rows.
   */
  @Override
  public void delete(ServiceCategoryItem... serviceCategoryItems) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element and returns the total number of affected
      // rows, which is dropped here, so callers cannot tell whether any row existed.
      __deletionAdapterOfServiceCategoryItem.handleMultiple(serviceCategoryItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given item by serviceId in one transaction; an item with no matching row changes
   * nothing and raises no error.
   */
  @Override
  public void update(ServiceCategoryItem... serviceCategoryItems) {
    __db.beginTransaction();
    try {
      // A constraint failure on any element throws out of handleMultiple, and endTransaction then
      // rolls back the elements already updated in this batch.
      __updateAdapterOfServiceCategoryItem.handleMultiple(serviceCategoryItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table through its shared statement inside a transaction.
   */
  @Override
  public void clearTable() {
    // acquire hands out a reusable compiled statement. It is taken before the transaction starts
    // and has to be given back with release, which the finally block does even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows; that count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and is inside finally, so the statement is returned for
      // reuse even after an exception.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * Removes one category's services for one language, in a transaction; both arguments are bound
   * on every call, replacing the values left by the previous caller of the shared statement.
   */
  @Override
  public void clearServiceByCategoryId(String id, String language) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearServiceByCategoryId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and serviceCategoryId = NULL matches no row, so the call deletes
      // nothing rather than removing rows whose category is NULL.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _argIndex = 2;
      // The same NULL rule applies to language: a null argument makes the whole delete a no-op.
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, language);
      }
      // Rows of the category stored under other languages are left alone by the combined filter.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement for the next caller, whether or not the delete succeeded.
      __preparedStmtOfClearServiceByCategoryId.release(_stmt);
    }
  }

  /**
   * Removes all services of one language in a transaction; rows of other languages stay.
   */
  @Override
  public void clearServices(String language) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearServices.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null language matches no row, so nothing is deleted instead of removing rows with a NULL
      // language.
      if (language == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, language);
      }
      // The number of deleted rows is ignored; an unknown language simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearServices.release(_stmt);
    }
  }

  /**
   * Marks one service as not a favorite by id, in a transaction; rows with that id in every
   * language are affected, since the statement has no language filter.
   */
  @Override
  public void unFavoriteServiceById(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnFavoriteServiceById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id matches no row, so the call changes nothing.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // An id that is not stored updates zero rows without raising an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnFavoriteServiceById.release(_stmt);
    }
  }

  /**
   * Marks one service as a favorite by id; as with unFavoriteServiceById, every language's row
   * with that id is changed.
   */
  @Override
  public void favoriteServiceById(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfFavoriteServiceById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id matches nothing, so no row becomes a favorite.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // Calling this on a row that is already a favorite writes 1 again and leaves it unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfFavoriteServiceById.release(_stmt);
    }
  }

  /**
   * Clears the favorite flag on every stored row in one statement and one transaction.
   */
  @Override
  public void clearFavorites() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFavorites.acquire();
    __db.beginTransaction();
    try {
      // The number of changed rows is not used, so callers cannot tell whether any favorites
      // existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFavorites.release(_stmt);
    }
  }

  /**
   * Returns every stored service for one language as new ServiceCategoryItem objects, in whatever
   * order SQLite yields, since the query has no ORDER BY.
   */
  @Override
  public List<ServiceCategoryItem> getAllServices(String language) {
    final String _sql = "SELECT * FROM table_service_category_item WHERE language=?";
    // Takes a pooled query object sized for one argument; that count has to match the number of ?
    // placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null language binds NULL, and language = NULL is not true for any row, so the result is an
    // empty list, not the rows whose language is NULL.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The read runs without an explicit transaction, unlike the write methods above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop. A missing column throws
      // IllegalArgumentException, and the finally block still closes the cursor and releases the
      // query.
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
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final int _cursorIndexOfUAEPassAvailable = _cursor.getColumnIndexOrThrow("UAEPassAvailable");
      final int _cursorIndexOfNormalUserAvailable = _cursor.getColumnIndexOrThrow("normalUserAvailable");
      final int _cursorIndexOfServiceCategoryId = _cursor.getColumnIndexOrThrow("serviceCategoryId");
      final int _cursorIndexOfServiceCategoryName = _cursor.getColumnIndexOrThrow("serviceCategoryName");
      final int _cursorIndexOfServiceDetailsSaved = _cursor.getColumnIndexOrThrow("serviceDetailsSaved");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      // Presized to the row count so the list does not have to grow; with no matching rows the
      // method returns an empty list, not null.
      final List<ServiceCategoryItem> _result = new ArrayList<ServiceCategoryItem>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on the first result
      // and the loop ends after the last one.
      while(_cursor.moveToNext()) {
        final ServiceCategoryItem _item;
        // Each row gets a fresh object built with the no-argument constructor and filled through
        // one setter per column.
        _item = new ServiceCategoryItem();
        final String _tmpServiceId;
        // getString returns null for a NULL column, so strings stored through bindNull come back
        // as null.
        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        _item.setServiceId(_tmpServiceId);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _item.setServiceName(_tmpServiceName);
        final int _tmpPersona;
        // Read as an int, matching the primitive that the binders store through bindLong.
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
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        // Any non-zero integer decodes to true: the stored 1 reads back as true, and a value such
        // as 2 written by other SQL would read as true as well.
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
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
        final boolean _tmpIsServiceDetailsSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfServiceDetailsSaved);
        _tmpIsServiceDetailsSaved = _tmp_3 != 0;
        _item.setServiceDetailsSaved(_tmpIsServiceDetailsSaved);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        // Appended in cursor order, so the list keeps the order in which SQLite returned the rows.
        _result.add(_item);
      }
      // The list is returned from inside try, and the finally block still runs before the caller
      // receives it.
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws; release returns the
      // query object to the pool, so it must not be used afterward.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the services of one category in one language, mapped exactly like getAllServices.
   */
  @Override
  public List<ServiceCategoryItem> getServicesByCategoryID(String serviceCategoryId,
      String language) {
    final String _sql = "SELECT * FROM table_service_category_item WHERE serviceCategoryId = ? AND language=?";
    // Sized for the two placeholders, bound in order: 1 for serviceCategoryId, 2 for language.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null category or a null language makes the filter match no row, so the result is an empty
    // list.
    if (serviceCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceCategoryId);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // A plain read with no explicit transaction, like getAllServices.
    final Cursor _cursor = __db.query(_statement);
    try {
      // The same name-to-position lookup as in getAllServices; a renamed column makes this throw
      // before any row is read.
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
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final int _cursorIndexOfUAEPassAvailable = _cursor.getColumnIndexOrThrow("UAEPassAvailable");
      final int _cursorIndexOfNormalUserAvailable = _cursor.getColumnIndexOrThrow("normalUserAvailable");
      final int _cursorIndexOfServiceCategoryId = _cursor.getColumnIndexOrThrow("serviceCategoryId");
      final int _cursorIndexOfServiceCategoryName = _cursor.getColumnIndexOrThrow("serviceCategoryName");
      final int _cursorIndexOfServiceDetailsSaved = _cursor.getColumnIndexOrThrow("serviceDetailsSaved");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      // An empty list, not null, is returned when the category has no rows in this language.
      final List<ServiceCategoryItem> _result = new ArrayList<ServiceCategoryItem>(_cursor.getCount());
      // Rows come in the order SQLite yields them; the query sets no ORDER BY.
      while(_cursor.moveToNext()) {
        final ServiceCategoryItem _item;
        _item = new ServiceCategoryItem();
        final String _tmpServiceId;
        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        _item.setServiceId(_tmpServiceId);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _item.setServiceName(_tmpServiceName);
        final int _tmpPersona;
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
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        // A stored 1 becomes true here, and 0 becomes false.
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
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
        final boolean _tmpIsServiceDetailsSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfServiceDetailsSaved);
        // serviceDetailsSaved uses the same integer-to-boolean decoding as the other three flags.
        _tmpIsServiceDetailsSaved = _tmp_3 != 0;
        _item.setServiceDetailsSaved(_tmpIsServiceDetailsSaved);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        _result.add(_item);
      }
      // Returned from inside try; the finally block closes the cursor first.
      return _result;
    } finally {
      // Runs on both normal return and exception, so neither the cursor nor the pooled query stays
      // in use.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one service by id and language and returns it, or null if there is no such row.
   */
  @Override
  public ServiceCategoryItem getServiceDetailsById(String id, String language) {
    final String _sql = "SELECT * FROM table_service_category_item WHERE serviceId = ? AND language=?";
    // Two placeholders: 1 is serviceId and 2 is language.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id or language matches no row, which leads to the null return below.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Read without an explicit transaction, like the list queries.
    final Cursor _cursor = __db.query(_statement);
    try {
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
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final int _cursorIndexOfUAEPassAvailable = _cursor.getColumnIndexOrThrow("UAEPassAvailable");
      final int _cursorIndexOfNormalUserAvailable = _cursor.getColumnIndexOrThrow("normalUserAvailable");
      final int _cursorIndexOfServiceCategoryId = _cursor.getColumnIndexOrThrow("serviceCategoryId");
      final int _cursorIndexOfServiceCategoryName = _cursor.getColumnIndexOrThrow("serviceCategoryName");
      final int _cursorIndexOfServiceDetailsSaved = _cursor.getColumnIndexOrThrow("serviceDetailsSaved");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      // Declared final without a value; both branches of the if below assign it exactly once.
      final ServiceCategoryItem _result;
      // Only the first row is read. If several rows share this id and language, the rest are
      // ignored, and which one comes first is not fixed because there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new ServiceCategoryItem();
        final String _tmpServiceId;
        _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
        _result.setServiceId(_tmpServiceId);
        final String _tmpServiceName;
        _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
        _result.setServiceName(_tmpServiceName);
        final int _tmpPersona;
        _tmpPersona = _cursor.getInt(_cursorIndexOfPersona);
        _result.setPersona(_tmpPersona);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpPersonaDisplayName;
        _tmpPersonaDisplayName = _cursor.getString(_cursorIndexOfPersonaDisplayName);
        _result.setPersonaDisplayName(_tmpPersonaDisplayName);
        final int _tmpServiceOnlineAvailability;
        _tmpServiceOnlineAvailability = _cursor.getInt(_cursorIndexOfServiceOnlineAvailability);
        _result.setServiceOnlineAvailability(_tmpServiceOnlineAvailability);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpServiceOnlineAvailabilityName;
        _tmpServiceOnlineAvailabilityName = _cursor.getString(_cursorIndexOfServiceOnlineAvailabilityName);
        _result.setServiceOnlineAvailabilityName(_tmpServiceOnlineAvailabilityName);
        final String _tmpUri;
        _tmpUri = _cursor.getString(_cursorIndexOfUri);
        _result.setUri(_tmpUri);
        final String _tmpServiceDescription;
        _tmpServiceDescription = _cursor.getString(_cursorIndexOfServiceDescription);
        _result.setServiceDescription(_tmpServiceDescription);
        final String _tmpObjectives;
        _tmpObjectives = _cursor.getString(_cursorIndexOfObjectives);
        _result.setObjectives(_tmpObjectives);
        final String _tmpServiceTargetCustomers;
        _tmpServiceTargetCustomers = _cursor.getString(_cursorIndexOfServiceTargetCustomers);
        _result.setServiceTargetCustomers(_tmpServiceTargetCustomers);
        final String _tmpServiceCenters;
        _tmpServiceCenters = _cursor.getString(_cursorIndexOfServiceCenters);
        _result.setServiceCenters(_tmpServiceCenters);
        final String _tmpDurationOfMarineDrivingLicense;
        _tmpDurationOfMarineDrivingLicense = _cursor.getString(_cursorIndexOfDurationOfMarineDrivingLicense);
        _result.setDurationOfMarineDrivingLicense(_tmpDurationOfMarineDrivingLicense);
        final String _tmpProcedures;
        _tmpProcedures = _cursor.getString(_cursorIndexOfProcedures);
        _result.setProcedures(_tmpProcedures);
        final String _tmpGovernmentalAuthoritiesParticipatingInService;
        _tmpGovernmentalAuthoritiesParticipatingInService = _cursor.getString(_cursorIndexOfGovernmentalAuthoritiesParticipatingInService);
        _result.setGovernmentalAuthoritiesParticipatingInService(_tmpGovernmentalAuthoritiesParticipatingInService);
        final String _tmpServiceFees;
        _tmpServiceFees = _cursor.getString(_cursorIndexOfServiceFees);
        _result.setServiceFees(_tmpServiceFees);
        final String _tmpMethodsOfPayment;
        _tmpMethodsOfPayment = _cursor.getString(_cursorIndexOfMethodsOfPayment);
        _result.setMethodsOfPayment(_tmpMethodsOfPayment);
        final String _tmpServiceProvisionTimingViaVariousChannels;
        _tmpServiceProvisionTimingViaVariousChannels = _cursor.getString(_cursorIndexOfServiceProvisionTimingViaVariousChannels);
        _result.setServiceProvisionTimingViaVariousChannels(_tmpServiceProvisionTimingViaVariousChannels);
        final String _tmpServiceExpectedCompilationTime;
        _tmpServiceExpectedCompilationTime = _cursor.getString(_cursorIndexOfServiceExpectedCompilationTime);
        _result.setServiceExpectedCompilationTime(_tmpServiceExpectedCompilationTime);
        final String _tmpCustomersInquiriesHandlingTime;
        _tmpCustomersInquiriesHandlingTime = _cursor.getString(_cursorIndexOfCustomersInquiriesHandlingTime);
        _result.setCustomersInquiriesHandlingTime(_tmpCustomersInquiriesHandlingTime);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        // The same != 0 decoding as in the list readers, so a stored 1 reads back as true.
        _tmpIsFavorite = _tmp != 0;
        _result.setFavorite(_tmpIsFavorite);
        final boolean _tmpUAEPassAvailable;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUAEPassAvailable);
        _tmpUAEPassAvailable = _tmp_1 != 0;
        _result.setUAEPassAvailable(_tmpUAEPassAvailable);
        final boolean _tmpNormalUserAvailable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfNormalUserAvailable);
        _tmpNormalUserAvailable = _tmp_2 != 0;
        _result.setNormalUserAvailable(_tmpNormalUserAvailable);
        final String _tmpServiceCategoryId;
        _tmpServiceCategoryId = _cursor.getString(_cursorIndexOfServiceCategoryId);
        _result.setServiceCategoryId(_tmpServiceCategoryId);
        final String _tmpServiceCategoryName;
        _tmpServiceCategoryName = _cursor.getString(_cursorIndexOfServiceCategoryName);
        _result.setServiceCategoryName(_tmpServiceCategoryName);
        final boolean _tmpIsServiceDetailsSaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfServiceDetailsSaved);
        _tmpIsServiceDetailsSaved = _tmp_3 != 0;
        _result.setServiceDetailsSaved(_tmpIsServiceDetailsSaved);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _result.setLanguage(_tmpLanguage);
      } else {
        // No matching row gives null, so callers have to check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing happen in finally, so an exception while mapping still frees the
      // cursor and the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
