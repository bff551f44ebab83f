/*
 * Offers a shared instance which, when invoked with a callback, passes it the single name
 * MeetingsMemberEntity once and returns Unit.
 */
package app.db.member;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MeetingsMemberEntityEmitterAlt extends Lambda implements Function1 {
    public static final MeetingsMemberEntityEmitterAlt instance = new MeetingsMemberEntityEmitterAlt();

    MeetingsMemberEntityEmitterAlt() {
        super(1);
    }

    public final void emitMemberEntity(Function1 emit) {
        // A null callback fails this check before the name is passed on.
        Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object obj) {
        emitMemberEntity((Function1) obj);
        return Unit.INSTANCE;
    }
}
