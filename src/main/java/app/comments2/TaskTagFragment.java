/*
 * Shows a task's tags as a searchable, tickable list and lets the user create a new coloured tag
 * from the same input field. readArguments loads the tag list, the assigned tags, the ids and the
 * edit flag, marks the assigned rows and picks search or add mode; setupTagList then gives allTags
 * to the adapter. Each edit of the input runs the adapter's filter, which narrows the rows and, in
 * add mode, counts exact-name duplicates that gate saving. Ticking a row updates selectedTags and
 * the "isSelected" flags, and, when a stream id exists, calls the task-tag API and reverts the row
 * if the call fails. Save either creates a tag, using the swatch index stored under R.id.tag on
 * the input, or passes the selected tags and allTags to the host activity.
 */
package app.comments2;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ApiCallback;

import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import app.decor.DividerDecoration;

import java.util.ArrayList;

import network.ApiRequest;
import app.network3.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zoho.zohopulse.R;

import app.util.AppUtils;
import utils.CommonUtils;
import app.util.DisplayUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.StringUtils;

/**
 * Keeps all screen state in package-private fields that the adapter, the listeners and the network
 * callbacks read and write directly, so they must run on the UI thread except where a filter pass
 * hands work back to it.
 */
public class TaskTagFragment extends Fragment {

    ConstraintLayout container;
    Barrier barrier;
    RecyclerView tagList;
    CustomEditText searchEditText;
    ImageView backButton;
    CustomTextView saveButton, actionButton, emptyView;

    /**
     * Full tag list, each entry a JSONObject with "id", "name", an optional "colorCode" and an
     * optional "isSelected" flag; setupTagList gives this same array reference to the adapter, so
     * in-place edits show up whenever the unfiltered list is on screen.
     */
    JSONArray allTags = new JSONArray();
    /**
     * Raw list of JSONObject tags applied to the task; it is seeded from the "assignedTags"
     * argument, changed by addSelectedTag and removeSelectedTag, and copied into a JSONArray when
     * saving in search mode.
     */
    ArrayList selectedTags = new ArrayList();

    /**
     * createTag returns early unless partitionId is set or the tag is private; a non-empty
     * streamId makes every row toggle call the server at once instead of only changing local
     * state.
     */
    String partitionId, streamId;
    /**
     * isAddMode decides whether the input searches or names a new tag; canEdit, read from
     * arguments, decides in onBindViewHolder whether rows respond to taps.
     */
    boolean isPrivateTag, isAddMode = false, canEdit = true;
    TagAdapter adapter;
    /**
     * View whose top margin setInputLayoutExpanded switches between 8dp in search layout and 16dp
     * in add layout.
     */
    View anchorView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; all wiring happens in onViewCreated once the views exist.
        View view = inflater.inflate(R.layout.ha_fragment_task_tag_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order below matters: bindViews finds container, anchorView and searchEditText, which
        // the swatch setup and the layout toggle use; readArguments fills allTags before
        // setupTagList builds the adapter from it.
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupColorSwatches();
        // Starts in the search layout (swatches hidden); readArguments then calls enterAddMode or
        // exitAddMode, which applies the final layout for the chosen mode.
        setInputLayoutExpanded(true);
        readArguments();
        setupTagList();
    }

    /*----------------------- ADAPTER -----------------------*/
    class TagAdapter extends RecyclerView.Adapter implements Filterable {

        /**
         * Rows now on screen: either allTags itself or a filtered subset that publishResults puts
         * in its place, so positions here can differ from positions in allTags.
         */
        JSONArray items = new JSONArray();
        LayoutInflater inflater;
        /**
         * Number of tags whose name equals the typed text, ignoring case; it is reset and counted
         * only during a non-empty filter pass in add mode, and any value above zero disables save
         * and stops createTag.
         */
        int matchCount = 0;
        /**
         * Built on the first getFilter call and then reused, so every search shares one Filter and
         * its request queue.
         */
        Filter filter;

        public TagAdapter(JSONArray items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Fetches the inflater from the fragment's context for each new holder; rows are
            // inflated without attaching to the parent so the RecyclerView can add them itself.
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.ha_row_task_tag_item, parent, false);
            return new TagViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                // Binds the name, the clickability and the checked state, then tags every tappable
                // view with the row's JSONObject (default tag) and with its checkbox (R.id.tag) so
                // the shared click listener can find both. Finally it tints the colour icon for
                // "colorCode" (default 0), masking off alpha to form #RRGGBB: a colour of
                // 0xFF336699 becomes "#336699".
                if (holder instanceof TagViewHolder) {
                    /*------- Tag name -------*/
                    ((TagViewHolder) holder).nameView.setText(items.getJSONObject(position).optString("name", ""));

                    // With canEdit false all four views stop taking taps, so the row listener
                    // cannot toggle selection or call the server.
                    if (canEdit) {
                        ((TagViewHolder) holder).rowLayout.setClickable(true);
                        ((TagViewHolder) holder).checkBox.setClickable(true);
                        ((TagViewHolder) holder).colorView.setClickable(true);
                        ((TagViewHolder) holder).nameView.setClickable(true);
                    } else {
                        ((TagViewHolder) holder).rowLayout.setClickable(false);
                        ((TagViewHolder) holder).checkBox.setClickable(false);
                        ((TagViewHolder) holder).colorView.setClickable(false);
                        ((TagViewHolder) holder).nameView.setClickable(false);
                    }

                    /*------- Selected state -------*/
                    if (items.getJSONObject(position).has("isSelected") && items.getJSONObject(position).getBoolean("isSelected"))
                        ((TagViewHolder) holder).checkBox.setChecked(true);
                    else
                        ((TagViewHolder) holder).checkBox.setChecked(false);

                    ((TagViewHolder) holder).checkBox.setTag(items.getJSONObject(position));
                    ((TagViewHolder) holder).rowLayout.setTag(items.getJSONObject(position));
                    ((TagViewHolder) holder).colorView.setTag(items.getJSONObject(position));
                    ((TagViewHolder) holder).nameView.setTag(items.getJSONObject(position));

                    ((TagViewHolder) holder).rowLayout.setTag(R.id.tag, ((TagViewHolder) holder).checkBox);
                    ((TagViewHolder) holder).colorView.setTag(R.id.tag, ((TagViewHolder) holder).checkBox);
                    ((TagViewHolder) holder).nameView.setTag(R.id.tag, ((TagViewHolder) holder).checkBox);

                    /*------- Color tag -------*/
                    ((TagViewHolder) holder).colorView.setImageDrawable(
                            AppUtils.tintDrawable(((TagViewHolder) holder).colorView.getDrawable().mutate(), String.format("#%06X", (0xFFFFFF & CommonUtils.getTagColor(getContext(), items.getJSONObject(position).optInt("colorCode", 0)))))
                                    .mutate()
                    );
                }
            } catch (Exception e) {
                // A row whose JSON cannot be read is logged and left with whatever the recycled
                // holder last showed.
                ExceptionLogger.log(e);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shown rows, not allTags, so a filtered list reports only its matches.
            return items.length();
        }

        @Override
        public Filter getFilter() {
            try {
                // Reuses the cached filter so consecutive searches go through one Filter instance.
                if (filter != null)
                    return filter;
                return filter = new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        // Filter runs this method off the UI thread; it reads allTags and writes
                        // matchCount there, then posts updateSaveButton back to the UI thread.
                        JSONArray filterResults = new JSONArray();

                        // A non-empty constraint keeps tags whose lower-cased name contains the
                        // lower-cased text: the starts-with test and the
                        // contains-but-not-starts-with test together amount to a contains check,
                        // so "an" keeps both "Android" and "Plan" in allTags order. An empty or
                        // null constraint returns allTags itself.
                        if (constraint != null && constraint.length() != 0) {
                            matchCount = 0;
                            // Scans all tags, not the shown subset, so each keystroke searches
                            // afresh rather than narrowing the last result.
                            for (int i = 0; i < allTags.length(); i++) {
                                try {
                                    /*------------- Match count (Duplicates) -------------*/
                                    if (isAddMode && allTags.getJSONObject(i).getString("name").equalsIgnoreCase(constraint.toString()))
                                        matchCount++;

                                    /*------------- Filter operation -------------*/
                                    // Name starts with the search string
                                    if ((allTags.getJSONObject(i).getString("name").toLowerCase().startsWith(constraint.toString().toLowerCase()))
                                            // Search string not matched, but contains
                                            || ((!allTags.getJSONObject(i).getString("name").toLowerCase().startsWith(constraint.toString().toLowerCase())) && allTags.getJSONObject(i).getString("name").toLowerCase().contains(constraint.toString().toLowerCase()))
                                    )
                                        filterResults.put(allTags.get(i));
                                } catch (Exception e) {
                                    // A tag without a "name" throws here; it is logged and left
                                    // out of the results, and the scan continues.
                                    ExceptionLogger.log(e);
                                }
                            }
                        } else
                            filterResults = allTags;

                        ((Activity) getContext()).runOnUiThread(() -> {
                            /*----------------- Update Save button state -----------------*/
                            updateSaveButton();
                        });

                        // FilterResults carries the array and its length to publishResults; the
                        // count decides below whether the list or an empty state is shown.
                        FilterResults finalFilterResults = new FilterResults();
                        finalFilterResults.values = filterResults;
                        finalFilterResults.count = filterResults != null ? filterResults.length() : 0;

                        return finalFilterResults;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults output) {
                        try {
                            /*-------------------------- Update adapter --------------------------*/
                            if (output != null && output.count > 0) {
                                // publishResults runs on the UI thread, so swapping items here is
                                // safe for the RecyclerView; when the result has as many rows as
                                // allTags the search is treated as not narrowing anything.
                                items = (JSONArray) output.values;

                                /*---------------------- Empty state ----------------------*/
                                if (items.length() == allTags.length())
                                    showEmptyState(false, false);
                                else
                                    showEmptyState(false, true);

                                // Whole-list refresh because the row set can change in any way
                                // between searches.
                                notifyDataSetChanged();
                            } else {
                                // No rows: an empty array keeps getItemCount at zero, and the
                                // branches below pick the message.
                                items = new JSONArray();

                                /*---------------------- Empty state ----------------------*/
                                if (isAddMode) {
                                    // In add mode with typed text the empty view stays hidden,
                                    // since no match means the name is free to create; with no
                                    // text it shows the no-tags message.
                                    if (searchEditText.getText().length() == 0)
                                        showEmptyState(true, false);
                                    else
                                        showEmptyState(false, false);
                                } else {
                                    // In search mode, empty text with no results means there are
                                    // no tags at all ("No tags in the board"), while typed text
                                    // gives "No result found".
                                    if (searchEditText.getText().length() == 0)
                                        showEmptyState(true, false);
                                    else
                                        showEmptyState(true, true);
                                }

                                notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }
                };
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
            // Reached only if building the filter throws; callers then get null.
            return null;
        }

        /**
         * Holds the four tappable parts of a row; all share one click listener and get their row
         * data from view tags set in onBindViewHolder.
         */
        class TagViewHolder extends RecyclerView.ViewHolder {
            CustomTextView nameView;
            ConstraintLayout rowLayout;
            ImageView colorView;
            CustomCheckBox checkBox;

            public TagViewHolder(View itemView) {
                // Listeners are attached once per holder; later binds only change the tags, so the
                // listener reads the row at tap time rather than keeping a position.
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                rowLayout = itemView.findViewById(R.id.layout_row_tag);
                colorView = itemView.findViewById(R.id.iv_color);
                checkBox = itemView.findViewById(R.id.task_tag_checkbox);

                /*---------------------- Click listener ----------------------*/
                rowLayout.setOnClickListener(rowClickListener);
                checkBox.setOnClickListener(rowClickListener);
                colorView.setOnClickListener(rowClickListener);
                nameView.setOnClickListener(rowClickListener);
            }

            /*---------------------- Row click listener ----------------------*/
            View.OnClickListener rowClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resolves which checkbox belongs to the tapped view, applies the new checked
                    // state to every row with the same id, and then updates local selection and,
                    // when a stream id exists, the server.
                    try {
                        CustomCheckBox checkBox;

                        /*--------------- Set checkbox state based on view tag ---------------*/
                        if (view instanceof CustomCheckBox)
                            checkBox = (CustomCheckBox) view;
                        else {
                            // A tap on the name, the colour or the row body is sent to the row's
                            // checkbox, fetched from R.id.tag, and flipped here; a tap on the
                            // checkbox itself is read as it already stands.
                            checkBox = (CustomCheckBox) view.getTag(R.id.tag);

                            /*--------------- Toggle checkbox ---------------*/
                            checkBox.setChecked(!checkBox.isChecked());
                        }

                        // i is the row's position in the current items, which may be a filtered
                        // list. It is the index passed to the task calls. There is
                        // no break, so every row with a matching id is updated.
                        for (int i = 0; i < items.length(); i++) {
                            // Compares ids ignoring case against the JSONObject tagged on the
                            // tapped view.
                            if (items.getJSONObject(i).optString("id").equalsIgnoreCase(((JSONObject) view.getTag()).getString("id"))) {
                                if (checkBox.isChecked()) {
                                    // Marks the row selected and redraws it at once, before any
                                    // server reply, so the tick appears straight away.
                                    items.getJSONObject(i).put("isSelected", true);
                                    adapter.notifyItemChanged(i);

                                    // Adds to selectedTags locally first; with a stream id,
                                    // addTagToTask runs next and removes the tag again if the
                                    // server refuses it.
                                    addSelectedTag(items.getJSONObject(i));

                                    // Update the task right away when a stream id is present
                                    if (!StringUtils.isEmpty(streamId)) {
                                        addTagToTask(items.getJSONObject(i), i);
                                    }
                                } else {
                                    // Deselection clears the flag now; with a stream id,
                                    // selectedTags changes only after the server confirms, and
                                    // without one the tag is dropped locally at once.
                                    items.getJSONObject(i).remove("isSelected");

                                    // Update the task right away when a stream id is present
                                    if (!StringUtils.isEmpty(streamId)) {
                                        removeTagFromTask(items.getJSONObject(i), i);
                                    } else
                                        removeSelectedTag(items.getJSONObject(i));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any JSON or cast error, such as a view lacking its tags, is logged and
                        // the tap is ignored from that point.
                        ExceptionLogger.log(e);
                    }
                }
            };
        }
    }
    /*----------------------- ADAPTER ENDS -----------------------*/

    /*---------------------- Bind view ----------------------*/
    void bindViews(View view) {
        // Runs first so later calls to the shared helper have a context.
        CommonUtils.setupContext(getContext());
        container = view.findViewById(R.id.layout_tag_list_container);
        barrier = view.findViewById(R.id.font_tag_textColor);
        tagList = view.findViewById(R.id.rv_tag_list);
        searchEditText = view.findViewById(R.id.et_task_tag);
        backButton = view.findViewById(R.id.iv_back_button);
        // Back is wired here because bindViews is the only place that holds the inflated view.
        backButton.setOnClickListener(backClickListener);
        saveButton = view.findViewById(R.id.font_save_button);
        actionButton = view.findViewById(R.id.font_action_button);
        emptyView = view.findViewById(R.id.tv_empty_view);
        anchorView = view.findViewById(R.id.view_anchor);
        actionButton.setOnClickListener(toggleClickListener);
        // Each text change reruns the filter through textWatcher, which needs the adapter that
        // setupTagList creates later in onViewCreated.
        searchEditText.addTextChangedListener(textWatcher);

        /*--------------------- Clear button click ---------------------*/
        searchEditText.setOnTouchListener(clearTouchListener);

        // InputFilter contract: returning null accepts the inserted text, and returning a
        // subsequence replaces it. Inserted text is cut at its first character that is not a
        // letter or digit, so pasting "ab-cd" inserts only "ab".
        InputFilter alphanumFilter = (source, start, end, dest, dstart, dend) -> {
            if (source != null) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return source.subSequence(start, i);
                    }
                }
            }
            return null;
        };

        // Cuts the inserted text at its first whitespace character, keeping only the part before
        // it.
        InputFilter noWhitespaceFilter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return source.subSequence(start, i);
                }
            }
            return null;
        };

        // Filters run in array order, each on the output of the one before.
        searchEditText.setFilters(new InputFilter[]{alphanumFilter, noWhitespaceFilter});

        /*--------------------- Click listeners ---------------------*/
        saveButton.setOnClickListener(saveClickListener);
        // Routes keyboard actions to handleEditorAction so the Done key can create a tag.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
    }

    private boolean handleEditorAction(TextView view, int actionId, KeyEvent event) {
        // Done is the only action handled, and returning true consumes it so the keyboard's
        // default Done handling does not run; other actions return false and keep their usual
        // behaviour.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            /*------------------------ Only in Add mode ------------------------*/
            if (isAddMode) {
                // Creates a tag only in add mode, with non-empty text and no exact duplicate; the
                // colour is the swatch index stored under R.id.tag on the input.
                if ((adapter != null && adapter.matchCount == 0) && searchEditText.getText() != null && searchEditText.getText().length() > 0)
                    createTag(Integer.parseInt(searchEditText.getTag(R.id.tag).toString()));
            }
            return true;
        }
        return false;
    }

    /*------------------------ LISTENERS ------------------------*/
    // Back click
    View.OnClickListener backClickListener = this::onBackClicked;

    private void onBackClicked(View caller) {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        CommonUtils.hideKeyboard(getActivity());
        // Back is sent to the host only when it is the expected task activity; inside any other
        // host the tap does nothing further.
        if (getContext() instanceof ConnectSingleTaskActivity) {
            ((ConnectSingleTaskActivity) getContext()).onBackPressed();
        }
    }

    // Toggle button click
    View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Shows the cursor and keyboard before switching so the user can type straight away in
            // either mode.
            searchEditText.setCursorVisible(true);

            CommonUtils.showKeyboard(getActivity(), searchEditText);
            if (isAddMode) {
                exitAddMode();
            } else {
                enterAddMode();
            }
        }
    };

    // Search edittext watcher
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The start icon reflects the mode (close in add mode, search otherwise) and the end
            // icon is the clear button only while text exists; clearTouchListener relies on that
            // end slot being filled.
            searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getResources().getDrawable(isAddMode ? R.drawable.ha_close : R.drawable.ha_search),
                    null,
                    editable.length() > 0 ? getResources().getDrawable(R.drawable.ha_action_clear) : null,
                    null
            );
            // Re-filters on every edit, which also recounts matchCount and refreshes the save
            // button.
            adapter.getFilter().filter(editable);
        }
    };

    // Clear button click
    View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Clears the text when a finger lifts over the end icon; every other touch returns
            // false so normal editing still works.
            try {
                int[] editTextLocation = new int[2];
                view.getLocationOnScreen(editTextLocation);

                // Slot 2 of the relative drawables is the end icon, present only while the field
                // has text.
                if (((EditText) view).getCompoundDrawablesRelative()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (AppUtils.isRtl()) {
                            // In RTL layout, the clear button (index 2) is on the left/start
                            // Check if click is on the start side
                            if (event.getRawX() <= (editTextLocation[0] + view.getPaddingEnd() + ((EditText) view).getCompoundDrawablesRelative()[2].getBounds().width()) + DisplayUtils.dpToPx(view.getContext(), 10)) {
                                // Clearing the text fires textWatcher, which removes the clear
                                // icon and shows the full list again.
                                searchEditText.setText("");
                                return true;
                            }
                        } else {
                            // In LTR, the clear button (index 2) is on the right/end
                            // Check if click is on the end side
                            if (event.getRawX() >= (editTextLocation[0] + view.getWidth() - ((EditText) view).getCompoundDrawablesRelative()[2].getBounds().width()) - DisplayUtils.dpToPx(view.getContext(), 10)) {
                                // LTR hit test in screen pixels: with the field at x=100, width
                                // 600, icon width 48 and 10dp = 30px, a release at raw x ≥
                                // 100+600−48−30 = 622 clears the field.
                                searchEditText.setText("");
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
            return false;
        }
    };

    // Save button click
    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hides the keyboard first, since save either starts a network call or hands control
            // to the host.
            CommonUtils.hideKeyboard(getActivity());
            if (isAddMode) {
                // Save creates a tag only when no existing tag has the same name; the empty-text
                // case is covered because updateSaveButton disables the button then.
                if ((adapter != null && adapter.matchCount == 0))
                    createTag(Integer.parseInt(searchEditText.getTag(R.id.tag).toString()));
            } else {
                /*------------------------ Get all selected tags ------------------------*/
                JSONArray selectedTagsArray = new JSONArray();
                // Copies the raw list into a JSONArray, the type the host's applyTags method
                // takes.
                for (int i = 0; i < selectedTags.size(); i++) {
                    selectedTagsArray.put(selectedTags.get(i));
                }

                // The host gets allTags too, carrying any tags created on this screen and the
                // current "isSelected" flags.
                if (getContext() instanceof ConnectSingleTaskActivity) {
                    ((ConnectSingleTaskActivity) getContext()).applyTags(selectedTagsArray, allTags);
                }
            }
        }
    };

    void setupTagList() {
        // A missing or empty list is swapped for a fresh array so the adapter always holds a
        // non-null list, and the "No tags in the board" message is shown.
        if (allTags != null && allTags.length() != 0)
            showEmptyState(false, false);
        else {
            allTags = new JSONArray();
            showEmptyState(true, false);  // no search, no tags
        }

        // The adapter keeps this same array, so rows that createTag inserts into allTags appear
        // once the filter republishes it.
        adapter = new TagAdapter(allTags);
        tagList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Divider lines between rows come from the shared decoration.
        tagList.addItemDecoration(new DividerDecoration(getResources()));
        tagList.setAdapter(adapter);
    }

    void readArguments() {
        try {
            // Argument keys read: "tags" and "assignedTags" as JSON array strings, "partitionId"
            // and "streamId" as strings, and "canEdit" and "isPrivateTag" as booleans.
            if (getArguments() != null) {
                if (getArguments().getString("tags") != null)
                    allTags = new JSONArray(getArguments().getString("tags"));

                // canEdit keeps its default of true unless the key is present.
                if (getArguments().containsKey("canEdit")) {
                    canEdit = getArguments().getBoolean("canEdit");
                }

                // With existing tags the screen opens in search mode; with none it opens in add
                // mode. The adapter does not exist yet at this point, which is why enterAddMode
                // checks it for null.
                if (allTags != null && allTags.length() > 0)
                    exitAddMode();
                else
                    enterAddMode();

                if (getArguments().getString("partitionId") != null)
                    partitionId = getArguments().getString("partitionId");

                if (getArguments().getString("streamId") != null)
                    streamId = getArguments().getString("streamId");

                // Any presence of the "isPrivateTag" key swaps partitionId for the private
                // partition id, whatever the flag's value, overriding a "partitionId" argument.
                if (getArguments().containsKey("isPrivateTag")) {
                    isPrivateTag = getArguments().getBoolean("isPrivateTag", false);
                    partitionId = AppUtils.getPrivatePartitionId();
                }

                // Assigned tags go into selectedTags, and markSelectedTags then sets "isSelected"
                // on the allTags entries whose names match.
                if (getArguments().getString("assignedTags") != null) {
                    JSONArray assignedTagsArray = new JSONArray(getArguments().getString("assignedTags"));
                    for (int i = 0; i < assignedTagsArray.length(); i++) {
                        selectedTags.add(assignedTagsArray.getJSONObject(i));
                    }
                    markSelectedTags();
                }
            } else {
                // Without arguments there are no tags to show, so the user starts in add mode.
                enterAddMode();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /*---------------------- Enter Add Mode ----------------------*/
    void enterAddMode() {

        // Text colour, keyboard action and hint all change so the same field works as a name
        // input.
        searchEditText.setTextColor(ColorStateList.valueOf(
                Color.parseColor(AppUtils.getColorHex(requireContext(), R.color.im_task_textColor))
        ));
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The Done key is labelled with the upper-cased save string so it mirrors the save button.
        searchEditText.setImeActionLabel(new AppUtils().getString(requireContext(), R.string.ha_save).toUpperCase(), EditorInfo.IME_ACTION_DONE);

        // Collapsed layout: shows the colour swatches and widens the anchor margin to 16dp.
        setInputLayoutExpanded(false);
        isAddMode = true;

        searchEditText.setHint(new AppUtils().getString(requireContext(), R.string.ha_add_tag));
        // Checks save right away so the button matches the mode before the next filter pass.
        updateSaveButton();
        // Recount exact name matches for any text carried over from search mode.
        if (adapter != null)
            adapter.getFilter().filter(searchEditText.getText());

        // The close icon at the start marks add mode; afterTextChanged swaps the start icon the
        // same way as text changes.
        searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppUtils.tintDrawable(getContext().getResources().getDrawable(R.drawable.ha_close), AppUtils.getColorHex(requireContext(), R.color.im_secondaryTextColor)), null, null, null);
        // The action button offers the opposite mode, so in add mode it reads "search".
        actionButton.setText(new AppUtils().getString(requireContext(), R.string.ha_search_tag).toUpperCase());

        /*----------------------- Initialize a color -----------------------*/
        if (searchEditText.getTag(R.id.tag) == null || Integer.parseInt(searchEditText.getTag(R.id.tag).toString()) < 0) {
            // The colour index defaults to 0 when none is stored or when exitAddMode left -1, so
            // each fresh entry into add mode starts from the first colour and tints the field with
            // it.
            searchEditText.setTag(R.id.tag, 0);
            searchEditText.setBackground(
                    AppUtils.tintDrawable(searchEditText.getBackground(), String.format("#%06X", (0xFFFFFF & CommonUtils.getTagColor(getContext(), 0))))
            );
        }
    }

    /*---------------------- Exit Add Mode ----------------------*/
    void exitAddMode() {
        // Returns the field to search look: primary text colour, no special keyboard action,
        // search icon.
        searchEditText.setTextColor(ColorStateList.valueOf(
                Color.parseColor(AppUtils.getColorHex(requireContext(), R.color.im_primaryTextColor))
        ));
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED);
        // In search mode save applies the current selection and has no text condition.
        saveButton.setEnabled(true);

        searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppUtils.tintDrawable(getContext().getResources().getDrawable(R.drawable.ha_search), AppUtils.getColorHex(requireContext(), R.color.im_secondaryTextColor)), null, null, null);

        // Expanded layout hides the swatches and sets the anchor margin to 8dp.
        setInputLayoutExpanded(true);
        searchEditText.setHint(new AppUtils().getString(requireContext(), R.string.ha_search_tag));
        isAddMode = false;
        actionButton.setText(new AppUtils().getString(requireContext(), R.string.ha_add_tag).toUpperCase());

        // -1 marks "no colour chosen"; enterAddMode treats any negative value as a reason to reset
        // to 0.
        searchEditText.setTag(R.id.tag, -1);
        // The field background takes the layout background colour, hiding the colour tint from add
        // mode.
        searchEditText.setBackground(
                AppUtils.tintDrawable(searchEditText.getBackground(), AppUtils.getColorHex(requireContext(), R.color.im_layoutBackgroundColor))
        );
    }

    /*---------------------- Set anchor margin and color bar visibility ----------------------*/
    void setInputLayoutExpanded(boolean expand) {
        // true means the search layout, false the add layout; only the anchor's top margin
        // differs, 8dp or 16dp, applied by cloning and re-applying the container's constraints.
        if (expand) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.setMargin(anchorView.getId(), ConstraintSet.TOP, DisplayUtils.dpToPx(getContext(), 8));
            constraintSet.applyTo(container);
        } else {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.setMargin(anchorView.getId(), ConstraintSet.TOP, DisplayUtils.dpToPx(getContext(), 16));
            constraintSet.applyTo(container);
        }

        /*-------------------- Expand/Contract color bar  --------------------*/
        for (int i = 0; i < 10; i++) {
            // Looks up swatches tagged "color_1" to "color_10" by default view tag; any that are
            // absent are skipped.
            if (container.findViewWithTag("color_" + (i + 1)) != null) {
                if (expand) {
                    container.findViewWithTag("color_" + (i + 1)).setVisibility(View.GONE);
                } else {
                    container.findViewWithTag("color_" + (i + 1)).setVisibility(View.VISIBLE);
                    /*-------------------- Select first color  --------------------*/
                    if (i == 0) {
                        // Gives the first swatch the 8dp padding that the touch listener uses to
                        // mark a chosen colour, matching the default index 0 set in enterAddMode.
                        container.findViewWithTag("color_" + (i + 1)).setPaddingRelative(DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8));
                    }
                }
            }
        }
    }

    /*---------------------- Create tag new ----------------------*/
    void createTag(int colorType) {
        try {
            // Without a partition id a tag can only be created as private.
            if (StringUtils.isEmpty(partitionId) && !isPrivateTag)
                return;

            // Guards against a missing Editable before the name is read below.
            if (searchEditText.getText() == null)
                return;

            Bundle tagBundle = new Bundle();
            // The request parameters go into a Bundle that ApiUrls turns into the URL.
            tagBundle.putString("scopeID", AppController.getInstance().getScopeId());

            if (!StringUtils.isEmpty(partitionId))
                tagBundle.putString("partitionId", partitionId);

            // colourType carries the swatch index chosen with colorTouchListener.
            tagBundle.putInt("colourType", colorType);
            tagBundle.putString("tagName", searchEditText.getText().toString());

            String url = ApiUrls.INSTANCE.addPartitionTagUrl(tagBundle);
            // Checks connectivity before sending the request and shows a toast instead when
            // offline.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                ApiCallback apiView = new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject responseObject) {
                        try {
                            // Success requires an "addPartitionTag" object holding a "tag"; any
                            // other shape shows the generic failure toast.
                            if (responseObject != null && responseObject.has("addPartitionTag") && responseObject.getJSONObject("addPartitionTag").has("tag")) {
                                /*------------------- Tag creation success -------------------*/
                                exitAddMode();

                                // The server's tag object is stored as returned, so its "id",
                                // "name" and "colorCode" feed the row.
                                JSONObject responseTag = responseObject.getJSONObject("addPartitionTag").getJSONObject("tag");
                                // Inserts at the front by appending a placeholder and shifting
                                // each item up one: [A,B] becomes [A,B,{}], then [A,B,B], then
                                // [A,A,B], and slot 0 then takes the new tag, giving [N,A,B].
                                if (allTags != null) {
                                    allTags.put(new JSONObject());
                                    for (int i = (allTags.length() - 1); i > 0; i--) {
                                        allTags.put(i, allTags.getJSONObject(i - 1));
                                    }
                                }
                                // The new tag lands at position 0 so the scroll below shows it.
                                allTags.put(0, responseTag);

                                // Clearing the text fires textWatcher, whose empty-constraint
                                // filter publishes allTags and refreshes the list with the new tag
                                // in it.
                                searchEditText.setText("");

                                // Scrolls after a short delay so the filter result has time to be
                                // published.
                                new Handler().postDelayed(() -> {
                                    tagList.scrollToPosition(0);
                                }, 200);
                            } else {
                                /*------------------- Tag creation failed -------------------*/
                                CommonUtils.showToast(new AppUtils().getString(getContext(), R.string.ha_could_not_be_processed));
                            }
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Network or server errors leave the typed name in place so the user can
                        // retry.
                        CommonUtils.showToast(new AppUtils().getString(getContext(), R.string.ha_could_not_be_processed));
                    }
                };

                // "addPartitionTag" is the key under which the response object is read above.
                new ApiRequest().execute(requireContext(), "addPartitionTag", url, apiView);
            } else {
                // Offline: nothing is sent and the field keeps its text.
                CommonUtils.showToast(new AppUtils().getString(getContext(), R.string.ha_no_internet_connection));
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }

    }

    /*---------------------- Tag new to task ----------------------*/
    void addTagToTask(JSONObject tagObject, int index) {
        try {
            // Only acts for a known task stream; the click listener already checks this, but the
            // method is guarded itself as well.
            if (StringUtils.isEmpty(streamId))
                return;

            if (NetworkUtils.isNetworkAvailable(getContext())) {
                Bundle tagBundle = new Bundle();
                tagBundle.putString("scopeID", AppController.getInstance().getScopeId());
                tagBundle.putString("streamId", streamId);
                // getString throws if the tag has no "id", which the outer catch logs, and no
                // request is sent.
                tagBundle.putString("tagId", tagObject.getString("id"));

                String url = ApiUrls.INSTANCE.addTaskTagUrl(tagBundle);
                ApiCallback apiView = new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject responseObject) {
                        try {
                            // Success requires addTaskTag.result equal to "success" ignoring case;
                            // addSelectedTag runs again here, and the same object is not added
                            // twice.
                            if (responseObject != null && responseObject.has("addTaskTag") && responseObject.getJSONObject("addTaskTag").has("result") && responseObject.getJSONObject("addTaskTag").getString("result").equalsIgnoreCase("success")) {
                                addSelectedTag(tagObject);
                            } else {
                                // A failure with a "reason" shows that text; other failures show
                                // the generic message.
                                if (responseObject.has("addTaskTag")) {
                                    if (responseObject.getJSONObject("addTaskTag").optString("result", "failure").equalsIgnoreCase("failure") && responseObject.getJSONObject("addTaskTag").has("reason"))
                                        CommonUtils.showToast(responseObject.getJSONObject("addTaskTag").getString("reason"));
                                    else
                                        CommonUtils.showToast(new AppUtils().getString(requireContext(), R.string.ha_could_not_be_processed));
                                }

                                // Revert changes
                                tagObject.put("isSelected", false);
                                // Reverts the optimistic selection: drops the tag from
                                // selectedTags and clears its flag in allTags, then redraws the
                                // row if the current list still shows it.
                                removeSelectedTag(tagObject);
                                // Looks the row up by id because the list may have been filtered
                                // again while the request was pending.
                                int position = indexOfItem(tagObject);
                                if (position >= 0) {
                                    adapter.items.put(position, tagObject);
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        try {
                            // Transport errors revert the same way as a refused request so the
                            // tick does not remain.
                            CommonUtils.showToast(new AppUtils().getString(getContext(), R.string.ha_could_not_be_processed));
                            tagObject.put("isSelected", false);
                            removeSelectedTag(tagObject);
                            // Redraws only if the row is still in the shown list.
                            int position = indexOfItem(tagObject);
                            if (position >= 0)
                                adapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }
                };

                // "addTaskTag" is the key under which the response is read above.
                new ApiRequest().execute(requireContext(), "addTaskTag", url, apiView);
            } else {
                // Offline after an optimistic tick: the row stays checked and nothing is sent.
                CommonUtils.showToast(new AppUtils().getString(requireContext(), R.string.ha_no_internet_connection));
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /*---------------------- Tag remove from task ----------------------*/
    void removeTagFromTask(JSONObject tagObject, int index) {
        try {
            // Only acts for a known task stream; without one the click listener handles removal
            // locally.
            if (StringUtils.isEmpty(streamId))
                return;

            if (NetworkUtils.isNetworkAvailable(getContext())) {
                Bundle tagBundle = new Bundle();
                tagBundle.putString("scopeID", AppController.getInstance().getScopeId());
                tagBundle.putString("streamId", streamId);
                // Builds the same parameters as addTagToTask, aimed at the remove URL.
                tagBundle.putString("tagId", tagObject.getString("id"));

                String url = ApiUrls.INSTANCE.removeTaskTagUrl(tagBundle);
                ApiCallback apiView = new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject responseObject) {
                        try {
                            // Only a "success" result takes the tag out of selectedTags, so the
                            // host keeps it until the server agrees.
                            if (responseObject != null && responseObject.has("removeTaskTag") && responseObject.getJSONObject("removeTaskTag").has("result") && responseObject.getJSONObject("removeTaskTag").getString("result").equalsIgnoreCase("success")) {
                                removeSelectedTag(tagObject);
                            } else {
                                // Shows the server's reason when given, otherwise the generic
                                // message.
                                if (responseObject.has("removeTaskTag")) {
                                    if (responseObject.getJSONObject("removeTaskTag").optString("result", "failure").equalsIgnoreCase("failure") && responseObject.getJSONObject("removeTaskTag").has("reason"))
                                        CommonUtils.showToast(responseObject.getJSONObject("removeTaskTag").getString("reason"));
                                    else
                                        CommonUtils.showToast(new AppUtils().getString(requireContext(), R.string.ha_could_not_be_processed));
                                }

                                // Revert changes
                                int position = indexOfItem(tagObject);
                                // Redraws the row if it is still shown, then puts "isSelected"
                                // back to true on the same object.
                                if (position >= 0) {
                                    adapter.items.put(position, tagObject);
                                    adapter.notifyItemChanged(position);
                                }
                                tagObject.put("isSelected", true);
                            }
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        try {
                            // On a transport error the tag stays in selectedTags and its flag is
                            // set back to true.
                            CommonUtils.showToast(new AppUtils().getString(getContext(), R.string.ha_could_not_be_processed));
                            tagObject.put("isSelected", true);
                            int position = indexOfItem(tagObject);
                            if (position >= 0)
                                adapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            ExceptionLogger.log(e);
                        }
                    }
                };

                // "removeTaskTag" is the key under which the response is read above.
                new ApiRequest().execute(requireContext(), "removeTaskTag", url, apiView);
            } else {
                // Offline after an untick: nothing is sent.
                CommonUtils.showToast(new AppUtils().getString(requireContext(), R.string.ha_no_internet_connection));
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Finds a tag's position in the shown list (adapter.items) by id, ignoring case; returns -1
     * when the current filter hides it.
     */
    private int indexOfItem(JSONObject tagObject) {
        for (int i = 0; i < adapter.items.length(); i++) {
            JSONObject item = adapter.items.optJSONObject(i);
            if (item != null && item.optString("id").equalsIgnoreCase(tagObject.optString("id")))
                return i;
        }
        return -1;
    }

    void resetColorPadding() {
        // Resets every swatch to 4dp padding, the unselected look, before one is enlarged to 8dp.
        for (int i = 0; i < CommonUtils.getTagColors().length; i++) {
            if (getView().findViewWithTag("color_" + (i + 1)) != null) {
                getView().findViewWithTag("color_" + (i + 1)).setPaddingRelative(DisplayUtils.dpToPx(getContext(), 4), DisplayUtils.dpToPx(getContext(), 4), DisplayUtils.dpToPx(getContext(), 4), DisplayUtils.dpToPx(getContext(), 4));
            }
        }
    }

    /**
     * Returns the first swatch whose enlarged hit area contains the screen point, resetting all
     * swatch padding on a hit. The area extends 10dp left, above and right, and 100dp below: a
     * 40px swatch at (200, 500) with 10dp = 30px covers x 170–270 and y 470–840.
     */
    public View findColorViewAt(int x, int y) {
        for (int i = 0; i < CommonUtils.getTagColors().length; i++) {
            View colorView = this.getView().findViewWithTag("color_" + (i + 1));
            int[] location = new int[2];
            // Uses screen coordinates to match the raw event coordinates passed in.
            colorView.getLocationOnScreen(location);

            Rect rect = new Rect(
                    location[0] - DisplayUtils.dpToPx(getContext(), 10),
                    location[1] - DisplayUtils.dpToPx(getContext(), 10),
                    location[0] + colorView.getWidth() + DisplayUtils.dpToPx(getContext(), 10),
                    location[1] + colorView.getHeight() + DisplayUtils.dpToPx(getContext(), 100)
            );
            // Padding is reset only on a hit, so a touch outside every swatch keeps the previous
            // choice visible.
            if (rect.contains(x, y)) {
                resetColorPadding();
                return colorView;
            }
        }
        return null;
    }

    void setupColorSwatches() {
        // Each colour index i maps to the view tagged "color_{i+1}", so swatch 1 shows colour 0.
        int[] colors = CommonUtils.getTagColors();

        for (int i = 0; i < colors.length; i++) {
            ImageView colorView = container.findViewWithTag("color_" + (i + 1));
            // 4dp is the unselected padding; the touch listener enlarges the chosen swatch to 8dp.
            colorView.setPaddingRelative(DisplayUtils.dpToPx(getContext(), 4), DisplayUtils.dpToPx(getContext(), 4), DisplayUtils.dpToPx(getContext(), 4), DisplayUtils.dpToPx(getContext(), 4));
            colorView.setBackground(
                    AppUtils.tintDrawableWithColor(getResources().getDrawable(R.drawable.ha_background_circle_img).mutate(), colors[i]).mutate()
            );
            // The index goes under R.id.tag so it does not replace the "color_n" default tag used
            // to find the view.
            colorView.setTag(R.id.tag, i);
            // The touch handler sits on the container, not on each swatch, so one gesture can
            // slide across swatches; setting it inside the loop reattaches the same listener each
            // time.
            container.setOnTouchListener(colorTouchListener);
        }
    }

    View.OnTouchListener colorTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN, MOVE and UP do the same work: find the swatch under the finger, store its
            // index on the input under R.id.tag, tint the input with that colour and enlarge the
            // swatch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                View view = findColorViewAt(x, y);
                if (view != null) {
                    // This index is what createTag sends as colourType.
                    int colorTagIndex = (Integer) view.getTag(R.id.tag);
                    searchEditText.setTag(R.id.tag, colorTagIndex);
                    searchEditText.setBackground(
                            AppUtils.tintDrawable(searchEditText.getBackground(), String.format("#%06X", (0xFFFFFF & CommonUtils.getTagColor(getContext(), colorTagIndex))))
                    );
                    view.setPaddingRelative(DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                View view = findColorViewAt(x, y);
                if (view != null) {
                    int colorTagIndex = (Integer) view.getTag(R.id.tag);
                    searchEditText.setTag(R.id.tag, colorTagIndex);
                    searchEditText.setBackground(
                            AppUtils.tintDrawable(searchEditText.getBackground(), String.format("#%06X", (0xFFFFFF & CommonUtils.getTagColor(getContext(), colorTagIndex))))
                    );
                    view.setPaddingRelative(DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8));
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                View view = findColorViewAt(x, y);
                if (view != null) {
                    int colorTagIndex = (Integer) view.getTag(R.id.tag);
                    searchEditText.setTag(R.id.tag, colorTagIndex);
                    searchEditText.setBackground(
                            AppUtils.tintDrawable(searchEditText.getBackground(), String.format("#%06X", (0xFFFFFF & CommonUtils.getTagColor(getContext(), colorTagIndex))))
                    );
                    view.setPaddingRelative(DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8));
                }
            }

            // Consuming every event, including ACTION_DOWN, is what makes the container receive
            // the MOVE and UP events of the gesture.
            return true;
        }
    };

    /**
     * Marks allTags entries as selected by matching names, ignoring case, against the assigned
     * tags; each assigned tag marks at most one entry, and names absent from allTags are ignored.
     */
    void markSelectedTags() {
        try {
            for (int i = 0; i < selectedTags.size(); i++) {
                for (int j = 0; j < allTags.length(); j++) {
                    if (allTags.getJSONObject(j).optString("name", "").equalsIgnoreCase(((JSONObject) selectedTags.get(i)).optString("name", ""))) {
                        allTags.getJSONObject(j).put("isSelected", true);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    void addSelectedTag(JSONObject tagObject) {
        try {
            // The same object is not added twice, so the optimistic add followed by the
            // server-confirmed add leaves a single entry.
            if (!selectedTags.contains(tagObject)) {
                selectedTags.add(tagObject);
            }

            // Sets the flag on the first allTags entry with the same id, keeping the unfiltered
            // list in step with the row.
            for (int i = 0; i < allTags.length(); i++) {
                if (allTags.getJSONObject(i).getString("id").equalsIgnoreCase(tagObject.getString("id"))) {
                    allTags.getJSONObject(i).put("isSelected", true);
                    break;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    void removeSelectedTag(JSONObject tagObject) {
        try {
            // Removes by id, not by object, so a tag from the "assignedTags" argument is removed
            // when its row copy is unticked; only the first match goes.
            for (int i = 0; i < selectedTags.size(); i++) {
                if (((JSONObject) selectedTags.get(i)).getString("id").equalsIgnoreCase(tagObject.getString("id"))) {
                    selectedTags.remove(i);
                    break;
                }
            }

            // Clears the flag on the matching allTags entry so the row shows unticked after a
            // re-filter.
            for (int i = 0; i < allTags.length(); i++) {
                if (allTags.getJSONObject(i).getString("id").equalsIgnoreCase(tagObject.getString("id"))) {
                    allTags.getJSONObject(i).remove("isSelected");
                    break;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /*----------------------- EMPTY VIEW -----------------------*/
    public void showEmptyState(boolean emptyViewEnabled, boolean isSearch) {
        // true shows the message and hides the list; isSearch picks "No result found" placed near
        // the top or "No tags in the board" centred. With false, isSearch is ignored and the list
        // is shown.
        if (emptyViewEnabled) {
            if (isSearch) {
                emptyView.setPaddingRelative(0, DisplayUtils.dpToPx(getContext(), 10), 0, 0);
                emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
                emptyView.setText("No result found");
            } else {
                emptyView.setPaddingRelative(0, 0, 0, 0);
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setText("No tags in the board");
            }

            emptyView.setVisibility(View.VISIBLE);
            tagList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            tagList.setVisibility(View.VISIBLE);
        }
    }

    void updateSaveButton() {
        // In add mode save is enabled only for non-empty text that does not exactly match an
        // existing name; in search mode it is enabled. It is called from the filter pass through
        // runOnUiThread and from enterAddMode.
        if (isAddMode) {
            if ((adapter != null && adapter.matchCount > 0) || searchEditText.getText() == null || searchEditText.getText().length() == 0)
                saveButton.setEnabled(false);
            else
                saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(true);
        }
    }
}
