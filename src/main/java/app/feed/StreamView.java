/*
 * Declares what a stream or feed screen must offer to the code that drives it. It covers playback
 * control (play, mute, progress, seek, pause, stop) and read-only state such as title, a
 * player-state flow, visibility and timestamp. A group of factory methods returns ApiResult items
 * for headers, footers, panels, toggles, labels and layout cells. The remaining members cover
 * navigation state, scrolling, reloading, links, messages and teardown through release and clear.
 * Every member is abstract, so ordering and null rules come from the implementations.
 */
package app.feed;

import android.graphics.Bitmap;

import kotlin.Pair;

import app.meeting2.LayoutMode;

import androidx.compose.ui.layout.ContentScale;

import androidx.navigation.NavController;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import rtcp.meetings.model.ApiResult;
import rtcp.meetings.model.MeetingMember;

import kotlinx.coroutines.flow.Flow;

public interface StreamView
{
   public String getTitle();

   /**
    * Returns a kotlinx Flow, so callers collect it to follow player state over time rather than
    * reading a single value.
    */
   public Flow getPlayerState();

   public void setPlaying(boolean enabled);

   public void setMuted(boolean enabled);

   public void setProgress(int progress);

   public Integer getCount();

   public int getProgress();

   public Pair getReference();

   public void pause();

   public void stop();

   /**
    * Takes a long position, while setProgress and getProgress use int.
    */
   public void seekTo(long progress);

   public NavController getScrollState();

   public boolean isEnabled();

   public boolean isVisible();

   public boolean isExpanded();

   public long getTimestamp();

   public LayoutMode getUser();

   public String getSource();

   public void setScrollState(NavController state);

   public ApiResult getRetry();

   public ApiResult getLoadingItem();

   public ApiResult getEmptyItem();

   public ApiResult getHeaderItem();

   public ApiResult getNext();

   public ApiResult getAlternateItem();

   public ApiResult getLast();

   public ApiResult getSelected();

   public ApiResult getPrevious();

   public ApiResult getFirstItem();

   public ApiResult getSecondItem();

   public ApiResult getStatusItem();

   public void updateState(boolean visible, boolean muted);

   public ApiResult buildOption(boolean enabled);

   public ApiResult createFooter(boolean loading);

   public ApiResult createPanel(boolean visible);

   public ApiResult createLabelWithIcon(String text, Bitmap icon);

   public ApiResult createToggle(boolean icon, boolean enabled);

   public ApiResult createItemFor(String url);

   public Bitmap loadBitmap(String url);

   /**
    * The trailing Composer and change-flag parameters mean this is called while composing, passing
    * the caller's current composer and its flags.
    */
   public ApiResult createLayoutItem(MeetingMember user, Modifier modifier, Alignment alignment, ContentScale layoutOption, long timestamp, boolean enabled, Composer $composer, int $changed);

   public void scrollBy(float dx, float dy);

   public void refresh();

   public void reloadItems();

   public void applyFlags(boolean flagA, boolean flagB);

   public void openLink(String url);

   public void showMessage(String message);

   public void dismissDialog();

   public void release();

   public void clear();
}
