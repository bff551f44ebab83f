package app.db.member;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class CountRowMapper extends u_2 implements l_2 {
    public static final CountRowMapper INSTANCE = new CountRowMapper();

    CountRowMapper() {
        super(1);
    }

    public final Long mapCount(r2.c_2 cursor) {
        t_2.f(cursor, "cursor");
        Long l = cursor.getLong(0);
        t_2.c(l);
        return l;
    }

    @Override // cd.l_2
    public Object invoke(Object obj) {
        return mapCount((r2.c_2) obj);
    }
}
