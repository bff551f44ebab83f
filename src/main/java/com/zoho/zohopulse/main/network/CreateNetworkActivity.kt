/*
 * Collects a network name, a URL and a radio choice, and posts them to create a network. Two text
 * watchers share `urlEdited` and keep `submitEnabled` up to date. Observing `submitEnabled`
 * invalidates the options menu, so `onPrepareOptionsMenu` swaps the submit icon. The submit item
 * sends the request only while it is enabled; otherwise it marks empty fields with a
 * required-field end drawable. That end drawable is what the shared touch listener looks for
 * before it shows a tooltip for the field.
 */
package com.zoho.zohopulse.main.network

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import api.result.ApiClient
import api.result.ApiResult
import app.databinding.RadioFormBinding
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.retrofit.ApiInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.DrawableIds
import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.res.ResIdsSecondary
import app.res.ResourceIds
import app.res.ResourceIds2
import tooltip.PopupFactory
import app.util.AppUtils
import app.util.DimenUtils
import app.util.ExceptionLogger
import app.util.UiHelper

class CreateNetworkActivity : BaseActivity2() {
    lateinit var databinding: RadioFormBinding
    /**
     * Recomputed by the URL watcher on every change: it is false when the URL equals the name with
     * spaces turned into hyphens ("My Team" and "My-Team"), and true otherwise.
     */
    var urlEdited = false
    /**
     * Starts false, so the menu first shows the disabled icon and the submit item does nothing
     * until both watchers agree the input is complete.
     */
    val submitEnabled =  MutableLiveData(false)
    private var tooltipPopup: PopupFactory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `databinding` must be assigned here before `setupToolbar` and `setupInputListeners` run,
        // because both read it.
        databinding = DataBindingUtil.inflate(
            layoutInflater,
            ResIdsMain.activityCreateNetwork,
            contentFrame,
            true
        )
        setupToolbar()
        setupInputListeners()
    }

    private fun setupToolbar() {
        databinding.actionHolder.titleText.text = AppUtils().localizeModuleNames(this,ResourceIds.createNetworkTitle)
        setSupportActionBar(databinding.actionHolder.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Both the system back action and the toolbar home button, which is routed through this
        // dispatcher, simply finish the screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(ResIdsSecondary.createNetworkMenu, menu)
        // The icon starts disabled; the observer on `submitEnabled` later triggers
        // `onPrepareOptionsMenu`, which picks the icon from the current value.
        menu?.findItem(ResourceIds2.actionSubmit)?.setIcon(DrawableIds.submitIconDisabled)
        menu?.findItem(ResourceIds2.actionSecondary)?.setVisible(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes through the back dispatcher so the registered callback's `finish()` runs; the
        // super result is returned for every item.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        } else if (item.itemId == ResourceIds2.actionSubmit) {
            submitNetwork()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun submitNetwork() {
        // Reads the LiveData value directly; null counts as disabled.
        if (submitEnabled.value == true) {
            lifecycleScope.launch(Dispatchers.Main) {
                // A fresh service instance is created on each submit.
                val apiRequest = ApiClient.getRetrofit().create(ApiInterface::class.java)
                val networkName = databinding.inputField.text.toString()
                val networkUrl = databinding.secondInput.text.toString()

                // The selected radio option is sent as 0, 1 or 2
                val accessMethod =if (databinding.optionGroup.checkedRadioButtonId == databinding.secondOption.id) 0
                    else if (databinding.optionGroup.checkedRadioButtonId== databinding.thirdOption.id) 1
                    else 2

                    // Only a `Success` whose result string matches "success" ignoring case closes
                    // the screen; any other `Success`, including a null result, leaves it open
                    // without a message.
                    when (val response = apiRequest.createNetwork(
                        networkName,
                        networkUrl,
                        null,
                        6,
                        accessMethod
                    )) {
                        is ApiResult.Success -> {
                            (response.data as api.response.GeneralApiResponseParser).result?.let {
                                if (it.equals("success", true)) {
                                    AppUtils().openPendingNotification(this@CreateNetworkActivity)
                                    finish()
                                }
                            }
                        }

                        else -> {
                            // Every non-`Success` result ends in this toast.
                            UiHelper.showShortToast(AppUtils().localizeModuleNames(this@CreateNetworkActivity,ResourceIds.createNetworkError))
                        }
                    }
            }
        } else {
            // When submit is disabled, the tap only flags whichever fields are still empty.
            updateClearIcons()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if(submitEnabled.value == true){
            menu?.findItem(ResourceIds2.actionSubmit)?.setIcon(DrawableIds.submitIconEnabled)
        }else{
            menu?.findItem(ResourceIds2.actionSubmit)?.setIcon(DrawableIds.submitIconDisabled)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * For each field, an empty field gets the required icon in the end slot and a filled one has
     * all four drawables cleared. Setting the end drawable here is what lets the touch listener
     * show that field's tooltip.
     */
    private fun updateClearIcons() {
        if (databinding.inputField.text.isNullOrEmpty()) {
            databinding.inputField.performClick()
            databinding.inputField.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this, DrawableIds.requiredFieldIcon),
                null
            )
        } else {
            databinding.inputField.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
        if (databinding.secondInput.text.isNullOrEmpty()) {
            databinding.secondInput.performClick()
            databinding.secondInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this, DrawableIds.requiredFieldIcon),
                null
            )
        } else {
            databinding.secondInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }

    private fun setupInputListeners() {
        try {
            // Tied to this activity's lifecycle; every value change rebuilds the menu so the
            // submit icon follows the state.
            submitEnabled.observe(this) {
                invalidateOptionsMenu()
            }
            databinding.inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The URL follows the name until the user edits it
                    if (!urlEdited || databinding.secondInput.text.isNullOrEmpty()) {
                        // `setText` fires the URL watcher first, which resets `urlEdited` to false
                        // because the texts now match. It also sets `submitEnabled`, which the
                        // lines below then overwrite.
                        databinding.secondInput.setText(s.toString().replace(" ", "-"))
                    }
                    if(s.isNullOrEmpty()){
                        submitEnabled.setValue(false)
                    }else{
                        // With a non-empty name, submit is enabled if the URL field is hidden or
                        // holds text; typing "A b" copies "A-b" into the URL, so the result is
                        // true.
                        submitEnabled.setValue(databinding.secondInput.visibility != View.VISIBLE || !databinding.secondInput.text.isNullOrEmpty())
                    }
                }
            })
            databinding.secondInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    urlEdited = s?.toString() != databinding.inputField.text.toString().replace(" ", "-")
                    if(s.isNullOrEmpty()){
                        submitEnabled.setValue(false)
                    }else{
                        // A non-empty URL enables submit only when the name is also non-empty.
                        submitEnabled.setValue(!databinding.inputField.text.isNullOrEmpty())
                    }
                }
            })
            // A tap on a field's end drawable shows a tooltip for that field
            val listener = View.OnTouchListener { v, event ->
                try {
                    // The keyboard is hidden on every touch event, before any check.
                    UiHelper.hideKeyboard(this@CreateNetworkActivity)
                    val editText = v as EditText
                    // Acts only on finger-up and only while an end drawable is set; other events
                    // fall through to the EditText.
                    if (editText.compoundDrawablesRelative[2] != null && event.action == MotionEvent.ACTION_UP) {
                        val location = IntArray(2)
                        v.getLocationOnScreen(location)
                        if (AppUtils.isRtlLocale()) {
                            // In RTL the end drawable sits on the left, so the hit zone runs from
                            // the left edge to paddingEnd plus the drawable width plus 10dp.
                            // Example: left 0, padding 16, drawable 48, 10dp = 20px gives rawX ≤
                            // 84.
                            if (event.rawX <= location[0] + v.paddingEnd + editText.compoundDrawablesRelative[2].bounds.width() + DimenUtils.dpToPx(v.context, 10)) {
                                val text =  AppUtils().localizeModuleNames(this,if (editText.id == databinding.inputField.id) ResourceIds.networkNameTooltip else ResourceIds.networkUrlTooltip)
                                // The anchor is a new, unattached view placed only at the field's
                                // screen position, so the tooltip points at that spot.
                                val anchor = View(this).apply {
                                    setX(location[0].toFloat())
                                    setY(location[1].toFloat())
                                }
                                showTooltip(
                                    text,
                                    anchor
                                )
                                // Consuming the touch keeps the tap from moving focus or the
                                // cursor; returning false lets the field handle it normally.
                                return@OnTouchListener true
                            }
                        } else {
                            // Counts as a tap on the drawable when rawX is at or beyond the view's
                            // right edge on screen minus the drawable width.
                            if (event.rawX >= location[0] + v.width - editText.compoundDrawablesRelative[2].bounds.width()) {
                                val text =AppUtils().localizeModuleNames(this,if (editText.id == databinding.inputField.id) ResourceIds.networkNameTooltip else ResourceIds.networkUrlTooltip)
                                val anchor = View(this).apply {
                                    setX(location[0].toFloat())
                                    setY(location[1].toFloat())
                                }
                                showTooltip(
                                    text,
                                    anchor
                                )
                                return@OnTouchListener true
                            }
                        }
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
                false
            }
            databinding.inputField.setOnTouchListener(listener)
            databinding.secondInput.setOnTouchListener(listener)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun showTooltip(text: String, anchor: View) {
        // Each call replaces the stored popup reference. The popup ignores touches both inside and
        // outside, and its width is capped by `buttonLayout`'s current width.
        tooltipPopup =  PopupFactory.PopupBuilder(this)
                .dismissOnOutsideTouch(false)
                .dismissOnInsideTouch(false)
                .modal(false)
                .transparentOverlay(true)
                .showArrow(true)
                .animated(true)
                .anchorView(anchor)
                .backgroundColor(ResIdsGroupD.tooltipColor)
                .arrowColor(ResIdsGroupD.tooltipColor)
                .maxWidth(databinding.buttonLayout.width)
                .arrowDirection(3)
                .gravity(Gravity.TOP)
                .text(text)
                .build()
        tooltipPopup?.show()
    }
}
