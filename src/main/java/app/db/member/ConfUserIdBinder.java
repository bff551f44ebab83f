package app.db.member;

import Oc.F_2;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class ConfUserIdBinder extends u_2 implements l_2 {
    final String confId;
    final String userId;

    ConfUserIdBinder(String str, String str2) {
        super(1);
        this.confId = str;
        this.userId = str2;
    }

    public final void bindConfUserIds(r2.e_2 execute) {
        t_2.f(execute, "$this$execute");
        execute.c(0, this.confId);
        execute.c(1, this.userId);
    }

    @Override // cd.l_2
    public Object invoke(Object obj) {
        bindConfUserIds((r2.e_2) obj);
        return F_2.a;
    }
}
