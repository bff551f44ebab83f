package core.callbacks;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Single-method interface, so callers can pass a lambda taking the SupportSQLiteDatabase.
 */
public interface Callback2 {
    void accept(SupportSQLiteDatabase dbase);
}
