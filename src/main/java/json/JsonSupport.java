/*
 * Registers a kotlinx.serialization Json format for one content type in a content negotiation
 * configuration. The default Json is built once from Json.Default with DefaultJsonConfig applied,
 * and install$default substitutes it and application/json when the caller omits them.
 */
package json;

import io.ktor.serialization.Configuration;
import content.serialization.ContentNegotiationKt;

import io.ktor.http.ContentType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class JsonSupport {
   /**
    * Built once at class load and shared by every install call that omits json.
    */
   private static final Json defaultJson = JsonKt.Json(Json.Default, (Function1)DefaultJsonConfig.INSTANCE);

   public static final void install(Configuration configuration, Json json, ContentType contentType) {
      Intrinsics.checkNotNullParameter(configuration, "<this>");
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(contentType, "contentType");
      // The null checks above have already thrown on bad input, so register always receives a
      // non-null configuration, content type and format.
      ContentNegotiationKt.register(configuration, contentType, json);
   }

   // Each set bit in mask replaces the matching argument with its default.
   public static void install$default(Configuration configuration, Json json, ContentType contentType, int mask, Object marker) {
      // Bit 1 stands for json and bit 2 for contentType; for example, mask 3 installs defaultJson
      // under application/json.
      if ((mask & 1) != 0) {
         json = defaultJson;
      }

      if ((mask & 2) != 0) {
         contentType = ContentType.Application.INSTANCE.getJson();
      }

      install(configuration, json, contentType);
   }
}
