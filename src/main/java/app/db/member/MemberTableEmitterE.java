package app.db.member;

/**
 * Stateless, so the static block builds the one shared INSTANCE.
 */
final class MemberTableEmitterE extends app.internal.LambdaBase implements app.function.Function1 {

    public static final MemberTableEmitterE INSTANCE;

    MemberTableEmitterE() {
        super(1);
    }

    public final void emitTables(app.function.Function1 emit) {
        app.internal.Intrinsics.checkNotNullParameter(emit, "emit");
        // The callback receives this one table name per call.
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object object) {
        this.emitTables((app.function.Function1) object);
        return app.coroutine.Unit.INSTANCE;
    }

    static {
        MemberTableEmitterE instance = new MemberTableEmitterE();
        INSTANCE = instance;
    }

}
