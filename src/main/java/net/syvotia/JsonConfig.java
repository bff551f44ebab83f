package net.syvotia;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class JsonConfig extends Lambda implements kotlin.jvm.functions.Function1 {

    public static final JsonConfig instance = new JsonConfig();

    JsonConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        configure((Gd.f_2) obj);
        return (Unit.INSTANCE);
    }

    /**
     * These six switches apply to every encode and decode that goes through the shared instance.
     */
    public final void configure(Gd.f_2 Json) {
        Intrinsics.checkNotNullParameter(Json, "$this$Json");
        Json.h(true);
        Json.i(true);
        Json.f(true);
        Json.g(false);
        Json.j(false);
        Json.e(true);
    }
}
