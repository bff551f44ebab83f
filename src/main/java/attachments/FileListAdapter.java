/*
 * Keeps a list of upload rows in step with upload events. Callers report progress, failure,
 * completion or a rename by position. Each update changes the CustomGallery item in place and
 * redraws only that row. Binding works out from the item whether the row is uploading, failed or
 * done. An action tap looks up the row's current position before calling a listener. getItems and
 * setItems hand over the same list object, so removeItem also shortens the list the caller holds.
 */
package attachments;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.attachment.CustomGallery;

/**
 * The list of files attached through AttachmentAdapter: one row a file with its name, upload
 * progress and a retry or remove action. A tap on the action reports a failed row to the
 * ItemActionListener (retry) and any other row to the ItemClickListener (remove by file id).
 * rowLayouts, when given, is the row layout to inflate; rows are built in code otherwise.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileRowHolder> {

    public interface ItemClickListener {
        void onFileIdClick(CustomGallery item, String fileId, int position);
    }

    public interface ItemActionListener {
        void onItemAction(CustomGallery item, int id, int position);
    }

    private final Context context;
    /**
     * The list is raw, so entries that are not CustomGallery can appear. itemAt returns null for
     * them, and they bind as blank rows.
     */
    private ArrayList items;
    /**
     * Only the first entry is used, as the layout to inflate. Null or an empty array means the row
     * is built in code.
     */
    private final int[] rowLayouts;
    private ItemClickListener clickListener;
    private ItemActionListener itemActionListener;

    public FileListAdapter(Context context, ArrayList items) {
        this(context, items, null);
    }

    public FileListAdapter(Context context, ArrayList items, int[] rowLayouts) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and itemAt never dereference null.
        this.items = items != null ? items : new ArrayList();
        this.rowLayouts = rowLayouts;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        // Swaps the list without any notify call, so rows stay as drawn until the caller refreshes
        // the adapter.
        this.items = items != null ? items : new ArrayList();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    private CustomGallery itemAt(int position) {
        // Returns null for out-of-range positions, including RecyclerView.NO_POSITION (-1), and
        // for entries of another type. Every caller here therefore skips the row on a null check.
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof CustomGallery)) {
            return null;
        }
        return (CustomGallery) items.get(position);
    }

    public void updateProgress(int progress, int position) {
        CustomGallery item = itemAt(position);
        if (item != null) {
            item.setProgress(progress);
            notifyItemChanged(position);
        }
    }

    public void showRetry(int position) {
        CustomGallery item = itemAt(position);
        if (item != null) {
            // onBindViewHolder and the action tap read a TRUE retry flag as failed. The status
            // text is not read anywhere in this class.
            item.setRetry(Boolean.TRUE);
            item.setStatus("Failed");
            notifyItemChanged(position);
        }
    }

    /** The upload finished: the row keeps the server's file id and shows as done. */
    public void onFileUpdated(int position, String fileId) {
        CustomGallery item = itemAt(position);
        if (item != null) {
            item.setFileId(fileId);
            // Progress 100, completed TRUE and retry FALSE make the binding hide the bar and show
            // the remove symbol. A later tap then reaches the ItemClickListener with this file id.
            item.setProgress(100);
            item.setProgressCompleted(Boolean.TRUE);
            item.setRetry(Boolean.FALSE);
            notifyItemChanged(position);
        }
    }

    public void updateItemName(int position, String name) {
        CustomGallery item = itemAt(position);
        if (item != null) {
            item.setName(name);
            notifyItemChanged(position);
        }
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored. notifyItemRemoved shifts the positions of later
        // rows, which is why the tap handler reads the live position.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FileRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (rowLayouts != null && rowLayouts.length > 0) {
            View row = LayoutInflater.from(context).inflate(rowLayouts[0], parent, false);
            // A root that is not a ViewGroup cannot hold the three child views, so it falls
            // through to the LinearLayout built in code.
            if (row instanceof ViewGroup) {
                return new FileRowHolder(row, (ViewGroup) row);
            }
        }
        // This fallback is a LinearLayout, horizontal by default, which FileRowHolder fills.
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FileRowHolder(row, row);
    }

    @Override
    public void onBindViewHolder(@NonNull FileRowHolder holder, int position) {
        CustomGallery item = itemAt(position);
        holder.name.setText(item != null ? item.getName() : "");
        Integer progress = item != null ? item.getProgress() : null;
        boolean failed = item != null && Boolean.TRUE.equals(item.getRetry());
        // A row is done when completed is TRUE, progress is null, or progress is at least 100. For
        // example, progress 40 with no flags shows the bar at 40, while a failed row hides the bar
        // whatever its progress. A null item is neither failed nor done, so its bar shows at 0.
        boolean done = item != null && (Boolean.TRUE.equals(item.getProgressCompleted()) || progress == null || progress >= 100);
        holder.progress.setVisibility(failed || done ? View.GONE : View.VISIBLE);
        holder.progress.setProgress(progress != null ? progress : 0);
        // The tap handler chooses retry or remove from the item's retry flag, not from this text.
        holder.action.setText(failed ? "\u21bb" : "\u2715");
        holder.action.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, because removals
            // shift rows. A stale or NO_POSITION holder gets null from itemAt, and the tap is
            // dropped.
            int pos = holder.getBindingAdapterPosition();
            CustomGallery clicked = itemAt(pos);
            if (clicked == null) {
                return;
            }
            if (Boolean.TRUE.equals(clicked.getRetry())) {
                if (itemActionListener != null) {
                    // FileRowHolder never sets an id on the action view, so this passes View.NO_ID
                    // (-1).
                    itemActionListener.onItemAction(clicked, v.getId(), pos);
                }
            } else if (clickListener != null) {
                clickListener.onFileIdClick(clicked, clicked.getFileId(), pos);
            }
        });
    }

    static class FileRowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ProgressBar progress;
        final TextView action;

        /**
         * itemView is the holder's root and container receives the views. Both creation paths pass
         * the same object for the two.
         */
        FileRowHolder(View itemView, ViewGroup container) {
            super(itemView);
            Context context = itemView.getContext();
            name = new TextView(context);
            // Name and bar each take width 0 with weight 1, so they split the free width equally.
            // The action keeps its own width.
            name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            progress.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            action = new TextView(context);
            action.setGravity(Gravity.CENTER);
            // Converts 12dp to pixels; at density 3.0 this is 36 px on each side.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            action.setPadding(pad, pad, pad, pad);
            // Clears whatever the inflated layout held. The row therefore always shows exactly the
            // name, bar and action built here.
            container.removeAllViews();
            container.addView(name);
            container.addView(progress);
            container.addView(action);
        }
    }
}
