package app.db.member;

import Oc.F_2;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class ConfIdBinder extends u_2 implements l_2 {
    final String confId;

    ConfIdBinder(String str) {
        super(1);
        this.confId = str;
    }

    public final void bindConfId(r2.e_2 execute) {
        t_2.f(execute, "$this$execute");
        execute.c(0, this.confId);
    }

    @Override // cd.l_2
    public Object invoke(Object obj) {
        bindConfId((r2.e_2) obj);
        return F_2.a;
    }
}
