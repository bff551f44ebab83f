/*
 * Static helpers for badge screens, none of which keep any state. One gives a RecyclerView a
 * vertical list. Others fill an ImageView with a badge logo, a level logo or a thumbnail through
 * PulseApi, with DrawableRes.placeholder given as both fallback images. One picks an icon by file
 * type, and one starts the member profile screen. The id-based logo loaders read the current scope
 * from AppController on every call, so the URL follows whichever scope is active at that moment.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.res.DrawableRes;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.volley.AppController;

public abstract class BadgeUtils {
    public static final void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter rvAdapter) {
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in top-down
        // order rather than reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setAdapter(rvAdapter);
    }

    public static final void loadBadgeImage(ImageView view, String filePath) {
        try {
            // The icon is chosen from the path's file name and extension through
            // AppUtils.getFileType; the file is never loaded. Any failure is printed, and the view
            // keeps its current image.
            view.setImageResource(AppUtils.getFileType(AppUtils.getFileName(filePath), AppUtils.getFileExtension(filePath)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void loadBadgeImageById(ImageView view, String id) {
        // A null or empty id skips the load entirely, so the view keeps whatever image it already
        // showed.
        if (!TextUtils.isEmpty(id)) {
            Bundle params = new Bundle();
            // The URL is built from the current scope and the badge id, both handed to
            // badgeLogoUrl in a Bundle.
            params.putString("scopeID", AppController.getInstance().getCurrentScopeId());
            params.putString("badgeId", id);
            String it = ApiUrls.INSTANCE.badgeLogoUrl(params);
            PulseApi.loadImageWithFallback(it, view, DrawableRes.placeholder, DrawableRes.placeholder, false, null, false);
        }
    }

    public static final void loadLevelImageById(ImageView view, String id) {
        if (!TextUtils.isEmpty(id)) {
            Bundle params = new Bundle();
            params.putString("scopeID", AppController.getInstance().getCurrentScopeId());
            // Same as loadBadgeImageById, but the id goes under "levelId" and the URL comes from
            // gameLevelLogoUrl.
            params.putString("levelId", id);
            String it = ApiUrls.INSTANCE.gameLevelLogoUrl(params);
            PulseApi.loadImageWithFallback(it, view, DrawableRes.placeholder, DrawableRes.placeholder, false, null, false);
        }
    }

    public static final void openProfile(Context context, String id, String partitionName, View view) {
        try {
            // An id of "-1" opens nothing. Any failure while building or starting the intent is
            // logged instead of thrown.
            if ("-1".equals(id)) {
                return;
            }
            Intent intent = new Intent(context, ProfileDetailActivity.class);
            intent.putExtra("user_id", id);
            intent.putExtra("selectedPartitionName", partitionName);
            if (view == null) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public static final void loadBadgeIcon(ImageView view, String id) {
        if (!TextUtils.isEmpty(id)) {
            // Unlike the two logo loaders, this URL is derived from the id alone, with no scope.
            String badgethumb = AppUtils.getThumbnailUrl2(id);
            PulseApi.loadImageWithFallback(badgethumb, view, DrawableRes.placeholder, DrawableRes.placeholder, false, null, false);
        }
    }
}
