/*
 * Abstract base for a row binding with one title text view and a protected badges view model.
 * Concrete subclasses such as ClickableRowBinding implement both setters, mark their dirty bits
 * and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.badges.BadgesViewModel;
import app.badges.MenuItemModel;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ItemActionBinding extends ViewDataBinding {
    public final CustomTextView titleText;
    protected BadgesViewModel viewModel;

    protected ItemActionBinding(Object obj, View view, int i, CustomTextView customTextView) {
        super(obj, view, i);
        this.titleText = customTextView;
    }

    public abstract void setDetails(MenuItemModel menuItemModel);

    public abstract void setViewModel(BadgesViewModel badgesViewModel);
}
