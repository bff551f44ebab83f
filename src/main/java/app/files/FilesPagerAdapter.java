/*
 * Supplies the three file-list tab fragments (recent, favorite, folder) to a pager and keeps a
 * reference to each one so the hosting fragment can reach them. Both getItem and instantiateItem
 * mirror the position for right-to-left locales, so a cached field always matches the list type of
 * the fragment at that page. Each new fragment gets its list type, plus the partition id when one
 * was given.
 */
package app.files;

import app.util.ExceptionLogger;
import app.util.StringResolver;
import app.util.StringUtils;

import app.filebrowser.FileBrowserFragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager adapter for Files tabs.
 */
public class FilesPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    /**
     * Each field holds the fragment most recently instantiated for that position. The fields stay
     * null until then, and GroupFilesFragment dereferences them directly.
     */
    FileBrowserFragment recentFilesFragment;
    FileBrowserFragment favoriteFilesFragment;
    FileBrowserFragment folderFilesFragment;
    /**
     * Returned by getCount; the hosting fragment passes its tab layout's tab count, which is three
     * once its tabs are added.
     */
    int tabCount;
    /**
     * Null or blank means the fragments are created without a partition id.
     */
    String partitionId;


    public FilesPagerAdapter(FragmentManager fm, Context context, int tabCount, String partitionId) {
        super(fm);
        try {
            this.context = context;
            this.tabCount = tabCount;
            this.partitionId = partitionId;

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        /**
         * var position
         * selects the Recent, Favorite or Folder files tab
         * (mirrored for right-to-left locales)
         * */

        try {
            // With three tabs in a right-to-left locale, page 0 becomes index 2 (folders) and page
            // 2 becomes index 0 (recent), so the tab order reads from the right.
            position = StringResolver.isRtlLocale() ? (getCount() - position - 1) : position;

            // Each branch builds a fresh fragment and replaces the cached field; the pager calls
            // getItem only when it has no fragment for that page.
            if (position == 0) {
                recentFilesFragment = new FileBrowserFragment();
                recentFilesFragment.setListType("recentFiles");
                if (!StringUtils.isBlank(partitionId)) {
                    recentFilesFragment.setPartitionId(partitionId);
                }
                return recentFilesFragment;
            } else if (position == 1) {
                favoriteFilesFragment = new FileBrowserFragment();
                favoriteFilesFragment.setListType("favoriteFiles");
                if (!StringUtils.isBlank(partitionId)) {
                    favoriteFilesFragment.setPartitionId(partitionId);
                }
                return favoriteFilesFragment;
            } else if (position == 2) {
                folderFilesFragment = new FileBrowserFragment();
                folderFilesFragment.setListType("folderFiles");
                if (!StringUtils.isBlank(partitionId)) {
                    folderFilesFragment.setPartitionId(partitionId);
                }
                return folderFilesFragment;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Indexes beyond 2, or an exception while building, give null.
        return null;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment restored from saved state without calling getItem,
        // so the cached fields are refreshed here from whatever it returns.
        Object item = super.instantiateItem(container, position);
        // Uses the same mirroring as getItem so the index picks the field for the fragment's real
        // list type.
        int index = StringResolver.isRtlLocale() ? (getCount() - position - 1) : position;
        if (item instanceof FileBrowserFragment) {
            if (index == 0) {
                recentFilesFragment = (FileBrowserFragment) item;
            } else if (index == 1) {
                favoriteFilesFragment = (FileBrowserFragment) item;
            } else if (index == 2) {
                folderFilesFragment = (FileBrowserFragment) item;
            }
        }
        return item;
    }


    /**
     * Pages 0, 1 and 2 go to the recent, favorite and folder fields; any other value forwards
     * nothing.
     */
    public void forwardPermissionResult(int position, int requestCode, String[] permissions, int[] grantResults) {
        if (position == 0) {
            recentFilesFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (position == 1) {
            favoriteFilesFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (position == 2) {
            folderFilesFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
