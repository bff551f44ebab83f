/*
 * Hosts the time-log fragment inside the inflated frame container and relays the totals it posts
 * back through the fragment result API. onCreate inflates the binding and registers the result
 * listener before it adds any fragment. It adds the fragment only on a fresh start that has both
 * required extras. The two totals are cached in fields, and the caller's position extra is echoed
 * back in the result. Back and Up both call the fragment's launchUserTimeLogActivity when that
 * fragment is the current one.
 */
package com.zoho.zohopulse.main.tasks.timelog

import app.databinding.FrameContainerBinding
import app.res.ResIdsMain
import app.util.LogUtils
import app.util.TextUtils2

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel
import com.zoho.zohopulse.main.tasks.timelog.ui.TaskTimeLogFragment

/**
 * Shows TaskTimeLogFragment for the task in the extras and sends the time totals back to the
 * caller with result code 122.
 */
class UserTimeLogActivity : BaseActivity2() {
    /**
     * Last totals received, kept in fields so that a result bundle missing one key still sends the
     * value stored earlier.
     */
    private var overallUserFormattedTimeSheet: String? = null
    private var overallFormattedTimeSheet: String? = null
    lateinit var binding: FrameContainerBinding
    companion object {
        /**
         * Serves as both the request key the listener is registered under and the key it compares
         * against.
         */
        val TAG = "TimeLog"
    }
    fun registerResultListener() {
        // Hands the updated time totals back to the calling screen and closes this one.
        supportFragmentManager.setFragmentResultListener(TAG, this) { requestKey: String, bundle: Bundle ->
            LogUtils.logLong("frag_listener_chk",requestKey+"---"+bundle.containsKey("overallUserFormattedTimeSheet"))
            if (requestKey == TAG) {
                if (bundle.containsKey("overallUserFormattedTimeSheet")) {
                    overallUserFormattedTimeSheet = bundle.getString("overallUserFormattedTimeSheet")
                }
                if (bundle.containsKey("overallFormattedTimeSheet")) {
                    overallFormattedTimeSheet = bundle.getString("overallFormattedTimeSheet")
                }
                LogUtils.logLong("overallFormattedTimeSheet","="+overallFormattedTimeSheet+"---overallUserFormattedTimeSheet="+overallUserFormattedTimeSheet+"---")
                val intent = Intent()
                // Position is copied only when the caller supplied it, so a caller that gave none
                // gets no position extra rather than -1.
                if (getIntent().hasExtra("position")){
                    intent.putExtra("position",getIntent().getIntExtra("position",-1))
                }
                // Null or blank totals are left out of the result Intent entirely.
                if (!TextUtils2.isBlank(overallUserFormattedTimeSheet)){
                    intent.putExtra("overallUserFormattedTimeSheet",overallUserFormattedTimeSheet)
                }
                if (!TextUtils2.isBlank(overallFormattedTimeSheet)){
                    intent.putExtra("overallFormattedTimeSheet",overallFormattedTimeSheet)
                }
                setResult(122, intent)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // This runs only when the activity was started for a result and the time-log fragment is
        // current. The fragment's method is called, then the fragment is removed and the back
        // stack popped, and the default back handling still runs afterwards.
        if (callingActivity != null && supportFragmentManager
                .findFragmentById(binding.frameContainer.id) is TaskTimeLogFragment) {
            (supportFragmentManager
                .findFragmentById(binding.frameContainer.id) as TaskTimeLogFragment)
                .launchUserTimeLogActivity()
            // The fragment was added with addToBackStack, so removing it and then popping
            // immediately clears both the view and its stack entry before super handles back.
            supportFragmentManager.beginTransaction()
                .remove(supportFragmentManager.findFragmentById(binding.frameContainer.id) as TaskTimeLogFragment)
                .commit()
            supportFragmentManager.popBackStackImmediate()
            LogUtils.logLong("pos_in_task_log",getIntent().getIntExtra("position",-1).toString()+"---")
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            ResIdsMain.frameContainerLayout,
            contentFrame, true
        )
        // Registered before the fragment is added so a result the fragment posts finds a listener;
        // it is tied to this activity's lifecycle.
        registerResultListener()
        // Checking savedInstanceState == null avoids adding a second copy after recreation,
        // because the fragment manager restores the first one itself.
        if (savedInstanceState == null && intent!=null && intent.hasExtra("taskId") && intent.hasExtra("timeSheetModel")){
            val timeLogFragment = TaskTimeLogFragment.companion
                .newInstance(intent.getStringExtra("taskId")!!,intent.getParcelableExtra<Parcelable>("timeSheetModel") as UserTimesheetModel)
            supportFragmentManager.beginTransaction()
                .add(binding.frameContainer.id, timeLogFragment).addToBackStack(null).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (supportFragmentManager.findFragmentById(binding.frameContainer.id)
                is TaskTimeLogFragment
            ) {
                (supportFragmentManager
                    .findFragmentById(binding.frameContainer.id) as TaskTimeLogFragment)
                    .launchUserTimeLogActivity()
            } else {
                onBackPressed()
            }
        }
        // The super result is returned even when home was handled above.
        return super.onOptionsItemSelected(item)
    }
}
