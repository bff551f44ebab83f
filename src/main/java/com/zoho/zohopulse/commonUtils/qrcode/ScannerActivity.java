/*
 * Puts a barcode scanner inside the base activity's content frame and decodes a single barcode. A
 * scan ends the activity with RESULT_OK, and a tap on the image view closes it without a result.
 * The camera follows the activity through pause and resume. onCreate sets binding, and every later
 * getBinding call depends on that.
 */
package com.zoho.zohopulse.commonUtils.qrcode;

import app.databinding.BaseScannerBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.zoho.zohopulse.BaseActivity2;
import app.res.ResIdsMain;

/**
 * Hosts a barcode scanner and returns the scanned text as the {@code SCAN_RESULT} extra.
 */
public final class ScannerActivity extends BaseActivity2 {
    public BaseScannerBinding binding;

    /**
     * Closes without calling setResult, so the caller receives RESULT_CANCELED and no extra.
     */
    private static final void finishOnClick(ScannerActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching to contentFrame places the scanner layout inside the base activity's frame
        // instead of replacing the whole content view.
        ViewDataBinding binding = DataBindingUtil.inflate(
                getLayoutInflater(),
                ResIdsMain.activityScanner,
                this.contentFrame,
                true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        setBinding((BaseScannerBinding) binding);

        ScannerActivity activity = this;
        getBinding().imageView.setOnClickListener(view -> finishOnClick(activity, view));

        // decodeSingle stops after the first barcode, so barcodeResult runs at most once per scan.
        getBinding().barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void possibleResultPoints(List resultPoints) {
                Intrinsics.checkNotNullParameter(resultPoints, "resultPoints");
            }

            @Override
            public void barcodeResult(BarcodeResult barcodeResult) {
                Intrinsics.checkNotNullParameter(barcodeResult, "result");
                Intent data = new Intent();
                data.putExtra("SCAN_RESULT", barcodeResult.getText());
                ScannerActivity.this.setResult(RESULT_OK, data);
                ScannerActivity.this.finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the barcode view releases and reopens the camera along with the
        // activity.
        getBinding().barcodeView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBinding().barcodeView.resume();
    }

    public final BaseScannerBinding getBinding() {
        BaseScannerBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // Throws when onCreate has not yet set the binding, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("databinding");
        return null;
    }

    public final void setBinding(BaseScannerBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }
}
