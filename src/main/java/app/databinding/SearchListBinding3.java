/*
 * Abstract holder for a search-list layout that exposes twenty-three views, among them a search
 * field, a RecyclerView, an empty-state text, avatars, a card and separators, plus a
 * BadgeViewModel variable. Concrete bindings pass the located views to the constructor, which
 * stores each one, and they implement setViewModel. The static bind methods attach a binding to an
 * already-inflated root for the search_list layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResIdsMain;
import app.search.BadgeViewModel;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class SearchListBinding3 extends ViewDataBinding  {
    // views
    @NonNull
    public final CustomEditText searchEditText;
    @NonNull
    public final CircularImageView avatarImage;
    /**
     * A Barrier holds no content; it is a layout line placed at the outer edge of the views it
     * references.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Setting this Group's visibility applies it to every view the Group references inside the
     * ConstraintLayout.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final CustomEditText messageEdit;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CustomTextView headerText;
    @NonNull
    public final CustomTextView footerText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CustomTextView countText;
    @NonNull
    public final View separatorOne;
    @NonNull
    public final CircularImageView avatarImageSecond;
    @NonNull
    public final View separatorTwo;
    @NonNull
    public final View separatorThree;
    @NonNull
    public final View separatorFour;
    // variables
    protected BadgeViewModel Model;
    protected SearchListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , CustomEditText searchEditText
        , CircularImageView avatarImage
        , Barrier barrier
        , ScrollView scrollView
        , CustomTextView titleText
        , ImageView iconImage
        , View divider
        , CustomTextView subtitleText
        , RecyclerView recyclerView
        , Group group
        , CustomTextView emptyText
        , CustomEditText messageEdit
        , ConstraintLayout contentLayout
        , CustomTextView headerText
        , CustomTextView footerText
        , ImageView badgeImage
        , CardView cardView
        , CustomTextView countText
        , View separatorOne
        , CircularImageView avatarImageSecond
        , View separatorTwo
        , View separatorThree
        , View separatorFour
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
        this.avatarImage = avatarImage;
        this.barrier = barrier;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.group = group;
        this.emptyText = emptyText;
        this.messageEdit = messageEdit;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.footerText = footerText;
        this.badgeImage = badgeImage;
        this.cardView = cardView;
        this.countText = countText;
        this.separatorOne = separatorOne;
        this.avatarImageSecond = avatarImageSecond;
        this.separatorTwo = separatorTwo;
        this.separatorThree = separatorThree;
        this.separatorFour = separatorFour;
    }
    /**
     * Null is allowed by the annotation; in this class the protected Model field is where the
     * variable is held.
     */
    public abstract void setViewModel(@Nullable BadgeViewModel Model);

    /**
     * Binds with the default component and returns the result of the two-argument overload.
     */
    public static SearchListBinding3 bind(@NonNull View root) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was set through
        // DataBindingUtil.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static SearchListBinding3 bind(@NonNull View root, @Nullable Object component) {
        // Looks up the binding for search_list on root. The cast throws ClassCastException if that
        // binding is not a SearchListBinding3, and a null result passes through the cast as null.
        return (SearchListBinding3) ViewDataBinding.bind(component, root, ResIdsMain.search_list);
    }
}
