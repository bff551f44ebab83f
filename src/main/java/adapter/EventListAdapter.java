/*
 * A RecyclerView adapter that shows a JSONArray of event objects as date-badged rows inside a
 * fragment, with a progress row as a fallback. getItemViewType returns 2 for TOWNHALL entries and
 * 1 for other entries. It returns 0 when the static hidePastEvents flag applies or a lookup fails.
 * onCreateViewHolder maps 1 and 2 to an EventViewHolder and anything else to a ProgressViewHolder.
 * onBindViewHolder fills event rows from the JSON at the row's position and looks at neighbouring
 * entries to place dividers and section headers. It tags each row with its position, so a tap goes
 * through onItemClick to the fragment's openEventAt. getItemCount refreshes the shared eventCount
 * field, which getItemViewType then reads.
 */
package adapter;

import app.util.ActivityUtils;
import app.util.DimenUtils;
import app.util.ErrorLogger2;
import app.util.StringResolver;
import app.util.StringUtils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.EventsListFragment;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

import app.res.DrawableIds;
import app.res.ResIdsGroupC;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;

import app.connect.DateNames;

/**
 * Holds no view state of its own besides the event array, the list mode and a cached count. Every
 * per-row decision is re-derived from the JSON on each bind, so recycled holders must have every
 * toggled view set again.
 */
public class EventListAdapter extends RecyclerView.Adapter {

    /**
     * Backing data, one JSON object per row, kept by reference. It may be null if the constructor
     * got null, and then getItemCount reports 0.
     */
    private JSONArray events;
    /**
     * Row count cached by getItemCount and read by getItemViewType. Its value is only as fresh as
     * the last getItemCount call.
     */
    private int eventCount = 0;
    /**
     * Shared month-name helper used for the upcoming-events month header. Other branches of
     * onBindViewHolder create their own local instance.
     */
    private DateNames monthNames = new DateNames();
     /**
      * Source of the Context for colors, drawables and strings, and of the activity for opening
      * links. onItemClick casts it to EventsListFragment.
      */
     Fragment fragment;
    /**
     * Compared case-insensitively with "upcomingEvents" and "monthEvents". Any other value shows
     * the card with no section headers and with plain divider rules.
     */
    private String listType;
    /**
     * Static, so it is shared by every adapter instance. When true, getItemViewType turns
     * positions at or past eventCount into the progress view type 0.
     */
    public static boolean hidePastEvents=false;


    /**
     * Stores the fragment, the array and the list mode as given. Nothing is copied, so changes
     * made later to the array show up on the next bind.
     */
    public EventListAdapter(Fragment context, JSONArray events, String listType) {
        this.events = events;
        this.fragment = context;
        this.listType = listType;
    }

    /**
     * Click handler installed on each row's root layout. The row's position comes back from the
     * Integer tag set during bind: toString turns it into text and parseInt reads it back.
     */
    private void onItemClick(View v) {
        try {
            int i = Integer.parseInt(v.getTag().toString());
            ((EventsListFragment) fragment).openEventAt(i);
        } catch (Exception e) {
            // A missing tag, a tag that isn't a number, a fragment of another type or a failure
            // inside openEventAt all end here: the error is logged and the click is dropped.
            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * Picks one of three view types. For example, {"type":"TOWNHALL"} gives 2, an entry with no
     * type gives 1 because optString falls back to "EVENT", and an entry that isn't a JSON object
     * makes getJSONObject throw and so gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            // The past-event cut-off runs first, so a hidden position becomes a progress row
            // whatever its type.
            if (hidePastEvents && position>= eventCount) {
                return 0;
            }
            // The match here is exact and case-sensitive. The badge and date logic in
            // onBindViewHolder use equalsIgnoreCase, so "townhall" gets view type 1 here but is
            // still bound as a townhall.
            if (events.getJSONObject(position) != null && events.getJSONObject(position).optString("type", "EVENT").equals("TOWNHALL")) {
                return 2;
            } else {
                return 1;
            }
        } catch (Exception e) {
            // Any lookup failure is logged and falls through to view type 0, which
            // onCreateViewHolder turns into a progress row.
            ErrorLogger2.logThrowable(e);
        }
        return 0;
    }

    /**
     * Binds only EventViewHolder rows; progress rows keep their inflated state. The inner try
     * covers the content, so a bad field skips the rest of the content but the tag and click
     * listener below are still set. The outer try catches anything else.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Outer guard; anything thrown outside the inner block, such as a failure while setting
        // the tag or click listener, is logged here.
        try {
            if (holder instanceof  EventViewHolder) {
                try {
                    // The last row hides both dividers and gets 16dp of bottom padding. Every
                    // other row resets the padding to zero because a recycled holder may have been
                    // the last row before. The top divider shown here for other rows may still be
                    // changed by the rules below.
                    if (position == getItemCount()-1) {
                        ((EventViewHolder)holder).topDivider.setVisibility(View.GONE);
                        ((EventViewHolder)holder).bottomDivider.setVisibility(View.GONE);
                        ((EventViewHolder)holder).rootLayout.setPaddingRelative(0,0,0, DimenUtils.dpToPx(fragment.getContext(),16));
                    } else {
                        ((EventViewHolder)holder).topDivider.setVisibility(View.VISIBLE);
                        ((EventViewHolder)holder).rootLayout.setPaddingRelative(0,0,0,0);
                    }

                    // Only rows that have a next entry compare with it. In upcomingEvents mode, a
                    // group boundary shows the top divider and hides the bottom one. A boundary
                    // is: today to not-today, tomorrow to not-tomorrow, or a change of month,
                    // where monthNumber falls back to startMonth and then 0. Example: monthNumber
                    // 4 followed by monthNumber 5 is a boundary; 4 followed by 4 shows the bottom
                    // divider instead.
                    if (position+ 1 <= getItemCount()-1) {
                        // The today and tomorrow checks here read the boolean values with
                        // optBoolean. The section-header logic further down only tests whether the
                        // keys exist.
                        if (listType.equalsIgnoreCase("upcomingEvents") && (
                                ((events.getJSONObject(position).optBoolean("isToday", false) && !events.getJSONObject(position + 1).optBoolean("isToday", false))
                                        || ((events.getJSONObject(position).optBoolean("isTomorrow", false) && !events.getJSONObject(position + 1).optBoolean("isTomorrow", false)))
                                        || position+1==0
                                        || events.getJSONObject(position).optInt("monthNumber",events.getJSONObject(position).optInt("startMonth",0))
                                        !=events.getJSONObject(position+1).optInt("monthNumber",events.getJSONObject(position+1).optInt("startMonth",0))
                        ))) {
                            ((EventViewHolder)holder).topDivider.setVisibility(View.VISIBLE);
                            ((EventViewHolder)holder).bottomDivider.setVisibility(View.GONE);
                        }
                        else {
                            ((EventViewHolder)holder).topDivider.setVisibility(View.GONE);
                            ((EventViewHolder)holder).bottomDivider.setVisibility(View.VISIBLE);
                        }
                    }



                    ((EventViewHolder)holder).cardLayout.setBackground(StringResolver.createShapeDrawable("rectangle", 5, StringResolver.getColorHex(fragment.requireContext(), ResIdsGroupD.cardBackground),null,0));

                    // Month view hides the card and overrides the divider choices made above: the
                    // last row gets no dividers and every other row gets only the top divider.
                    if (listType.equalsIgnoreCase("monthEvents")) {
                        ((EventViewHolder)holder).cardLayout.setVisibility(View.GONE);
                        // Same last-row test as above, written again because the upcomingEvents
                        // rules may have changed the dividers for this row.
                        if (position == getItemCount()-1) {
                            ((EventViewHolder)holder).topDivider.setVisibility(View.GONE);
                            ((EventViewHolder)holder).bottomDivider.setVisibility(View.GONE);
                        }else{
                            ((EventViewHolder)holder).topDivider.setVisibility(View.VISIBLE);
                            ((EventViewHolder)holder).bottomDivider.setVisibility(View.GONE);
                        }
                    } else {
                        ((EventViewHolder)holder).cardLayout.setVisibility(View.VISIBLE);
                    }

                    ((EventViewHolder)holder).sectionHeader.setVisibility(View.GONE);
                    // Headers appear only in upcomingEvents mode, and only on the first entry of
                    // each run. Today and tomorrow runs are found by the presence of the isToday
                    // and isTomorrow keys, even when the value is false. Otherwise a month header
                    // is shown. It passes monthNumber plus one when monthNumber exists, but
                    // startMonth unchanged, so the two fields are treated as different bases.
                    if (events != null && listType.equalsIgnoreCase("upcomingEvents")) {
                        // isToday is tested before isTomorrow, so an entry carrying both keys is
                        // grouped under today.
                        if (events.getJSONObject(position).has("isToday")) {
                            // The position > 0 guard keeps the first row from reading index -1;
                            // row 0 of a run always gets the header.
                            if (position > 0 && events.getJSONObject(position - 1).has("isToday")) {
                                ((EventViewHolder)holder).sectionHeader.setVisibility(View.GONE);
                            } else {
                                ((EventViewHolder)holder).sectionHeader.setVisibility(View.VISIBLE);
                                ((EventViewHolder)holder).sectionHeader.setText(new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.today));
                            }
                        } else if (events.getJSONObject(position).has("isTomorrow")) {
                            // Same run detection as for today: a header is shown only when the
                            // previous entry lacks the isTomorrow key.
                            if (position > 0 && events.getJSONObject(position - 1).has("isTomorrow")) {
                                ((EventViewHolder)holder).sectionHeader.setVisibility(View.GONE);
                            } else {
                                ((EventViewHolder)holder).sectionHeader.setVisibility(View.VISIBLE);
                                ((EventViewHolder)holder).sectionHeader.setText(new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.tomorrow));
                            }
                        } else if (((EventViewHolder)holder).sectionHeader.getVisibility() == View.GONE) {
                            // Month header for the first row, after the today/tomorrow groups, or when the month changes
                            if (position == 0 || events.getJSONObject(position - 1).has("isToday") || events.getJSONObject(position - 1).has("isTomorrow") || ((events.getJSONObject(position - 1).has("monthNumber") && events.getJSONObject(position).has("monthNumber")) && (events.getJSONObject(position - 1).getInt("monthNumber") != events.getJSONObject(position).getInt("monthNumber")))) {
                                ((EventViewHolder)holder).sectionHeader.setVisibility(View.VISIBLE);
                                ((EventViewHolder)holder).sectionHeader.setText(monthNames.monthFullName(events.getJSONObject(position).has("monthNumber") ? events.getJSONObject(position).getInt("monthNumber") + 1 : events.getJSONObject(position).optInt("startMonth", 0)) + "");
                            }
                        }
                    } else {
                        ((EventViewHolder)holder).sectionHeader.setVisibility(View.GONE);
                    }

                    ((EventViewHolder)holder).titleView.setText(events.getJSONObject(position).optString("title", events.getJSONObject(position).optString("name", "")));


                    // Badge priority: a custom eventType whose isDefault is not true comes first.
                    // It shows its own name and a background from colorType with "#" added in
                    // front; for example "FF8800" becomes "#FF8800", and a blank value falls back
                    // to the default color. Its icon is cleared because a recycled holder may
                    // still carry one. Next come the known type strings, matched
                    // case-insensitively, each with its own color, icon and label. Anything else,
                    // including a missing type, gets the generic event badge.
                    if (events != null && events.getJSONObject(position).has("eventType") && !events.getJSONObject(position).getJSONObject("eventType").optBoolean("isDefault", false)) {
                        ((EventViewHolder)holder).eventTypeBadge.setVisibility(View.VISIBLE);
                        ((EventViewHolder)holder).eventTypeBadge.setText(events.getJSONObject(position).getJSONObject("eventType").optString("name", ""));

                        // Color.parseColor throws on a malformed hex value. The inner catch then
                        // logs the error, and the rest of this row's content is not bound.
                        if (!StringUtils.isBlank(events.getJSONObject(position).getJSONObject("eventType").optString("colorType", ""))) {
                            ((EventViewHolder)holder).eventTypeBadge.setBgColor(Color.parseColor("#" + events.getJSONObject(position).getJSONObject("eventType").optString("colorType", "")));
                        } else {
                            ((EventViewHolder)holder).eventTypeBadge.setBgColor(ContextCompat.getColor(fragment.getContext(), ResIdsGroupD.defaultEventTypeColor));
                        }
                        ((EventViewHolder)holder).eventTypeBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    }

                    else if (events != null && events.getJSONObject(position) != null && events.getJSONObject(position).optString("type", "").equalsIgnoreCase("TOWNHALL")) {
                        ((EventViewHolder)holder).eventTypeBadge.setVisibility(View.VISIBLE);
                        ((EventViewHolder)holder).eventTypeBadge.setBgColor(ContextCompat.getColor(fragment.getContext(), ResIdsGroupD.townhallBadge));
                        ((EventViewHolder)holder).eventTypeBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(fragment.getContext(), DrawableIds.townhallIcon), null, null, null);
                        ((EventViewHolder)holder).eventTypeBadge.setText(new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.townhall));
                    }
                    else if (events != null && events.getJSONObject(position) != null && events.getJSONObject(position).optString("type", "").equalsIgnoreCase("BROADCAST")) {
                        ((EventViewHolder)holder).eventTypeBadge.setVisibility(View.VISIBLE);
                        ((EventViewHolder)holder).eventTypeBadge.setBgColor(ContextCompat.getColor(fragment.getContext(), ResIdsGroupD.broadcastBadge));
                        ((EventViewHolder)holder).eventTypeBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(StringResolver.tintDrawable(ContextCompat.getDrawable(fragment.getContext(), DrawableIds.broadcastIcon), Color.parseColor(StringResolver.getColorHex(fragment.getContext(), ResIdsGroupD.badgeIconTint))), null, null, null);
                        ((EventViewHolder)holder).eventTypeBadge.setText(new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.broadcast));
                    }else if (events != null && events.getJSONObject(position) != null && events.getJSONObject(position).optString("type", "").equalsIgnoreCase("MSMEETING")) {
                        ((EventViewHolder)holder).eventTypeBadge.setVisibility(View.VISIBLE);
                        ((EventViewHolder)holder).eventTypeBadge.setBgColor(ContextCompat.getColor(fragment.getContext(), ResIdsGroupD.msMeetingBadge));
                        ((EventViewHolder)holder).eventTypeBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(fragment.getContext(), DrawableIds.msMeetingIcon), null, null, null);
                        ((EventViewHolder)holder).eventTypeBadge.setText(new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.msMeeting));
                    }
                    else if (events != null && events.getJSONObject(position) != null && events.getJSONObject(position).optString("type", "").equalsIgnoreCase("ZOOM_MEETING")) {
                        ((EventViewHolder)holder).eventTypeBadge.setVisibility(View.VISIBLE);
                        ((EventViewHolder)holder).eventTypeBadge.setBgColor(ContextCompat.getColor(fragment.getContext(), ResIdsGroupD.zoomMeetingBadge));
                        ((EventViewHolder)holder).eventTypeBadge.setCompoundDrawablesRelativeWithIntrinsicBounds( StringResolver.tintDrawable(ContextCompat.getDrawable(fragment.getContext(), DrawableIds.zoomMeetingIcon), Color.parseColor(StringResolver.getColorHex(fragment.getContext(), ResIdsGroupD.badgeIconTint))), null, null, null);
                        ((EventViewHolder)holder).eventTypeBadge.setText(new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.zoomMeeting));
                    }else if (events != null && events.getJSONObject(position) != null && events.getJSONObject(position).optString("type", "").equalsIgnoreCase("MEETING_EVENT")) {
                        ((EventViewHolder)holder).eventTypeBadge.setVisibility(View.VISIBLE);
                        ((EventViewHolder)holder).eventTypeBadge.setBgColor(ContextCompat.getColor(fragment.getContext(), ResIdsGroupD.broadcastBadge));
                        ((EventViewHolder)holder).eventTypeBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(fragment.getContext(), DrawableIds.meetingEventIcon), null, null, null);
                        ((EventViewHolder)holder).eventTypeBadge.setText(new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.meetingEvent));
                    }
                    else if (events != null && events.getJSONObject(position) != null && events.getJSONObject(position).optString("type", "").equalsIgnoreCase("SHOWTIME_EVENT")) {
                        ((EventViewHolder)holder).eventTypeBadge.setVisibility(View.VISIBLE);
                        ((EventViewHolder)holder).eventTypeBadge.setBgColor(ContextCompat.getColor(fragment.getContext(), ResIdsGroupD.showtimeBadge));
                        ((EventViewHolder)holder).eventTypeBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(fragment.getContext(), DrawableIds.showtimeIcon), null, null, null);
                        ((EventViewHolder)holder).eventTypeBadge.setText(new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.showtime));
                    }
                    else if (events != null && events.getJSONObject(position) != null && events.getJSONObject(position).optString("type", "").equalsIgnoreCase("ZOHOCONFERENCE")) {
                        ((EventViewHolder)holder).eventTypeBadge.setVisibility(View.VISIBLE);
                        ((EventViewHolder)holder).eventTypeBadge.setBgColor(ContextCompat.getColor(fragment.getContext(), ResIdsGroupD.conferenceBadge));
                        ((EventViewHolder)holder).eventTypeBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(fragment.getContext(), DrawableIds.conferenceIcon), null, null, null);
                        ((EventViewHolder)holder).eventTypeBadge.setText(new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.conference));
                    }
                    else{
                        ((EventViewHolder)holder).eventTypeBadge.setVisibility(View.VISIBLE);
                        ((EventViewHolder)holder).eventTypeBadge.setBgColor(ContextCompat.getColor(fragment.getContext(), ResIdsGroupD.eventBadge));
                        ((EventViewHolder)holder).eventTypeBadge.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(fragment.getContext(), DrawableIds.eventIcon), null, null, null);
                        ((EventViewHolder)holder).eventTypeBadge.setText(new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.event));
                    }

                    // Townhall dates come from the epoch-millisecond startTime, read in the
                    // device's default time zone. Other events use the separate startDate and
                    // startMonth fields. Townhall rows always hide the location.
                    if (events != null && events.getJSONObject(position) != null && events.getJSONObject(position).optString("type", "EVENT").equalsIgnoreCase("TOWNHALL")) {

                        // Calendar.getInstance starts at the current time, but it is only read
                        // after startTime has been applied.
                        Calendar cal = Calendar.getInstance();
                        // Without startTime, the day, month and time views are not touched in this
                        // branch.
                        if (events.getJSONObject(position).has("startTime")) {

                            cal.setTimeInMillis(events.getJSONObject(position).getLong("startTime"));

                            // Pads single-digit days to two characters; for example 7 becomes "07"
                            // and 23 stays "23".
                            if (String.valueOf(cal.get(Calendar.DAY_OF_MONTH)).length() == 1) {
                                ((EventViewHolder)holder).dayText.setText("0" + cal.get(Calendar.DAY_OF_MONTH));
                            } else {
                                ((EventViewHolder)holder).dayText.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                            }
                            // This local instance shadows the field of the same name within this
                            // block.
                            DateNames monthNames = new DateNames();
                            ((EventViewHolder)holder).monthText.setText(monthNames.monthShortLabel(cal.get(Calendar.MONTH) + 1).toUpperCase());

                            // The time row is shown only when a preformatted start time exists; no
                            // time is formatted from startTime itself.
                            if (events.getJSONObject(position).has("formattedStartTime")) {
                                ((EventViewHolder)holder).timeLayout.setVisibility(View.VISIBLE);
                                ((EventViewHolder)holder).timeView.setText(events.getJSONObject(position).getString("formattedStartTime"));
                            } else {
                                ((EventViewHolder)holder).timeLayout.setVisibility(View.GONE);
                            }
                        }
                        ((EventViewHolder)holder).locationLayout.setVisibility(View.GONE);
                    } else {
                        // The non-townhall branch. startDate and startMonth are required here: if
                        // either is missing, getString or getInt throws, and the inner catch skips
                        // the rest of this row's binding.
                        DateNames monthNames = new DateNames();

                        // startDate is padded as a string, so a numeric 5 is read as "5" and shown
                        // as "05".
                        if (events.getJSONObject(position).getString("startDate").length() == 1) {
                            ((EventViewHolder)holder).dayText.setText("0" + events.getJSONObject(position).getString("startDate"));
                        } else {
                            ((EventViewHolder)holder).dayText.setText(events.getJSONObject(position).getString("startDate"));
                        }
                        ((EventViewHolder)holder).monthText.setText(monthNames.monthShortLabel(events.getJSONObject(position).getInt("startMonth")).toUpperCase());

                        ((EventViewHolder)holder).timeLayout.setVisibility(View.VISIBLE);

                        // Showtime events build a label of the form "<MONTH> <day>, <time>". The
                        // year is added only when startTime falls in a different calendar year
                        // from now; for example startMonth 3, startDate 5 and startYear next year
                        // give "<label> 5, <year>, <formattedStartTime>".
                        if (events.getJSONObject(position).has("type") && events.getJSONObject(position).getString("type").equalsIgnoreCase("SHOWTIME_EVENT")) {
                            // Also rejects a value whose string form is "null", which covers a
                            // JSON null stored under startTime.
                            if (events.getJSONObject(position).has("startTime") && !events.getJSONObject(position).getString("startTime").equalsIgnoreCase("null")) {
                                Calendar cal = Calendar.getInstance();
                                cal.setTimeInMillis(events.getJSONObject(position).getLong("startTime"));
                                String duration1;
                                // Calendar.getInstance is called again here only to read the
                                // current year.
                                if (cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                                    duration1 = monthNames.monthShortLabel(events.getJSONObject(position).getInt("startMonth")).toUpperCase() + " " + events.getJSONObject(position).getInt("startDate") + ", " + events.getJSONObject(position).getString("formattedStartTime");
                                } else {
                                    duration1 = monthNames.monthShortLabel(events.getJSONObject(position).getInt("startMonth")).toUpperCase() + " " + events.getJSONObject(position).getInt("startDate") + ", " + events.getJSONObject(position).getInt("startYear") + ", " + events.getJSONObject(position).getString("formattedStartTime");
                                }
                                ((EventViewHolder)holder).timeLayout.setVisibility(View.VISIBLE);
                                ((EventViewHolder)holder).timeView.setText(duration1);
                            } else {
                                ((EventViewHolder)holder).timeLayout.setVisibility(View.GONE);
                            }
                        } else if (events.getJSONObject(position).optBoolean("isAllDay", false)) {
                            // For all-day events the fields are read with -1 defaults. The same
                            // start and end day, month and year give the localized all-day label.
                            // A range such as 3/4 to 6/4 gives "3 <label> - 6 <label>".
                            String duration;
                            // If all six fields are missing they all default to -1 and compare
                            // equal, so such an event still gets the all-day label.
                            if (events.getJSONObject(position).optInt("startDate", -1) == events.getJSONObject(position).optInt("endDate", -1)
                                    && events.getJSONObject(position).optInt("startMonth", -1) == events.getJSONObject(position).optInt("endMonth", -1)
                                    && events.getJSONObject(position).optInt("startYear", -1) == events.getJSONObject(position).optInt("endYear", -1)) {
                                duration = new StringResolver().localizeModuleNames(fragment.requireContext(), ResourceIds.allDay);
                            } else {
                                duration = events.getJSONObject(position).getString("startDate") + " " + monthNames.monthShortLabel(events.getJSONObject(position).optInt("startMonth", -1)) + " - " + events.getJSONObject(position).getString("endDate") + " " + monthNames.monthShortLabel(events.getJSONObject(position).optInt("endMonth", -1));
                            }
                            ((EventViewHolder)holder).timeView.setText(duration);
                        } else if (events.getJSONObject(position).has("startDate") && events.getJSONObject(position).has("endDate") && events.getJSONObject(position).has("startMonth") && events.getJSONObject(position).has("endMonth") && events.getJSONObject(position).has("startYear") && events.getJSONObject(position).has("endYear")) {
                            // This branch runs only when all six date parts exist, so the getInt
                            // calls below cannot hit a missing key.
                            String duration;
                            // A same-day event shows "<start> to <end>", or just the start when
                            // formattedEndTime is missing. A multi-day event adds ", <endDate>
                            // <end month label>"; for example ending on day 12 gives "<start> to
                            // <end>, 12 <label>".
                            if (events.getJSONObject(position).getInt("startDate") == events.getJSONObject(position).getInt("endDate") && events.getJSONObject(position).getInt("startMonth") == events.getJSONObject(position).getInt("endMonth") && events.getJSONObject(position).getInt("startYear") == events.getJSONObject(position).getInt("endYear")) {
                                duration = (events.getJSONObject(position).has("formattedStartTime") ? events.getJSONObject(position).getString("formattedStartTime") : "") + (events.getJSONObject(position).has("formattedEndTime") ? " to " + events.getJSONObject(position).getString("formattedEndTime") : "");
                            } else {
                                duration = (events.getJSONObject(position).has("formattedStartTime") ? events.getJSONObject(position).getString("formattedStartTime") : "") + (events.getJSONObject(position).has("formattedEndTime") ? " to " + events.getJSONObject(position).getString("formattedEndTime") : "") + ", " + events.getJSONObject(position).getInt("endDate") + " " + monthNames.monthShortLabel(events.getJSONObject(position).getInt("endMonth"));
                            }
                            ((EventViewHolder)holder).timeView.setText(duration);
                        } else {
                            ((EventViewHolder)holder).timeLayout.setVisibility(View.GONE);
                        }

                        // Fallback after all the date branches: if any branch hid the time row, a
                        // formattedStartTime still brings it back. This covers, for example, a
                        // showtime event whose startTime is "null".
                        if (((EventViewHolder)holder).timeLayout.getVisibility() == View.GONE && events.getJSONObject(position).has("formattedStartTime")) {
                            ((EventViewHolder)holder).timeLayout.setVisibility(View.VISIBLE);
                            ((EventViewHolder)holder).timeView.setText(events.getJSONObject(position).getString("formattedStartTime"));
                        }

                        // Built only for array-form locations, where plain text parts and
                        // clickable link parts are joined in order.
                        SpannableStringBuilder locationString = new SpannableStringBuilder();
                        // getString returns a JSON array's text form, so an empty array arrives as
                        // "[]". That is not blank, so it passes this check and then reaches the
                        // last branch of the chain below, which hides the location. A bracketed
                        // string longer than two characters is shown as-is, and so is any string
                        // that doesn't start with "[".
                        if (events.getJSONObject(position).has("location") && !StringUtils.isBlank(events.getJSONObject(position).getString("location"))) {
                            ((EventViewHolder)holder).locationLayout.setVisibility(View.VISIBLE);
                            ((EventViewHolder)holder).locationIcon.setVisibility(View.VISIBLE);
                            // Array items must be JSON objects. An item with text is appended as
                            // plain text, one with only linkUrl becomes a link, and one with
                            // neither adds nothing.
                            if (events.getJSONObject(position).get("location") instanceof JSONArray && events.getJSONObject(position).getJSONArray("location").length() > 0) {
                                for (int i = 0; i < events.getJSONObject(position).getJSONArray("location").length(); i++) {

                                    if (events.getJSONObject(position).getJSONArray("location").getJSONObject(i).has("text")) {
                                        locationString.append(events.getJSONObject(position).getJSONArray("location").getJSONObject(i).getString("text"));
                                    } else if (events.getJSONObject(position).getJSONArray("location").getJSONObject(i).has("linkUrl")) {

                                        // Copied into a final local so the anonymous span can
                                        // reach this item later when it is tapped.
                                        final int linkIndex = i;
                                        // Each link gets its own span, so each tap resolves its
                                        // own linkUrl.
                                        ClickableSpan clickableSpan = new ClickableSpan() {

                                            // Triggered when the user taps the link text inside
                                            // the location view.
                                            @Override
                                            public void onClick(View v) {
                                                // Looks the URL up again when the link is tapped. It
                                                // uses the holder's current binding position, not
                                                // the position from this bind. If the holder is no
                                                // longer bound, that position is invalid,
                                                // getJSONObject throws, and the error is logged.
                                                try {
                                                    ActivityUtils utils = new ActivityUtils(v.getContext());
                                                    // ActivityUtils.openUrl receives the stored linkUrl
                                                    // together with the fragment's activity.
                                                    utils.openUrl(events.getJSONObject(holder.getBindingAdapterPosition()).getJSONArray("location").getJSONObject(linkIndex).getString("linkUrl"), fragment.getActivity());
                                                } catch (JSONException e) {
                                                    // A tap whose lookup fails is logged, and nothing is
                                                    // opened.
                                                    ErrorLogger2.logThrowable(e);
                                                }
                                            }

                                            // Sets the look of every link span drawn in the
                                            // location view.
                                            @Override
                                            public void updateDrawState(@NonNull TextPaint ds) {
                                                // Links show only in the link color, with no
                                                // underline.
                                                ds.setUnderlineText(false);
                                                // Resolved through the outer fragment each time the
                                                // span is drawn.
                                                ds.setColor(ContextCompat.getColor(EventListAdapter.this.fragment.getContext(), ResIdsGroupD.linkColor));
                                            }
                                        };

                                        // The span must start where the URL is about to be
                                        // appended, so the builder's length is read before the
                                        // append.
                                        int locationHrefStart = locationString.length();
                                        // Despite its name, this holds the URL's length, and the
                                        // span end is the start plus this length. Example: "Room "
                                        // (5 characters) followed by a 20-character URL gives a
                                        // span from 5 to 25.
                                        int locationHrefEnd = events.getJSONObject(position).getJSONArray("location").getJSONObject(i).getString("linkUrl").length();

                                        locationString.append(events.getJSONObject(position).getJSONArray("location").getJSONObject(i).getString("linkUrl"));
                                        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's
                                        // start joins the link, but text appended after it, such
                                        // as a later text part, does not.
                                        locationString.setSpan(clickableSpan, locationHrefStart, locationHrefStart + locationHrefEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                ((EventViewHolder)holder).locationText.setText(locationString);
                            } else if (events.getJSONObject(position).getString("location").startsWith("[") && events.getJSONObject(position).getString("location").endsWith("]") && events.getJSONObject(position).getString("location").length() > 2) {
                                ((EventViewHolder)holder).locationText.setText(events.getJSONObject(position).getString("location"));
                            } else if (!events.getJSONObject(position).getString("location").startsWith("[")) {
                                ((EventViewHolder)holder).locationText.setText(events.getJSONObject(position).getString("location"));
                            } else {
                                ((EventViewHolder)holder).locationLayout.setVisibility(View.GONE);
                            }
                        } else {
                            ((EventViewHolder)holder).locationLayout.setVisibility(View.GONE);
                        }

                        String eventString = events.getJSONObject(position).toString();
                        int participantsIndex = eventString.indexOf("\"participants\":");

                        if (events.getJSONObject(position).has("participants")) {
                            participantsIndex = participantsIndex + 15;
                            if (eventString.charAt(participantsIndex) == '{') {
                                if (events.getJSONObject(position).getJSONObject("participants").has("invitedGroups") &&
                                        events.getJSONObject(position).getJSONObject("participants").getJSONArray("invitedGroups").length() > 0) {
                                    int invitedGroupsCount = events.getJSONObject(position).getJSONObject("participants").getJSONArray("invitedGroups").length();

                                }
                            }
                        }

                        if (events.getJSONObject(position).has("invitedUserCount")) {
                            int invitedUserCount = events.getJSONObject(position).getInt("invitedUserCount");
                        }

                        // Default status colors. If the event is neither expired nor started, the
                        // chip is hidden but still gets these colors and the empty background
                        // string.
                        String colorState1 = StringResolver.getColorHex(fragment.requireContext(), ResIdsGroupD.statusTextDefault);
                        String colorState2 = "";
                        // Expired is checked before started, so an event flagged as both shows
                        // expired. getBoolean throws if the value isn't boolean-like, which skips
                        // the rest of the binding.
                        if (events.getJSONObject(position).has("isExpired") && events.getJSONObject(position).getBoolean("isExpired")) {
                            ((EventViewHolder)holder).statusText.setVisibility(View.VISIBLE);
                            // The expired pair supplies both the chip background and its text and
                            // border color.
                            colorState2 = StringResolver.getColorHex(fragment.requireContext(), ResIdsGroupD.expiredBackground);
                            colorState1 = StringResolver.getColorHex(fragment.requireContext(), ResIdsGroupD.expiredText);
                            ((EventViewHolder)holder).statusText.setText(ResourceIds.expired);
                        } else if (events.getJSONObject(position).has("isStarted") && events.getJSONObject(position).getBoolean("isStarted")) {
                            ((EventViewHolder)holder).statusText.setVisibility(View.VISIBLE);
                            // The started pair is used the same way as the expired one: a
                            // background color, and one color for both text and border.
                            colorState2 = StringResolver.getColorHex(fragment.requireContext(), ResIdsGroupD.startedBackground);
                            colorState1 = StringResolver.getColorHex(fragment.requireContext(), ResIdsGroupD.startedText);
                            ((EventViewHolder)holder).statusText.setText(ResourceIds.started);
                        } else {
                            ((EventViewHolder)holder).statusText.setVisibility(View.GONE);
                        }

                        ((EventViewHolder)holder).statusText.setTextColor(Color.parseColor(colorState1));
                        ((EventViewHolder)holder).statusText.setBackground(StringResolver.createShapeDrawable("rectangle", 4, colorState2, colorState1, 1));
                    }
                } catch (Exception e) {
                    // Logs the failure and falls through, so the row is still tagged and clickable
                    // even when its content is only partly bound.
                    ErrorLogger2.logThrowable(e);
                }

                ((EventViewHolder)holder).rootLayout.setTag(position);
                ((EventViewHolder)holder).rootLayout.setOnClickListener(this::onItemClick);

            }
        } catch (Exception e) {
            // Catches anything thrown outside the inner block, such as a failure while setting the
            // tag or click listener.
            ErrorLogger2.logThrowable(e);
        }
    }


    /**
     * View types 1 and 2 share one row layout and holder class; townhall rows differ only in how
     * onBindViewHolder fills them.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        try {
            View listRow;
            // Type 0, which getItemViewType returns for hidden positions and on errors, and any
            // other value get the progress row.
            if (viewType == 1 || viewType == 2) {
                listRow = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.eventListItem, parent, false);
                return new EventViewHolder(listRow);
            } else {
                listRow = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.progressItem, parent, false);
                return new ProgressViewHolder(listRow);
            }

        } catch (Exception e) {
            // Returns null only if inflating the layout or building the holder throws.
            ErrorLogger2.logThrowable(e);
        }
        return null;
    }


    /**
     * Affects only rows bound after the change. This method does not refresh the list itself.
     */
    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * A null array is ignored and the previous array is kept. The list is not refreshed here, and
     * eventCount changes on the next getItemCount call.
     */
    public void setEvents(JSONArray events) {
        try {
            if (events != null) {
                this.events = events;
            }
        } catch (Exception e) {
            ErrorLogger2.logThrowable(e);
        }
    }

    /**
     * Inner class, so every holder keeps a reference to its adapter. Views are looked up once at
     * creation and then re-filled on every bind.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shows the event's title, or its name when the title is missing.
         */
        CustomTextView titleView;
        /**
         * Header for the today, tomorrow or month group, shown only on the first row of each
         * group.
         */
        CustomTextView sectionHeader;
        /**
         * Two-character day of the month shown in the date block.
         */
        CustomTextView dayText;
        LinearLayout rootLayout;
        LinearLayout rowContainer;
        /**
         * Upper-cased short month label shown under the day.
         */
        CustomTextView monthText;
        /**
         * Custom text view that takes a background color through setBgColor and shows an optional
         * start icon.
         */
        CustomTextView eventTypeBadge;
        CustomTextView labelView;
        /**
         * Expired or started chip; onBindViewHolder sets its colors and rounded background.
         */
        CustomTextView statusText;
        /**
         * onBindViewHolder always sets both dividers together, choosing one of the top-only,
         * bottom-only or neither combinations.
         */
        View topDivider;
        View bottomDivider;
        /**
         * Receives either plain text or a Spannable with clickable link parts.
         */
        CustomTextView locationText;
        CustomTextView timeView;
        /**
         * Hidden in month view and given a rounded background in the other modes.
         */
        LinearLayout cardLayout;
        /**
         * Container toggled to show or hide the time text, separately from the text itself.
         */
        LinearLayout timeLayout;
        /**
         * Container toggled to show or hide the location text and icon.
         */
        LinearLayout locationLayout;
        ImageView locationIcon;

        EventViewHolder(View view) {

            super(view);

            // If a lookup throws, the remaining fields stay null. The error is logged and the
            // holder is still created.
            try {
                titleView = view.findViewById(ResIdsGroupC.eventTitle);
                sectionHeader = view.findViewById(ResIdsGroupC.sectionHeader);
                eventTypeBadge = view.findViewById(ResIdsGroupC.eventTypeBadge);
                rowContainer = view.findViewById(ResIdsGroupC.eventRowContainer);
                timeView = view.findViewById(ResIdsGroupC.eventTime);
                cardLayout = view.findViewById(ResIdsGroupC.eventCard);
                locationLayout = view.findViewById(ResIdsGroupC.eventLocationLayout);
                locationIcon = view.findViewById(ResIdsGroupC.locationIcon);
                timeLayout = view.findViewById(ResIdsGroupC.eventTimeLayout);
                rootLayout = view.findViewById(ResIdsGroupC.eventRootLayout);
                locationText = view.findViewById(ResIdsGroupC.eventLocation);
                dayText = view.findViewById(ResIdsGroupC.eventDay);
                monthText = view.findViewById(ResIdsGroupC.eventMonth);
                statusText = view.findViewById(ResIdsGroupC.eventStatus);
                labelView = view.findViewById(ResIdsGroupC.eventLabel);
                topDivider = view.findViewById(ResIdsGroupC.topDivider);
                bottomDivider = view.findViewById(ResIdsGroupC.bottomDivider);
            } catch (Exception e) {
                ErrorLogger2.logThrowable(e);
            }

        }


    }

    /**
     * Resets eventCount and then sets it to the array length, so a null or empty array gives 0.
     * Because eventCount is recomputed on every call, getItemViewType sees the count from the
     * latest call.
     */
    @Override
    public int getItemCount() {
        try {
            eventCount=0;
            if (events != null && events.length() > 0) {
                eventCount += events.length();
            }
        } catch (Exception e) {
            // If the length can't be read, the error is logged and the count stays at 0 from the
            // reset above.
            ErrorLogger2.logThrowable(e);
        }
        return eventCount;
    }

    /**
     * Static, because it needs nothing from the adapter. Its only content is the spinner from the
     * progress layout.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            // Looked up for completeness; onBindViewHolder never binds progress rows, so the
            // spinner is only changed by its layout.
            progressBar = v.findViewById(ResIdsGroupC.progressBar);
        }
    }

}
