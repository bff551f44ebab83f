/*
 * Lets the first click through to onDebouncedClick and ignores later clicks until reEnable is
 * called. The flag is cleared before the call, so a handler that throws leaves clicks blocked.
 */
package app.util;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
   private boolean clickEnabled = true;

   public abstract void onDebouncedClick(View view);

   public void reEnable() {
      this.clickEnabled = true;
   }

   @Override
   public final void onClick(View v) {
      try {
         if (this.clickEnabled) {
            this.clickEnabled = false;
            this.onDebouncedClick(v);
         }

      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }
}
