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
        configure((kotlinx.serialization.json.JsonBuilder) obj);
        return (Unit.INSTANCE);
    }

    /**
     * These six switches apply to every encode and decode that goes through the shared instance.
     */
    public final void configure(kotlinx.serialization.json.JsonBuilder Json) {
        Intrinsics.checkNotNullParameter(Json, "$this$Json");
        // Four switches on and two off, as the shared instance reads server replies: unknown keys
        // and lenient input accepted, defaults written, bad values coerced; no explicit nulls, no
        // pretty printing.
        Json.setIgnoreUnknownKeys(true);
        Json.setLenient(true);
        Json.setEncodeDefaults(true);
        Json.setExplicitNulls(false);
        Json.setPrettyPrint(false);
        Json.setCoerceInputValues(true);
    }
}
