package app.db.member;

/**
 * This class is stateless, so one shared INSTANCE serves every caller.
 */
final class MemberTableEmitter extends app.internal.LambdaBase implements app.function.Function1 {

	public static final MemberTableEmitter INSTANCE;

	MemberTableEmitter() {
		super(1);
	}

	public final void emitTables(app.function.Function1 emit) {
		app.internal.Intrinsics.checkNotNullParameter(emit, "emit");
		// The callback gets exactly one table name per call.
		emit.invoke("MeetingsMemberEntity");
	}

	@Override
	public Object invoke(Object object) {
		this.emitTables((app.function.Function1) object);
		return app.coroutine.Unit.INSTANCE;
	}

	static {
		MemberTableEmitter instance = new MemberTableEmitter();
		INSTANCE = instance;
	}

}
