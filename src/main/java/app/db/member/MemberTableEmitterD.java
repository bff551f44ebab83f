/*
 * Calls the given one-argument callback once with the table name MeetingsMemberEntity and returns
 * Unit.
 */
package app.db.member;

final class MemberTableEmitterD extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public static final MemberTableEmitterD INSTANCE;

	MemberTableEmitterD() {
		super(1);
	}

	public final void emitTables(kotlin.jvm.functions.Function1 emit) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emit, "emit");
		// The callback's result is discarded.
		emit.invoke("MeetingsMemberEntity");
	}

	@Override
	public Object invoke(Object object) {
		this.emitTables((kotlin.jvm.functions.Function1) object);
		return kotlin.Unit.INSTANCE;
	}

	static {
		// Stateless, so this one instance can serve every caller.
		MemberTableEmitterD instance = new MemberTableEmitterD();
		INSTANCE = instance;
	}

}
