/*
 * Shows a date picker dialog that starts on an optional initial date, is limited by optional min
 * and max dates, and reports the chosen date to a callback. Callers set these values through the
 * setters before the dialog is created. onCreate reads the first day of the week from the stored
 * user preferences, and onCreateDialog builds the dialog and wires its buttons. A click goes to
 * the DatePickerListener field when it is set, and otherwise to the hosting activity cast to the
 * nested Listener.
 */
package app.event.ui;

import app.util.AppPrefsStore;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

import app.customfields.DatePickerListener;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.res.ResIdsExtra;
import app.res.ResourceIds;

public class DatePickerFragment extends  DialogFragment
      implements DatePickerDialog.OnDateSetListener {

   /**
    * Adds the "clear" button only when set to true through setNeutralButtonEnabled before the
    * dialog is built.
    */
   private boolean neutralButtonEnabled = false;
   private DatePicker datePicker;
   public DatePickerListener listener;
   private Long minDate;
   private Long maxDate;
   /**
    * Epoch milliseconds; null, zero or a negative value leaves the picker on today.
    */
   private Long initialDate;
   TimeZone timeZone;
   /**
    * Uses the Calendar day constants, where Sunday is 1 and Saturday is 7.
    */
   private int firstDayOfWeek = Calendar.SUNDAY;

   public DatePickerFragment() {
   }

   /**
    * Fallback contract the hosting activity implements when no DatePickerListener field is set.
    */
   public interface Listener {
      void onDateSelected(Date date);

      void onCancelled();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Both the meta details and their network preferences must be present; otherwise the week
      // starts on Sunday.
      if (AppPrefsStore.instance.getUserScopeMetaDetails() != null
                && AppPrefsStore.instance.getUserScopeMetaDetails().getNetworkPreferences() != null) {
         this.firstDayOfWeek = AppPrefsStore.instance.getUserScopeMetaDetails().getNetworkPreferences().getCalStartingDay();
      } else {
         firstDayOfWeek = Calendar.SUNDAY;
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {

      try {
         if (!TextUtils2.isBlank(AppUtils.getUserTimezone())) {
            // Changes the default time zone for the whole process, so every Calendar created below
            // uses the user's zone.
            TimeZone.setDefault(TimeZone.getTimeZone(AppUtils.getUserTimezone()));
            Calendar.getInstance().setTimeZone(TimeZone.getDefault());
         }
         // Use today as the picker's initial date unless an initial date is set
         final Calendar c = Calendar.getInstance();
         // Only a positive timestamp counts as set, so zero falls back to the current date.
         if (initialDate != null && initialDate > 0) {
            c.setTimeInMillis(initialDate);
         }
         DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), ResIdsExtra.datePickerDialogTheme, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
         this.datePicker = datePickerDialog.getDatePicker();
         // Sunday(1) as default
         // Sunday is 1, Monday is 2, Tuesday is 3 ... Saturday is 7
         // The starting day that the user sees in the calendar
         datePicker.setFirstDayOfWeek(firstDayOfWeek < 1 || firstDayOfWeek > 7 ? Calendar.SUNDAY : firstDayOfWeek);
         if (minDate != null) {
            // When the limit falls on today, the current time minus one second is used instead of
            // the stored timestamp.
            if(DateUtils.isToday(minDate)){
               datePicker.setMinDate(System.currentTimeMillis() - 1000);
            } else {
               datePicker.setMinDate(minDate);
            }
         }

         if (maxDate != null) {
            if(DateUtils.isToday(maxDate)) {
               datePicker.setMaxDate(System.currentTimeMillis() - 1000);
            } else {
               datePicker.setMaxDate(maxDate);
            }
         }

         // Sets the initial date again after the limits, because setting a min or max date can
         // move the shown date into range.
         if (initialDate != null && initialDate > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(initialDate);
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
         }
         // The positive button uses its own handler, which reads the date straight from the
         // picker.
         datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, new AppUtils().localizeModuleNames(requireContext(), ResourceIds.okText), this::onPositiveClick);

         datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, new AppUtils().localizeModuleNames(requireContext(), ResourceIds.cancelText), this::onNegativeClick);

         // if the neutral button is enabled then set up the neutral button
         if (neutralButtonEnabled) {
            datePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, new AppUtils().localizeModuleNames(requireContext(), ResourceIds.clearText), this::onNeutralClick);
         }
         return datePickerDialog;
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
      return null;
   }

   /**
    * Builds the result at midnight in the default zone. Month is zero-based, so a picker showing 5
    * March gives new GregorianCalendar(year, 2, 5).
    */
   private void onPositiveClick(DialogInterface dialog, int button) {
      try {
         int year = datePicker.getYear();
         int month = datePicker.getMonth();
         int day = datePicker.getDayOfMonth();
         GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, day);
         Date date = gregorianCalendar.getTime();
         if (listener !=null) {
            listener.onDateSelected(date);
         } else {
            // Without this check, an activity that doesn't implement Listener gets no callback,
            // but the dialog still dismisses.
            if (getActivity() instanceof Listener) {
               Listener listener = (Listener) getActivity();
               if (listener != null)
                  listener.onDateSelected(date);
            }
         }
         dismiss();

      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * Reports cancellation as a null date. If the activity isn't a Listener, the cast throws, the
    * error is logged and dismiss is skipped.
    */
   private void onNegativeClick(DialogInterface dialog, int which) {
      try {
         if (listener != null) {
            listener.onDateSelected(null);

         } else {
            ((Listener) getActivity()).onDateSelected(null);
         }
         this.dismiss();
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }

   /**
    * The "clear" action goes through onCancelled rather than through onDateSelected.
    */
   private void onNeutralClick(DialogInterface dialog, int which) {
      try {
         if (this.listener != null) {
            listener.onCancelled();
         } else {
            ((Listener) getActivity()).onCancelled();
            this.dismiss();
         }
      } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
      }
   }
   /**
    * Notifies only the field listener. Unlike onPositiveClick, the Calendar keeps the current time
    * of day.
    */
   @Override
   public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
      if (this.listener != null) {
         final Calendar c = Calendar.getInstance();
         c.set(year, month, dayOfMonth);
         listener.onDateSelected(c.getTime());
      }

   }

   /**
    * Epoch milliseconds; it must be set before the dialog is created to take effect.
    */
   public void setMinDate(Long minDate) {
      this.minDate = minDate;
   }

   public void setMaxDate(Long maxDate) {
      this.maxDate = maxDate;
   }

   public void setNeutralButtonEnabled(boolean neutralButtonEnabled) {
      this.neutralButtonEnabled = neutralButtonEnabled;
   }

   public void setInitialDate(Long initialDate) {
      this.initialDate = initialDate;
   }

   public void setListener(DatePickerListener callback) {
      this.listener = callback;
   }
   public void setTimeZone2(TimeZone timeZone) {
      this.timeZone = timeZone;
   }

}
