package app.db.member;

/**
 * One shared stateless instance. invoke forwards to emitTables and returns Unit.
 */
final class MemberTableEmitterB extends app.internal.LambdaBase implements app.function.Function1 {

    public static final MemberTableEmitterB INSTANCE;

    MemberTableEmitterB() {
        super(1);
    }

    public final void emitTables(app.function.Function1 emit) {
        app.internal.Intrinsics.checkNotNullParameter(emit, "emit");
        // The callback receives this single table name once per call.
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object object) {
        this.emitTables((app.function.Function1) object);
        return app.coroutine.Unit.INSTANCE;
    }

    static {
        MemberTableEmitterB instance = new MemberTableEmitterB();
        INSTANCE = instance;
    }

}
