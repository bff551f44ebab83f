package app.db.member;

import func.Invokable;

import runtime.NullChecks;
import runtime.LambdaBase;

import sql.RowCursor;

final class ReadString extends LambdaBase implements Invokable {
    public static final ReadString instance = new ReadString();

    ReadString() {
        super(1);
    }

    /**
     * Maps a single-column result row to its string; column 0 must be non-null for the row to map.
     */
    public final String readString(RowCursor cursor) {
        NullChecks.checkNotNullParameter(cursor, "cursor");
        String string = cursor.getString(0);
        NullChecks.checkNotNull(string);
        return string;
    }

    @Override
    public Object invoke(Object obj) {
        return readString((RowCursor) obj);
    }
}
