/*
 * Holds the views and variables of the group details layout for a subclass that does the binding.
 * The constructor stores each view it is given and also looks up one extra view, appBarLayout, by
 * id in the root. Most variable setters are abstract. The five Object-typed setters near the end
 * store the raw value, forward it to a typed setter when its type fits, and then call
 * invalidateAll so every binding runs again. A few getters expose the protected fields so Kotlin
 * code can read them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.zohopulse.main.model.PartitionAdminInfoModel;
import com.zoho.zohopulse.main.model.PartitionPrivilegeOfUserModel;
import com.zoho.zohopulse.main.model.PartitionStreamsModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import app.groups.GroupDetailViewModel;

public abstract class GroupDetailsBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * Raw values of the layout variables bgColor, logo, membersCount, tabsVisible and viewModel,
     * kept exactly as given before any forwarding.
     */
    protected Object mBgColor;
    protected Object mLogo;
    protected Object mMembersCount;
    protected Object mTabsVisible;
    protected Object mViewModel;

    /**
     * Typed variables bound by the subclass; filter, url, name and count can also be filled
     * through the Object setters below.
     */
    protected GroupDetailViewModel filter;
    protected ArrayList members;
    protected ArrayList guests;
    protected PartitionPrivilegeOfUserModel role;
    protected Boolean isPrivate;
    protected Boolean enabled;
    protected String description;
    protected String url;
    protected Boolean visible;
    protected Boolean locked;
    protected PartitionStreamsModel owner;
    protected PartitionAdminInfoModel settings;
    protected String name;
    protected String subtitle;
    protected Integer count;

    public final ImageRowBinding headerLayout;
    public final CustomTextView titleView;
    public final ConstraintLayout rootLayout;
    public final ImageView coverImage;
    public final ImageButton backButton;
    public final ToggleLayoutBinding actionPanel;
    public final CustomButton joinButton;
    public final CustomTextView memberCount;
    public final CustomTextView postCount;
    public final CustomTextView eventCount;
    public final CircularImageView avatarImage;
    public final Barrier avatarBarrier;
    public final CustomTextView descriptionView;
    public final SelectorItemBinding tabsSection;
    public final CustomTextView subtitleView;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout contentLayout;
    public final CustomTextView emptyView;
    public final ImageView menuIcon;
    public final Barrier contentBarrier;
    public final FabMenuBinding pagerSection;
    /** The fab menu include (the name the group screen reads). */
    public final FabMenuBinding fabLayout;
    public final CustomTextView footerView;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    protected GroupDetailsBinding(Object component, View root, int localFieldCount,
                                  ImageRowBinding headerLayout, CustomTextView titleView,
                                  ConstraintLayout rootLayout, ImageView coverImage,
                                  ImageButton backButton, ToggleLayoutBinding actionPanel,
                                  CustomButton joinButton, CustomTextView memberCount,
                                  CustomTextView postCount, CustomTextView eventCount,
                                  CircularImageView avatarImage, Barrier avatarBarrier,
                                  CustomTextView descriptionView, SelectorItemBinding tabsSection,
                                  CustomTextView subtitleView, AppBarLayout appBar,
                                  CollapsingToolbarLayout collapsingToolbar, ConstraintLayout contentLayout,
                                  CustomTextView emptyView, ImageView menuIcon,
                                  Barrier contentBarrier, FabMenuBinding pagerSection,
                                  CustomTextView footerView, Toolbar toolbar, ViewPager viewPager) {
        super(component, root, localFieldCount);
        // Unlike every other view, this one is not passed in but found by id in the root. It is
        // therefore null if the root has no view with that id, and it is a separate field from the
        // appBar argument.
        this.appBarLayout = root.findViewById(com.zoho.zohopulse.R.id.appBarLayout);

        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.backButton = backButton;
        this.actionPanel = actionPanel;
        this.joinButton = joinButton;
        this.memberCount = memberCount;
        this.postCount = postCount;
        this.eventCount = eventCount;
        this.avatarImage = avatarImage;
        this.avatarBarrier = avatarBarrier;
        this.descriptionView = descriptionView;
        this.tabsSection = tabsSection;
        this.subtitleView = subtitleView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.menuIcon = menuIcon;
        this.contentBarrier = contentBarrier;
        this.pagerSection = pagerSection;
        // pagerSection and fabLayout refer to the same FabMenuBinding object, both assigned from
        // one argument.
        this.fabLayout = pagerSection;
        this.footerView = footerView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    // ---- Accessors ----

    public abstract void setFilter(GroupDetailViewModel filter);

    public abstract void setMembers(ArrayList members);

    public abstract void setGuests(ArrayList guests);

    /**
     * Each getter returns the stored field as it is, which can be null until the matching setter
     * runs.
     */
    public PartitionPrivilegeOfUserModel getRole() {
        return role;
    }
    public abstract void setRole(PartitionPrivilegeOfUserModel role);

    public abstract void setPrivate(Boolean isPrivate);

    public Boolean getEnabled() {
        return enabled;
    }
    public abstract void setEnabled(Boolean enabled);

    public abstract void setDescription(String description);

    public String getUrl() {
        return url;
    }
    public abstract void setUrl(String url);

    public abstract void setVisible(Boolean visible);

    public abstract void setLocked(Boolean locked);

    public abstract void setOwner(PartitionStreamsModel owner);

    public abstract void setSettings(PartitionAdminInfoModel settings);

    public String getName() {
        return name;
    }
    public abstract void setName(String name);

    public abstract void setSubtitle(String subtitle);

    public Integer getCount() {
        return count;
    }
    public abstract void setCount(Integer count);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public PartitionStreamsModel getOwner() {
        return owner;
    }

    public Object getBgColor() {
        return mBgColor;
    }

    /**
     * A non-String value makes the cast throw ClassCastException; a null value is passed on to
     * setUrl as null.
     */
    public void setBgColor(Object bgColor) {
        this.mBgColor = bgColor;
        // the layout's bgColor is the url the bindings read (bindCoverImage, bindCircleImage's colour)
        setUrl((String) bgColor);
        // invalidateAll marks everything dirty, so each of these Object setters schedules a full
        // rebind, not only one for the forwarded variable.
        invalidateAll();
    }

    public Object getLogo() {
        return mLogo;
    }

    /**
     * Has the same cast rule as setBgColor: a non-String value throws, and null is forwarded to
     * setName.
     */
    public void setLogo(Object logo) {
        this.mLogo = logo;
        // the layout's logo is the name the bindings read: the avatar's initials (bindCircleImage's text)
        setName((String) logo);
        invalidateAll();
    }

    public Object getMembersCount() {
        return mMembersCount;
    }

    /**
     * Only an Integer is forwarded to setCount. Any other value, null included, is kept in
     * mMembersCount but leaves count unchanged; for example, passing the string "5" keeps the
     * previous count.
     */
    public void setMembersCount(Object membersCount) {
        this.mMembersCount = membersCount;
        // the layout's membersCount is the count the bindings read (bindCount, the member count's visibility)
        if (membersCount instanceof Integer) setCount((Integer) membersCount);
        invalidateAll();
    }

    /**
     * Only stores the value and invalidates everything; no typed setter receives it.
     */
    public void setTabsVisible(Object value) {
        this.mTabsVisible = value;
        invalidateAll();
    }

    /**
     * A value that is not a GroupDetailViewModel, null included, is stored but does not change
     * filter.
     */
    public void setViewModel(Object value) {
        this.mViewModel = value;
        // the layout's viewModel is the GroupDetailViewModel the bindings read as filter (bindViewPager)
        if (value instanceof GroupDetailViewModel) setFilter((GroupDetailViewModel) value);
        invalidateAll();
    }
}
