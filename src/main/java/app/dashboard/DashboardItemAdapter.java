/*
 * Renders MeetingEntry cards in a horizontal section, with the layout fixed by two constructor
 * flags: pinned selects the wide card, otherwise finished selects the compact card, otherwise the
 * default card is used. The same flags decide which views CardViewHolder looks up, which image
 * view bindThumbnail fills, the card width, and which entry field a tap opens. All holders in one
 * adapter therefore share one layout, and the adapter has a single view type. If an entry has a
 * host name, its thumbnail loads from quickLinkImageUrl keyed by its meeting key. Otherwise, if it
 * has notes, it loads from linkImageUrl keyed by that value, and with neither the topic's initials
 * are shown.
 */
package app.dashboard;

import app.model.MeetingEntry;
import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.res.DimenIds;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.StringResolver;
import app.util.UiHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

/**
 * RecyclerView adapter for the entries of a dashboard widget section; the card layout
 * depends on the supplied display mode.
 */
public class DashboardItemAdapter extends RecyclerView.Adapter {

    Context context;

    ArrayList items;

    /**
     * compactMode comes from the finished flag and wideMode from the pinned flag. Every branch
     * tests wideMode first, so a card that is both pinned and finished uses the wide layout.
     */
    boolean compactMode = false;
    boolean wideMode = false;

    public DashboardItemAdapter(Context context, ArrayList items, boolean finished, boolean pinned) {
        this.context = context;
        this.items = items;
        this.wideMode = pinned;
        this.compactMode = finished;
    }

    /**
     * The caller passes in thumbnailView or avatarView, whichever the holder looked up for the
     * current mode; the other one is null.
     */
    private void bindThumbnail(CardViewHolder vh, MeetingEntry item, ImageView thumbView) {
        if (!TextUtils.isEmpty(item.getHostName())) {
            vh.thumbnailContainer.setVisibility(View.GONE);
            thumbView.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            // scopeID and linkId are the bundle keys the URL builder reads; the file branch below
            // uses fileId instead of linkId.
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("linkId", item.getMeetingKey());
            String url = ApiUrls.INSTANCE.quickLinkImageUrl(bundle);
            try {
                // Both size arguments are -1. A load failure is logged and the rest of the card
                // still binds.
                PulseApi.loadImageWithFallback(url, thumbView, -1, -1, false, null, false);
            } catch (Exception exp) {
                ExceptionLogger.logThrowable(exp);
            }
        } else if (!TextUtils.isEmpty(item.getNotes())) {
            vh.thumbnailContainer.setVisibility(View.GONE);
            thumbView.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("fileId", item.getNotes());
            String url = ApiUrls.INSTANCE.linkImageUrl(bundle);
            try {
                PulseApi.loadImageWithFallback(url, thumbView, -1, -1, false, null, false);
            } catch (Exception exp) {
                ExceptionLogger.logThrowable(exp);
            }
        } else {
            vh.thumbnailContainer.setVisibility(View.VISIBLE);
            thumbView.setVisibility(View.GONE);
            // In this fallback, titleView shows initials inside the initials container, while the
            // topic itself goes into subtitleView in onBindViewHolder.
            vh.titleView.setText(StringResolver.getInitials(item.getTopic()));
        }

        // The stat views are looked up only in wide mode and stay null otherwise, so they are set
        // only under the same condition.
        if (wideMode) {
            vh.statOneView.setText("" + item.getMaxAttendees());
            vh.statTwoView.setText("" + item.getAttendeeCount());
            vh.statThreeView.setText("" + item.getResultCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            MeetingEntry item = (MeetingEntry) items.get(position);
            CardViewHolder vh = (CardViewHolder) holder;
            // Wide and compact holders hold thumbnailView, and default holders hold avatarView,
            // matching the lookups in CardViewHolder.
            if (compactMode || wideMode) {
                bindThumbnail(vh, item, vh.thumbnailView);
            } else {
                bindThumbnail(vh, item, vh.avatarView);
            }

            ViewGroup.LayoutParams params = null;
            if (wideMode) {
                // Wide and compact cards share the cardWidth dimension, and default cards use
                // defaultCardWidth. getDimension returns pixels as a float, and the cast truncates
                // it to an int.
                params = new FrameLayout.LayoutParams((int) context.getResources().getDimension(DimenIds.cardWidth),
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            } else if (compactMode) {
                params = new FrameLayout.LayoutParams((int) context.getResources().getDimension(DimenIds.cardWidth),
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                params = new FrameLayout.LayoutParams((int) context.getResources().getDimension(DimenIds.defaultCardWidth),
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            }

            // FrameLayout.LayoutParams extends MarginLayoutParams, so this cast holds for every
            // branch above.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;

            // The last card also gets an end margin
            if ((items.size() - 1) == position) {
                // With 5 items, position 4 gets 12dp start and top margins and a 16dp end margin.
                // Positions 0 to 3 get 12dp start and top and no end margin, so the gap between
                // cards comes only from start margins.
                marginLayoutParams.setMargins(SnackbarHelper.dpToPx(context, 12),
                    SnackbarHelper.dpToPx(context, 12), SnackbarHelper.dpToPx(context, 16), 0);
                // Start and end repeat the left and right values so the same spacing holds
                // whichever layout direction is resolved.
                marginLayoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 12));
                marginLayoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 16));
            } else {
                marginLayoutParams.setMargins(SnackbarHelper.dpToPx(context, 12),
                    SnackbarHelper.dpToPx(context, 12), 0, 0);
                marginLayoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 12));
                marginLayoutParams.setMarginEnd(0);
            }

            // Fresh parameters replace the inflated ones on every bind, so the width and margins
            // come from this code, not from the card layout.
            holder.itemView.setLayoutParams(marginLayoutParams);
            vh.subtitleView.setText(item.getTopic());

            // The click handler reads the position from the tag, so a rebound recycled card opens
            // the entry it now shows.
            vh.itemView.setTag(position);
            vh.itemView.setOnClickListener(view -> {
                int pos = (Integer)view.getTag();
                MeetingEntry item1 = (MeetingEntry) items.get(pos);
                UiHelper uthisHelper = new UiHelper(view.getContext());
                // Wide cards open the entry's organizer value and all others its start time value,
                // both through UiHelper with the adapter's context cast to Activity.
                if (wideMode) {
                    uthisHelper.openUrl(item1.getOrganizer(), (Activity) context);
                } else {
                    uthisHelper.openUrl(item1.getStartTime(), (Activity) context);
                }
            });
        } catch (Exception exp) {
            ExceptionLogger.logThrowable(exp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // viewType is not used; the layout depends only on the mode flags fixed at construction.
        if (wideMode) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.wideCard, parent, false);
            vh = new CardViewHolder(v1);
        } else if (compactMode) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.compactCard, parent, false);
            vh = new CardViewHolder(v1);
        } else {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.defaultCard, parent, false);
            vh = new CardViewHolder(v1);
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        CircularImageView avatarView;
        CustomTextView titleView;
        CustomTextView subtitleView;
        CustomTextView statOneView, statTwoView, statThreeView;
        ImageView thumbnailView;
        RelativeLayout thumbnailContainer;

        public CardViewHolder(View itemView) {
            super(itemView);
            // The same thumbnailImage id is read as ImageView in wide or compact mode and as
            // CircularImageView otherwise, so each layout must declare a matching view type.
            if (wideMode || compactMode) {
                thumbnailView = itemView.findViewById(ResourceIds2.thumbnailImage);
            } else {
                avatarView = itemView.findViewById(ResourceIds2.thumbnailImage);
            }
            // The initials container and both text views are looked up in every mode, because
            // bindThumbnail and onBindViewHolder use them for all cards.
            thumbnailContainer = itemView.findViewById(ResourceIds2.initialsLayout);
            titleView = itemView.findViewById(ResourceIds2.nameText);
            subtitleView = itemView.findViewById(ResourceIds2.titleText);

            if (wideMode) {
                statOneView = itemView.findViewById(ResourceIds2.countOneText);
                statTwoView = itemView.findViewById(ResourceIds2.countTwoText);
                statThreeView = itemView.findViewById(ResourceIds2.countThreeText);
            }
        }
    }
}
