/*
 * Shows a list of strings as full-width, padded text rows that are built in code rather than
 * inflated. A tap on a row is passed to an AdapterView.OnItemClickListener, which can be set or
 * replaced at any time after construction.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of an options popup: one label a row; a tap reports the row's position to the item
 * click listener. The anchor is the view the popup was opened from.
 */
public class OptionsListAdapter extends RecyclerView.Adapter<OptionsListAdapter.OptionHolder> {
    private final Context context;
    private final List<String> options;
    private final boolean fromPopup;
    private View anchorView;
    private AdapterView.OnItemClickListener onItemClickListener;

    public OptionsListAdapter(Context context, List<String> options, boolean fromPopup) {
        this.context = context;
        this.options = options;
        this.fromPopup = fromPopup;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are created from the adapter's own context, not the parent's, so they take that
        // context's theme.
        TextView label = new TextView(context);
        // 16dp converted to pixels for this display and truncated; at density 2.625 this gives 42.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        label.setPadding(padding, padding, padding, padding);
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(label);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        holder.label.setText(options.get(position));
        holder.label.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so a row moved by
            // later inserts or removals reports where it is now. NO_POSITION, for example while
            // the row is being removed, drops the tap.
            int at = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                // There is no AdapterView here, so the parent argument is null and the id repeats
                // the position.
                onItemClickListener.onItemClick(null, v, at, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView label;

        OptionHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
