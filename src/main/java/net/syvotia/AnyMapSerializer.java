/*
 * Writes a string-keyed map as one JSON object. Each value is converted with
 * JsonConvertersKt.toJsonElement, and the finished JsonObject is handed to the JsonElement
 * serializer. mapToJson uses this class with the shared Json instance.
 */
package net.syvotia;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class AnyMapSerializer implements SerializationStrategy {

	@Override
	public SerialDescriptor getDescriptor() {
		// A new descriptor with no elements is built on every call; the builder lambda adds
		// nothing.
		return SerialDescriptorsKt.buildClassSerialDescriptor("com.zoho.wms.pex.internals.PexAnyMapSerializationStrategy.AnyMap", new SerialDescriptor[0], builder -> kotlin.Unit.INSTANCE);
	}


	@Override
	public void serialize(Encoder encoder, Object o) {
		// The cast is unchecked, so a value that is not a Map fails with ClassCastException.
		writeMap(encoder, (Map<String, ? extends Object>) o);
	}

	public void writeMap(Encoder encoder, Map<String, ? extends Object> value) {
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		Intrinsics.checkNotNullParameter(value, "value");

		JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();

		for (Map.Entry<String, ? extends Object> entry : value.entrySet()) {
			String key = entry.getKey();
			Object value1 = entry.getValue();
			// Each value is converted recursively, so nested maps and lists become nested JSON.
			jsonObjectBuilder.put(key, JsonConvertersKt.toJsonElement(value1));
		}
		JsonObject jsonObject = jsonObjectBuilder.build();

		encoder.encodeSerializableValue(JsonElement.Companion.serializer(), jsonObject);
	}

}
