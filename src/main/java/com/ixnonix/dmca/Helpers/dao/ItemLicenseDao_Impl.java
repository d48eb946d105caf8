/*
 * Implements ItemLicenseDao on a RoomDatabase, moving ItemLicense objects to and from
 * table_license, whose columns are id, name, expiryDate, type and lang, all bound as text. The
 * constructor builds the adapters and shared statements once, and each write runs inside a
 * transaction that commits only when setTransactionSuccessful is reached. Deletes and updates
 * locate rows by id alone, while the two queries filter by lang or by type and copy each cursor
 * row into a new ItemLicense. Cursors and pooled statements are released in finally blocks.
 */
package com.ixnonix.dmca.Helpers.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnonix.dmca.DataModels.ItemLicense;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ItemLicenseDao_Impl implements ItemLicenseDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: a license that collides with an existing row on a key replaces that row, so
   * reinserting a license refreshes its name, expiry date, type and lang.
   */
  private final EntityInsertionAdapter __insertionAdapterOfItemLicense;

  /**
   * Deletes by id only; the other fields of the passed object play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfItemLicense;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfItemLicense;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  private final SharedSQLiteStatement __preparedStmtOfClearTableByType;

  public ItemLicenseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemLicense = new EntityInsertionAdapter<ItemLicense>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_license`(`id`,`name`,`expiryDate`,`type`,`lang`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemLicense value) {
        // Each string is bound as SQL NULL when absent, because a null cannot be bound as a
        // string; placeholder order follows the column list of the INSERT.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiryDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getLang() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLang());
        }
      }
    };
    this.__deletionAdapterOfItemLicense = new EntityDeletionOrUpdateAdapter<ItemLicense>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_license` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemLicense value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfItemLicense = new EntityDeletionOrUpdateAdapter<ItemLicense>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_license` SET `id` = ?,`name` = ?,`expiryDate` = ?,`type` = ?,`lang` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemLicense value) {
        // Placeholders 1-5 are the new column values and placeholder 6 is the WHERE id, filled
        // from the same getter, so the row is found by the id the object currently holds.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiryDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getLang() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLang());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_license";
        return _query;
      }
    };
    this.__preparedStmtOfClearTableByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The ? is filled in clearTableByType, and only rows whose type is exactly equal to it are
        // removed.
        final String _query = "DELETE FROM table_license WHERE type =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ItemLicense... itemLicense) {
    // All licenses passed in one call are written in one transaction, so a failure on any of them
    // keeps none of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemLicense.insert(itemLicense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ItemLicense... itemLicense) {
    __db.beginTransaction();
    try {
      // Runs the id-matched DELETE once per object; an id with no row removes nothing and does not
      // fail the batch.
      __deletionAdapterOfItemLicense.handleMultiple(itemLicense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ItemLicense... itemLicense) {
    __db.beginTransaction();
    try {
      // Each UPDATE OR ABORT runs inside the same transaction, so a conflict on any object throws
      // and the whole call rolls back.
      __updateAdapterOfItemLicense.handleMultiple(itemLicense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement goes back for reuse even if the delete fails.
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
  public void clearTableByType(String type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableByType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null type is bound as SQL NULL; type =NULL is never true, so no rows are deleted in that
      // case.
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTableByType.release(_stmt);
    }
  }

  /**
   * Returns every license in the given language as a new list, which is empty when nothing
   * matches; a null lang matches nothing because it is compared with =.
   */
  @Override
  public List<ItemLicense> getAllLicenses(String lang) {
    final String _sql = "SELECT * FROM table_license WHERE lang=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once before the loop, and getColumnIndexOrThrow fails with
      // IllegalArgumentException if table_license lacks one of them.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiryDate");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLang = _cursor.getColumnIndexOrThrow("lang");
      // Presized to the cursor's row count; an empty result still returns an empty list.
      final List<ItemLicense> _result = new ArrayList<ItemLicense>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemLicense _item;
        _item = new ItemLicense();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpExpiryDate;
        _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        _item.setExpiryDate(_tmpExpiryDate);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpLang;
        _tmpLang = _cursor.getString(_cursorIndexOfLang);
        _item.setLang(_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released after it, whether the loop
      // finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getAllLicenses, but filtered on type with no language condition, so matching
   * rows of every lang are returned.
   */
  @Override
  public List<ItemLicense> getLicensesByType(String licenseType) {
    final String _sql = "SELECT * FROM table_license WHERE type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (licenseType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, licenseType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiryDate");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLang = _cursor.getColumnIndexOrThrow("lang");
      final List<ItemLicense> _result = new ArrayList<ItemLicense>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemLicense _item;
        _item = new ItemLicense();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpExpiryDate;
        _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        _item.setExpiryDate(_tmpExpiryDate);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpLang;
        _tmpLang = _cursor.getString(_cursorIndexOfLang);
        _item.setLang(_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as getAllLicenses, so the pooled query is never released while its
      // cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }
}
