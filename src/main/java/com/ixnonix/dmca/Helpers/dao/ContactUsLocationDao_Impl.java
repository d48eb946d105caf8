/*
 * Stores ContactUsLocation objects as rows of contact_us_location and reads them back. Three
 * adapters bind an entity's getters to statement parameters in column-list order. Two shared
 * statements clear rows or favourite flags, and the query rebuilds entities through setters. Each
 * write runs inside beginTransaction, setTransactionSuccessful and endTransaction, so it commits
 * only when every statement finished without throwing. The column lists, bind indexes and cursor
 * reads must all change together when a field is added.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed ContactUsLocationDao. Each write call runs in one transaction, so a failing element
 * rolls back the whole varargs batch.
 */
@SuppressWarnings("unchecked")
public final class ContactUsLocationDao_Impl implements ContactUsLocationDao {
  /**
   * The database every adapter, shared statement and query here is built on and run against.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for each element passed to insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContactUsLocation;

  /**
   * Deletes by id alone; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactUsLocation;

  /**
   * Rewrites all fourteen columns of the row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactUsLocation;

  /**
   * Shared statements are compiled once and handed out by acquire; each must be returned with
   * release after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  private final SharedSQLiteStatement __preparedStmtOfClearFavorites;

  public ContactUsLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameters 1 to 14 follow the column list in createQuery, so index 12 is always isFavorite
    // and 14 is always language.
    this.__insertionAdapterOfContactUsLocation = new EntityInsertionAdapter<ContactUsLocation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes on a unique constraint and inserts the new one, so
        // storing a fresh list again overwrites rows instead of failing.
        return "INSERT OR REPLACE INTO `contact_us_location`(`id`,`officeName`,`startTime`,`endTime`,`startDate`,`endDate`,`localTime`,`googleMapLink`,`address`,`longitude`,`latitude`,`isFavorite`,`makaniNumber`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactUsLocation value) {
        // A null getter becomes SQL NULL, because bindString does not accept null; each string
        // column repeats this pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOfficeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOfficeName());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDate());
        }
        if (value.getLocalTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalTime());
        }
        if (value.getGoogleMapLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGoogleMapLink());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatitude());
        }
        // The boolean is stored as INTEGER 1 or 0; the query turns any nonzero value back into
        // true.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getMakaniNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMakaniNumber());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLanguage());
        }
      }
    };
    this.__deletionAdapterOfContactUsLocation = new EntityDeletionOrUpdateAdapter<ContactUsLocation>(__db) {
      @Override
      public String createQuery() {
        // Comparing with NULL is never true in SQL, so an object whose id is null deletes nothing.
        return "DELETE FROM `contact_us_location` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactUsLocation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfContactUsLocation = new EntityDeletionOrUpdateAdapter<ContactUsLocation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw. The enclosing transaction then ends without
        // being marked successful, which rolls back the rows already updated in the same call.
        return "UPDATE OR ABORT `contact_us_location` SET `id` = ?,`officeName` = ?,`startTime` = ?,`endTime` = ?,`startDate` = ?,`endDate` = ?,`localTime` = ?,`googleMapLink` = ?,`address` = ?,`longitude` = ?,`latitude` = ?,`isFavorite` = ?,`makaniNumber` = ?,`language` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactUsLocation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOfficeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOfficeName());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDate());
        }
        if (value.getLocalTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocalTime());
        }
        if (value.getGoogleMapLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGoogleMapLink());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatitude());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        if (value.getMakaniNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMakaniNumber());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLanguage());
        }
        // Parameter 15 is the WHERE id. A row is found by the object's id, and an object with no
        // matching row updates nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of every language, not only the current one.
        final String _query = "DELETE FROM contact_us_location";
        return _query;
      }
    };
    this.__preparedStmtOfClearFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets the flag on all rows and leaves the other columns, so the offices stay stored
        // while no favourite remains.
        final String _query = "UPDATE contact_us_location SET isFavorite = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ContactUsLocation... contactUsLocations) {
    __db.beginTransaction();
    try {
      // Binds and executes once per element. An exception skips setTransactionSuccessful, so
      // endTransaction rolls back the rows already inserted in this call.
      __insertionAdapterOfContactUsLocation.insert(contactUsLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContactUsLocation... contactUsLocations) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once for each element; ids with no row are skipped
      // silently.
      __deletionAdapterOfContactUsLocation.handleMultiple(contactUsLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContactUsLocation... contactUsLocations) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE for each element in turn inside the one transaction opened above.
      __updateAdapterOfContactUsLocation.handleMultiple(contactUsLocations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The statement is taken before the transaction and returned in finally after endTransaction,
    // so a failed delete still gives it back for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned here but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void clearFavorites() {
    // Same acquire, transaction and release order as clearTable, for the favourites reset.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFavorites.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearFavorites.release(_stmt);
    }
  }

  @Override
  public List<ContactUsLocation> getAllContactUsLocations(String lang) {
    final String _sql = "SELECT * FROM contact_us_location WHERE language=?";
    // Takes a pooled query object sized for one argument; it goes back to the pool at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null language binds NULL, and language = NULL matches no row, so the result is then an
    // empty list.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop, so the order of SELECT * does
      // not matter. A missing column throws here before any row is read.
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
      // The list is sized to the row count. With no matching rows the method returns an empty
      // list, never null.
      final List<ContactUsLocation> _result = new ArrayList<ContactUsLocation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactUsLocation _item;
        // Each row gives a new object filled through the no-argument constructor and one setter
        // per column.
        _item = new ContactUsLocation();
        final String _tmpId;
        // getString gives null for a NULL column, so nulls bound at insert come back as nulls.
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
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Any nonzero stored value reads as favourite; only 0 reads as false.
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
        final String _tmpMakaniNumber;
        _tmpMakaniNumber = _cursor.getString(_cursorIndexOfMakaniNumber);
        _item.setMakaniNumber(_tmpMakaniNumber);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        _item.setLanguage(_tmpLanguage);
        // Rows are added in the order the cursor returns them; the query has no ORDER BY.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when a read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
