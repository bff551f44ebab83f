/*
 * Supplies a JsonConverter only when the given format is a Json instance, and wraps that same
 * instance.
 */
package json;

import content.serialization.ContentConverter;
import content.serialization.ConverterProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.SerialFormat;
import kotlinx.serialization.json.Json;

public final class JsonConverterFactory implements ConverterProvider {
   @Override
   public ContentConverter createConverter(SerialFormat format) {
      Intrinsics.checkNotNullParameter(format, "format");
      // Any other SerialFormat gets null back instead of an exception.
      return !(format instanceof Json) ? null : new JsonConverter((Json)format);
   }
}
