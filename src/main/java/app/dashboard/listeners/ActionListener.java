/*
 * Receives a selected SecondaryTabsModel, and a newly built Fragment to open, such as a group's
 * manuals list.
 */
package app.dashboard.listeners;

import androidx.fragment.app.Fragment;

import com.zoho.zohopulse.main.model.SecondaryTabsModel;

public interface ActionListener {
    void onManualClicked(SecondaryTabsModel secondaryTabsModel);
    void onFragmentOpened(Fragment fragment);

}
