package net.syvotia;

import Oc.F_2;

import dd.t_2;
import dd.u_2;

final class JsonConfig extends u_2 implements cd.l_2 {

    public static final JsonConfig instance = new JsonConfig();

    JsonConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        configure((Gd.f_2) obj);
        return (F_2.a);
    }

    /**
     * These six switches apply to every encode and decode that goes through the shared instance.
     */
    public final void configure(Gd.f_2 Json) {
        t_2.f(Json, "$this$Json");
        Json.h(true);
        Json.i(true);
        Json.f(true);
        Json.g(false);
        Json.j(false);
        Json.e(true);
    }
}
