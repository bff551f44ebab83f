/*
 * Asks the launcher to pin a home-screen shortcut for an intent, icon and label. On API 26 and
 * later it goes through ShortcutManager's pin request, or shows a toast when the launcher cannot
 * pin. On older releases it sends the legacy install-shortcut broadcast and then shows the
 * shortcutAdded toast.
 */
package app.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.Toast;

import java.util.Objects;

import app.res.ResourceIds;

public final class ShortcutHelper {
   public static final ShortcutHelper INSTANCE = new ShortcutHelper();

   private ShortcutHelper() {
   }

   public static final void addHomeShortcut(Context context, Intent intent, Integer iconRes, String shortcutId, String label) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
         if (shortcutManager.isRequestPinShortcutSupported()) {
            // Intent, icon id and label must be non-null here; Objects.requireNonNull throws
            // NullPointerException, which this method does not catch. The label is also used as
            // the long label.
            ShortcutInfo info = ShortcutBuilders.createShortcutBuilder(context, shortcutId).setIntent(Objects.requireNonNull(intent))
               .setIcon(Icon.createWithResource(context, Objects.requireNonNull(iconRes)))
               .setShortLabel(Objects.requireNonNull(label))
               .setLongLabel(label)
               .build();
            // The callback PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so repeated
            // requests reuse one PendingIntent with refreshed extras; FLAG_IMMUTABLE meets the
            // mutability flag that newer Android requires.
            shortcutManager.requestPinShortcut(info, PendingIntent.getBroadcast(context, 0, shortcutManager.createShortcutResultIntent(info), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender());
         } else {
            Toast.makeText(context, new AppUtils().localizeModuleNames(context, ResourceIds.shortcutNotSupported), Toast.LENGTH_LONG).show();
         }
      } else {
         // Legacy launcher broadcast for devices without ShortcutManager pinning
         Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
         installIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
         installIntent.putExtra("android.intent.extra.shortcut.NAME", label);
         installIntent.putExtra(
            "android.intent.extra.shortcut.ICON",
            AppUtils.drawableToBitmap(AppUtils.getDrawable(context, iconRes))
         );
         context.sendBroadcast(installIntent);
         // Shown right after sending, without any confirmation from the launcher.
         Toast.makeText(context, ResourceIds.shortcutAdded, Toast.LENGTH_SHORT).show();
      }
   }
}
