package app.db.member;

import Oc.F_2;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class DeleteByConfUserEmitter extends u_2 implements l_2 {
    public static final DeleteByConfUserEmitter INSTANCE = new DeleteByConfUserEmitter();

    DeleteByConfUserEmitter() {
        super(1);
    }

    public final void emitTable(l_2 emit) {
        t_2.f(emit, "emit");
        emit.invoke("SpotLightMemberEntity");
    }

    @Override // cd.l_2
    public Object invoke(Object obj) {
        emitTable((l_2) obj);
        return F_2.a;
    }
}
