package app.db.member;

/**
 * Stateless, so one INSTANCE is created in the static block and shared.
 */
final class MemberTableEmitterC extends app.internal.LambdaBase implements app.function.Function1 {

    public static final MemberTableEmitterC INSTANCE;

    MemberTableEmitterC() {
        super(1);
    }

    public final void emitTables(app.function.Function1 emit) {
        app.internal.Intrinsics.checkNotNullParameter(emit, "emit");
        // Exactly one table name goes to the callback.
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object object) {
        this.emitTables((app.function.Function1) object);
        return app.coroutine.Unit.INSTANCE;
    }

    static {
        MemberTableEmitterC instance = new MemberTableEmitterC();
        INSTANCE = instance;
    }

}
