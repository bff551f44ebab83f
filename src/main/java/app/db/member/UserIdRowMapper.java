package app.db.member;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class UserIdRowMapper extends u_2 implements l_2 {
    public static final UserIdRowMapper INSTANCE = new UserIdRowMapper();

    UserIdRowMapper() {
        super(1);
    }

    public final String mapUserId(r2.c_2 cursor) {
        t_2.f(cursor, "cursor");
        String string = cursor.getString(0);
        t_2.c(string);
        return string;
    }

    @Override // cd.l_2
    public Object invoke(Object obj) {
        return mapUserId((r2.c_2) obj);
    }
}
