/*
 * Download callback for contributor avatars in the townhall list: a successful load needs no extra
 * work, and a failed load puts the default avatar drawable back on the circular image.
 */
package adapter;

import com.zoho.zohopulse.viewutils.CircularImageView;

import app.res.DrawableIds;

import app.network3.DownloadCallback;

class PlaceholderLoadCallback implements DownloadCallback {

    final TownhallListAdapter adapter;
    final CircularImageView view;

    PlaceholderLoadCallback(TownhallListAdapter adapter, CircularImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

        view.setImageResource(DrawableIds.default_avatar);

    }
}
