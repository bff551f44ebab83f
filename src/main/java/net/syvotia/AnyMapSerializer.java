package net.syvotia;

import Gd.A_2;
import Gd.z_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class AnyMapSerializer implements Bd.h_2 {

	@Override
	public Dd.f_2 a() {
		// No element descriptors: the map is written as one JSON element, not field by field.
		return Dd.i_2.c("com.zoho.wms.pex.internals.PexAnyMapSerializationStrategy.AnyMap", new Dd.f_2[0], null, 4, null);
	}


	@Override
	public void d(Ed.f_2 encoder, Object o) {
		writeMap(encoder, (Map<String, ? extends Object>) o);
	}

	public void writeMap(Ed.f_2 encoder, Map<String, ? extends Object> value) {
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		Intrinsics.checkNotNullParameter(value, "value");

		// Each value goes through toJsonElement, so nested maps and lists become nested JSON.
		A_2 jsonObjectBuilder = new A_2();

		for (Map.Entry<String, ? extends Object> entry : value.entrySet()) {
			String key = entry.getKey();
			Object value1 = entry.getValue();
			jsonObjectBuilder.b(key, JsonConvertersKt.toJsonElement(value1));
		}
		z_2 jsonObject = jsonObjectBuilder.a();

		encoder.g(Gd.j_2.Companion.serializer(), jsonObject);
	}

}
