/*
 * Declares the base for a binding over one LinearLayout container with two variables, a Boolean
 * selection flag and a raw ArrayList of items; subclasses implement both setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public abstract class ItemListBinding2 extends androidx.databinding.ViewDataBinding {

  protected Boolean mSelected;
  protected ArrayList mItems;

  public final LinearLayout container;


  protected ItemListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container

  ) {
          super(_bindingComponent, _root, _localFieldCount);
        this.container = container;

  }
  public abstract void setSelected( Boolean Selected);
  public abstract void setItems( ArrayList Items);

}
