/*
 * Runs the service category queries against a RoomDatabase, using a prepared SQL statement and
 * binder for each write that the constructor builds once. Insert, update and delete each run their
 * adapter inside a database transaction, so a whole varargs batch commits or rolls back together.
 * Clearing reuses one shared compiled statement, acquired before its transaction and released
 * after it. The read binds the language argument, walks the cursor and copies each column into a
 * new ServiceCategory, closing the cursor and releasing the query however it ends.
 */
package com.ixnonix.dmca.Helpers.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnonix.dmca.DataModels.ServiceCategory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceCategoryDao_Impl implements ServiceCategoryDao {
  // Every adapter and query in this class runs on this database, and each method begins and ends
  // its transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfServiceCategory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfServiceCategory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfServiceCategory;

  private final SharedSQLiteStatement __preparedStmtOfClearServiceCategoryTable;

  public ServiceCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the five columns in the order they appear in the INSERT column list, so positions 1 to
    // 5 must stay aligned with that list. INSERT OR REPLACE lets a row that clashes on a unique
    // key be replaced rather than fail.
    this.__insertionAdapterOfServiceCategory = new EntityInsertionAdapter<ServiceCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_service_category`(`departmentId`,`departmentName`,`mobileIconURL`,`mobileURL`,`language`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceCategory value) {
        // A null field is bound as SQL NULL explicitly, so bindString is only ever given non-null
        // values.
        if (value.getDepartmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDepartmentName());
        }
        if (value.getMobileIconURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMobileIconURL());
        }
        if (value.getMobileURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobileURL());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
      }
    };
    // Deletes match on departmentId alone, so the object's other fields play no part. An object
    // with a null departmentId binds NULL, and NULL = NULL is not true in SQL, so that object
    // deletes nothing.
    this.__deletionAdapterOfServiceCategory = new EntityDeletionOrUpdateAdapter<ServiceCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_service_category` WHERE `departmentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceCategory value) {
        if (value.getDepartmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDepartmentId());
        }
      }
    };
    // Parameters 1 to 5 carry the new values and parameter 6 is the WHERE key, all read from the
    // same object. An update therefore only reaches a row whose departmentId already equals the
    // object's, and UPDATE OR ABORT stops the statement with an error on a constraint violation.
    this.__updateAdapterOfServiceCategory = new EntityDeletionOrUpdateAdapter<ServiceCategory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_service_category` SET `departmentId` = ?,`departmentName` = ?,`mobileIconURL` = ?,`mobileURL` = ?,`language` = ? WHERE `departmentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceCategory value) {
        if (value.getDepartmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDepartmentName());
        }
        if (value.getMobileIconURL() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMobileIconURL());
        }
        if (value.getMobileURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobileURL());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDepartmentId());
        }
      }
    };
    // Built once and reused by clearServiceCategoryTable through acquire and release.
    this.__preparedStmtOfClearServiceCategoryTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_service_category";
        return _query;
      }
    };
  }

  @Override
  public void insert(ServiceCategory... serviceCategory) {
    // One transaction covers the whole array. If any element throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the elements already inserted; an empty array just
    // commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceCategory.insert(serviceCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ServiceCategory... serviceCategory) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per element; an element that matches no row changes nothing and does
      // not stop the rest of the batch.
      __updateAdapterOfServiceCategory.handleMultiple(serviceCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ServiceCategory... serviceCategory) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfServiceCategory.handleMultiple(serviceCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearServiceCategoryTable() {
    // The statement is taken before the transaction begins and handed back in the finally block
    // after it ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearServiceCategoryTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearServiceCategoryTable.release(_stmt);
    }
  }

  @Override
  public List<ServiceCategory> getAllServiceCategories(String lang) {
    final String _sql = "SELECT * FROM table_service_category WHERE language=?";
    // The second argument is the number of bind arguments, and it must match the single
    // placeholder in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lang binds NULL, and language=NULL matches no row in SQL, so a null argument yields
    // an empty list rather than the rows that have no language.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, so a renamed column fails here rather than filling the wrong
      // field.
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("departmentName");
      final int _cursorIndexOfMobileIconURL = _cursor.getColumnIndexOrThrow("mobileIconURL");
      final int _cursorIndexOfMobileURL = _cursor.getColumnIndexOrThrow("mobileURL");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      // The list is sized to the row count up front; when no row matches, it stays empty and is
      // still returned, never null.
      final List<ServiceCategory> _result = new ArrayList<ServiceCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServiceCategory _item;
        _item = new ServiceCategory();
        final String _tmpDepartmentId;
        // getString returns null for a NULL cell, so nullable columns come back as null fields on
        // the item.
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpDepartmentName;
        _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        _item.setDepartmentName(_tmpDepartmentName);
        final String _tmpMobileIconURL;
        _tmpMobileIconURL = _cursor.getString(_cursorIndexOfMobileIconURL);
        _item.setMobileIconURL(_tmpMobileIconURL);
        final String _tmpMobileURL;
        _tmpMobileURL = _cursor.getString(_cursorIndexOfMobileURL);
        _item.setMobileURL(_tmpMobileURL);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally happens whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
