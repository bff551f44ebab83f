/*
 * Reports one table name, MeetingsMemberEntity, by calling the given callback with it.
 */
package app.db.member;

final class MemberTableEmitterB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final MemberTableEmitterB INSTANCE;

    MemberTableEmitterB() {
        super(1);
    }

    public final void emitTables(kotlin.jvm.functions.Function1 emit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emit, "emit");
        // Exactly one name is emitted per call, and any return value from the callback is ignored.
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object object) {
        // The argument must be a Function1, or the cast throws.
        this.emitTables((kotlin.jvm.functions.Function1) object);
        return kotlin.Unit.INSTANCE;
    }

    static {
        MemberTableEmitterB instance = new MemberTableEmitterB();
        INSTANCE = instance;
    }

}
