/*
 * Shows a list of BadgeItem rows in a RecyclerView. onCreateViewHolder inflates each row, and
 * BadgeHolder keeps its dot and avatar views. bindItem gives the avatar a circular background in
 * the item's color and shows or hides the dot. A tap on a row reaches the optional
 * OnItemClickListener with the row's adapter position. setItems replaces the list and redraws
 * every row.
 */
package app.stream2;

import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.util.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CircularImageView;

import java.util.List;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.BadgeHolder> {

    private LayoutInflater inflater;
    /**
     * Raw list: bindItem casts each element to BadgeItem, so any other element type fails when its
     * row is bound.
     */
    private List items;
    private OnItemClickListener listener;

    public BadgeAdapter( Context context, List items ) {

        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public interface OnItemClickListener{
        void onItemClick( View view, int position );
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeHolder holder, int position ) {

        bindItem(holder, position);
    }

    public void bindItem( BadgeHolder holder, int position) {

        BadgeItem item = (BadgeItem) items.get(position);

        // The stored color has no leading "#", so "ff8800" becomes "#ff8800". A null color leaves
        // the recycled view's existing background in place.
        if( item.getColor() != null ) {

            holder.avatar.setBackground(AppUtils.createShapeDrawable("circle", 20, "#"+item.getColor(), null, -1));
        }

        if( item.isVisible() ) {

            holder.dot.setVisibility(View.VISIBLE);
        }
        else {

            holder.dot.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public BadgeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType ) {

        View view = inflater.inflate(ResIdsMain.badgeItem, parent, false);
        return new BadgeHolder(view);
    }

    public void setListener( OnItemClickListener listener ) {

        this.listener = listener;
    }

    public void setItems( List items ) {

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return this.items.size();
    }

    public class BadgeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView dot;
        CircularImageView avatar;

        BadgeHolder(View itemView ) {

            super( itemView );
            // The listener is set on the whole row view, not on the dot or the avatar alone.
            itemView.setOnClickListener( this::onClick );
            dot = itemView.findViewById(ResourceIds2.badgeDot);
            avatar = itemView.findViewById(ResourceIds2.badgeAvatar);
        }

        @Override
        public void onClick(View v) {

            if (listener != null) {

                // getAdapterPosition returns -1 for a row that is being removed, and the listener
                // gets that value as it is.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
