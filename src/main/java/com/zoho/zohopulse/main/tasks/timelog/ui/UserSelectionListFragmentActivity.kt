/*
 * Hosts UserSelectionListFragment as a full screen and turns its fragment result into the activity
 * result. The member list and the selected id arrive as intent extras and are passed to the
 * fragment, with no direct listener. Whatever bundle the fragment posts under
 * TimesheetEntryBottomSheet.requestKey() is copied into the result intent, and the activity then
 * closes.
 */
package com.zoho.zohopulse.main.tasks.timelog.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentContainerBinding2
import app.res.ResIdsMain
import app.util.LogUtils
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

class UserSelectionListFragmentActivity : BaseActivity2() {

    private var binding: FragmentContainerBinding2? = null

    /**
     * After the default back handling has run, finish closes the activity whether or not a
     * fragment was popped.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, ResIdsMain.layoutUserSelectionListActivity, contentFrame, true)
        // The listener is tied to this activity's lifecycle and is registered before the fragment
        // is added, so the fragment's first result is not missed.
        supportFragmentManager.setFragmentResultListener(
            TimesheetEntryBottomSheet.requestKey(),
            this
        ) { requestKey, result ->
            handleFragmentResult(this, requestKey, result)
        }

        LogUtils.logLong("user_sel_list_act",intent?.extras.toString()+"---")
        // With no extras, no fragment is added and the screen stays empty.
        if(intent?.extras!=null)
        {
            LogUtils.logLong("user_sel_list_act",intent?.extras.toString()+"---")
            val list =  intent?.getParcelableArrayListExtra<UserDetailsMainModel>("membersList") as ArrayList<UserDetailsMainModel>
            val selUserId: String? =  intent?.getStringExtra("selectedUserId")

            val fragment = UserSelectionListFragment.newInstance(list, selUserId,null)
                // The fragment is put on the back stack, so the first back press pops it before
                // the activity finishes.
                supportFragmentManager.beginTransaction()
                    .add(binding?.fragmentContainer!!.id, fragment)
                    .addToBackStack(null)
                    .commit()

        }
    }

    companion object {
        // Passes the selected user back to the caller and closes the screen
        private fun handleFragmentResult(
            activity: UserSelectionListFragmentActivity,
            requestKey: String,
            result: Bundle
        ) {

            LogUtils.logLong("frag_result", "$result---")

            val intent =   Intent()
            // All of the fragment's keys, such as "selectedUserDetail", are copied into the
            // intent; after a header tap, the intent carries no extras.
            intent.putExtras(result)
            activity.setResult(127,intent)
            activity.finish()
        }
    }
}
