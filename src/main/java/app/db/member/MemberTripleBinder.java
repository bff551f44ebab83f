/*
 * Binds three strings to four statement parameters: first at 0 and 1, second at 2 and third at 3.
 */
package app.db.member;

final class MemberTripleBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	final String first;

	final String second;

	final String third;

	MemberTripleBinder(String first, String second, String third) {
		super(1);
		this.first = first;
		this.second = second;
		this.third = third;
	}

	public final void bindArgs(app.cash.sqldelight.db.SqlPreparedStatement execute) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(execute, "$this$execute");
		// The first value fills two parameters.
		execute.bindString(0, this.first);
		// Indices are explicit, so parameter 1 receives the same value as parameter 0 rather than
		// the second string.
		execute.bindString(1, this.first);
		execute.bindString(2, this.second);
		execute.bindString(3, this.third);
	}

	@Override
	public Object invoke(Object object) {
		// Casts to a prepared statement and returns Unit.
		this.bindArgs((app.cash.sqldelight.db.SqlPreparedStatement) object);
		return kotlin.Unit.INSTANCE;
	}

}
