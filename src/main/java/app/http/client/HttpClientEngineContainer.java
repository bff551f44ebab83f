/*
 * Supplies an engine factory; implementations are discovered through ServiceLoader.
 */
package app.http.client;

import io.ktor.client.engine.HttpClientEngineFactory;

public interface HttpClientEngineContainer {
   HttpClientEngineFactory getEngineFactory();
}
