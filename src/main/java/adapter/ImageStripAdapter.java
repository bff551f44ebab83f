/*
 * Shows a strip of image thumbnails, one per entry of a caller-supplied list of CustomGallery
 * objects. onCreateViewHolder inflates the item layout and wraps it in a ThumbnailHolder, which
 * looks up the ImageView once. onBindViewHolder turns the entry's sdcard path into a URI with
 * AppUtils.addFileScheme and passes it to PulseApi.loadImageSmart along with that ImageView. Every
 * step catches its own exceptions and logs them, so a bad entry leaves its thumbnail empty rather
 * than stopping the list.
 */
package adapter;

import app.attachment.CustomGallery;
import app.network3.PulseApi;
import app.res.ResIdsMain;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ImageStripAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, not copied, so later changes the caller makes show up only
     * after a notify call. Each element is cast to CustomGallery when bound.
     */
    ArrayList items;
    Context context;

    public ImageStripAdapter(ArrayList items, Context context) {
        try {
            this.items = items;
            this.context = context;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            ThumbnailHolder holder = (ThumbnailHolder) viewHolder;
            // A non-CustomGallery element or an out-of-range index throws here; the catch logs it
            // and the holder keeps whatever image it showed before.
            PulseApi.loadImageSmart(AppUtils.addFileScheme(((CustomGallery) items.get(i)).getSdcardPath()), holder.thumbnailView, -1, -1, 1024, 768, false, null, false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            android.view.View v = LayoutInflater.from(viewGroup.getContext()).inflate(ResIdsMain.imageStripItem, viewGroup, false);
            return new ThumbnailHolder(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Reached only when inflation or holder creation threw, so RecyclerView receives null in
        // that case.
        return null;
    }

    @Override
    public int getItemCount() {
        try {
            // A null list gives an empty strip instead of an exception.
            return items != null ? items.size() : 0;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

    //============ ThumbnailHolder ============

    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        android.widget.ImageView thumbnailView;

        public ThumbnailHolder(android.view.View v) {
            super(v);
            try {
                // The lookup runs once per holder, so binds reuse the cached view instead of
                // searching the layout again.
                thumbnailView = (ImageView) v.findViewById(ResourceIds2.thumbnailView);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
}
