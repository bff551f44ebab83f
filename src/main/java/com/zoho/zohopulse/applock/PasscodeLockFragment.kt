/*
 * Runs a step-by-step form that sets or changes the app-lock passcode. The passcode is a PIN when
 * lockType is "PIN" and a password otherwise. Create mode uses secondFlipper and firstFlipper to
 * enter a new passcode and then confirm it. Edit mode uses fourthFlipper and thirdFlipper to check
 * the current passcode, take a new one and confirm it. One click handler on cancelText drives
 * every step: it checks the field for the shown step, writes a hint on failure and advances the
 * flippers on success, and on the final step it saves the passcode and posts a "LockScreenResult"
 * fragment result.
 */
package com.zoho.zohopulse.applock

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.config.PrefKeys
import app.databinding.FormBaseBinding
import applock.AppLockPrefs
import app.res.ResIdsGroupC
import app.res.ResIdsMain
import app.res.ResourceIds
import app.util.ActivityUtils
import app.util.AppUtils
import app.util.PreferenceManager as PrefsStore

class PasscodeLockFragment : Fragment() {

    /**
     * Assigned in onCreateView, so onSaveInstanceState checks isInitialized before reading the
     * flippers from it.
     */
    lateinit var fragmentLockScreenBinding: FormBaseBinding
    /**
     * Only compared with "PIN": any other value, including null, picks the password messages, and
     * null is stored as "PIN" when the lock is saved.
     */
    private var lockType: String? = null
    /**
     * Null and false both mean create mode, because every check is isEdit == true;
     * onSaveInstanceState writes null as false.
     */
    private var isEdit: Boolean? = null

    companion object factory {
        /**
         * Sets the fields directly rather than through arguments, so after recreation they come
         * back only from the Bundle written in onSaveInstanceState and read in onCreateView.
         */
        fun newInstance(type: String, isEdit: Boolean): PasscodeLockFragment {
            val fragment = PasscodeLockFragment()
            fragment.lockType = type
            fragment.isEdit = isEdit
            return fragment
        }
    }

    // True when the display's unrotated (natural) orientation is landscape.
    private fun isLandscape(context: Context): Boolean {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val rotation = display.rotation
        val orientation = context.resources.configuration.orientation
        // At rotation 0 or 180 the configuration orientation is the natural one; at 90 or 270 it
        // is swapped. Example: rotation 90 with a portrait configuration gives true.
        return if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        fragmentLockScreenBinding =
            DataBindingUtil.inflate(inflater, ResIdsMain.lockScreenLayout, container, false)
        // Restored here, before onViewCreated reads both values to pick the mode and messages; a
        // missing lockType key gives null.
        savedInstanceState?.let {
            isEdit = it.getBoolean("isEdit", false)
            lockType = it.getString("lockType")
        }
        return fragmentLockScreenBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null isEdit is written as false, which onCreateView reads back as create mode.
        outState.putBoolean("isEdit", isEdit == true)
        outState.putString("lockType", lockType)
        if (::fragmentLockScreenBinding.isInitialized) {
            // Read back in onViewCreated: the fourth flipper's step in edit mode (the second flipper
            // stays at 0 there); in create mode 1 keeps the first step and 0 moves to the second.
            outState.putInt("passcodeFlipper", fragmentLockScreenBinding.fourthFlipper.displayedChild - fragmentLockScreenBinding.secondFlipper.displayedChild)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentLockScreenBinding.editable = isEdit
        fragmentLockScreenBinding.visibleState = lockType == "PIN"
        // Edit mode masks newChangePasscode and opens the keyboard for it while focus goes to
        // inputField; create mode masks, focuses and opens the keyboard for newPasscode.
        if (isEdit == true) {
            fragmentLockScreenBinding.newChangePasscode.transformationMethod = PasswordTransformationMethod.getInstance()
            fragmentLockScreenBinding.inputField.requestFocus()
            ActivityUtils.toggleKeyboard(requireActivity(), fragmentLockScreenBinding.newChangePasscode)
        } else {
            fragmentLockScreenBinding.newPasscode.transformationMethod = PasswordTransformationMethod.getInstance()
            fragmentLockScreenBinding.newPasscode.requestFocus()
            ActivityUtils.toggleKeyboard(requireActivity(), fragmentLockScreenBinding.newPasscode)
        }
        if (isEdit== true) {
            fragmentLockScreenBinding.required = AppLockPrefs.isLockSet()
        } else {
            // Create mode moves the edit flippers one step forward, so fourthFlipper sits at 1 and
            // the value saved in onSaveInstanceState becomes 1 on the first create step and 0 on
            // the confirm step.
            fragmentLockScreenBinding.fourthFlipper.showNext()
            fragmentLockScreenBinding.thirdFlipper.showNext()
            fragmentLockScreenBinding.required =  null
        }

        // Move the flippers back to the step shown before recreation.
        if (savedInstanceState != null) {
            if (isEdit == true) {
                // Edit flippers start at child 0 here, so a saved 0 needs no change; a saved step
                // below childCount is applied to fourthFlipper and thirdFlipper together so both
                // stay on the same step.
                if (fragmentLockScreenBinding.fourthFlipper.displayedChild != savedInstanceState.getInt("passcodeFlipper", 0)) {
                    if (fragmentLockScreenBinding.fourthFlipper.displayedChild != savedInstanceState.getInt("passcodeFlipper", 0)) {
                        if (savedInstanceState.getInt("passcodeFlipper", 0) < fragmentLockScreenBinding.fourthFlipper.childCount) {
                            fragmentLockScreenBinding.fourthFlipper.displayedChild = savedInstanceState.getInt("passcodeFlipper", 0)
                            fragmentLockScreenBinding.thirdFlipper.displayedChild = savedInstanceState.getInt("passcodeFlipper", 0)
                        }
                    }
                    // On the last edit step the button shows the final-step text, the same text
                    // set when a new passcode is accepted.
                    if (fragmentLockScreenBinding.fourthFlipper.displayedChild == fragmentLockScreenBinding.fourthFlipper.childCount - 1) {
                        fragmentLockScreenBinding.cancelText.text =
                            AppUtils().localizeModuleNames(requireContext(), ResourceIds.finalStepButtonText)
                    }
                }
            }
            else {
                // With fourthFlipper at 1, a saved 0 means the confirm step was shown; one
                // showNext on secondFlipper and firstFlipper brings it back, and a saved value
                // above 1 advances one step more.
                if (fragmentLockScreenBinding.fourthFlipper.displayedChild != savedInstanceState.getInt("passcodeFlipper", 0) && fragmentLockScreenBinding.secondFlipper.displayedChild == 0) {
                    if (savedInstanceState.getInt("passcodeFlipper", 0) > 1) {
                        fragmentLockScreenBinding.secondFlipper.showNext()
                        fragmentLockScreenBinding.firstFlipper.showNext()
                    }
                    fragmentLockScreenBinding.secondFlipper.showNext()
                    fragmentLockScreenBinding.firstFlipper.showNext()
                }
                // Restoring onto the last create step also restores the final-step button text.
                if (fragmentLockScreenBinding.secondFlipper.displayedChild == fragmentLockScreenBinding.secondFlipper.childCount - 1) {
                    fragmentLockScreenBinding.cancelText.text =
                        AppUtils().localizeModuleNames(requireContext(), ResourceIds.finalStepButtonText)
                }
            }
        }
        setupListeners()
    }

    private fun setupListeners() {
        // Only writes a hint once the text passes 15 characters; input is neither trimmed nor
        // blocked, so the length check in the cancelText handler still decides.
        fragmentLockScreenBinding.newPasscode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
           override fun afterTextChanged(s: Editable?) {
               if (s != null && s.length > 15) {
                   fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(), if (lockType == "PIN") ResourceIds.pinTooLong else ResourceIds.passwordTooLong)

               }
            }

        })
        // Same rule for the new passcode in edit mode; both watchers write to the shared hintText.
        fragmentLockScreenBinding.newChangePasscode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length > 15) {
                    fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(), if (lockType == "PIN") ResourceIds.pinTooLong else ResourceIds.passwordTooLong)

                }
            }

        })
        // Next or done on a field acts as a click on cancelText, which works as the step button;
        // returning true consumes every editor action, matched or not.
        fragmentLockScreenBinding.inputField.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                fragmentLockScreenBinding.cancelText.performClick()
            }
            true
        }
        fragmentLockScreenBinding.newPasscode.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                fragmentLockScreenBinding.cancelText.performClick()
            }
            true
        }
        fragmentLockScreenBinding.newChangePasscode.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                fragmentLockScreenBinding.cancelText.performClick()
            }
            true
        }
        // The confirmation fields react only to done, not next.
        fragmentLockScreenBinding.phoneField.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                fragmentLockScreenBinding.cancelText.performClick()
            }
            true
        }
        fragmentLockScreenBinding.nameField.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                fragmentLockScreenBinding.cancelText.performClick()
            }
            true
        }

        // Finds the step from the mode and the id of the flipper's current view, checks that
        // field, and either writes a hint or advances; only the confirm step writes preferences
        // and posts a result.
        fragmentLockScreenBinding.cancelText.setOnClickListener {
            val  isPinType = lockType == "PIN"
            val prefs : AppLockPrefs = AppLockPrefs
            val isAppLockSet = prefs.isLockSet()
            // The keyboard is hidden on every click in landscape on devices that are not tablets,
            // before any validation runs.
            if (isLandscape(requireContext()) && !resources.getBoolean(
                    ResIdsGroupC.isTablet
                )) ActivityUtils.hideKeyboard(requireActivity())
            if (isEdit == true) {
                // First edit step: the typed text must equal the stored passcode, and a mismatch
                // clears the field so it has to be typed again.
                if (fragmentLockScreenBinding.fourthFlipper.currentView.id == fragmentLockScreenBinding.inputField.id) {
                    if (fragmentLockScreenBinding.inputField.text != null && fragmentLockScreenBinding.inputField.text!!.isNotEmpty()) {
                        if (fragmentLockScreenBinding.inputField.text.toString() != prefs.getStoredPasscode()) {
                            fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(),if(isPinType) ResourceIds.wrongCurrentPin else ResourceIds.wrongCurrentPassword)
                            fragmentLockScreenBinding.inputField.setText("")
                        } else {
                            fragmentLockScreenBinding.hintText.setText("")
                            fragmentLockScreenBinding.fourthFlipper.showNext()
                            fragmentLockScreenBinding.thirdFlipper.showNext()
                        }
                    } else fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(),if(isPinType) ResourceIds.emptyPin else ResourceIds.emptyPassword)
                } else if (fragmentLockScreenBinding.fourthFlipper.currentView.id == fragmentLockScreenBinding.newChangePasscode.id) {
                    // Second edit step: the length must be 4 to 15 and the text must differ from
                    // the stored passcode. Example: 3 characters gives the too-short hint, 16 the
                    // too-long hint, and 4 to 15 move on and switch the button to the final-step
                    // text.
                    if (fragmentLockScreenBinding.newChangePasscode.text != null && fragmentLockScreenBinding.newChangePasscode.text!!.isNotEmpty()) {
                        if (fragmentLockScreenBinding.newChangePasscode.text!!.length < 4) {
                            fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(),if(isPinType) ResourceIds.pinTooShort else  ResourceIds.passwordTooShort)
                        } else  if (fragmentLockScreenBinding.newChangePasscode.text!!.length > 15) {
                            fragmentLockScreenBinding.hintText.text  = AppUtils().localizeModuleNames(requireContext(),if(isPinType)  ResourceIds.pinTooLong else ResourceIds.passwordTooLong)
                        } else if (isEdit == true && fragmentLockScreenBinding.newChangePasscode.text.toString() == prefs.getStoredPasscode()) {
                            fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(), if(isPinType) ResourceIds.pinSameAsOld else ResourceIds.passwordSameAsOld)
                            fragmentLockScreenBinding.newChangePasscode.setText("")
                        } else {
                            fragmentLockScreenBinding.hintText.setText("")
                            fragmentLockScreenBinding.cancelText.text = AppUtils().localizeModuleNames(requireContext(),ResourceIds.finalStepButtonText)
                            fragmentLockScreenBinding.fourthFlipper.showNext()
                            fragmentLockScreenBinding.thirdFlipper.showNext()
                        }
                    } else fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(), if(isPinType) ResourceIds.emptyPin else ResourceIds.emptyPassword)
                } else {
                    // Any edit step other than inputField or newChangePasscode is the
                    // confirmation; it must match newChangePasscode exactly, and a mismatch clears
                    // only the confirmation field.
                    if (fragmentLockScreenBinding.nameField.text != null && fragmentLockScreenBinding.nameField.text!!.isNotEmpty()) {
                        if (fragmentLockScreenBinding.nameField.text.toString() != fragmentLockScreenBinding.newChangePasscode.text.toString()) {
                            fragmentLockScreenBinding.hintText.text =AppUtils().localizeModuleNames(requireContext(),
                            if (lockType == "PIN") ResourceIds.pinMismatch else  ResourceIds.passwordMismatch)
                            fragmentLockScreenBinding.nameField.setText("")
                        } else {
                            fragmentLockScreenBinding.hintText.setText("")
                            // clearLock runs first; the new passcode, the type (null saved as
                            // "PIN") and the enabled flag are written after it.
                            prefs.clearLock()
                            PrefsStore.putAppLock (PrefKeys.SHARED_PREFS_APPLOCK_PIN, fragmentLockScreenBinding.newChangePasscode.text.toString())
                            PrefsStore.putAppLock(PrefKeys.SHARED_PREFS_APPLOCK_TYPE, lockType ?: "PIN")
                            prefs.setLockEnabled(true)


                            ActivityUtils.hideKeyboard(requireActivity())
                            // Listeners of "LockScreenResult" receive "success" with isUpdate,
                            // which is true on this path.
                            setFragmentResult(
                                "LockScreenResult",
                                bundleOf(
                                    "result" to "success",
                                    "isUpdate" to isEdit
                                )
                            )
                        }
                    } else fragmentLockScreenBinding.hintText.text =AppUtils().localizeModuleNames(requireContext(),if(isPinType) ResourceIds.emptyConfirmPin else ResourceIds.emptyConfirmPassword)
                }
            } else {
                // First create step uses the same 4 to 15 length rule as edit, and on success
                // shows the confirm step with the final-step button text.
                if (fragmentLockScreenBinding.secondFlipper.currentView.id == fragmentLockScreenBinding.newPasscode.id) {
                    if (fragmentLockScreenBinding.newPasscode.text != null && fragmentLockScreenBinding.newPasscode.text!!.isNotEmpty()) {
                        if (fragmentLockScreenBinding.newPasscode.text!!.length < 4) {
                            fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(),if(isPinType) ResourceIds.pinTooShort else ResourceIds.passwordTooShort)
                        }  else if (fragmentLockScreenBinding.newPasscode.text!!.length > 15) {
                            fragmentLockScreenBinding.hintText.text =  AppUtils().localizeModuleNames(requireContext(), if(isPinType) ResourceIds.pinTooLong else ResourceIds.passwordTooLong)
                        } else if (isEdit== true && fragmentLockScreenBinding.newPasscode.text.toString() == prefs.getStoredPasscode()) {
                            fragmentLockScreenBinding.hintText.text  = AppUtils().localizeModuleNames(requireContext(),if(isPinType) ResourceIds.pinSameAsOld else ResourceIds.passwordSameAsOld)
                            fragmentLockScreenBinding.newPasscode.setText("")
                        } else {
                            fragmentLockScreenBinding.hintText.setText("")
                            fragmentLockScreenBinding.cancelText.text = AppUtils().localizeModuleNames(requireContext(),ResourceIds.finalStepButtonText)
                            fragmentLockScreenBinding.secondFlipper.showNext()
                            fragmentLockScreenBinding.firstFlipper.showNext()
                        }
                    } else fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(), if(isPinType) ResourceIds.emptyPin else ResourceIds.emptyPassword)
                } else {
                    // Create confirm step: the text must match newPasscode exactly; a mismatch
                    // clears the confirmation, a match runs the same save sequence as edit mode.
                    if (fragmentLockScreenBinding.phoneField.text != null && fragmentLockScreenBinding.phoneField.text!!.isNotEmpty()) {
                        if (fragmentLockScreenBinding.phoneField.text.toString() != fragmentLockScreenBinding.newPasscode.text.toString()) {
                            fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(),if(lockType == "PIN") ResourceIds.pinMismatch else ResourceIds.passwordMismatch)
                            fragmentLockScreenBinding.phoneField.setText("")
                        } else {
                            fragmentLockScreenBinding.hintText.setText("")
                            prefs.clearLock()
                            PrefsStore.putAppLock (PrefKeys.SHARED_PREFS_APPLOCK_PIN, fragmentLockScreenBinding.newPasscode.text.toString())
                            PrefsStore.putAppLock (PrefKeys.SHARED_PREFS_APPLOCK_TYPE, lockType ?: "PIN")
                            prefs.setLockEnabled(true)
                            ActivityUtils.hideKeyboard(requireActivity())
                            // isUpdate carries isEdit, which is false or null on this path.
                            setFragmentResult(
                                "LockScreenResult",
                                bundleOf(
                                    "result" to "success",
                                    "isUpdate" to isEdit,
                                )
                            )
                        }
                    } else fragmentLockScreenBinding.hintText.text = AppUtils().localizeModuleNames(requireContext(), if(isPinType) ResourceIds.emptyConfirmPin else ResourceIds.emptyConfirmPassword)
                }
            }
        }
        // Posts "none" so the listener can tell leaving the form apart from a saved passcode; no
        // preference is written.
        fragmentLockScreenBinding.logoImage.setOnClickListener {
            ActivityUtils.hideKeyboard(requireActivity())
            setFragmentResult("LockScreenResult", bundleOf("result" to "none"))
        }
    }
}
