package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless callback passed to notifyQueries after an UPDATE of MeetingsMemberEntity: it names the one
 * table the statement changed, so the queries listening on it are told.
 */
final class GridClearEmitter extends Lambda implements Function1 {
    public static final GridClearEmitter INSTANCE = new GridClearEmitter();

    GridClearEmitter() {
        super(1);
    }

    public final void emitMemberEntity(Function1 emit) {
        Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object obj) {
        emitMemberEntity((Function1) obj);
        return Unit.INSTANCE;
    }
}
