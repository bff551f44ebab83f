package app.callbacks

import androidx.fragment.app.Fragment
import com.zoho.zohopulse.main.model.SecondaryTabsModel

/**
 * What the group/manual menu lists ask their screen to do: show a fragment (a manual, a manual
 * dashboard), or react to a picked module tab. The adapters call showFragment/onManualSelected
 * and onTabSelected; screens override onFragmentAttached and onSecondaryTabSelected.
 */
interface ActionListener {
    fun onFragmentAttached(fragment: Fragment) {}

    fun onSecondaryTabSelected(tab: SecondaryTabsModel) {}

    fun onActionPerformed() {}

    fun onActionCleared() {}

    fun showFragment(fragment: Fragment) {
        onFragmentAttached(fragment)
    }

    fun onManualSelected(fragment: Fragment) {
        showFragment(fragment)
    }

    fun onTabSelected(tab: SecondaryTabsModel) {
        onSecondaryTabSelected(tab)
    }
}
