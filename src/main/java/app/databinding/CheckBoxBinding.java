/*
 * Abstract data-binding base that exposes one CustomCheckBox view and keeps a nullable
 * checkedState variable, whose setter each concrete subclass must implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomCheckBox;

public abstract class CheckBoxBinding extends ViewDataBinding {

    public final CustomCheckBox checkBox;
    protected Boolean checkedState;

    public abstract void setCheckedState(Boolean checkedState);

    protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomCheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
}
