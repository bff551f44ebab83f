/*
 * Shows a settings page for editing one partition's name, description and privacy options, through
 * a data-bound layout. onCreateView inflates the binding, caps the text fields, fills
 * type-specific labels and starts two collectors tied to the view's lifecycle. The first collector
 * fills the page from each PartitionHolder that viewModel.partitionReadOnly emits and attaches the
 * text and radio listeners once. Those listeners write into partitionInfo's model and push a
 * changed-or-not flag to viewModel.genericFlow. The second collector saves the name and
 * description when viewModel.saveStatusFlow turns true.
 */
package app.comments2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.config.EditionChecks
import app.databinding.PartitionEditBinding
import app.partition2.PartitionHolder
import app.partition2.SettingsScope
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import app.util.isNotBlank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The constructor values go straight to PartitionFragment; newInstance passes the partition id and
 * settings type through them.
 */
class PartitionSettingsFragment(
  private var id: String? = null, private var partitionType: SettingsScope? = null
) : PartitionFragment(id, partitionType) {
  /**
   * Assigned in onCreateView; both watchers and every handler below read it, so using them before
   * the view exists throws UninitializedPropertyAccessException.
   */
  lateinit var databinding: PartitionEditBinding
  /**
   * The same limit caps the input field and gates updateNameState, so longer text can neither be
   * typed in nor stored in the model.
   */
  private var nameMaxLength = 50
  private var descMaxLength = 200
  /**
   * Stays null until partitionReadOnly first emits, and is replaced on each emission; the watchers
   * and radio handler change its model in place rather than copying it.
   */
  private var partitionInfo: PartitionHolder? = null
  /** Kept in the arguments, so a page the system rebuilds (rotation, process restore) keeps it. */
  var allowPrivate: Boolean
    get() = arguments?.getBoolean("allowPrivate") ?: false
    set(value) { arguments?.putBoolean("allowPrivate", value) }

  companion object {
    /**
     * Stores allowPrivate through the property setter, which writes only when the fragment already
     * has an arguments bundle.
     */
    fun newInstance(
      partitionId: String, allowPrivate: Boolean, type: SettingsScope
    ): PartitionSettingsFragment {
      val fragment = PartitionSettingsFragment(partitionId, type)
      fragment.allowPrivate = allowPrivate
      return fragment
    }
  }

  /**
   * Passes the whole text to the binding's setDescription, then to updateNameState; the template
   * turns a null Editable into the text "null".
   */
  val nameWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
      databinding.setDescription("${s}")
      updateNameState(s)
    }
  }
  /**
   * Works like nameWatcher, but sends the text to setColor and gates it on descMaxLength.
   */
  val descWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
      databinding.setColor("${s}")
      updateDescriptionState(s)
    }
  }

  /**
   * The binding must exist before applyTextLimits and bindHeaderText run, because both write to
   * it; partitionId is handed to the view model before the collectors start.
   */
  override fun onCreateView(
    inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?
  ): View {
    databinding = DataBindingUtil.inflate(inflater, ResIdsMain.fragment_partition_settings, parent, false)
    // set partition Id
    viewModel.partitionId = partitionId
    // apply max character limits
    applyTextLimits()
    // bind header info required
    bindHeaderText()
    return databinding.root
  }

  /**
   * The emitted flag is true when either name or description differs from
   * viewModel.partitionInfoCopy. Example: copy name "Team", typed "Teams" gives true; typing
   * "Team" again with the same description gives false. A null name in the copy also gives true.
   */
  fun updateNameState(s: Editable?) {
    // Only text of at most nameMaxLength characters updates the model. Longer text leaves it
    // unchanged and emits nothing.
    if ((s?.length ?: 0) <= nameMaxLength) {
      partitionInfo?.model?.let {
        it.name = s.toString()
      }
      viewModel.genericFlow.tryEmit(
        (viewModel.partitionInfoCopy.model?.name?.equals(partitionInfo?.model?.name) != true || viewModel.partitionInfoCopy.model?.desc?.equals(partitionInfo?.model?.desc) != true)
      )
    }
  }

  /**
   * Same comparison as updateNameState, gated on descMaxLength (200) instead.
   */
  fun updateDescriptionState(s: Editable?) {
    if ((s?.length ?: 0) <= descMaxLength) {
      partitionInfo?.model?.let {
        it.desc = s.toString()
      }
      viewModel.genericFlow.tryEmit(
        (viewModel.partitionInfoCopy.model?.name?.equals(partitionInfo?.model?.name) != true || viewModel.partitionInfoCopy.model?.desc?.equals(partitionInfo?.model?.desc) != true)
      )
    }
  }

  /**
   * applyTypeDefaults catches and logs its own exceptions, so a failure there still lets both
   * length caps apply.
   */
  private fun applyTextLimits() {
    try {
      // update title and description length to apply text limits
      applyTypeDefaults()
      UiHelper.setMaxLength(databinding.titleInput, nameMaxLength)
      UiHelper.setMaxLength(databinding.notesInput, descMaxLength)
    } catch (e: Exception) {
      ExceptionLogger.logThrowable(e)
    }
  }


  /**
   * Acts only while the button is pressed, so check changes made from code, such as by rebinding
   * the partition, are ignored.
   */
  fun onRadioChecked(radioGroup: RadioGroup?, radioButtonId: Int) {
    radioGroup?.let { group ->
      group.findViewById<RadioButton?>(radioButtonId)?.let { button ->
        if (button.isPressed) {
          when (group.id) {
            // Example: choosing private_on_request_option gives isPrivate true, and
            // isRequestPrivate true only in the IM or team editions. Any privacy choice clears
            // isRequestPublic and isClosed.
            ResourceIds2.privacy_group -> {
              partitionInfo?.model?.isPrivate =
                (radioButtonId == ResourceIds2.private_on_request_option || radioButtonId == ResourceIds2.private_option)
              partitionInfo?.model?.isRequestPrivate =
                (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) && radioButtonId == ResourceIds2.private_on_request_option
              partitionInfo?.model?.isRequestPublic = false
              partitionInfo?.model?.isClosed = false
              partitionInfo?.model?.isOpenMembership = radioButtonId == ResourceIds2.open_membership_option
              partitionInfo?.model?.isNetworkGroup = radioButtonId == ResourceIds2.company_group_option
              partitionInfo?.model?.subType =
                if (radioButtonId == ResourceIds2.company_group_option) "COMPANY_GROUP" else "DEFAULT"
            }

            ResourceIds2.request_private_group -> {
              // Outside the IM and team editions, isRequestPrivate comes from this separate group;
              // inside them, the privacy group sets it.
              if (!EditionChecks.isImEdition() && !EditionChecks.isAnyTeamEdition()) {
                partitionInfo?.model?.isRequestPrivate = (radioButtonId == ResourceIds2.request_private_option)
              }
            }

            // Both flags come from one checked id, so at most one of them becomes true.
            ResourceIds2.request_public_group -> {
              partitionInfo?.model?.isRequestPublic = (radioButtonId == ResourceIds2.request_public_option)
              partitionInfo?.model?.isClosed = (radioButtonId == ResourceIds2.closed_option)
            }
          }
          // update binding values
          databinding.setPartition(partitionInfo?.model)
          // Outside the IM and team editions this follows isPrivate alone; inside them it also
          // needs isRequestPrivate.
          databinding.setDefault(
            if (!EditionChecks.isImEdition() && !EditionChecks.isAnyTeamEdition()) true == partitionInfo?.model?.isPrivate else true == partitionInfo?.model?.isPrivate && true == partitionInfo?.model?.isRequestPrivate)
          databinding.setVisible(true == partitionInfo?.model?.isOpenMembership)
          // Every flag must match exactly; a null flag fails the comparison with false, so the
          // value becomes false.
          databinding.setArchived(
            true == partitionInfo?.model?.isPrivate && false == partitionInfo?.model?.isRequestPrivate && false == partitionInfo?.model?.isOpenMembership && false == partitionInfo?.model?.isRequestPublic)
          databinding.setLocked(partitionInfo?.model?.isNetworkGroup ?: false)
          // update type if not null
          partitionInfo?.model?.let { viewModel.updatePartitionType(it) }
        }
      }
    }
  }

  /**
   * The header text chosen by partitionType replaces a placeholder token before it is localized.
   * It is set after applyTypeDefaults, so its setIcon value replaces the subtitle set there.
   */
  private fun bindHeaderText() {
    databinding.setIcon(when (viewModel.partitionType) {
      SettingsScope.BOARD_SETTINGS -> AppUtils().localizeString(
        requireContext(),
        getString(ResourceIds.module_settings_header).replace(
          "*^\$@_APPTYPE_*^\$@", getString(ResourceIds.board_module_singular)
        )
      )

      SettingsScope.GROUP_SETTINGS -> AppUtils().getString(
        requireContext(), ResourceIds.group_settings_header
      )

      SettingsScope.CHANNEL_SETTINGS -> AppUtils().localizeString(
        requireContext(), getString(ResourceIds.module_settings_header).replace(
          "*^\$@_APPTYPE_*^\$@", "CHANNEL_MODULE_SINGULAR"
        )
      )

      SettingsScope.MANUAL_SETTINGS -> AppUtils().localizeString(
        requireContext(), getString(ResourceIds.module_settings_header).replace(
          "*^\$@_APPTYPE_*^\$@", "MANUAL_MODULE_SINGULAR"
        )
      )

      else -> AppUtils().localizeString(
        requireContext(),
        getString(ResourceIds.module_settings_header).replace(
          "*^\$@_APPTYPE_*^\$@", "TOWNHALL_MODULE_SINGULAR"
        )
      )
    })
    // Public shows only outside the IM and team editions; hidden shows only inside them, and only
    // with allowPrivate.
    databinding.setPublic(!(EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()))
    databinding.setEnabled(true)
    databinding.setHidden(
      (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) && allowPrivate)
    databinding.setNotify(allowPrivate)
    // partitionInfo is still null here, and Kotlin's nullable equals returns false for null
    // against "PAID". Group settings with allowPrivate therefore start with true, and the
    // collector recomputes the value later.
    databinding.setAllowComments(
      if ((allowPrivate && viewModel.partitionType == SettingsScope.GROUP_SETTINGS)) !partitionInfo?.model?.accessType.equals(
        "PAID", true
      ) else false)
    databinding.setShowDates(false)

    // Runs for each partition emission until the view is destroyed; the titleWatcher null check
    // keeps the listeners from being attached again on later emissions.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      viewModel.partitionReadOnly.collect() {
        // verify if text watcher is null
        if (null == databinding.titleWatcher) {
          databinding.setTitleWatcher(nameWatcher)
          databinding.setDescriptionWatcher(descWatcher)
          databinding.setCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, id ->
            onRadioChecked(group, id)
          })
        }
        // maintain default visibility
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
          // View visibility has to change on the main thread, so this step is posted to
          // Dispatchers.Main.
          databinding.toolbarContainer.progressText.visibility = View.GONE
        }
        partitionInfo = it
        databinding.setPartition(it.model)
        databinding.setDescription(it.model?.name)
        databinding.setColor(it.model?.desc)
        // Required is true when the description has non-blank text or allowPrivate is set.
        databinding.setRequired(isNotBlank(it.model?.desc) || allowPrivate)
        // manage group edition restrictions on visibility & editable
        databinding.setDefault(
          (if (!EditionChecks.isImEdition() && !EditionChecks.isAnyTeamEdition()) true == partitionInfo?.model?.isPrivate else (true == partitionInfo?.model?.isPrivate && true == partitionInfo?.model?.isRequestPrivate)))
        databinding.setVisible((true == partitionInfo?.model?.isOpenMembership))
        databinding.setArchived(
          (true == partitionInfo?.model?.isPrivate && false == partitionInfo?.model?.isRequestPrivate &&
              false == partitionInfo?.model?.isOpenMembership))
        databinding.setLocked((true == partitionInfo?.model?.isNetworkGroup))
        databinding.setNotify(allowPrivate)
        databinding.setAllowComments(
          if ((allowPrivate && viewModel.partitionType == SettingsScope.GROUP_SETTINGS)) !partitionInfo?.model?.accessType.equals(
            "PAID", true
          ) else false)
      }
    }

    // save the partition details whenever the save status turns true
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      // collectLatest cancels a still-running block when a new status arrives. A true status with
      // a null or empty name saves nothing, and a false status emits false to genericFlow.
      viewModel.saveStatusFlow.collectLatest {
        if (it) {
          if (null != partitionInfo?.model?.name && partitionInfo?.model?.name?.isNotEmpty() == true) viewModel.savePartitionDetails(
            partitionInfo?.model?.name!!, partitionInfo?.model?.desc
          )
        } else viewModel.genericFlow.tryEmit(false)
      }
    }
  }

  /**
   * Sets the title, the subtitle (through setIcon) and the max, min and step values for each
   * settings type. Min and step are parsed with toInt, so a non-numeric resource throws; the
   * exception is logged and the setters after it are skipped.
   */
  private fun applyTypeDefaults() {
    try {
      when (type) {
        // title text is updated based on component or settings level type
        SettingsScope.BOARD_SETTINGS -> {
          databinding.setPartitionTitle(AppUtils().getString(
            requireContext(), ResourceIds.board_title
          ))
          databinding.setIcon(AppUtils().getString(requireContext(), ResourceIds.board_subtitle))
          databinding.setMaxValue(3)
          databinding.setMinValue((AppUtils().getString(
            requireContext(), ResourceIds.board_min_value
          )).toInt())
          databinding.setStepSize((AppUtils().getString(
            requireContext(), ResourceIds.board_step_size
          )).toInt()) // update step size based on predefined
        }

        SettingsScope.GROUP_SETTINGS -> {
          databinding.setPartitionTitle(AppUtils().getString(
            requireContext(), ResourceIds.group_title
          ))
          databinding.setIcon(AppUtils().getString(requireContext(), ResourceIds.group_subtitle))
          databinding.setMaxValue(1)
          databinding.setMinValue((AppUtils().getString(
            requireContext(), ResourceIds.group_min_value
          )).toInt())
          databinding.setStepSize((AppUtils().getString(
            requireContext(), ResourceIds.group_step_size
          )).toInt()) // update step size based on predefined
        }

        SettingsScope.CHANNEL_SETTINGS -> {
          databinding.setPartitionTitle(AppUtils().getString(
            requireContext(), ResourceIds.channel_title
          ))
          databinding.setIcon(AppUtils().getString(
            requireContext(), ResourceIds.channel_subtitle
          ))
          databinding.setMaxValue(4)
          databinding.setMinValue((AppUtils().getString(
            requireContext(), ResourceIds.channel_min_value
          )).toInt())
          databinding.setStepSize((AppUtils().getString(
            requireContext(), ResourceIds.channel_step_size
          )).toInt()) // update step size based on predefined
        }

        SettingsScope.MANUAL_SETTINGS -> {
          databinding.setPartitionTitle(AppUtils().getString(
            requireContext(), ResourceIds.manual_title
          ))
          databinding.setIcon(AppUtils().getString(requireContext(), ResourceIds.manual_subtitle))
          databinding.setMaxValue(3)
          // Manual settings use a fixed 500 for both minimum and step instead of reading resource
          // strings.
          databinding.setMinValue(500)
          databinding.setStepSize(500) // update step size based on predefined
        }

        else -> {
          databinding.setPartitionTitle(AppUtils().getString(
            requireContext(), ResourceIds.default_title
          ))
          databinding.setIcon(AppUtils().getString(requireContext(), ResourceIds.default_subtitle))
          // The default branch reuses the group minimum and step resources.
          databinding.setMaxValue(1)
          databinding.setMinValue((AppUtils().getString(
            requireContext(), ResourceIds.group_min_value
          )).toInt())
          databinding.setStepSize((AppUtils().getString(
            requireContext(), ResourceIds.group_step_size
          )).toInt()) // update step size based on predefined
        }
      }
    } catch (e: Exception) {
      ExceptionLogger.logThrowable(e)
    }

  }
}
