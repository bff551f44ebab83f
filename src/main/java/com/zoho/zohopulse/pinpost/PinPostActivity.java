/*
 * Hosts a radio-option form backed by PinFormViewModel, inflated with data binding into the base
 * activity's contentFrame. onCreate wires the view model into the binding and registers this
 * activity as both its listener and its date listener, so the view model drives the screen through
 * the callbacks below. Those callbacks hide or show the content while work runs, write a message
 * into the subtitle, show errors as toasts, or finish with RESULT_OK once the form is submitted.
 */
package com.zoho.zohopulse.pinpost;

import app.databinding.RadioOptionsBinding2;
import app.pinning.CardInputListener;
import app.pinning.CardStateListener;
import app.pinning.PinFormViewModel;
import app.res.ResIdsMain;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import com.zoho.zohopulse.BaseActivity2;

public final class PinPostActivity extends BaseActivity2 implements CardInputListener, CardStateListener {
      public RadioOptionsBinding2 binding;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Passing attachToRoot true places the form inside the base layout. The binding must
            // be stored before getBinding is first called below.
            ViewDataBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), ResIdsMain.radioOptionsLayout, contentFrame, true);
            setBinding((RadioOptionsBinding2) inflate);
            setupToolbar(getBinding());
            PinFormViewModel viewModel = new ViewModelProvider(this).get(PinFormViewModel.class);
            // The "isComment" extra, false when absent, sets the binding's checked state.
            getBinding().setChecked(getIntent().getBooleanExtra("isComment", false));
            getBinding().setOption(viewModel);
            viewModel.setListener(this);
            viewModel.setDateListener(this);
            // The post id is set only when the "id" extra is present. Otherwise the form works without
            // one.
            if (getIntent().hasExtra("id")) {
                  String stringExtra = getIntent().getStringExtra("id");
                  Intrinsics.checkNotNull(stringExtra);
                  viewModel.setPostId(stringExtra);
            }
            // The first radio is checked before the reset flag is raised.
            selectDefaultTab(getBinding());
            viewModel.setResetFlag(true);
      }

      /**
       * getSupportActionBar can return null, hence the check. The title and subtitle are blanked
       * and the home button is shown, which onOptionsItemSelected maps to back.
       */
      public final void setupToolbar(RadioOptionsBinding2 binding) {
            setSupportActionBar(binding.toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                  supportActionBar.setTitle("");
                  supportActionBar.setSubtitle("");
                  supportActionBar.setDisplayHomeAsUpEnabled(true);
                  supportActionBar.setDisplayShowHomeEnabled(true);
            }
      }

      public final void selectDefaultTab(RadioOptionsBinding2 binding) {
            binding.optionGroup.check(binding.firstRadio.getId());
      }

      @Override
      public boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                  onBackPressed();
            }
            return super.onOptionsItemSelected(item);
      }

      /**
       * Throws UninitializedPropertyAccessException if read before setBinding. The return null
       * after that call is never reached.
       */
      public final RadioOptionsBinding2 getBinding() {
            RadioOptionsBinding2 radioOptionsBinding = this.binding;
            if (radioOptionsBinding != null) {
                  return radioOptionsBinding;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
      }

      public final void setBinding(RadioOptionsBinding2 radioOptionsBinding) {
            this.binding = radioOptionsBinding;
      }

      /**
       * The text passed in replaces the subtitle label's content instead of being shown as a
       * toast.
       */
      @Override
      public void onFailure(String date) {
            getBinding().subtitleLabel.setText(date);
      }

      @Override
      public void onSubmitted() {
            // The launching intent is returned as the result data.
            setResult(RESULT_OK, getIntent());
            finish();
      }

      /**
       * onLoading and onDone work as a pair: the content is hidden while the view model works and
       * shown again when it finishes.
       */
      @Override
      public void onLoading() {
            getBinding().contentLayout.setVisibility(View.GONE);
      }

      @Override
      public void onDone() {
            getBinding().contentLayout.setVisibility(View.VISIBLE);
      }

      @Override
      public void onError(String reason) {
            Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
      }
}
