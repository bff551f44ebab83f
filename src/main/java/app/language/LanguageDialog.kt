package app.language

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.LanguageListBinding
import app.res.ResIdsExtra
import app.res.ResIdsMain
import app.res.ViewIds
import app.util.ExceptionLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing the account's languages; a pick is saved through LanguageViewModel and the
 * saved key is then passed to recreateCallBack. A sheet the system rebuilt (rotation, process
 * restore) has no callback.
 */
class LanguageDialog(private val recreateCallBack: LanguageSelectListener? = null) : BottomSheetDialogFragment() {

  private lateinit var viewModel: LanguageViewModel
  private lateinit var mDataBinding: LanguageListBinding

  /**
   * Sets up observers for the [viewModel] to handle various language-related events.
   *
   * This method observes the following LiveData within the viewModel:
   * - [LanguageViewModel.accountLanguage]:  Observes changes to the user's account language settings.
   *     When the language data changes, it updates the UI ([LanguageListBinding]) with the
   *     list of available languages and sets the currently selected language. It also scrolls
   *     the language list to the position of the selected language.
   *
   * - [LanguageViewModel.savedLanguageKey]:  Observes the key of the newly saved language. When this
   *     value changes, the dialog is dismissed and the key is passed to
   *     [recreateCallBack.onLanguageSelected].
   *
   * - [LanguageViewModel.noNetwork]:  Observes a boolean LiveData that indicates a network error.
   *     When triggered, it dismisses the dialog.
   *
   * - [LanguageViewModel.error]: Observes a boolean LiveData that indicates a general error.
   *     When triggered, it dismisses the dialog.
   *
   * - [LanguageViewModel.loading]:  Observes a boolean LiveData that indicates whether language data
   *     is currently being loaded or refreshed.  Based on this value, the visibility of the
   *     language list layout is toggled.
   *
   * - [LanguageViewModel.refreshEvent]: Observes a boolean LiveData. When triggered, it dismisses
   *     the dialog.
   *
   *  - [LanguageViewModel.pendingLanguage]:  Observes a LanguageItemModel that represents a language
   *     the user has attempted to select but which has not yet been saved. When a non-null pending
   *     language is emitted, it calls [viewModel.saveLanguage] to persist the change.
   *
   *  - [LanguageViewModel.selectedItem]:  Observes a LanguageItemModel that represents the
   *     currently actively selected language in the UI.  Whenever this value changes, the
   *     [mDataBinding.languageItem] is updated to reflect the new selection.
   *
   */
  private fun observeViewModel(){
    // This try only covers registering the observers: an exception here skips the observers after
    // it. Exceptions thrown later inside observer callbacks are not caught here.
    try {
      viewModel.accountLanguage.observe(viewLifecycleOwner){
        if (it == null) return@observe
        val languageItems = it.options
        // If no option matches languageId, the list scrolls to the top and languageItem keeps its
        // previous value.
        var languageChosenIndex = 0
        languageItems.indices.forEach{ i->
          languageItems[i].isChecked =  it.languageId == languageItems[i].key
          if (languageItems[i].isChecked){
            mDataBinding.setLanguageItem(languageItems[i])
            languageChosenIndex = i
          }
        }
        viewModel.adapter.setLanguages(languageItems)
        mDataBinding.languageList.scrollToPosition(languageChosenIndex)
      }
      viewModel.savedLanguageKey.observe(viewLifecycleOwner){ key ->
        dismiss()
        recreateCallBack?.onLanguageSelected(key)
      }
      // noNetwork, error and refreshEvent only close the sheet; the emitted value is ignored, so
      // even false dismisses.
      viewModel.noNetwork.observe(viewLifecycleOwner){
        this.dismiss()
      }
      viewModel.error.observe(viewLifecycleOwner){
        this.dismiss()
      }
      viewModel.loading.observe(viewLifecycleOwner) {
        mDataBinding.listLayout.visibility = if (it) View.VISIBLE else View.GONE
      }
      viewModel.refreshEvent.observe(viewLifecycleOwner) {
        this.dismiss()
      }
      viewModel.pendingLanguage.observe(viewLifecycleOwner){
        // A null pending language is ignored, so clearing it never triggers a save.
        it?.let {
          viewModel.saveLanguage(context!!, it)
        }
      }

      viewModel.selectedItem.observe(viewLifecycleOwner){
        mDataBinding.setLanguageItem(it)
      }
    }catch (e:Exception)
    {
      ExceptionLogger.logThrowable(e)
    }
  }

  /**
   * Expands the bottom sheet dialog to its full height and sets the state to expanded.
   *
   * This method finds the bottom sheet view within the provided [DialogInterface]
   * and configures its behavior using [BottomSheetBehavior]. It ensures the bottom sheet
   * takes up the full available height and is initially displayed in the expanded state,
   * making all its content immediately visible to the user.
   *
   * @param di The [DialogInterface] representing the bottom sheet dialog. It must be
   *           an instance of [BottomSheetDialog].
   *
   */
  private fun expandBottomSheet(di: DialogInterface) {
    // The cast throws if the dialog is not a BottomSheetDialog; if the sheet view is not found,
    // the dialog is left as it is.
    val bottomSheet = (di as BottomSheetDialog).findViewById<View>(ViewIds.bottomSheet)
    bottomSheet?.let { sheet ->
      val behavior = BottomSheetBehavior.from(sheet)
      // Set the height to MATCH_PARENT for full height
      setFullHeight(sheet)
      // Set the state to EXPANDED to show the sheet fully
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  /**
   * Sets the height of the given [view] to match its parent.
   *
   * This is useful when you need to make a view occupy the full available height
   * of its parent container.  For example, in a bottom sheet that should always
   * be fully expanded.
   *
   * @param view The [View] to have its height set to fill the parent.
   */
  private fun setFullHeight(view: View) {
    val layoutParams = view.layoutParams
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT // Ensure the sheet takes up the full height
    // Reassigning layoutParams makes the view request a new layout; changing the height field
    // alone does not.
    view.layoutParams = layoutParams
  }

  override fun getTheme() = ResIdsExtra.bottomSheetDialogTheme

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mDataBinding = LanguageListBinding.bind(inflater.inflate(ResIdsMain.languageListLayout, container, false))
    // Scoped to this fragment, so the ViewModel survives configuration changes but is cleared when
    // the dialog is destroyed.
    viewModel = ViewModelProvider(this)[LanguageViewModel::class.java]
    mDataBinding.setLanguageState(viewModel)
    // Needed for LiveData bound in the layout to update the views.
    mDataBinding.lifecycleOwner = this
    return mDataBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeViewModel()
    // Expansion runs each time the dialog is shown, when the sheet view is in the dialog window.
    dialog?.setOnShowListener { dialogInterface ->
      expandBottomSheet(dialogInterface)
    }
  }

  companion object{

    fun create(recreateCallBack: LanguageSelectListener) = LanguageDialog(recreateCallBack)
  }

}
