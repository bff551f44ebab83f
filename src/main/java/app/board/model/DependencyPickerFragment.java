/*
 * Shows a searchable list of JSON items and reports the row the user taps to a SelectionCallback.
 * The host sets the mode flags, preselected id and items on the fragment; onCreateView then binds
 * the views, builds the adapter and decides whether the search box, the list or the empty text
 * shows. The fragment keeps the full list in items, while DependencyAdapter holds the list that is
 * currently shown. Typing in the search box runs the adapter's filter against the full list, and a
 * tap records the selected id, re-binds the rows and calls the listener.
 */
package app.board.model;

import app.callback.SelectionCallback;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TextUtils2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import org.json.JSONArray;
import org.json.JSONException;

public class DependencyPickerFragment extends Fragment {
    /**
     * Passed to the listener on every selection and to the adapter. It picks the search hint and
     * empty text ahead of childMode, and when true setItems keeps the preselected item in the
     * list.
     */
    boolean singleSelect;
    /**
     * Read only in bindViews, so it must be set before the view is created to show toggleLayout
     * and wire addButton.
     */
    boolean addEnabled = false;
    /**
     * Full, unfiltered list from setItems (or null). The filter always searches this list, while
     * the adapter's own items field holds only the rows currently shown.
     */
    JSONArray items;
    /**
     * When true, a row tap also closes the fragment through openAddFragment, and setItems keeps
     * the preselected item in the list.
     */
    boolean childMode = false;
    SelectionCallback listener;
    /**
     * Id of the row that shows the check icon. Rows compare against it ignoring case, and a null
     * value matches no row.
     */
    String selectedId;

    /**
     * Set together with selectedId by setPreselectedId. setItems uses it to drop the matching item
     * in multi-select, non-child mode.
     */
    String preselectedId;
    LinearLayout toggleLayout;
    CustomTextView footerText;
    LinearLayout headerLayout;
    ImageView clearIcon;
    ImageView addButton;
    CustomEditText searchField;
    RecyclerView listView;
    View loadingView;
    DependencyAdapter adapter;
    CustomTextView emptyText;
    /**
     * Clears the search text when a touch ends on the clear icon at the end of the search box.
     * Returning true consumes that touch so the caret does not move.
     */
    View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            try {
                final int DRAWABLE_RIGHT = 2;
                // Index 2 of the relative drawables is the end drawable. searchWatcher sets it
                // only while the box has text, so an empty box is never cleared here.
                if (((EditText) view).getCompoundDrawablesRelative()[2] != null) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        if(AppUtils.isRtlLocale()) {
                            // In RTL the end icon sits at the left edge, so the hit area runs from
                            // the view's left edge across padding, icon width and 10dp of slack.
                            // For example, with the view at x=0, 16px end padding, a 48px icon and
                            // 10dp=30px, any raw x up to 94 clears.
                            if (motionEvent.getRawX() <= location[0] + view.getPaddingEnd() + ((EditText) view).getCompoundDrawablesRelative()[2].getBounds().width() + SnackbarHelper.dpToPx(view.getContext(), 10)) {
                                searchField.setText("");
                                return true;
                            }
                        }
                        else {

                            // In LTR the icon sits at the right edge. For example, a view at x=100
                            // with width 600 and a 48px icon clears on any raw x from 652 upward.
                            if (motionEvent.getRawX() >= (location[0] + view.getWidth() - ((EditText) view).getCompoundDrawablesRelative()[DRAWABLE_RIGHT].getBounds().width())) {
                                searchField.setText("");
                                return true;
                            }
                        }
                    }
                }
            }catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
            // Any other touch falls through so the EditText handles it normally.
            return false;
        }
    };

   public DependencyPickerFragment() {
    }

   public DependencyPickerFragment(SelectionCallback listener) {
        this.listener = listener;
    }
    /**
     * The caller passes the adapter's current, possibly filtered, list, so the tag position
     * indexes the rows actually on screen. An item without "id" leaves selectedId unchanged but is
     * still sent to the listener. Any parse or JSON failure is logged and the click is ignored.
     */
    private void handleItemClick(View view, JSONArray items) {
        try {
            // onBindViewHolder stores the adapter position as the tag on the row, the name and the
            // check icon.
            int position = Integer.parseInt(view.getTag().toString());
            if (items.getJSONObject(position).has("id")) {
                selectedId = items.getJSONObject(position).getString("id");
                if (adapter != null) {
                    // A full re-bind moves the check icon from the old row to the new one.
                    adapter.notifyDataSetChanged();
                }
            }
            if (listener != null) {
                listener.onItemSelected(singleSelect, items.getJSONObject(position));
            }
            if(childMode) {
                // In child mode one pick finishes the picker, so the fragment closes right after
                // the listener has run.
                openAddFragment();
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setAddEnabled(boolean add_enabled) {
        this.addEnabled = add_enabled;
    }

    /**
     * Each of the three callbacks swaps the end icon to clear or none and re-filters.
     * beforeTextChanged receives the text before the edit, so it filters on the old query, and the
     * later two callbacks filter on the new one.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            searchField.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    DrawableIds.icSearch, 0,
                    s.length() > 0 ? DrawableIds.icClear : 0, 0
            );
            adapter.getFilter().filter(s);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchField.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    DrawableIds.icSearch, 0,
                    s.length() > 0 ? DrawableIds.icClear : 0, 0
            );
            adapter.getFilter().filter(s);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                searchField.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableIds.icSearch, 0,
                        s.length() > 0 ? DrawableIds.icClear : 0, 0
                );
                adapter.getFilter().filter(s);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };


    /**
     * Must run before updateEmptyState or setItems touch the views, since it assigns every view
     * field. singleSelect takes priority over childMode when choosing the hint.
     */
    void bindViews(View view)
    {
        headerLayout = view.findViewById(ResourceIds2.headerLayout);
        searchField = view.findViewById(ResourceIds2.searchField);

        emptyText = view.findViewById(ResourceIds2.emptyText);
        listView = view.findViewById(ResourceIds2.listView);
        loadingView = view.findViewById(ResourceIds2.loadingView);
        addButton = view.findViewById(ResourceIds2.addButton);
        toggleLayout = view.findViewById(ResourceIds2.toggleLayout);
        footerText = view.findViewById(ResourceIds2.footerText);
        // The touch listener and the text watcher both expect searchField to already be assigned,
        // which the line above ensures.
        searchField.setOnTouchListener(clearTouchListener);
        searchField.addTextChangedListener(searchWatcher);
        clearIcon = view.findViewById(ResourceIds2.clearIcon);
        clearIcon.setVisibility(View.GONE);
        // setupAdapter needs listView bound and wraps whatever items holds at this moment, so
        // items set earlier through setItems show up here.
        setupAdapter();
        if (singleSelect) {
            searchField.setHint(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.searchHintSingle));
        } else if (childMode) {
            searchField.setHint(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.searchHintChild));
        } else {
            searchField.setHint(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.searchHintDefault));
        }

        // Sets the empty text and decides which of the search box, empty text and list are visible
        // for the current item count.
        updateEmptyState();

        // A toggleLayout that is not visible is GONE, so it takes no space.
        if (addEnabled) {
            toggleLayout.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAddFragment();
                }
            });
        } else {
            toggleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResIdsMain.pickerFragmentLayout, container, false);
        // A binding failure is logged and the inflated view is still returned, possibly only
        // partly wired.
        try {
            bindViews(view);
        }  catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return view;
    }

    public void setChildMode(boolean childMode) {
       this.childMode = childMode;
    }

    /**
     * Removes this fragment with the enter and exit animations and then pops the back stack. If no
     * activity is attached, the resulting exception is logged.
     */
    public void openAddFragment() {
        try {
            FragmentTransaction v = getActivity().getSupportFragmentManager().beginTransaction();
            v.setCustomAnimations(DimenIds.enterAnim, DimenIds.exitAnim);
            v.remove(this);
            v.commit();
            getActivity().getSupportFragmentManager().popBackStack();
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Adapter for dependency list items. */
    class DependencyAdapter extends RecyclerView.Adapter implements Filterable {
        /**
         * Starts as the fragment's list and is swapped for each filter result, so row positions
         * always refer to this list.
         */
        JSONArray items;
        boolean singleSelect;
        /**
         * Built once on the first getFilter call and reused after that.
         */
        Filter filter;

        public DependencyAdapter(boolean single_select, JSONArray items) {
            this.items = items;
            this.singleSelect = single_select;
        }


        private void onItemClick(View item) {
            handleItemClick(item, items);
        }

        private void onNameClick(View item) {
            handleItemClick(item, items);
        }


        @Override
        public DependencyPickerFragment.DependencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.pickerItemLayout, parent, false);
            return new DependencyPickerFragment.DependencyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding runs only for DependencyViewHolder, the one type that onCreateViewHolder
            // creates.
            if(holder instanceof  DependencyViewHolder ) {
                try {
                    if (items.getJSONObject(position).has("name"))
                        ((DependencyViewHolder) holder).nameText.setText(items.getJSONObject(position).getString("name"));
                    if (items.getJSONObject(position).has("id")) {
                        // Using INVISIBLE rather than GONE keeps the icon's space, so names stay
                        // aligned whether or not a row is checked.
                        if (items.getJSONObject(position).getString("id").equalsIgnoreCase(selectedId)) {
                            ((DependencyViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
                        } else {
                            ((DependencyViewHolder) holder).checkIcon.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ((DependencyViewHolder) holder).checkIcon.setVisibility(View.INVISIBLE);
                    }
                    ((DependencyViewHolder) holder).checkIcon.setTag(position);
                    ((DependencyViewHolder) holder).nameText.setTag(position);
                    ((DependencyViewHolder) holder).itemLayout.setTag(position);
                    ((DependencyViewHolder) holder).itemLayout.setOnClickListener(view -> {
                            onItemClick(view);
                    });
                    ((DependencyViewHolder) holder).nameText.setOnClickListener(view -> {
                      onNameClick(view);
                    });
                    ((DependencyViewHolder) holder).checkIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleItemClick(view, items);
                        }
                    });
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns the count of the shown list, not of the full list.
            return items.length();
        }

        @Override
        public Filter getFilter() {
            try {
                // Returns the cached filter. A failure while building it is logged and null is
                // returned.
                if (filter != null) {
                    return filter;
                }
                return filter = new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        JSONArray filteredResults = new JSONArray();
                        // Runs on the Filter's worker thread. A null or empty query takes the else
                        // branch.
                        if (constraint != null && constraint.length() != 0) {
                            // Matches against the fragment's full list, not the currently filtered one
                            for (int i = 0; i < DependencyPickerFragment.this.items.length(); i++) {
                                try {
                                    // A name matches if it contains the query anywhere, ignoring
                                    // case. For example, "de" keeps "Design" and "Code review" but
                                    // drops "Testing".
                                    if (DependencyPickerFragment.this.items.getJSONObject(i).getString("name").toLowerCase().startsWith(constraint.toString().toLowerCase()) || (!DependencyPickerFragment.this.items.getJSONObject(i).getString("name").toLowerCase().startsWith(constraint.toString().toLowerCase()) && DependencyPickerFragment.this.items.getJSONObject(i).getString("name").toLowerCase().contains(constraint.toString().toLowerCase()))) {
                                        filteredResults.put(DependencyPickerFragment.this.items.getJSONObject(i));
                                    }
                                }  catch (Exception e) {
                                    // An item without a string "name" throws here, is logged and
                                    // left out, and the loop moves on to the next item.
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                        } else {
                            // With no query the full list object itself is returned, so the
                            // adapter shows every item again.
                            filteredResults = DependencyPickerFragment.this.items;
                        }
                        FilterResults results = new FilterResults();
                        results.values = filteredResults;
                        // A null list from the fragment gives a count of 0, which publishResults
                        // turns into an empty list.
                        results.count = filteredResults != null ? filteredResults.length() : 0;
                        return results;
                    }

                    @Override
                    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                        try {
                            // Runs on the UI thread. A count of 0 replaces the shown list with a
                            // fresh empty array.
                            if (filterResults != null && filterResults.count > 0) {
                                items = (JSONArray) filterResults.values;
                                notifyDataSetChanged();
                            } else {
                                items = new JSONArray();
                                notifyDataSetChanged();
                            }
                            // Either the list or the "no results" text is visible, never both.
                            if (items != null && items.length() != 0) {
                                listView.setVisibility(View.VISIBLE);
                                emptyText.setVisibility(View.GONE);
                            } else {
                                // The "no results" text replaces the mode-specific empty text that
                                // updateEmptyState set.
                                emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noResults));
                                listView.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                            }

                        }  catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                };
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return null;
        }
    }

    /**
     * Row views for one item. The avatar and subtitle are hidden, so each row shows only the name
     * and the check icon.
     */
    class DependencyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        CircularImageView avatarView;
        CustomTextView nameText;
        CustomTextView subtitleText;
        ImageView checkIcon;

        public DependencyViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(ResourceIds2.itemLayout);
            avatarView = itemView.findViewById(ResourceIds2.avatarView);
            avatarView.setVisibility(View.GONE);
            nameText = itemView.findViewById(ResourceIds2.nameText);
            nameText.setLongClickable(false);
            subtitleText = itemView.findViewById(ResourceIds2.subtitleText);
            subtitleText.setVisibility(View.GONE);
            // Uses 4dp start padding and 12dp top and bottom padding, converted with the
            // fragment's context.
            nameText.setPaddingRelative(SnackbarHelper.dpToPx(getContext(), 4), SnackbarHelper.dpToPx(getContext() ,12), 0, SnackbarHelper.dpToPx(getContext(), 12));
            checkIcon = itemView.findViewById(ResourceIds2.checkIcon);
            checkIcon.setImageResource(DrawableIds.icCheck);
        }
    }

    /**
     * Both fields are set, so the matching row starts out checked.
     */
    public void setPreselectedId(String id) {
        this.preselectedId = id;
        this.selectedId = id;
    }

    public void setSingleSelect(boolean single_select) {
        singleSelect = single_select;
    }

    /**
     * Call setSingleSelect, setChildMode and setPreselectedId first, because the removal below
     * depends on them. The given array is modified in place and shared with the adapter. A null
     * argument makes items null, which updateEmptyState treats as empty.
     */
    public void setItems(JSONArray items) {
        this.items = new JSONArray();
        if(items!=null) {
            // Only in multi-select, non-child mode with a preselected id, items whose "id" equals
            // it (ignoring case) are removed.
            if (!singleSelect && !TextUtils2.isBlank(preselectedId) && !childMode) {
                for (int i = 0; i < items.length(); i++) {
                    try {
                        if (items.getJSONObject(i).optString("id", "").equalsIgnoreCase(preselectedId)) {
                            items.remove(i);
                        }
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
            this.items = items;
            if (this.adapter != null) {
                // Resets the shown list to the full list, which drops any active filter.
                adapter.items = items;
                adapter.notifyDataSetChanged();
            }
        }
        else{
            this.items = null;
        }
        // Before the view exists, this block is skipped, and bindViews applies the list later.
        if (getView() != null) {
            headerLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            updateEmptyState();
        }
    }


    /**
     * Builds a new adapter around the current items with a vertical list.
     */
    void setupAdapter() {
        listView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));


        adapter = new DependencyAdapter(singleSelect, items);
        listView.setAdapter(adapter);
    }

    /**
     * Call only after bindViews, since it sets texts and visibility on the bound views.
     */
    void updateEmptyState() {
        if (singleSelect) {
            emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptySingle));
        } else if (childMode) {
            emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyChild));
        } else {
            emptyText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyDefault));
        }
        // More than 8 items shows the search box, so 9 items get search while 8 do not. Zero or
        // null items show only the empty text, and 1 to 8 items show the list with no search box.
        if (items != null && items.length() > 8) {
            emptyText.setVisibility(View.GONE);
            searchField.setVisibility(View.VISIBLE);
        } else if (items == null || items.length()==0){
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            searchField.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            searchField.setVisibility(View.GONE);
        }
        // Hidden in every case once the list state has been decided.
        loadingView.setVisibility(View.GONE);
    }
}
