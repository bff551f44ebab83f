/*
 * Holds the views of a tabbed screen. A subclass constructor passes in a tab strip, a view pager,
 * a shadow view and the binding of an included toolbar layout, and they stay in public final
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.viewutils.ConnectCustomViewPager;

public abstract class TabsBinding extends ViewDataBinding {
  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,TabLayout tabLayout
      ,ToolbarBinding headerLayout
      ,View shadowView
      ,ConnectCustomViewPager viewPager
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.headerLayout = headerLayout;
    this.shadowView = shadowView;
    this.viewPager = viewPager;
  }

  public final TabLayout tabLayout;
  public final ToolbarBinding headerLayout;
  public final View shadowView;
  public final ConnectCustomViewPager viewPager;

}
