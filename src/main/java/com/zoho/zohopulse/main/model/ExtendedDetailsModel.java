/*
 * Holds extra detail values on top of FeedItem2 in plain mutable fields, with no checks and no
 * values worked out from other fields. Each setter stores its argument unchanged, null included.
 * One group holds texts, a count, two flags and a JSONArray of items. The second group records a
 * meeting event: start and end split into separate date, day, month, year, hour and minute ints,
 * plus interval parts, a description, invite data and reminder flags. Nothing enforces an order of
 * calls, so any field never set keeps its Java default of null, 0 or false.
 */
package com.zoho.zohopulse.main.model;

import org.json.JSONArray;

public class ExtendedDetailsModel extends FeedItem2 {
    private String label4;
    private String url;
    private String note2;
    private String subject;
    private String code;
    /**
     * Stays 0 until setCount3 runs, so a count that was never set reads the same as a real zero.
     */
    private int count3;
    private boolean enabled3;
    private boolean visible4;
    /**
     * setItems keeps the caller's JSONArray reference rather than a copy, so changes made to that
     * array later show through getItems2.
     */
    private JSONArray items2;

    public String getUrl() {
        return url;
    }

    /**
     * Writes items2, the field that getItems2 returns.
     */
    public void setItems(JSONArray items) {
      this.items2 = items;
    }

    public void setNote2(String note2) {
        this.note2 = note2;
    }


    public int getCount3() {
        return count3;
    }

    public String getSubject() {
        return subject;
    }

    public String getLabel4() {
        return label4;
    }

    public String getCode() {
        return code;
    }

    public JSONArray getItems2() {
        return items2;
    }

    public String getNote2() {
        return note2;
    }

    /**
     * Reads enabled3, which setEnabled3 writes.
     */
    public boolean isEnabled() {
        return enabled3;
    }

    /**
     * Reads visible4, which setVisible4 writes.
     */
    public boolean isVisible3() {
        return visible4;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCount3(int count3) {
        this.count3 = count3;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setEnabled3(boolean enabled3) {
        this.enabled3 = enabled3;
    }



    public void setVisible4(boolean visible4) {
        this.visible4 = visible4;
    }

    public void setLabel4(String label4) {
        this.label4 = label4;
    }

    public void setCode(String code) {
        this.code = code;
    }

    // Meeting event fields read by SingleStreamLoader.parseMeetingEvent ("event" object of the stream).
    private int startDate;
    private int endDate;
    private int startDay;
    private int endDay;
    private int startMonth;
    private int endMonth;
    private int startYear;
    private int endYear;
    private int startMin;
    private int endMin;
    private int startHour;
    private int endHour;
    private String desc;
    /**
     * The interval is held as three separate parts with no normalisation, so a value such as 90
     * minutes is stored as given rather than split into 1 hour and 30 minutes.
     */
    private int intervalDay;
    private int intervalHour;
    private int intervalMinute;
    private boolean privateEvent;
    private String eventInviteType;
    private String googleCalendarUrl;
    private String fullFormattedStartTime;
    private String fullFormattedEndTime;
    /**
     * Stored by reference like items2, so the caller's later edits to the array stay visible here.
     */
    private JSONArray invitedUsers;
    /**
     * hasReminder and canAddReminder are independent flags, and nothing in this class ties one to
     * the other.
     */
    private boolean hasReminder;
    private boolean canAddReminder;

    /**
     * Each date and time part is a separate int with no range check, so a month, day or hour
     * outside its usual range is stored exactly as passed.
     */
    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIntervalDay(int intervalDay) {
        this.intervalDay = intervalDay;
    }

    public void setIntervalHour(int intervalHour) {
        this.intervalHour = intervalHour;
    }

    public void setIntervalMinute(int intervalMinute) {
        this.intervalMinute = intervalMinute;
    }

    public void setPrivateEvent(boolean privateEvent) {
        this.privateEvent = privateEvent;
    }

    public void setEventInviteType(String eventInviteType) {
        this.eventInviteType = eventInviteType;
    }

    public void setGoogleCalendarUrl(String googleCalendarUrl) {
        this.googleCalendarUrl = googleCalendarUrl;
    }

    public void setFullFormattedStartTime(String fullFormattedStartTime) {
        this.fullFormattedStartTime = fullFormattedStartTime;
    }

    public void setFullFormattedEndTime(String fullFormattedEndTime) {
        this.fullFormattedEndTime = fullFormattedEndTime;
    }

    public void setInvitedUsers(JSONArray invitedUsers) {
        this.invitedUsers = invitedUsers;
    }

    public void setHasReminder(boolean hasReminder) {
        this.hasReminder = hasReminder;
    }

    public void setCanAddReminder(boolean canAddReminder) {
        this.canAddReminder = canAddReminder;
    }
}
