/*
 * Implements the contact-us contacts DAO over a RoomDatabase with hand-bound SQLite statements.
 * The constructor builds one helper per write kind: an insert-or-replace, a delete by id, an
 * update by id and a shared table-wipe statement. Each public write runs its helper inside a
 * single database transaction that commits only if no exception escapes. Entity fields map to
 * columns by fixed positional indices, so the column lists in the SQL text and the bind calls must
 * stay in the same order. The read method binds the language, reads at most one row into a new
 * entity, and closes its cursor and releases its statement in a finally block.
 */
package com.ixnonix.dmca.Helpers.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnonix.dmca.DataModels.ContactUsContacts;

public final class ContactUsContactsDao_Impl implements ContactUsContactsDao {
  /**
   * Database that every helper and query in this class runs against; its transactions wrap each
   * write.
   */
  private final RoomDatabase __db;

  /**
   * Writer for insert(); its SQL replaces any existing row that conflicts with the new one.
   */
  private final EntityInsertionAdapter __insertionAdapter;

  /**
   * Delete and update writers, both keyed on id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapter;

  private final EntityDeletionOrUpdateAdapter __updateAdapter;

  /**
   * Reusable DELETE statement for clearTable, borrowed with acquire and handed back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Builds all four statement helpers once; they keep the database reference and are reused for
   * every call.
   */
  public ContactUsContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<ContactUsContacts>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders, one per listed column. The bind indices 1 to 17 below follow
        // this column order, so reordering a column here needs the same change in bind.
        return "INSERT OR REPLACE INTO `table_contact_us_contacts`(`address`,`emergencyContactCoastGuards`,`emergencyContactPolice`,`emergencyContactPortsPolice`,`fax`,`officeName`,`country`,`email`,`city`,`id`,`socialMediaFacebook`,`socialMediaTwitter`,`socialMediaYoutube`,`telephone`,`postalCode`,`socialMediaInstagram`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactUsContacts value) {
        // Each nullable string is bound as SQL NULL when absent, so bindString is never handed a
        // null. The same pattern repeats for every text column.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getEmergencyContactCoastGuards() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmergencyContactCoastGuards());
        }
        if (value.getEmergencyContactPolice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmergencyContactPolice());
        }
        if (value.getEmergencyContactPortsPolice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmergencyContactPortsPolice());
        }
        if (value.getFax() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFax());
        }
        if (value.getOfficeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfficeName());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        // The id at position 10 is bound with bindLong and has no null check.
        stmt.bindLong(10, value.getId());
        if (value.getSocialMediaFacebook() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSocialMediaFacebook());
        }
        if (value.getSocialMediaTwitter() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSocialMediaTwitter());
        }
        if (value.getSocialMediaYoutube() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSocialMediaYoutube());
        }
        if (value.getTelephone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTelephone());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPostalCode());
        }
        if (value.getSocialMediaInstagram() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSocialMediaInstagram());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLanguage());
        }
      }
    };
    // Deletion matches rows on id alone; the other fields of the passed entity play no part.
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<ContactUsContacts>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_contact_us_contacts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactUsContacts value) {
        // Only the id is bound, matching the single placeholder.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ContactUsContacts>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation. There are eighteen
        // placeholders: the first seventeen set every column, including id, and the last selects
        // the row by id.
        return "UPDATE OR ABORT `table_contact_us_contacts` SET `address` = ?,`emergencyContactCoastGuards` = ?,`emergencyContactPolice` = ?,`emergencyContactPortsPolice` = ?,`fax` = ?,`officeName` = ?,`country` = ?,`email` = ?,`city` = ?,`id` = ?,`socialMediaFacebook` = ?,`socialMediaTwitter` = ?,`socialMediaYoutube` = ?,`telephone` = ?,`postalCode` = ?,`socialMediaInstagram` = ?,`language` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactUsContacts value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getEmergencyContactCoastGuards() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmergencyContactCoastGuards());
        }
        if (value.getEmergencyContactPolice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmergencyContactPolice());
        }
        if (value.getEmergencyContactPortsPolice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmergencyContactPortsPolice());
        }
        if (value.getFax() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFax());
        }
        if (value.getOfficeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfficeName());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        stmt.bindLong(10, value.getId());
        if (value.getSocialMediaFacebook() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSocialMediaFacebook());
        }
        if (value.getSocialMediaTwitter() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSocialMediaTwitter());
        }
        if (value.getSocialMediaYoutube() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSocialMediaYoutube());
        }
        if (value.getTelephone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTelephone());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPostalCode());
        }
        if (value.getSocialMediaInstagram() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSocialMediaInstagram());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLanguage());
        }
        // The WHERE id takes the same value as position 10, so an update rewrites the row's
        // columns but keeps its id.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_contact_us_contacts";
        return _query;
      }
    };
  }

  @Override
  public void insert(ContactUsContacts... contacts) {
    // All passed entities go in within one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ContactUsContacts... contactUsContactsArr) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity; the affected-row count it
      // returns is dropped.
      __deletionAdapter.handleMultiple(contactUsContactsArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ContactUsContacts... contactUsContactsArr) {
    __db.beginTransaction();
    try {
      // Entities whose id is not in the table change nothing, and no count of matched rows is
      // reported.
      __updateAdapter.handleMultiple(contactUsContactsArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete removes every row; the row count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public ContactUsContacts getAllContactUsContacts(String lang) {
    // Same query as the interface declares; the language is bound as the single argument rather
    // than joined into the text.
    final String _sql = "SELECT * FROM table_contact_us_contacts WHERE language =? LIMIT 1";
    // acquire takes the SQL and the number of arguments, here 1, and may hand back a pooled
    // object, which is why release follows in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null language is bound as NULL, and "language = NULL" is never true in SQL, so a null
    // argument yields a null result.
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are found by name, so they do not depend on the table's column order; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfEmergencyContactCoastGuards = _cursor.getColumnIndexOrThrow("emergencyContactCoastGuards");
      final int _cursorIndexOfEmergencyContactPolice = _cursor.getColumnIndexOrThrow("emergencyContactPolice");
      final int _cursorIndexOfEmergencyContactPortsPolice = _cursor.getColumnIndexOrThrow("emergencyContactPortsPolice");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfOfficeName = _cursor.getColumnIndexOrThrow("officeName");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSocialMediaFacebook = _cursor.getColumnIndexOrThrow("socialMediaFacebook");
      final int _cursorIndexOfSocialMediaTwitter = _cursor.getColumnIndexOrThrow("socialMediaTwitter");
      final int _cursorIndexOfSocialMediaYoutube = _cursor.getColumnIndexOrThrow("socialMediaYoutube");
      final int _cursorIndexOfTelephone = _cursor.getColumnIndexOrThrow("telephone");
      final int _cursorIndexOfPostalCode = _cursor.getColumnIndexOrThrow("postalCode");
      final int _cursorIndexOfSocialMediaInstagram = _cursor.getColumnIndexOrThrow("socialMediaInstagram");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final ContactUsContacts _result;
      // moveToFirst is false for an empty result, which becomes the null return. With LIMIT 1
      // there is never a second row to read.
      if(_cursor.moveToFirst()) {
        _result = new ContactUsContacts();
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setEmergencyContactCoastGuards(_cursor.getString(_cursorIndexOfEmergencyContactCoastGuards));
        _result.setEmergencyContactPolice(_cursor.getString(_cursorIndexOfEmergencyContactPolice));
        _result.setEmergencyContactPortsPolice(_cursor.getString(_cursorIndexOfEmergencyContactPortsPolice));
        _result.setFax(_cursor.getString(_cursorIndexOfFax));
        _result.setOfficeName(_cursor.getString(_cursorIndexOfOfficeName));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        // id is the only column read as a number. Every other column is read with getString, so a
        // NULL column gives a null field.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setSocialMediaFacebook(_cursor.getString(_cursorIndexOfSocialMediaFacebook));
        _result.setSocialMediaTwitter(_cursor.getString(_cursorIndexOfSocialMediaTwitter));
        _result.setSocialMediaYoutube(_cursor.getString(_cursorIndexOfSocialMediaYoutube));
        _result.setTelephone(_cursor.getString(_cursorIndexOfTelephone));
        _result.setPostalCode(_cursor.getString(_cursorIndexOfPostalCode));
        _result.setSocialMediaInstagram(_cursor.getString(_cursorIndexOfSocialMediaInstagram));
        _result.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both return and exception, closing the cursor and handing the query object back
      // for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
