/*
 * Shows a full-height bottom sheet for one entity, fills it with the paged data from
 * loadReportedEntities, and reacts to what the view model reports about actions on that entity.
 * onCreateView inflates the binding and gets the view model, then onViewCreated calls
 * bindViewModel. bindViewModel copies the item id, type and stream type from the arguments into
 * the view model, starts paging into the adapter, and registers one observer per LiveData. The
 * result and delete observers tell the optional listener first, then show a tooltip on the host
 * activity and close the sheet. onCreateDialog adds a show listener that stretches the sheet to
 * full height and expands it.
 */
package app.actionsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.zoho.zohopulse.BaseActivity2 as ParentActivity
import com.zoho.zohopulse.volley.AppController
import app.config.ContentPatterns
import app.databinding.CardDetailBinding
import app.decor.RichTextBuilder
import app.report.ReportedEntityViewModel
import app.res.ResIdsExtra
import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.res.ResourceIds
import app.ui.res.ViewIds
import app.util.AppUtils
import app.util.ExceptionLogger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * clickCallBack exists only on an instance built through this constructor, so every use of it goes
 * through a null-safe call.
 */
class ActionSheetFragment(private val clickCallBack: ActionListener? = null) : BottomSheetDialogFragment() {

    /**
     * Both lateinit fields are set in onCreateView, so bindViewModel must not run before it.
     */
    private lateinit var dataBinding: CardDetailBinding
    private lateinit var viewModel: ReportedEntityViewModel

    companion object {
        fun create(clickCallBack: ActionListener) = ActionSheetFragment(clickCallBack)
    }

    /**
     * Dismisses first and then shows the tooltip on the host's contentFrame. The host must be a
     * ParentActivity, because context is cast to it twice.
     */
    private fun showToastMessage(toastMsg: String, iconRes: Int, backgroundRes: Int) {
        dismiss()
        (
            context as ParentActivity
            ).showTooltip(
                context,
                toastMsg,
                (context as ParentActivity).contentFrame,
                iconRes,
                backgroundRes,
                -1
            )
    }

    private fun bindViewModel() {
        // Only exceptions thrown while wiring things up are caught here. Observer and listener
        // lambdas run later, outside this try.
        try {
            // With no arguments, no id or type is set and no paging starts, but the observers
            // below are still registered.
            arguments?.let {
                // A missing key falls back to the default passed to getString.
                viewModel.entityId.setValue(it.getString("itemId", ""))
                viewModel.entityTypeLiveData.setValue(it.getString("type", ""))
                viewModel.streamTypeLiveData.setValue(it.getString("streamType", ""))
                // Binding flags come from the type: isEnabled is true only for USERS, and
                // isSelected is true only for COMMENT.
                dataBinding.isEnabled =
                    viewModel.entityTypeLiveData.value.equals(ContentPatterns.ItemTypeKind.USERS.value)
                dataBinding.isSelected =
                    viewModel.entityTypeLiveData.value.equals(ContentPatterns.ItemTypeKind.COMMENT.value)
                dataBinding.footerText.movementMethod = LinkMovementMethod.getInstance()

                // collectLatest drops work on an older PagingData when a newer one arrives. The
                // view lifecycle scope stops collection when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.loadReportedEntities(
                        viewModel.entityTypeLiveData.value,
                        viewModel.entityId.value
                    ).collectLatest {
                        viewModel.adapter.submitData(it)
                    }
                }
                // Shows the first paging error, unless the list simply finished loading empty
                viewModel.adapter.addLoadStateListener {
                    // The checks run in order. For example, source refresh NotLoading with end of
                    // pagination reached and 0 items gives null, so an empty list shows no error.
                    // Otherwise a prepend error wins over an append error, which wins over a
                    // refresh error.
                    val errorState = when {
                        it.source.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && viewModel.adapter.itemCount == 0 -> null
                        it.prepend is LoadState.Error -> it.prepend
                        it.append is LoadState.Error -> it.append
                        it.refresh is LoadState.Error -> it.refresh
                        else -> null
                    }
                    // A non-empty error message goes into nameText, and an empty one falls back to
                    // the generic error string. rootLayout is then shown and the status and title
                    // texts are hidden.
                    errorState?.error?.let { error ->
                        if (!TextUtils.isEmpty(error.message)) {
                            dataBinding.nameText.text = error.message
                        } else {
                            dataBinding.nameText.text =
                                AppUtils().localizeModuleNames(requireContext(), ResIdsMain.GENERIC_ERROR)
                        }
                        dataBinding.rootLayout.visibility = View.VISIBLE
                        dataBinding.statusText.visibility = View.GONE
                        dataBinding.titleText.visibility = View.GONE
                    }
                }
            }
            // For every type except USERS, the footer shows the reason message with mentions. The
            // reason items are turned into a JSONObject through Gson, and null items give an empty
            // object.
            viewModel.selectedItemLiveData.observe(viewLifecycleOwner) { response ->
                if (!viewModel.entityTypeLiveData.value.equals(ContentPatterns.ItemTypeKind.USERS.value)) {
                    // The movement method is set again so links in the new spannable text react to
                    // taps.
                    dataBinding.footerText.movementMethod = LinkMovementMethod.getInstance()
                    dataBinding.footerText.setText(
                        RichTextBuilder().buildMentionText(
                            dataBinding.root.context,
                            response?.reason?.message,
                            response?.reason?.items?.let { JSONObject(Gson().toJson(it)) } ?: JSONObject(),
                            false,
                            false,
                            null,
                            null,
                            -1,
                            false
                        ),
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
            // For USERS, the footer shows the name. A tap opens the profile only when the id is
            // not null, and the id is captured when the value arrives.
            viewModel.loadingLiveData.observe(viewLifecycleOwner) {
                if (viewModel.entityTypeLiveData.value.equals(ContentPatterns.ItemTypeKind.USERS.value)) {
                    val id = it.id
                    dataBinding.footerText.text = it.name
                    dataBinding.footerText.setOnClickListener { view ->
                        id?.let { id -> viewModel.onProfileClicked(view, id) }
                    }
                }
            }
            // Any emission, whatever its value, shows the generic error toast and closes the
            // sheet.
            viewModel.statusLiveData.observe(viewLifecycleOwner) {
                Toast.makeText(
                    context,
                    AppUtils().localizeModuleNames(requireContext(), ResIdsMain.GENERIC_ERROR),
                    Toast.LENGTH_LONG
                ).show()
                dismiss()
            }

            viewModel.deleteResultLiveData.observe(viewLifecycleOwner) {
                // The callback runs before the message, so the caller is told of the delete even
                // though the sheet closes right after. A sheet the system rebuilt (rotation, process
                // restore) has no callback.
                clickCallBack?.onDeleteResult(it!!)
                // The message is picked by type: USERS gives USER_REPORT, COMMENT gives
                // ACTION_DELETE, and any other type gives DELETE_POST.
                showResultMessage(
                    viewModel.entityTypeLiveData.value.toString(),
                    (
                        if (viewModel.entityTypeLiveData.value.equals(ContentPatterns.ItemTypeKind.USERS.value)) {
                            AppUtils().localizeModuleNames(
                                AppController.getInstance(),
                                ResIdsMain.USER_REPORT
                            )
                        } else if (viewModel.entityTypeLiveData.value.equals(
                                ContentPatterns.ItemTypeKind.COMMENT.value
                            )
                        ) {
                            AppUtils().localizeModuleNames(
                                AppController.getInstance(),
                                ResIdsMain.ACTION_DELETE
                            )
                        } else {
                            AppUtils().localizeModuleNames(
                                AppController.getInstance(),
                                ResIdsMain.DELETE_POST
                            )
                        }
                        ).toString(),
                    ResIdsGroupD.deleteResultIcon,
                    ResIdsGroupD.resultBackground
                )
                dismiss()
            }
            // Same order as the delete observer: listener, then message, then dismiss. It uses the
            // TOAST strings and resultIcon instead.
            viewModel.resultLiveData.observe(viewLifecycleOwner) {
                clickCallBack?.onResult(it!!)
                showResultMessage(
                    viewModel.entityTypeLiveData.value.toString(),
                    (
                        if (viewModel.entityTypeLiveData.value.equals(ContentPatterns.ItemTypeKind.USERS.value)) {
                            AppUtils().localizeModuleNames(
                                AppController.getInstance(),
                                ResIdsMain.TOAST_USER_DELINKED
                            )
                        } else if (viewModel.entityTypeLiveData.value.equals(
                                ContentPatterns.ItemTypeKind.COMMENT.value
                            )
                        ) {
                            AppUtils().localizeModuleNames(
                                AppController.getInstance(),
                                ResIdsMain.TOAST_COMMENT_DELETED
                            )
                        } else {
                            AppUtils().localizeModuleNames(
                                AppController.getInstance(),
                                ResIdsMain.TOAST_POST_DELETED
                            )
                        }
                        ).toString(),
                    ResIdsGroupD.resultIcon,
                    ResIdsGroupD.resultBackground
                )
                dismiss()
            }
            // A refresh emission only closes the sheet.
            viewModel.refreshLiveData.observe(viewLifecycleOwner) {
                dismiss()
            }
            // While loading, actionLayout is shown and the status and title texts are hidden. When
            // loading ends, this is reversed.
            viewModel.progressLiveData.observe(viewLifecycleOwner) { loading ->
                if (loading) {
                    dataBinding.actionLayout.visibility = View.VISIBLE
                    dataBinding.statusText.visibility = View.GONE
                    dataBinding.titleText.visibility = View.GONE
                } else {
                    dataBinding.actionLayout.visibility = View.GONE
                    dataBinding.statusText.visibility = View.VISIBLE
                    dataBinding.titleText.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * The sheet container is looked up after the dialog is shown. If it is not found, height and
     * state stay unchanged.
     */
    private fun onDialogShown(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(ViewIds.bottomSheet)
        bottomSheet?.let {
            // The height is set before the state is switched to expanded.
            val behavior = BottomSheetBehavior.from(it)
            setFullHeight(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // MATCH_PARENT makes the sheet as tall as its parent, so expanding it fills that space.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * onCreateDialog reads this through the theme property.
     */
    override fun getTheme() = ResIdsExtra.bottomSheetTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The listener runs each time the dialog is shown, so full height and expansion are
            // applied again on every show.
            setOnShowListener { onDialogShown(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it to the container, and the binding is bound to
        // the inflated root.
        dataBinding = CardDetailBinding.bind(inflater.inflate(ResourceIds.cardDetail, container, false))
        viewModel =
            ViewModelProvider(this)[ReportedEntityViewModel::class.java]
        dataBinding.model = viewModel
        // The binding observes LiveData with the fragment's lifecycle, while the observers in
        // bindViewModel use viewLifecycleOwner.
        dataBinding.lifecycleOwner = this
        return dataBinding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViewModel runs here because viewLifecycleOwner only exists once the view has been
        // created.
        bindViewModel()
    }
    /**
     * Posts to the host's UI thread so the dismiss and the tooltip run there, even if a value
     * arrives from elsewhere.
     */
    fun showResultMessage(type: String, toastMsg: String, iconRes: Int, backgroundRes: Int) {
        (context as ParentActivity).runOnUiThread { showToastMessage(toastMsg, iconRes, backgroundRes) }
    }
}
