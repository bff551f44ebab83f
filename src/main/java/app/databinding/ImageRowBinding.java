package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Base for an image row: an image, a title and a subtitle inside a container. All four references
 * are fixed at construction and declared non-null.
 */
public abstract class ImageRowBinding extends ViewDataBinding  {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.zoho.zohopulse.viewutils.CustomTextView messageView;

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.zoho.zohopulse.viewutils.CustomTextView message;
    public final android.widget.ImageView icon;

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View emptyView;
    public final android.view.View titleView;
    public final android.widget.ImageView blankStateImage;
    public final com.zoho.zohopulse.viewutils.CustomTextView blankStateText;
    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    // The names the comment list reads for its empty state.
    public final CustomTextView emptyStateText;
    public final LinearLayout emptyStateView;
    protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , LinearLayout container
        , CustomTextView titleText
        , CustomTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = _root.findViewById(com.zoho.zohopulse.R.id.messageView);

        this.message = _root.findViewById(com.zoho.zohopulse.R.id.message);
        this.icon = _root.findViewById(com.zoho.zohopulse.R.id.icon);

        this.emptyView = _root.findViewById(com.zoho.zohopulse.R.id.emptyView);
        this.titleView = _root.findViewById(com.zoho.zohopulse.R.id.titleView);
        this.blankStateImage = _root.findViewById(com.zoho.zohopulse.R.id.blankStateImage);
        this.blankStateText = _root.findViewById(com.zoho.zohopulse.R.id.blankStateText);

        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyStateText = this.subtitleText;
        this.emptyStateView = this.container;
    }
}
