package json;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

final class DefaultJsonConfig extends Lambda implements Function1 {
   /**
    * A single shared instance; configure keeps no state between calls.
    */
   public static final DefaultJsonConfig INSTANCE;

   static {
      DefaultJsonConfig instance = new DefaultJsonConfig();
      INSTANCE = instance;
   }

   DefaultJsonConfig() {
      super(1);
   }

   public final void configure(JsonBuilder $this$Json) {
      Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
      // Properties holding default values are still written. Lenient parsing accepts input such as
      // unquoted strings, and NaN and Infinity are allowed.
      $this$Json.setEncodeDefaults(true);
      $this$Json.setLenient(true);
      $this$Json.setAllowSpecialFloatingPointValues(true);
      $this$Json.setAllowStructuredMapKeys(true);
      $this$Json.setPrettyPrint(false);
      $this$Json.setUseArrayPolymorphism(false);
   }

   @Override
   public Object invoke(Object p1) {
      this.configure((JsonBuilder)p1);
      return Unit.INSTANCE;
   }
}
