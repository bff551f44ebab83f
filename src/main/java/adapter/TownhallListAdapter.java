/*
 * Binds a list of townhall feed models to RecyclerView rows, using either a horizontal live-card
 * layout or a list-item layout, plus an optional loading-footer row. The listType string given to
 * the constructor picks the layout for every data row. getItemViewType, onCreateViewHolder and the
 * holder constructor each compare it with "dashboard_liveTownhalls", so fields that the other
 * layout lacks stay null and binding checks for them. onBindViewHolder fills in text, avatars and
 * margins, and posts the work that needs measured widths: the title width and the avatar row. It
 * also tags the clickable views with their holder, so the click handlers can find the row's
 * current position and open the detail screen with that item's fields. Callers supply the data
 * through setItems and setHasFooter.
 */
package adapter;

import app.util.SnackbarHelper;
import app.util.StringUtils;
import app.util.TypefaceCache;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.main.model.FeedContentModel;
import com.zoho.zohopulse.main.townhall.TownhallDetailActivity;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.DrawableIds;
import app.res.colors;
import app.res.dimensions;

import app.network3.PulseApi;
import app.network3.DownloadCallback;

/**
 * Raw adapter: onBindViewHolder casts holders by instanceof, and the click handlers and binding
 * cast each entry of items to FeedContentModel.
 */
public class TownhallListAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources, inflation, avatar views and launching the detail screen.
     * postTitleWidthUpdate casts it to Activity without a check.
     */
    private Context context;
    /**
     * Compared with "dashboard_liveTownhalls" to pick the live layout, and passed on to the detail
     * screen as the "listType" extra.
     */
    private String listType;
    /**
     * View type codes. onCreateViewHolder inflates the live card for 0 and the list item for 1,
     * and treats any other value, such as the 2 that getItemViewType returns for the footer, as
     * the progress footer.
     */
    private int liveViewType = 0;
    private int itemViewType = 1;
    /**
     * When true, getItemCount adds one extra slot after the items for the loading footer.
     */
    private boolean hasFooter = false;

    /**
     * Expected to hold FeedContentModel entries. Positions index it directly, so it must stay in
     * step with what the RecyclerView has been notified of.
     */
    public ArrayList items;

    /**
     * Holds the views of either layout. Only the fields looked up in the branch that matches
     * listType are set, and the rest stay null.
     */
    class TownhallViewHolder extends RecyclerView.ViewHolder {
        CustomTextView titleView, countView, subtitleView, dateView, separatorView, badgeView, liveTimeView;
        ImageView liveIcon, liveStatusIcon;
        CircularImageView avatarView;
        FlexboxLayout avatarsLayout, liveAvatarsLayout;
        RelativeLayout cardLayout;
        LinearLayout extraContainer, badgeContainer, actionContainer, footerContainer;
        CustomTextView liveLabel;
        ConstraintLayout liveCard;
        Group countGroup;

        TownhallViewHolder(View view){
            super(view);

            // This test must match the one in getItemViewType, otherwise the view ids looked up
            // here would not exist in the inflated layout and findViewById would return null.
            if(getListType(TownhallListAdapter.this).equals("dashboard_liveTownhalls")){

                liveLabel = view.findViewById(ResourceIds2.live_label);
                liveIcon = view.findViewById(ResourceIds2.live_icon);
                titleView = view.findViewById(ResourceIds2.live_title);
                liveCard = view.findViewById(ResourceIds2.live_card);

                liveStatusIcon = view.findViewById(ResourceIds2.live_status_icon);
                // The status icon is tinted once, when the holder is created, so every recycled
                // live card keeps the same tint.
                AppUtils.setViewTint(liveStatusIcon, AppUtils.getColorHex(getContext(TownhallListAdapter.this), colors.status_icon_tint), null);

                subtitleView = view.findViewById(ResourceIds2.live_author_name);
                dateView = view.findViewById(ResourceIds2.live_date);

                countView = view.findViewById(ResourceIds2.live_question_count);
                liveTimeView = view.findViewById(ResourceIds2.live_time);

                avatarsLayout = view.findViewById(ResourceIds2.live_avatars);
                // The live card's avatar row is made visible here. scheduleAvatars then hides it
                // during each bind until its avatars are placed.
                avatarsLayout.setVisibility(View.VISIBLE);

                countGroup = view.findViewById(ResourceIds2.live_question_group);

            }else {

                /*******Title font and color****/
                titleView = view.findViewById(ResourceIds2.townhall_title);
                // Typeface, color and pixel size are set once per holder, not per bind, because
                // they do not depend on the item.
                titleView.setTypeface(TypefaceCache.loadTypeface(getContext(TownhallListAdapter.this),new AppUtils().localizeModuleNames(getContext(TownhallListAdapter.this),ResourceIds.title_font_name)));
                titleView.setTextColor(getContext(TownhallListAdapter.this).getResources().getColor(colors.colorPrimary));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(TownhallListAdapter.this).getResources().getDimension(dimensions.title));

                badgeView = view.findViewById(ResourceIds2.townhall_badge);
                badgeContainer = view.findViewById(ResourceIds2.townhall_badge_container);
                liveAvatarsLayout = view.findViewById(ResourceIds2.townhall_info_layout);
                actionContainer = view.findViewById(ResourceIds2.townhall_action_container);


                /****Subtitle font and color***/
                subtitleView = view.findViewById(ResourceIds2.townhall_author_name);
                subtitleView.setTypeface(TypefaceCache.loadTypeface(getContext(TownhallListAdapter.this),new AppUtils().localizeModuleNames(getContext(TownhallListAdapter.this),ResourceIds.title_font_name)));
                subtitleView.setTextColor(getContext(TownhallListAdapter.this).getResources().getColor(colors.pulseOrangeColor));
                subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(TownhallListAdapter.this).getResources().getDimension(dimensions.subTitle));

                separatorView = view.findViewById(ResourceIds2.townhall_separator);
                // The separator starts visible. onBindViewHolder hides it, together with the date,
                // when the item has no date.
                separatorView.setVisibility(View.VISIBLE);

                subtitleView.setVisibility(View.VISIBLE);

                dateView = view.findViewById(ResourceIds2.townhall_date);

                /*****Date font and color***/
                dateView.setTypeface(TypefaceCache.loadTypeface(getContext(TownhallListAdapter.this),new AppUtils().localizeModuleNames(getContext(TownhallListAdapter.this),ResourceIds.date_font_name)));
                dateView.setTextColor(getContext(TownhallListAdapter.this).getResources().getColor(colors.colorSecondary));
                dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(TownhallListAdapter.this).getResources().getDimension(dimensions.subTitle));

                avatarsLayout = view.findViewById(ResourceIds2.townhall_avatars);
                footerContainer = view.findViewById(ResourceIds2.townhall_footer);
                cardLayout = view.findViewById(ResourceIds2.townhall_card);

                extraContainer = view.findViewById(ResourceIds2.townhall_extra_container);

                // The extra container, avatar row and footer of the list layout start hidden, and
                // nothing in binding shows them again.
                extraContainer.setVisibility(View.GONE);
                avatarsLayout.setVisibility(View.GONE);
                footerContainer.setVisibility(View.GONE);

                avatarView = view.findViewById(ResourceIds2.townhall_avatar);
                avatarView.setVisibility(View.VISIBLE);
                // The cast requires the avatar's parent in the list layout to be a RelativeLayout.
                // The avatar is then fixed at 41dp square in pixels.
                RelativeLayout.LayoutParams avatarParam = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
                avatarParam.width = SnackbarHelper.dpToPx(getContext(TownhallListAdapter.this), 41);
                avatarParam.height = SnackbarHelper.dpToPx(getContext(TownhallListAdapter.this), 41);
                avatarView.setLayoutParams(avatarParam);

            }
        }
    }

    /**
     * Caps the author name so that it, the date and the separator fit in the info row. For
     * example, with a 600px row, a 150px date and a 20px separator, the name may take at most
     * 430px.
     */
    private static void updateTitleWidth(TownhallViewHolder holder){
        holder.subtitleView.setMaxWidth(holder.liveAvatarsLayout.getWidth() - holder.dateView.getWidth() - holder.separatorView.getWidth());
    }

    private void postTitleWidthUpdate(TownhallViewHolder holder){
        // Skips the update while the date has no measured width, so the cap is never computed from
        // an unlaid-out date.
        if(holder.dateView.getWidth() > 0){
            ((Activity)context).runOnUiThread(() -> updateTitleWidth(holder));
        }
    }

    /**
     * The holder stored in the view's tag gives the row's current adapter position. NO_POSITION,
     * meaning the row is being removed or rebound, ends the click without opening anything.
     */
    private void onLiveCardClick(View view){
        if(view.getTag() != null && view.getTag() instanceof TownhallViewHolder){
            int pos = ((TownhallViewHolder) view.getTag()).getBindingAdapterPosition();
            if(pos == RecyclerView.NO_POSITION) return;
            // The current position indexes items directly, so the intent carries the fields of the
            // item the row shows right now, not of the item from the time of binding.
            FeedContentModel model = (FeedContentModel) items.get(pos);
            Intent carouselIntent = new Intent(context, TownhallDetailActivity.class);
            carouselIntent.putExtra("id", model.getId());
            carouselIntent.putExtra("name", model.getType());
            carouselIntent.putExtra("url", model.getUrl());
            carouselIntent.putExtra("authorName", model.getAuthorName());
            carouselIntent.putExtra("authorId", model.getAuthorId());
            carouselIntent.putExtra("date", model.getDate());
            carouselIntent.putExtra("quesCount", model.getQuestionCount());
            carouselIntent.putExtra("listType", listType);
            carouselIntent.putExtra("position", pos);
            // With an Activity context the detail screen is started for a result with request code
            // 35. Any other context starts it without waiting for a result.
            if(context instanceof Activity){
                ((Activity)context).startActivityForResult(carouselIntent, 35);
            }else{
                context.startActivity(carouselIntent);
            }
        }
    }

    /**
     * Handles taps on the list-item card. It builds the same detail intent as onLiveCardClick,
     * from the holder stored in the tag.
     */
    private void onCardClick(View view){
        if(view.getTag() != null && view.getTag() instanceof TownhallViewHolder){
            int pos = ((TownhallViewHolder) view.getTag()).getBindingAdapterPosition();
            if(pos == RecyclerView.NO_POSITION) return;
            FeedContentModel model = (FeedContentModel) items.get(pos);
            Intent carouselIntent = new Intent(context, TownhallDetailActivity.class);
            carouselIntent.putExtra("id", model.getId());
            carouselIntent.putExtra("name", model.getType());
            carouselIntent.putExtra("url", model.getUrl());
            carouselIntent.putExtra("authorName", model.getAuthorName());
            carouselIntent.putExtra("authorId", model.getAuthorId());
            carouselIntent.putExtra("date", model.getDate());
            carouselIntent.putExtra("quesCount", model.getQuestionCount());
            carouselIntent.putExtra("listType", listType);
            carouselIntent.putExtra("position", pos);
            if(context instanceof Activity){
                ((Activity)context).startActivityForResult(carouselIntent, 35);
            }else{
                context.startActivity(carouselIntent);
            }
        }
    }

    /**
     * Handles taps on the action container of a list item. It opens the same detail screen with
     * the same extras as a card tap.
     */
    private void onActionClick(View view){
        if(view.getTag() != null && view.getTag() instanceof TownhallViewHolder){
            int pos = ((TownhallViewHolder) view.getTag()).getBindingAdapterPosition();
            if(pos == RecyclerView.NO_POSITION) return;
            FeedContentModel model = (FeedContentModel) items.get(pos);
            Intent carouselIntent = new Intent(context, TownhallDetailActivity.class);
            carouselIntent.putExtra("id", model.getId());
            carouselIntent.putExtra("name", model.getType());
            carouselIntent.putExtra("url", model.getUrl());
            carouselIntent.putExtra("authorName", model.getAuthorName());
            carouselIntent.putExtra("authorId", model.getAuthorId());
            carouselIntent.putExtra("date", model.getDate());
            carouselIntent.putExtra("quesCount", model.getQuestionCount());
            carouselIntent.putExtra("listType", listType);
            carouselIntent.putExtra("position", pos);
            if(context instanceof Activity){
                ((Activity)context).startActivityForResult(carouselIntent, 35);
            }else{
                context.startActivity(carouselIntent);
            }
        }
    }

    /** Clears the layout and fills it with avatars once it has been measured. */
    private void scheduleAvatars(FlexboxLayout liveAvatarsLayout, FeedContentModel definition) {
        // A fresh array for each bind, so a rebound holder never adds to the contributor list of
        // the previous item.
        JSONArray contributors = new JSONArray();
        liveAvatarsLayout.setVisibility(View.INVISIBLE);
        liveAvatarsLayout.removeAllViews();
        // The layout's tag holds the last avatar task posted for it. Removing that task before
        // posting a new one keeps a recycled row from drawing avatars for an item it no longer
        // shows.
        Object pending = liveAvatarsLayout.getTag();
        if (pending instanceof Runnable) {
            liveAvatarsLayout.removeCallbacks((Runnable) pending);
        }
        // The task captures this bind's model and array. It runs after the layout pass, so
        // bindAvatars can read a measured width.
        Runnable task = () -> bindAvatars(definition, contributors, liveAvatarsLayout);
        liveAvatarsLayout.setTag(task);
        // The task is stored before it is posted, so the next bind of this layout can find it and
        // cancel it.
        liveAvatarsLayout.post(task);
    }

    // Delayed avatar placement — waits for layout measurement before computing width
    private void bindAvatars(FeedContentModel definition, JSONArray contributors, FlexboxLayout liveAvatarsLayout) {
        // The author always fills the first slot, followed by the presenters in their array order.
        // A null presenter array leaves the author alone.
        JSONArray presenters = definition.getPresenters();
        try {
            // The author entry copies the author id into both "id" and "zuid" and records
            // hasCustomImg, so it is read in the loop the same way as a presenter entry.
            JSONObject authorObj = new JSONObject();
            authorObj.put("name", definition.getAuthorName());
            authorObj.put("id", definition.getAuthorId());
            authorObj.put("zuid", definition.getAuthorId());
            authorObj.put("hasCustomImg", definition.hasCustomImage());
            contributors.put(authorObj);

            if (presenters != null) {
                for (int i = 0; i < presenters.length(); i++) {
                    contributors.put(presenters.getJSONObject(i));
                }
            }

            // Calculate how many avatars fit the available width
            int avatarSize = SnackbarHelper.dpToPx(context, 24);
            // If the layout has not been measured yet, its width is 0, maxVisible becomes 0 and no
            // avatar is added.
            int availableWidth = liveAvatarsLayout.getWidth();
            // Avatars are sized 24dp each. Because every avatar after the first overlaps the
            // previous one by 5dp, one more may fit.
            int maxVisible = availableWidth / avatarSize;
            // Example: a 1152px row with 72px avatars gives 16 slots, and since 15 × 5 = 75 ≥ 72,
            // maxVisible becomes 17. A 300px row gives 4 slots, and 3 × 5 = 15 < 72 leaves it at
            // 4.
            if ((maxVisible - 1) * 5 >= avatarSize) {
                maxVisible += 1;
            }

            liveAvatarsLayout.setVisibility(View.VISIBLE);

            // The loop stops at whichever is smaller, the slot count or the contributor count, so
            // short lists show every contributor with no overflow label.
            for (int idx = 0; idx < maxVisible && idx < contributors.length(); idx++) {

                // Build avatar image view
                CircularImageView avatarIcon = new CircularImageView(context);
                FlexboxLayout.LayoutParams avatarParams = new FlexboxLayout.LayoutParams(avatarSize, avatarSize);
                // Every avatar after the first gets a −5dp start margin, so the icons overlap.
                // Both the plain and the relative margins are set so the overlap holds in RTL too.
                if (idx > 0) {
                    avatarParams.setMargins(SnackbarHelper.dpToPx(context, -5), 0, 0, 0);
                    avatarParams.setMarginStart(SnackbarHelper.dpToPx(context, -5));
                    avatarParams.setMarginEnd(0);
                } else {
                    avatarParams.setMargins(0, 0, 0, 0);
                    avatarParams.setMarginStart(0);
                    avatarParams.setMarginEnd(0);
                }
                avatarIcon.setLayoutParams(avatarParams);

                int padding = SnackbarHelper.dpToPx(context, 1);
                avatarIcon.setPaddingRelative(padding, padding, padding, padding);
                // A circular background with a 1dp stroke, together with the 1dp padding, draws a
                // ring around each avatar image.
                avatarIcon.setBackground(
                        AppUtils.createShapeDrawable("circle", 0,
                                AppUtils.getColorHex(context, colors.grey_93),
                                AppUtils.getColorHex(context, colors.grey_537), padding));

                // Load thumbnail if user ID exists
                if (contributors.getJSONObject(idx).has("id")) {
                    // Contributors flagged with hasCustomImg use the stored value for their id,
                    // while the others get the generated thumbnail URL. A missing flag counts as
                    // false.
                    String thumbnailUrl = contributors.getJSONObject(idx).optBoolean("hasCustomImg", false)
                            ? AppUtils.getStoredValue(contributors.getJSONObject(idx).getString("id"))
                            : AppUtils.getThumbnailUrl2(contributors.getJSONObject(idx).getString("id"));
                    // Failure falls back to the default avatar twice: once through the placeholder
                    // and error resources, and once through PlaceholderLoadCallback.onFailure.
                    PulseApi.loadImageOrResourceNoRetry(thumbnailUrl, avatarIcon,
                            DrawableIds.default_avatar, DrawableIds.default_avatar, false,
                            new PlaceholderLoadCallback(TownhallListAdapter.this, avatarIcon));
                    // A contributor without an "id" adds no view but still uses up a slot, so
                    // fewer avatars than maxVisible can appear.
                    liveAvatarsLayout.addView(avatarIcon);
                }
                // Show "+N more" overflow on the second-to-last slot
                if (idx == maxVisible - 2 && contributors.length() > maxVisible) {
                    // Example: with 4 slots and 7 contributors, avatars are drawn at indexes 0–2.
                    // At index 2 the label reads "+4" (7 − 4 + 1), so the three avatars plus the
                    // four counted contributors add up to 7.
                    int remaining = contributors.length() - maxVisible + 1;
                    CustomTextView overflowLabel = new CustomTextView(context);
                    overflowLabel.setText("+" + remaining);
                    overflowLabel.setFontByName(context,
                            new AppUtils().localizeModuleNames(context, ResourceIds.title_font_name));
                    FlexboxLayout.LayoutParams overflowParams = new FlexboxLayout.LayoutParams(avatarSize, avatarSize);
                    overflowParams.setMargins(SnackbarHelper.dpToPx(context, -5), 0, 0, 0);
                    overflowParams.setMarginStart(SnackbarHelper.dpToPx(context, -5));
                    overflowParams.setMarginEnd(0);
                    overflowLabel.setLayoutParams(overflowParams);
                    liveAvatarsLayout.addView(overflowLabel);
                    // The extra increment uses up the last slot, so the loop ends right after the
                    // label. With maxVisible of 1 or less, the index never equals maxVisible − 2
                    // and no label appears.
                    idx++;
                }
            }
        } catch (Exception e) {
            // A JSON error in the middle of the loop stops placement. Views already added stay in
            // the row, and the row stays visible.
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Static accessors that the inner holder class uses to reach the adapter's private fields.
     */
    static String getListType(TownhallListAdapter townhallListAdapter) {
        return townhallListAdapter.listType;
    }

    static Context getContext(TownhallListAdapter townhallListAdapter) {
        return townhallListAdapter.context;
    }

    /**
     * Holder for the footer row. It only looks up the progress bar and is never bound with data.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pgView;

        ProgressViewHolder(View view){
            super(view);
            pgView = view.findViewById(ResourceIds2.progress_bar);
        }
    }

    /**
     * items starts as null until setItems is called. getItemCount and getItemViewType treat null
     * as an empty list.
     */
    public TownhallListAdapter(Context context, String listType){
        this.context = context;
        this.listType = listType;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items and a footer, positions 0–4 get 0 or 1 according to listType, and
        // position 5 gets 2, the footer.
        return hasFooter && position >= (items != null ? items.size() : 0) ? 2 : listType.equals("dashboard_liveTownhalls") ? liveViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TownhallViewHolder){
            // A null entry leaves the recycled row with whatever it showed last.
            if(items == null || items.get(position) == null) return;
            FeedContentModel feedCardModel = (FeedContentModel) items.get(position);
            TownhallViewHolder viewHolder = (TownhallViewHolder) holder;
            // Title text is only overwritten when the model has a non-blank type.
            if(!StringUtils.isBlank(feedCardModel.getType())){
                viewHolder.titleView.setText(feedCardModel.getType());
            }
            // A non-blank author name wins over the badge. The badge is only possible in the list
            // layout, because badgeView and badgeContainer are null in the live layout.
            if(!StringUtils.isBlank(feedCardModel.getAuthorName())){
                viewHolder.subtitleView.setVisibility(View.VISIBLE);
                if(viewHolder.badgeView != null){
                    viewHolder.badgeView.setVisibility(View.GONE);
                }
                viewHolder.subtitleView.setText(feedCardModel.getAuthorName());
            }else if(viewHolder.badgeView != null && !StringUtils.isBlank(feedCardModel.getBadgeText()) && viewHolder.badgeContainer != null){
                viewHolder.subtitleView.setVisibility(View.GONE);
                viewHolder.badgeView.setVisibility(View.VISIBLE);
                viewHolder.badgeView.setText(feedCardModel.getBadgeText());
                LinearLayout.LayoutParams badgeParam = (LinearLayout.LayoutParams) viewHolder.badgeContainer.getLayoutParams();
                // The badge container's parent must use LinearLayout params for this cast. Its
                // gravity is set to vertically centered.
                badgeParam.gravity = Gravity.CENTER_VERTICAL;
                viewHolder.badgeContainer.setLayoutParams(badgeParam);
                // A non-blank model color is treated as hex digits without "#" and gets the prefix
                // added. A blank color falls back to the grey_88 color.
                String colorCode = StringUtils.isBlank(feedCardModel.getColorCode()) ? AppUtils.getColorHex(context, colors.grey_88) : "#" + feedCardModel.getColorCode();
                viewHolder.badgeView.setBackground(AppUtils.createShapeDrawable("circle", 0,
                        colorCode, "", 0));
            }
            // The date and separator are shown or hidden together, so no separator is left hanging
            // without a date.
            if(!StringUtils.isBlank(feedCardModel.getDate())){
                viewHolder.dateView.setVisibility(View.VISIBLE);
                if(viewHolder.separatorView != null){
                    viewHolder.separatorView.setVisibility(View.VISIBLE);
                }
                viewHolder.dateView.setText(feedCardModel.getDate());
                // liveAvatarsLayout is only set in the list layout, so the title-width cap runs
                // only for list items, after the date has been laid out.
                if (viewHolder.liveAvatarsLayout != null) {
                    viewHolder.dateView.post(() -> postTitleWidthUpdate(viewHolder));
                }
            }else{
                viewHolder.dateView.setVisibility(View.GONE);
                if(viewHolder.separatorView != null){
                    viewHolder.separatorView.setVisibility(View.GONE);
                }
            }
            if(listType.equals("dashboard_liveTownhalls")) {
                // A live item gets a green-tinted active icon and any other item a grey inactive
                // one. mutate() keeps the tint from spreading to other uses of the same drawable.
                viewHolder.liveIcon.setImageDrawable(AppUtils.tintWithColor(feedCardModel.isLive() ? this.context.getResources().getDrawable(DrawableIds.ic_live_active) : this.context.getResources().getDrawable(DrawableIds.ic_live_inactive), feedCardModel.isLive() ? AppUtils.getColorHex(this.context, colors.green) : AppUtils.getColorHex(this.context, colors.grey_88)).mutate());
                // The cast requires the live card to be the row's root view, whose params come
                // from the RecyclerView.
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) viewHolder.liveCard.getLayoutParams();
                int marginStart;
                int marginEnd;
                // getItemCount includes the footer, so with 1 item and a footer the count is 2.
                // The item is then treated as first (16dp start) instead of full width.
                if(getItemCount() == 1){
                    // A lone card stretches to full width with 16dp on both sides.
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    marginStart = SnackbarHelper.dpToPx(this.context, 16);
                    marginEnd = SnackbarHelper.dpToPx(this.context, 16);
                }else if(position == 0){
                    marginStart = SnackbarHelper.dpToPx(this.context, 16);
                    marginEnd = SnackbarHelper.dpToPx(this.context, 0);
                }else if(position == (this.items.size() - 1)){
                    marginStart = SnackbarHelper.dpToPx(this.context, 12);
                    marginEnd =  SnackbarHelper.dpToPx(this.context, 16);
                }else{
                    marginStart = SnackbarHelper.dpToPx(this.context, 12);
                    marginEnd = SnackbarHelper.dpToPx(this.context, 0);
                }
                params.setMargins(marginStart, 0, marginEnd, 0);
                params.setMarginStart(marginStart);
                params.setMarginEnd(marginEnd);
                viewHolder.liveCard.setLayoutParams(params);
                if(feedCardModel.getQuestionCount() > 0){
                    viewHolder.countGroup.setVisibility(View.VISIBLE);
                    viewHolder.countView.setText(String.valueOf(feedCardModel.getQuestionCount()));
                }else{
                    // INVISIBLE rather than GONE keeps the space of the count group, so cards with
                    // and without questions keep the same layout.
                    viewHolder.countGroup.setVisibility(View.INVISIBLE);
                }
               // Avatars are placed later, through a posted task, because their number depends on
               // the row's measured width.
               scheduleAvatars(viewHolder.avatarsLayout, feedCardModel);
                // The click listener reads the holder from this tag to get the row's current
                // position.
                viewHolder.liveCard.setTag(viewHolder);
                viewHolder.liveCard.setOnClickListener(this::onLiveCardClick);
            }else {
                if(!StringUtils.isBlank(feedCardModel.getAuthorId())){
                    // Only a non-blank author id loads an image. Otherwise the avatar shows
                    // the default image.
                    String thumbnailUrl = feedCardModel.hasCustomImage() ?  AppUtils.getStoredValue(feedCardModel.getAuthorId()) : AppUtils.getThumbnailUrl2(feedCardModel.getAuthorId());
                    PulseApi.loadImageOrResourceNoRetry(thumbnailUrl, viewHolder.avatarView, DrawableIds.default_avatar, DrawableIds.default_avatar, true, new DownloadCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure() {
                            // Covers load failures that happen after the placeholder was set.
                            viewHolder.avatarView.setImageResource(DrawableIds.default_avatar);
                        }
                    });

                }else{
                    // Resets the avatar explicitly, so a recycled row does not keep the previous
                    // author's image.
                    viewHolder.avatarView.setImageResource(DrawableIds.default_avatar);
                }
                // The card and the optional action container carry the holder in their tags, for
                // onCardClick and onActionClick.
                viewHolder.cardLayout.setTag(viewHolder);
                viewHolder.cardLayout.setOnClickListener(this::onCardClick);
                if(viewHolder.actionContainer != null){
                    viewHolder.actionContainer.setTag(viewHolder);
                    viewHolder.actionContainer.setOnClickListener(this::onActionClick);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 inflates the live card and type 1 the list item. Both use TownhallViewHolder,
        // which picks its ids from listType, not from viewType.
        if(viewType == liveViewType){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(ResIdsMain.live_townhall_card, viewGroup, false);
            return new TownhallViewHolder(view);
        }else if(viewType == itemViewType){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(ResIdsMain.townhall_list_item, viewGroup, false);
            return new TownhallViewHolder(view);
        }else{
            // Every other view type, in practice the 2 from getItemViewType, gets the loading
            // footer.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(ResIdsMain.list_loading_footer, viewGroup, false);
            return new ProgressViewHolder(view);
        }
    }

    /**
     * Only changes the count and the view type of the last slot. The RecyclerView is not notified
     * here.
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    /**
     * A null list is replaced with an empty list, so items is non-null after any call. No change
     * notification is sent here.
     */
    public void setItems(ArrayList items) {
        if(items != null)
            this.items = items;
        else{
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 3 items the count is 4 when a footer is shown and 3 when not. With no
        // items and a footer it is 1, a lone progress row.
        return hasFooter ? (items != null ? items.size() + 1 : 1) : (items != null ? items.size() : 0);
    }
}
