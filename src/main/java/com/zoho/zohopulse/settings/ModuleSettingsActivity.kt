package com.zoho.zohopulse.settings

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.comments2.ModuleSettingsFragment
import app.partition2.SettingsScope

/**
 * Settings of one group, channel, manual or board, opened from the group screen (request
 * code 2) and the channel list (request code 4). Extras: "type" (SettingsScope), "id"; the group
 * screen also sends isAdmin, canEditPartition, isClosed, isPrivate, name, desc and isFavorite, which
 * the settings fragment reads from this activity's intent. The fragment shares its
 * PartitionViewModel with this activity and sets the result (RESULT_OK) and finishes it.
 */
class ModuleSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        if (savedInstanceState == null) {
            val type = intent.getSerializableExtra("type") as? SettingsScope ?: SettingsScope.GROUP_SETTINGS
            val id = intent.getStringExtra("id") ?: ""
            supportFragmentManager.beginTransaction()
                .replace(container.id, ModuleSettingsFragment.newInstance(id, type))
                .commit()
        }
    }
}
