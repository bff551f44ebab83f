/*
 * Implements PortalDao over the APPUSER table using prepared SQL. insertUser writes a whole
 * PortalUser through an insert-or-replace adapter, findUser reads one row back into a new
 * PortalUser, and deleteUser removes the row matching a portalId. Each write runs in its own
 * transaction that commits only if the statement completes, and the shared delete statement is
 * released after that transaction ends.
 */
package com.zoho.accounts.clientframework.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PortalDao_Impl implements PortalDao {
  // Every statement here runs against this database, which also owns the transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PortalUser> __insertionAdapterOfPortalUser;

  private final EntityDeletionOrUpdateAdapter<PortalUser> __updateAdapterOfPortalUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public PortalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPortalUser = new EntityInsertionAdapter<PortalUser>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, inserting a user whose portalId already exists replaces that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `APPUSER` (`portalId`,`CLIENT_ID`,`CLIENT_SECRET`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PortalUser value) {
        if (value.portalId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.portalId);
        }
        if (value.clientId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.clientId);
        }
        if (value.clientSecret == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientSecret);
        }
      }
    };
    this.__updateAdapterOfPortalUser = new EntityDeletionOrUpdateAdapter<PortalUser>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `APPUSER` SET `portalId` = ?,`CLIENT_ID` = ?,`CLIENT_SECRET` = ? WHERE `portalId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PortalUser value) {
        if (value.portalId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.portalId);
        }
        if (value.clientId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.clientId);
        }
        if (value.clientSecret == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clientSecret);
        }
        if (value.portalId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.portalId);
        }
      }
    };
    // The shared statement is compiled once and reused by deleteUser, so each acquire must be
    // paired with a release before the next call can reuse it.
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM APPUSER WHERE portalId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final PortalUser user) {
    // Throws if called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPortalUser.insert(user);
      // Reached only if the insert did not throw; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // A null id binds NULL, and since portalId = NULL is never true in SQL, nothing is deleted.
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // While foreign keys are enforced, a user that still has a row in IAMOAuthTokens cannot be
      // deleted, so the token must be deleted first.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement returns for reuse even when the delete throws.
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public PortalUser findUser(final String id) {
    // portalId is the primary key, so at most one row can match.
    final String _sql = "SELECT * FROM APPUSER WHERE portalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false and there is no cancellation signal, so the cursor is read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, and a missing column throws rather than reading
      // the wrong field.
      final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portalId");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_ID");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_SECRET");
      final PortalUser _result;
      // Only the first row is read, and an unknown id returns null rather than an empty user.
      if (_cursor.moveToFirst()) {
        _result = new PortalUser();
        if (_cursor.isNull(_cursorIndexOfPortalId)) {
          _result.portalId = null;
        } else {
          _result.portalId = _cursor.getString(_cursorIndexOfPortalId);
        }
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _result.clientId = null;
        } else {
          _result.clientId = _cursor.getString(_cursorIndexOfClientId);
        }
        if (_cursor.isNull(_cursorIndexOfClientSecret)) {
          _result.clientSecret = null;
        } else {
          _result.clientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object once the cursor is closed.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
