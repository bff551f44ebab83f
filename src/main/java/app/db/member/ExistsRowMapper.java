package app.db.member;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class ExistsRowMapper extends u_2 implements l_2 {
    public static final ExistsRowMapper INSTANCE = new ExistsRowMapper();

    ExistsRowMapper() {
        super(1);
    }

    public final Boolean mapExists(r2.c_2 cursor) {
        t_2.f(cursor, "cursor");
        Boolean l = cursor.a(0);
        t_2.c(l);
        return l;
    }

    @Override // cd.l_2
    public Object invoke(Object obj) {
        return mapExists((r2.c_2) obj);
    }
}
