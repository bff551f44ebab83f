package app.comments2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import api.response.PartitionAdvancedInfoModel
import app.databinding.BaseSettingsBinding
import app.dialog.DialogCallback
import app.partition2.SettingsScope
import app.res.DimenIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.util.AppUtils
import app.util.LogUtils.logLong
import app.util.logThrowable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * container for all settings in ModuleSettings section
 */
class ModuleSettingsFragment(id: String? = null, partitionType: SettingsScope? = null): PartitionFragment(id, partitionType) {
    /**
     * Assigned only in onCreateView, then read by every bind helper, click handler and collector.
     * Because it is lateinit, any access before inflation succeeds throws instead of returning
     * null.
     */
    lateinit var databinding: BaseSettingsBinding
    /**
     * Copied from the constructor arguments in init, so it is null when the fragment is built with
     * no arguments. The rest of the class branches on type and viewModel.partitionType rather than
     * on this field.
     */
    private var partitionType: SettingsScope?
    private var groupId: String?

    private val switchListener: LockSwitchListener

    /**
     * Attached to headerText by bindArchiveButton. A tap opens the delete confirmation dialog
     * through onHelpClicked.
     */
    private val helpClickListener: View.OnClickListener

    /**
     * Attached to captionText by bindLockToggle. It routes to onArchiveClicked, which inverts the
     * lock flag and keeps the archive flag as it is.
     */
    private val archiveClickListener: View.OnClickListener

    /**
     * Attached to titleText by bindLockButton. It routes to onLockToggleClicked, which inverts the
     * archive flag and keeps the lock flag as it is.
     */
    private val lockClickListener: View.OnClickListener

    /**
     * showDeleteDialog calls this with a null dialog and 0 when the user confirms. It leads to
     * onDeleteConfirmed and then deleteGroup.
     */
    val confirmDeleteListener: DialogInterface.OnClickListener

    /**
     * showDeleteDialog calls this with a null dialog. dismissDialog's null check therefore skips
     * the dismiss call on that path.
     */
    val dismissListener: DialogInterface.OnClickListener

    /**
     * Filled by bindLabels before the bind helpers launch their coroutines. Those coroutines read
     * these fields when they run, not when they are launched.
     */
    private var title: String? = null
    private var subtitle: String? = null
    private var description: String? = null
    /**
     * newInstance only forwards both arguments to the primary constructor.
     */
    companion object
    {
        fun newInstance(id: String, type: SettingsScope) = ModuleSettingsFragment(
            id,
            type
        )
    }




    /**
     * The listeners are built once per fragment instance and each lambda calls a private handler.
     * The handlers therefore read viewModel and databinding at click time, not at construction.
     */
    init {
        this.groupId = id
        this.partitionType = partitionType
        this.switchListener = LockSwitchListener()
        this.helpClickListener = View.OnClickListener{ view -> onHelpClicked(view)}
        this.archiveClickListener = View.OnClickListener { view -> onArchiveClicked(view)}
        this.lockClickListener = View.OnClickListener { view -> onLockToggleClicked(view)}
        this.confirmDeleteListener = DialogInterface.OnClickListener { di, i ->  onDeleteConfirmed(di, i)}
        this.dismissListener = DialogInterface.OnClickListener { di, i ->  dismissDialog(di, i)}

    }

    /*
        show the delete confirmation dialog
     */
    private fun onHelpClicked(view: View){
        try{
            showDeleteDialog()
        }catch (e: Exception){
            logThrowable(e)
        }

    }
    /*
        toggle the archive state
     */
    private fun onLockToggleClicked(view: View){
        // Nullable model flags become false through the == true comparison. For example, a null
        // isLocked counts as unlocked.
        try{
            val u = viewModel.advancedInfo

            val lock = u.isLocked == true
            val archive = u.isArchived == true
            // Unlike onArchiveClicked, the disable value comes from the checkbox on screen rather
            // than from the model.
            val disable = databinding.checkBox.isChecked

            // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed. For
            // example, lock=true and archive=false send (true, true, disable).
            viewLifecycleOwner.lifecycleScope.launch {
               viewModel.changePartitionStatus(lock,!archive,disable)
            }


        }catch (e: Exception){
            logThrowable(e)
        }
    }
    /*
        delete the partition
     */
    private fun deleteGroup(){
        // The try block only covers starting the coroutine; an exception thrown inside
        // deletePartition is not caught here. Success shows up through deletedFlow in
        // onViewCreated, which then calls finishAsDeleted.
        try{
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                viewModel.deletePartition()
            }

        }catch (e: Exception){
            logThrowable(e)
        }
    }
    /*
        toggle the lock state
     */
    private fun onArchiveClicked(view: View){
        try{

            // The snapshot is read at click time, so a model update that has not yet arrived gives
            // stale flags.
            val u = viewModel.advancedInfo

            val lock = u.isLocked == true
            val archive = u.isArchived == true
            val disable = u.isDisabled == true

           viewLifecycleOwner.lifecycleScope.launch {
                // Only the first argument is inverted. For example, lock=false, archive=true and
                // disable=false send (true, true, false).
                viewModel.changePartitionStatus(!lock,archive,disable)
            }
        }catch (e: Exception){
            logThrowable(e)
        }
    }
    /*
        dismiss dialog
     */
    private fun dismissDialog(di: DialogInterface?, which: Int){
        try{
            // Needed because the only callers shown pass a null dialog.
            if(null!= di)

                di.dismiss()
        }catch (e: Exception){
            logThrowable(e)
        }
    }
    /*
        go back to from where it was accessed
        pass isDeleted to indicate that the group has been deleted
     */
    private fun finishAsDeleted(){

        try{
            // The caller receives RESULT_OK with the boolean extra isDeleted set to true. The
            // activity then finishes with no enter animation and the exit animation
            // DimenIds.exit_animation.
            val intent = Intent()
            intent.putExtra("isDeleted", true)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
            requireActivity().overridePendingTransition(0, DimenIds.exit_animation )
        }catch (e: Exception){
            logThrowable(e)
        }
    }

    /**
     * Loads title, subtitle and description strings for the scope, then binds a different set of
     * controls per scope. GROUP_SETTINGS binds the lock toggle, the archive button and delete.
     * MANUAL_SETTINGS and BOARD_SETTINGS bind archive and delete. CHANNEL_SETTINGS and
     * TOWNHALL_SETTINGS bind delete only. Any other scope binds nothing. A string is only shown if
     * the helper that displays it is called.
     */
    private fun bindLabels(u: PartitionAdvancedInfoModel)
    {
        when(type)
        {
            SettingsScope.GROUP_SETTINGS -> {
                // group
                title = AppUtils().getString(requireContext(), ResourceIds.group_lock_title)
                subtitle = AppUtils().getString(requireContext(),  ResourceIds.group_archive_title)
                description = AppUtils().getString(requireContext(), ResourceIds.group_delete_title)
                bindLockToggle(u.isLocked == true,ResourceIds.group_lock_description)
                bindLockButton(u.isArchived == true, ResourceIds.group_archive_description)
                bindArchiveButton(ResourceIds.group_delete_description)
            }

            SettingsScope.MANUAL_SETTINGS ->{
                title = AppUtils().getString(requireContext(),  ResourceIds.manual_lock_title)
                subtitle = AppUtils().getString(requireContext(), ResourceIds.manual_archive_title)
                description = AppUtils().getString(requireContext(),   ResourceIds.manual_delete_title)
                bindLockButton(u.isArchived == true, ResourceIds.manual_archive_description)
                bindArchiveButton(ResourceIds.delete_description ) }

            SettingsScope.CHANNEL_SETTINGS ->
            {
                // channel
                title = AppUtils().getString(requireContext(), ResourceIds.channel_lock_title)
                subtitle = AppUtils().getString(requireContext(), ResourceIds.channel_archive_title)
                description = AppUtils().getString(requireContext(), ResourceIds.channel_delete_title)

                bindArchiveButton(ResourceIds.channel_delete_description)

            }

            SettingsScope.BOARD_SETTINGS -> {
                //board
                title = AppUtils().getString(requireContext(),  ResourceIds.board_lock_title)
                subtitle = AppUtils().getString(requireContext(), ResourceIds.board_archive_title)
                description = AppUtils().getString(requireContext(), ResourceIds.board_delete_title)
                bindLockButton(u.isArchived == true, ResourceIds.board_archive_description)
                bindArchiveButton(ResourceIds.delete_description)
            }

            SettingsScope.TOWNHALL_SETTINGS -> {
                // townhall
                title = AppUtils().getString(requireContext(), ResourceIds.townhall_lock_title)
                subtitle = AppUtils().getString(requireContext(),  ResourceIds.townhall_archive_title)
                description = AppUtils().getString(requireContext(), ResourceIds.townhall_delete_title)
                bindArchiveButton(ResourceIds.delete_description)

            }

            else -> {}
        }



    }
    /**
     * Wires titleText to lockClickListener, so this control flips the archive flag. Its label
     * reads unarchive when isArchived is true and archive otherwise. actionText shows subtitle,
     * and descriptionText shows the given resource string.
     */
    private fun bindLockButton(isArchived: Boolean, resourceId: Int)
    {
        try{
            // show the archive button
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
                databinding.titleText.setOnClickListener(lockClickListener)
                // title button name
                databinding.titleText.setText(if(isArchived) AppUtils().getString(requireContext(),  ResourceIds.unarchive) else AppUtils().getString(requireContext(),  ResourceIds.archive))
                // title button tagline
                databinding.actionText.setText(subtitle)
                // title button description
                val des = resources.getString(resourceId)
                databinding.descriptionText.setText(des)
            }

        }catch (e: Exception){
            logThrowable(e)
        }

    }
    /**
     * Builds the delete control. headerText opens the confirmation dialog, subtitleText shows
     * description, and footerText shows the resource string. Any placeholder token in that string
     * is replaced according to the scope.
     */
    private fun bindArchiveButton(resourceId: Int)
    {
        try{
            // show the delete button
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
                databinding.headerText.setOnClickListener(helpClickListener)
                databinding.headerText.setText( AppUtils().getString(requireContext(),  ResourceIds.delete))
                databinding.subtitleText.setText(description)
                var finalDescription: String = resources.getString(resourceId)
                // replace apptype placeholder
                if(finalDescription.contains("*^$@_APPTYPE_*^$@")){
                    // Assigned only in the branches that use it; the group branch never reads it.
                    lateinit var apptype: String
                    when(type)
                    {
                        SettingsScope.TOWNHALL_SETTINGS ->
                        {
                            // town hall
                            apptype = AppUtils().getString(requireContext(),  ResourceIds.townhall)
                            finalDescription = finalDescription.replace("*^$@_APPTYPE_*^$@", apptype)
                        }
                        SettingsScope.MANUAL_SETTINGS ->
                        {
                            apptype = AppUtils().getString(requireContext(),  ResourceIds.manual)
                            finalDescription =  finalDescription.replace("*^$@_APPTYPE_*^$@", apptype)

                        }
                        SettingsScope.BOARD_SETTINGS ->
                        {
                            // board
                            apptype = AppUtils().getString(requireContext(),  ResourceIds.board)
                            finalDescription =  finalDescription.replace("*^$@_APPTYPE_*^$@", apptype)

                        }
                        // Rather than inserting a localized name, the token becomes the literal
                        // key GROUP_MODULE_SINGULAR. The whole string is then passed to
                        // AppUtils().getStringModule.
                        SettingsScope.GROUP_SETTINGS ->
                        {
                            // group
                            finalDescription = AppUtils().getStringModule(requireContext(), finalDescription.replace("*^$@_APPTYPE_*^$@", "GROUP_MODULE_SINGULAR"))
                        }
                        SettingsScope.CHANNEL_SETTINGS ->
                        {
                            //channel
                            apptype = AppUtils().getString(requireContext(),  ResourceIds.channel)
                            finalDescription =  finalDescription.replace("*^$@_APPTYPE_*^$@", apptype)

                        }
                        else -> {}
                    }

                }

                databinding.footerText.setText(finalDescription)



            }


        }catch (e: Exception){
            logThrowable(e)
        }

    }
    /**
     * Wires captionText to archiveClickListener, which flips the lock flag. Its label reads unlock
     * when lock is true and lock otherwise. badgeText shows title, and hintText shows the given
     * resource string.
     */
    private fun bindLockToggle(lock: Boolean, resourceId: Int)
    {
        // enable lock toggle
        try{
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                databinding.captionText.setOnClickListener(archiveClickListener)
                //lock button name
                databinding.captionText.setText(if(lock)  AppUtils().getString(requireContext(),  ResourceIds.unlock) else AppUtils().getString(requireContext(),  ResourceIds.lock))
                databinding.badgeText.setText(title)
                val switchTitle = resources.getString(resourceId)
                databinding.hintText.setText(switchTitle)
            }

        }catch (e: Exception){
            logThrowable(e)
        }


    }
    /**
     * The name starts as the group string, so a scope outside the five cases still yields a
     * dialog. The message gets the name lowercased with the default locale, while the title keeps
     * its case. For example, a name Channel appears as channel in the message and as Channel in
     * the title.
     */
    private fun showDeleteDialog(){
        try{
            var apptype = AppUtils().getString(requireContext(), ResourceIds.group)
            when (type) {
                SettingsScope.GROUP_SETTINGS ->
                    apptype = AppUtils().getString(requireContext(), ResourceIds.group)
                SettingsScope.MANUAL_SETTINGS ->
                    apptype = AppUtils().getString(requireContext(),  ResourceIds.manual)
                SettingsScope.CHANNEL_SETTINGS ->
                    apptype = AppUtils().getString(requireContext(),  ResourceIds.channel)
                SettingsScope.BOARD_SETTINGS ->
                    apptype = AppUtils().getString(requireContext(), ResourceIds.board)
                SettingsScope.TOWNHALL_SETTINGS ->
                    apptype = AppUtils().getString(requireContext(), ResourceIds.townhall)
                else -> {}
            }
            val cancel = AppUtils().getString(requireContext(), ResourceIds.cancel)
            val ok = AppUtils().getString(requireContext(), ResourceIds.delete)

            lateinit var message: String
            message = AppUtils().getString(requireContext(), ResourceIds.delete_confirm_message)
            message = message.replace("*^$@_APPTYPE_*^$@", apptype.lowercase(Locale.getDefault()))
            var title: String = AppUtils().getString(requireContext(), ResourceIds.delete_confirm_title)
            title = title.replace("*^$@_APPTYPE_*^$@", apptype)
            // The callback bridges to the DialogInterface listeners. Confirm leads to deletion,
            // and dismiss leads to a no-op because the dialog argument is null.
            AppUtils.showAlertDialog(activity, message, title, ok, cancel, false, object : DialogCallback {
                override fun onConfirm() {
                    confirmDeleteListener.onClick(null, 0)
                }

                override fun onDismiss() {
                    dismissListener.onClick(null, 0)
                }
            })
        }catch (e: Exception){
             logThrowable(e)
        }


    }
    /**
     * Both arguments are ignored; confirming always starts deleteGroup.
     */
    private fun onDeleteConfirmed(di: DialogInterface?, which: Int){
        try{
            deleteGroup()
        }catch (e: Exception){
            logThrowable(e)
        }

    }

    /**
     * When inflation fails, null is returned and databinding stays uninitialized. Later access to
     * it then throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return try {
            databinding = DataBindingUtil.inflate(inflater, ResIdsMain.module_settings, container, false)
            databinding.root
        } catch (e: Exception) {
            logThrowable(e)
            null

        }
    }

    /**
     * Launches two collectors and then the fetch. All three are tied to the view lifecycle and
     * stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModel
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // collectLatest cancels the previous block when a new value arrives. The bind
                // helpers hop to Main themselves for their view updates.
                viewModel.advancedInfoReadOnly.collectLatest{
                    val canShowLock = it.canShowLock
                    val canShowArchive = it.canShowArchive
                    val canShowDelete = it.canShowDelete
                    logLong("AdvancedInfo_chk", "canshowlock=$canShowLock---canShowArchive=$canShowArchive---canShowDelete=$canShowDelete---")
                    // Binding variables are gated by the model flags. Mentions follows
                    // canShowLock, email follows canShowArchive, and sms follows canShowDelete.
                    // Digest is enabled for group scope only, and push only when the partition is
                    // both archived and disabled.
                    databinding.setMentionsEnabled(canShowLock == true)
                    databinding.setEmailEnabled(canShowArchive == true)
                    databinding.setSmsEnabled(canShowDelete == true)
                    databinding.setDigestEnabled(viewModel.partitionType == SettingsScope.GROUP_SETTINGS)
                    databinding.setPushEnabled(it.isArchived == true && it.isDisabled == true)
                    // The listener is set again on every emission. bindLabels then refreshes
                    // labels and click targets from the same value.
                    databinding.setCheckedListener(switchListener)
                    bindLabels(it)

                }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.deletedFlow.collectLatest {
                // Only an explicit true acts; false and null are ignored. For group scope, the
                // group is removed through AppUtils before the screen finishes.
                if (it == true)
                {
                     if(viewModel.partitionType == SettingsScope.GROUP_SETTINGS)
                     {
                         AppUtils().removeGroup(viewModel.partitionId)
                     }
                    finishAsDeleted()
                }
            }

        }
        // Requested on IO after both collectors have been launched.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
            viewModel.fetchAdvancedInfo()
        }


    }

    /*
        update the partition status from the switch state on toggle
     */
    inner class LockSwitchListener: CompoundButton.OnCheckedChangeListener {
        /**
         * Sends the model's lock and archive flags unchanged, with the switch's new checked state
         * as the third argument.
         */
        override fun onCheckedChanged(
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            // The isPressed check filters out programmatic changes, such as the binding restoring
            // the checked state. As a result, only a user's own toggle calls
            // changePartitionStatus.
            if(null != buttonView && buttonView.isPressed) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val u = viewModel.advancedInfo

                    val disable = u.isLocked == true
                    val archive = u.isArchived == true

                    viewModel.changePartitionStatus(disable,archive,isChecked)


                }
            }
        }


    }
    /**
     * Delegates to PartitionFragment without adding any logic.
     */
    override fun isActive(): Boolean {
        return super.isActive()
    }
}
