package app.db.member;

import app.coroutine.VoidResult;

import func.Invokable;

import runtime.NullChecks;
import runtime.LambdaBase;

/**
 * Stateless callback; the one shared instance serves every caller, so it must never carry per-call
 * state.
 */
final class MeetingsMemberEntityEmitterAlt extends LambdaBase implements Invokable {
    public static final MeetingsMemberEntityEmitterAlt instance = new MeetingsMemberEntityEmitterAlt();

    MeetingsMemberEntityEmitterAlt() {
        super(1);
    }

    public final void emitMemberEntity(Invokable emit) {
        NullChecks.checkNotNullParameter(emit, "emit");
        // Always reports this exact name, once per call.
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object obj) {
        emitMemberEntity((Invokable) obj);
        return VoidResult.INSTANCE;
    }
}
