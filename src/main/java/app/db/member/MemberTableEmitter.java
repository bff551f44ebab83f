/*
 * Passes the table name MeetingsMemberEntity to the callback it is invoked with, once per call.
 * The lambda keeps no state, so the single INSTANCE is shared.
 */
package app.db.member;

final class MemberTableEmitter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public static final MemberTableEmitter INSTANCE;

	MemberTableEmitter() {
		super(1);
	}

	public final void emitTables(kotlin.jvm.functions.Function1 emit) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emit, "emit");
		emit.invoke("MeetingsMemberEntity");
	}

	@Override
	public Object invoke(Object object) {
		this.emitTables((kotlin.jvm.functions.Function1) object);
		return kotlin.Unit.INSTANCE;
	}

	static {
		MemberTableEmitter instance = new MemberTableEmitter();
		INSTANCE = instance;
	}

}
