/*
 * Keeps public final references to every view of a calendar screen layout, so screens reach them
 * as fields instead of searching the view tree. A subclass locates the views and passes them to
 * the constructor. The constructor first hands the binding component, root and observed-field
 * count to ViewDataBinding, then stores each view once; nothing here changes afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.collapseCalendar.CollapseCalendarView;

public abstract class CalendarBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final CustomTextView emptyTitle;

    public final CustomTextView footerText;

    public final CustomTextView headerText;

    /**
     * Unlike its neighbours, this field is a nested binding for an included layout, not a View;
     * the concrete subclass registers it as contained so its pending work runs together with this
     * binding's.
     */
    public final ProgressRowBinding loadingScreenBinding;

    public final View divider;

    public final ConstraintLayout rootLayout;

    public final NestedScrollView scrollContainer;

    public final RecyclerView itemsList;

    public final CustomTextView actionText;

    public final RecyclerView secondaryList;

    public final CustomTextView subtitle;

    public final CollapseCalendarView calendarView;

    /**
     * Arguments are positional, and their order differs from the field order above; several share
     * the CustomTextView or RecyclerView type, so a swapped pair compiles yet wires the wrong
     * views.
     */
    protected CalendarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , RecyclerView itemsList
            , CustomTextView emptyTitle
            , ProgressRowBinding loadingScreenBinding
            , CustomTextView subtitle
            , View divider
            , CustomTextView footerText
            , CustomTextView actionText
            , CollapseCalendarView calendarView
            , NestedScrollView scrollContainer
            , ConstraintLayout rootLayout
            , RecyclerView secondaryList
            , CustomTextView headerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.itemsList = itemsList;
        this.emptyTitle = emptyTitle;
        this.loadingScreenBinding = loadingScreenBinding;
        this.subtitle = subtitle;
        this.divider = divider;
        this.footerText = footerText;
        this.actionText = actionText;
        this.calendarView = calendarView;
        this.scrollContainer = scrollContainer;
        this.rootLayout = rootLayout;
        this.secondaryList = secondaryList;
        this.headerText = headerText;
    }
}
