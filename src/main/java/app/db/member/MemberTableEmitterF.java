/*
 * Invokes the provided callback once with MeetingsMemberEntity, the only table this lambda
 * reports.
 */
package app.db.member;

final class MemberTableEmitterF extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public static final MemberTableEmitterF INSTANCE;

	MemberTableEmitterF() {
		super(1);
	}

	public final void emitTables(kotlin.jvm.functions.Function1 emit) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emit, "emit");
		// Nothing else is passed, and the callback's return value is dropped.
		emit.invoke("MeetingsMemberEntity");
	}

	@Override
	public Object invoke(Object object) {
		this.emitTables((kotlin.jvm.functions.Function1) object);
		return kotlin.Unit.INSTANCE;
	}

	static {
		// The shared stateless instance, made when the class loads.
		MemberTableEmitterF instance = new MemberTableEmitterF();
		INSTANCE = instance;
	}

}
