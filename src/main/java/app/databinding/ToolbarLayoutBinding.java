/*
 * Exposes the views of a toolbar screen layout as final fields, so screens can use them directly.
 * The subclass passes every view but one to the constructor; headerLayout is found by id in the
 * root view instead.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ToolbarLayoutBinding extends androidx.databinding.ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View headerLayout;

  public final ConstraintLayout root;
  public final ImageView icon;
  public final CustomTextView titleText;
  public final CustomTextView subtitleText;
  public final LinearLayout actionsContainer;
  public final CustomTextView countText;
  public final FrameLayout contentFrame;
  public final ImageView avatarView;
  public final SwipeRefreshLayout refreshLayout;
  public final Toolbar toolbar;
  public final CustomTextView footerText;


  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root_layout, ImageView icon, CustomTextView title_text
        , CustomTextView subtitle_text, LinearLayout actions_container, CustomTextView Counttext
        , FrameLayout content_frame, ImageView avatar_view, SwipeRefreshLayout refresh_layout
        , Toolbar Toolbar, CustomTextView FooterText

  ) {
          super(_bindingComponent, _root, _localFieldCount);
        // Because this view is looked up in the root rather than passed in, it is null when the
        // inflated layout has no view with that id. It depends only on _root, so it can be set
        // before the other fields.
        this.headerLayout = _root.findViewById(com.zoho.zohopulse.R.id.headerLayout);

        this.root = root_layout;
        this.icon = icon;
        this.titleText = title_text;
        this.subtitleText = subtitle_text;
        this.actionsContainer = actions_container;
        this.countText = Counttext;
        this.contentFrame = content_frame;
        this.avatarView = avatar_view;
        this.refreshLayout = refresh_layout;
        this.toolbar = Toolbar;
        this.footerText = FooterText;

  }

}
