/*
 * Collects a client's settings before the client is built: plugin registrations keyed by plugin
 * key, custom blocks keyed by string, an engine configuration block and several flags. install
 * records a chained configuration and a one-time install action for each key. applyTo later runs
 * every install action and then every custom block against the built client. PluginInstallHandler
 * reads the chained configuration back through getPluginConfigs, and LinkedHashMap storage keeps
 * both passes in first-registration order.
 */
package app.http.client;

import app.util.attributes.PlatformUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.ktor.client.plugins.HttpClientPlugin;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpClientConfig {
   private boolean developmentMode;
   /**
    * One install action per plugin key, added only on the first install of that key, so a plugin
    * is installed at most once per applyTo.
    */
   private final Map installActions = new LinkedHashMap();
   /**
    * For each plugin key, the ChainedConfigBlock that wraps every configure block registered so
    * far.
    */
   private final Map pluginConfigs = new LinkedHashMap();
   /**
    * Keyed by a caller-chosen string; adding the same key again replaces the earlier block.
    */
   private final Map customConfigs = new LinkedHashMap();
   private Function1 engineConfig;
   private boolean useDefaultTransformers;
   private boolean expectSuccess;
   private boolean debugMode;

   public HttpClientConfig() {
      // The default engine block leaves the engine configuration unchanged.
      this.engineConfig = (Function1)NoOpConfigBlock.INSTANCE;
      this.useDefaultTransformers = true;
      this.expectSuccess = true;
      this.debugMode = PlatformUtils.INSTANCE.getIS_DEVELOPMENT_MODE();
   }

   public final boolean isDebugMode() {
      return this.debugMode;
   }

   public final Function1 getEngineConfig() {
      return this.engineConfig;
   }

   public final boolean isDevelopmentMode() {
      return this.developmentMode;
   }

   public final boolean isUseDefaultTransformers() {
      return this.useDefaultTransformers;
   }

   public final boolean isExpectSuccess() {
      return this.expectSuccess;
   }

   public final void applyTo(HttpClient client) {
      Intrinsics.checkNotNullParameter(client, "client");
      Iterator iterator = this.installActions.values().iterator();

      while(iterator.hasNext()) {
         Function1 installAction = (Function1)iterator.next();
         installAction.invoke(client);
      }

      iterator = this.customConfigs.values().iterator();

      while(iterator.hasNext()) {
         Function1 configAction = (Function1)iterator.next();
         configAction.invoke(client);
      }

   }

   // Uses the no-op configuration when bit 2 of the mask marks it as omitted
   public static void installDefault(HttpClientConfig config, HttpClientPlugin plugin, Function1 configure, int mask, Object marker) {
      if ((mask & 2) != 0) {
         configure = (Function1)NoOpPluginBlock.INSTANCE;
      }

      config.install(plugin, configure);
   }

   public final void install(final HttpClientPlugin plugin, Function1 configure) {
      Intrinsics.checkNotNullParameter(plugin, "plugin");
      Intrinsics.checkNotNullParameter(configure, "configure");
      // Example: installing plugin P twice, with blocks A then B, leaves Chained(Chained(null, A),
      // B), which runs A and then B; the install action is stored only the first time.
      Function1 currentConfig = (Function1)this.pluginConfigs.get(plugin.getKey());
      this.pluginConfigs.put(plugin.getKey(), new ChainedConfigBlock(currentConfig, configure));
      if (!this.installActions.containsKey(plugin.getKey())) {
         this.installActions.put(plugin.getKey(), new PluginInstallHandler(plugin));
      }
   }

   public final void addCustomConfig(String key, Function1 block) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(block, "block");
      this.customConfigs.put(key, block);
   }

   public final void copyFrom(HttpClientConfig other) {
      Intrinsics.checkNotNullParameter(other, "other");
      this.useDefaultTransformers = other.useDefaultTransformers;
      this.expectSuccess = other.expectSuccess;
      this.developmentMode = other.developmentMode;
      // putAll overwrites entries for keys already present here, so the other config's plugin and
      // custom settings win on any conflict.
      this.installActions.putAll(other.installActions);
      this.pluginConfigs.putAll(other.pluginConfigs);
      this.customConfigs.putAll(other.customConfigs);
   }

   public static final Map getPluginConfigs(HttpClientConfig config) {
      return config.pluginConfigs;
   }
}
