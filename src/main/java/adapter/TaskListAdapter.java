/*
 * Feeds a RecyclerView with a flat list of TaskListItem objects. Items carrying a title act as
 * section headers, the rest render as task cards, and an optional progress row follows when the
 * footer flag is on. getItemViewType picks the row kind, onCreateViewHolder inflates the matching
 * layout and onBindViewHolder fills it, all three sharing the items list, the activity and the
 * colour map. Ticking a card's checkbox posts a complete or reopen request through PulseApi, and a
 * reply containing success redraws the card with or without strike-through via applyStrikeState.
 * Tapping a card or title opens the task detail screen, while the board and section labels open
 * the board view.
 */
package adapter;

import app.util.TextUtils2;
import app.util.SnackbarHelper;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import app.board.model.TaskListItem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.BoardSectionsActivity;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.zoho.zohopulse.R;

import app.network3.PulseApi;
import app.network3.ApiUrls;

/**
 * Declared with the raw adapter type, so every holder arrives as RecyclerView.ViewHolder and is
 * narrowed with instanceof in onBindViewHolder.
 */
public class TaskListAdapter extends RecyclerView.Adapter {


    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; completed
     * and open tasks share one layout and differ only in how they are bound.
     */
    private static final int TASK_COMPLETED = 0;
    private static final int TASK_OPEN = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int TASK_HEADER = 3;

    String title;
    /**
     * Maps a colour-type key such as "0" to a hex colour without the leading '#', which
     * onBindViewHolder prepends before tinting the dot.
     */
    JSONObject colorMap;
    /**
     * When true, getItemCount reserves one extra slot past the last item and getItemViewType
     * reports that slot as the progress footer.
     */
    private boolean hasFooter;
    /**
     * Raw list whose elements are cast to TaskListItem on every access; it is held by reference,
     * so the caller's changes show up on the next bind.
     */
    private List items;
    private Activity activity;
    /**
     * How many rows short of the end the scroll listener already counts as reaching the end; see
     * the worked example in the listener.
     */
    private int scrollThreshold = 2;
    /**
     * Despite its name, the scroll listener stores the layout manager's total item count here.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Set by the scroll listener and checked first, so repeated scroll events near the end do not
     * raise it again.
     */
    private boolean loadRequested;

    /**
     * Two-argument form: keeps the activity and title and prepares the colour map, but adds no
     * scroll listener and leaves items unset until setItems is called.
     */
    public TaskListAdapter(Activity mContext, String title) {
    try {
            activity = mContext;
            this.title = title;
            colorMap = AppUtils.getColorCodes();
        // Falls back to four built-in colours keyed "0" to "3" when the stored colour codes are
        // empty; the '#' is stripped because onBindViewHolder adds it back.
        if (colorMap.length() == 0) {
            colorMap = new JSONObject();
                try {
                    colorMap.put("0", AppUtils.getColorHex(activity, R.color.p_color_default_yellow).replace("#", ""));
                    colorMap.put("1", AppUtils.getColorHex(activity, R.color.p_color_default_pink).replace("#", ""));
                    colorMap.put("2", AppUtils.getColorHex(activity, R.color.p_color_default_red).replace("#", ""));
                    colorMap.put("3", AppUtils.getColorHex(activity, R.color.p_color_default_blue).replace("#", ""));
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        } catch (Exception e) {
            // Any failure here, including a colour lookup, is only logged, so the adapter is still
            // built with whatever fields were set before it.
            ExceptionLogger.logThrowable(e);
        }

    }
    /**
     * Only stores the flag; nothing here notifies the RecyclerView, so the footer appears or
     * disappears when the caller next triggers a refresh.
     */
    public void setFooterVisible(boolean footer) {
        this.hasFooter = footer;
    }


    /**
     * Chooses the request by substring: a status containing Complete or complete posts
     * completeTask, one containing Open or open posts reopenTask, and any other value sends
     * nothing. Completion is tested first, so a status containing both words completes. Both
     * requests carry the cached user id as scopeID and the given id as taskId.
     */
    public void updateTaskStatus(String actionStatus, String actionId, TaskViewHolder holder) {
        try {
            PulseApi pulseApi = new PulseApi();
        if (actionStatus.contains("Complete") || actionStatus.contains("complete")) {
                Bundle completeBundle = new Bundle();
                completeBundle.putString("scopeID", AppController.getInstance().cachedUserId);
                completeBundle.putString("taskId", actionId);
                String completeTaskUrl = ApiUrls.instance.completeTaskUrl(completeBundle);
                // The response string goes to onCompleteResult, which strikes this holder's texts
                // only on a success reply.
                PulseApi.postForString(activity, "completeTask", completeTaskUrl, s -> onCompleteResult(holder, s));
        } else if (actionStatus.contains("Open") || actionStatus.contains("open")) {
                Bundle reopenBundle = new Bundle();
                reopenBundle.putString("scopeID", AppController.getInstance().cachedUserId);
                reopenBundle.putString("taskId", actionId);
                String reopenTaskUrl = ApiUrls.instance.reopenTaskUrl(reopenBundle);
                PulseApi.postForString(activity, "reopenTask", reopenTaskUrl, s -> onReopenResult(holder, s));
        }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Holds the views of one task card, looked up once per inflation so binding does not search
     * the tree again; a failure part-way, such as a missing card layout, leaves the remaining
     * fields null and is only logged.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public CustomTextView titleText;
        public CustomTextView detailText;
        public CustomTextView dateText;
        public ImageView colorDot;
        public CheckBox checkBox;
        public LinearLayout cardContent;
        public LinearLayout bottomSpacer;
        // The layout's own backgrounds, put back on each bind after a row before a header cleared them.
        public Drawable cardBackground;
        public Drawable spacerBackground;
        public CardView cardView;
        public ConstraintLayout sectionRow;
        public CustomTextView sectionIcon;
        public CustomTextView boardText;
        public CustomTextView sectionText;

        public TaskViewHolder(View v) {
            super(v);
            try {
                divider = v.findViewById(R.id.divider);
                titleText = (CustomTextView) v.findViewById(R.id.title_text);
                detailText = (CustomTextView) v.findViewById(R.id.detail_text);
                dateText = (CustomTextView) v.findViewById(R.id.date_text);
                colorDot = (ImageView) v.findViewById(R.id.color_dot);
                checkBox = (CheckBox) v.findViewById(R.id.checkbox);
                cardContent = (LinearLayout) v.findViewById(R.id.list_card);
                bottomSpacer = (LinearLayout) v.findViewById(R.id.bottom_spacer);
                cardBackground = cardContent.getBackground();
                spacerBackground = bottomSpacer.getBackground();
                cardView = (CardView) v.findViewById(R.id.card_view);
                // The section row, icon, board and section labels form the board/section strip
                // that onBindViewHolder shows only for tasks with meta.
                sectionRow = (ConstraintLayout) v.findViewById(R.id.sectionRow);
                sectionIcon = (CustomTextView) v.findViewById(R.id.sectionIcon);
                boardText = (CustomTextView) v.findViewById(R.id.boardText);
                sectionText = (CustomTextView) v.findViewById(R.id.sectionText);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    }

    /**
     * Holds the title and top divider of a section header row.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View headerDivider;
        public CustomTextView headerText;

        public HeaderViewHolder(View v) {
            super(v);
            try {
                headerText = (CustomTextView) v.findViewById(R.id.agenda_title);
                headerDivider = v.findViewById(R.id.divider1);
            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    }


    /**
     * Replaces the list reference without notifying the RecyclerView; the caller must notify the
     * adapter for the rows to change.
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Sets the paint flags outright rather than adding to them, which also drops flags such as
     * anti-aliasing, so those are OR-ed back afterwards for both states. Example: striking first
     * sets the flags to STRIKE_THRU_TEXT_FLAG alone, and the final step turns them into
     * STRIKE_THRU | SUBPIXEL | ANTI_ALIAS. The date text gets the strike but keeps its colour,
     * which onBindViewHolder sets separately.
     */
    public void applyStrikeState(boolean applyStrike, TaskViewHolder holder) {
        try {
        if (applyStrike) {
                holder.titleText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.detailText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.dateText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.p_list_disabled_text_color));
                holder.detailText.setTextColor(activity.getResources().getColor(R.color.p_list_disabled_text_color));
        } else {
            holder.titleText.setPaintFlags(0);
            holder.detailText.setPaintFlags(0);
            holder.dateText.setPaintFlags(0);
                holder.titleText.setTextColor(activity.getResources().getColor(R.color.p_primary_text_color));
                holder.detailText.setTextColor(activity.getResources().getColor(R.color.p_secondary_text));
            }
            holder.titleText.setPaintFlags(holder.titleText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.detailText.setPaintFlags(holder.detailText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.dateText.setPaintFlags(holder.dateText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Wraps the loading spinner shown in the footer slot; onBindViewHolder binds nothing to it.
     */
    class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.loading_indicator);
        }
    }

    public interface ScrollListener {
    }

    /**
     * Registers a scroll listener that flags a load request once the
     * visible items come near the end of the list.
     *
     * @param recyclerView
     */
    public TaskListAdapter(Activity mContext, List data, RecyclerView recyclerView) {
        try {
        activity = mContext;
        // Keeps the caller's list itself rather than a copy, so the adapter sees later changes to
        // it.
        items = data;

            // Same colour fallback as the two-argument constructor.
            colorMap = AppUtils.getColorCodes();
            if (colorMap.length() == 0) {
                colorMap = new JSONObject();
                try {
                    colorMap.put("0", AppUtils.getColorHex(activity, R.color.p_color_default_yellow).replace("#", ""));
                    colorMap.put("1", AppUtils.getColorHex(activity, R.color.p_color_default_pink).replace("#", ""));
                    colorMap.put("2", AppUtils.getColorHex(activity, R.color.p_color_default_red).replace("#", ""));
                    colorMap.put("3", AppUtils.getColorHex(activity, R.color.p_color_default_blue).replace("#", ""));
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
        }

        // The listener is added only for a LinearLayoutManager, since it relies on
        // findLastVisibleItemPosition; with another layout manager this adapter never raises the
        // load flag.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                        try {
                    firstVisibleItem = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Raises the flag when the total count is at most the last visible position
                    // plus the threshold. Example: 20 items with position 18 last visible gives 20
                    // <= 18 + 2, so the flag is raised; with position 15 visible, 20 <= 17 fails
                    // and nothing happens.
                    if (!loadRequested && firstVisibleItem <= (lastVisibleItem + scrollThreshold)) {
                            loadRequested = true;
                            }
                        } catch (Exception ex) {
                            ExceptionLogger.logThrowable(ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            // A null RecyclerView throws a NullPointerException that lands here and is only
            // logged, after the items and colour map are already set.
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Checks in a fixed order: the footer slot first, so it is never read from items, then a
     * non-null title marks a header, then isChecked marks a completed task, and everything else is
     * open. Any exception, such as an index past the list with no footer, falls back to TASK_OPEN.
     */
    @Override
    public int getItemViewType(int i) {
        try {
        if (hasFooter && i >= items.size()) {
                return VIEW_TYPE_FOOTER;
        } else if (((TaskListItem) items.get(i)).getTitle() != null) {
                return TASK_HEADER;
        } else if (((TaskListItem) items.get(i)).isChecked()) {
                return TASK_COMPLETED;
        }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return TASK_OPEN;
    }

    /**
     * Binds task cards and header rows; footer holders match neither branch and stay as inflated.
     * Views set in one case are reset in the others because recycled holders keep the state of the
     * row they showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof TaskViewHolder) {
                // The task read here is also captured by the checkbox listener set further down.
                final TaskListItem task = (TaskListItem) items.get(holder.getBindingAdapterPosition());
                if (task.getTaskDetail() != null) {
                    ((TaskViewHolder) holder).checkBox.setChecked(false);
                    // Start from an unchecked, unstruck card with a 16dp gap below it, then let
                    // the meta or custom-field branch override these values.
                    applyStrikeState(false, (TaskViewHolder) holder);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((TaskViewHolder) holder).cardContent.getLayoutParams();
                    layoutParams.bottomMargin = SnackbarHelper.dpToPx(activity, 16);
                    if (task.getTaskDetail().getMeta() != null) {
                        // Tasks with meta drop the 16dp gap and show the board/section strip.
                        layoutParams.bottomMargin = 0;
                        ((TaskViewHolder) holder).sectionRow.setVisibility(View.VISIBLE);
                        ((TaskViewHolder) holder).sectionText.setVisibility(View.VISIBLE);
                        ((TaskViewHolder) holder).sectionIcon.setVisibility(View.VISIBLE);
                        // A named board shows its name and keeps its id and name as tags, which
                        // openBoardSection reads on click; without one, a generic localised board
                        // label is shown and the section icon and text are hidden.
                        if (task.getTaskDetail().partition != null && !TextUtils2.isBlank(task.getTaskDetail().partition.getName())) {
                            ((TaskViewHolder) holder).boardText.setText(task.getTaskDetail().partition.getName());
                            ((TaskViewHolder) holder).boardText.setTag(task.getTaskDetail().partition.getId());
                            ((TaskViewHolder) holder).boardText.setTag(R.id.name, task.getTaskDetail().partition.getName());
                            // The width is known only once the row has been laid out, so on a
                            // first bind it is 0 and the caps are skipped. Each label is capped at
                            // half the space beside the icon, e.g. a 400px row with a 40px icon
                            // gives (400 - 40) / 2 = 180px each.
                            if (((TaskViewHolder) holder).sectionRow.getWidth() > 0) {
                                int constraintMargin = (((TaskViewHolder) holder).sectionRow.getWidth() - ((TaskViewHolder) holder).sectionIcon.getWidth()) / 2;
                                ConstraintSet set = new ConstraintSet();
                                set.clone(((TaskViewHolder) holder).sectionRow);
                                set.constrainMaxWidth(((TaskViewHolder) holder).boardText.getId(), constraintMargin);
                                set.constrainMaxWidth(((TaskViewHolder) holder).sectionText.getId(), constraintMargin);
                                set.applyTo(((TaskViewHolder) holder).sectionRow);
                            }
                            ((TaskViewHolder) holder).boardText.setOnClickListener(view -> openBoardSection(view));
                        } else {
                            ((TaskViewHolder) holder).sectionRow.setVisibility(View.VISIBLE);
                            ((TaskViewHolder) holder).boardText.setText(new AppUtils().localizeModuleNames(activity, R.string.board));
                            ((TaskViewHolder) holder).boardText.setVisibility(View.VISIBLE);
                            ((TaskViewHolder) holder).sectionText.setVisibility(View.GONE);
                            ((TaskViewHolder) holder).sectionIcon.setVisibility(View.GONE);
                        }
                        // The section label is tagged with the board id and name plus the section
                        // id so openBoardSectionWithSection can pass all three.
                        if (task.getTaskDetail().section != null && !TextUtils2.isBlank(task.getTaskDetail().section.getName())) {
                            ((TaskViewHolder) holder).sectionText.setText(task.getTaskDetail().section.getName());
                            ((TaskViewHolder) holder).sectionText.setTag(task.getTaskDetail().partition.getId());
                            ((TaskViewHolder) holder).sectionText.setTag(R.id.name, task.getTaskDetail().partition.getName());
                            ((TaskViewHolder) holder).sectionText.setTag(R.id.section_id, task.getTaskDetail().section.getId());
                            ((TaskViewHolder) holder).sectionText.setOnClickListener(view -> openBoardSectionWithSection(view));
                        }
                        // Completion comes from the meta's isCompleted key, defaulting to false,
                        // and drives both the strike styling and the checkbox.
                        applyStrikeState(task.getTaskDetail().getMeta().optBoolean("isCompleted", false), (TaskViewHolder) holder);
                        ((TaskViewHolder) holder).checkBox.setChecked(task.getTaskDetail().getMeta().optBoolean("isCompleted", false));
                    } else if (task.getTaskDetail().getCustomFields() != null) {
                        ((TaskViewHolder) holder).sectionRow.setVisibility(View.GONE);
                        // Without meta, the custom fields' isCompleted is used the same way and
                        // the strip is hidden; with neither, the unchecked reset from above stays.
                        applyStrikeState(task.getTaskDetail().getCustomFields().optBoolean("isCompleted", false), (TaskViewHolder) holder);
                        ((TaskViewHolder) holder).checkBox.setChecked(task.getTaskDetail().getCustomFields().optBoolean("isCompleted", false));
                    } else {
                        ((TaskViewHolder) holder).sectionRow.setVisibility(View.GONE);
                    }
                    ((TaskViewHolder) holder).cardContent.setLayoutParams(layoutParams);
                }
                ((TaskViewHolder) holder).titleText.setText(task.getId());
                // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the
                // single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((TaskViewHolder) holder).detailText.setText(Html.fromHtml(task.getName(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    ((TaskViewHolder) holder).detailText.setText(Html.fromHtml(task.getName()));
                }
                ((TaskViewHolder) holder).dateText.setText(task.getSubtitle());
                if (holder.getBindingAdapterPosition() != items.size()) {
                    ((TaskViewHolder) holder).divider.setVisibility(View.VISIBLE);
                }
                ((TaskViewHolder) holder).cardContent.setBackground(((TaskViewHolder) holder).cardBackground);
                ((TaskViewHolder) holder).bottomSpacer.setBackground(((TaskViewHolder) holder).spacerBackground);
                // Backgrounds have just been restored from the cached ones; when the next item is
                // a header they are cleared again and the divider hidden, so the last card of a
                // group loses its card styling before the header.
                if (holder.getBindingAdapterPosition() < items.size() - 1) {
                    if (((TaskListItem) items.get(position + 1)).getTitle() != null) {
                        ((TaskViewHolder) holder).cardContent.setBackgroundResource(0);
                        ((TaskViewHolder) holder).bottomSpacer.setBackgroundResource(0);
                        ((TaskViewHolder) holder).divider.setVisibility(View.GONE);
                    } else {
                        ((TaskViewHolder) holder).divider.setVisibility(View.VISIBLE);
                    }
                }
                // The last item in the list shows no divider.
                if (holder.getBindingAdapterPosition() == items.size() - 1) {
                    ((TaskViewHolder) holder).divider.setVisibility(View.GONE);
                }
                // The dot is tinted from colorMap by the item's colorType, defaulting to "0"; e.g.
                // colorType "2" with the fallback map gives the default red.
                if (task.getExtras() != null) {
                    AppUtils.setViewTint(((TaskViewHolder) holder).colorDot, "#" + colorMap.getString(task.getExtras().optString("colorType", "0")), null);
                }
                ((TaskViewHolder) holder).checkBox.setOnClickListener(view -> onCheckChanged(holder, task, view));
                // Checked items colour their date text with the overdue colour.
                if (((TaskListItem) items.get(position)).isChecked()) {
                    ((TaskViewHolder) holder).dateText.setTextColor(activity.getResources().getColor(R.color.p_overdue_task_color));
                }
                // When the subtitle equals the status the date is hidden with INVISIBLE, which
                // keeps its space so the row layout does not shift.
                if (((TaskListItem) items.get(position)).getSubtitle().equals(task.getStatus())) {
                    ((TaskViewHolder) holder).dateText.setVisibility(View.INVISIBLE);
                } else {
                    ((TaskViewHolder) holder).dateText.setVisibility(View.VISIBLE);
                }
                ((TaskViewHolder) holder).titleText.setTag(holder);
                ((TaskViewHolder) holder).cardView.setTag(holder);
                ((TaskViewHolder) holder).titleText.setOnClickListener(view -> onTitleClick(view));
            ((TaskViewHolder) holder).cardView.setOnClickListener(view -> onCardClick(view));
        } else if (holder instanceof HeaderViewHolder) {
                // Header rows show their title upper-cased in the overdue colour, and the top
                // divider is shown for any header below the first row.
                TaskListItem task = (TaskListItem) items.get(holder.getBindingAdapterPosition());
                if (position > 0) {
                    ((HeaderViewHolder) holder).headerDivider.setVisibility(View.VISIBLE);
                }
            ((HeaderViewHolder) holder).headerText.setText(task.getTitle().toUpperCase());
                ((HeaderViewHolder) holder).headerText.setTextColor(activity.getResources().getColor(R.color.p_overdue_tasks));
            }
        } catch (Exception ex) {
            // A failure part-way through a bind is only logged, leaving the holder partly updated.
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * The title and card are tagged with their holder in onBindViewHolder, so both clicks resolve
     * the row's current position at click time.
     */
    private void onTitleClick(View view) {
        openTaskDetail(view);
    }

    private void onCardClick(View view) {
        openTaskDetail(view);
    }

    /**
     * The checkbox has already toggled when the click arrives, so its new state picks the request:
     * checked completes, unchecked reopens. Checklist entries, recognised by meta with a non-blank
     * title, are addressed by the meta's id; other tasks use the item's getIconUrl value as the
     * task id.
     */
    private void onCheckChanged(RecyclerView.ViewHolder holder, TaskListItem task, View view) {
        try {
            if (((TaskViewHolder) holder).checkBox.isChecked()) {
                if (task.getTaskDetail() != null && ((TaskListItem) items.get(holder.getBindingAdapterPosition())).getTaskDetail().getMeta() != null && !TextUtils2.isBlank(task.getTaskDetail().getMeta().optString("title", ""))) {
                    updateTaskStatus("Complete", ((TaskListItem) items.get(holder.getBindingAdapterPosition())).getTaskDetail().getMeta().optString("id", ""), (TaskViewHolder) holder);
                } else {
                    updateTaskStatus("Complete", ((TaskListItem) items.get(holder.getBindingAdapterPosition())).getIconUrl(), (TaskViewHolder) holder);
                }
            } else if (task.getTaskDetail() != null && task.getTaskDetail().getMeta() != null && !TextUtils2.isBlank(task.getTaskDetail().getMeta().optString("title", ""))) {
                updateTaskStatus("Open", ((TaskListItem) items.get(holder.getBindingAdapterPosition())).getTaskDetail().getMeta().optString("id", ""), (TaskViewHolder) holder);
            } else {
                updateTaskStatus("Open", ((TaskListItem) items.get(holder.getBindingAdapterPosition())).getIconUrl(), (TaskViewHolder) holder);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Only a reply containing both result and success strikes the row; any other reply leaves the
     * styling unchanged while the checkbox keeps its toggled state.
     */
    private void onCompleteResult(TaskViewHolder h, String s) {
        if (s.contains("result") && s.contains("success")) {
            applyStrikeState(true, h);
        }
    }

    /**
     * Mirror of onCompleteResult: a success reply removes the strike.
     */
    private void onReopenResult(TaskViewHolder h, String s) {
        if (s.contains("result") && s.contains("success")) {
            applyStrikeState(false, h);
        }
    }

    /**
     * Reads the board id from the default tag and the name from the R.id.name tag set in
     * onBindViewHolder, and starts the board screen with them.
     */
    private void openBoardSection(View v) {
        if (v != null && v.getTag() != null) {
            String boardId = v.getTag().toString();
            String boardName = v.getTag(R.id.name).toString();
            Intent boardIntent = new Intent(activity, BoardSectionsActivity.class);
            boardIntent.putExtra("id", boardId);
            boardIntent.putExtra("name", boardName);
            activity.startActivity(boardIntent);
        }
    }

    /**
     * Same as openBoardSection, plus the section id tag passed as the sectionId extra.
     */
    private void openBoardSectionWithSection(View v) {
        if (v != null && v.getTag() != null) {
            String boardId = v.getTag().toString();
            String boardName = v.getTag(R.id.name).toString();
            String id = v.getTag(R.id.section_id).toString();
            Intent boardIntent = new Intent(activity, BoardSectionsActivity.class);
            boardIntent.putExtra("id", boardId);
            boardIntent.putExtra("name", boardName);
            boardIntent.putExtra("sectionId", id);
            activity.startActivity(boardIntent);
        }
    }

    /**
     * Only views tagged with a holder are handled; the position comes from
     * getBindingAdapterPosition at click time, so it reflects the item's current place in the
     * list.
     */
    private void openTaskDetail(View view) {
        try {
            if (view.getTag() instanceof RecyclerView.ViewHolder) {
                int position = ((RecyclerView.ViewHolder) view.getTag()).getBindingAdapterPosition();
                TaskListItem task = (TaskListItem) items.get(position);
                Intent detailIntent = new Intent(activity, ConnectSingleTaskActivity.class);
                // getThumbUrl is sent as streamId and getIconUrl as taskId, matching the id used
                // by onCheckChanged for non-checklist tasks.
                detailIntent.putExtra("streamId", task.getThumbUrl());
                detailIntent.putExtra("createMode", false);
                detailIntent.putExtra("taskId", task.getIconUrl());
                // Checklist entries also pass the meta id and a CHECKLIST task type.
                if (task.getTaskDetail() != null && task.getTaskDetail().getMeta() != null && !TextUtils2.isBlank(task.getTaskDetail().getMeta().optString("title", ""))) {
                    detailIntent.putExtra("checklist", task.getTaskDetail().getMeta().optString("id"));
                    detailIntent.putExtra("taskType", "CHECKLIST");
                }
                detailIntent.putExtra("position", position);
                // A task counts as a board task only when it has detail with a partition, in which
                // case the board and section ids are sent too.
                if (task.getTaskDetail() == null || task.getTaskDetail().partition == null) {
                    detailIntent.putExtra("isBoardTask", false);
                } else {
                    detailIntent.putExtra("isBoardTask", true);
                    detailIntent.putExtra("boardId", task.getTaskDetail().partition.getId());
                    detailIntent.putExtra("sectionId", task.getTaskDetail().section.getId());
                }
                // The position extra and request code 108 let the calling activity match the
                // returned result to this row.
                activity.startActivityForResult(detailIntent, 108);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Completed and open tasks inflate the same layout, and their difference is applied in
     * onBindViewHolder. The footer inflates with the parent's context, the others with the
     * activity, and an unknown type or an inflation failure returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            if (viewType == TASK_COMPLETED) {
                View v1 = LayoutInflater.from(activity).inflate(R.layout.list_checked_item, parent, false);
                return new TaskViewHolder(v1);
            } else if (viewType == TASK_OPEN) {
                View v2 = LayoutInflater.from(activity).inflate(R.layout.list_checked_item, parent, false);
                return new TaskViewHolder(v2);
            } else if (viewType == TASK_HEADER) {
                View v3 = LayoutInflater.from(activity).inflate(R.layout.agenda_header, parent, false);
                return new HeaderViewHolder(v3);
            } else if (viewType == VIEW_TYPE_FOOTER) {
                View v4 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.loading_item, parent, false);
                return new ProgressViewHolder(v4);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }


    /**
     * Adds one slot for the footer when it is on, so a null list with a footer yields 1, just the
     * spinner, and a null list without one yields 0.
     */
    @Override
    public int getItemCount() {
        try {
            if (hasFooter) return items != null ? items.size() + 1 : 1;
            return items != null ? items.size() : 0;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

}
