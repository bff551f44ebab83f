/*
 * Holds the views of a barcode scanning screen. A subclass constructor passes in the three views
 * it has already found in the inflated layout. They are kept in public final fields for callers to
 * use directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class BaseScannerBinding extends ViewDataBinding {
  protected BaseScannerBinding(Object _bindingComponent, View _root, int _localFieldCount
      ,ImageView imageView
      ,DecoratedBarcodeView barcodeView
      ,ConstraintLayout rootLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.barcodeView = barcodeView;
    this.rootLayout = rootLayout;
  }

  public final ImageView imageView;
  public final DecoratedBarcodeView barcodeView;
  public final ConstraintLayout rootLayout;
}
