/*
 * Holds one attachment entry's values on top of FeedItem2: display text, an image URL, a label, an
 * extras JSON object and three flags. It also holds a block of event values: start and end date,
 * day, month, year, hour and minute, repeat intervals, invite data and a comment list. Every
 * method is a direct getter or setter with no validation. Callers decide which values are valid
 * and in what order fields are filled, and nothing is derived here.
 */
package com.zoho.zohopulse.main.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class AttachmentModel extends FeedItem2
{
    /**
     * setExtras3 stores the caller's JSONObject reference as given, so changes made through that
     * object later show up through getExtras3 too.
     */
    private JSONObject extras3;

    private String text3, imageUrl, label3;

    /**
     * All three flags are false until their setters run.
     */
    private boolean enabled2, visible3, selected2;

    public String getText3() {
        return text3;
    }

    public JSONObject getExtras3() {
        return extras3;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel3() {
        return label3;
    }

    public boolean isEnabled2() {
        return enabled2;
    }

    /**
     * Reads visible3, the field that setVisible3 writes. The getter and setter carry different
     * numeric suffixes, so search for both names when tracing visibility.
     */
    public boolean isVisible2() {
        return visible3;
    }

    public boolean isSelected2() {
        return selected2;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
    }

    public void setVisible3(boolean visible3) {
        this.visible3 = visible3;
    }

    public void setSelected2(boolean selected2) {
        this.selected2 = selected2;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public void setExtras3(JSONObject extras3) {
        this.extras3 = extras3;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }

    // Showtime event fields read by SingleStreamLoader.parseShowtimeEvent ("event" object of the stream).
    private int startDate;
    /**
     * Each int starts at 0 and each object field starts at null until its setter runs. No range is
     * checked, so a month of 13 or an hour of 25 is stored unchanged.
     */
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
    private int intervalDay;
    private int intervalHour;
    private int intervalMinute;
    private boolean privateEvent;
    private String eventInviteType;
    private String googleCalendarUrl;
    private String fullFormattedStartTime;
    private String fullFormattedEndTime;
    /**
     * The caller's JSONArray is kept by reference, not copied, so later edits to that array are
     * visible here.
     */
    private JSONArray invitedUsers;
    /**
     * The caller's list object is kept, so comments added to that list afterwards appear in this
     * model as well.
     */
    private ArrayList<CommentsModel> commentsList;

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

    public void setCommentsList(ArrayList<CommentsModel> commentsList) {
        this.commentsList = commentsList;
    }
}
