/*
 * Binds a list of MeetingEntry objects into rows that each show a topic, three counts and an icon
 * chosen from the entry's status, and can add a progress row after the last entry. getItemCount
 * adds one position while loadingFooterVisible is true. getItemViewType reports 0 for that extra
 * position and 1 for data rows, and onCreateViewHolder and onBindViewHolder branch on the same
 * type to build and fill a ProgressViewHolder or an ItemViewHolder. setItems swaps the list and
 * calls notifyDataSetChanged, while setLoadingFooterVisible only changes the flag and notifies
 * nothing. Tapping a row reads its position back from the view tag and opens that entry's
 * organizer value through UiHelper.
 */
package app.dashboard;

import app.config.NotificationTypes;
import app.model.MeetingEntry;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.util.StringResolver;
import app.util.UiHelper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

/**
 * RecyclerView adapter that renders feed items with an optional loading footer.
 */
public class ActivityFeedAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * While true, getItemCount reports one position past the last entry, and getItemViewType maps
     * that position to the footer type 0.
     */
    public boolean loadingFooterVisible = false;

    /**
     * Raw list whose elements are cast to MeetingEntry on bind and on click, so it must hold only
     * MeetingEntry objects.
     */
    ArrayList items;

    public ActivityFeedAdapter(Context context, ArrayList titles) {
        this.context = context;
        // The caller's list is held by reference, not copied, so later changes to it appear once
        // the adapter is notified.
        items = titles;
    }

    /**
     * Branches are tested in order and the first match wins. For example, a status containing both
     * MENTION and REPLY gets the mention icon because that test comes first. Any status that
     * matches nothing falls back to the tinted comment icon.
     */
    private void setIconForType(String status, ImageView imageView) {
        // Only some branches set a background or a tint, so both are cleared first; otherwise a
        // recycled view could keep the circle or tint from an earlier row.
        imageView.setBackground(null);
        imageView.clearColorFilter();
        if (status.contains("TASK") || status.equalsIgnoreCase("ADDED_CHECK_LIST") || NotificationTypes.taskTypes.contains(status)) {
            imageView.setImageResource(DrawableIds.icTask);
            StringResolver.setViewTint(imageView, StringResolver.getColorHex(context, ColorIds.iconTint), null);
        } else if (NotificationTypes.messageTypes.contains(status)) {
            imageView.setImageResource(DrawableIds.icMessage);
            // Message types are the only ones that get a filled circular background, and the shape
            // is built again on every bind.
            imageView.setBackground(StringResolver.createShapeDrawable("circle", 0, "#E17452", "", -1));
        } else if (status.contains("MENTION")) {
            imageView.setImageResource(DrawableIds.icMention);
        } else if (status.contains("COMMENT") || status.contains("REPLY") || status.contains("STATUS")) {
            imageView.setImageDrawable(StringResolver.getDrawable(context, DrawableIds.icComment));
            StringResolver.setViewTint(imageView, StringResolver.getColorHex(context, ColorIds.iconTint), null);
        } else if (NotificationTypes.partitionTypes.contains(status)) {
            imageView.setImageResource(DrawableIds.icPartition);
        } else if (NotificationTypes.groupTypes.contains(status)) {
            imageView.setImageResource(DrawableIds.icGroup);
        } else if (status.equalsIgnoreCase("PAGE")) {
            imageView.setImageResource(DrawableIds.icPage);
            StringResolver.setViewTint(imageView, StringResolver.getColorHex(context, ColorIds.iconTint), null);
        } else if (status.equalsIgnoreCase("TASK")) {
            imageView.setImageResource(DrawableIds.icTask);
            StringResolver.setViewTint(imageView, StringResolver.getColorHex(context, ColorIds.iconTint), null);
        } else if (status.equalsIgnoreCase("ANNOUNCEMENT")) {
            imageView.setImageResource(DrawableIds.icAnnouncement);
        } else if (status.equalsIgnoreCase("QUESTION")) {
            imageView.setImageResource(DrawableIds.icQuestion);
        } else if (NotificationTypes.manualTypes.contains(status)) {
            imageView.setImageResource(DrawableIds.icManual);
        } else if (status.equalsIgnoreCase("NEW_VOTE")) {
            imageView.setImageResource(DrawableIds.icVote);
        } else if (status.equalsIgnoreCase("LINK")) {
            imageView.setImageDrawable(StringResolver.getDrawable(context, DrawableIds.icLink));
            StringResolver.setViewTint(imageView, StringResolver.getColorHex(context, ColorIds.iconTint), null);
        } else if (NotificationTypes.configTypes.contains(status)) {
            imageView.setImageResource(DrawableIds.icManual);
        } else if (status.equalsIgnoreCase("NEW_EVENT") || status.equalsIgnoreCase("SHOWTIME_EVENT") || status.equalsIgnoreCase("MEETING_EVENT") || status.equalsIgnoreCase("SESSION_START")) {
            imageView.setImageResource(DrawableIds.icEvent);
        } else {
            imageView.setImageDrawable(StringResolver.getDrawable(context, DrawableIds.icComment));
            StringResolver.setViewTint(imageView, StringResolver.getColorHex(context, ColorIds.iconTint), null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries and the footer on, getItemCount is 4 and position 3 maps to type 0. With
        // the footer off, every position maps to type 1.
        return (loadingFooterVisible && position >= items.size()) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ProgressViewHolder vh2 = (ProgressViewHolder) holder;
            // The footer row only shows an indeterminate spinner and holds no data.
            vh2.progressBar.setIndeterminate(true);
        } else {
            Object item = items.get(position);
            MeetingEntry notificationItem = (MeetingEntry)item;
            int positionNew = position;

            ItemViewHolder vh = (ItemViewHolder) holder;
            vh.titleView.setText(notificationItem.getTopic());
            // Concatenating with an empty string turns the int into text, because setText(int)
            // would treat the number as a string resource id.
            vh.firstCountView.setText("" + notificationItem.getMaxAttendees());
            vh.secondCountView.setText("" + notificationItem.getAttendeeCount());
            vh.thirdCountView.setText("" + notificationItem.getResultCount());

            setIconForType(notificationItem.getStatus(), vh.iconView);

            // The position is stored in the tag at bind time, and the listener reads the tag
            // instead of capturing the parameter. A recycled view that is rebound therefore opens
            // the entry it now shows.
            vh.itemView.setTag(positionNew);

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int)view.getTag();
                    MeetingEntry item = (MeetingEntry) items.get(pos);
                    UiHelper uthisHelper = new UiHelper(view.getContext());
                    // The adapter's context is cast to Activity here, so the adapter must be built
                    // with an Activity context or a tap throws ClassCastException.
                    uthisHelper.openUrl(item.getOrganizer(), (Activity) context);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // Type 0 is the footer from getItemViewType; every other type inflates a feed row.
        if (viewType == 0) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.loadingFooter, parent, false);
            vh = new ProgressViewHolder(v1);
        } else {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.feedItem, parent, false);
            vh = new ItemViewHolder(v1);
        }

        return vh;
    }

    public void setLoadingFooterVisible(boolean visible) {
        this.loadingFooterVisible = visible;
    }

    public void setItems(ArrayList updatedItems) {
        this.items = updatedItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows even when the footer flag is on.
        return items != null ? items.size() + (loadingFooterVisible ? 1 : 0) : 0;
    }

    /**
     * Looks up the icon, the title and the three count views once per inflated row, so binding
     * only sets their content.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        CustomTextView titleView, firstCountView, secondCountView, thirdCountView;
        ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ResourceIds2.iconImage);
            titleView = itemView.findViewById(ResourceIds2.nameText);

            firstCountView = itemView.findViewById(ResourceIds2.countOneText);
            secondCountView = itemView.findViewById(ResourceIds2.countTwoText);
            thirdCountView = itemView.findViewById(ResourceIds2.countThreeText);
        }
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(ResourceIds2.footerProgress);
        }
    }
}
