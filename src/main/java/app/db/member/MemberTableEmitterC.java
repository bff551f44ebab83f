/*
 * Emits the single table name MeetingsMemberEntity to a supplied callback. The shared INSTANCE is
 * created when the class loads and has no fields.
 */
package app.db.member;

final class MemberTableEmitterC extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final MemberTableEmitterC INSTANCE;

    MemberTableEmitterC() {
        super(1);
    }

    public final void emitTables(kotlin.jvm.functions.Function1 emit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emit, "emit");
        // A null callback throws at the check above, before anything is emitted.
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object object) {
        this.emitTables((kotlin.jvm.functions.Function1) object);
        return kotlin.Unit.INSTANCE;
    }

    static {
        MemberTableEmitterC instance = new MemberTableEmitterC();
        INSTANCE = instance;
    }

}
