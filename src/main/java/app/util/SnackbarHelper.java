/*
 * Shows Material snackbars in several styles and converts between dp, sp and pixels. Each show
 * method builds a long-duration snackbar on the given view, restyles its message TextView found by
 * Material's snackbar_text id, then calls show(); any exception on the way is logged through
 * ExceptionLogger and nothing is thrown. Action and link variants route clicks to a
 * RetryClickListener or a Function0. The conversion helpers read DisplayMetrics and return -1 when
 * that read fails.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import app.callback.RetryClickListener;

import app.res.ColorIds;
import app.res.DimenIds;

import app.res.ViewIds;

import kotlin.jvm.functions.Function0;

public abstract class SnackbarHelper {
   /** dp in whole pixels, rounded (TypedValue's dp conversion). */
   public static int convertDpToPx(Resources resources, float dp) {
      // Example: 3dp at density 1.5 is 4.5, which Math.round turns into 5.
      return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
   }

   /** dp in pixels, unrounded. */
   public static float dpToPxFloat(Resources resources, float dp) {
      return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
   }

   /**
    * Returns -1 instead of throwing when the display metrics cannot be read.
    */
   public static int dpToPx(Resources resources, float dp) {
      float density;
      try {
         density = resources.getDisplayMetrics().density;
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
         return -1;
      }

      // Adding 0.5 before the int cast rounds half up for non-negative values: 3dp at density 1.5
      // gives 4.5 + 0.5 = 5.
      return (int)(dp * density + 0.5F);
   }

   /**
    * Unlike the Resources overload this truncates: 3dp at density 1.5 gives 4.5, cast to 4.
    * Returns -1 on failure.
    */
   public static int dpToPx(Context context, int dp) {
      try {
         dp = (int)(context.getResources().getDisplayMetrics().density * dp);
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
         return -1;
      }

      return dp;
   }

   /**
    * Runs the action listener and accepts a null one; exceptions from the listener are logged
    * rather than thrown out of the click handler.
    */
   private static void onSnackbarActionClick(RetryClickListener listener, View view) {
      if (listener != null) {
         try {
            listener.onClick(view);
         } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
         }
      }
   }

   /**
    * Same behavior as onSnackbarActionClick; it serves as the action handler of
    * showActionSnackbar.
    */
   private static void onSnackbarActionClickCallback(RetryClickListener listener, View view) {
      if (listener != null) {
         try {
            listener.onClick(view);
         } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
         }
      }
   }

   /**
    * Truncates toward zero: 5px at density 1.5 is 3.33, returned as 3. Returns -1 if the density
    * cannot be read.
    */
   public static int pxToDp(Context context, int px) {
      try {
         px = (int)((float)px / context.getResources().getDisplayMetrics().density);
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
         return -1;
      }

      return px;
   }

   /**
    * Shows a snackbar with one action button whose click goes to the listener through
    * onSnackbarActionClick.
    */
   public static void showSnackbarWithAction(String message, String actionText, RetryClickListener listener, View view) {
      try {
         Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
         snackbar.setAction(actionText, clicked -> onSnackbarActionClick(listener, clicked));
         // red action text, yellow message text
         snackbar.setActionTextColor(-65536);
         TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
         textView.setTextColor(-256);
         snackbar.show();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Uses scaledDensity, which includes the user's font scale, so 10sp at scaledDensity 3.0 gives
    * 30px; returns -1.0 on failure.
    */
   public static float spToPx(Resources resources, float sp) {
      float scaledDensity;
      try {
         scaledDensity = resources.getDisplayMetrics().scaledDensity;
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
         return -1.0F;
      }

      return sp * scaledDensity;
   }

   /**
    * Plain snackbar whose message color and extra line spacing come from app resources.
    */
   public static void showSnackbar(String message, View view) {
      try {
         Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
         TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
         textView.setTextColor(ContextCompat.getColor(view.getContext(), ColorIds.snackbarTextColor));
         // Unit 0 is COMPLEX_UNIT_PX, so applyDimension returns the dimension's pixel size
         // unchanged.
         float lineSpacing = TypedValue.applyDimension(
            0, (float)view.getContext().getResources().getDimensionPixelSize(DimenIds.snackbarLineSpacing), view.getContext().getResources().getDisplayMetrics()
         );
         // The spacing is added to each line; the multiplier 1.0 leaves the normal line height as
         // it is.
         textView.setLineSpacing(lineSpacing, 1.0F);
         snackbar.show();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Colors the snackbar background and message, and when iconRes is not -1 adds a leading icon
    * tinted to the text color.
    */
   public static void showStyledSnackbar(Context context, String message, View view, int backgroundColorRes, int textColorRes, int iconRes) {
      try {
         Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
         View snackbarView = snackbar.getView();
         snackbarView.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
         TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
         // -1 means no icon; any other value is used as a drawable resource id.
         if (iconRes != -1) {
            textView.setGravity(Gravity.CENTER_VERTICAL);
            Drawable icon = AppUtils.getDrawable(context, iconRes);
            // The icon color is parsed from the hex string AppUtils.getColorHex gives for
            // textColorRes, so it matches the message text color set below.
            int iconColor = Color.parseColor(AppUtils.getColorHex(context, textColorRes));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.tintDrawable(icon, iconColor), null, null, null);
            // The 16dp gap is converted to pixels here, while the other variants pass a raw 16
            // pixels.
            textView.setCompoundDrawablePadding(dpToPx(context.getResources(), 16.0F));
         }

         float lineSpacing = TypedValue.applyDimension(
            0, (float)context.getResources().getDimensionPixelSize(DimenIds.snackbarLineSpacing), context.getResources().getDisplayMetrics()
         );
         textView.setLineSpacing(lineSpacing, 1.0F);
         textView.setTextColor(ContextCompat.getColor(context, textColorRes));
         snackbar.show();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Like showStyledSnackbar plus an action button, but it loads iconRes without checking for -1
    * and sets the message to 16sp.
    */
   public static void showActionSnackbar(Context context, String message, String actionText, RetryClickListener listener, View view, int backgroundColorRes, int textColorRes, int iconRes) {
      try {
         Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction(actionText, clicked -> onSnackbarActionClickCallback(listener, clicked));
         View snackbarView = snackbar.getView();
         snackbarView.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
         TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
         Drawable icon = AppUtils.getDrawable(context, iconRes);
         int iconColor = Color.parseColor(AppUtils.getColorHex(context, textColorRes));
         textView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.tintDrawable(icon, iconColor), null, null, null);
         // setCompoundDrawablePadding takes pixels, so this gap does not scale with density.
         textView.setCompoundDrawablePadding(16);
         textView.setTextSize(16.0F);
         float lineSpacing = TypedValue.applyDimension(
            0, (float)context.getResources().getDimensionPixelSize(DimenIds.snackbarLineSpacing), context.getResources().getDisplayMetrics()
         );
         textView.setLineSpacing(lineSpacing, 1.0F);
         textView.setTextColor(ContextCompat.getColor(context, textColorRes));
         snackbar.show();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Shows prefix, link text and suffix joined by spaces, with a clickable region that calls the
    * listener; the snackbar starts with an empty message that setText replaces.
    */
   public static void showLinkSnackbarWithListener(
      Context context, String prefix, String linkText, String suffix, RetryClickListener listener, View view, int backgroundColorRes, int textColorRes, int iconRes
   ) {
      try {
         Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
         View snackbarView = snackbar.getView();
         snackbarView.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
         SpannableString text = new SpannableString(prefix + " " + linkText + " " + suffix);
         ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
               // Runs later at click time, so exceptions here are not caught by this method's try
               // block.
               listener.onClick(widget);
            }
         };
         // The span runs from the space after the prefix through the link text: for prefix "Tap"
         // and link "here" the text is "Tap here ..." and the span covers indices 3 to 8, that is
         // " here".
         text.setSpan(linkSpan, prefix.length(), prefix.length() + linkText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
         // LinkMovementMethod lets the TextView dispatch taps to the ClickableSpan; without it the
         // link does not respond.
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         textView.setText(text);
         Drawable icon = AppUtils.getDrawable(context, iconRes);
         int iconColor = Color.parseColor(AppUtils.getColorHex(context, textColorRes));
         textView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.tintDrawable(icon, iconColor), null, null, null);
         textView.setCompoundDrawablePadding(16);
         textView.setTextSize(14.0F);
         textView.setTextColor(ContextCompat.getColor(context, textColorRes));
         snackbar.show();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Same layout as showLinkSnackbarWithListener, but the link invokes a Function0 callback, which
    * may be null.
    */
   public static void showLinkSnackbarWithCallback(
      Context context, String prefix, String linkText, String suffix, Function0 callback, View view, int backgroundColorRes, int textColorRes, int iconRes
   ) {
      try {
         Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
         View snackbarView = snackbar.getView();
         snackbarView.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
         SpannableString text = new SpannableString(prefix + " " + linkText + " " + suffix);
         ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
               // A null callback makes the link do nothing when tapped.
               if (callback != null) {
                  callback.invoke();
               }

            }
         };
         text.setSpan(linkSpan, prefix.length(), prefix.length() + linkText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         textView.setText(text);
         Drawable icon = AppUtils.getDrawable(context, iconRes);
         int iconColor = Color.parseColor(AppUtils.getColorHex(context, textColorRes));
         textView.setCompoundDrawablesRelativeWithIntrinsicBounds(AppUtils.tintDrawable(icon, iconColor), null, null, null);
         textView.setCompoundDrawablePadding(16);
         textView.setTextSize(14.0F);
         textView.setTextColor(ContextCompat.getColor(context, textColorRes));
         snackbar.show();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }
}
