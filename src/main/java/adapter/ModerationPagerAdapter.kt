package adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.config.ContentPatterns
import app.config.PrefKeys
import app.moderation.ModerationListFragment
import app.moderation.ModerationMemberFragment

/**
 * Pages of the moderation screen: the pending posts/comments queue first, then the group join
 * requests when the user may handle them (the same preference that adds the requests tab).
 */
class ModerationPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private fun canShowRequests(): Boolean {
        val prefs = context.getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE)
        return prefs.contains(PrefKeys.canShowRequestToJoinKey) && prefs.getBoolean(PrefKeys.canShowRequestToJoinKey, false)
    }

    override fun getCount(): Int = if (canShowRequests()) 2 else 1

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            ModerationListFragment.create(ContentPatterns.ModerationRequestMode.POST)
        } else {
            ModerationMemberFragment.newInstance()
        }
    }
}
