/*
 * Supplies a fresh concurrent attribute map on demand; it is the factory used when a client's
 * installed-plugin registry is first created.
 */
package app.http.client;

import io.ktor.util.Attributes;
import io.ktor.util.AttributesJvmKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ConcurrentAttributesFactory extends Lambda implements Function0 {
   public static final ConcurrentAttributesFactory INSTANCE = new ConcurrentAttributesFactory();

   ConcurrentAttributesFactory() {
      super(0);
   }

   @Override
   public final Attributes invoke() {
      return AttributesJvmKt.Attributes(true);
   }
}
