/*
 * Holds a swipe menu layout with three child bindings, a profile card and two item actions, plus
 * the BadgesViewModel in mMember. Subclasses implement setMenuData and setMember and decide how
 * the values reach the children. The children and the layout are final once the constructor has
 * run.
 */
package app.databinding;

import android.view.View;

import com.zoho.zohopulse.main.peoplelist.SwipeHorizontalMenuLayout;

import app.badges.BadgesViewModel;
import app.badges.MenuItemModel;

public abstract class SwipeMenuBinding extends androidx.databinding.ViewDataBinding {

  protected BadgesViewModel mMember;

  public final ProfileCardBinding menuItemView;
  public final ItemActionBinding deleteOption;
  public final ItemActionBinding editOption;
  public final SwipeHorizontalMenuLayout swipeMenu;


  protected SwipeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProfileCardBinding menu_item_view, ItemActionBinding DeleteOption
        , ItemActionBinding EditOption, SwipeHorizontalMenuLayout SwipeMenu

  ) {
          super(_bindingComponent, _root, _localFieldCount);
        this.menuItemView = menu_item_view;
        this.deleteOption = DeleteOption;
        this.editOption = EditOption;
        this.swipeMenu = SwipeMenu;

  }
  public abstract void setMenuData( MenuItemModel MenuData);
  public abstract void setMember( BadgesViewModel Member);

}
