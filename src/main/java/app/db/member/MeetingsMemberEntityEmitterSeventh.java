/*
 * One static instance serves all callers: invoking it passes MeetingsMemberEntity to the callback
 * argument once and returns Unit.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MeetingsMemberEntityEmitterSeventh extends Lambda implements Function1 {
    public static final MeetingsMemberEntityEmitterSeventh instance = new MeetingsMemberEntityEmitterSeventh();

    MeetingsMemberEntityEmitterSeventh() {
        super(1);
    }

    public final void emitMemberEntity(Function1 emit) {
        // Passing a null callback throws here before the name reaches anyone.
        Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object obj) {
        emitMemberEntity((Function1) obj);
        return Unit.INSTANCE;
    }
}
