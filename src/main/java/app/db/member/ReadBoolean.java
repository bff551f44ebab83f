package app.db.member;

import func.Invokable;

import runtime.NullChecks;
import runtime.LambdaBase;

import sql.RowCursor;

final class ReadBoolean extends LambdaBase implements Invokable {
    public static final ReadBoolean instance = new ReadBoolean();

    ReadBoolean() {
        super(1);
    }

    /**
     * Maps a single-column result row to its boolean; column 0 must be non-null for the row to
     * map.
     */
    public final Boolean readBoolean(RowCursor cursor) {
        NullChecks.checkNotNullParameter(cursor, "cursor");
        Boolean bool = cursor.getBoolean(0);
        NullChecks.checkNotNull(bool);
        return bool;
    }

    @Override
    public Object invoke(Object obj) {
        return readBoolean((RowCursor) obj);
    }
}
