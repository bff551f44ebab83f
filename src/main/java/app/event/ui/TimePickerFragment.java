/*
 * Shows a time picker dialog with an optional initial time, inclusive min and max bounds, and an
 * optional label for the OK button. Callers configure it through the setters before the dialog is
 * created. onCreateDialog builds the picker, and the positive button leads to onTimeSet. onTimeSet
 * checks the picked time against the bounds, shows an error alert when it is out of range, and
 * otherwise reports it as an "hour:minute" string. The result goes to the TimePickerListener
 * field, or else to the hosting activity as the nested Listener.
 */
package app.event.ui;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

import app.config.FeatureFlags;
import app.config.PrefKeys;

import app.customfields.TimePickerListener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.TimeZone;

import app.res.ResIdsExtra;
import app.res.ResourceIds;

public class TimePickerFragment extends DialogFragment
                              implements TimePickerDialog.OnTimeSetListener {

   String title;
   TimePickerListener callback;
   /**
    * The defaults allow the whole day, from 00:00 to 23:59.
    */
   int minHour = 0;
   int minMinute = 0;
   int maxHour = 23;
   int maxMinute = 59;
   /**
    * -1 means unset; the initial minute uses the same marker.
    */
   int initialHour = -1;
   int initialMinute = -1;
   SharedPreferences preferences;

   TimeZone timeZone;

   public interface Listener {
      void onTimeSelected(String time);
   }

   public TimePickerFragment() {
      // Required empty public constructor
   }

   public void setCallback(TimePickerListener callback) {
      this.callback = callback;
   }

   public void setTimeZone3(TimeZone timeZone) {
      this.timeZone = timeZone;
   }
   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      try {
         if (!TextUtils2.isBlank(AppUtils.getUserTimezone())) {
            TimeZone.setDefault(TimeZone.getTimeZone(AppUtils.getUserTimezone()));
            Calendar.getInstance().setTimeZone(TimeZone.getDefault());
         }

         preferences = requireActivity().getSharedPreferences(PrefKeys.sharedPrefsName, Context.MODE_PRIVATE);

         // Use the current time as the default values for the picker
         final Calendar c = Calendar.getInstance();
         // Sets only the parts that were given, and the rest keep the current time.
         if (initialHour >= 0) {
            c.set(Calendar.HOUR_OF_DAY, initialHour);
         }
         if (initialMinute >= 0) {
            c.set(Calendar.MINUTE, initialMinute);
         }

         // The picker runs in 24-hour mode when FeatureFlags.isEnabledFlag is false.
         TimePickerDialog pickerDialog = new TimePickerDialog(requireActivity(), ResIdsExtra.timePickerDialogTheme, this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                   !FeatureFlags.isEnabledFlag);

         // Unless both initial parts are set, the picker is reset to the min time. For example,
         // with only initialHour = 9 and the default bounds, it shows 0:00.
         if (initialHour >= 0 && initialMinute >= 0) {
            pickerDialog.updateTime(initialHour ,initialMinute);

         } else {
            pickerDialog.updateTime(minHour,minMinute);
         }
         // A non-empty title replaces the OK label; the click delivers the picked time to onTimeSet.
         pickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, !TextUtils.isEmpty(title) ? title : new AppUtils().localizeModuleNames(requireContext(), ResourceIds.okText), pickerDialog);

         // The cancel button reports through onNegativeClick instead of onTimeSet.
         pickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, new AppUtils().localizeModuleNames(requireContext(), ResourceIds.cancelText), this::onNegativeClick);
         return pickerDialog;
      } catch (Exception e) {
         // Logs the error and returns null instead of a dialog.
         ExceptionLogger.logThrowable(e);
         return null;
      }
   }

   private static void ignoreClick(DialogInterface dialog, int button) {

   }
   /**
    * Reports cancellation as a null time. If the activity isn't a Listener, the cast throws, the
    * error is logged and the dialog isn't dismissed.
    */
   private void onNegativeClick(DialogInterface dialog, int which) {
      try {

         if (callback !=null) {
            callback.onTimeSelected(null);
         } else {
            Listener callback = (Listener) requireActivity();
               callback.onTimeSelected(null);

         }
         dismiss();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   @Override
   public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

      final Calendar c = Calendar.getInstance();
      c.set(Calendar.HOUR_OF_DAY, hourOfDay);
      c.set(Calendar.MINUTE, minute);
      boolean valid = true;

      // Rejects a time after the max. With a max of 17:30, 17:45 and 18:00 fail and 17:30 passes.
      if (hourOfDay >= maxHour && (hourOfDay != maxHour || minute > maxMinute)) {
         valid = false;
         // Show error
         new AlertDialog.Builder(getActivity(), ResIdsExtra.alertDialogTheme).setMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.tooLateMessage))
                   .setPositiveButton(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.okText), (dialog, which) -> onMaxTimeErrorClick(dialog, which))
                   .show();
      } else if (hourOfDay <= minHour && (hourOfDay != minHour || minute < minMinute)) {
         valid = false;
         // Show error
         new AlertDialog.Builder(getActivity(), ResIdsExtra.alertDialogTheme).setMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.tooEarlyMessage))
                   .setPositiveButton(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.okText), (dialog, which) -> onMinTimeErrorClick(dialog, which))
                   .show();
      }

      // An out-of-range time only shows the alert, and no callback receives it.
      if (!valid)
         return;
      if (callback !=null) {
         // The parts are not zero-padded, so 9:05 is sent as "9:5".
         callback.onTimeSelected(hourOfDay + ":" + minute);
      } else {
         // An activity that doesn't implement Listener gets no callback.
         if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onTimeSelected(hourOfDay + ":" + minute);
         }
      }
   }

   /**
    * Closes only the error alert.
    */
   private static void onMinTimeErrorClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

   private static void onMaxTimeErrorClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setInitialTime(int hour, int minute) {
      try {
         this.initialHour = hour;
         this.initialMinute = minute;
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Inclusive bound; it must be set before the user picks a time.
    */
   public void setMaxTime(int maxHour, int maxMinute) {
      try {
         this.maxHour = maxHour;
         this.maxMinute = maxMinute;
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Inclusive lower bound, compared the same way as the max.
    */
   public void setMinTime(int minHour, int minMinute) {
      try {
         this.minHour = minHour;
         this.minMinute = minMinute;
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

}
