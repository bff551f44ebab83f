/*
 * Reads column 0 of a cursor row as a Long. invoke casts its argument to a cursor and returns that
 * column, failing if it is NULL.
 */
package app.db.member;

final class LongColumnMapperB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public static final LongColumnMapperB INSTANCE;

	LongColumnMapperB() {
		super(1);
	}

	public final Long mapLong(app.cash.sqldelight.db.SqlCursor cursor) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");
		Long value = cursor.getLong(0);
		kotlin.jvm.internal.Intrinsics.checkNotNull(value);
		return value;
	}

	@Override
	public Object invoke(Object object) {
		return this.mapLong((app.cash.sqldelight.db.SqlCursor) object);
	}

	static {
		// Built once when the class loads. The lambda keeps no fields, so one instance can serve
		// all calls.
		LongColumnMapperB instance = new LongColumnMapperB();
		INSTANCE = instance;
	}

}
