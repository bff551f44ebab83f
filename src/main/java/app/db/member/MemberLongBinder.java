/*
 * Binds a long and three strings to statement parameters 0 to 3, in that order, when invoked with
 * the statement.
 */
package app.db.member;

final class MemberLongBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	final long id;

	final String first;

	final String second;

	final String third;

	MemberLongBinder(long id, String first, String second, String third) {
		super(1);
		this.id = id;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public final void bindArgs(app.cash.sqldelight.db.SqlPreparedStatement execute) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(execute, "$this$execute");
		// The primitive id is boxed for bindLong. The strings follow at indices 1 to 3.
		execute.bindLong(0, Long.valueOf(this.id));
		execute.bindString(1, this.first);
		execute.bindString(2, this.second);
		execute.bindString(3, this.third);
	}

	@Override
	public Object invoke(Object object) {
		// Throws if the argument is not a prepared statement.
		this.bindArgs((app.cash.sqldelight.db.SqlPreparedStatement) object);
		return kotlin.Unit.INSTANCE;
	}

}
