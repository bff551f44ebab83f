/*
 * Builds clients when no engine is given explicitly. The static initializer discovers engine
 * containers once, keeps their list, and fixes one engine factory. Every create call passes that
 * factory, with the caller's block, to HttpClientFactory.create. Class loading fails with
 * IllegalStateException when no container is found or the chosen one returns a null factory, so
 * this class cannot be used without an engine dependency on the classpath.
 */
package app.http.client;

import kotlin.collections.CollectionsKt;
import io.ktor.client.engine.HttpClientEngineFactory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.ServiceLoader;

public abstract class DefaultHttpClientFactory {
   private static final HttpClientEngineFactory engineFactory;
   private static final List<HttpClientEngineContainer> engineContainers;

   public static final HttpClient create(Function1 block) {
      Intrinsics.checkNotNullParameter(block, "block");
      return HttpClientFactory.create(engineFactory, block);
   }

   static {
      // The engine factory comes from the first container registered through ServiceLoader
      ServiceLoader loader = ServiceLoader.load(HttpClientEngineContainer.class, HttpClientEngineContainer.class.getClassLoader());
      Intrinsics.checkNotNullExpressionValue(loader, "load(it, it.classLoader)");
      engineContainers = CollectionsKt.toList(loader);
      String message = "Failed to find HTTP client engine implementation in the classpath: consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html";
      // With several containers, the ServiceLoader iteration order decides which engine is used.
      HttpClientEngineContainer container = (HttpClientEngineContainer)CollectionsKt.firstOrNull((List)engineContainers);
      HttpClientEngineFactory factory;

      if (container == null || (factory = container.getEngineFactory()) == null) {
         throw new IllegalStateException(message.toString());
      }

      engineFactory = factory;
   }
}
