/*
 * Abstract binding base that exposes a tab bar, an included toolbar binding, a separator view and
 * a view pager as public final fields, each filled once by the constructor.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.viewutils.ConnectCustomViewPager;

public abstract class TabPagerBinding2 extends androidx.databinding.ViewDataBinding {
  public final TabLayout tabLayout;
  /** The tab bar (the name the moderation screen reads). */
  public final TabLayout tabs;

  public final ToolbarBinding2 includedBinding;

  public final View separatorView;

  public final ConnectCustomViewPager viewPager;

  protected TabPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ToolbarBinding2 includedBinding, View separatorView,
      ConnectCustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    // tabs and tabLayout hold the same TabLayout instance, so code using either name sees
    // identical state.
    this.tabs = tabLayout;
    this.includedBinding = includedBinding;
    this.separatorView = separatorView;
    this.viewPager = viewPager;
  }
}
