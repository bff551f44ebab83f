/*
 * Declares the view fields and data variables shared by every concrete binding of the people list
 * layout, and leaves setViewModel to subclasses. bind resolves a view to its concrete binding
 * through ViewDataBinding.bind and the layout id. setMember stores a value and then invalidates
 * the whole binding, so every expression that reads it runs again.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.zohopulse.main.peoplelist.SwipeMenuRecyclerView;
import com.zoho.zohopulse.viewutils.CircleImageViewCustom;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.badges.BadgesViewModel;
import app.res.AppResources;

public abstract class PeopleListBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    protected Object mMember;
    public final ImageView imageView;
    public final CircleImageViewCustom profileImage;
    public final ConstraintLayout contentLayout;
    public final ProgressBar progressBar;
    public final ConstraintLayout mainLayout;
    public final SwipeMenuRecyclerView peopleList;
    public final NestedScrollView scrollView;
    public final AppBarLayout appBar;
    public final RelativeLayout headerLayout;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final CustomTextView emptyText;
    /**
     * View model for subclasses, set through their setViewModel.
     */
    protected BadgesViewModel viewModel;

    /**
     * Only stores the views it is given; the local field count goes to ViewDataBinding to size its
     * table of observed slots.
     */
    protected PeopleListBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, CircleImageViewCustom profileImage, ConstraintLayout contentLayout, ProgressBar progressBar, ConstraintLayout mainLayout, SwipeMenuRecyclerView peopleList, NestedScrollView scrollView, AppBarLayout appBar, RelativeLayout headerLayout, CustomTextView titleText, CustomTextView subtitleText, CustomTextView emptyText) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.profileImage = profileImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.mainLayout = mainLayout;
        this.peopleList = peopleList;
        this.scrollView = scrollView;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
    }

    public static PeopleListBinding bind(View view) {
        // Binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(BadgesViewModel viewModel);

    /**
     * Returns the binding for a view inflated from people_list; the cast assumes that layout maps
     * to this type.
     */
    public static PeopleListBinding bind(View view, Object bindingComponent) {
        return (PeopleListBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.ResIdsMain.people_list);
    }

    /**
     * Calls invalidateAll instead of setting one flag, so setting a member rebinds every
     * expression.
     */
    public void setMember(Object value) {
        this.mMember = value;
        invalidateAll();
    }
}
