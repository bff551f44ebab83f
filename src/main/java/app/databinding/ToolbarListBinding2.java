/*
 * Abstract binding base exposing a header text, an overlay view, a search input, a toolbar, a
 * divider, a RecyclerView and a content layout as public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ToolbarListBinding2 extends androidx.databinding.ViewDataBinding {
  public final CustomTextView headerText;

  public final View overlayView;

  public final CustomEditText searchInput;

  public final Toolbar toolbar;

  public final View dividerView;

  public final RecyclerView recyclerList;

  public final ConstraintLayout contentLayout;

  /**
   * Arguments are assigned to fields in the order given, so a subclass must pass each view in this
   * exact position; views sharing a type, such as the two plain View arguments, cannot be told
   * apart by the compiler.
   */
  protected ToolbarListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView headerText, View overlayView, CustomEditText searchInput, Toolbar toolbar,
      View dividerView, RecyclerView recyclerList, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.overlayView = overlayView;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.recyclerList = recyclerList;
    this.contentLayout = contentLayout;
  }
}
