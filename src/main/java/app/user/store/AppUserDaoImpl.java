/*
 * Maps AppUser objects to rows of the APPUSER table and back, using SQL text held in this class
 * and one shared __db reference. The constructor builds five holder objects around __db. Two of
 * them, the insert and the update, bind all 21 AppUser fields by position. The other three carry
 * fixed statements with zero to two placeholders. Write methods call __db.d(), run their statement
 * between __db.e() and __db.E(), and call __db.i() in a finally block. Read methods bind their
 * arguments, open a cursor through c_2.c, copy each row column by column into a new AppUser, and
 * in a finally block close the cursor and call k() on the statement.
 */
package app.user.store;

import N1.g_2;
import N1.h_2;
import N1.m_2;
import N1.n_2;

import P1.b_2;
import P1.c_2;
import P1.f_2;

import S1.k_2;

import android.database.Cursor;

import androidx.room.t_2;

import com.zoho.accounts.zohoaccounts.AppUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set once in the constructor, and no method reassigns one. Calls
 * therefore share only what lives behind __db and the holders.
 */
public final class AppUserDaoImpl implements AppUserDao {
  /**
   * Shared by every holder built in the constructor and by every read and write method. Each
   * method brackets its work with calls on this one reference.
   */
  private final t_2 __db;

  /**
   * Used only by insertUser. Its d() supplies the INSERT OR REPLACE text and its g() binds one
   * AppUser into that text.
   */
  private final h_2 __insertionAdapterOfAppUser;

  /**
   * Used only by updateUser. Its d() supplies the UPDATE OR ABORT text and its g() binds one
   * AppUser, including the extra WHERE argument.
   */
  private final g_2 __updateAdapterOfAppUser;

  /**
   * Used only by deleteByZuid. The SQL it holds has a single placeholder for the ZUID.
   */
  private final n_2 __preparedStmtOfDeleteByZuid;

  /**
   * Holds a delete whose SQL has no placeholders, so nothing has to be bound before it runs.
   */
  private final n_2 __preparedStmtOfDeleteLoggedIn;

  /**
   * Used only by updateProfileTime. Its SQL takes the time value first and the zuid second.
   */
  private final n_2 __preparedStmtOfUpdateProfileTime;

  /**
   * Passes the same __db to every holder, so all five statements target one database. The SQL text
   * itself lives only in each holder's d() override.
   */
  public AppUserDaoImpl(t_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppUser = new h_2(__db) {
      @Override
      public String d() {
        // Names 21 columns and has 21 placeholders, so bindInsert must fill positions 1 to 21 in
        // exactly this column order. With OR REPLACE, SQLite resolves a UNIQUE or PRIMARY KEY
        // conflict by deleting the conflicting existing row and then inserting this one. Inserting
        // a colliding row therefore overwrites the old one instead of failing.
        return "INSERT OR REPLACE INTO `APPUSER` (`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`ENHANCED_VERSION`,`INFO_UPDATED_TIME`,`CURR_SCOPES`,`BASE_URL`,`SIGNED_IN`,`STATUS`,`APP_LOCK_STATUS`,`MFA_WITH_BIOMETRIC_CONFIGURED`,`MFA_SETUP_COMPLETED`,`LOCALE`,`GENDER`,`FIRST_NAME`,`LAST_NAME`,`TIME_ZONE`,`PROFILE_UPDATED_TIME`,`LOCATION_META`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Casts the untyped entity to AppUser, which throws ClassCastException for any other type,
      // and delegates to bindInsert. A null entity passes the cast but throws NullPointerException
      // on the first field read in bindInsert.
      @Override
      public void g(k_2 stmt, Object entity) {
        bindInsert(stmt, (AppUser) entity);
      }

      // Binds by 1-based position, not by column name, so each index must match the column's place
      // in the INSERT list. For example, position 4 is ONEAUTHLOGGEDIN, 10 is SIGNED_IN and 21 is
      // LOCATION_META. Each String field takes the O0 branch when it is null and the c branch
      // otherwise. Int-valued fields go straight to e0. Adding a column means changing the SQL and
      // this sequence together.
      public void bindInsert(k_2 stmt, AppUser entity) {
        // ZUID sits at position 1, the same slot bindUpdate uses for it.
        if (entity.zuid == null) {
          stmt.O0(1);
        } else {
          stmt.c(1, entity.zuid);
        }
        if (entity.email == null) {
          stmt.O0(2);
        } else {
          stmt.c(2, entity.email);
        }
        if (entity.displayName == null) {
          stmt.O0(3);
        } else {
          stmt.c(3, entity.displayName);
        }
        // Bound without a null check, unlike the String fields around it.
        stmt.e0(4, entity.oneAuthLoggedIn);
        if (entity.location == null) {
          stmt.O0(5);
        } else {
          stmt.c(5, entity.location);
        }
        // Position 6 is ENHANCED_VERSION, read back with getInt in every query method.
        stmt.e0(6, entity.enhancedVersion);
        if (entity.infoUpdatedTime == null) {
          stmt.O0(7);
        } else {
          stmt.c(7, entity.infoUpdatedTime);
        }
        if (entity.currScopes == null) {
          stmt.O0(8);
        } else {
          stmt.c(8, entity.currScopes);
        }
        if (entity.baseUrl == null) {
          stmt.O0(9);
        } else {
          stmt.c(9, entity.baseUrl);
        }
        // SIGNED_IN and STATUS take positions 10 and 11. The readers match on the value 1 for both
        // columns, so a row stored with any other value there is skipped by the lookups that
        // filter on it.
        stmt.e0(10, entity.signedIn);
        stmt.e0(11, entity.status);
        if (entity.appLockStatus == null) {
          stmt.O0(12);
        } else {
          stmt.c(12, entity.appLockStatus);
        }
        // The two boolean flags are stored as integers, true as 1 and false as 0. The query
        // methods turn any nonzero stored value back into true.
        final int _tmp;
        _tmp = entity.mfaWithBiometricConfigured ? 1 : 0;
        stmt.e0(13, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.mfaSetupCompleted ? 1 : 0;
        stmt.e0(14, _tmp_1);
        if (entity.locale == null) {
          stmt.O0(15);
        } else {
          stmt.c(15, entity.locale);
        }
        if (entity.gender == null) {
          stmt.O0(16);
        } else {
          stmt.c(16, entity.gender);
        }
        if (entity.firstName == null) {
          stmt.O0(17);
        } else {
          stmt.c(17, entity.firstName);
        }
        if (entity.lastName == null) {
          stmt.O0(18);
        } else {
          stmt.c(18, entity.lastName);
        }
        if (entity.timeZone == null) {
          stmt.O0(19);
        } else {
          stmt.c(19, entity.timeZone);
        }
        if (entity.profileUpdatedTime == null) {
          stmt.O0(20);
        } else {
          stmt.c(20, entity.profileUpdatedTime);
        }
        // LOCATION_META is the last of the 21 positions. No trailing WHERE argument follows,
        // unlike the update.
        if (entity.locationMeta == null) {
          stmt.O0(21);
        } else {
          stmt.c(21, entity.locationMeta);
        }
      }
    };
    // Shares its column order with the insertion adapter but adds a 22nd argument for the WHERE
    // clause.
    this.__updateAdapterOfAppUser = new g_2(__db) {
      @Override
      public String d() {
        // Positions 1 to 21 set every column in the same order as the insert, and position 22 is
        // the ZUID matched by WHERE. OR ABORT makes a constraint violation abort this one
        // statement and undo its own changes. Earlier work in the same transaction is left in
        // place.
        return "UPDATE OR ABORT `APPUSER` SET `ZUID` = ?,`EMAIL` = ?,`DISPLAYNAME` = ?,`ONEAUTHLOGGEDIN` = ?,`LOCATION` = ?,`ENHANCED_VERSION` = ?,`INFO_UPDATED_TIME` = ?,`CURR_SCOPES` = ?,`BASE_URL` = ?,`SIGNED_IN` = ?,`STATUS` = ?,`APP_LOCK_STATUS` = ?,`MFA_WITH_BIOMETRIC_CONFIGURED` = ?,`MFA_SETUP_COMPLETED` = ?,`LOCALE` = ?,`GENDER` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`TIME_ZONE` = ?,`PROFILE_UPDATED_TIME` = ?,`LOCATION_META` = ? WHERE `ZUID` = ?";
      }

      // Same cast and delegation as the insertion adapter's g(). An entity that is not an AppUser
      // throws ClassCastException before anything is bound.
      @Override
      public void g(k_2 stmt, Object entity) {
        bindUpdate(stmt, (AppUser) entity);
      }

      // Positions 1 to 21 repeat bindInsert's mapping exactly. The extra position 22 binds the
      // same zuid field again for the WHERE match. Because SET ZUID and WHERE ZUID both take
      // entity.zuid, the update rewrites every other column of the matched row and leaves its ZUID
      // value as it was.
      public void bindUpdate(k_2 stmt, AppUser entity) {
        if (entity.zuid == null) {
          stmt.O0(1);
        } else {
          stmt.c(1, entity.zuid);
        }
        if (entity.email == null) {
          stmt.O0(2);
        } else {
          stmt.c(2, entity.email);
        }
        if (entity.displayName == null) {
          stmt.O0(3);
        } else {
          stmt.c(3, entity.displayName);
        }
        stmt.e0(4, entity.oneAuthLoggedIn);
        if (entity.location == null) {
          stmt.O0(5);
        } else {
          stmt.c(5, entity.location);
        }
        stmt.e0(6, entity.enhancedVersion);
        if (entity.infoUpdatedTime == null) {
          stmt.O0(7);
        } else {
          stmt.c(7, entity.infoUpdatedTime);
        }
        if (entity.currScopes == null) {
          stmt.O0(8);
        } else {
          stmt.c(8, entity.currScopes);
        }
        if (entity.baseUrl == null) {
          stmt.O0(9);
        } else {
          stmt.c(9, entity.baseUrl);
        }
        stmt.e0(10, entity.signedIn);
        stmt.e0(11, entity.status);
        if (entity.appLockStatus == null) {
          stmt.O0(12);
        } else {
          stmt.c(12, entity.appLockStatus);
        }
        // Same 1 or 0 encoding as the insert, so a row written by either adapter reads back
        // identically.
        final int _tmp;
        _tmp = entity.mfaWithBiometricConfigured ? 1 : 0;
        stmt.e0(13, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.mfaSetupCompleted ? 1 : 0;
        stmt.e0(14, _tmp_1);
        if (entity.locale == null) {
          stmt.O0(15);
        } else {
          stmt.c(15, entity.locale);
        }
        if (entity.gender == null) {
          stmt.O0(16);
        } else {
          stmt.c(16, entity.gender);
        }
        if (entity.firstName == null) {
          stmt.O0(17);
        } else {
          stmt.c(17, entity.firstName);
        }
        if (entity.lastName == null) {
          stmt.O0(18);
        } else {
          stmt.c(18, entity.lastName);
        }
        if (entity.timeZone == null) {
          stmt.O0(19);
        } else {
          stmt.c(19, entity.timeZone);
        }
        if (entity.profileUpdatedTime == null) {
          stmt.O0(20);
        } else {
          stmt.c(20, entity.profileUpdatedTime);
        }
        if (entity.locationMeta == null) {
          stmt.O0(21);
        } else {
          stmt.c(21, entity.locationMeta);
        }
        // Same field as position 1. This ties the row being matched to the value written into
        // ZUID.
        if (entity.zuid == null) {
          stmt.O0(22);
        } else {
          stmt.c(22, entity.zuid);
        }
      }
    };
    // One placeholder for the ZUID. deleteByZuid binds it at index 1 before the statement runs.
    this.__preparedStmtOfDeleteByZuid = new n_2(__db) {
      @Override
      public String d() {
        // Removes every row whose ZUID equals the bound value. It does not look at STATUS, so
        // inactive rows with that ZUID go too.
        final String _query = "DELETE FROM APPUSER WHERE ZUID = ?";
        return _query;
      }
    };
    // The SQL takes no arguments, so no bind calls precede its execution.
    this.__preparedStmtOfDeleteLoggedIn = new n_2(__db) {
      @Override
      public String d() {
        // Removes only rows whose ONEAUTHLOGGEDIN is exactly 1. Rows holding 0 or any other value
        // stay.
        final String _query = "DELETE FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 ";
        return _query;
      }
    };
    // The placeholder order is PROFILE_UPDATED_TIME first and ZUID second, the reverse of
    // updateProfileTime's parameter list.
    this.__preparedStmtOfUpdateProfileTime = new n_2(__db) {
      @Override
      public String d() {
        // The lowercase zuid in this text still names the ZUID column, because SQLite compares
        // identifiers case-insensitively. Only PROFILE_UPDATED_TIME changes; every other column of
        // the row stays as it was.
        final String _query = "UPDATE APPUSER SET PROFILE_UPDATED_TIME = ? where zuid=?";
        return _query;
      }
    };
  }

  /**
   * Calls __db.d() and then __db.e() before the insert. __db.E() runs only if h(user) returns
   * without throwing, while __db.i() in the finally runs on every path. An exception from the
   * insert therefore skips E() and still reaches i() before it propagates.
   */
  @Override
  public void insertUser(final AppUser user) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfAppUser.h(user);
      // Reached only after h(user) has returned normally.
      __db.E();
    } finally {
      __db.i();
    }
  }

  /**
   * Uses the same d(), e(), E(), i() bracket as insertUser around the update holder. Nothing here
   * reads a result from h(user), so the caller cannot tell from this method whether any row
   * matched the zuid.
   */
  @Override
  public void updateUser(final AppUser user) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfAppUser.h(user);
      __db.E();
    } finally {
      __db.i();
    }
  }

  /**
   * Unlike the adapter-based writers, this takes a statement from its holder and binds zuid before
   * __db.e() is called. The try covers D() and E(), so E() runs only when D() does not throw. The
   * finally always calls __db.i() and then hands the statement back through f(_stmt).
   */
  @Override
  public void deleteByZuid(final String zuid) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfDeleteByZuid.a();
    // Placeholders are numbered from 1, and this SQL has exactly one.
    int _argIndex = 1;
    if (zuid == null) {
      _stmt.O0(_argIndex);
    } else {
      _stmt.c(_argIndex, zuid);
    }
    // Comes after binding, so a failure while binding happens before e() and outside the try.
    __db.e();
    try {
      _stmt.D();
      __db.E();
    } finally {
      __db.i();
      // Runs after __db.i() inside the same finally, so the statement goes back to its holder on
      // success and on failure alike.
      __preparedStmtOfDeleteByZuid.f(_stmt);
    }
  }

  /**
   * Binds time at index 1 and zuid at index 2 to match the SQL's SET-then-WHERE order. For
   * example, updateProfileTime("u1", "t1") binds "t1" to index 1 and "u1" to index 2. Swapping the
   * two arguments at a call site would store the zuid as the time for the row whose ZUID equals
   * the time string. Uses the same e(), E(), i() bracket and statement hand-back as deleteByZuid.
   */
  @Override
  public void updateProfileTime(final String zuid, final String time) {
    __db.d();
    final k_2 _stmt = __preparedStmtOfUpdateProfileTime.a();
    int _argIndex = 1;
    if (time == null) {
      _stmt.O0(_argIndex);
    } else {
      _stmt.c(_argIndex, time);
    }
    // Set to 2 explicitly rather than incremented. It must keep matching the WHERE placeholder's
    // position in the SQL.
    _argIndex = 2;
    if (zuid == null) {
      _stmt.O0(_argIndex);
    } else {
      _stmt.c(_argIndex, zuid);
    }
    // Both arguments are bound before e() is called, as in deleteByZuid.
    __db.e();
    try {
      _stmt.D();
      __db.E();
    } finally {
      __db.i();
      // Returns the statement to its holder after __db.i() on every path, as deleteByZuid does.
      __preparedStmtOfUpdateProfileTime.f(_stmt);
    }
  }

  /**
   * Returns the first row with this ZUID and STATUS = 1, or null when there is none. A row whose
   * STATUS is anything other than 1 is invisible here even when its ZUID matches. The 1 passed to
   * m_2.d equals the single placeholder in the SQL.
   */
  @Override
  public AppUser getUserByZuid(final String zuid) {
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1";
    final m_2 _statement = m_2.d(_sql, 1);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.O0(_argIndex);
    } else {
      _statement.c(_argIndex, zuid);
    }
    // __db.d() comes after binding and before the cursor is opened. From here on, the finally
    // block closes the cursor and calls k() on the statement however reading ends.
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      // Each _cursorIndexOf value is computed once from the cursor and a column name before any
      // row is read. Every later isNull, getString and getInt call for that column uses the stored
      // value.
      final int _cursorIndexOfZuid = b_2.e(_cursor, "ZUID");
      final int _cursorIndexOfEmail = b_2.e(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = b_2.e(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneAuthLoggedIn = b_2.e(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = b_2.e(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = b_2.e(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = b_2.e(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = b_2.e(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = b_2.e(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = b_2.e(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = b_2.e(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = b_2.e(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBiometricConfigured = b_2.e(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = b_2.e(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = b_2.e(_cursor, "LOCALE");
      final int _cursorIndexOfGender = b_2.e(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = b_2.e(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = b_2.e(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = b_2.e(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = b_2.e(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = b_2.e(_cursor, "LOCATION_META");
      final AppUser _result;
      // moveToFirst returns false on an empty result, and that is the only path that yields null.
      // When several rows match, only the first is copied.
      if (_cursor.moveToFirst()) {
        _result = new AppUser();
        // String columns are checked with isNull first, so an SQL NULL becomes a Java null without
        // depending on how getString treats a null value.
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _result.zuid = null;
        } else {
          _result.zuid = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        // Integer columns are read with getInt and no isNull check, unlike the String columns.
        _result.oneAuthLoggedIn = _cursor.getInt(_cursorIndexOfOneAuthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _result.infoUpdatedTime = null;
        } else {
          _result.infoUpdatedTime = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _result.currScopes = null;
        } else {
          _result.currScopes = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.baseUrl = null;
        } else {
          _result.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _result.appLockStatus = null;
        } else {
          _result.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        // Any nonzero stored value reads as true. A stored 1 or 2 both give true, and only 0 gives
        // false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBiometricConfigured);
        _result.mfaWithBiometricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _result.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _result.locale = null;
        } else {
          _result.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.timeZone = null;
        } else {
          _result.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _result.profileUpdatedTime = null;
        } else {
          _result.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _result.locationMeta = null;
        } else {
          _result.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
      } else {
        _result = null;
      }
      // The finally block still closes the cursor and calls k() before the caller receives this
      // value.
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }

  /**
   * Same mapping as getUserByZuid but also requires SIGNED_IN = 1. A row with STATUS = 1 and
   * SIGNED_IN = 0 is therefore found by getUserByZuid yet gives null here.
   */
  @Override
  public AppUser findSignedInUser(final String userZuid) {
    // All three conditions must hold on the same row. Only the ZUID is a bound argument; the two 1
    // values are fixed in the text.
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1 AND SIGNED_IN = 1";
    final m_2 _statement = m_2.d(_sql, 1);
    int _argIndex = 1;
    if (userZuid == null) {
      _statement.O0(_argIndex);
    } else {
      _statement.c(_argIndex, userZuid);
    }
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = b_2.e(_cursor, "ZUID");
      final int _cursorIndexOfEmail = b_2.e(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = b_2.e(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneAuthLoggedIn = b_2.e(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = b_2.e(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = b_2.e(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = b_2.e(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = b_2.e(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = b_2.e(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = b_2.e(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = b_2.e(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = b_2.e(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBiometricConfigured = b_2.e(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = b_2.e(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = b_2.e(_cursor, "LOCALE");
      final int _cursorIndexOfGender = b_2.e(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = b_2.e(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = b_2.e(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = b_2.e(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = b_2.e(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = b_2.e(_cursor, "LOCATION_META");
      final AppUser _result;
      // Only the first matching row is read, and an empty result takes the else branch to null.
      if (_cursor.moveToFirst()) {
        _result = new AppUser();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _result.zuid = null;
        } else {
          _result.zuid = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.oneAuthLoggedIn = _cursor.getInt(_cursorIndexOfOneAuthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _result.infoUpdatedTime = null;
        } else {
          _result.infoUpdatedTime = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _result.currScopes = null;
        } else {
          _result.currScopes = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.baseUrl = null;
        } else {
          _result.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _result.appLockStatus = null;
        } else {
          _result.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        // Same nonzero-is-true rule for both flags as in getUserByZuid.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBiometricConfigured);
        _result.mfaWithBiometricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _result.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _result.locale = null;
        } else {
          _result.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.timeZone = null;
        } else {
          _result.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _result.profileUpdatedTime = null;
        } else {
          _result.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _result.locationMeta = null;
        } else {
          _result.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }

  /**
   * Builds its SQL at call time because the length of the NOT IN list follows the size of zuids.
   * For example, with three zuids, _inputSize and _argCount are both 3 and the loop binds items at
   * indexes 1, 2 and 3. A null zuids throws NullPointerException at size() before any SQL exists.
   * It returns every row with ONEAUTHLOGGEDIN = 1 and STATUS = 1 whose ZUID is not among the given
   * values.
   */
  @Override
  public List<AppUser> findLoggedInUsersExcluding(final List<String> zuids) {
    // The builder comes from f_2.b(), and f_2.a writes into it between the opening and closing
    // parentheses of the list.
    final StringBuilder _stringBuilder = f_2.b();
    _stringBuilder.append("SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 AND STATUS = 1 AND ZUID NOT IN (");
    // Read once and used both for the SQL text and for _argCount. zuids must not change size
    // between here and the binding loop, or the number of bound items would differ from that
    // count.
    final int _inputSize = zuids.size();
    f_2.a(_stringBuilder, _inputSize);
    // The text after the list ends with COLLATE NOCASE, placed right after the closing
    // parenthesis.
    _stringBuilder.append(") COLLATE NOCASE");
    final String _sql = _stringBuilder.toString();
    // The list elements are the only arguments, hence 0 plus the list size.
    final int _argCount = 0 + _inputSize;
    final m_2 _statement = m_2.d(_sql, _argCount);
    int _argIndex = 1;
    // Iteration order fixes the binding order: the first element goes to index 1. _argIndex rises
    // by one for every element, including null ones, so positions stay aligned with the list.
    for (String _item : zuids) {
      if (_item == null) {
        _statement.O0(_argIndex);
      } else {
        _statement.c(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = b_2.e(_cursor, "ZUID");
      final int _cursorIndexOfEmail = b_2.e(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = b_2.e(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneAuthLoggedIn = b_2.e(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = b_2.e(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = b_2.e(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = b_2.e(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = b_2.e(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = b_2.e(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = b_2.e(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = b_2.e(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = b_2.e(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBiometricConfigured = b_2.e(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = b_2.e(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = b_2.e(_cursor, "LOCALE");
      final int _cursorIndexOfGender = b_2.e(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = b_2.e(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = b_2.e(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = b_2.e(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = b_2.e(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = b_2.e(_cursor, "LOCATION_META");
      // getCount sizes the list up front so it can hold every row without regrowing.
      final List<AppUser> _result = new ArrayList<AppUser>(_cursor.getCount());
      // moveToNext starts before the first row, so each matched row becomes one AppUser in cursor
      // order. An empty result leaves the list empty, never null.
      while (_cursor.moveToNext()) {
        final AppUser _item_1;
        _item_1 = new AppUser();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _item_1.zuid = null;
        } else {
          _item_1.zuid = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item_1.email = null;
        } else {
          _item_1.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item_1.displayName = null;
        } else {
          _item_1.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item_1.oneAuthLoggedIn = _cursor.getInt(_cursorIndexOfOneAuthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item_1.location = null;
        } else {
          _item_1.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item_1.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _item_1.infoUpdatedTime = null;
        } else {
          _item_1.infoUpdatedTime = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _item_1.currScopes = null;
        } else {
          _item_1.currScopes = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item_1.baseUrl = null;
        } else {
          _item_1.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item_1.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item_1.appLockStatus = null;
        } else {
          _item_1.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBiometricConfigured);
        _item_1.mfaWithBiometricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _item_1.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item_1.locale = null;
        } else {
          _item_1.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item_1.gender = null;
        } else {
          _item_1.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item_1.firstName = null;
        } else {
          _item_1.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item_1.lastName = null;
        } else {
          _item_1.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item_1.timeZone = null;
        } else {
          _item_1.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item_1.profileUpdatedTime = null;
        } else {
          _item_1.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item_1.locationMeta = null;
        } else {
          _item_1.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        // Each row gets its own new AppUser, so no two list entries share an object.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }

  /**
   * Returns every row with STATUS = 1, with rows having the higher ONEAUTHLOGGEDIN value first.
   * Rows that share that value come back in an order the SQL does not fix. The 0 passed to m_2.d
   * matches the SQL having no placeholders.
   */
  @Override
  public List<AppUser> getAll() {
    // The order covers only ONEAUTHLOGGEDIN, with no second sort key to break ties.
    final String _sql = "SELECT * FROM APPUSER WHERE STATUS = 1 ORDER BY ONEAUTHLOGGEDIN DESC ";
    final m_2 _statement = m_2.d(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = b_2.e(_cursor, "ZUID");
      final int _cursorIndexOfEmail = b_2.e(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = b_2.e(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneAuthLoggedIn = b_2.e(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = b_2.e(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = b_2.e(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = b_2.e(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = b_2.e(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = b_2.e(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = b_2.e(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = b_2.e(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = b_2.e(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBiometricConfigured = b_2.e(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = b_2.e(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = b_2.e(_cursor, "LOCALE");
      final int _cursorIndexOfGender = b_2.e(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = b_2.e(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = b_2.e(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = b_2.e(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = b_2.e(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = b_2.e(_cursor, "LOCATION_META");
      // Sized from getCount; an empty table or no rows with STATUS = 1 gives an empty list.
      final List<AppUser> _result = new ArrayList<AppUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppUser _item;
        _item = new AppUser();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _item.zuid = null;
        } else {
          _item.zuid = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.oneAuthLoggedIn = _cursor.getInt(_cursorIndexOfOneAuthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _item.infoUpdatedTime = null;
        } else {
          _item.infoUpdatedTime = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _item.currScopes = null;
        } else {
          _item.currScopes = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.appLockStatus = null;
        } else {
          _item.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBiometricConfigured);
        _item.mfaWithBiometricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _item.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null;
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.timeZone = null;
        } else {
          _item.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.profileUpdatedTime = null;
        } else {
          _item.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.locationMeta = null;
        } else {
          _item.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }

  /**
   * Unlike the other readers, applies no STATUS filter. Any row with ONEAUTHLOGGEDIN = 1 comes
   * back whatever its STATUS, and no ORDER BY is given.
   */
  @Override
  public List<AppUser> getLoggedInUsers() {
    // Rows with ONEAUTHLOGGEDIN holding 0 or any value other than 1 are left out.
    final String _sql = "SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1";
    final m_2 _statement = m_2.d(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZuid = b_2.e(_cursor, "ZUID");
      final int _cursorIndexOfEmail = b_2.e(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = b_2.e(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfOneAuthLoggedIn = b_2.e(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = b_2.e(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = b_2.e(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfInfoUpdatedTime = b_2.e(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrScopes = b_2.e(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = b_2.e(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = b_2.e(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = b_2.e(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = b_2.e(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBiometricConfigured = b_2.e(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = b_2.e(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = b_2.e(_cursor, "LOCALE");
      final int _cursorIndexOfGender = b_2.e(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = b_2.e(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = b_2.e(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = b_2.e(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = b_2.e(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = b_2.e(_cursor, "LOCATION_META");
      // Same row-to-AppUser copy as getAll, so both lists hold fully populated objects.
      final List<AppUser> _result = new ArrayList<AppUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppUser _item;
        _item = new AppUser();
        if (_cursor.isNull(_cursorIndexOfZuid)) {
          _item.zuid = null;
        } else {
          _item.zuid = _cursor.getString(_cursorIndexOfZuid);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.oneAuthLoggedIn = _cursor.getInt(_cursorIndexOfOneAuthLoggedIn);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfInfoUpdatedTime)) {
          _item.infoUpdatedTime = null;
        } else {
          _item.infoUpdatedTime = _cursor.getString(_cursorIndexOfInfoUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrScopes)) {
          _item.currScopes = null;
        } else {
          _item.currScopes = _cursor.getString(_cursorIndexOfCurrScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.appLockStatus = null;
        } else {
          _item.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBiometricConfigured);
        _item.mfaWithBiometricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _item.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null;
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.timeZone = null;
        } else {
          _item.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.profileUpdatedTime = null;
        } else {
          _item.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.locationMeta = null;
        } else {
          _item.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }

  /**
   * Returns the shared immutable empty list from Collections, so calling add on the result throws
   * UnsupportedOperationException. It does not touch __db or any holder.
   */
  public static List<AppUser> emptyUserList() {
    return Collections.emptyList();
  }
}
