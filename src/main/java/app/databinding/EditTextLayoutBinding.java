/*
 * Declares the views of an input row layout plus four variables with abstract setters. The views
 * are an included CheckBoxBinding, an avatar image, name, label and value texts, an edit field, a
 * RecyclerView, two ConstraintLayouts and four divider views. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores each view from the parameter
 * of the same name. Because parameter order differs from field order, callers must pass views in
 * parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FilterDropdownListAdapter;
import filter.SelectionProvider;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class EditTextLayoutBinding extends ViewDataBinding {

    public final CheckBoxBinding toolbarLayout;
    public final ImageView avatarImage;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final RecyclerView itemList;
    public final CustomTextView nameText;
    public final CustomEditText inputEdit;
    public final CustomTextView valueText;
    public final CustomTextView labelText;
    /**
     * The constructor does not set these four variables, so they start null until a setter stores
     * a value.
     */
    protected String title;
    protected Boolean enabled;
    protected FilterDropdownListAdapter item;
    protected SelectionProvider provider;
    public final View bottomDivider;
    public final View divider;
    public final View dividerBottom;
    public final View dividerTop;

    protected EditTextLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , CheckBoxBinding toolbarLayout
        , View bottomDivider
        , ImageView avatarImage
        , CustomTextView nameText
        , RecyclerView itemList
        , ConstraintLayout contentLayout
        , View divider
        , View dividerBottom
        , CustomTextView labelText
        , CustomTextView valueText
        , ConstraintLayout footerLayout
        , CustomEditText inputEdit
        , View dividerTop
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.itemList = itemList;
        this.contentLayout = contentLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerLayout = footerLayout;
        this.inputEdit = inputEdit;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Concrete subclasses implement these setters. Going by the types, setEnabledFlag takes the
     * value held in enabled and setCallback the one held in provider.
     */
    public abstract void setTitle(String title);
    public abstract void setEnabledFlag(Boolean enabled);
    public abstract void setItem(FilterDropdownListAdapter item);
    public abstract void setCallback(SelectionProvider provider);
}
