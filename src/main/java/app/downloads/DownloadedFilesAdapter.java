/*
 * Feeds a RecyclerView list of downloaded files and filters it by name. Two lists are kept:
 * allItems, the full set given to setAllItems, and items, what is shown and counted. The filter
 * reads allItems and writes its result into items through setItems, so filtering never shrinks the
 * full set. Removal drops a file, matched by path, from both lists and reports an empty list to
 * the view model. Rows are inflated from a data-binding layout and bound with the file and the
 * shared view model.
 */
package app.downloads;

import app.util.ExceptionLogger;

import kotlin.collections.CollectionsKt;

import app.databinding.CardHeaderBinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

import app.res.ResIdsMain;

public final class DownloadedFilesAdapter extends RecyclerView.Adapter implements Filterable {
    private final DownloadedFilesViewModel viewModel;
    /**
     * items backs getItemCount and binding. After setAllItems it is the same list object as
     * allItems; after a filter pass it is a separate list.
     */
    private List items = new ArrayList();
    /**
     * allItems is the unfiltered source that performFiltering reads on every query.
     */
    private List allItems = new ArrayList();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a DownloadedFilesViewHolder.
        bindHolder((DownloadedFilesViewHolder) holder, position);
    }

    public DownloadedFilesAdapter(DownloadedFilesViewModel viewModel) {
        super();
        // A null view model throws here, before the field is set.
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    // Gives the filter access to the unfiltered list
    public static final List getAllItems(DownloadedFilesAdapter adapter) {
        return adapter.allItems;
    }

    public final void removeDownloadedFile(DownloadedFile downloadedFilesModel) {
        Intrinsics.checkNotNullParameter(downloadedFilesModel, "downloadedFilesModel");
        try {
            List list = this.items;
            Intrinsics.checkNotNull(list);
            // Lookup is by path, not equals, so an instance with a different name or size but the
            // same path is still removed.
            int indexOf = indexOfFile(list, downloadedFilesModel);
            if (indexOf != -1) {
                List items = this.items;
                Intrinsics.checkNotNull(items);
                items.remove(indexOf);
                // notifyItemRemoved animates just this row; the index comes from items because
                // that is the list being displayed.
                notifyItemRemoved(indexOf);
                List remainingItems = this.items;
                // When the last visible row goes, the view model's empty flag is set to true and
                // the whole list is refreshed.
                if (remainingItems != null && remainingItems.size() == 0) {
                    this.viewModel.getEmpty().setValue(true);
                    notifyDataSetChanged();
                }
            }
            List allItems = this.allItems;
            Intrinsics.checkNotNull(allItems);
            // When items and allItems are the same list object, as after setAllItems with no
            // filter since, the entry is already gone. This second search then only finds another
            // entry that shares the path.
            int indexOf2 = indexOfFile(allItems, downloadedFilesModel);
            if (indexOf2 != -1) {
                List fullList = this.allItems;
                Intrinsics.checkNotNull(fullList);
                fullList.remove(indexOf2);
            }
        } catch (Exception e) {
            // Any failure during removal is logged and swallowed; the caller gets no signal.
            ExceptionLogger.logThrowable(e);
        }
    }

    public final int indexOfFile(List arr, DownloadedFile item) {
        Intrinsics.checkNotNullParameter(arr, "arr");
        Intrinsics.checkNotNullParameter(item, "item");
        int size = arr.size();
        // A linear scan that returns the first index whose path equals the item's path, or -1. The
        // comparison is null-safe, so two null paths match.
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(((DownloadedFile) arr.get(i)).getPath(), item.getPath())) {
                return i;
            }
        }
        return -1;
    }

    public final DownloadedFilesViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public Filter getFilter() {
        try {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    Intrinsics.checkNotNullParameter(constraint, "constraint");
                    ArrayList list = new ArrayList();
                    if (constraint.length() == 0) {
                        // An empty query returns a copy of the full list, which brings back every
                        // file once the query is cleared.
                        list = new ArrayList(DownloadedFilesAdapter.getAllItems(DownloadedFilesAdapter.this));
                    } else {
                        List allItems = DownloadedFilesAdapter.getAllItems(DownloadedFilesAdapter.this);
                        // getIndices gives 0..size-1. For an empty list that is 0..-1, so the
                        // first <= last guard skips the loop.
                        IntRange indices = allItems != null ? CollectionsKt.getIndices(allItems) : null;
                        Intrinsics.checkNotNull(indices);
                        int first = indices.getFirst();
                        int last = indices.getLast();
                        if (first <= last) {
                            while (true) {
                                try {
                                    // A name matches if it contains the query, or else starts with it in the root locale
                                    List allItems2 = DownloadedFilesAdapter.getAllItems(DownloadedFilesAdapter.this);
                                    boolean matches = false;
                                    if (allItems2 != null) {
                                        DownloadedFile downloadedFile = (DownloadedFile) allItems2.get(first);
                                        String name = downloadedFile != null ? downloadedFile.getName() : null;
                                        if (name != null) {
                                            // The contains test lowercases the name and the query
                                            // in the root locale; the starts-with fallback also
                                            // uses the root locale for both.
                                            Locale locale = Locale.ROOT;
                                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                                            String lowerCase = name.toLowerCase(locale);
                                            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                            if (lowerCase != null) {
                                                String lowerCase2 = constraint.toString().toLowerCase(Locale.ROOT);
                                                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                                                // Example: query "Rep" against the name "Annual
                                                // Report.pdf" becomes "rep" and "annual report.pdf",
                                                // which contains it, so the file is added.
                                                if (StringsKt.contains(lowerCase, lowerCase2, false)) {
                                                    matches = true;
                                                }
                                            }
                                        }
                                    }
                                    if (matches) {
                                        List allItems3 = DownloadedFilesAdapter.getAllItems(DownloadedFilesAdapter.this);
                                        Intrinsics.checkNotNull(allItems3 != null ? (DownloadedFile) allItems3.get(first) : null);
                                        list.add(allItems3.get(first));
                                    } else {
                                        List allItems4 = DownloadedFilesAdapter.getAllItems(DownloadedFilesAdapter.this);
                                        DownloadedFile downloadedFile2 = allItems4 != null ? (DownloadedFile) allItems4.get(first) : null;
                                        String name2 = downloadedFile2 != null ? downloadedFile2.getName() : null;
                                        if (name2 != null) {
                                            String lowerCase3 = name2.toLowerCase(Locale.ROOT);
                                            Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                                            String lowerCase4 = constraint.toString().toLowerCase(Locale.ROOT);
                                            Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                                            if (StringsKt.startsWith(lowerCase3, lowerCase4, false)) {
                                                list.add(allItems4.get(first));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure on one entry is logged and the loop moves on to
                                    // the next index, so one bad entry does not end the search.
                                    ExceptionLogger.logThrowable(e);
                                }
                                // The loop exits after processing last, so the range is inclusive.
                                if (first == last) {
                                    break;
                                }
                                first++;
                            }
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    // values holds the matching DownloadedFile objects in their allItems order,
                    // and count is their number.
                    filterResults.values = list;
                    filterResults.count = list.size();
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    Intrinsics.checkNotNullParameter(constraint, "constraint");
                    Intrinsics.checkNotNullParameter(results, "results");
                    // Android's Filter runs performFiltering on a worker thread and publishResults
                    // on the main thread, so the list is only replaced here.
                    applyResults(results);
                }

                public final void applyResults(FilterResults filterResults) {
                    try {
                        // A non-empty result sets shareResult to false and shows the matches. Zero
                        // matches, or a null result, set it to true and show an empty list.
                        // allItems is untouched either way.
                        if (filterResults != null && filterResults.count > 0) {
                            DownloadedFilesAdapter.this.getViewModel().getShareResult().setValue(false);
                            DownloadedFilesAdapter.this.setItems((ArrayList) filterResults.values);
                        } else {
                            DownloadedFilesAdapter.this.getViewModel().getShareResult().setValue(true);
                            DownloadedFilesAdapter.this.setItems(new ArrayList());
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            };
        } catch (Exception e) {
            // This try covers only creating the Filter object; on failure it logs the error and
            // returns null.
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    public void bindHolder(DownloadedFilesViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List list = this.items;
        // position must fall within items, the same list whose size getItemCount reports.
        holder.bind(list != null ? (DownloadedFile) list.get(position) : null, this.viewModel);
    }

    @Override
    public DownloadedFilesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row uses the card_header layout, whatever the viewType.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResIdsMain.card_header, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        CardHeaderBinding2 cardHeaderBinding2 = (CardHeaderBinding2) inflate;
        return new DownloadedFilesViewHolder(cardHeaderBinding2);
    }

    public final void setAllItems(List value) {
        // Both fields point at the same list object, so a later removal from items also changes
        // allItems.
        this.allItems = value;
        this.items = value;
        notifyDataSetChanged();
    }

    public final void setItems(List value) {
        // Only the visible list changes; allItems keeps the full set for the next filter pass.
        this.items = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final class DownloadedFilesViewHolder extends RecyclerView.ViewHolder {
        private final CardHeaderBinding2 binding;

        public final void bind(DownloadedFile item, ViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            // The view model and the item go into two numbered binding variables.
            // executePendingBindings then applies them at once rather than on the next frame.
            this.binding.setVariable(63, viewModel);
            this.binding.setVariable(62, item);
            this.binding.executePendingBindings();
        }

        public DownloadedFilesViewHolder(CardHeaderBinding2 downloadedFilesListRecyclerBinding) {
            // The binding's root view becomes the holder's itemView.
            super(downloadedFilesListRecyclerBinding.getRoot());
            Intrinsics.checkNotNullParameter(downloadedFilesListRecyclerBinding, "downloadedFilesListRecyclerBinding");
            this.binding = downloadedFilesListRecyclerBinding;
        }
    }
}
