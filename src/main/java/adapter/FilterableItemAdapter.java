/*
 * Backs a list of TextFieldsModel rows and narrows it by a typed title query. The constructor
 * keeps the caller's list as the displayed items and copies a separate snapshot into allItems.
 * Filtering always searches that snapshot and, when it finds matches, replaces the displayed list
 * through updateItems, so a later, shorter query can widen the results again. Count, item lookup
 * and position all read the displayed list rather than ArrayAdapter's own storage, which this
 * super constructor leaves empty.
 */
package adapter;

import app.util.ExceptionLogger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import com.zoho.zohopulse.main.model.TextFieldsModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

public class FilterableItemAdapter extends ArrayAdapter<TextFieldsModel> implements Filterable {
    /**
     * Raw list that each filtering pass rebuilds and then hands out as the filter result.
     */
    ArrayList filteredItems = new ArrayList();
    ArrayList<TextFieldsModel> items;
    /**
     * Snapshot copied at construction and never changed by filtering, so clearing the query can
     * bring back every item.
     */
    ArrayList<TextFieldsModel> allItems;
    Context context;

    public FilterableItemAdapter(Context context, int textViewResourceId, ArrayList<TextFieldsModel> items) {
        super(context, textViewResourceId);
        this.items = items;
        this.allItems = new ArrayList<>(items);
        this.context = context;
    }

    @Override
    public TextFieldsModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Delegates to ArrayAdapter, which uses the position itself as the id.
        return super.getItemId(position);
    }

    @Override
    public int getPosition(TextFieldsModel item) {
        return indexOfItem(item);
    }

    int indexOfItem(TextFieldsModel item) {
        // Compares with equals on the displayed list, so it returns -1 for an item that is
        // filtered out or absent.
        return items.indexOf(item);
    }

    void updateItems(ArrayList<TextFieldsModel> items) {
        // Copying detaches the displayed list from the list that the filter result points to.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled convertView is reused; otherwise a row is inflated without being attached
            // to the parent.
            if (convertView == null)
                convertView = mInflater.inflate(ResIdsMain.listItemLayout, null, false);

            LinearLayout profileLayout = (LinearLayout) convertView.findViewById(ResourceIds2.profileLayout);
            // The profile section of the shared row layout is always hidden for these rows.
            profileLayout.setVisibility(View.GONE);
            CustomTextView textView = (CustomTextView) convertView.findViewById(ResourceIds2.titleText);
            textView.setText(items.get(position).getTitle());

            // The url goes under a keyed tag on the title view, which leaves the row's own tag
            // free for the subtitle.
            textView.setTag(ResourceIds2.urlTag, items.get(position).getUrl());

            // A null subtitle explicitly clears the tag, so a recycled row does not keep the
            // previous row's subtitle.
            if (items.get(position).getSubtitle() != null)
                convertView.setTag(items.get(position).getSubtitle());
            else
                convertView.setTag(null);

            return convertView;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Reached only when binding threw; the caller then gets null.
        return null;
    }

    @Override
    public Filter getFilter() {

        try {

            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Android runs performFiltering off the main thread, and each run replaces the
                    // shared filteredItems field.
                    filteredItems = new ArrayList();

                    if (allItems != null && allItems.size() > 0) {

                        for (int i = 0; i < allItems.size(); i++) {

                            if (constraint != null) {
                                // The test is a case-insensitive substring match. For example,
                                // "ma" matches both "Marketing" and "Team Management". The
                                // equality check adds nothing beyond contains.
                                if (allItems.get(i).getTitle().toLowerCase().equalsIgnoreCase(constraint.toString().toLowerCase())
                                        || allItems.get(i).getTitle().toLowerCase().contains(constraint.toString().toLowerCase())) {
                                    filteredItems.add(allItems.get(i));
                                }
                            } else
                                filteredItems = new ArrayList<>(allItems);

                        }
                    }

                    FilterResults results = new FilterResults();
                    results.values = filteredItems;
                    results.count = filteredItems.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {

                    // With zero matches, items keeps its previous contents and observers are only
                    // told the data is invalidated.
                    if (results != null && results.count > 0) {

                        updateItems((ArrayList<TextFieldsModel>) results.values);

                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
        // Returned only when creating the filter throws.
        return null;
    }
}
