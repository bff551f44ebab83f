/*
 * Abstract binding base for a JSON-backed row. It stores the icon, badge and title views passed by
 * a subclass and declares the row's three inputs, each with an abstract setter: a position, a JSON
 * object and a TagListViewModel presenter. Subclasses read the protected fields in
 * executeBindings, so their setters must store into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

import org.json.JSONObject;

import app.dashboard2.TagListViewModel;

public abstract class JsonItemBinding extends ViewDataBinding {

  protected JsonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView iconView, ImageView badgeView, CustomTextView titleText) {
      super(_bindingComponent, _root, _localFieldCount);
    
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleText = titleText;
    
    }
    protected Integer position;
    
    public abstract void setPosition(@Nullable Integer position);
    
    protected JSONObject jsonData;
    
    public abstract void setJsonData(@Nullable JSONObject jsonData);
    
    protected TagListViewModel presenter;
    
    public abstract void setPresenter(@Nullable TagListViewModel presenter);
    
    public final ImageView iconView;
    public final ImageView badgeView;
    public final CustomTextView titleText;

}
