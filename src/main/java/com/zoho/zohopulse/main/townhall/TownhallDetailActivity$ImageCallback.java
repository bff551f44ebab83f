/*
 * Download callback bound to one CircularImageView: a failed download puts the default profile
 * drawable into that view, and a successful one leaves the view unchanged.
 */
package com.zoho.zohopulse.main.townhall;

import com.zoho.zohopulse.viewutils.CircularImageView;

import app.res.DrawableIds;

import app.network3.DownloadCallback;

class TownhallDetailActivity$ImageCallback implements DownloadCallback {
   final TownhallDetailActivity activity;
   final CircularImageView imageView;

   TownhallDetailActivity$ImageCallback(TownhallDetailActivity activity, CircularImageView imageView) {
      this.activity = activity;
      this.imageView = imageView;
   }

   @Override
   public void onFailure() {
      this.imageView.setImageResource(DrawableIds.defaultProfileImage);
   }

   @Override
   public void onSuccess() {
   }
}
