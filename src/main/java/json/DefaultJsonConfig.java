/*
 * Function object that configures a kotlinx.serialization JsonBuilder; JsonSupport passes its
 * single shared INSTANCE as the builder block when it creates its default Json.
 */
package json;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

final class DefaultJsonConfig extends Lambda implements Function1 {
   public static final DefaultJsonConfig INSTANCE;

   static {
      DefaultJsonConfig instance = new DefaultJsonConfig();
      INSTANCE = instance;
   }

   DefaultJsonConfig() {
      super(1);
   }

   /**
    * Turns on writing of default-valued properties, lenient parsing, NaN and infinities, and
    * structured map keys, and keeps compact output and object-style rather than array-style
    * polymorphism.
    */
   public final void configure(JsonBuilder builder) {
      Intrinsics.checkNotNullParameter(builder, "$this$Json");
      builder.setEncodeDefaults(true);
      builder.setLenient(true);
      builder.setAllowSpecialFloatingPointValues(true);
      builder.setAllowStructuredMapKeys(true);
      builder.setPrettyPrint(false);
      builder.setUseArrayPolymorphism(false);
   }

   @Override
   public Object invoke(Object builder) {
      this.configure((JsonBuilder)builder);
      // Returns Unit because Function1 must return a result, even though configuring only mutates
      // the builder.
      return Unit.INSTANCE;
   }
}
