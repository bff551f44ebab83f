package core.callbacks;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Single-method interface, so callers can pass a lambda taking the g_2.
 */
public interface Callback2 {
    void accept(SupportSQLiteDatabase dbase);
}
