/*
 * Download callback tied to one avatar view: success leaves the loaded image as it is, and failure
 * resets the avatar to the placeholder drawable.
 */
package com.zoho.zohopulse.main.townhall;

import com.zoho.zohopulse.viewutils.CircularImageView;

import app.res.DrawableIds;

import app.network3.DownloadCallback;

class AvatarLoadCallback implements DownloadCallback {
    final CircularImageView avatar;

    AvatarLoadCallback(CircularImageView avatar) {
        this.avatar = avatar;
    }

    @Override
    public void onSuccess() {}

    @Override
    public void onFailure() {
        avatar.setImageResource(DrawableIds.avatar_placeholder);
    }
}
