/*
 * Builds the widget screen and the mobile notification-settings list inside one container layout
 * from server JSON, and starts the detail screens a tapped row leads to. renderWidgets clears the
 * container and hands each widget object to addWidget, which picks a card builder by widgetType.
 * Each builder inflates a card, fills it through the fill, create and bind helpers, appends it,
 * and sets contentShown when it adds content; updateEmptyState then shows the host's footer when
 * nothing was added. Rows carry their position and JSON as view tags, which the click handlers
 * read back to open event, task or poll screens. addNotificationSettings must run before a switch
 * toggle, because the save callback writes the new value back into the settings it stored, and
 * most methods catch and log their own exceptions, so bad input leaves a partly built screen.
 */
package com.zoho.zohopulse.main;

import app.connect.DateNames;

import app.res.DimenIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResIdsMainL;
import app.res.ViewIds;

import app.network3.ApiUrls;
import app.network3.PulseApi;

import app.util.AppUtils;
import app.util.DimenUtils;
import app.util.ExceptionLogger;
import app.util.StringUtils;
import app.util.UiHelper;

import adapter.AnnouncementAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.main.tasks.MyTaskActivity;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntentLauncher {

    /**
     * Parent layout that receives every widget card and settings row; renderWidgets,
     * updateEmptyState and addNotificationSettings clear it.
     */
    LinearLayout container;
    /**
     * Host screen, used as context for inflating, resources and starting activities;
     * updateEmptyState casts it to WidgetsActivity, so a different host makes that cast fail and
     * the footer is never toggled.
     */
    Activity activity;

    /**
     * Month label source shared by the bind helpers; bindStartMonth replaces it with a fresh
     * instance on each call.
     */
    DateNames monthNames;
    LayoutInflater inflater;
    RecyclerView.OnScrollListener recycler;
    /**
     * Set to true by a widget builder as it starts a card; updateEmptyState reads it, and
     * renderWidgets does not reset it, so a true value persists into later renders unless a caller
     * clears it.
     */
    boolean contentShown;
    /**
     * Whole settings response kept by addNotificationSettings so handleSettingResponse can write
     * the updated notifOptions back into it; null until that call.
     */
    JSONObject notificationSettings;
    /**
     * The notifOptions array taken from that response; its option objects are changed in place
     * when a toggle succeeds.
     */
    JSONArray notificationOptions;
    /**
     * Maps a priority colorType string such as "2" to a hex color stored without its leading '#';
     * bindPriority adds the '#' back before parsing.
     */
    JSONObject colorMap = new JSONObject();

    /**
     * Uses the codes from AppUtils.getColorCodes when that object has entries; otherwise fills
     * keys "0" to "3" from the priority color resources, stripping '#' so both sources store the
     * same form. A failure is logged and leaves the fields after it at their defaults.
     */
    IntentLauncher(Activity activity, LinearLayout container, RecyclerView.OnScrollListener recycler) {
        try {
            this.container = container;
            this.activity = activity;
            this.monthNames = new DateNames();
            this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.recycler = recycler;
            colorMap = AppUtils.getColorCodes();
            if (colorMap.length() == 0) {
                colorMap = new JSONObject();
                try {
                    colorMap.put("0", AppUtils.getColorHex(activity, ResIdsGroupD.priority_color_0).replace("#", ""));
                    colorMap.put("1", AppUtils.getColorHex(activity, ResIdsGroupD.priority_color_1).replace("#", ""));
                    colorMap.put("2", AppUtils.getColorHex(activity, ResIdsGroupD.priority_color_2).replace("#", ""));
                    colorMap.put("3", AppUtils.getColorHex(activity, ResIdsGroupD.priority_color_3).replace("#", ""));
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Runs in the save callback. Only a response whose updateMobileNotificationSetting.result
     * equals "success", in any letter case, changes local state: the option holding the preference
     * key gets the new value, and the array is stored back under
     * mobileNotificationSettings.notifications.notification.notifOptions. Any other result leaves
     * state as it is, and malformed JSON or a missing notificationSettings is only logged.
     */
    private void handleSettingResponse(NotificationPreference preference, boolean enabled, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("updateMobileNotificationSetting") && jsonObject.getJSONObject("updateMobileNotificationSetting").getString("result").equalsIgnoreCase("success")) {
                JSONArray newData = setPreferenceInArray(preference.getPreferenceType(), enabled, notificationOptions);
                if (newData != null && newData.length() > 0) {
                    // Written back only when the rebuilt array has entries; the option objects
                    // themselves were already changed in place by setPreferenceInArray.
                    notificationSettings.getJSONObject("mobileNotificationSettings").getJSONObject("notifications").getJSONObject("notification").put("notifOptions", newData);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Posts the change for the current user with the preference key and the new switch state, and
     * passes the server's text to handleSettingResponse. The local copy is updated only in that
     * callback, after the server answers.
     */
    private void updateNotificationSetting(NotificationPreference notificationPref, CompoundButton button, boolean isChecked) {
        Bundle args = new Bundle();
        args.putString("scopeID", AppController.getInstance().getCurrentUserId());
        args.putString("preferenceType", notificationPref.getPreferenceType());
        args.putBoolean("preferenceValue", isChecked);
        String url = ApiUrls.instance.updateMobileNotificationSettingUrl(args);
        PulseApi.postForString(this.activity, "updateMobileNotificationSetting", url, response -> {
            handleSettingResponse(notificationPref, isChecked, response);
        });
    }

    // Keeps the parent from intercepting touches while the list is pressed.
    private static boolean handleParentTouch(View view, MotionEvent motionEvent) {
        try {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP: the disallow request is set when a press
            // starts and lifted when it ends, so moves in between stay with this view.
            switch (motionEvent.getAction()) {
                case 0:
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case 1:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Because the listener reports the event as consumed, the view would otherwise never
            // receive it; forwarding keeps the list's own scrolling working.
            view.onTouchEvent(motionEvent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Returns true even after an exception, so every event counts as consumed.
        return true;
    }

    /**
     * Pairs a notification key found in a settings option with whether a row is shown for it;
     * resolvePreference creates these, and enabled is false only for options holding none of the
     * known keys.
     */
    class NotificationPreference {
        String preferenceType = "";
        boolean enabled = false;

        public String getPreferenceType() {
            return this.preferenceType;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPreferenceType(String preferenceType) {
            this.preferenceType = preferenceType;
        }
    }

    /**
     * Shared listener set on the announcement list in fillAnnouncements.
     */
    View.OnTouchListener touchListener = (view, motionEvent) -> {
        return handleParentTouch(view, motionEvent);
    };

    /**
     * The card's item_data tag holds the stream JSONObject; its text is parsed into a new object,
     * so the viewType that openPollConversation writes goes into the copy, not the tagged one.
     */
    private void onPollClick(View view) {
        try {
            JSONObject poll = new JSONObject(view.getTag(ViewIds.item_data).toString());
            openPollConversation(poll);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Reads back the tags set by bindEventRow: the event JSON, re-parsed from its text, and the
     * row index. A view without those tags throws, and the error is only logged.
     */
    private void onEventClick(View view) {
        try {
            JSONObject event = new JSONObject(view.getTag(ViewIds.item_data).toString());
            useropenEventView(event, Integer.parseInt(view.getTag(ViewIds.item_position).toString()));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same as onEventClick, using the tags set by bindTaskRow.
     */
    private void onTaskClick(View view) {
        try {
            JSONObject task = new JSONObject(view.getTag(ViewIds.item_data).toString());
            useropenTaskView(task, Integer.parseInt(view.getTag(ViewIds.item_position).toString()));

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the link's linkUrl; optString yields an empty string when the key is absent.
     */
    private void onLinkClick(JSONObject item, View view) {
        try {
            new UiHelper(view.getContext()).openUrl(item.optString("linkUrl"), activity);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns a new array holding the same option objects in the same order. Each object that
     * contains keyName has that key set to preferenceValue in place, so notifOptions sees the
     * change too. Example: [{LIKE_STREAM:true},{NEW_VOTE:true}] with keyName NEW_VOTE and false
     * gives [{LIKE_STREAM:true},{NEW_VOTE:false}]. Null input returns null, and an error mid-loop
     * returns the objects gathered so far.
     */
    private JSONArray setPreferenceInArray(String keyName, boolean preferenceValue, JSONArray notifOptions) {
        JSONArray newData = null;
        if (notifOptions != null) {
            try {
                newData = new JSONArray();
                JSONObject dat;
                for (int i = 0; i < notifOptions.length(); i++) {
                    dat = notifOptions.getJSONObject(i);
                    if (dat.has(keyName)) {
                        dat.put(keyName, preferenceValue);
                        newData.put(dat);
                    } else {
                        newData.put(dat);
                    }

                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        } else {
            return null;
        }
        return newData;
    }

    /**
     * Fills an event row and tags it with its index and JSON for onEventClick; refreshWidgetRow
     * also calls it to rebind an existing row. startDate and startMonth fall back to an empty
     * string and 0, but a missing title throws and skips the time and location steps.
     */
    private LinearLayout bindEventRow(LinearLayout eventsRow, int position, JSONObject dat) {
        try {
            eventsRow.setTag(ViewIds.item_position, position);
            eventsRow.setTag(ViewIds.item_data, dat);
            eventsRow.setOnClickListener(eventClickListener);
            CustomTextView tv_eventDate = (CustomTextView) eventsRow.findViewById(ViewIds.event_date);
            CustomTextView tv_eventMonth = (CustomTextView) eventsRow.findViewById(ViewIds.event_month);
            CustomTextView tv_eventTitle = (CustomTextView) eventsRow.findViewById(ViewIds.title_text);
            CustomTextView tv_eventSchedule = (CustomTextView) eventsRow.findViewById(ViewIds.event_schedule);
            CustomTextView tv_eventLocation = (CustomTextView) eventsRow.findViewById(ViewIds.event_location);
            LinearLayout layout_location = (LinearLayout) eventsRow.findViewById(ViewIds.location_layout);
            bindStartDate(tv_eventDate, dat.optString("startDate", ""));
            bindStartMonth(tv_eventMonth, dat.optInt("startMonth", 0));
            tv_eventTitle.setText(dat.getString("title"));
            bindEventTime(tv_eventSchedule, dat);
            bindLocation(layout_location, tv_eventLocation, dat);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return eventsRow;
    }

    public boolean isContentShown() {
        return this.contentShown;
    }

    /**
     * Inflates with no parent, so the layout parameters on the row's root are not applied until it
     * is added; returns null if the index or the inflation fails.
     */
    private LinearLayout createEventView(JSONArray events, int position) {
        try {
            JSONObject dat = events.getJSONObject(position);
            return bindEventRow((LinearLayout) inflater.inflate(ResIdsMain.event_row, null),
                    position, dat);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Task counterpart of createEventView, also returning null on failure.
     */
    private RelativeLayout createTaskView(JSONArray tasks, int position) {
        try {
            JSONObject dat = tasks.getJSONObject(position);
            return bindTaskRow((RelativeLayout) inflater.inflate(ResIdsMain.task_row, null),
                    position, dat);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Fills a task row and tags it for onTaskClick. The list name is "Private" unless a partition
     * object supplies one, and the title is built from its segment array by buildTaskTitle. A
     * missing title array throws after the tags and listener are set, so the row stays clickable
     * while its other fields stay unfilled.
     */
    private RelativeLayout bindTaskRow(RelativeLayout taskItem, int position, JSONObject dat) {
        String listName;
        try {
            listName = "Private";
            if (dat.has("partition")) {
                listName = dat.getJSONObject("partition").getString("name");
            }
            taskItem.setTag(ViewIds.item_position, position);
            taskItem.setTag(ViewIds.item_data, dat);
            taskItem.setOnClickListener(taskClickListener);
            ImageView img_taskPriority = (ImageView) taskItem.findViewById(ViewIds.task_priority);
            TextView tv_taskTitle = (CustomTextView) taskItem.findViewById(ViewIds.task_title);
            TextView tv_listName = (CustomTextView) taskItem.findViewById(ViewIds.task_list_name);
            CustomTextView tv_taskDeadline = (CustomTextView) taskItem.findViewById(ViewIds.task_due_date);
            tv_taskTitle.setText(buildTaskTitle(dat.getJSONArray("title")));
            bindPriority(img_taskPriority, dat.optJSONObject("taskPriority"));
            tv_listName.setText(listName);
            // Due day and month default to "01" and 0 when absent.
            bindDueDate(tv_taskDeadline, dat.optString("dueDateDay", "01"),
                    dat.optInt("dueDateMonth", 0));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return taskItem;
    }

    View.OnClickListener birthdayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                JSONArray userDetails = new JSONArray(v.getTag().toString());
                Intent intent = new Intent(activity, BdayPeopleListActivity.class);
                intent.putExtra("from", "widgets");
                intent.putExtra("userDetails", userDetails.toString());
                activity.startActivity(intent);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    /**
     * Opens the events list inside BaseActivity by passing the fragment's class name; set on the
     * view-all label of the upcoming-events card.
     */
    View.OnClickListener fragmentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(activity, BaseActivity.class);
                intent.putExtra("from", "widgets");
                intent.putExtra("fragmentToOpen", EventsListFragment.class.getName());
                activity.startActivity(intent);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    /**
     * Opens the full task list from the view-all label of the overdue-tasks card.
     */
    View.OnClickListener myTasksClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(activity, MyTaskActivity.class);
                intent.putExtra("from", "widgets");
                activity.startActivity(intent);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    /**
     * One listener shared by every event row; the row's tags tell onEventClick which event was
     * tapped.
     */
    View.OnClickListener eventClickListener = (v) -> onEventClick(v);
    View.OnClickListener taskClickListener = (v) -> onTaskClick(v);

    /**
     * Rebinds one row of an already shown card after its data changed. The card is found by its
     * plain tag, which only the overdue-tasks and upcoming-events builders set, so other cards are
     * passed over. position must index a row actually shown: with at most three rows per card,
     * position 3 or more is ignored. Exceptions are not caught here and reach the caller.
     */
    void refreshWidgetRow(String type, int position, JSONObject json) {
        if (container != null && container.getChildCount() > 0) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) != null) {
                    if (container.getChildAt(i).getTag() != null) {
                        if (container.getChildAt(i).getTag().toString().equals(type)) {
                            if (type.equals("OVERDUE_TASKS")) {
                                // The casts match the inflation: cards are RelativeLayout, task
                                // rows are RelativeLayout and event rows are LinearLayout.
                                RelativeLayout taskRow = (RelativeLayout) container.getChildAt(i);
                                LinearLayout tasks_linearLayout = (LinearLayout) taskRow.findViewById(ViewIds.items_layout);
                                if (tasks_linearLayout.getChildCount() > 0) {
                                    if (position >= 0 && position < tasks_linearLayout.getChildCount()) {
                                        bindTaskRow((RelativeLayout) tasks_linearLayout.getChildAt(position), position, json);
                                    }
                                }
                            } else if (type.equals("UPCOMING_EVENTS")) {
                                RelativeLayout eventRow = (RelativeLayout) container.getChildAt(i);
                                LinearLayout events_linearLayout = (LinearLayout) eventRow.findViewById(ViewIds.items_layout);
                                if (events_linearLayout.getChildCount() > 0) {
                                    if (position >= 0 && position < events_linearLayout.getChildCount()) {
                                        bindEventRow((LinearLayout) events_linearLayout.getChildAt(position), position, json);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * wType 0 builds an HTML card, 1 a quick-links card and 2 a poll card; a missing wType reads
     * as -1 and, like any other value, adds nothing.
     */
    void renderCustomWidget(JSONObject dat) {
        try {
            switch (dat.optInt("wType", -1)) {
                case 0://html
                    addHtmlWidget(dat);
                    break;
                case 1://quick links
                    addQuickLinksWidget(dat);
                    break;
                case 2: //poll
                    addPollWidget(dat);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Left-pads a one-character day with "0": "5" shows "05", while "12" stays "12" and an empty
     * string stays empty.
     */
    void bindStartDate(CustomTextView tv_date, String date) {
        try {
            tv_date.setText(((date.length() == 1) ? "0" : "") + date);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindStartMonth(CustomTextView tv_monthName, int month) {
        try {
            monthNames = new DateNames();
            tv_monthName.setText(monthNames.monthShortLabel(month).toUpperCase());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Joins the padded day and the upper-case short month label with one space, so day "7" shows
     * as "07" followed by a space and the label.
     */
    void bindDueDate(CustomTextView tv_date, String date, int month) {
        try {
            tv_date.setText(((date.length() == 1) ? "0" : "") + date + " " + monthNames.monthShortLabel(month).toUpperCase());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Tints the priority icon with the colorMap entry for colorType. An absent priority or
     * colorType leaves the icon as it is, and a colorType with no map entry, or a color that
     * cannot be parsed, is logged and also leaves it unchanged.
     */
    void bindPriority(ImageView img, JSONObject taskPriority) {
        try {
            if (taskPriority != null && taskPriority.has("colorType")) {
                img.setColorFilter(Color.parseColor("#" + colorMap.getString(taskPriority.getString("colorType"))));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Chooses the schedule text by event kind. Showtime and meeting events show the start date and
     * formatted start time, and hide the view when startTime is missing or is the text "null".
     * All-day events show the localized all-day label for a single day, or a date range otherwise.
     * Other events that have all six date fields show a time range, plus the end date when it
     * differs; anything else gets a localized fallback.
     */
    private void bindEventTime(CustomTextView layout_eventTime, JSONObject dat) {
        try {
            String timeText = "";
            if (dat.has("type") && (dat.getString("type").equalsIgnoreCase("SHOWTIME_EVENT") || dat.getString("type").equalsIgnoreCase("MEETING_EVENT"))) {
                if (dat.has("startTime") && !dat.getString("startTime").equalsIgnoreCase("null")) {
                    // startTime is epoch milliseconds and is used only to compare its year with
                    // the current one; the day and month shown come from the startDate and
                    // startMonth fields, and startYear is added only for another year.
                    Calendar startTime = Calendar.getInstance();
                    startTime.setTimeInMillis(dat.getLong("startTime"));
                    if (startTime.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                        timeText = monthNames.monthShortLabel(dat.getInt("startMonth")).toUpperCase() + " " + dat.getInt("startDate") + ", " + dat.getString("formattedStartTime");
                    } else {
                        timeText = monthNames.monthShortLabel(dat.getInt("startMonth")).toUpperCase() + " " + dat.getInt("startDate") + ", " + dat.getInt("startYear") + ", " + dat.getString("formattedStartTime");
                    }
                    // Only this branch changes visibility; the other branches keep whatever
                    // visibility the view already had.
                    layout_eventTime.setVisibility(View.VISIBLE);
                    layout_eventTime.setText(timeText);
                } else {
                    layout_eventTime.setVisibility(View.GONE);
                }
            } else if (dat.has("isAllDay") && dat.getBoolean("isAllDay")) {
                // Equal day, month and year means a one-day event. Otherwise the range reads day,
                // label, dash, day, label: startDate 5 and endDate 7 give "5 <label> - 7 <label>",
                // and the labels are not upper-cased here.
                if ((dat.getInt("startDate") == dat.getInt("endDate")) && (dat.getInt("startMonth") == dat.getInt("endMonth")) && (dat.getInt("startYear") == dat.getInt("endYear"))) {
                    timeText = new AppUtils().localizeModuleNames(activity, ResIdsMainL.all_day);
                    layout_eventTime.setText(timeText);
                } else {
                    layout_eventTime.setText(dat.getString("startDate") + " " + monthNames.monthShortLabel(dat.getInt("startMonth")) + " - " + dat.getString("endDate") + " " + monthNames.monthShortLabel(dat.getInt("endMonth")));
                }
            } else if (dat.has("startDate") && dat.has("endDate") && dat.has("startMonth") && dat.has("endMonth") && dat.has("startYear") && dat.has("endYear")) {
                if ((dat.getInt("startDate") == dat.getInt("endDate")) && (dat.getInt("startMonth") == dat.getInt("endMonth")) && (dat.getInt("startYear") == dat.getInt("endYear"))) {
                    // Time range only, such as "<start> to <end>" when both formatted times exist;
                    // either part is dropped when its key is absent.
                    timeText = ((dat.has("formattedStartTime")) ? dat.getString("formattedStartTime") : "") + ((dat.has("formattedEndTime")) ? " to " + dat.getString("formattedEndTime") : "");
                } else {
                    timeText = ((dat.has("formattedStartTime")) ? dat.getString("formattedStartTime") : "") + ((dat.has("formattedEndTime")) ? " to " + dat.getString("formattedEndTime") : "");
                    // A multi-day event appends the end day and month label: endDate 7 gives
                    // "<start> to <end>, 7 <label>".
                    timeText = timeText + ", " + dat.getInt("endDate") + " " + monthNames.monthShortLabel(dat.getInt("endMonth"));
                }
                layout_eventTime.setText(timeText);
            } else {
                timeText = new AppUtils().localizeModuleNames(activity, ResIdsMainL.event_time_fallback);
                layout_eventTime.setText(timeText);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * location may be a JSONArray of text and link segments, a string holding such an array, or
     * plain text. The blank check runs on getString, which for an array returns its JSON text, so
     * an empty array reads as "[]": it is not blank, fails both array branches and the plain-text
     * branch, and the row is hidden. The string "[]" likewise ends up hidden, while "Room 4" is
     * shown as it is.
     */
    void bindLocation(LinearLayout layout_location, CustomTextView tv_location, JSONObject dat) {
        try {
            if (dat.has("location") && !StringUtils.isBlank(dat.getString("location"))) {
                layout_location.setVisibility(View.VISIBLE);
                if (dat.get("location") instanceof JSONArray && dat.getJSONArray("location").length() > 0) {
                    tv_location.setText(buildEventLocation(dat.getJSONArray("location")));
                } else if (dat.getString("location").startsWith("[") && dat.getString("location").endsWith("]") && dat.getString("location").length() > 2) {
                    tv_location.setText(buildEventLocation(new JSONArray(dat.getString("location"))));
                } else if (!dat.getString("location").startsWith("[")) {
                    tv_location.setText(dat.getString("location"));
                } else {
                    layout_location.setVisibility(View.GONE);
                }
            } else {
                layout_location.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Joins the segments in order. A text segment is appended plainly, and a linkUrl segment is
     * appended and covered by a clickable, non-underlined span in the location_link color;
     * segments with neither key are skipped, and text wins when a segment has both. For a
     * 5-character text followed by a 10-character link, the span covers offsets 5 to 15.
     */
    SpannableStringBuilder buildEventLocation(JSONArray locationArray) {
        SpannableStringBuilder placeString = new SpannableStringBuilder();
        try {
            for (int i = 0; i < locationArray.length(); i++) {
                JSONObject dat = locationArray.getJSONObject(i);
                if (dat.has("text")) {
                    placeString.append(dat.getString("text"));
                } else if (dat.has("linkUrl")) {
                    final int spanStart = placeString.length();
                    final int spanEnd = spanStart + dat.getString("linkUrl").length();
                    placeString.append(dat.getString("linkUrl"));
                    // The click reads the URL again from locationArray at this index instead of
                    // keeping the string.
                    final int index = i;
                    placeString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            try {
                                UiHelper uiHelper = new UiHelper(view.getContext());
                                uiHelper.openUrl(locationArray.getJSONObject(index).getString("linkUrl"), activity);
                            } catch (JSONException jsEx) {
                                ExceptionLogger.logThrowable(jsEx);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            try {
                                ds.setUnderlineText(false);
                                ds.setColor(ContextCompat.getColor(activity, ResIdsGroupD.location_link));
                            } catch (Exception e1) {
                                ExceptionLogger.logThrowable(e1);
                            }
                        }
                    }, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return placeString;
    }

    /**
     * Joins the title segments. In a text segment each literal backslash-n pair becomes a real
     * line break, so a backslash followed by n between two words splits them onto two lines. A
     * link or mailto segment is appended as its address and colored with task_link, without a
     * click span. linkUrl is used when a segment has both keys, and a null array gives an empty
     * title.
     */
    SpannableStringBuilder buildTaskTitle(JSONArray titleArray) {
        SpannableStringBuilder tTitle = new SpannableStringBuilder();
        try {
            if (titleArray != null) {
                for (int i = 0; i < titleArray.length(); i++) {
                    JSONObject dat = titleArray.getJSONObject(i);
                    if (dat.has("text")) {
                        tTitle.append(dat.getString("text").replace("\\n", "\n"));
                    } else if (dat.has("linkUrl") || dat.has("mailto")) {
                        final int spanStart = tTitle.length();
                        String url = dat.has("linkUrl") ? dat.getString("linkUrl") : dat.getString("mailto");
                        tTitle.append(url);
                        tTitle.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ResIdsGroupD.task_link)), spanStart, tTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return tTitle;
    }

    /**
     * Shows announcements as a horizontal list among the widget cards and hides the view-all and
     * create labels. Nested scrolling is turned off and touchListener keeps the parent from taking
     * the gesture, so horizontal drags scroll this list.
     */
    void fillAnnouncements(RelativeLayout view, JSONArray announcementArray) {
        try {
            CustomTextView tv_widgetName = (CustomTextView) view.findViewById(ViewIds.announcement_title);
            CustomTextView tv_viewAllAnnouncements = (CustomTextView) view.findViewById(ViewIds.view_all_announcements);
            CustomTextView tv_createNew = (CustomTextView) view.findViewById(ViewIds.create_announcement);
            tv_viewAllAnnouncements.setVisibility(View.GONE);
            tv_createNew.setVisibility(View.GONE);
            tv_widgetName.setText(new AppUtils().localizeModuleNames(activity, ResIdsMainL.announcements));
            tv_widgetName.setAllCaps(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            RecyclerView rv_announcements = (RecyclerView) view.findViewById(ViewIds.announcement_list);
            rv_announcements.setLayoutManager(layoutManager);
            rv_announcements.setNestedScrollingEnabled(false);
            rv_announcements.setOnTouchListener(touchListener);
            AnnouncementAdapter adapter = new AnnouncementAdapter(activity, true, announcementArray);
            rv_announcements.setAdapter(adapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Clears the rows and adds at most the first three events, so five events give rows 0 to 2.
     * createEventView returns null on failure and adding a null child throws, so the remaining
     * rows are skipped and the exception is logged.
     */
    void fillUpcomingEvents(RelativeLayout view, JSONArray eventsArray) {
        try {
            LinearLayout layout_events = (LinearLayout) view.findViewById(ViewIds.items_layout);
            layout_events.removeAllViews();
            CustomTextView tv_viewAllEvents = (CustomTextView) view.findViewById(ViewIds.view_all);
            tv_viewAllEvents.setOnClickListener(fragmentClickListener);

            for (int i = 0; i < Math.min(eventsArray.length(), 3); i++) {
                layout_events.addView(createEventView(eventsArray, i));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setContentShown(boolean contentShown) {
        this.contentShown = contentShown;
    }

    /**
     * Titles the card with the widget name, hides view-all, and adds one row per link with no
     * limit, unlike the three-row cap on events and tasks.
     */
    void fillQuickLinks(RelativeLayout view, String widgetName, JSONArray linksArray) {
        try {
            LinearLayout layout_quickLinks = (LinearLayout) view.findViewById(ViewIds.items_layout);
            layout_quickLinks.removeAllViews();
            CustomTextView tv_widgetName = (CustomTextView) view.findViewById(ViewIds.title_text);
            tv_widgetName.setText(widgetName);
            CustomTextView tv_viewAll = (CustomTextView) view.findViewById(ViewIds.view_all);
            tv_viewAll.setVisibility(View.GONE);
            for (int i = 0; i < linksArray.length(); i++) {
                layout_quickLinks.addView(createLinkView(linksArray, i));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same layout as the events card: a localized title, view-all opening the task list, and at
     * most three task rows in array order.
     */
    void fillOverdueTasks(RelativeLayout view, JSONArray tasks) {
        try {
            LinearLayout layout_tasks = (LinearLayout) view.findViewById(ViewIds.items_layout);
            layout_tasks.removeAllViews();
            CustomTextView tv_widgetName = (CustomTextView) view.findViewById(ViewIds.title_text);
            tv_widgetName.setText(new AppUtils().localizeModuleNames(activity, ResIdsMainL.overdue_tasks));
            CustomTextView tv_viewAllTasks = (CustomTextView) view.findViewById(ViewIds.view_all);
            tv_viewAllTasks.setOnClickListener(myTasksClickListener);
            for (int i = 0; i < Math.min(tasks.length(), 3); i++) {
                layout_tasks.addView(createTaskView(tasks, i));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds one poll result row: a check box for multiple-choice polls or a radio button
     * otherwise, checked from the option's selected flag and made non-clickable so it only shows
     * the vote. The percentage text is the double as Java prints it, so 40 shows "40.0%" and a
     * missing value "0.0%". Returns null on failure.
     */
    RelativeLayout createOptionView(JSONArray options, boolean isMulti, int position) {
        try {
            JSONObject dat = options.getJSONObject(position);
            boolean selected = dat.optBoolean("selected");
            RelativeLayout optionrowView = (RelativeLayout) inflater.inflate(ResIdsMain.poll_option_row, null);
            optionrowView.setBackgroundColor(activity.getResources().getColor(ResIdsGroupD.option_row_background));
            CustomRadioButton optionRadioButton = (CustomRadioButton) optionrowView.findViewById(ViewIds.option_radio);
            CustomCheckBox optionCheckBox = (CustomCheckBox) optionrowView.findViewById(ViewIds.option_check_box);
            if (isMulti) {
                optionCheckBox.setVisibility(View.VISIBLE);
                optionRadioButton.setVisibility(View.GONE);
                optionCheckBox.setChecked(selected);
                optionCheckBox.setClickable(false);
            } else {
                optionCheckBox.setVisibility(View.GONE);
                optionRadioButton.setVisibility(View.VISIBLE);
                optionRadioButton.setChecked(selected);
                optionRadioButton.setClickable(false);
            }
            ImageView tickMark = (ImageView) optionrowView.findViewById(ViewIds.option_tick);
            tickMark.setVisibility(View.GONE);
            final ProgressBar seekBar = (ProgressBar) optionrowView.findViewById(ViewIds.option_progress);
            // Posted rather than applied at once; the Handler uses the calling thread's looper,
            // and ProgressUpdateRunner then moves the work to the UI thread.
            new Handler().post(new ProgressUpdateRunner(this, seekBar, dat, selected));
            CustomTextView tv_optionName = (CustomTextView) optionrowView.findViewById(ViewIds.option_name);
            tv_optionName.setText(dat.optString("option", ""));
            CustomTextView tv_voteCount = (CustomTextView) optionrowView.findViewById(ViewIds.option_percentage);
            tv_voteCount.setText(dat.optDouble("percentage", 0) + "%");
            return optionrowView;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Inflates a quick-link row labelled with linkName whose tap opens linkUrl; the last row hides
     * its divider so the card ends without a trailing line. The layout's root must be a
     * LinearLayout for the return cast, and null is returned on failure.
     */
    LinearLayout createLinkView(JSONArray links, int position) {
        try {
            JSONObject json = links.getJSONObject(position);
            View nestedLayout = inflater.inflate(ResIdsMain.quick_link_row, null);
            nestedLayout.setOnClickListener(v -> onLinkClick(json, v));
            nestedLayout.setTag(ViewIds.item_position, position);
            nestedLayout.setTag(ViewIds.item_data, json);
            TextView tv_linkName = (CustomTextView) nestedLayout.findViewById(ViewIds.link_name);
            tv_linkName.setText(json.optString("linkName", ""));
            if (position == (links.length() - 1)) {
                View linkDivider = nestedLayout.findViewById(ViewIds.link_divider);
                linkDivider.setVisibility(View.GONE);
            }
            return (LinearLayout) nestedLayout;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Adds every option row with 16dp bottom padding except the last, so three options pad rows 0
     * and 1. A null row from createOptionView throws at the padding call, or at addView for the
     * last row, and the options after it are skipped.
     */
    void fillPollOptions(RelativeLayout view, String widgetName, boolean isMulti, JSONArray options) {
        try {
            LinearLayout layout_options = (LinearLayout) view.findViewById(ViewIds.items_layout);
            layout_options.removeAllViews();
            CustomTextView tv_widgetName = (CustomTextView) view.findViewById(ViewIds.title_text);
            tv_widgetName.setText(widgetName);
            CustomTextView tv_voteCount = (CustomTextView) view.findViewById(ViewIds.view_all);
            tv_voteCount.setVisibility(View.GONE);
            for (int i = 0; i < options.length(); i++) {
                View pollOption = createOptionView(options, isMulti, i);
                if (!(i == options.length() - 1)) {
                    pollOption.setPaddingRelative(0, 0, 0, DimenUtils.dpToPx(activity.getResources(), 16f));
                }
                layout_options.addView(pollOption);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Adds a settings row only when resolvePreference finds a known key in the option: the label
     * comes from msg and the switch starts at the boolean stored under that key. Options without a
     * known key, or lacking msg or that boolean, add no row.
     */
    void fillNotificationSetting(RelativeLayout settingsRowView, JSONObject dat) {
        try {
            NotificationPreference notificationPreference = resolvePreference(dat);
            if (notificationPreference != null && notificationPreference.isEnabled()) {
                CustomTextView tv_optionName = (CustomTextView) settingsRowView.findViewById(ViewIds.setting_name);
                tv_optionName.setText(dat.getString("msg"));
                Switch settingsSwitch = (Switch) settingsRowView.findViewById(ViewIds.setting_switch);
                settingsSwitch.setChecked(dat.getBoolean(notificationPreference.getPreferenceType()));
                // The listener is attached after setChecked, so setting the initial state sends no
                // request; each later toggle sends one.
                settingsSwitch.setOnCheckedChangeListener((view, isChecked) -> updateNotificationSetting(notificationPreference, view, isChecked));
                container.addView(settingsRowView);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Clears the container, appends each widget in array order, then decides on the empty footer.
     * A widget that fails loses only its own card, since addWidget logs its errors; an element
     * that is not an object stops the loop and skips updateEmptyState.
     */
    public void renderWidgets(JSONArray widgets) {
        try {
            container.removeAllViews();
            for (int i = 0; i < widgets.length(); i++) {
                addWidget(widgets.getJSONObject(i));
            }
            updateEmptyState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * When no builder has set contentShown, shows the host's footer and clears the container;
     * otherwise hides the footer. The host must be a WidgetsActivity, or the cast fails and is
     * logged.
     */
    void updateEmptyState() {
        try {
            if (!isContentShown()) {
                ((WidgetsActivity) activity).setFooterVisible(true);
                container.removeAllViews();


            } else {
                ((WidgetsActivity) activity).setFooterVisible(false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Picks the card builder from widgetType; BIRTHDAY_BUDDIES and unknown types add nothing, and
     * a missing widgetType is logged.
     */
    void addWidget(JSONObject dat) {
        try {
            String mType = dat.getString("widgetType");
            switch (mType) {
                case "OVERDUE_TASKS":
                    addOverdueTasksWidget(dat);
                    break;
                case "BIRTHDAY_BUDDIES":
                    break;
                case "ANNOUNCEMENTS":
                    addAnnouncementWidget(dat);
                    break;
                case "UPCOMING_EVENTS":
                    addUpcomingEventsWidget(dat);
                    break;
                case "CUSTOM_WIDGET":
                    renderCustomWidget(dat);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds the events card only when the events array is non-empty, tagging it "UPCOMING_EVENTS"
     * so refreshWidgetRow can find it again. A missing events key is logged and adds nothing.
     */
    void addUpcomingEventsWidget(JSONObject data) {
        try {
            JSONArray eventsArray = data.getJSONArray("events");
            if (eventsArray.length() > 0) {
                try {
                    // Set before the card is built, so contentShown stays true even if building
                    // then fails; the other builders follow the same order.
                    setContentShown(true);
                    RelativeLayout eventsView;
                    eventsView = (RelativeLayout) inflater.inflate(ResIdsMain.widget_card, null);
                    eventsView.setTag("UPCOMING_EVENTS");
                    fillUpcomingEvents(eventsView, eventsArray);
                    container.addView(eventsView);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same pattern under the announcement key; this card gets no plain tag, so refreshWidgetRow
     * never touches it.
     */
    void addAnnouncementWidget(JSONObject data) {
        try {
            JSONArray announcements = data.getJSONArray("announcement");
            if (announcements.length() > 0) {
                try {
                    setContentShown(true);
                    RelativeLayout announcementView;
                    announcementView = (RelativeLayout) inflater.inflate(ResIdsMain.announcement_widget, null);
                    fillAnnouncements(announcementView, announcements);
                    container.addView(announcementView);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Overdue-tasks counterpart, tagged "OVERDUE_TASKS" for refreshWidgetRow.
     */
    void addOverdueTasksWidget(JSONObject data) {
        try {
            JSONArray tasks = data.getJSONArray("tasks");
            if (tasks.length() > 0) {
                try {
                    setContentShown(true);
                    RelativeLayout tasksView;
                    tasksView = (RelativeLayout) inflater.inflate(ResIdsMain.widget_card, null);
                    tasksView.setTag("OVERDUE_TASKS");
                    fillOverdueTasks(tasksView, tasks);
                    container.addView(tasksView);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the widget's HTML content in a WebView under its name. Unlike the other builders it
     * sets contentShown without checking for content, so an empty content string still counts as
     * shown. The page is a fixed head holding a stylesheet link and script functions, followed by
     * the content and the closing tags.
     */
    void addHtmlWidget(JSONObject data) {
        try {
            setContentShown(true);
            LinearLayout html_view;
            html_view = (LinearLayout) inflater.inflate(ResIdsMain.html_widget, null);
            ((CustomTextView) html_view.findViewById(ViewIds.html_widget_name)).setText(data.optString("widgetName", ""));
            WebView htmlWebView = (WebView) html_view.findViewById(ViewIds.html_web_view);
            UiHelper.configureWebView(activity, htmlWebView);
            String htmlData = "<html><head><link type='text/css'  rel='stylesheet' href='file:///android_asset/style.css' /><script type='text/javascript'>                       function sendImgs(img)             {                 var imgs = document.getElementsByTagName(\"img\");                 var obj = {}; \n                 obj.currentImgUrl = img.getAttribute('src'); \n                 var imgArray = []; \n                 for(var i=0;i<imgs.length;i++){ \n                     var newImg = imgs[i];var imgObj = {}; \n                     imgObj.src = newImg.getAttribute('src'); \n                     if(newImg.getAttribute('alt')!=null&&newImg.getAttribute('alt').endsWith(\".gif\")){                     imgObj.contentType=\"gif\";}\n                     imgObj.name = newImg.getAttribute('alt'); \n                     imgObj.frame = \"{{\"+newImg.offsetLeft+\",\"+newImg.offsetTop+\"},{\"+newImg.width+\",\"+newImg.height+\"}}\";                     imgObj.top = newImg.offsetTop; \n                     imgObj.height = newImg.height; \n                     imgObj.width = newImg.width; \n                     imgArray.push(imgObj) \n                 }                 obj.imgArray = imgArray; JSIf.loadImg(JSON.stringify(obj));             }                      function imgHeight()                      {                 var imgs = document.getElementsByTagName(\"img\");                 for(var i=0;i<imgs.length;i++){ \n                 var newImg = imgs[i];                 if(newImg.getAttribute('height')!=null&&newImg.getAttribute('height')<24){                     newImg.style.height=newImg.getAttribute('height')+'px';                    }                 }}                      function sendVideo(video)             {                 var videoMainObj = {}; \n                 videoMainObj.currentVideoUrl = video.getAttribute('src'); \n                 videoMainObj.contentType = video.getAttribute('contentType'); \n                 var videoArray = []; \n                 var videoObj = {}; \n                 videoObj.src = video.getAttribute('src'); \n                 videoObj.contentType = video.getAttribute('contentType'); \n                 videoArray.push(videoObj) \n                 videoMainObj.videoArray = videoArray; JSIf.loadVideo(JSON.stringify(videoMainObj));             }function copyCodeText(copyEle){var codeCont=copyEle.nextSibling;var textToCopy=codeCont.textContent;console.log(textToCopy);JSIf.copyCodeText(textToCopy);}   </script></head><body>";
            if (data.has("cssUrl")) {
                // Swaps the default asset stylesheet path for the widget's cssUrl, so the page
                // loads that stylesheet instead.
                htmlData = htmlData.replaceFirst("file:///android_asset/style.css", data.getString("cssUrl"));
            }
            htmlData = htmlData + data.optString("content", "") + "</body></html>";
            htmlWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
            htmlWebView.reload();
            htmlWebView.invalidate();
            container.addView(html_view);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Needs stream.polls.options. With at least one option it builds a card tagged under item_data
     * with the whole stream object, so a tap opens that poll's conversation through onPollClick.
     * allowmultiple chooses check boxes over radio buttons and defaults to single choice.
     */
    void addPollWidget(JSONObject data) {
        try {
            JSONObject pollStream = data.getJSONObject("stream");
            JSONObject polls = pollStream.getJSONObject("polls");
            JSONArray options = polls.getJSONArray("options");
            if (options.length() > 0) {
                try {
                    setContentShown(true);
                    RelativeLayout pollView;
                    pollView = (RelativeLayout) inflater.inflate(ResIdsMain.widget_card, null);
                    pollView.setTag(ViewIds.item_data, pollStream);
                    pollView.setOnClickListener(pollClickListener);
                    fillPollOptions(pollView, data.optString("widgetName", ""), polls.optBoolean("allowmultiple"), options);
                    container.addView(pollView);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Quick-links card, built only for a non-empty quickLinks array and titled with widgetName.
     */
    void addQuickLinksWidget(JSONObject data) {
        try {
            JSONArray quickLinks = data.getJSONArray("quickLinks");
            if (quickLinks.length() > 0) {
                try {
                    setContentShown(true);
                    RelativeLayout quickLinksView;
                    quickLinksView = (RelativeLayout) inflater.inflate(ResIdsMain.widget_card, null);
                    fillQuickLinks(quickLinksView, data.optString("widgetName", ""), quickLinks);
                    container.addView(quickLinksView);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Stores the full response for later write-back, then walks
     * mobileNotificationSettings.notifications.notification to notifOptions and, when that array
     * is non-empty, replaces the container's content with one row per option. If notifications is
     * absent the chained call throws and is logged, while a missing notification object just
     * returns. Options without a known key add no row, and one failing row does not stop the
     * others.
     */
    void addNotificationSettings(JSONObject data) {
        try {
            // Assigned before any check, so a response lacking the settings still replaces the
            // stored one.
            notificationSettings = data;
            if (data.has("mobileNotificationSettings")) {
                data = data.getJSONObject("mobileNotificationSettings").optJSONObject("notifications").optJSONObject("notification");
                if (data != null) {
                    notificationOptions = data.getJSONArray("notifOptions");
                    if (notificationOptions.length() > 0) {
                        container.removeAllViews();
                        for (int i = 0; i < notificationOptions.length(); i++) {
                            try {
                                RelativeLayout pollView;
                                pollView = (RelativeLayout) inflater.inflate(ResIdsMain.notification_setting_row, null);
                                fillNotificationSetting(pollView, notificationOptions.getJSONObject(i));
                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    View.OnClickListener pollClickListener = (view) -> onPollClick(view);

    /**
     * Opens the poll's conversation screen with request code 6 and the shared transition. It also
     * writes viewType 1 into the given object, since put returns that same object. If the stream
     * has no id, the extras after singleStreamType are skipped but the screen still opens.
     */
    public void openPollConversation(JSONObject dat) {
        try {
            dat = dat.put("viewType", 1);
            Intent intent = new Intent(this.activity, ConversationActivity.class);
            intent.putExtra("viewType", "1");
            try {
                intent.putExtra("singleStreamType", "POLL");
                intent.putExtra("streamId", dat.getString("id"));
                intent.putExtra("activity_type", "Comment");
                intent.putExtra("hintMessage", new AppUtils().localizeModuleNames(activity, ResIdsMainL.comment_hint));
                intent.putExtra("from", "widgets");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            activity.startActivityForResult(intent, 6);
            activity.overridePendingTransition(DimenIds.screen_transition, DimenIds.screen_transition);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the single-event screen with request code 6, passing the event JSON as text, its index
     * and its streamId; partition id and name are added only when a partition exists. A missing
     * streamId skips the extras after it, createMode included, but the screen still opens.
     */
    public void useropenEventView(JSONObject dat, int pos) {
        try {
            Intent intent = new Intent(activity, ConnectEventSingleViewActivity.class);
            intent.putExtra("viewType", 1);
            intent.putExtra("position", pos);
            intent.putExtra("from", "widgets");
            try {
                intent.putExtra("eventObject", dat.toString());
                intent.putExtra("singleStreamType", "EVENT");
                intent.putExtra("streamId", dat.getString("streamId"));
                if (dat.has("partition")) {
                    intent.putExtra("partitionstreamId", dat.getJSONObject("partition").getString("id"));
                    intent.putExtra("partitionstream", dat.getJSONObject("partition").getString("name"));
                }
                intent.putExtra("createMode", false);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            activity.startActivityForResult(intent, 6);
            activity.overridePendingTransition(DimenIds.screen_transition, DimenIds.screen_transition);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Finds which known notification key the option holds, testing LIKE_STREAM, MENTION_STREAM,
     * NEW_COMMENT, COMMENT_AFTER_YOURS and NEW_VOTE in that order. The first match wins, so an
     * option holding both NEW_COMMENT and NEW_VOTE maps to NEW_COMMENT. No match returns a
     * disabled preference with an empty key.
     */
    NotificationPreference resolvePreference(JSONObject dat) {
        try {
            if (dat.has("LIKE_STREAM")) {
                return createPreference("LIKE_STREAM", true);
            } else if (dat.has("MENTION_STREAM")) {
                return createPreference("MENTION_STREAM", true);
            } else if (dat.has("NEW_COMMENT")) {
                return createPreference("NEW_COMMENT", true);
            } else if (dat.has("COMMENT_AFTER_YOURS")) {
                return createPreference("COMMENT_AFTER_YOURS", true);
            } else if (dat.has("NEW_VOTE")) {
                return createPreference("NEW_VOTE", true);
            } else {
                return createPreference("", false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    private NotificationPreference createPreference(String preferenceType, boolean enabled) {
        NotificationPreference notificationPrefs = new NotificationPreference();
        notificationPrefs.setEnabled(enabled);
        notificationPrefs.setPreferenceType(preferenceType);
        return notificationPrefs;
    }

    /**
     * Opens the single-task screen in edit mode with request code 108. Private tasks are flagged
     * isPrivateTask; other tasks are board tasks and need partition and section objects, whose ids
     * become boardId and sectionId. A missing streamId or board field skips the extras after it,
     * but the screen still opens.
     */
    public void useropenTaskView(JSONObject dat, int pos) {
        try {
            Intent intent = new Intent(this.activity, ConnectSingleTaskActivity.class);
            intent.putExtra("widget_title", "OVERDUE_TASKS");
            intent.putExtra("createMode", false);
            intent.putExtra("viewType", 1);
            intent.putExtra("position", pos);
            intent.putExtra("from", "widgets");
            String boardId = "";
            String supportId = "";
            try {
                intent.putExtra("isEditMode", true);
                if (dat.optBoolean("isPrivate")) {
                    intent.putExtra("isBoardTask", false);
                    intent.putExtra("isPrivateTask", true);
                } else {
                    intent.putExtra("isBoardTask", true);
                }
                intent.putExtra("taskId", dat.optString("id", ""));
                intent.putExtra("tasksObj", dat.toString());
                intent.putExtra("streamId", dat.getString("streamId"));
                if (dat.optBoolean("isPrivate")) {
                    intent.putExtra("isBoardTask", false);
                    intent.putExtra("isPrivateTask", true);
                } else {
                    intent.putExtra("isBoardTask", true);
                    boardId = dat.getJSONObject("partition").getString("id");
                    supportId = dat.getJSONObject("section").getString("id");
                    intent.putExtra("boardId", boardId);
                    intent.putExtra("sectionId", supportId);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            this.activity.startActivityForResult(intent, 108);
            this.activity.overridePendingTransition(DimenIds.screen_transition, DimenIds.screen_transition);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
