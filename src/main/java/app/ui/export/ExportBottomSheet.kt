/*
 * A bottom sheet form collects a title and body and hands them to an ActionPresenter, which
 * exports them for the article named in the fragment arguments. onCreateView inflates and binds
 * the layout and gets the presenter, which onViewCreated needs, so it must run first.
 * onViewCreated then subscribes to three presenter events: the export event reads the inputs,
 * shows a progress dialog and starts the export; the hide-progress event closes that dialog; the
 * dismiss event closes the sheet.
 */
package app.ui.export

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.TextInputFormBinding
import app.res.ResIdsExtra
import app.res.ResourceIds
import app.util.AppUtils
import app.util.UiHelper
import app.res.ViewIds

class ExportBottomSheet : BottomSheetDialogFragment() {

    private lateinit var mDataBinding: TextInputFormBinding
    private lateinit var articleID: String
    private lateinit var articleName:String
    private lateinit var exportWithPassViewModel: ActionPresenter
    var progressDialog: ProgressDialog? = null
    companion object {

        fun create(): ExportBottomSheet {
            return ExportBottomSheet()
        }

        // Opens the sheet fully expanded once the dialog is shown
        private fun expandBottomSheet(dialog: DialogInterface) {
            // The cast relies on BottomSheetDialogFragment building its dialog as a
            // BottomSheetDialog.
            val d = dialog as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<View>(ViewIds.bottomSheet)
            if (bottomSheetInternal != null) {
                val behavior= d.behavior
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetInternal.parent.parent.requestLayout()
            }
        }
    }


    override fun getTheme(): Int {
        return ResIdsExtra.exportSheetTheme
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val v=inflater.inflate(app.res.ResIdsMain.exportWithPassForm, container, false)
        mDataBinding = TextInputFormBinding.bind(v)
        // Providing from this fragment scopes the presenter to the fragment rather than to the
        // activity.
        exportWithPassViewModel = ViewModelProvider(this).get(ActionPresenter::class.java)
        mDataBinding.setFormState(exportWithPassViewModel)
        // Binding needs a lifecycle owner so that expressions in the layout can follow the
        // presenter's LiveData.
        mDataBinding.lifecycleOwner = this

        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes the text "null", because toString on a nullable String
        // returns that instead of throwing.
        articleID=arguments?.getString("articleId").toString()
        articleName=arguments?.getString("articleName").toString()

        // The listener runs on each show, so the sheet always opens fully expanded rather than in
        // its peek height.
        dialog?.setOnShowListener { dialog ->
            expandBottomSheet(dialog)
        }

        exportWithPassViewModel.dismissEvent().observe(viewLifecycleOwner) {
            dismiss()
        }
        exportWithPassViewModel.hideProgressEvent().observe(viewLifecycleOwner) {
            // No dialog exists until the first export event, so the reference may still be null.
            progressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }

        exportWithPassViewModel.exportEvent().observe(viewLifecycleOwner) {
            val body = mDataBinding.bodyInput.text.toString()
            val title = mDataBinding.titleInput.text.toString()
            // Each export event builds a new dialog and replaces the stored reference.
            progressDialog = UiHelper.createProgressDialog(
                activity,
                null,
                true,
                null,
                AppUtils().localizeModuleNames(
                    requireContext(),
                    ResourceIds.exportingMessage
                )
            )
            // The dialog cannot be cancelled by the user, so it closes only through the
            // hide-progress event.
            progressDialog?.setCancelable(false)
            exportWithPassViewModel.export(context, articleID, body,title)
        }

    }

}
