/*
 * Emits SpotLightMemberEntity as the table touched by insert, so notifyQueries alerts queries
 * listening on that table and observers of the list, count, exists and user-id queries can reload.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InsertEmitter extends Lambda implements Function1 {
    public static final InsertEmitter INSTANCE = new InsertEmitter();

    InsertEmitter() {
        super(1);
    }

    public final void emitTable(Function1 emit) {
        Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("SpotLightMemberEntity");
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        emitTable((Function1) obj);
        return Unit.INSTANCE;
    }
}
