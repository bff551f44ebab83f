package app.db.member;

/**
 * One stateless instance, created once in the static block.
 */
final class MemberTableEmitterF extends app.internal.LambdaBase implements app.function.Function1 {

	public static final MemberTableEmitterF INSTANCE;

	MemberTableEmitterF() {
		super(1);
	}

	public final void emitTables(app.function.Function1 emit) {
		app.internal.Intrinsics.checkNotNullParameter(emit, "emit");
		// Passes this single table name to the callback once per call.
		emit.invoke("MeetingsMemberEntity");
	}

	@Override
	public Object invoke(Object object) {
		this.emitTables((app.function.Function1) object);
		return app.coroutine.Unit.INSTANCE;
	}

	static {
		MemberTableEmitterF instance = new MemberTableEmitterF();
		INSTANCE = instance;
	}

}
