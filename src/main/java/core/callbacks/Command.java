package core.callbacks;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Holds a fixed start and end; subclasses supply run against the SupportSQLiteDatabase.
 */
public abstract class Command {
    public final int start, end;

    public Command(int start, int end) {
        this.start = start;
        this.end = end;
    }

    abstract public void run(SupportSQLiteDatabase database);
}
