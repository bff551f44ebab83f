/*
 * Installs one plugin into a client while HttpClientConfig.applyTo runs. It fetches the plugin's
 * chained configuration from the client's config, prepares a plugin instance from it, installs
 * that instance, and records it in the client's installed-plugin registry under the plugin key.
 */
package app.http.client;

import app.util.attributes.Attributes;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpClientPluginKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PluginInstallHandler extends Lambda implements Function1 {
   final HttpClientPlugin plugin;

   PluginInstallHandler(HttpClientPlugin plugin) {
      super(1);
      this.plugin = plugin;
   }

   public final void invoke(HttpClient scope) {
      Intrinsics.checkNotNullParameter(scope, "scope");
      // The registry is created on first use, so the first plugin installed on a client sets it
      // up.
      Attributes installedPlugins = (Attributes)scope.getAttributes().computeIfAbsent(HttpClientPluginKt.getPLUGIN_INSTALLED_LIST(), ConcurrentAttributesFactory.INSTANCE);
      Object config = HttpClientConfig.getPluginConfigs(scope.getConfig()).get(this.plugin.getKey());
      // Never null here: install stores the config for a key before it registers this handler.
      Intrinsics.checkNotNull(config);
      Function1 configure = (Function1)config;
      Object pluginInstance = this.plugin.prepare(configure);
      this.plugin.install(pluginInstance, scope);
      installedPlugins.put(this.plugin.getKey(), pluginInstance);
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((HttpClient)p1);
      return Unit.INSTANCE;
   }
}
