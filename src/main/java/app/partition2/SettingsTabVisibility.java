/*
 * Value object that carries four flags for showing the advanced, moderation, permission and
 * members settings tabs. The masked constructor and copy$default follow Kotlin's default-argument
 * convention: the caller passes a bit mask of omitted arguments, and bits 1, 2, 4 and 8 map to the
 * four flags in declaration order. Only the constructor sets the fields, so copy returns a new
 * instance and leaves this one unchanged. equals and hashCode cover all four flags.
 */
package app.partition2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsTabVisibility {
   private boolean canShowAdvancedTab;
   private boolean canShowModerationTab;
   private boolean canShowPermissionTab;
   private boolean canShowMembersTab;

   public SettingsTabVisibility(boolean canShowAdvancedTab, boolean canShowModerationTab, boolean canShowPermissionTab, boolean canShowMembersTab) {
      super();
      this.canShowAdvancedTab = canShowAdvancedTab;
      this.canShowModerationTab = canShowModerationTab;
      this.canShowPermissionTab = canShowPermissionTab;
      this.canShowMembersTab = canShowMembersTab;
   }

   // Each set bit in mask replaces the matching argument with false.
   public SettingsTabVisibility(boolean canShowAdvancedTab, boolean canShowModerationTab, boolean canShowPermissionTab, boolean canShowMembersTab, int mask, DefaultConstructorMarker marker) {
      // Example: mask 5 (bits 1 and 4) forces canShowAdvancedTab and canShowPermissionTab to false
      // while the other two keep the passed values; the marker argument is never read.
      this((mask & 1) != 0 ? false : canShowAdvancedTab,
              (mask & 2) != 0 ? false : canShowModerationTab,
              (mask & 4) != 0 ? false : canShowPermissionTab,
              (mask & 8) != 0 ? false : canShowMembersTab);
   }

   // Each set bit in mask keeps the source's value instead of the argument.
   public static app.partition2.SettingsTabVisibility copy$default(app.partition2.SettingsTabVisibility source, boolean canShowAdvancedTab, boolean canShowModerationTab, boolean canShowPermissionTab, boolean canShowMembersTab, int mask, Object marker) {
      // Example: mask 10 (bits 2 and 8) keeps source's moderation and members flags and takes the
      // advanced and permission flags from the arguments, while mask 0 uses all four arguments as
      // given.
      if ((mask & 1) != 0) {
         canShowAdvancedTab = source.canShowAdvancedTab;
      }

      if ((mask & 2) != 0) {
         canShowModerationTab = source.canShowModerationTab;
      }

      if ((mask & 4) != 0) {
         canShowPermissionTab = source.canShowPermissionTab;
      }

      if ((mask & 8) != 0) {
         canShowMembersTab = source.canShowMembersTab;
      }

      // Delegates to copy, which always builds a fresh instance, so source itself is left
      // unchanged.
      return source.copy(canShowAdvancedTab, canShowModerationTab, canShowPermissionTab, canShowMembersTab);
   }

   public final app.partition2.SettingsTabVisibility copy(boolean canShowAdvancedTab, boolean canShowModerationTab, boolean canShowPermissionTab, boolean canShowMembersTab) {
      return new app.partition2.SettingsTabVisibility(canShowAdvancedTab, canShowModerationTab, canShowPermissionTab, canShowMembersTab);
   }

   public final boolean getCanShowAdvancedTab() {
      return this.canShowAdvancedTab;
   }

   public final boolean getCanShowModerationTab() {
      return this.canShowModerationTab;
   }

   public final boolean getCanShowPermissionTab() {
      return this.canShowPermissionTab;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof app.partition2.SettingsTabVisibility)) {
         return false;
      } else {
         app.partition2.SettingsTabVisibility otherVisibility = (app.partition2.SettingsTabVisibility)other;
         // Equality needs all four flags to match; they are checked in declaration order and the
         // method returns at the first difference.
         if (this.canShowAdvancedTab != otherVisibility.canShowAdvancedTab) {
            return false;
         } else if (this.canShowModerationTab != otherVisibility.canShowModerationTab) {
            return false;
         } else if (this.canShowPermissionTab != otherVisibility.canShowPermissionTab) {
            return false;
         } else {
            return this.canShowMembersTab == otherVisibility.canShowMembersTab;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the four Boolean hashes with the usual 31 multiplier, matching equals field for
      // field. Boolean.hashCode gives 1231 for true and 1237 for false, so even an all-false
      // instance has a nonzero hash.
      return (((Boolean.hashCode(this.canShowAdvancedTab) * 31 + Boolean.hashCode(this.canShowModerationTab)) * 31 + Boolean.hashCode(this.canShowPermissionTab)) * 31) + Boolean.hashCode(this.canShowMembersTab);
   }

   @Override
   public String toString() {
      // Prints each flag as true or false, for example
      // SettingsTabVisibility(canShowAdvancedTab=true, canShowModerationTab=false,
      // canShowPermissionTab=false, canShowMembersTab=true).
      boolean advanced = this.canShowAdvancedTab;
      boolean moderation = this.canShowModerationTab;
      boolean permission = this.canShowPermissionTab;
      boolean members = this.canShowMembersTab;
      StringBuilder builder = new StringBuilder();
      builder.append("SettingsTabVisibility(canShowAdvancedTab=");
      builder.append(advanced);
      builder.append(", canShowModerationTab=");
      builder.append(moderation);
      builder.append(", canShowPermissionTab=");
      builder.append(permission);
      builder.append(", canShowMembersTab=");
      builder.append(members);
      builder.append(")");
      return builder.toString();
   }
}
