/*
 * State-free singleton that forwards the fixed table name MeetingsMemberEntity to the emit
 * callback passed to invoke.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MembersTableEmitterE extends Lambda implements Function1 {
    public static final MembersTableEmitterE INSTANCE = new MembersTableEmitterE();

    MembersTableEmitterE() {
        super(1);
    }

    /**
     * A null callback fails the parameter check with NullPointerException. A non-null one is
     * called exactly once, and its result is discarded.
     */
    public final void emitTable(Function1 emit) {
        if (emit != null) {
            emit.invoke("MeetingsMemberEntity");
        } else {
            Intrinsics.checkNotNullParameter(emit, "emit");
            throw null;
        }
    }

    @Override
    public Object invoke(Object obj) {
        emitTable((Function1) obj);
        return Unit.INSTANCE;
    }
}
