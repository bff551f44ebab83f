package app.db.member;

import app.coroutine.VoidResult;

import func.Invokable;

import runtime.NullChecks;
import runtime.LambdaBase;

/**
 * Stateless callback; the one shared instance is reused for every call, so it must hold no
 * per-call state.
 */
final class MeetingsMemberEntityEmitterSeventh extends LambdaBase implements Invokable {
    public static final MeetingsMemberEntityEmitterSeventh instance = new MeetingsMemberEntityEmitterSeventh();

    MeetingsMemberEntityEmitterSeventh() {
        super(1);
    }

    public final void emitMemberEntity(Invokable emit) {
        NullChecks.checkNotNullParameter(emit, "emit");
        // Always passes this exact name, once per call.
        emit.invoke("MeetingsMemberEntity");
    }

    @Override
    public Object invoke(Object obj) {
        emitMemberEntity((Invokable) obj);
        return VoidResult.INSTANCE;
    }
}
