/*
 * Shows a list of PostComment items in a RecyclerView as three kinds of rows: question rows
 * (DetailViewHolder), poll and announcement cards (ItemViewHolder), and one extra loader row at
 * the end while loaderVisible is set. getItemViewType picks each row's kind from the item's tag,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it, changing
 * constraints and visibilities according to streamFilter. Click listeners find their item through
 * the holder stored as the clicked view's tag. Question clicks go to the TownhallQuestionListener,
 * or open TownhallQuestionActivity when there is none. Card clicks open ConversationActivity for a
 * result.
 */
package adapter;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import listener.TownhallQuestionListener;

import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.model.PostComment;
import com.zoho.zohopulse.main.townhall.TownhallQuestionActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;

import townhall.BaseViewHolder;
import townhall.DetailViewHolder;
import townhall.ItemViewHolder;

public class TownhallStreamAdapter extends StreamAdapter {
    /**
     * Context used for inflating, dp conversion, localized labels and starting activities; it is
     * the same context passed to the parent constructor.
     */
    Context context2;
    /**
     * When true, getItemCount reports one row more than the item list, and getItemViewType maps
     * that extra position to viewTypeLoader.
     */
    private boolean loaderVisible = false;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; poll and
     * announcement share one layout and holder class.
     */
    int viewTypeLoader = 0;
    int viewTypeStream = 1;
    int viewTypePoll = 2;
    int viewTypeAnnouncement = 3;
    /**
     * Compared with "bookmarkedTownhallStreams" in onBindViewHolder; a null or blank value takes
     * the non-bookmarked layout.
     */
    private String streamFilter;

    /**
     * May be null; questionClickListener then starts TownhallQuestionActivity itself instead of
     * delegating.
     */
    TownhallQuestionListener itemListener;

    public TownhallStreamAdapter(Context context2, TownhallQuestionListener itemListener) {
        super(context2);
        this.context2 = context2;
        this.itemListener = itemListener;
    }

    /**
     * Gives contentText a 16dp bottom padding and hides the divider only when both priceText and
     * extraText are not VISIBLE. Otherwise the bottom padding is 0 and the divider shows. It reads
     * the current visibilities, so it must run after they are set for the bound item.
     */
    private void updatePadding(DetailViewHolder holder) {
        boolean isPriceVisible = holder.priceText.getVisibility() == View.VISIBLE;
        boolean isExtraTextVisible = holder.extraText.getVisibility() == View.VISIBLE;
        if (!isPriceVisible && !isExtraTextVisible) {
            // Set padding to 16dp (dpToPx(16)) when both views are gone
            holder.contentText.setPaddingRelative(holder.contentText.getPaddingStart(), holder.contentText.getPaddingTop(), holder.contentText.getPaddingEnd(), SnackbarHelper.dpToPx(context2,16));
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.contentText.setPaddingRelative(holder.contentText.getPaddingStart(), holder.contentText.getPaddingTop(), holder.contentText.getPaddingEnd(), 0);
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by all card views. The holder is read back from the view tag at click time, so one
     * listener instance serves every row.
     */
    private View.OnClickListener itemClickListener = (v) -> onItemClick(v);

    /**
     * Reads the ItemViewHolder stored as the view's tag and uses its binding position. The
     * position is bounds-checked against the item list because a recycled or removed holder can
     * report an out-of-range position, such as -1.
     */
    private void onItemClick(View v) {
            if (v.getTag() instanceof ItemViewHolder) {
                ItemViewHolder viewHolder = (ItemViewHolder) (v.getTag());
            if (getItemsOrEmpty().size() > viewHolder.getBindingAdapterPosition() && viewHolder.getBindingAdapterPosition() >= 0) {
                    PostComment item = getItemsOrEmpty().get(viewHolder.getBindingAdapterPosition());
                    // Only tagged items (POLL or ANNOUNCEMENT rows) open the detail screen. The
                    // item's location is passed as the stream id, and the row position is passed
                    // so the result can be matched to its row.
                    if (item.getTag() != null) {
                        Intent I = new Intent(v.getContext(), ConversationActivity.class);
                        I.putExtra("streamId", item.getLocation());
                        I.putExtra("viewType", "Details");
                        I.putExtra("position", viewHolder.getBindingAdapterPosition());
                        // The view's context is cast to Activity to start for a result with
                        // request code 5, then the same transition animation is applied for enter
                        // and exit.
                        I.putExtra("singleStreamType", item.getTag());
                    ((Activity) (v.getContext())).startActivityForResult(I, 5);
                        ((Activity) v.getContext()).overridePendingTransition(DimenIds.transitionAnim, DimenIds.transitionAnim);

                    }
                }
            }
        }

    /**
     * Reads the DetailViewHolder from the tag and the row's layout position from the itemTag key
     * set in onBindViewHolder. Falls back to -1 when that tag is not an Integer. A negative
     * absolute position means the holder is no longer in the adapter, so the click is ignored.
     */
    private final View.OnClickListener questionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DetailViewHolder holder = (DetailViewHolder) v.getTag();
            if (holder.getAbsoluteAdapterPosition() < 0) return;
            // The item is looked up by absolute adapter position, while the position handed on is
            // the layout position recorded at bind time; the two can differ while adapter changes
            // are pending.
            PostComment series = getItemsOrEmpty().get(holder.getAbsoluteAdapterPosition());
            int position = v.getTag(ResourceIds2.itemTag) instanceof Integer ? (int) v.getTag(ResourceIds2.itemTag) : -1;
            if (itemListener != null) {
                itemListener.onQuestionClick(position, series.getLocation());
            } else {
                Intent I = new Intent(context2, TownhallQuestionActivity.class);
                I.putExtra("position", position);
                I.putExtra("streamId", series.getLocation());
                context2.startActivity(I);
            }
        }
    };

    /**
     * Checks in order: the loader for any position at or past the list size while the loader is
     * visible, then exact "POLL", then exact "ANNOUNCEMENT", else a question row. With 10 items
     * and the loader visible, position 10 is viewTypeLoader and position 3 tagged "POLL" is
     * viewTypePoll.
     */
    @Override
    public int getItemViewType(int position) {
        return isLoaderVisible() && (position >= getItemsOrEmpty().size())
                ? viewTypeLoader
                : (getItemsOrEmpty().get(position).getTag() != null) && (getItemsOrEmpty().get(position).getTag().equals("POLL")) ?
                viewTypePoll : (getItemsOrEmpty().get(position).getTag() != null) && (getItemsOrEmpty().get(position).getTag().equals("ANNOUNCEMENT")) ?
                viewTypeAnnouncement : viewTypeStream;
    }

    public boolean isLoaderVisible() {
        return loaderVisible;
    }

    /**
     * Changes only the flag. Row counts change on the next getItemCount call, so the caller has to
     * notify the adapter of the inserted or removed row.
     */
    public void setLoaderVisible(boolean loaderVisible) {
        this.loaderVisible = loaderVisible;
    }

    /**
     * Read during binding, so rows already on screen keep their old layout until they are bound
     * again.
     */
    public void setStreamFilter(String streamFilter) {
        this.streamFilter = streamFilter;
    }

    /**
     * Like updatePadding but keyed on repliesList, extraText and attachmentsGroup; the position
     * argument is not read. The visibility flags start false, so anything that is not a
     * DetailViewHolder counts as all three hidden.
     */
    void updateItemPadding(BaseViewHolder holder, int position) {
        boolean isRepliesVisible = false;
        boolean isExtraTextVisible = false;
        boolean isAttachmentVisible = false;
        if (holder != null) {
            if (holder instanceof DetailViewHolder) {
                isRepliesVisible = (((DetailViewHolder) holder).repliesList.getVisibility() == View.VISIBLE);
                isExtraTextVisible = (((DetailViewHolder) holder).extraText.getVisibility() == View.VISIBLE);
                isAttachmentVisible = (((DetailViewHolder) holder).attachmentsGroup.getVisibility() == View.VISIBLE);
            }
        }
        // Update the padding based on visibility
        if (!isRepliesVisible && !isExtraTextVisible && !isAttachmentVisible) {
            // Set padding to 16dp (dpToPx(16)) when all three views are gone
            ((DetailViewHolder) holder).contentText.setPaddingRelative(((DetailViewHolder) holder).contentText.getPaddingStart(), ((DetailViewHolder) holder).contentText.getPaddingTop(), ((DetailViewHolder) holder).contentText.getPaddingEnd(), SnackbarHelper.dpToPx(context2,16));

        } else {
            // Set padding to 0 when any of repliesList, extraText or attachmentsGroup is visible
            ((DetailViewHolder) holder).contentText.setPaddingRelative(((DetailViewHolder) holder).contentText.getPaddingStart(), ((DetailViewHolder) holder).contentText.getPaddingTop(), ((DetailViewHolder) holder).contentText.getPaddingEnd(), 0);

        }
    }

    /**
     * The parent binds first, and then the row type's own fields are set on top. Any exception
     * thrown while binding is caught and logged, so a faulty item leaves its row partly bound
     * instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int i) {
        super.onBindViewHolder(holder2, i);
        try {
            if (holder2 instanceof DetailViewHolder) {
                DetailViewHolder holder = (DetailViewHolder) holder2;
                PostComment item = getItemsOrEmpty().get(holder2.getBindingAdapterPosition());
                if (item != null) {
                    // A null or negative level clears the text. A level of 2 shows the localized
                    // level label, then a space, then "2".
                    if (item.getLevel() != null && item.getLevel() >= 0) {
                        holder.detailText.setText(new AppUtils().localizeModuleNames(context2, ResourceIds.levelLabel) + " " + item.getLevel());
                    } else {
                        holder.detailText.setText("");
                    }

                    if (!StringUtils.isBlank(item.getNickname())) {
                        holder.timeText.setText(item.getNickname());
                        holder.timeText.setVisibility(View.VISIBLE);
                    } else {
                        holder.timeText.setVisibility(View.GONE);
                    }

                    holder.statusIcon.setVisibility(View.GONE);
                    // Cloned from the container's current constraints, so only the connections
                    // changed here differ from the inflated layout before applyTo.
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(holder.container);

                    // In the bookmarked list the icon is centred on the tags layout, which ends
                    // 16dp before the icon. The header shows the payload name, but only when the
                    // payload has both "name" and "id". The detail group and detail text are
                    // hidden.
                    if (!StringUtils.isBlank(streamFilter) && streamFilter.equals("bookmarkedTownhallStreams")) {
                        constraintSet.connect(holder.iconImage.getId(),ConstraintSet.TOP,holder.tagsLayout.getId(),ConstraintSet.TOP,0);
                        constraintSet.connect(holder.iconImage.getId(),ConstraintSet.BOTTOM,holder.tagsLayout.getId(),ConstraintSet.BOTTOM,0);

                        constraintSet.connect(holder.tagsLayout.getId(),ConstraintSet.RIGHT,holder.iconImage.getId(),ConstraintSet.LEFT, SnackbarHelper.dpToPx(context2,16));
                        constraintSet.applyTo(holder.container);

                        if (item.getPayload() != null && item.getPayload().has("name") && item.getPayload().has("id")) {
                            holder.headerTitle.setText(item.getPayload().getString("name"));
                        }

                        holder.headerTitle.setVisibility(View.VISIBLE);
                        holder.detailGroup.setVisibility(View.GONE);
                        holder.detailText.setVisibility(View.GONE);

                    } else {
                        // Outside the bookmarked list the icon is centred on detailText and the
                        // tags layout reaches the parent's right edge. The status text shows only
                        // for removed items with a positive total. The detail group is hidden in
                        // both branches.
                        constraintSet.connect(holder.iconImage.getId(),ConstraintSet.TOP,holder.detailText.getId(),ConstraintSet.TOP,0);
                        constraintSet.connect(holder.iconImage.getId(),ConstraintSet.BOTTOM,holder.detailText.getId(),ConstraintSet.BOTTOM,0);

                        constraintSet.connect(holder.tagsLayout.getId(),ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT,0);
                        constraintSet.applyTo(holder.container);

                        if (item.getRemoved() && item.getTotal() > 0) {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.detailGroup.setVisibility(View.GONE);
                        } else {
                            holder.statusText.setVisibility(View.GONE);
                            holder.detailGroup.setVisibility(View.GONE);
                        }
                        holder.headerTitle.setVisibility(View.GONE);
                        holder.detailText.setVisibility(View.VISIBLE);
                    }

                    if (item.getPending()) {
                        holder.profileIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.profileIcon.setVisibility(View.GONE);
                    }

                    // Re-anchors the tags layout to the status icon when its tags fit on one line.
                    // Otherwise it goes 16dp below detailText.
                    if (holder.statusIcon.getVisibility() == View.VISIBLE) {
                        ConstraintSet constraintSet1 = new ConstraintSet();
                        constraintSet1.clone(holder.container);
                        if (holder.tagsLayout.getFlexLines().size() == 1) {
                            constraintSet1.connect(holder.tagsLayout.getId(), ConstraintSet.TOP, holder.statusIcon.getId(), ConstraintSet.TOP, 0);
                            constraintSet1.connect(holder.tagsLayout.getId(), ConstraintSet.BOTTOM, holder.statusIcon.getId(), ConstraintSet.BOTTOM, 0);
                        } else {
                            constraintSet1.connect(holder.tagsLayout.getId(), ConstraintSet.TOP, holder.detailText.getId(), ConstraintSet.BOTTOM, SnackbarHelper.dpToPx(context2,16));
                        }
                        constraintSet1.applyTo(holder.container);
                    }

                    // The badge is never shown in the bookmarked list
                    if (!StringUtils.isBlank(streamFilter) && streamFilter.equals("bookmarkedTownhallStreams")) {
                        holder.badgeIcon.setVisibility(View.GONE);

                    } else {
                        if (item.getVerified()) {
                            holder.badgeIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.badgeIcon.setVisibility(View.GONE);
                        }
                    }

                    // The footer count shows only for a positive size when the reason is blank or
                    // neither "COMMENT" nor "ANSWER". A size of 1 gives "1" plus the singular
                    // label, and 3 gives "3" plus the plural label. The options group is hidden
                    // only in the shown case.
                    if ((item.getSize() > 0) && (StringUtils.isBlank(item.getReason()) || (!item.getReason().equals("COMMENT") && !item.getReason().equals("ANSWER")))) {
                        holder.footerText.setText(item.getSize() + " " + (item.getSize() == 1 ? new AppUtils().localizeModuleNames(context2, ResourceIds.sizeLabelSingular) : new AppUtils().localizeModuleNames(context2, ResourceIds.sizeLabelPlural)));
                        holder.footerText.setVisibility(View.VISIBLE);
                        holder.optionsGroup.setVisibility(View.GONE);
                    } else {
                        holder.footerText.setVisibility(View.GONE);
                    }

                    // The total text uses the singular label for 1 and the plural from 2 up,
                    // because the branch needs a positive total. The extra constraint pass gives
                    // priceText a 16dp end margin.
                    if (item.getTotal() > 0) {
                        holder.priceText.setText(item.getTotal() + " " + (item.getTotal() <= 1 ? new AppUtils().localizeModuleNames(context2, ResourceIds.totalLabelSingular) : new AppUtils().localizeModuleNames(context2, ResourceIds.totalLabelPlural)));
                        holder.priceText.setVisibility(View.VISIBLE);
                        ConstraintSet constraintSet2 = new ConstraintSet();
                        constraintSet2.clone(holder.container);
                        constraintSet2.setMargin(holder.priceText.getId(), ConstraintSet.END,SnackbarHelper.dpToPx(context2,16));
                        constraintSet2.applyTo(holder.container);
                    } else {
                        holder.priceText.setVisibility(View.GONE);
                    }
                    // Runs after priceText has its final visibility, since the padding and divider
                    // depend on it.
                    updatePadding(holder);
                    // Each clickable view carries holder.getLayoutPosition() under itemTag; questionClickListener
                    // reads it as the position, or -1 when it is not an Integer.
                    holder.contentText.setTag(ResourceIds2.itemTag, holder.getLayoutPosition());
                    holder.container.setTag(ResourceIds2.itemTag, holder.getLayoutPosition());
                    holder.timeText.setTag(ResourceIds2.itemTag, holder.getLayoutPosition());
                    holder.headerTitle.setTag(ResourceIds2.itemTag, holder.getLayoutPosition());

                    // Each clickable view also holds the holder as its plain tag, which
                    // questionClickListener casts back to DetailViewHolder.
                    holder.contentText.setTag(holder);
                    holder.container.setTag(holder);
                    holder.timeText.setTag(holder);
                    holder.headerTitle.setTag(holder);

                    holder.container.setOnClickListener(questionClickListener);
                    holder.contentText.setOnClickListener(questionClickListener);
                    holder.timeText.setOnClickListener(questionClickListener);
                    holder.headerTitle.setOnClickListener(questionClickListener);

                }

                // Runs after the item-specific visibilities above, as the padding depends on them.
                updateItemPadding((BaseViewHolder) holder2,holder.getBindingAdapterPosition());
                updateItemMargins((BaseViewHolder) holder2);
                ((DetailViewHolder) holder2).headerSubtitle.setTag(ResourceIds2.contentViewTag, ((DetailViewHolder) holder2).contentText);
                // Before layout the line count is 0, so the text is measured at most as wide as
                // the content width StreamAdapter uses, which counts its wrapped lines too.
                int linesCount = ((DetailViewHolder) holder2).contentText.getLineCount();
                // A text with 8 lines whose item has the liked flag set is cut to 5 lines, and
                // headerSubtitle is shown as an expand control. Without the flag, or with 5 lines
                // or fewer, the text is shown in full and the control is hidden.
                if(linesCount == 0){
                    ((DetailViewHolder) holder2).contentText.measure(View.MeasureSpec.makeMeasureSpec(AppUtils.getScreenWidth(context2) - SnackbarHelper.dpToPx(context2, 64), View.MeasureSpec.AT_MOST),0);
                    linesCount =  ((DetailViewHolder) holder2).contentText.getLineCount();
                }
                if (!(getItemsOrEmpty().get(holder2.getBindingAdapterPosition()).getLiked()) || linesCount <= 5) {
                    ((DetailViewHolder) holder2).headerSubtitle.setVisibility(View.GONE);
                    ((DetailViewHolder) holder2).contentText.setMaxLines(Integer.MAX_VALUE);
                } else {
                    ((DetailViewHolder) holder2).headerSubtitle.setVisibility(View.VISIBLE);
                    ((DetailViewHolder) holder2).contentText.setMaxLines(5);
                }

                ((DetailViewHolder) holder2).headerSubtitle.setTag(ResourceIds2.itemTag, holder2);
                ((DetailViewHolder) holder2).headerSubtitle.setOnClickListener(new View.OnClickListener() {
                    // Expanding clears the item's liked flag, so a later rebind of this row keeps
                    // it fully expanded. The content view is found through the contentViewTag set
                    // during binding, not through the holder.
                    @Override
                    public void onClick(View v) {

                        try {
                            DetailViewHolder holder2 = (DetailViewHolder) v.getTag(ResourceIds2.itemTag);
                            getItemsOrEmpty().get(holder2.getBindingAdapterPosition()).setLiked(false);
                            ((CustomTextView) v.getTag(ResourceIds2.contentViewTag)).setMaxLines(Integer.MAX_VALUE);
                            v.setVisibility(View.GONE);
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
            } else if (holder2 instanceof ItemViewHolder) {
                ItemViewHolder holder = (ItemViewHolder) holder2;
                PostComment item = getItemsOrEmpty().get(holder2.getBindingAdapterPosition());
                // The card's top margin is 8dp except at adapter position 0, which sits flush with
                // the top of the list.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((ItemViewHolder) holder2).cardLayout.getLayoutParams();
                if (i != 0) {
                    layoutParams.topMargin = SnackbarHelper.dpToPx(context2,8);
                } else{
                    layoutParams.topMargin = 0;
                }
                ((ItemViewHolder) holder2).cardLayout.setLayoutParams(layoutParams);
                if (item != null) {
                    // A nickname takes priority over the item's text. The text is shown as a
                    // spannable with LinkMovementMethod so links in it react to taps. Without
                    // either, the count text is hidden.
                    if (!StringUtils.isBlank(item.getNickname())) {
                        holder.countText.setText(item.getNickname());
                        holder.countText.setVisibility(View.VISIBLE);
                    } else if (!StringUtils.isBlank(item.getText())) {
                        holder.countText.setVisibility(View.VISIBLE);
                        holder.countText.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.countText.setText(item.getSpanned(), TextView.BufferType.SPANNABLE);
                    } else {
                        holder.countText.setVisibility(View.GONE);
                    }

                    // The badge is never shown in the bookmarked list
                    if (!StringUtils.isBlank(streamFilter) && streamFilter.equals("bookmarkedTownhallStreams")) {
                        holder.menuIcon.setVisibility(View.GONE);

                    } else {
                        if (item.getVerified()) {
                            holder.menuIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.menuIcon.setVisibility(View.GONE);
                        }
                    }


                    // Tags are compared case-insensitively here, so any non-blank tag other than
                    // POLL gets the announcement label and icon.
                    if (!StringUtils.isBlank(item.getTag())) {
                        if (item.getTag().equalsIgnoreCase("POLL")) {
                            holder.dateText.setText(new AppUtils().localizeModuleNames(context2, ResourceIds.pollLabel));
                            holder.shareIcon.setImageResource(DrawableIds.pollIcon);
                        } else {
                            holder.dateText.setText(new AppUtils().localizeModuleNames(context2, ResourceIds.announcementLabel));
                            holder.shareIcon.setImageResource(DrawableIds.announcementIcon);
                        }
                    }
                }

                // Tags are set even when the item is null, so onItemClick can still find the
                // holder and bounds-check its position.
                holder.cardLayout.setTag(holder);
                holder.countText.setTag(holder);
                holder.dateText.setTag(holder);

                holder.cardLayout.setOnClickListener(itemClickListener);
                holder.countText.setOnClickListener(itemClickListener);
                holder.dateText.setOnClickListener(itemClickListener);

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Any view type other than stream, poll or announcement, including viewTypeLoader, gets the
     * loader layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == viewTypeStream) {
            View v = LayoutInflater.from(context2).inflate(ResIdsMain.townhallQuestionItem, viewGroup, false);
            return new DetailViewHolder(v);
        } else if (viewType == viewTypePoll || viewType == viewTypeAnnouncement) {
            View v = LayoutInflater.from(context2).inflate(ResIdsMain.townhallPollItem, viewGroup, false);
            return new ItemViewHolder(v);
        }
        View v = LayoutInflater.from(context2).inflate(ResIdsMain.loaderItem, viewGroup, false);
        return new LoaderViewHolder(v);
    }

    /**
     * With the loader visible the count is the item count plus one for the trailing loader row. A
     * null list gives 1 with the loader and 0 without it.
     */
    @Override
    public int getItemCount() {

        if (loaderVisible) {
            return getItemsOrEmpty() == null ? 1 : getItemsOrEmpty().size()+1;
        } else {
            return getItemsOrEmpty() == null ? 0 : getItemsOrEmpty().size();
        }
    }

    /**
     * Holds only the progress bar. onBindViewHolder does not touch this row type after the
     * parent's bind.
     */
    class LoaderViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoaderViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(ResourceIds2.progressBar);
        }
    }

}
