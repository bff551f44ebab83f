/*
 * Fetches the signed-in user's upcoming events from the server, groups them for display, and
 * applies local add or delete changes to that grouping. fetchUpcomingEvents sends a request whose
 * reply arrives in onResponse, which hands the JSON to one background worker. There, parseResponse
 * splits it into plain events, repeating events and townhalls, and updateFetchState decides
 * whether to request again. Otherwise processEvents builds an ItemListModel and a keyed map, then
 * notifies the listener. In upcoming mode the map holds "today", "tomorrow" and month-index
 * buckets filled by indexEvent; in month mode filterEvents keys it by "day-month-year" with a
 * 0-based month. updateEvent queues changes on the same worker, so they run after anything already
 * queued.
 */
package app.tasks2;

import app.listeners.EventsListener;
import app.callbacks.ResponseListener;

import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.DownloadCallback;
import app.network3.PulseApi;
import app.dashboard2.AnalyticsTracker;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.StringUtils;
import app.util.UiHelper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import com.zoho.zohopulse.main.model.ItemListModel;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the network reply through the ResponseListener callback and keeps all parsed state in
 * fields, so one instance serves one listener. Most buckets are kept in ascending startTime order
 * by an insertion step. Townhalls filed under day keys in month mode are appended without
 * ordering.
 */
public class UpcomingEvents implements ResponseListener {
    /**
     * month is 1-based, since filterEvents subtracts 1 to build its key. A dayOfMonth of 0 or
     * below means unset and is replaced by today's date. pageIndex echoes the server's paging
     * value; 0 and -1 are never sent back.
     */
    private int month, dayOfMonth, year, pageIndex;
    /**
     * status starts as "failure" and becomes "success" in onResponse only when the payload has an
     * events array. modifiedTime, once received, is sent on every later fetch in place of
     * pageIndex. errorReason fills the result notes on failure.
     */
    String status = "failure", eventType, modifiedTime, errorReason, partitionId;
    /**
     * shouldFetch starts true, so the first fetchUpcomingEvents call sends a request; onResponse
     * clears it and updateFetchState may set it again. sharedWithMe adds a request flag only when
     * true.
     */
    boolean shouldFetch = true, monthMode,sharedWithMe;
    /**
     * Raw lists from the last parsed reply, replaced with new arrays at the start of each
     * parseResponse. Each repetitionEvents entry is a master item whose "repetitions" array lists
     * each occurrence's stime and etime.
     */
    JSONArray events = new JSONArray(), repetitionEvents = new JSONArray(), townhalls = new JSONArray();
    // Keys are "day-month-year" strings, "today", "tomorrow" or a month index
    private ArrayMap<Object, JSONArray> eventsByDate = new ArrayMap<>();
    /**
     * Built fresh by each processEvents run and read through getEventsResult; it is null until the
     * first run finishes.
     */
    ItemListModel eventsResult;
    /**
     * Told through onEventsChanged after each processing run and each applied change; that call is
     * made on the background worker thread.
     */
    EventsListener listener;
    /**
     * Used as the request context and for auth error handling; handleError skips the auth handler
     * when this is null.
     */
    Activity activity;
    /**
     * Midnight of the construction day with only hour and minute zeroed. It is sent as the
     * request's startTime and clamps multi-day walks, so past days get no key.
     */
    private Calendar todayStart;
    /**
     * Last day of December of the current year at 23:59. It is sent as the request's endTime and
     * caps every day-by-day walk.
     */
    private Calendar rangeEnd;
    // One shared worker runs parsing, changes and processing in order.
    private static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * Kind of local edit passed to updateEvent. indexChange handles ADD and DELETE; UPDATE matches
     * neither branch, so it leaves the map unchanged while the listener is still notified.
     */
    public enum ChangeType {
        ADD, UPDATE, DELETE
    }

    /**
     * Stores the settings and computes the fetch window. An exception is only logged, leaving any
     * fields not yet assigned at their defaults.
     */
    public UpcomingEvents(String type, String partitionId,int month,int year, Activity activity, EventsListener listener, boolean monthMode,boolean sharedWithMe) {
        try {
            this.eventType = type;
            this.partitionId = partitionId;
            this.month = month;
            this.year = year;
            this.listener = listener;
            this.activity = activity;
            this.monthMode = monthMode;
            this.sharedWithMe = sharedWithMe;
            // Only hour and minute are cleared below, so todayStart keeps the seconds and
            // milliseconds of the moment of construction.
            this.todayStart = Calendar.getInstance();
            todayStart.set(Calendar.HOUR_OF_DAY,0);
            todayStart.set(Calendar.MINUTE,0);
            this.rangeEnd = Calendar.getInstance();
            // The calendar moves to December, then to day 1, so the getActualMaximum call that
            // follows is answered for December and yields 31.
            rangeEnd.set(Calendar.MONTH,11);
            rangeEnd.set(Calendar.DAY_OF_MONTH,1);
            rangeEnd.set(Calendar.DAY_OF_MONTH,rangeEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            rangeEnd.set(Calendar.HOUR_OF_DAY,23);
            rangeEnd.set(Calendar.MINUTE,59);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Runs on the background worker. parseResponse calls onSuccess synchronously, also after a
     * caught parse exception, so the fetch decision always follows. A true result from
     * updateFetchState sends another request, whose reply re-enters through onResponse; otherwise
     * processing is queued behind this task.
     */
    private void loadResponse(JSONObject response) {
        parseResponse(response, new DownloadCallback() {
            @Override
            public void onSuccess() {
                if (updateFetchState(response)) {
                    fetchUpcomingEvents();
                } else {
                    processEventsAsync();
                }
            }

            // parseResponse calls only onSuccess, so this stays empty.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Looks up the localized no-response message and shows it briefly; onResponse posts this
     * through a main-looper Handler.
     */
    private static void showToast() {
        String info = new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.no_response_message);
        UiHelper.showShortToast(info);
    }

    /**
     * Runs on the worker via updateEvent. The listener is notified after the map change for every
     * ChangeType, including UPDATE, which alters nothing.
     */
    private void applyChange(JSONObject eventJson, ChangeType type, String eventId) {
        indexChange(eventJson, type, eventId);
        // Notify UI
        listener.onEventsChanged();
    }


    /**
     * Builds eventsResult from the last parse. The caption carries status; on success ids and
     * records come from events and repetitionEvents, and on failure only the notes get
     * errorReason. It then notifies the listener on this worker thread.
     */
    private void processEvents() {
        eventsResult = new ItemListModel();
        try {
            eventsResult.setCaption(status);
            // A null status skips both branches, but the listener below is still called with a
            // result holding only the caption.
            if (status != null) {
                if (status.equalsIgnoreCase("success")) {
                    // With eventType "monthEvents" and a chosen day, ids hold only that day's
                    // items from filterEvents, which also rebuilds eventsByDate keyed by day.
                    // Otherwise ids are all plain events, and addEvents rebuilds the map into
                    // today, tomorrow and month buckets.
                    if(eventType.equalsIgnoreCase("monthEvents") && dayOfMonth > 0){
                        eventsResult.setRecords(repetitionEvents);
                        eventsResult.setIds(filterEvents(events));
                    }else {
                        eventsResult.setIds(events);
                        eventsResult.setRecords(repetitionEvents);
                        addEvents(events);
                    }
                } else {
                    // Set for any status other than "success", including the default "failure"
                    // left by a reply without events.
                    eventsResult.setNotes(errorReason);
                }
            }
            // Reached on both success and failure, unless an exception is thrown earlier in the
            // block.
            listener.onEventsChanged();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Applies one local change to eventsByDate without refetching. For "upcomingEvents" the
     * today/tomorrow/month layout of indexEvent is kept; for any other type, the day-keyed layout
     * of filterEvents. Items are matched by "id", falling back to "streamId", then to an empty
     * string.
     */
    private void indexChange(JSONObject eventJson, ChangeType type, String eventId) {
        if (eventType.equals("upcomingEvents")) {
            // Guards against a null map before the ADD path inserts into it.
            if (eventsByDate == null) {
                eventsByDate = new ArrayMap<>();
            }
            if (type.equals(ChangeType.ADD)) {
                Calendar startTime = Calendar.getInstance(), endTime = Calendar.getInstance();
                // Missing times default to 0, the epoch, which indexEvent files under that
                // instant's local month index.
                startTime.setTimeInMillis(eventJson.optLong("startTime", 0));
                endTime.setTimeInMillis(eventJson.optLong("endTime", 0));
                indexEvent(eventJson, startTime, endTime);
            } else if (type.equals(ChangeType.DELETE)) {
                JSONArray eventsForCurrentDate = null;
                if (eventsByDate != null) {
                    // Every key is scanned, because an event may appear under "today", "tomorrow"
                    // and a month at once.
                    for (Object keyDate : eventsByDate.keySet()) {
                        if (eventsByDate.get(keyDate) != null && eventsByDate.get(keyDate) instanceof JSONArray) {
                            eventsForCurrentDate = eventsByDate.get(keyDate);
                            for (int i = 0; i < eventsForCurrentDate.length(); i++) {
                                try {
                                    JSONObject eventObject = eventsForCurrentDate.getJSONObject(i);
                                    String id = eventObject.optString("id", eventObject.optString("streamId", ""));
                                    if (id.equals(eventId)) {
                                        // Stepping the index back after a removal makes the item
                                        // that slid into the freed slot get checked too. Emptied
                                        // buckets stay in the map with an empty array.
                                        eventsForCurrentDate.remove(i--);
                                    }
                                } catch (JSONException e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                            eventsByDate.put(keyDate, eventsForCurrentDate);
                        }
                    }
                }
            }
        } else {
            // Same id match as above, but a day whose array becomes empty is dropped from the map.
            if (type.equals(ChangeType.DELETE)) {
                JSONArray eventsForCurrentDate = null;
                if (eventsByDate != null) {
                    // Iterate over a copy, since empty dates are removed from the map
                    for (Object keyDate : new ArrayList<>(eventsByDate.keySet())) {
                        if (eventsByDate.get(keyDate) != null && eventsByDate.get(keyDate) instanceof JSONArray) {
                            eventsForCurrentDate = eventsByDate.get(keyDate);
                            for (int i = 0; i < eventsForCurrentDate.length(); i++) {
                                try {
                                    JSONObject eventObject = eventsForCurrentDate.getJSONObject(i);
                                    String id = eventObject.optString("id", eventObject.optString("streamId", ""));
                                    if (id.equals(eventId)) {
                                        eventsForCurrentDate.remove(i);
                                    }
                                } catch (JSONException e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                            // Removing an emptied day keeps the map free of keys with nothing to
                            // show.
                            if (eventsForCurrentDate.length() == 0) {
                                eventsByDate.remove(keyDate);
                            } else {
                                eventsByDate.put(keyDate, eventsForCurrentDate);
                            }
                        }
                    }
                }
            } else if (type.equals(ChangeType.ADD)) {
                // An unset day falls back to today's date, the same default filterEvents uses.
                if(this.dayOfMonth <= 0){
                    this.dayOfMonth = Calendar.getInstance().get(Calendar.DATE);
                }
                JSONArray eventsForCurrentDate = new JSONArray();
                // Missing fields default to 0, so an event lacking all six counts as single-day
                // and lands under key "0--1-0".
                int startDate = eventJson.optInt("startDate", 0);
                int endDate = eventJson.optInt("endDate", 0);
                int startMonth = eventJson.optInt("startMonth", 0);
                int endMonth = eventJson.optInt("endMonth", 0);
                int startYear = eventJson.optInt("startYear", 0);
                int endYear = eventJson.optInt("endYear", 0);
                // A single-day event is keyed from its own fields. startMonth is 1-based in the
                // JSON while Calendar months are 0-based, so 1 is subtracted: startDate 5 with
                // startMonth 3 gives "5-2-" followed by the year.
                if (startDate == endDate && startMonth == endMonth
                        && startYear == endYear) {
                    int key = eventJson.optInt("startDate", 0);
                    int monthKey = eventJson.optInt("startMonth", 0) - 1;
                    int yearKey = eventJson.optInt("startYear", 0);
                    if (eventsByDate.containsKey(key + "-" + monthKey + "-" + yearKey) && eventsByDate.get(key + "-" + monthKey + "-" + yearKey) != null) {
                        eventsForCurrentDate = eventsByDate.get(key + "-" + monthKey + "-" + yearKey);
                    }
                    // Sorted insertion by startTime. With stored times [100, 300] and a new 200:
                    // at i=1, 300 > 200, so k=2 copies index 1 to the end, giving [100, 300, 300].
                    // Index 1 then takes the new item, giving [100, 200, 300]. The strict
                    // comparison places an equal time after the existing ones.
                    if (eventsForCurrentDate.length() > 0) {
                        int j = 0;
                        for (int i = 0; i < eventsForCurrentDate.length(); i++, j++) {
                            try {
                                JSONObject current = eventsForCurrentDate.getJSONObject(i);
                                if (current.optLong("startTime", 0) > eventJson.optLong("startTime", 0)) {
                                    for (int k = eventsForCurrentDate.length(); k > i; k--) {
                                        eventsForCurrentDate.put(k, eventsForCurrentDate.getJSONObject(k - 1));
                                    }
                                    eventsForCurrentDate.put(i, eventJson);
                                    break;
                                }
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                        // j advances with i, so after a break it is below the grown length. It
                        // equals the length only when no later item was found, and then the event
                        // is appended.
                        if (j == eventsForCurrentDate.length()) {
                            eventsForCurrentDate.put(eventJson);
                        }
                    } else {
                        eventsForCurrentDate.put(eventJson);
                    }
                    eventsByDate.put(key + "-" + monthKey + "-" + yearKey, eventsForCurrentDate);
                } else {
                    // A multi-day event is placed on every day it covers, from its start day (or
                    // todayStart, if that is later) through its end day (or rangeEnd, if that is
                    // earlier). Start and end move to 00:00 of their day, so the walk steps
                    // through whole days.
                    Calendar startTime = Calendar.getInstance(), endTime = Calendar.getInstance(), tempTip = Calendar.getInstance();
                    startTime.setTimeInMillis(eventJson.optLong("startTime", 0));
                    startTime.set(Calendar.HOUR_OF_DAY,0);
                    startTime.set(Calendar.MINUTE,0);
                    endTime.setTimeInMillis(eventJson.optLong("endTime", 0));
                    endTime.set(Calendar.HOUR_OF_DAY,0);
                    endTime.set(Calendar.MINUTE,0);
                    // Starting at todayStart means days before today never get a key, even for an
                    // event that began earlier.
                    if(startTime.getTimeInMillis() < todayStart.getTimeInMillis()){
                        tempTip.setTimeInMillis(todayStart.getTimeInMillis());
                    }else{
                        tempTip.setTimeInMillis(startTime.getTimeInMillis());
                    }
                    while (tempTip.getTimeInMillis() <= endTime.getTimeInMillis() && tempTip.getTimeInMillis() <= rangeEnd.getTimeInMillis()) {
                        // Day keys use Calendar's 0-based month, matching the single-day keys
                        // built from startMonth minus 1.
                        if (eventsByDate.containsKey(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR)) && eventsByDate.get(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR)) != null) {
                            eventsForCurrentDate = eventsByDate.get(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR));
                        } else {
                            eventsForCurrentDate = new JSONArray();
                        }
                        // Same sorted insertion as the single-day case; here i itself shows
                        // whether the loop ran to the end.
                        if (eventsForCurrentDate.length() > 0) {
                            int i;
                            for (i = 0; i < eventsForCurrentDate.length(); i++) {
                                try {
                                    JSONObject current = eventsForCurrentDate.getJSONObject(i);
                                    if (current.optLong("startTime", 0) > eventJson.optLong("startTime", 0)) {
                                        for (int k = eventsForCurrentDate.length(); k > i; k--) {
                                            eventsForCurrentDate.put(k, eventsForCurrentDate.getJSONObject(k - 1));
                                        }
                                        eventsForCurrentDate.put(i, eventJson);
                                        break;
                                    }
                                } catch (JSONException e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                            if (i == eventsForCurrentDate.length()) {
                                eventsForCurrentDate.put(eventJson);
                            }
                        } else {
                            eventsForCurrentDate.put(eventJson);
                        }
                        eventsByDate.put(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR), eventsForCurrentDate);
                        // Advancing by one DATE rolls month and year over, so a walk crossing a
                        // month end keeps producing valid keys.
                        tempTip.add(Calendar.DATE, 1);
                    }

                }
            }
        }
    }

    /**
     * Rebuilds eventsByDate from scratch for upcoming mode, filing plain events, then each
     * repetition occurrence as its own copy, then townhalls, all through indexEvent. A plain event
     * without startTime throws and is skipped alone, since its try sits inside the loop. For
     * repetitions and townhalls one try wraps the whole loop, so a failure stops the remaining
     * items of that kind.
     */
    private void addEvents(JSONArray events) {
        eventsByDate = new ArrayMap<>();
        if (events != null) {
            for (int i = 0; i < events.length(); i++) {
                try {
                    Calendar startTime = Calendar.getInstance(), endTime = Calendar.getInstance();
                    startTime.setTimeInMillis(events.getJSONObject(i).getLong("startTime"));
                    // Without endTime an event is treated as a point in time at its start.
                    if (events.getJSONObject(i).has("endTime")) {
                        endTime.setTimeInMillis(events.getJSONObject(i).getLong("endTime"));
                    } else {
                        endTime.setTimeInMillis(events.getJSONObject(i).getLong("startTime"));
                    }
                    indexEvent(events.getJSONObject(i), startTime, endTime);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
        // Repetition occurrences are indexed after plain events, so with equal startTimes a plain
        // event sorts first.
        if (repetitionEvents != null && repetitionEvents.length() > 0) {
            try {
                for (int j = 0; j < repetitionEvents.length(); j++) {
                    if (repetitionEvents.getJSONObject(j).has("repetitions") && repetitionEvents.getJSONObject(j).getJSONArray("repetitions").length() > 0) {
                        for (int i = 0; i < repetitionEvents.getJSONObject(j).getJSONArray("repetitions").length(); i++) {
                            // Only occurrences that have both stime and etime are expanded; the
                            // rest are skipped.
                            if (repetitionEvents.getJSONObject(j).getJSONArray("repetitions").getJSONObject(i).has("stime") && repetitionEvents.getJSONObject(j).getJSONArray("repetitions").getJSONObject(i).has("etime")) {
                                Calendar startTime = Calendar.getInstance(), endTime = Calendar.getInstance();
                                startTime.setTimeInMillis(repetitionEvents.getJSONObject(j).getJSONArray("repetitions").getJSONObject(i).getLong("stime"));
                                endTime.setTimeInMillis(repetitionEvents.getJSONObject(j).getJSONArray("repetitions").getJSONObject(i).getLong("etime"));
                                // A fresh copy made through toString, so each occurrence carries
                                // its own times without touching the master entry or the other
                                // occurrences.
                                JSONObject repeatedEvent = new JSONObject(repetitionEvents.getJSONObject(j).toString());
                                repeatedEvent.put("isRepeatEvent", true);
                                // exactTime keeps the master's startTime, read before the next
                                // lines overwrite it with the occurrence's time.
                                repeatedEvent.put("exactTime", repeatedEvent.optLong("startTime", 0));
                                repeatedEvent.put("startDate", startTime.get(Calendar.DATE));
                                // Months are stored 1-based, matching how filterEvents and
                                // indexChange read startMonth by subtracting 1.
                                repeatedEvent.put("startMonth", startTime.get(Calendar.MONTH) + 1);
                                repeatedEvent.put("startYear", startTime.get(Calendar.YEAR));
                                repeatedEvent.put("startTime", startTime.getTimeInMillis());
                                repeatedEvent.put("endDate", endTime.get(Calendar.DATE));
                                repeatedEvent.put("endMonth", endTime.get(Calendar.MONTH) + 1);
                                repeatedEvent.put("endYear", endTime.get(Calendar.YEAR));
                                repeatedEvent.put("endTime", endTime.getTimeInMillis());
                                // Each occurrence is marked neither expired nor started, whatever
                                // the master said.
                                repeatedEvent.put("isExpired", false);
                                repeatedEvent.put("isStarted", false);
                                indexEvent(repeatedEvent, startTime, endTime);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        if (townhalls != null && townhalls.length() > 0) {
            try {
                for (int i = 0; i < townhalls.length(); i++) {
                    // Townhalls without startTime are skipped; those without endTime end when they
                    // start.
                    if (townhalls.getJSONObject(i).has("startTime")) {
                        Calendar startTime = Calendar.getInstance(), endTime = Calendar.getInstance();
                        startTime.setTimeInMillis(townhalls.getJSONObject(i).getLong("startTime"));
                        if (townhalls.getJSONObject(i).has("endTime")) {
                            endTime.setTimeInMillis(townhalls.getJSONObject(i).getLong("endTime"));
                        } else {
                            endTime.setTimeInMillis(townhalls.getJSONObject(i).getLong("startTime"));
                        }
                        indexEvent(townhalls.getJSONObject(i), startTime, endTime);
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

    }

    /**
     * Files one item into the upcoming-mode buckets: "today", "tomorrow", and an Integer key
     * holding Calendar's 0-based month for each month the item touches. Each bucket uses the same
     * startTime insertion as indexChange. An item may land in several buckets; one running through
     * today and past tomorrow appears under "today", "tomorrow" and its month.
     */
    private void indexEvent(JSONObject event, Calendar startTime, Calendar endTime) {
        int isTodayAdded = 0, isTomorrowAdded = 0;
        Calendar todayInstance = Calendar.getInstance(), tomorrowInstance = Calendar.getInstance();
        // todayInstance is today at 00:00 with the current seconds kept. tomorrowInstance is that
        // instant one day later, so at a month end it rolls into the next month.
        todayInstance.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
        todayInstance.set(Calendar.HOUR_OF_DAY, 0);
        todayInstance.set(Calendar.MINUTE, 0);
        tomorrowInstance.setTimeInMillis(todayInstance.getTimeInMillis());
        tomorrowInstance.set(Calendar.HOUR_OF_DAY, 0);
        tomorrowInstance.set(Calendar.MINUTE, 0);
        tomorrowInstance.add(Calendar.DATE, 1);
        Calendar tempInstance = Calendar.getInstance();
        // tempInstance starts at the item's start and, in the multi-month branch, is moved to the
        // first of each later month.
        tempInstance.setTimeInMillis(startTime.getTimeInMillis());
        // Start and end fall in the same month and year, so only day numbers need comparing.
        if (startTime.get(Calendar.MONTH) == endTime.get(Calendar.MONTH) && startTime.get(Calendar.YEAR) == endTime.get(Calendar.YEAR)) {
            // Today's bucket takes the item when it starts on or before today's day in this month
            // and ends on or after it. With today as day 10, an item from day 9 to 12 qualifies;
            // one from day 11 to 12 does not.
            if (tempInstance.get(Calendar.MONTH) == todayInstance.get(Calendar.MONTH) && tempInstance.get(Calendar.YEAR) == todayInstance.get(Calendar.YEAR) && tempInstance.get(Calendar.DATE) <= todayInstance.get(Calendar.DATE) && endTime.get(Calendar.DATE) >= todayInstance.get(Calendar.DATE)) {
                JSONArray spot = new JSONArray();
                if (eventsByDate.containsKey("today")) {
                    spot = eventsByDate.get("today");
                }
                // Sorted insertion as in indexChange: shift the tail right from the first later
                // item, or append when none is later.
                if (spot.length() > 0) {
                    int i = 0;
                    for (i = 0; i < spot.length(); i++) {
                        try {
                            JSONObject current = spot.getJSONObject(i);
                            if (current.optLong("startTime", 0) > event.optLong("startTime", 0)) {
                                for (int k = spot.length(); k > i; k--) {
                                    spot.put(k, spot.getJSONObject(k - 1));
                                }
                                spot.put(i, event);
                                break;
                            }
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                    if (i == spot.length()) {
                        spot.put(event);
                    }
                } else {
                    spot.put(event);
                }
                eventsByDate.put("today", spot);
                isTodayAdded = 1;
            }
            // Same test against tomorrow; when tomorrow falls in the next month, a same-month item
            // never matches here.
            if (tempInstance.get(Calendar.MONTH) == tomorrowInstance.get(Calendar.MONTH) && tempInstance.get(Calendar.YEAR) == tomorrowInstance.get(Calendar.YEAR) && tempInstance.get(Calendar.DATE) <= tomorrowInstance.get(Calendar.DATE) && endTime.get(Calendar.DATE) >= tomorrowInstance.get(Calendar.DATE)) {
                JSONArray spot = new JSONArray();
                if (eventsByDate.containsKey("tomorrow")) {
                    spot = eventsByDate.get("tomorrow");
                }
                // Sorted insertion into the "tomorrow" bucket, as above.
                if (spot.length() > 0) {
                    int i = 0;
                    for (i = 0; i < spot.length(); i++) {
                        try {
                            JSONObject current = spot.getJSONObject(i);
                            if (current.optLong("startTime", 0) > event.optLong("startTime", 0)) {
                                for (int k = spot.length(); k > i; k--) {
                                    spot.put(k, spot.getJSONObject(k - 1));
                                }
                                spot.put(i, event);
                                break;
                            }
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                    if (i == spot.length()) {
                        spot.put(event);
                    }
                } else {
                    spot.put(event);
                }
                eventsByDate.put("tomorrow", spot);
                isTomorrowAdded = 1;

            }
            // The month bucket takes items that matched neither day, plus items ending after
            // tomorrow's day. With today as day 10: days 9 to 12 go to today, tomorrow and the
            // month; days 10 to 11 only to today and tomorrow; days 20 to 21 only to the month.
            if ((isTodayAdded == 0 && isTomorrowAdded == 0) || endTime.get(Calendar.DATE) > tomorrowInstance.get(Calendar.DATE)) {
                JSONArray spot = new JSONArray();
                // Month keys are autoboxed Integers, distinct from the String keys used for days.
                if (eventsByDate.containsKey(tempInstance.get(Calendar.MONTH)) && eventsByDate.get(tempInstance.get(Calendar.MONTH)) != null) {
                    spot = eventsByDate.get(tempInstance.get(Calendar.MONTH));
                }
                if (spot.length() > 0) {
                    int j = 0;
                    for (j = 0; j < spot.length(); j++) {
                        try {
                            JSONObject current = spot.getJSONObject(j);
                            if (current.optLong("startTime", 0) > event.optLong("startTime", 0)) {
                                for (int k = spot.length(); k > j; k--) {
                                    spot.put(k, spot.getJSONObject(k - 1));
                                }
                                spot.put(j, event);
                                break;
                            }
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                    if (j == spot.length()) {
                        spot.put(event);
                    }
                } else {
                    spot.put(event);
                }
                eventsByDate.put(tempInstance.get(Calendar.MONTH), spot);
            }
        } else {
            // Walk month by month from the start month while the event is still running
            for (int i = 0; ((i == 0 && tempInstance.get(Calendar.MONTH) == startTime.get(Calendar.MONTH)) || (i > 0 && tempInstance.get(Calendar.MONTH) != startTime.get(Calendar.MONTH))) && endTime.getTimeInMillis() >= tempInstance.getTimeInMillis(); i++) {
                // The end is compared as a full instant here, since it may lie in a later month
                // than the one being visited.
                if (tempInstance.get(Calendar.MONTH) == todayInstance.get(Calendar.MONTH) && tempInstance.get(Calendar.YEAR) == todayInstance.get(Calendar.YEAR) && tempInstance.get(Calendar.DATE) <= todayInstance.get(Calendar.DATE) && endTime.getTimeInMillis() >= todayInstance.getTimeInMillis()) {
                    JSONArray spot = new JSONArray();
                    if (eventsByDate.containsKey("today")) {
                        spot = eventsByDate.get("today");
                    }
                    if (spot.length() > 0) {
                        int j = 0;
                        for (j = 0; j < spot.length(); j++) {
                            try {
                                JSONObject current = spot.getJSONObject(j);
                                if (current.optLong("startTime", 0) > event.optLong("startTime", 0)) {
                                    for (int k = spot.length(); k > j; k--) {
                                        spot.put(k, spot.getJSONObject(k - 1));
                                    }
                                    spot.put(j, event);
                                    break;
                                }
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                        if (j == spot.length()) {
                            spot.put(event);
                        }
                    } else {
                        spot.put(event);
                    }
                    eventsByDate.put("today", spot);
                    isTodayAdded = 1;
                }
                // Tomorrow's test compares the end's year, month and day fields separately instead
                // of its instant.
                if (tempInstance.get(Calendar.MONTH) == tomorrowInstance.get(Calendar.MONTH) && tempInstance.get(Calendar.YEAR) == tomorrowInstance.get(Calendar.YEAR) && tempInstance.get(Calendar.DATE) <= tomorrowInstance.get(Calendar.DATE) && endTime.get(Calendar.YEAR) >= tomorrowInstance.get(Calendar.YEAR) && endTime.get(Calendar.MONTH) >= tomorrowInstance.get(Calendar.MONTH) && endTime.get(Calendar.DATE) >= tomorrowInstance.get(Calendar.DATE)) {
                    JSONArray spot = new JSONArray();
                    if (eventsByDate.containsKey("tomorrow")) {
                        spot = eventsByDate.get("tomorrow");
                    }
                    if (spot.length() > 0) {
                        int j = 0;
                        for (j = 0; j < spot.length(); j++) {
                            try {
                                JSONObject current = spot.getJSONObject(j);
                                if (current.optLong("startTime", 0) > event.optLong("startTime", 0)) {
                                    for (int k = spot.length(); k > j; k--) {
                                        spot.put(k, spot.getJSONObject(k - 1));
                                    }
                                    spot.put(j, event);
                                    break;
                                }
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                        if (j == spot.length()) {
                            spot.put(event);
                        }
                    } else {
                        spot.put(event);
                    }
                    eventsByDate.put("tomorrow", spot);
                    isTomorrowAdded = 1;
                }
                // Month bucket for this pass: taken when neither day matched, or when the end's
                // year and month are each at least tomorrow's and its day is strictly later.
                if ((isTodayAdded == 0 && isTomorrowAdded == 0) || (endTime.get(Calendar.YEAR) >= tomorrowInstance.get(Calendar.YEAR) && endTime.get(Calendar.MONTH) >= tomorrowInstance.get(Calendar.MONTH) && endTime.get(Calendar.DATE) > tomorrowInstance.get(Calendar.DATE))) {
                    JSONArray spot = new JSONArray();
                    if (eventsByDate.containsKey(tempInstance.get(Calendar.MONTH)) && eventsByDate.get(tempInstance.get(Calendar.MONTH)) != null) {
                        spot = eventsByDate.get(tempInstance.get(Calendar.MONTH));
                    }
                    if (spot.length() > 0) {
                        int j = 0;
                        for (j = 0; j < spot.length(); j++) {
                            try {
                                JSONObject current = spot.getJSONObject(j);
                                if (current.optLong("startTime", 0) > event.optLong("startTime", 0)) {
                                    for (int k = spot.length(); k > j; k--) {
                                        spot.put(k, spot.getJSONObject(k - 1));
                                    }
                                    spot.put(j, event);
                                    break;
                                }
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                        if (j == spot.length()) {
                            spot.put(event);
                        }
                    } else {
                        spot.put(event);
                    }
                    eventsByDate.put(tempInstance.get(Calendar.MONTH), spot);
                }
                // Moves to 00:00 on day 1 of the next month and clears the day flags, so each
                // month decides its own buckets.
                tempInstance.add(Calendar.MONTH, 1);
                tempInstance.set(Calendar.DATE, 1);
                tempInstance.set(Calendar.HOUR_OF_DAY, 0);
                tempInstance.set(Calendar.MINUTE, 0);
                isTodayAdded = isTomorrowAdded = 0;
            }
        }
    }

    /**
     * Sends an analytics event named "Error" under "Events" with the API name and, when not blank,
     * the server's error text. A failure while building it is only logged.
     */
    void logError(String taskName, String response) {
        try {
            JSONObject errorDetails = new JSONObject();
            errorDetails.put("ApiName", taskName);
            if (!StringUtils.isBlank(response)) {
                errorDetails.put("Error", response);
            }
            AnalyticsTracker.logEventWithDetails("Error", "Events", errorDetails);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Sends one request when shouldFetch is set; this object is the callback, so the reply arrives
     * in onResponse. The window runs from todayStart to rangeEnd in epoch milliseconds, sent as
     * strings.
     */
    public void fetchUpcomingEvents() {
        try {
            if (shouldFetch) {
                Bundle options = new Bundle();
                options.putString("scopeID", AppController.getInstance().getCurrentUserId());
                options.putString("startTime", String.valueOf(todayStart.getTimeInMillis()));
                options.putString("endTime", String.valueOf(rangeEnd.getTimeInMillis()));
                if (!StringUtils.isBlank(partitionId)) {
                    options.putString("partitionId", partitionId);
                }
                if (sharedWithMe) {
                    options.putBoolean("sharedWithMe", sharedWithMe);
                }
                // Once the server has supplied modifiedTime it takes priority over paging.
                // pageIndex is sent only when it is neither 0 nor -1, so -1 from the server leads
                // to a request without it.
                if (modifiedTime != null) {
                    options.putString("modifiedTime", modifiedTime);
                } else {
                    if (pageIndex != 0 && pageIndex != -1) {
                        options.putInt("pageIndex", pageIndex);
                    }
                }
                String url = ApiUrls.instance.upcomingEventsUrl(options);
                PulseApi.postWithCallback(activity, "upcomingEvents", url, this);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Decides whether another request is needed after a parse. Because onResponse clears
     * shouldFetch first, it returns true only when modifiedTime is "0" or pageIndex is -1. With
     * pageIndex 2 the value is stored and false is returned. A payload with neither key sets
     * false; a missing "upcomingEvents" object throws, is logged, and the current flag is
     * returned.
     */
    public boolean updateFetchState(JSONObject response) {
        try {
            if (response.getJSONObject("upcomingEvents").has("modifiedTime")) {
                modifiedTime = response.getJSONObject("upcomingEvents").getString("modifiedTime");
                if (modifiedTime != null) {
                    if (modifiedTime.equals("0")) {
                        shouldFetch = true;
                    }
                }
            } else if (response.getJSONObject("upcomingEvents").has("pageIndex")) {
                this.pageIndex = response.getJSONObject("upcomingEvents").getInt("pageIndex");
                if (pageIndex == -1) {
                    shouldFetch = true;
                }
            } else {
                shouldFetch = false;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return shouldFetch;
    }

    /**
     * Resets all three raw lists and empties the current map, then copies the reply's events,
     * repetitionEvents and townhalls arrays. onSuccess is reported on both the normal and the
     * exception path, so callers proceed with whatever was copied before a failure.
     */
    public void parseResponse(JSONObject response, DownloadCallback downloadCallback) {
        try {
            // Cleared in place, so a map obtained earlier from getEventsByDate is emptied as well.
            if (eventsByDate != null) {
                eventsByDate.clear();
            }
            townhalls = new JSONArray();
            repetitionEvents = new JSONArray();
            events = new JSONArray();
            if (response.getJSONObject("upcomingEvents").has("events") && response.getJSONObject("upcomingEvents").getJSONArray("events").length() > 0) {
                for (int i = 0; i < response.getJSONObject("upcomingEvents").getJSONArray("events").length(); i++) {
                    // A plain event is kept when the app-wide isSyncEnabled flag is on, or when
                    // its type is not "BROADCAST" in any letter case.
                    if (AppController.getInstance().isSyncEnabled || !response.getJSONObject("upcomingEvents").getJSONArray("events").getJSONObject(i).optString("type", "").equalsIgnoreCase("BROADCAST")) {
                        // Items whose type equals this value exactly are dropped whatever the sync
                        // flag says.
                        if (!response.getJSONObject("upcomingEvents").getJSONArray("events").getJSONObject(i).optString("type", "").equals("ZOHOCONFERENCE")) {
                            events.put(response.getJSONObject("upcomingEvents").getJSONArray("events").getJSONObject(i));
                        }
                    }
                }
            }
            if (response.getJSONObject("upcomingEvents").has("repetitionEvents") && response.getJSONObject("upcomingEvents").getJSONArray("repetitionEvents").length() > 0) {
                for (int i = 0; i < response.getJSONObject("upcomingEvents").getJSONArray("repetitionEvents").length(); i++) {
                    repetitionEvents.put(response.getJSONObject("upcomingEvents").getJSONArray("repetitionEvents").getJSONObject(i));
                }
            }
            if (response.getJSONObject("upcomingEvents").has("townhalls") && response.getJSONObject("upcomingEvents").getJSONArray("townhalls").length() > 0) {
                for (int i = 0; i < response.getJSONObject("upcomingEvents").getJSONArray("townhalls").length(); i++) {
                    townhalls.put(response.getJSONObject("upcomingEvents").getJSONArray("townhalls").getJSONObject(i));
                }
            }
            downloadCallback.onSuccess();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            // Still reports success after logging, so loadResponse moves on to updateFetchState
            // and may process a partly filled list.
            downloadCallback.onSuccess();
        }
    }

    /**
     * Rebuilds eventsByDate in month mode with String keys "day-month-year" (0-based month) and
     * returns the array for the chosen day. Plain events, then repetition occurrences, then
     * townhalls are filed. An exception outside the inner insertion loops ends the rebuild, and an
     * empty array is returned.
     */
    JSONArray filterEvents(JSONArray events) {
        try {
            if (eventsByDate != null) {
                eventsByDate.clear();
            }
            if(this.dayOfMonth <= 0){
                this.dayOfMonth = Calendar.getInstance().get(Calendar.DATE);
            }
            for (int i = 0; i < events.length(); i++) {
                JSONArray eventsForCurrentDate = new JSONArray();
                // Events carrying all six date fields are keyed from them; the rest fall to the
                // startTime branch below.
                if (events.getJSONObject(i).has("startDate") && events.getJSONObject(i).has("endDate") && events.getJSONObject(i).has("startMonth") && events.getJSONObject(i).has("endMonth") && events.getJSONObject(i).has("startYear") && events.getJSONObject(i).has("endYear")) {
                    // Single-day event: the key uses the 1-based month lowered by 1, then the item
                    // is inserted in startTime order, with j tracking k as in indexChange.
                    if (events.getJSONObject(i).optInt("startDate", 0) == events.getJSONObject(i).optInt("endDate", 0) && events.getJSONObject(i).optInt("startMonth", 0) == events.getJSONObject(i).optInt("endMonth", 0) && events.getJSONObject(i).optInt("startYear", 0) == events.getJSONObject(i).optInt("endYear", 0)) {
                        int key = events.getJSONObject(i).optInt("startDate", 0);
                        int monthKey = events.getJSONObject(i).optInt("startMonth", 0) - 1;
                        int yearKey = events.getJSONObject(i).optInt("startYear", 0);
                        if (eventsByDate.containsKey(key + "-" + monthKey + "-" + yearKey) && eventsByDate.get(key + "-" + monthKey + "-" + yearKey) != null) {
                            eventsForCurrentDate = eventsByDate.get(key + "-" + monthKey + "-" + yearKey);
                        }
                        if (eventsForCurrentDate.length() > 0) {
                            int j = 0;
                            for (int k = 0; k < eventsForCurrentDate.length(); k++, j++) {
                                try {
                                    JSONObject current = eventsForCurrentDate.getJSONObject(k);
                                    if (current.optLong("startTime", 0) > events.getJSONObject(i).optLong("startTime", 0)) {
                                        for (int m = eventsForCurrentDate.length(); m > k; m--) {
                                            eventsForCurrentDate.put(m, eventsForCurrentDate.getJSONObject(m - 1));
                                        }
                                        eventsForCurrentDate.put(k, events.getJSONObject(i));
                                        break;
                                    }
                                } catch (JSONException e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                            if (j == eventsForCurrentDate.length()) {
                                eventsForCurrentDate.put(events.getJSONObject(i));
                            }
                        } else {
                            eventsForCurrentDate.put(events.getJSONObject(i));
                        }
                        eventsByDate.put(key + "-" + monthKey + "-" + yearKey, eventsForCurrentDate);
                    } else {
                        // Multi-day event: walked day by day from the later of its start day and
                        // todayStart through the earlier of its end day and rangeEnd, inserted in
                        // order under each day.
                        Calendar startTime = Calendar.getInstance(), endTime = Calendar.getInstance(), tempTip = Calendar.getInstance();
                        startTime.setTimeInMillis(events.getJSONObject(i).optLong("startTime", 0));
                        startTime.set(Calendar.HOUR_OF_DAY,0);
                        startTime.set(Calendar.MINUTE,0);
                        endTime.setTimeInMillis(events.getJSONObject(i).optLong("endTime", 0));
                        endTime.set(Calendar.HOUR_OF_DAY,0);
                        endTime.set(Calendar.MINUTE,0);
                        if(startTime.getTimeInMillis() < todayStart.getTimeInMillis()){
                            tempTip.setTimeInMillis(todayStart.getTimeInMillis());
                        }else{
                            tempTip.setTimeInMillis(startTime.getTimeInMillis());
                        }
                        while (tempTip.getTimeInMillis() <= endTime.getTimeInMillis() && tempTip.getTimeInMillis() <= rangeEnd.getTimeInMillis()) {
                            if (eventsByDate.containsKey(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR)) && eventsByDate.get(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR)) != null) {
                                eventsForCurrentDate = eventsByDate.get(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR));
                            } else {
                                eventsForCurrentDate = new JSONArray();
                            }
                            if (eventsForCurrentDate.length() > 0) {
                                int k;
                                for (k = 0; k < eventsForCurrentDate.length(); k++) {
                                    try {
                                        JSONObject current = eventsForCurrentDate.getJSONObject(k);
                                        if (current.optLong("startTime", 0) > events.getJSONObject(i).optLong("startTime", 0)) {
                                            for (int m = eventsForCurrentDate.length(); m > k; m--) {
                                                eventsForCurrentDate.put(m, eventsForCurrentDate.getJSONObject(m - 1));
                                            }
                                            eventsForCurrentDate.put(k, events.getJSONObject(i));
                                            break;
                                        }
                                    } catch (JSONException e) {
                                        ExceptionLogger.logThrowable(e);
                                    }
                                }
                                if (k == eventsForCurrentDate.length()) {
                                    eventsForCurrentDate.put(events.getJSONObject(i));
                                }
                            } else {
                                eventsForCurrentDate.put(events.getJSONObject(i));
                            }
                            eventsByDate.put(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR), eventsForCurrentDate);
                            tempTip.add(Calendar.DATE, 1);
                        }
                    }
                } else {
                    // Without the date fields the event is keyed by the local day of its
                    // startTime; one with no startTime is left out.
                    if (events.getJSONObject(i).has("startTime")) {
                        Calendar temp = Calendar.getInstance();
                        temp.setTimeInMillis(events.getJSONObject(i).getLong("startTime"));
                        if (eventsByDate.containsKey(temp.get(Calendar.DAY_OF_MONTH) + "-" + temp.get(Calendar.MONTH) + "-" + temp.get(Calendar.YEAR)) && eventsByDate.get(temp.get(Calendar.DAY_OF_MONTH) + "-" + temp.get(Calendar.MONTH) + "-" + temp.get(Calendar.YEAR)) != null) {
                            eventsForCurrentDate = eventsByDate.get(temp.get(Calendar.DAY_OF_MONTH) + "-" + temp.get(Calendar.MONTH) + "-" + temp.get(Calendar.YEAR));
                        }
                        if (eventsForCurrentDate.length() > 0) {
                            int k = 0;
                            for (k = 0; k < eventsForCurrentDate.length(); k++) {
                                try {
                                    JSONObject current = eventsForCurrentDate.getJSONObject(k);
                                    if (current.optLong("startTime", 0) > events.getJSONObject(i).optLong("startTime", 0)) {
                                        for (int m = eventsForCurrentDate.length(); m > k; m--) {
                                            eventsForCurrentDate.put(m, eventsForCurrentDate.getJSONObject(m - 1));
                                        }
                                        eventsForCurrentDate.put(k, events.getJSONObject(i));
                                        break;
                                    }
                                } catch (JSONException e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                            if (k == eventsForCurrentDate.length()) {
                                eventsForCurrentDate.put(events.getJSONObject(i));
                            }
                        } else {
                            eventsForCurrentDate.put(events.getJSONObject(i));
                        }
                        eventsByDate.put(temp.get(Calendar.DAY_OF_MONTH) + "-" + temp.get(Calendar.MONTH) + "-" + temp.get(Calendar.YEAR), eventsForCurrentDate);
                    }

                }
            }
            // Repetitions are filed after plain events, so with equal startTimes the plain event
            // sorts first in each day.
            if (repetitionEvents != null && repetitionEvents.length() > 0) {
                for (int j = 0; j < repetitionEvents.length(); j++) {
                    if (repetitionEvents.getJSONObject(j).has("repetitions") && repetitionEvents.getJSONObject(j).getJSONArray("repetitions").length() > 0) {
                        for (int i = 0; i < repetitionEvents.getJSONObject(j).getJSONArray("repetitions").length(); i++) {
                            // Only stime is checked here. etime is read with getLong, so an
                            // occurrence lacking it throws and ends the rebuild through the outer
                            // catch.
                            if (repetitionEvents.getJSONObject(j).getJSONArray("repetitions").getJSONObject(i).has("stime")) {
                                Calendar firstDateTime = Calendar.getInstance(),startTime = Calendar.getInstance(), endTime = Calendar.getInstance();
                                startTime.setTimeInMillis(repetitionEvents.getJSONObject(j).getJSONArray("repetitions").getJSONObject(i).getLong("stime"));
                                // Start and end move to 00:00, and these truncated values become
                                // the copy's startTime and endTime. addEvents, by contrast, keeps
                                // the exact occurrence times.
                                startTime.set(Calendar.HOUR_OF_DAY,0);
                                startTime.set(Calendar.MINUTE,0);
                                endTime.setTimeInMillis(repetitionEvents.getJSONObject(j).getJSONArray("repetitions").getJSONObject(i).getLong("etime"));
                                endTime.set(Calendar.HOUR_OF_DAY,0);
                                endTime.set(Calendar.MINUTE,0);
                                firstDateTime.setTimeInMillis(repetitionEvents.getJSONObject(j).getJSONArray("repetitions").getJSONObject(i).getLong("stime"));
                                JSONObject repeatedEvent = new JSONObject(repetitionEvents.getJSONObject(j).toString());
                                repeatedEvent.put("isRepeatEvent", true);
                                repeatedEvent.put("exactTime", repeatedEvent.optLong("startTime", 0));
                                repeatedEvent.put("startDate", startTime.get(Calendar.DATE));
                                repeatedEvent.put("startMonth", startTime.get(Calendar.MONTH) + 1);
                                repeatedEvent.put("startYear", startTime.get(Calendar.YEAR));
                                repeatedEvent.put("startTime", startTime.getTimeInMillis());
                                repeatedEvent.put("endDate", endTime.get(Calendar.DATE));
                                repeatedEvent.put("endMonth", endTime.get(Calendar.MONTH) + 1);
                                repeatedEvent.put("endYear", endTime.get(Calendar.YEAR));
                                repeatedEvent.put("endTime", endTime.getTimeInMillis());
                                repeatedEvent.put("isExpired", false);
                                repeatedEvent.put("isStarted", false);
                                // When the raw stime and etime differ, the occurrence is spread
                                // over each covered day inside the todayStart to rangeEnd window;
                                // equal ones go only under their start day.
                                if (repetitionEvents.getJSONObject(j).getJSONArray("repetitions").getJSONObject(i).getLong("stime") != repetitionEvents.getJSONObject(j).getJSONArray("repetitions").getJSONObject(i).getLong("etime")) {
                                    Calendar tempTip = Calendar.getInstance();
                                    if(startTime.getTimeInMillis() < todayStart.getTimeInMillis()){
                                        tempTip.setTimeInMillis(todayStart.getTimeInMillis());
                                    }else{
                                        tempTip.setTimeInMillis(startTime.getTimeInMillis());
                                    }
                                    while (tempTip.getTimeInMillis() <= endTime.getTimeInMillis() && tempTip.getTimeInMillis() <= rangeEnd.getTimeInMillis()) {
                                        JSONArray eventsForCurrentDate;
                                        if (eventsByDate.containsKey(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR)) && eventsByDate.get(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR)) != null) {
                                            eventsForCurrentDate = eventsByDate.get(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR));
                                        } else {
                                            eventsForCurrentDate = new JSONArray();
                                        }
                                        if (eventsForCurrentDate.length() > 0) {
                                            int k;
                                            for (k = 0; k < eventsForCurrentDate.length(); k++) {
                                                try {
                                                    JSONObject current = eventsForCurrentDate.getJSONObject(k);
                                                    if (current.optLong("startTime", 0) > repeatedEvent.optLong("startTime", 0)) {
                                                        for (int m = eventsForCurrentDate.length(); m > k; m--) {
                                                            eventsForCurrentDate.put(m, eventsForCurrentDate.getJSONObject(m - 1));
                                                        }
                                                        eventsForCurrentDate.put(k, repeatedEvent);
                                                        break;
                                                    }
                                                } catch (JSONException e) {
                                                    ExceptionLogger.logThrowable(e);
                                                }
                                            }
                                            if (k == eventsForCurrentDate.length()) {
                                                eventsForCurrentDate.put(repeatedEvent);
                                            }
                                        } else {
                                            eventsForCurrentDate.put(repeatedEvent);
                                        }
                                        eventsByDate.put(tempTip.get(Calendar.DAY_OF_MONTH) + "-" + tempTip.get(Calendar.MONTH) + "-" + tempTip.get(Calendar.YEAR), eventsForCurrentDate);
                                        tempTip.add(Calendar.DATE, 1);

                                    }
                                } else {
                                    JSONArray specificeventsForCurrentDate = new JSONArray();
                                    // Calendar's month is already 0-based here, so nothing is
                                    // subtracted, unlike keys built from startMonth.
                                    int key = startTime.get(Calendar.DATE);
                                    int monthKey = startTime.get(Calendar.MONTH);
                                    int yearKey = startTime.get(Calendar.YEAR);
                                    if (eventsByDate.containsKey(key + "-" + monthKey + "-" + yearKey) && eventsByDate.get(key + "-" + monthKey + "-" + yearKey) != null) {
                                        specificeventsForCurrentDate = eventsByDate.get(key + "-" + monthKey + "-" + yearKey);
                                    }
                                    if (specificeventsForCurrentDate.length() > 0) {
                                        int k = 0;
                                        for (k = 0; k < specificeventsForCurrentDate.length(); k++) {
                                            try {
                                                JSONObject current = specificeventsForCurrentDate.getJSONObject(k);
                                                if (current.optLong("startTime", 0) > repeatedEvent.optLong("startTime", 0)) {
                                                    for (int m = specificeventsForCurrentDate.length(); m > k; m--) {
                                                        specificeventsForCurrentDate.put(m, specificeventsForCurrentDate.getJSONObject(m - 1));
                                                    }
                                                    specificeventsForCurrentDate.put(k, repeatedEvent);
                                                    break;
                                                }
                                            } catch (JSONException e) {
                                                ExceptionLogger.logThrowable(e);
                                            }
                                        }
                                        if (k == specificeventsForCurrentDate.length()) {
                                            specificeventsForCurrentDate.put(repeatedEvent);
                                        }
                                    } else {
                                        specificeventsForCurrentDate.put(repeatedEvent);
                                    }
                                    eventsByDate.put(key + "-" + monthKey + "-" + yearKey, specificeventsForCurrentDate);
                                }
                            }
                        }
                    }
                }
            }
            if (townhalls != null && townhalls.length() > 0) {
                for (int i = 0; i < townhalls.length(); i++) {
                    JSONObject current = townhalls.getJSONObject(i);
                    if (this.eventsByDate == null)
                        this.eventsByDate = new ArrayMap<>();
                    // Townhalls need a positive startTime. In month mode they are appended to
                    // their day's array without ordering; otherwise they are sorted into a
                    // month-index bucket as indexEvent does.
                    if (current.optLong("startTime", 0) > 0) {
                        Calendar targetDate = Calendar.getInstance();
                        targetDate.setTimeInMillis(current.optLong("startTime", 0));
                        JSONArray eventsJsonArray = new JSONArray();
                        if (eventType.equals("monthEvents")) {

                            if (eventsByDate.containsKey(targetDate.get(Calendar.DAY_OF_MONTH) + "-" + targetDate.get(Calendar.MONTH) + "-" + targetDate.get(Calendar.YEAR))) {
                                eventsJsonArray = eventsByDate.get(targetDate.get(Calendar.DAY_OF_MONTH) + "-" + targetDate.get(Calendar.MONTH) + "-" + targetDate.get(Calendar.YEAR));
                            }
                            eventsJsonArray.put(current);
                            eventsByDate.put(targetDate.get(Calendar.DAY_OF_MONTH) + "-" + targetDate.get(Calendar.MONTH) + "-" + targetDate.get(Calendar.YEAR), eventsJsonArray);

                        } else {
                            if (eventsByDate.containsKey(targetDate.get(Calendar.MONTH))) {
                                eventsJsonArray = eventsByDate.get(targetDate.get(Calendar.MONTH));
                            }


                            if (eventsJsonArray.length() > 0) {
                                int j = 0;
                                for (j = 0; j < eventsJsonArray.length(); j++) {
                                    try {
                                        JSONObject currentJsonObject = eventsJsonArray.getJSONObject(j);
                                        if (currentJsonObject.optLong("startTime", 0) > current.optLong("startTime", 0)) {
                                            for (int k = eventsJsonArray.length(); k > j; k--) {
                                                eventsJsonArray.put(k, eventsJsonArray.getJSONObject(k - 1));
                                            }
                                            eventsJsonArray.put(j, current);
                                            break;
                                        }
                                    } catch (JSONException e) {
                                        ExceptionLogger.logThrowable(e);
                                    }
                                }
                                if (j == eventsJsonArray.length()) {
                                    eventsJsonArray.put(current);
                                }
                            } else {
                                eventsJsonArray.put(current);
                            }
                            eventsByDate.put(targetDate.get(Calendar.MONTH), eventsJsonArray);
                        }
                    }
                }
            }
            if (eventsByDate != null && eventsByDate.size() > 0) {
                // The chosen day's key uses month - 1 because month is held 1-based: month 3 with
                // dayOfMonth 5 looks up "5-2-" followed by the year. A day with nothing filed
                // yields the empty array below.
                if (eventsByDate.containsKey(dayOfMonth + "-" + (month - 1) + "-" + year) && eventsByDate.get(dayOfMonth + "-" + (month - 1) + "-" + year) instanceof JSONArray) {
                    return eventsByDate.get(dayOfMonth + "-" + (month - 1) + "-" + year);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return new JSONArray();
    }

    /**
     * Returns the live map, which the worker keeps changing. Its keys are Strings, plus Integer
     * month keys in upcoming mode.
     */
    public ArrayMap<Object, JSONArray> getEventsByDate() {
        return eventsByDate;
    }

    /**
     * Looks up String keys only, such as "today" or a "day-month-year" key. A missing or null
     * entry gives a new empty array rather than null; Integer month buckets are reachable through
     * getEventsByDate.
     */
    public JSONArray getEventsForKey(String key) {
        if (eventsByDate != null && eventsByDate.containsKey(key)) {
            if (eventsByDate.get(key) != null && eventsByDate.get(key) instanceof JSONArray) {
                return eventsByDate.get(key);
            }
        }
        return new JSONArray();
    }

    /**
     * Null until the first processEvents run completes.
     */
    public ItemListModel getEventsResult() {
        return eventsResult;
    }

    /**
     * Entry point for the network reply. A payload with an events array is marked success and
     * handed to the worker. A reply whose result is "failure" goes to analytics, and handleError
     * then runs for any reply without events. A null reply shows a toast on the main thread.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // Reset before checking the payload, so neither a previous success nor a pending
            // refetch carries over to this reply.
            status = "failure";
            shouldFetch = false;
            if (response != null) {
                if (response.has("upcomingEvents") && response.getJSONObject("upcomingEvents").has("events")) {
                    status = "success";
                    // Only the payload check runs on the caller's thread; parsing, the refetch
                    // decision and indexing run on the worker.
                    backgroundExecutor.execute(() -> loadResponse(response));
                } else {
                    if (response.has("upcomingEvents") && response.getJSONObject("upcomingEvents").has("result") && response.getJSONObject("upcomingEvents").getString("result").equalsIgnoreCase("failure")) {
                        // The logged reason is devReason, else reason, else errorCode, else an
                        // empty string.
                        logError("upcomingEvents", response.getJSONObject("upcomingEvents").optString("devReason", response.getJSONObject("upcomingEvents").optString("reason", response.getJSONObject("upcomingEvents").optString("errorCode", ""))));
                    }
                    handleError(response);
                }
            } else {
                // A Handler on the main looper carries the toast to the UI thread; nothing is
                // processed and the listener is not told.
                handler.post(() -> showToast());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Acts only when the payload has both result and reason. The auth handler sees the payload
     * when an activity exists, the reason is kept for the result notes, and processing is queued
     * so the listener hears of the failure. Without both keys nothing is queued.
     */
    public void handleError(JSONObject response) {
        try {
            if (response.getJSONObject("upcomingEvents").has("result") && response.getJSONObject("upcomingEvents").has("reason")) {
                if (activity != null) {
                    new AuthErrorHandler(activity).handleErrorResponse(response.getJSONObject("upcomingEvents"));
                }
                errorReason = response.getJSONObject("upcomingEvents").getString("reason");
                processEventsAsync();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Queues the change on the single worker, so it runs after any parse or processing already
     * queued and never alongside them.
     */
    public void updateEvent(JSONObject eventJson, ChangeType type, String eventId) {
        backgroundExecutor.execute(() -> applyChange(eventJson, type, eventId));
    }


    /**
     * A value of 0 or below is replaced by today's date when filterEvents or a month-mode ADD
     * runs. A positive value with eventType "monthEvents" sends processEvents down the single-day
     * path.
     */
    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }


    /**
     * Copies the instant into the existing calendar, so the caller's object is not kept. It
     * affects the next request window and later day walks.
     */
    public void setRangeEnd(Calendar rangeEnd) {
        this.rangeEnd.setTimeInMillis(rangeEnd.getTimeInMillis());
    }

    /**
     * Chooses between the upcoming and month layouts in processEvents and indexChange. The
     * existing map keeps its old layout until the next processing run.
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Queues processEvents behind any task already on the worker.
     */
    public void processEventsAsync() {
        backgroundExecutor.execute(this::processEvents);
    }

    /**
     * Setting true lets the next fetchUpcomingEvents call send a request; onResponse clears it
     * again.
     */
    public void setShouldFetch(boolean shouldFetch) {
        this.shouldFetch = shouldFetch;
    }

    /**
     * Copies the instant as given; only the constructor zeroes hour and minute, so the caller's
     * time of day is kept here.
     */
    public void setTodayStart(Calendar todayStart) {
        this.todayStart.setTimeInMillis(todayStart.getTimeInMillis());
    }

    /**
     * Sent with the next request only when not blank.
     */
    public void setPartitionId(String partitionId) {
        this.partitionId = partitionId;
    }

    /**
     * 1-based, because filterEvents subtracts 1 when building the chosen day's key.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Combined with month and dayOfMonth into the chosen day's key in filterEvents.
     */
    public void setYear(int year) {
        this.year = year;
    }

    public void setMonthMode(boolean monthMode) {
        this.monthMode = monthMode;
    }

    /**
     * When true, the next request carries sharedWithMe; when false the parameter is left out.
     */
    public void setSharedWithMe(boolean sharedWithMe) {
        this.sharedWithMe = sharedWithMe;
    }
}
