package app.db.member;

/**
 * One stateless INSTANCE is shared by all callers.
 */
final class MemberTableEmitterD extends app.internal.LambdaBase implements app.function.Function1 {

	public static final MemberTableEmitterD INSTANCE;

	MemberTableEmitterD() {
		super(1);
	}

	public final void emitTables(app.function.Function1 emit) {
		app.internal.Intrinsics.checkNotNullParameter(emit, "emit");
		// The callback is invoked once, with this single name.
		emit.invoke("MeetingsMemberEntity");
	}

	@Override
	public Object invoke(Object object) {
		this.emitTables((app.function.Function1) object);
		return app.coroutine.Unit.INSTANCE;
	}

	static {
		MemberTableEmitterD instance = new MemberTableEmitterD();
		INSTANCE = instance;
	}

}
