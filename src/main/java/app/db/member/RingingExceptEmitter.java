package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless callback passed to notifyQueries after an UPDATE of MeetingsMemberEntity: it names the one
 * table the statement changed, so the queries listening on it are told.
 */
final class RingingExceptEmitter extends Lambda implements Function1 {
    public static final RingingExceptEmitter INSTANCE = new RingingExceptEmitter();

    RingingExceptEmitter() {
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
