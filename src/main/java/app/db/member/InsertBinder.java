package app.db.member;

import Oc.F_2;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class InsertBinder extends u_2 implements l_2 {
    final Long pkId;
    final String confId;
    final String userId;
    final long addedTime;

    InsertBinder(Long l, String str, String str2, long j) {
        super(1);
        this.pkId = l;
        this.confId = str;
        this.userId = str2;
        this.addedTime = j;
    }

    public final void bindInsert(r2.e_2 execute) {
        t_2.f(execute, "$this$execute");
        execute.a(0, this.pkId);
        execute.c(1, this.confId);
        execute.c(2, this.userId);
        execute.a(3, Long.valueOf(this.addedTime));
    }

    @Override // cd.l_2
    public Object invoke(Object obj) {
        bindInsert((r2.e_2) obj);
        return F_2.a;
    }
}
