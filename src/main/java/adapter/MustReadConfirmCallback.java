/*
 * Listens to the must-read settings dialog of one post. Turning the option off sends an
 * unMarkAsMustRead request, and UnmarkMustReadCallback handles the reply. The other toggle state
 * re-marks the post with the given options, if any. Saving stores the entered values in the holder
 * arrays and marks the post.
 */
package adapter;

import app.listener.ButtonSaveListener;

import app.network3.ApiUrls;

import android.os.Bundle;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

class MustReadConfirmCallback implements ButtonSaveListener {
    final FeedAdapter feedAdapter;
    /**
     * One-element arrays shared with whoever built this object, so values written in onSave are
     * visible through the same arrays.
     */
    final String[]    descriptionHolder;
    final String[]    buttonTextHolder;
    final int[]       colorHolder;
    final String      streamId;
    final JSONObject  options;

    MustReadConfirmCallback(FeedAdapter feedAdapter, String[] descriptionHolder, String[] buttonTextHolder, int[] colorHolder, String streamId, JSONObject options) {
        this.feedAdapter = feedAdapter;
        this.descriptionHolder = descriptionHolder;
        this.buttonTextHolder = buttonTextHolder;
        this.colorHolder = colorHolder;
        this.streamId = streamId;
        this.options = options;
    }

    @Override
    public void onEnabledChanged(boolean canceled) {
        // A false canceled flag means the post is to be unmarked. A true flag with no options does
        // nothing.
        if (!canceled) {
            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("streamId", streamId);

            /*
             * api for Removing Must Read
             * */

            String url = ApiUrls.instance.unMarkAsMustReadUrl(bundle);

            feedAdapter.loadBitmap("unMarkAsMustRead", url, new UnmarkMustReadCallback(MustReadConfirmCallback.this));
        } else if (options != null) {
            markPostMustRead();
        }
    }

    private void markPostMustRead() {
        // Missing keys fall back to the optString and optInt defaults.
        feedAdapter.markPostMustRead(streamId, options.optString("description"), options.optString("buttonText"), options.optInt("color"));
    }

    @Override
    public void onSave(String description, String buttonText, int color) {
        descriptionHolder[0] = description;
        buttonTextHolder[0] = buttonText;
        colorHolder[0] = color;

        // Description and button text are read back from the holders just written; color is passed
        // straight through.
        feedAdapter.markPostMustRead(streamId, descriptionHolder[0], buttonTextHolder[0], color);
    }
}
