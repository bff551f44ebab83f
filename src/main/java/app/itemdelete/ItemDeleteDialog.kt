/*
 * Shows a bottom sheet with one text field, labelled by an item type read from the fragment
 * arguments, and reacts to three LiveData signals from ReportViewModel. onCreateView must run
 * first, because it creates the binding and view model that onViewCreated, bindViewModel and the
 * companion helpers use. A failure signal shows a toast and closes the sheet. A success signal
 * closes the sheet and shows a type-specific tooltip on the host activity. A done signal asks for
 * confirmation before closing, but only if the field holds text.
 */
package app.itemdelete

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohopulse.BaseActivity2 as ParentActivity
import com.zoho.zohopulse.volley.AppController
import listener.DialogCallback
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import app.config.ContentPatterns
import app.databinding.ScrollFormBinding
import app.res.ResIdsExtra
import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ViewIds

class ItemDeleteDialog :
    BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDataBinding: ScrollFormBinding
    private lateinit var viewModel: ReportViewModel

    override fun getTheme(): Int {
        return ResIdsExtra.bottomSheetTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated first and the binding is attached to it afterwards, so the returned
        // root is the inflated view.
        val view = inflater.inflate(ResIdsMain.scrollFormLayout, container, false)
        mDataBinding = ScrollFormBinding.bind(view)
        // Scoped to this fragment, so the view model survives configuration changes of the
        // fragment but is not shared with the activity.
        viewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
        mDataBinding.setViewModel(viewModel)
        // Gives the binding a lifecycle, so LiveData expressions in the layout update the views
        // while the fragment is active.
        mDataBinding.lifecycleOwner = this
        return mDataBinding.root
    }

    override fun onPause() {
        // Focus goes to the input field before the keyboard is hidden from it, and the base
        // onPause runs only after both steps.
        mDataBinding.inputField.requestFocus()
        UiHelper.hideKeyboardFromView(mDataBinding.inputField)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        // Expansion waits for the show event because the sheet's views and behavior exist only
        // once the dialog is displayed; if there is no dialog, no listener is set.
        dialog?.setOnShowListener {
            expandBottomSheet(it)
        }
        UiHelper.showKeyboardForView(activity, mDataBinding.inputField)
        // Lets the field scroll its own text inside the sheet; see handleEditTouch.
        mDataBinding.inputField.setOnTouchListener { v, event ->
            handleEditTouch(this, v, event)
        }
    }

    private fun bindViewModel() {
        try {
            // With no arguments, both values keep whatever the view model already holds; a missing
            // key yields an empty string.
            arguments?.let {
                viewModel.entityId.value = it.getString("itemId", "")
                viewModel.entityType.value = it.getString("type", "")
            }
            // The null-safe String equals compares with each known kind in turn. For example, a
            // type of "" matches none of them and falls through to the default title and hint.
            if (viewModel.entityType.value.equals(ContentPatterns.ItemTypeKind.USERS.value)) {
                mDataBinding.footerText.setText(ResourceIds.usersTitle)
                mDataBinding.inputField.setHint(ResourceIds.usersHint)
            } else if (viewModel.entityType.value.equals(ContentPatterns.ItemTypeKind.COMMENT.value)) {
                mDataBinding.footerText.setText(ResourceIds.commentTitle)
                mDataBinding.inputField.setHint(ResourceIds.commentHint)
            } else if (viewModel.entityType.value.equals(ContentPatterns.ItemTypeKind.ANSWER.value)) {
                mDataBinding.footerText.setText(ResourceIds.answerTitle)
                mDataBinding.inputField.setHint(ResourceIds.answerHint)
            } else {
                mDataBinding.footerText.setText(ResourceIds.defaultTitle)
                mDataBinding.inputField.setHint(ResourceIds.defaultHint)
            }

            // Each failure emission shows a long toast and closes the sheet.
            viewModel.failureState.observe(viewLifecycleOwner) {
                Toast.makeText(
                    context,
                    AppUtils().localizeModuleNames(requireContext(), ResourceIds.failureMessage),
                    Toast.LENGTH_LONG
                ).show()
                dismiss()
            }

            viewModel.successState.observe(viewLifecycleOwner) {
                // Nothing happens on success unless the host context is a ParentActivity, because
                // both the keyboard helper and showTooltip need that type.
                if (context is ParentActivity) {
                    UiHelper.hideKeyboardForText(context as ParentActivity, mDataBinding.inputField)

                        // Dismisses the sheet and shows the result tooltip after a short delay.
                        Handler().postDelayed({
                            (context as ParentActivity).runOnUiThread {
                                dismiss()
                                (context as ParentActivity).run {
                                    // The tooltip text follows the same type chain as the labels,
                                    // with the default message for an unknown type, and is
                                    // anchored to the activity's contentFrame.
                                    showTooltip(
                                        context, (if (viewModel.entityType.value.equals(
                                                ContentPatterns.ItemTypeKind.USERS.value
                                            )
                                        ) {
                                                AppUtils().localizeModuleNames(
                                                    AppController.getInstance(),
                                                    ResourceIds.usersSuccessMessage
                                                )
                                            } else if (viewModel.entityType.value.equals(
                                                    ContentPatterns.ItemTypeKind.COMMENT.value
                                                )
                                            ) {
                                                AppUtils().localizeModuleNames(
                                                    AppController.getInstance(),
                                                    ResourceIds.commentSuccessMessage
                                                )
                                            } else if (viewModel.entityType.value.equals(
                                                    ContentPatterns.ItemTypeKind.ANSWER.value
                                                )
                                            ) {
                                                AppUtils().localizeModuleNames(
                                                    AppController.getInstance(),
                                                    ResourceIds.answerSuccessMessage
                                                )
                                            } else {
                                                AppUtils().localizeModuleNames(
                                                    AppController.getInstance(),
                                                    ResourceIds.defaultSuccessMessage
                                                )
                                            }).toString(), contentFrame, ResIdsGroupD.tooltipBackground, ResIdsGroupD.tooltipText, -1
                                    )
                                }
                            }
                        }, 100)
                    }
            }

            viewModel.doneState.observe(viewLifecycleOwner) {
                // Non-empty text needs confirmation so typed input is not lost silently; an empty
                // field closes at once.
                if (mDataBinding.inputField.text?.length!! > 0) {
                    AppUtils.showAlertDialog(
                        context,
                        AppUtils().localizeModuleNames(requireContext(), ResourceIds.confirmCloseTitle),
                        AppUtils().localizeModuleNames(requireContext(), ResourceIds.confirmCloseMessage),
                        AppUtils().localizeModuleNames(requireContext(), ResourceIds.confirmClosePositive),
                        AppUtils().localizeModuleNames(requireContext(), ResourceIds.confirmCloseNegative),
                        false,
                        object :
                            DialogCallback {
                            override fun onConfirm() {
                                UiHelper.hideKeyboardForText(
                                    context as ParentActivity,
                                    mDataBinding.inputField
                                )
                                dismiss()
                            }

                            // Cancelling leaves the sheet open with its text intact.
                            override fun onCancel() {

                            }
                        })
                } else {
                    UiHelper.hideKeyboardForText(context as ParentActivity, mDataBinding.inputField)
                    dismiss()
                }
            }
        } catch (e: Exception) {
            // Any exception here is only logged, and the observers after the point where it was
            // thrown are never registered.
            ExceptionLogger.logThrowable(e)
        }
    }

    companion object {
        /**
         * Sets no arguments, so bindViewModel leaves the entity values as the view model holds
         * them and shows the default labels unless arguments are supplied before showing.
         */
        fun create(): ItemDeleteDialog {
            return ItemDeleteDialog()
        }

        private fun expandBottomSheet(dialog: DialogInterface) {
            // The cast assumes the fragment's dialog is a BottomSheetDialog; if the sheet view
            // isn't found, the state is left unchanged.
            val sheet = dialog as BottomSheetDialog
            val from = sheet.findViewById<View>(ViewIds.bottomSheet)
            if (from != null) {
                sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // A relayout is requested two levels up so the containers resize to the expanded
                // state.
                from.parent.parent.requestLayout()
            }
        }

        private fun handleEditTouch(dialog: ItemDeleteDialog, v: View, event: MotionEvent): Boolean {
            val id = v.id
            if (id == dialog.mDataBinding.inputField.id) {
                // While a gesture is on the input field, the parents may not intercept it, so the
                // field can scroll its own content instead of the sheet taking the drag.
                v.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK removes the pointer-index bits, so ACTION_UP is matched whichever
                // pointer lifted.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the field still handles the touch
            // itself.
            return false
        }
    }
}
