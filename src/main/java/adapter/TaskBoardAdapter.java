/*
 * Turns a list of FeedDetails tasks into cards in a RecyclerView for one board section, plus
 * footer and empty rows marked by null entries in the list. onBindViewHolder sends each task row
 * to bindTask, which starts or hides a timer and then calls a chain of small bind helpers, each
 * setting the content and visibility of one part of the card. The helpers share colorMap, built in
 * the constructor, to turn a colorType key into a colour, and bindCustomFields reads the
 * definitions passed in through setCustomFields. Running timer disposables are gathered in the
 * public disposables list: bindTask adds them and takes them out for unpinned tasks, and
 * onViewRecycled takes them out too. Tapping a card opens the task detail screen for a result, and
 * the post methods send change notifications to the main thread.
 */
package adapter;

import app.decor.RichTextBuilder;

import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.res.StringIds;

import app.util.AppUtils;
import app.util.DimensionUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.network3.ImageGridBinder;
import app.network3.PulseApi;

import board.section.BoardSectionFragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.main.model.FeedDetails;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.viewutils.ConnectTimerTextView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskBoardAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder's switch, which
     * inflates the empty layout for any value other than typeTask or typeFooter.
     */
    private final int typeTask = 0;
    private final int typeFooter = 1;
    private final int typeEmpty = 2;
    /**
     * Raw list of FeedDetails, with null entries for the footer or empty rows. setTasks stores the
     * caller's list reference, so changes the caller makes to that list appear here once a notify
     * call runs.
     */
    private ArrayList tasks;
    private Activity activity;
    /**
     * Maps colorType keys to hex colour strings without the leading '#'. Every lookup adds '#'
     * before Color.parseColor, so an entry with a '#' already in it would fail to parse.
     */
    private JSONObject colorMap;
    /**
     * Created lazily by bindTask when the first pinned timer is bound. It holds each running
     * timer's disposable at most once, because of the contains checks.
     */
    public ArrayList disposables;
    /**
     * Field definitions set through setCustomFields. bindCustomFields reads canShowInList, id,
     * name, prefix, suffix and type from each object.
     */
    private JSONArray customFields;
    private BoardSectionFragment board;

    static {
        // Runs once when the class loads, before any instance inflates layouts, so vector
        // drawables referenced from resources can load through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public TaskBoardAdapter(Activity activity, BoardSectionFragment boardSectionFragment) {
        try {
            this.activity = activity;
            this.board = boardSectionFragment;
            // With stable ids on, RecyclerView keys rows by getItemId, which comes from the
            // numeric task name.
            setHasStableIds(true);
            UiHelper.loadDefaultColors(activity);
            // If getColorCodes returns null, the length() call below throws, the outer catch logs
            // it, and colorMap stays null; every later colour lookup then fails inside its own
            // catch.
            colorMap = AppUtils.getColorCodes();
            // Fallback when no colour codes are stored: four entries keyed "0" to "3" are built
            // from the label colour resources, with '#' stripped so they match the format the
            // lookups expect.
            if (colorMap.length() == 0) {
                colorMap = new JSONObject();
                try {
                    colorMap.put("0", AppUtils.getColorHex(activity, ResIdsGroupD.labelColor0).replace("#", ""));
                    colorMap.put("1", AppUtils.getColorHex(activity, ResIdsGroupD.labelColor1).replace("#", ""));
                    colorMap.put("2", AppUtils.getColorHex(activity, ResIdsGroupD.labelColor2).replace("#", ""));
                    colorMap.put("3", AppUtils.getColorHex(activity, ResIdsGroupD.labelColor3).replace("#", ""));
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Binds the task item to the view.
     *
     * @param holder   the existing view to set the task data into
     * @param position the position of the item within the adapter's data set
     */
    private void bindTask(final TaskViewHolder holder, int position) {
        try {
            // position indexes the same list that getItemCount measures, so a null entry here
            // makes the cast fine but the next call throw, and the outer catch logs it.
            final FeedDetails task = (FeedDetails) getTaskList().get(position);
            // The holder is stored as the tag on all three clickable views. The click listener
            // then reads the current adapter position at click time, and a position captured now
            // could be stale after later inserts.
            holder.layout.setTag(holder);
            holder.descriptionView.setTag(holder);
            holder.titleView.setTag(holder);
            holder.layout.setOnClickListener(taskClickListener);
            holder.descriptionView.setOnClickListener(taskClickListener);
            holder.titleView.setOnClickListener(taskClickListener);

            // A timer shows only for pinned tasks with a positive timestamp. The base time is now
            // minus getTimestamp(); for example, 90000 gives a base 90 seconds before the current
            // time.
            if (task.isPinned()) {
                if (task.getTimestamp() > 0) {
                    holder.timer.setVisibility(View.VISIBLE);
                    // A timer already running on this holder is left alone, so rebinding the same
                    // row does not restart it. The contains check also stops the same disposable
                    // from being listed twice.
                    if (!holder.timer.isRunning()) {
                        holder.timer.setBaseTime(System.currentTimeMillis() - task.getTimestamp());
                        if (disposables == null) {
                            disposables = new ArrayList();
                        }
                        holder.timer.start();
                        if (holder.timer.getDisposable() != null && !disposables.contains(holder.timer.getDisposable())) {
                            disposables.add(holder.timer.getDisposable());
                        }
                    }
                } else {
                    // A hidden timer's disposable comes off the shared list. This branch and the
                    // one below both expect disposables to exist already whenever the timer has a
                    // disposable.
                    if (holder.timer.getDisposable() != null && disposables.contains(holder.timer.getDisposable())) {
                        disposables.remove(holder.timer.getDisposable());
                    }
                    holder.timer.setVisibility(View.GONE);
                }
            } else {
                if (holder.timer.getDisposable() != null && disposables.contains(holder.timer.getDisposable())) {
                    disposables.remove(holder.timer.getDisposable());
                }
                holder.timer.setVisibility(View.GONE);
            }
            // Bind user interface elements
            bindHeaderColor(holder, task);
            bindDescription(holder, task);
            bindTitle(holder, task);
            bindTagLabel(holder, task.getFooter());
            bindStatusIcon(holder, task.getHeader());
            bindMetrics(holder, task);
            bindTags(holder, task.getHistory());
            bindCommentCount(holder, task);
            bindCustomFields(holder, task.getSettings());
            // The spacer takes room only when the label or the timer is showing. For example, a
            // pinned task with no footer label still shows the spacer because of its timer.
            if ((holder.labelView.getVisibility() == View.VISIBLE) || (holder.timer.getVisibility() == View.VISIBLE)) {
                holder.spacer.setVisibility(View.VISIBLE);
            } else {
                holder.spacer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private View.OnClickListener taskClickListener = new View.OnClickListener() {    // This listener opens the task in its detail screen
        @Override
        public void onClick(View view) {
            try {
                // Only views tagged with a TaskViewHolder in bindTask react. If the holder is no
                // longer bound, getBindingAdapterPosition gives -1, tasks.get throws, and the
                // catch logs it without opening anything.
                if (view.getTag() instanceof TaskViewHolder) {
                    int index = ((TaskViewHolder) view.getTag()).getBindingAdapterPosition();
                    // The detail screen gets the task's getUrl as streamId, its getName as taskId,
                    // both board ids from the fragment and the row index. The result comes back to
                    // the activity's onActivityResult with request code 108.
                    Intent intent = new Intent(activity, ConnectSingleTaskActivity.class);
                    intent.putExtra("createMode", false);
                    intent.putExtra("streamId", ((FeedDetails) tasks.get(index)).getUrl());
                    intent.putExtra("taskId", ((FeedDetails) tasks.get(index)).getName());
                    intent.putExtra("isBoardTask", true);
                    intent.putExtra("boardId", board.getSectionId());
                    intent.putExtra("sectionId", board.getSectionJsonId());
                    intent.putExtra("position", index);
                    activity.startActivityForResult(intent, 108);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Binds the title for the task item
     *
     * @param title holder whose title view is bound
     * @param task  Task to be rendered
     */
    private void bindTitle(final TaskViewHolder title, FeedDetails task) {
        try {
            JSONObject headerObj = task.getHeader();
            // The project id passed to the builder is 56 by default and 52 when the header has a
            // non-"0" mappingType, or, if mappingType is missing, a non-"0" id. This is the same
            // test bindStatusIcon uses. For example, {"id":"7"} gives 52, while
            // {"mappingType":"0","id":"7"} gives 56, because mappingType wins.
            int projectId = 56;
            if (headerObj != null && !headerObj.optString("mappingType", headerObj.optString("id", "0")).equals("0")) {
                projectId = 52;
            }
            RichTextBuilder richTextBuilder = new RichTextBuilder();
            SpannableStringBuilder title_text = richTextBuilder.build(task.getTags(), title.titleView, projectId, false, title.titleView.getContext(), this, "", null);
            // The title is hidden when the builder returns null or empty text. Strike-through is
            // added with OR and removed with AND-NOT, so other paint flags stay as they are. A
            // recycled view may still carry the previous row's flag, which is why both branches
            // are needed.
            if (title_text != null && title_text.length() > 0) {
                if (task.isLiked()) {
                    title.titleView.setPaintFlags(title.titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    title.titleView.setPaintFlags(title.titleView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }
                title.titleView.setText(title_text, TextView.BufferType.SPANNABLE);
                title.titleView.setVisibility(View.VISIBLE);
            } else {
                title.titleView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Binds the description
     *
     * @param description holder whose description view is bound
     * @param task        Task to be rendered
     */
    void bindDescription(final TaskViewHolder description, FeedDetails task) {
        try {
            RichTextBuilder richTextBuilder = new RichTextBuilder();
            // Unlike the title, the description is never hidden here. Its text is always replaced
            // with whatever the builder returns, and its colour switches between the struck and
            // normal resources.
            SpannableStringBuilder descriptionText = richTextBuilder.build(task.getAttachments(), description.descriptionView, 50, false, description.descriptionView.getContext(), this, "", null);
            if (task.isLiked()) {
                description.descriptionView.setPaintFlags(description.descriptionView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                description.descriptionView.setTextColor(activity.getResources().getColor(ResIdsGroupD.descriptionStruckColor));
            } else {
                description.descriptionView.setPaintFlags(description.descriptionView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                description.descriptionView.setTextColor(activity.getResources().getColor(ResIdsGroupD.descriptionColor));
            }
            description.descriptionView.setText(descriptionText, TextView.BufferType.SPANNABLE);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindTagLabel(final TaskViewHolder title, JSONObject footerObj) {
        if (title != null) {
            // The label shows only when the footer sets canShowInList to true. A missing footer or
            // a false flag hides it.
            if (footerObj != null && footerObj.optBoolean("canShowInList", false)) {
                title.labelView.setVisibility(View.VISIBLE);
                Drawable tag = ContextCompat.getDrawable(activity, DrawableIds.labelIcon);
                try {
                    // The drawable is mutated before the stroke is set, so the colour change does
                    // not spread through shared drawable state to other cards. The icon is only
                    // replaced when the drawable is a GradientDrawable.
                    if (tag instanceof GradientDrawable) {
                        ((GradientDrawable) tag.mutate()).setStroke(DimensionUtils.convertDpToPx(activity.getResources(), 1.0F), ColorStateList.valueOf(Color.parseColor("#" + colorMap.getString(footerObj.optString("colorType", "0")))));
                        title.labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(tag, null, null, null);
                    }
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
                // The text and its colour are set in a separate try, so a failed icon colour
                // lookup still lets the name show. The colour lookup is done again and can fail on
                // its own.
                title.labelView.setText(footerObj.optString("name", ""));
                try {
                    title.labelView.setTextColor(ColorStateList.valueOf(Color.parseColor("#" + colorMap.getString(footerObj.optString("colorType", "0")))));
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else {
                title.labelView.setVisibility(View.GONE);
            }
        }
    }

    private void bindHeaderColor(TaskViewHolder layout, FeedDetails task) {
        try {
            // isLiked takes priority over isExpanded. A task that is both gets the struck
            // background, and a task that is neither keeps the default card background.
            int bgColor = activity.getResources().getColor(ResIdsGroupD.cardBackground);
            if (task.isLiked()) {
                bgColor = activity.getResources().getColor(ResIdsGroupD.cardBackgroundStruck);
            } else if (task.isExpanded()) {
                bgColor = activity.getResources().getColor(ResIdsGroupD.cardBackgroundAccent);
            }
            setLayerColor(layout.layout, bgColor);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Expects the view background to be a LayerDrawable with a GradientDrawable layer under
     * backgroundLayer. Any other shape throws, the catch logs it, and the colour stays as it was.
     */
    private void setLayerColor(View view, int color) {
        try {
            LayerDrawable drawable = (LayerDrawable) view.getBackground();
            GradientDrawable shape = (GradientDrawable) drawable.findDrawableByLayerId(ResourceIds2.backgroundLayer);
            shape.setColor(color);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindStatusIcon(TaskViewHolder view, JSONObject headerObj) {
        if (view != null) {
            // Uses the same mappingType-or-id test as bindTitle. The dot shows only when that
            // value is not "0".
            if (headerObj != null && !headerObj.optString("mappingType", headerObj.optString("id", "0")).equals("0")) {
                view.statusIcon.setVisibility(View.VISIBLE);
                try {
                    Drawable shape = ContextCompat.getDrawable(activity, DrawableIds.statusDot);
                    if (shape instanceof GradientDrawable) {
                        ((GradientDrawable) shape.mutate()).setColor(ColorStateList.valueOf(Color.parseColor("#" + colorMap.getString(headerObj.optString("colorType", "0")))));
                        view.statusIcon.setImageDrawable(shape.mutate());
                    }
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else {
                view.statusIcon.setVisibility(View.GONE);
            }
        }
    }

    private void bindMetrics(TaskViewHolder item, FeedDetails task) {
        try {
            // getOffset fills dueDateView and getPageCount fills priorityView. Each is hidden when
            // its value is zero or less.
            setCountText(item.dueDateView, task.getOffset());
            setCountText(item.priorityView, task.getPageCount());
            setProgressText(item.progressView, task.getTotal(), task.getIndex());
            bindStatusText(item, task.isExpanded(), task.getType());
            bindAttachments(item, task.getItems());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindStatusText(TaskViewHolder view, boolean isChecked, String status) {
        try {
            // color holds a colour resource id, not a colour value. It becomes the checked colour
            // only when the status is shown and checked, and it is turned into hex for the
            // ownerAvatar tint.
            int color = ResIdsGroupD.statusIconTint;
            if (status != null && status.length() > 0) {
                view.statusView.setText(status);
                if (isChecked) {
                    view.statusView.setTextColor(activity.getResources().getColor(ResIdsGroupD.statusCheckedColor));
                    color = ResIdsGroupD.statusCheckedColor;
                } else if (view.statusDefaultColor != null) {
                    view.statusView.setTextColor(view.statusDefaultColor);
                }
                view.statusView.setVisibility(View.VISIBLE);
            } else {
                view.statusView.setVisibility(View.GONE);
            }
            // The tint is applied even when the status text is empty and hidden, so the avatar
            // always gets the plain tint in that case.
            AppUtils.setViewTint(view.ownerAvatar, AppUtils.getColorHex(activity, color), null);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindAttachments(TaskViewHolder view, JSONArray items) {
        try {
            // Only the first item's fileId is loaded as the preview. If that key is missing,
            // getString throws, the catch logs it, and the preview keeps its earlier visibility.
            if (items != null && items.length() > 0) {
                PulseApi.loadImageOrResourceNoRetry(AppUtils.getAttachmentUrl(items.getJSONObject(0).getString("fileId"), Boolean.FALSE), view.attachmentPreview, -1, -1, false, null);
                view.attachmentPreview.setVisibility(View.VISIBLE);
            } else {
                view.attachmentPreview.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void setCountText(CustomTextView view, int count) {
        try {
            // Zero and negative counts hide the view instead of showing "0".
            if (count > 0) {
                view.setText(String.valueOf(count));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void setProgressText(CustomTextView view, int total, int completed) {
        try {
            // Shows completed over total, for example total 5 and completed 2 gives "2/5". The
            // view is hidden only when total is zero or less, and completed is not clamped.
            if (total > 0) {
                view.setText(completed + "/" + total);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindCommentCount(TaskViewHolder view, FeedDetails item) {
        try {
            // getLimit is the count. When it is above zero, the real avatar replaces the
            // placeholder and shows the first child's image, found by zuid and hasCustomImg.
            int count = item.getLimit();
            if (count > 0) {
                view.avatarPlaceholder.setVisibility(View.GONE);
                view.avatarView.setVisibility(View.VISIBLE);
                bindExtraCount(view, count);

                // An empty children array makes getJSONObject(0) throw after the extra count is
                // already set. The catch logs it, and the avatar view stays visible without a new
                // image.
                if (item.getChildren() != null && item.getChildren().getJSONObject(0) != null) {
                    loadAvatar(view.avatarView, item.getChildren().getJSONObject(0).getString("zuid"), item.getChildren().getJSONObject(0).optBoolean("hasCustomImg", false));
                }

            } else {
                view.avatarPlaceholder.setVisibility(View.VISIBLE);
                view.avatarView.setVisibility(View.GONE);
                view.extraCountView.setVisibility(View.GONE);
            }
            // This runs after the branches above and overrides them, so a task with isLiked true
            // shows no avatar, placeholder or extra count.
            if (item.isLiked()) {
                view.avatarPlaceholder.setVisibility(View.GONE);
                view.avatarView.setVisibility(View.GONE);
                view.extraCountView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindTags(TaskViewHolder view, JSONArray taskTags) {
        if (view != null) {
            try {
                // A null array hides the container. An empty array shows an empty container.
                if (taskTags != null) {
                    view.tagsContainer.setVisibility(View.VISIBLE);
                    // Old chips are removed first, because a recycled holder still holds the
                    // previous task's tags.
                    view.tagsContainer.removeAllViews();
                    int random;
                    int[] colorSet = UiHelper.getColorSet();

                    CustomTextView child = null;
                    for (int i = 0; i < taskTags.length(); i++) {
                        // colorCode indexes colorSet directly. An out-of-range value throws, and
                        // the method-wide catch ends the loop, so chips already added stay and
                        // later ones are skipped.
                        random = taskTags.getJSONObject(i).getInt("colorCode");
                        int tagColor = colorSet[random];
                        // Each chip is inflated fresh without a parent. Its icon is mutated before
                        // tinting so the shared tag drawable is not recoloured, and it gets a
                        // 1-unit stroke in the tag stroke colour.
                        child = (CustomTextView) activity.getLayoutInflater().inflate(ResIdsMain.tagItemLayout, null).findViewById(ResourceIds2.tagText);
                        Drawable tag = ContextCompat.getDrawable(activity, DrawableIds.tagIcon).mutate();
                        tag = AppUtils.tintDrawable(tag, tagColor).mutate();
                        child.setBackground(AppUtils.applyStroke(child.getBackground(), ContextCompat.getColor(activity, ResIdsGroupD.tagStrokeColor), 1));
                        child.setCompoundDrawablesRelativeWithIntrinsicBounds(tag, null, null, null);
                        child.setText(taskTags.getJSONObject(i).getString("name"));
                        view.tagsContainer.addView(child);
                    }
                } else {
                    view.tagsContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    private void bindExtraCount(TaskViewHolder view, int extraTaskInviteCount) {
        try {
            // The first person is already shown as the avatar, so the badge counts the rest. For
            // example, 4 gives "+3", while 1 or less hides the badge.
            if (extraTaskInviteCount > 1) {
                view.extraCountView.setText("+" + (extraTaskInviteCount - 1));
                view.extraCountView.setVisibility(View.VISIBLE);
            } else {
                view.extraCountView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindCustomFields(TaskViewHolder view, JSONObject settingsObj) {
        if (view != null) {
            // Fields render only when definitions exist and the task's settings object is
            // non-empty. Otherwise the whole container is hidden.
            if (customFields != null && (customFields.length() > 0) && settingsObj != null && settingsObj.length() > 0) {
                view.customFieldsContainer.setVisibility(View.VISIBLE);
                view.customFieldsContainer.removeAllViews();
                // Each definition is handled in its own try, so a malformed field is logged and
                // skipped without stopping the ones after it.
                for (int i = 0; i < customFields.length(); i++) {
                    try {
                        // A definition counts only when canShowInList is true and its id is not
                        // blank. Its value must be present in settingsObj under that id.
                        if (customFields.getJSONObject(i).optBoolean("canShowInList", false) && !TextUtils2.isBlank(customFields.getJSONObject(i).optString("id", ""))) {
                            if (settingsObj.has(customFields.getJSONObject(i).optString("id", ""))) {
                                if (settingsObj.get(customFields.getJSONObject(i).optString("id", "")) != null) {
                                    String name, prefix, suffix, type;
                                    name = customFields.getJSONObject(i).optString("name", "");
                                    prefix = customFields.getJSONObject(i).optString("prefix", "");
                                    suffix = customFields.getJSONObject(i).optString("suffix", "");
                                    type = customFields.getJSONObject(i).optString("type", "");

                                    // Each field gets a new text view with 6dp start and end
                                    // margins, no vertical margin and 12sp text (unit 2 is sp). It
                                    // is added to the container only when a value is found.
                                    CustomTextView valueView = new CustomTextView(activity);
                                    FlexboxLayout.LayoutParams tagLayoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    tagLayoutParams.setMarginStart(DimensionUtils.dpToPx(activity, 6));
                                    tagLayoutParams.setMarginEnd(DimensionUtils.dpToPx(activity, 6));
                                    tagLayoutParams.setMargins(DimensionUtils.dpToPx(activity, 6), 0, DimensionUtils.dpToPx(activity, 6), 0);
                                    valueView.setLayoutParams(tagLayoutParams);
                                    valueView.setTextColor(activity.getResources().getColor(ResIdsGroupD.customFieldTextColor));
                                    valueView.setTextSize(2, 12);
                                    // The text is built as "name : value". For example, a NUMBER
                                    // field named Price with prefix "$", value "10" and suffix
                                    // "USD" gives "Price : $ 10 USD".
                                    StringBuilder item = new StringBuilder(name + " : ");
                                    if (settingsObj.get(customFields.getJSONObject(i).optString("id", "")) instanceof JSONObject) {
                                        JSONObject fieldObj = settingsObj.getJSONObject(customFields.getJSONObject(i).optString("id", ""));
                                        if (!TextUtils2.isBlank(type)) {
                                            // An unknown type matches no case, so its view is
                                            // created but never added. A JSON object value whose
                                            // type is blank is skipped the same way.
                                            switch (type) {
                                                case "TEXT":
                                                case "TEXTAREA":
                                                    if (!TextUtils2.isBlank(fieldObj.optString("value", ""))) {
                                                        item.append(fieldObj.optString("value", ""));
                                                        view.customFieldsContainer.addView(valueView);
                                                    }
                                                    break;
                                                case "DATE":
                                                    if (!TextUtils2.isBlank(fieldObj.optString("date", ""))) {
                                                        item.append(fieldObj.optString("date", ""));
                                                        view.customFieldsContainer.addView(valueView);
                                                    }
                                                    break;
                                                // DATE_TIME needs a date. The time is added after a
                                                // comma only if it is present, giving "name : date,
                                                // time" or just "name : date".
                                                case "DATE_TIME":
                                                    if (!TextUtils2.isBlank(fieldObj.optString("date", ""))) {
                                                        item.append(fieldObj.optString("date", ""));
                                                        if (!TextUtils2.isBlank(fieldObj.optString("time", ""))) {
                                                            item.append(", ");
                                                            item.append(fieldObj.optString("time", ""));
                                                        }
                                                        view.customFieldsContainer.addView(valueView);
                                                    }
                                                    break;
                                                case "NUMBER":
                                                    if (!TextUtils2.isBlank(fieldObj.optString("value", ""))) {
                                                        if (!TextUtils2.isBlank(prefix)) {
                                                            item.append(prefix);
                                                            item.append(" ");
                                                        }
                                                        item.append(fieldObj.optString("value", ""));
                                                        if (!TextUtils2.isBlank(suffix)) {
                                                            item.append(" ");
                                                            item.append(suffix);
                                                        }
                                                        view.customFieldsContainer.addView(valueView);
                                                    }
                                                    break;
                                                case "SELECTBOX":
                                                    if (!TextUtils2.isBlank(fieldObj.optString("optionName", ""))) {
                                                        item.append(fieldObj.optString("optionName", ""));
                                                        view.customFieldsContainer.addView(valueView);
                                                    }
                                                    break;
                                                case "FILE":
                                                    if (!TextUtils2.isBlank(fieldObj.optString("fileName", ""))) {
                                                        item.append(fieldObj.optString("fileName", ""));
                                                        view.customFieldsContainer.addView(valueView);
                                                    }
                                                    break;
                                            }
                                        }
                                    } else if (settingsObj.get(customFields.getJSONObject(i).optString("id", "")) instanceof JSONArray) {
                                        // An array value is shown as the optionName of each entry
                                        // joined with ", ". An empty array adds nothing.
                                        if (settingsObj.getJSONArray(customFields.getJSONObject(i).optString("id", "")).length() > 0) {
                                            view.customFieldsContainer.addView(valueView);
                                            for (int j = 0; j < settingsObj.getJSONArray(customFields.getJSONObject(i).optString("id", "")).length(); j++) {
                                                item.append(settingsObj.getJSONArray(customFields.getJSONObject(i).optString("id", "")).getJSONObject(j).optString("optionName", ""));
                                                if (j < settingsObj.getJSONArray(customFields.getJSONObject(i).optString("id", "")).length() - 1) {
                                                    item.append(", ");
                                                }
                                            }
                                        }
                                    }
                                    // The text is set after the view may already be in the
                                    // container. This is fine because the added view object is the
                                    // same one.
                                    valueView.setText(item.toString());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
                // If every definition was skipped or blank, the container shown above is hidden
                // again.
                if (view.customFieldsContainer.getChildCount() == 0) {
                    view.customFieldsContainer.setVisibility(View.GONE);
                }
            } else {
                view.customFieldsContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the avatar of the given user into the view.
     *
     * @param userZuid       the user whose avatar is loaded
     * @param hasCustomImage whether the user has a custom image
     */
    void loadAvatar(ImageView view, String userZuid, boolean hasCustomImage) {
        try {
            // With hasCustomImage set, the URL comes from AppUtils.getStoredValue for the user.
            // Otherwise a thumbnail URL is built from the id.
            String url = hasCustomImage ? AppUtils.getStoredValue(userZuid) : AppUtils.getThumbnailUrl2(userZuid);
            // The same placeholder drawable is passed for both image-resource arguments of the
            // loader.
            PulseApi.loadImageOrResourceNoRetry(url, view, DrawableIds.avatarPlaceholder, DrawableIds.avatarPlaceholder, false, null);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void postRefresh() {
        try {
            // The notification is posted to the main looper, so it runs on the UI thread even when
            // called from a background thread. Posting from the main thread delays it until the
            // current work is done. If posting fails, the fallback notifies right away on the
            // caller's thread.
            new Handler(Looper.getMainLooper()).post(() -> doRefresh());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            notifyDataSetChanged();
        }
    }

    public void postItemInserted(int position) {
        try {
            // The position is captured when posting. If the list changes before the Runnable runs,
            // the index applies to the list as it is at that later time.
            new Handler(Looper.getMainLooper()).post(() -> doItemInserted(position));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            notifyDataSetChanged();
        }
    }

    public void postItemChanged(int position) {
        try {
            // Follows the same post-then-fallback pattern as postItemInserted. The fallback
            // redraws every row instead of just one.
            new Handler(Looper.getMainLooper()).post(() -> doItemChanged(position));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            notifyDataSetChanged();
        }
    }

    private void doRefresh() {
        notifyDataSetChanged();
    }

    private void doItemInserted(int position) {
        notifyItemInserted(position);
    }

    private void doItemChanged(int position) {
        notifyItemChanged(position);
    }

    // View type
    @Override
    public int getItemViewType(int position) {
        try {
            // A non-null entry is a task row. A null entry is the footer only when the list has
            // more than one element, otherwise it is the empty row. For example, [null] is empty,
            // while [t1, null] gives a footer at index 1. A null list or a bad index also gives
            // the empty type.
            if (tasks.get(position) != null) {
                return typeTask;
            } else if (tasks.size() > 1) {
                return typeFooter;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return typeEmpty;
    }

    public void setCustomFields(JSONArray customFields) {
        // Stored by reference and read on the next bind, so callers must send a notification to
        // redraw existing rows.
        this.customFields = customFields;
    }

    public ArrayList getTaskList() {
        return tasks;
    }

    public void setTasks(ArrayList tasks) {
        this.tasks = tasks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View itemView;
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case typeTask:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.taskItemLayout, parent, false);
                    holder = new TaskViewHolder(itemView);
                    break;
                case typeFooter:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.footerItemLayout, parent, false);
                    holder = new FooterViewHolder(itemView);
                    break;
                default:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.emptyItemLayout, parent, false);
                    holder = new EmptyViewHolder(itemView);
                    break;
            }
            return holder;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Only task and empty rows are bound. Footer rows have nothing to fill in.
            if (holder instanceof TaskViewHolder) {
                try {
                    bindTask(((TaskViewHolder) holder), position);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).titleView.setText(new AppUtils().localizeModuleNames(activity, StringIds.emptyTitle));
                ((EmptyViewHolder) holder).iconView.setImageResource(DrawableIds.emptyIcon);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void showFileOptions(JSONArray items, int position, View view, boolean isCommentFile) {
        try {
            JSONArray newImageItems = new JSONArray();
            for (int i = 0; i < items.length(); i++) {
                // Each item gets a contentType worked out from its name. put writes into the
                // caller's own JSONObject, so the input items are changed as well as copied into
                // the new array.
                JSONObject fileItem = items.getJSONObject(i);
                fileItem.put("contentType", AppUtils.getMimeType(fileItem.optString("name", ""), activity));
                newImageItems.put(fileItem);
            }
            // Opens the image viewer at the given position over the enriched items, with the file
            // source chosen by isCommentFile.
            new ImageGridBinder(activity, isCommentFile).openImageViewer(newImageItems, position, view, false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the task name, which must be a decimal string that fits in a long.
        // Null entries, blank names and out-of-range positions fall back to RecyclerView's default
        // id.
        if (tasks != null && tasks.size() > 0 && position < tasks.size() && tasks.get(position) != null && !TextUtils2.isBlank(((FeedDetails) tasks.get(position)).getName())) {
            return Long.parseLong(((FeedDetails) tasks.get(position)).getName());
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        try {
            // A null list, before setTasks is called, reports zero rows.
            return tasks != null ? tasks.size() : 0;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The timer is reset and its disposable dropped when the row leaves, so the next bind on
        // this holder finds it stopped and restarts it for the new task.
        super.onViewRecycled(holder);
        if ((holder instanceof TaskViewHolder)) {
            ((TaskViewHolder) holder).timer.reset();
            if (((TaskViewHolder) holder).timer.getDisposable() != null && disposables.contains(((TaskViewHolder) holder).timer.getDisposable())) {
                disposables.remove(((TaskViewHolder) holder).timer.getDisposable());
            }
        }
    }

    /**
     * Holder for the empty-state row. onBindViewHolder fills its title and icon.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public CustomTextView titleView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            try {
                titleView = itemView.findViewById(ResourceIds2.emptyTitle);
                iconView = itemView.findViewById(ResourceIds2.emptyIcon);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Holder for the footer row. Its layout is shown as inflated, with nothing bound.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner (non-static) class, so bindViews can reach the adapter's activity and setLayerColor.
     * It looks up each child view once per inflated card and reuses them across bindings.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        CustomTextView titleView, descriptionView, labelView, progressView, priorityView, dueDateView, statusView, extraCountView;
        ImageView statusIcon, avatarView, avatarPlaceholder, attachmentPreview, ownerAvatar;
        FlexboxLayout tagsContainer, customFieldsContainer;
        ConnectTimerTextView timer;
        Space spacer;
        ColorStateList statusDefaultColor;

        TaskViewHolder(View itemView) {
            super(itemView);
            try {
                layout = itemView.findViewById(ResourceIds2.taskLayout);
                spacer = itemView.findViewById(ResourceIds2.spacer);
                timer = itemView.findViewById(ResourceIds2.timer);
                descriptionView = itemView.findViewById(ResourceIds2.description);
                titleView = itemView.findViewById(ResourceIds2.title);
                labelView = itemView.findViewById(ResourceIds2.label);
                avatarView = itemView.findViewById(ResourceIds2.avatar);
                avatarPlaceholder = itemView.findViewById(ResourceIds2.avatarPlaceholder);
                attachmentPreview = itemView.findViewById(ResourceIds2.attachmentPreview);
                statusIcon = itemView.findViewById(ResourceIds2.statusIcon);
                dueDateView = itemView.findViewById(ResourceIds2.dueDate);
                priorityView = itemView.findViewById(ResourceIds2.priority);
                statusView = itemView.findViewById(ResourceIds2.status);
                // Read right after lookup, before any binding, so it keeps the layout's own status
                // colours for bindStatusText to restore.
                statusDefaultColor = statusView.getTextColors();
                ownerAvatar = itemView.findViewById(ResourceIds2.ownerAvatar);
                progressView = itemView.findViewById(ResourceIds2.progress);
                extraCountView = itemView.findViewById(ResourceIds2.extraCount);
                tagsContainer = itemView.findViewById(ResourceIds2.tagsContainer);
                customFieldsContainer = itemView.findViewById(ResourceIds2.customFieldsContainer);
                // Sets the first state of a new card: title, tags, attachment preview and extra
                // count hidden, and the default background colour. bindTask then shows whatever
                // each task needs.
                bindViews();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        void bindViews() {
            try {
                titleView.setVisibility(View.GONE);
                tagsContainer.setVisibility(View.GONE);
                attachmentPreview.setVisibility(View.GONE);
                extraCountView.setVisibility(View.GONE);
                setLayerColor(layout, activity.getResources().getColor(ResIdsGroupD.cardBackground));
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
}
