/*
 * Runs the license URL queries against a RoomDatabase, binding each write through an adapter or
 * shared statement that the constructor prepares once. Writes run inside a transaction, so a
 * varargs batch commits or rolls back as a whole. Clearing acquires a reusable compiled statement
 * and releases it afterwards. Rows are identified by the url and licenseId pair together, and
 * reads map cursor columns either into ItemLicenseUrl objects or into bare url strings.
 */
package com.ixnonix.dmca.Helpers.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnonix.dmca.DataModels.ItemLicenseUrl;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UrlDao_Impl implements UrlDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfItemLicenseUrl;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfItemLicenseUrl;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfItemLicenseUrl;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public UrlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order follows the INSERT column list: url at position 1 and licenseId at position 2.
    this.__insertionAdapterOfItemLicenseUrl = new EntityInsertionAdapter<ItemLicenseUrl>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_url`(`url`,`licenseId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemLicenseUrl value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getLicenseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLicenseId());
        }
      }
    };
    // A row is deleted only when both url and licenseId equal the object's. If either field is
    // null it binds NULL, which never compares equal in SQL, so that object removes no row.
    this.__deletionAdapterOfItemLicenseUrl = new EntityDeletionOrUpdateAdapter<ItemLicenseUrl>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_url` WHERE `url` = ? AND `licenseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemLicenseUrl value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getLicenseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLicenseId());
        }
      }
    };
    // Parameters 1 and 2 carry the new values and 3 and 4 the match key, all read from the same
    // object, so only a row already holding that exact url and licenseId pair is touched.
    this.__updateAdapterOfItemLicenseUrl = new EntityDeletionOrUpdateAdapter<ItemLicenseUrl>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_url` SET `url` = ?,`licenseId` = ? WHERE `url` = ? AND `licenseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemLicenseUrl value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getLicenseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLicenseId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getLicenseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLicenseId());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_url";
        return _query;
      }
    };
  }

  @Override
  public void insert(ItemLicenseUrl... url) {
    // One transaction covers the whole array: an exception from any element skips
    // setTransactionSuccessful, so endTransaction rolls back the elements already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemLicenseUrl.insert(url);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ItemLicenseUrl... url) {
    __db.beginTransaction();
    try {
      __updateAdapterOfItemLicenseUrl.handleMultiple(url);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ItemLicenseUrl... url) {
    __db.beginTransaction();
    try {
      // Runs the delete once per element; an element that matches no row leaves the table
      // unchanged without failing the batch.
      __deletionAdapterOfItemLicenseUrl.handleMultiple(url);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<ItemLicenseUrl> getAllUrls() {
    final String _sql = "SELECT * FROM table_url";
    // Zero bind arguments, matching the SQL, which has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are resolved by name once, and a missing column makes getColumnIndexOrThrow throw
      // before any row is read.
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfLicenseId = _cursor.getColumnIndexOrThrow("licenseId");
      final List<ItemLicenseUrl> _result = new ArrayList<ItemLicenseUrl>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemLicenseUrl _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpLicenseId;
        _tmpLicenseId = _cursor.getString(_cursorIndexOfLicenseId);
        // The constructor takes licenseId first and url second, the reverse of the order used when
        // binding; swapping the arguments would store each value in the other field.
        _item = new ItemLicenseUrl(_tmpLicenseId,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUrlsOfLicense(String licenseId) {
    final String _sql = "SELECT url FROM table_url WHERE licenseId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null licenseId binds NULL, and licenseId=NULL matches nothing in SQL, so the result is an
    // empty list.
    if (licenseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, licenseId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the url column, since the query selects that column alone.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen in finally, on success and on error
      // alike.
      _cursor.close();
      _statement.release();
    }
  }
}
