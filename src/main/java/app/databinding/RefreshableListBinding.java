/*
 * Abstract binding for a refreshable list screen. It holds seven views handed in by a subclass
 * constructor plus one more found by id, and it declares the variables a subclass must store and
 * apply through abstract setters. Of the two getters, only getShowProgress is answered here;
 * getRefreshing is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

public abstract class RefreshableListBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View moreOptions;
  protected RefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,ImageView iconImage
      ,NoItemsLayoutBinding noItemsLayout
      ,CustomTextView messageText
      ,ProgressBar progressBar
      ,RecyclerView recyclerView
      ,SwipeRefreshLayout refreshLayout
      ,View emptyView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
        // Looked up directly in the root rather than through the bindings array, and findViewById
        // returns null when the layout has no such id, so callers must allow for a null view.
        this.moreOptions = _root.findViewById(com.zoho.zohopulse.R.id.moreOptions);

    this.iconImage = iconImage;
    this.noItemsLayout = noItemsLayout;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
  }

  public final ImageView iconImage;
  public final NoItemsLayoutBinding noItemsLayout;
  public final CustomTextView messageText;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final View emptyView;

  /**
   * Storage for the variables the subclass setters write; each stays null until its setter is
   * first called.
   */
  protected Boolean showEmpty;
  protected Boolean showProgress;
  protected Boolean showFooter;
  protected Boolean hasMore;
  protected Boolean isRefreshing;
  protected ArrayList items;

  public abstract void setShowEmpty(Boolean showEmpty);

  public abstract void setShowProgress(Boolean showProgress);

  public abstract void setShowFooter(Boolean showFooter);

  public abstract void setHasMore(Boolean hasMore);

  public abstract void setRefreshing(Boolean refreshing);

  public abstract void setItems(ArrayList items);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public Boolean getShowProgress() {
        // Returns the stored field as it is, so the result is null before setShowProgress has run.
        return showProgress;
    }

    public abstract Boolean getRefreshing();
}
