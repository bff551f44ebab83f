/*
 * Shows a terms dialog whose agree button is enabled only while its checkbox is ticked, then
 * resumes the flow that opened the dialog. A factory method sets the callbacks and parameters.
 * callingMethod then picks the branch in proceed, which records acceptance in prefs and starts
 * login, the account chooser, WeChat login, the privacy callback or a generic auth start.
 * Cancelling reports user_cancelled, and every dismissal also reaches the privacy callback's
 * onDismiss.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.zohopulse.R
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

class TermsAgreementDialog : DialogFragment() {
    /**
     * Receives user_cancelled on reject and is passed into whichever flow proceed starts. If it is
     * null, the login_screen and wechat_login_screen branches throw.
     */
    private var callback: AuthCallback? = null
    private var privacyCallback: PrivacyPolicyCallback? = null
    /**
     * Selects the branch in proceed. Any value other than the four named ones, including null,
     * falls through to the generic startAuth branch.
     */
    private var callingMethod: String? = null
    private var serviceName: String? = null
    private var extraParams: Map<String, String>? = null
    /**
     * Filled from the callingService argument of newInstanceWithParams and passed on to startAuth.
     */
    private var userId: String? = null
    private var loginId: String? = null

    private lateinit var checkBox: CheckBox
    private lateinit var agreeTerms: TextView

    companion object Factory {
        fun newInstance(callback: AuthCallback?, callingMethod: String, serviceName: String?): TermsAgreementDialog {
            return TermsAgreementDialog().apply {
                this.callback = callback
                arguments = Bundle()
                this.callingMethod = callingMethod
                this.serviceName = serviceName
            }
        }

        fun newInstanceWithExtras(callback: AuthCallback?, extraParams: Map<String, String>?, callingMethod: String): TermsAgreementDialog {
            return TermsAgreementDialog().apply {
                this.callback = callback
                arguments = Bundle()
                this.callingMethod = callingMethod
                this.extraParams = extraParams
            }
        }

        fun newInstanceWithParams(callback: AuthCallback?, callingService: String?, extraParams: Map<String, String>?, loginId: String?, callingMethod: String): TermsAgreementDialog {
            return TermsAgreementDialog().apply {
                this.callback = callback
                arguments = Bundle()
                this.callingMethod = callingMethod
                this.extraParams = extraParams
                userId = callingService
                this.loginId = loginId
            }
        }

        /**
         * Only privacyCallback is set here and callback stays null, so cancelling reports only
         * through privacyCallback.
         */
        fun newPrivacyInstance(privacyPolicyCallback: PrivacyPolicyCallback): TermsAgreementDialog {
            return TermsAgreementDialog().apply {
                privacyCallback = privacyPolicyCallback
                callingMethod = "privacy_screen"
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.terms_agreement_dialog, container, false)
    }

    /**
     * Runs on every dismissal. A privacy caller therefore gets onDismiss after onAgree or after
     * onCancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        privacyCallback?.onDismiss()
        super.onDismiss(dialog)
    }

    /**
     * Any pause, such as the app going to the background, closes the dialog.
     */
    override fun onPause() {
        super.onPause()
        super.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The fragment must be showing as a dialog; if the dialog or its window is missing, the !!
        // throws.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val agreeButton: Button = view.findViewById(R.id.accept_button)
        val cancelButton: Button = view.findViewById(R.id.reject_button)
        checkBox = view.findViewById(R.id.checkbox)
        agreeTerms = view.findViewById(R.id.acknowledgment_note)

        // Enables the agree button and switches it to the checked colours only while the box is
        // ticked. Unticking disables it again and restores the unchecked colours.
        checkBox.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                val color = ContextCompat.getColor(view.context, R.color.checked_text)
                agreeButton.isEnabled = true
                agreeButton.setTextColor(color)
                agreeButton.background.setTint(ContextCompat.getColor(view.context, R.color.checked_tint))
            } else {
                agreeButton.isEnabled = false
                agreeButton.setTextColor(ContextCompat.getColor(view.context, R.color.unchecked_text))
                agreeButton.background.setTint(ContextCompat.getColor(view.context, R.color.unchecked_tint))
            }
        }

        agreeButton.setOnClickListener {
            proceed()
        }
        cancelButton.setOnClickListener {
            // Trace for a privacy instance: callback is null, so the calls are onCancel, then
            // onDismiss through dismiss.
            privacyCallback?.onCancel()
            callback?.onError(AuthErrorType.user_cancelled)
            dismiss()
        }
        // Makes links in the acknowledgment text clickable.
        agreeTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    // Records the acceptance, then continues with the flow that opened the dialog.
    private fun proceed() {
        // Acceptance is stored before the branch runs, so it stays recorded even if the chosen
        // flow then throws.
        AccountsPrefs.putBoolean(requireContext(), "privacy_policy", true)
        when (callingMethod) {
            "login_screen" -> {
                // Throws if the dialog was built with a null callback.
                StateManager.getInstance(requireContext()).startLogin(requireContext(), callback!!, extraParams)
                super.dismiss()
            }

            "account_chooser" -> {
                // Throws a ClassCastException if the host activity is not an AppCompatActivity.
                // The chooser is shown before this dialog is dismissed.
                val hostActivity = activity as AppCompatActivity
                val accountsMap = SessionMigrator.migrate(AccountsPrefs.getMap(requireContext(), "login_params"))
                val accountChooserDialog = AccountChooserDialog.newInstance(hostActivity, callback, accountsMap)
                accountChooserDialog.show(hostActivity.supportFragmentManager, "")
                super.dismiss()
            }

            "wechat_login_screen" -> {
                StateManager.getInstance(requireContext()).startWechatLogin(requireContext(), serviceName, callback!!)
                super.dismiss()
            }

            "privacy_screen" -> {
                // Only newPrivacyInstance sets privacyCallback. A privacy_screen dialog made by
                // another factory throws here.
                privacyCallback!!.onAgree()
                super.dismiss()
            }

            else -> {
                // Fallback for every other callingMethod, including null. Unlike the login
                // branches, callback may be null here.
                AccountsHelper.helperFor(requireContext()).startAuth(requireContext(), callback, userId, extraParams, loginId)
                super.dismiss()
            }
        }
    }
}
