/*
 * Stateless singleton that, on each call, passes the fixed table name MeetingsMemberEntity to the
 * emit function it receives.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Reports the table touched by a query so its listeners get notified.
final class MembersTableEmitterA extends Lambda implements Function1 {
    public static final MembersTableEmitterA INSTANCE = new MembersTableEmitterA();

    MembersTableEmitterA() {
        super(1);
    }

    /**
     * A null emit throws NullPointerException from the parameter check. Whatever emit returns is
     * discarded, and invoke returns Unit.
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
