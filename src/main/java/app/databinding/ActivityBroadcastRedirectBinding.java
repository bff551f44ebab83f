/*
 * Holds the views of the activity_broadcast_redirect layout and writes three variables onto them.
 * The constructor looks up each view by id from the root, wraps each included block in a nested
 * holder that looks up its own children, tags the root and marks everything dirty. Each of the
 * three setters stores its value and calls invalidateAll, which sets the dirty flag and requests a
 * rebind. executeBindings then clears the flag and writes the stream title and the loading
 * layout's visibility. The flag is read and written only under this binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.R;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;

/**
 * Binding for layout/activity_broadcast_redirect (written by the data binding compiler in the app's build; this snapshot lacked it):
 * the root, one field per view the broadcast screen's pieces read (the included blocks as nested holders), and the
 * variables streamModel (its title), isLoading and isVisible (both show the loading layout: the stream loading, the
 * meeting connecting).
 */
public class ActivityBroadcastRedirectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Nonzero while a rebind is pending; the constructor's invalidateAll replaces the initial -1
     * with 1, and executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1;

    /** The meeting block: the type label, the stream's title and the external join link's button. */
    public static final class MeetingInfo {
        public final TextView titleText;
        public final TextView streamTitle;
        public final LinearLayout joinContainer;
        public final TextView joinLabel;

        MeetingInfo(View view) {
            titleText = view.findViewById(R.id.titleText);
            streamTitle = view.findViewById(R.id.streamTitle);
            joinContainer = view.findViewById(R.id.joinContainer);
            joinLabel = view.findViewById(R.id.joinLabel);
        }
    }

    /**
     * Keeps the include's own root so executeBindings can show or hide the whole block, not just
     * the bar.
     */
    public static final class LoadingLayout {
        public final View root;
        public final ProgressBar progressBar;

        LoadingLayout(View view) {
            root = view;
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public static final class GalleryContainer {
        public final RecyclerView galleryRecycler;

        GalleryContainer(View view) {
            galleryRecycler = view.findViewById(R.id.galleryRecycler);
        }
    }

    /**
     * The recycler sits two levels down (galleryLayout, then galleryContainer, then
     * galleryRecycler), and each level searches only inside the view found by the level above it.
     */
    public static final class GalleryLayout {
        public final GalleryContainer galleryContainer;

        GalleryLayout(View view) {
            galleryContainer = new GalleryContainer(view.findViewById(R.id.galleryContainer));
        }
    }

    public final SwipeRefreshLayout swipeRefresh;
    public final LinearLayout contentView;
    public final MeetingInfo meetingInfo;
    public final LinearLayout errorContainer;
    public final TextView errorText;
    public final RecyclerView recordingsList;
    public final GalleryLayout galleryLayout;
    public final LoadingLayout loadingLayout;
    public final LinearLayout footer;
    /** The start / join button of a broadcast. */
    public final TextView actionButton;
    public final TextView participantBadge;

    @Nullable
    private ConnectSingleStreamModel mStreamModel;
    @Nullable
    private Boolean mIsLoading;
    @Nullable
    private Boolean mIsVisible;

    public ActivityBroadcastRedirectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root into an array with one slot, no included layouts and an empty
        // id table, and then the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityBroadcastRedirectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // findViewById gives null for an id that is absent from the tree, so a plain view field
        // can end up null without any error.
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        contentView = root.findViewById(R.id.contentView);
        // If an include's id is absent, the nested holder's constructor calls findViewById on null
        // and throws.
        meetingInfo = new MeetingInfo(root.findViewById(R.id.meetingInfo));
        errorContainer = root.findViewById(R.id.errorContainer);
        errorText = root.findViewById(R.id.errorText);
        recordingsList = root.findViewById(R.id.recordingsList);
        galleryLayout = new GalleryLayout(root.findViewById(R.id.galleryLayout));
        loadingLayout = new LoadingLayout(root.findViewById(R.id.loadingLayout));
        footer = root.findViewById(R.id.footer);
        actionButton = root.findViewById(R.id.actionButton);
        participantBadge = root.findViewById(R.id.participantBadge);
        // setRootTag stores this binding on the root, so a later bind(view) can return it instead
        // of building another.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills in the title and the loading
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass that reaches executeBindings, so several setter calls
        // in a row can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so variables reach this binding only through the typed
        // setters below.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change causes a rebind here.
        return false;
    }

    @Nullable
    public ConnectSingleStreamModel getStreamModel() {
        return mStreamModel;
    }

    public void setStreamModel(@Nullable ConnectSingleStreamModel streamModel) {
        // Invalidates even when the model is unchanged, so each call leads to a full pass.
        mStreamModel = streamModel;
        invalidateAll();
    }

    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    public void setIsLoading(@Nullable Boolean isLoading) {
        mIsLoading = isLoading;
        invalidateAll();
    }

    @Nullable
    public Boolean getIsVisible() {
        return mIsVisible;
    }

    public void setIsVisible(@Nullable Boolean isVisible) {
        mIsVisible = isVisible;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the views are written, so a setter that runs during this
            // pass marks the binding dirty again.
            mDirtyFlags = 0;
        }
        // A null model clears the title text.
        meetingInfo.streamTitle.setText(mStreamModel != null ? mStreamModel.getTitle() : null);
        // safeUnbox turns a null Boolean into false. For example, isLoading null with isVisible
        // true gives VISIBLE, and both null gives GONE.
        boolean loading = ViewDataBinding.safeUnbox(mIsLoading) || ViewDataBinding.safeUnbox(mIsVisible);
        loadingLayout.root.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static ActivityBroadcastRedirectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root.
        return inflateInternal(inflater, R.layout.activity_broadcast_redirect, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBroadcastRedirectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflateInternal(inflater, R.layout.activity_broadcast_redirect, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBroadcastRedirectBinding bind(@NonNull View view) {
        // Returns the binding already tagged on the view when there is one; otherwise it builds
        // one for this layout.
        return (ActivityBroadcastRedirectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_broadcast_redirect);
    }
}
