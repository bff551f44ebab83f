package meetings.remote.entities;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/**
 * Portal-wide meeting settings in the client-token reply ("globalsettings"), held by the meeting configuration.
 * The reply's object is kept as it came (its keys are read by name with get), so no key the server
 * adds is lost.
 */
public final class GlobalSettingsResponse {
    private final JsonObject values;

    public GlobalSettingsResponse(JsonObject values) {
        Intrinsics.checkNotNullParameter(values, "values");
        this.values = values;
    }

    public final JsonObject getValues() {
        return this.values;
    }

    /** The value under key, or null when the reply has no such key. */
    public final JsonElement get(String key) {
        return this.values.get(key);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof GlobalSettingsResponse && Intrinsics.areEqual(this.values, ((GlobalSettingsResponse) other).values));
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "GlobalSettingsResponse(" + this.values + ")";
    }

    /** Reads and writes the "globalsettings" object as JSON. */
    public static final class Serializer implements KSerializer<GlobalSettingsResponse> {
        public static final Serializer INSTANCE = new Serializer();
        private static final KSerializer<JsonObject> objectSerializer = JsonObject.Companion.serializer();
        private static final SerialDescriptor descriptor = SerialDescriptorsKt.SerialDescriptor("meetings.remote.entities.GlobalSettingsResponse", objectSerializer.getDescriptor());

        private Serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public GlobalSettingsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            return new GlobalSettingsResponse(objectSerializer.deserialize(decoder));
        }

        @Override
        public void serialize(Encoder encoder, GlobalSettingsResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            objectSerializer.serialize(encoder, value.values);
        }
    }
}
