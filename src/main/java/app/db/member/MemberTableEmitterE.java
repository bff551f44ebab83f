/*
 * Hands the table name MeetingsMemberEntity to the callback passed to invoke. There is no other
 * output.
 */
package app.db.member;

final class MemberTableEmitterE extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final MemberTableEmitterE INSTANCE;

    MemberTableEmitterE() {
        super(1);
    }

    public final void emitTables(kotlin.jvm.functions.Function1 emit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object object) {
        // The cast requires a Function1 argument, and the call returns Unit.
        this.emitTables((kotlin.jvm.functions.Function1) object);
        return kotlin.Unit.INSTANCE;
    }

    static {
        // Created once during class initialisation.
        MemberTableEmitterE instance = new MemberTableEmitterE();
        INSTANCE = instance;
    }

}
