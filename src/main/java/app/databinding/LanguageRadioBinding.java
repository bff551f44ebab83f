/*
 * Declares the fields shared by bindings of a radio-button language row: the row's
 * LanguageItemModel, its Integer position and a LanguageViewModel presenter, plus the radio button
 * and the row layout. Subclasses fill the variables, and this constructor sets the two final view
 * fields once.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.zohopulse.langualgesettings.LanguageItemModel;

import app.language.LanguageViewModel;

public abstract class LanguageRadioBinding extends androidx.databinding.ViewDataBinding {

  protected LanguageItemModel mLanguageItem;
  protected Integer mPosition;
  protected LanguageViewModel mPresenter;

  public final RadioButton radioButton;
  public final ConstraintLayout rowLayout;


  protected LanguageRadioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radio_button, ConstraintLayout row_layout

  ) {
          super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radio_button;
        this.rowLayout = row_layout;

  }

}
