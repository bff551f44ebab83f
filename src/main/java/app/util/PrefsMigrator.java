/*
 * Writes the value 13 under scopeEnhancedVersionKey through PreferenceManager.putStatic, without
 * reading anything first.
 */
package app.util;

import app.config.PrefKeys;

public final class PrefsMigrator {
   public static final PrefsMigrator instance = new PrefsMigrator();

   private PrefsMigrator() {
   }

   public final void upgradePrefs() {
      PreferenceManager.INSTANCE.putStatic(PrefKeys.scopeEnhancedVersionKey, 13);
   }
}
