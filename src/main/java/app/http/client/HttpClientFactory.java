/*
 * Creates a client from an engine factory. The caller's block first fills a fresh config, the
 * engine is then created from the config's engine block, and the client is built around both. A
 * completion handler on the client's job closes the engine, so the engine lives exactly as long as
 * the client.
 */
package app.http.client;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;
import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.engine.HttpClientEngineFactory;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class HttpClientFactory {
   public static final HttpClient create(HttpClientEngineFactory engineFactory, Function1 block) {
      Intrinsics.checkNotNullParameter(engineFactory, "engineFactory");
      Intrinsics.checkNotNullParameter(block, "block");
      HttpClientConfig config = new HttpClientConfig();
      // The block must run before the engine is created, because the engine reads getEngineConfig
      // from the filled config.
      block.invoke(config);
      final HttpClientEngine engine = engineFactory.create(config.getEngineConfig());
      final HttpClient client = new HttpClient(engine, config, true);
      CoroutineContext.Element job = client.getCoroutineContext().get(Job.Key);
      // The client's coroutine context must contain a Job; if it has none, this check throws.
      Intrinsics.checkNotNull(job);

      // Closes the engine once the client's job completes
      final class EngineCloseHandler extends Lambda implements Function1 {
         EngineCloseHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object p1) {
            this.invoke((Throwable)p1);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable cause) {
            try {
               engine.close();
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         }

         // Rethrows a checked exception from close() without wrapping it
         private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
      ((Job)job).invokeOnCompletion(new EngineCloseHandler());
      return client;
   }
}
