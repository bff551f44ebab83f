/*
 * Turns a JSON array of rich-text blocks, or a title with mention placeholders, into a
 * SpannableStringBuilder with styles, icons, inline images and click handlers. buildRichText walks
 * the blocks once: start and end markers record an offset and later cover the range up to the
 * current length with a span, while mention, tag, link, file and media blocks append text and
 * attach ClickableSpans. File and audio chips come from appendFileEmbed and appendAudioEmbed, and
 * inline images from an AttachmentSpan plus an ImageSpan over a one-character placeholder. Click
 * handlers run later and read the instance fields (context, canEdit, callbackTarget), so every
 * build call changes where earlier spans from the same instance send the user. Tapped items are
 * routed to the screen or adapter by its runtime type, or to activities started here by intent.
 */
package app.decor;

import auth.AuthManager;
import app.config.EditionChecks;
import app.dashboard2.StreamDetailBase;
import app.network3.ImageGridBinder;
import app.network3.PulseApi;
import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsGroupE;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.share.SheetLauncher;
import app.share.WriterLauncher;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;
import adapter.CommentListAdapter;
import adapter.FeedAdapter;
import adapter.StreamAdapter;
import adapter.TaskBoardAdapter;
import spans.BlockquoteSpan;
import spans.RoundedBackgroundSpan;

import mention.MentionCallback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zoho.zohopulse.main.BoardSectionsActivity;
import com.zoho.zohopulse.main.ManualDetailActivity;
import com.zoho.zohopulse.main.TownhallListFragment;
import com.zoho.zohopulse.main.blog.BlogPostAdapter;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.event.ConnectMeetingEventActivity;
import com.zoho.zohopulse.main.event.ConnectShowtimeEventActivity;
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;
import com.zoho.zohopulse.main.login.WebViewActivity;
import com.zoho.zohopulse.main.privatecomments.PrivateCommentsActivity;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.FeedsTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances hold per-build state. buildRichText and buildMentionText overwrite the fields below
 * each time they run, and spans already handed out read those fields only when tapped. Spans from
 * an earlier build therefore follow the context and target of the latest build made on the same
 * instance.
 */
public class RichTextBuilder {

    Resources resources;
    /**
     * Image attachments of the current build, in block order. buildRichText recreates it on each
     * call, and the position stored in each image AttachmentSpan is an index into it.
     */
    JSONArray attachments;
    /**
     * Used to start screens and to load resources. buildRichText, buildMentionText and addLinkSpan
     * all overwrite it, so the latest of these calls decides which context later clicks use.
     */
    Context context;
    /**
     * Passed to ImageGridBinder by the embed click handlers when they open the viewer; set from
     * the canEdit argument of buildRichText.
     */
    boolean canEdit;
    /**
     * Counts AttachmentSpan objects: every constructor adds one, buildRichText resets it to 0, and
     * the video path subtracts one again. The result is that it always equals the number of
     * entries in attachments when the next image span is created.
     */
    int attachmentCount;
    /**
     * Screen or adapter that receives taps on attachments. It is set from the object argument of
     * buildRichText and checked by runtime type in AttachmentSpan.onClick.
     */
    Object callbackTarget;


    /**
     * A link the in-app browser screen may load: its host is one of the portal hosts the app
     * allows (CommonUtils.isSupportedUrl).
     */
    public static boolean isBrowserUrlAllowed(Context context, String url) {
        return app.util.CommonUtils.isSupportedUrl(url);
    }

    /**
     * Opens the URL with an external app only if the package manager reports at least one activity
     * for ACTION_VIEW on it, and returns true in that case. When no app matches, it returns false
     * without starting anything, so the caller can pick another route.
     */
    public static boolean openIfResolvable(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        boolean isIntentSafe = activities.size() > 0;
        if (isIntentSafe) {
            // NEW_TASK lets a non-Activity context start the viewer. Combined with CLEAR_TASK, it
            // also clears any existing task of the target before launching.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Used by AttachmentSpan for link-only items. Any exception thrown while opening is caught and
     * logged inside openLinkInBrowser, so a failed launch does not reach the click handler.
     */
    static void openLink(Context context, String url) {
        openLinkInBrowser(context, url);
    }

    // Falls back to the in-app web view when no app can handle the link
    private static void openLinkInBrowser(Context context, String url) {
        try {
            if (!openIfResolvable(context, url)) {
                // The web view screen gets the URL under browser_url, together with the
                // openBrowser and fromDeepLink flags set to true.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("browser_url", url);
                intent.putExtra("openBrowser", true);
                intent.putExtra("fromDeepLink", true);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Background task started once per inline image. execute passes ten positional arguments in
     * this order: layer drawable, view, width, height, URL, gif flag, text, start offset, context,
     * and a last flag (true on the vfileId path, false on the fileId path). doInBackground reads
     * them by those indices.
     */
    class ImageLoadTask extends AsyncTask {
        View view;
        private LayerDrawable layerDrawable;
        com.bumptech.glide.RequestBuilder glideRequest;
        com.bumptech.glide.RequestBuilder glideRequestAlt;
        Context context;
        boolean flag;

        private ImageLoadTask() {
        }

        /**
         * Called by onPostExecute, on the main thread, with the result of doInBackground. It is
         * empty here, so only a subclass that overrides it reacts to the result.
         */
        protected void onImageReady(Drawable d) {
        }

        @Override
        protected Drawable doInBackground(Object... objects) {
            try {
                // The casts depend on the execute argument order. A mismatch raises
                // ClassCastException, which the catch below logs before returning null.
                layerDrawable = (LayerDrawable) objects[0];
                view = (View) objects[1];
                int width = (Integer) objects[2];
                int height = (Integer) objects[3];
                boolean isGif = (Boolean) objects[5];
                SpannableStringBuilder text = (SpannableStringBuilder) objects[6];
                int startPos = (Integer) objects[7];
                context = (Context) objects[8];
                flag = (Boolean) objects[9];

                AuthManager.fetchAuthToken(context, new app.callback.AuthCallback() {
                });
                return new Drawable[]{null}[0];
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object d) {
            onImageReady((Drawable) d);
        }
    }

    /**
     * Appends a tappable chip for a file embed: a type icon chosen by AppUtils.getFileType from
     * the name and content type, the file name fitted to the available width, a rounded
     * background, and a click handler that opens the file by its service, content type or storage
     * permission. The chip is surrounded by two blank lines on each side. Failures are logged and
     * leave whatever text was already appended.
     */
    @SuppressWarnings("deprecation")
    private void appendFileEmbed(final JSONObject item, SpannableStringBuilder text, final String fileName, final String ct, final View view, int flag, int width) {
        try {
            text.append('\n');
            text.append('\n');
            // Start of the chip, after the two newlines. The background and click spans set at the
            // end cover everything from here through the end of the name.
            int startPos = text.length();

            ImageSpan imgSpan = new ImageSpan(context, AppUtils.getFileType(fileName, ct)) {
                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                    Drawable d = getDrawable();
                    canvas.save();
                    // Lowers the icon so it sits near the text baseline. For example, bottom 60,
                    // drawable bottom 40 and descent 10 give 60 − 40 + 8 − 10/2 = 23 pixels of
                    // downward translation.
                    int transY = bottom - d.getBounds().bottom + 8;
                    transY -= (paint.getFontMetricsInt().descent / 2);
                    canvas.translate(x, transY);
                    d.draw(canvas);
                    canvas.restore();

                }
            };

            // In RTL the name comes first and the icon after it. With startPos 10, appending "  "
            // plus a 12-character name gives length 22; three spaces bring it to 25, and the icon
            // covers only offsets 24 to 25. Two more spaces follow.
            if (AppUtils.isRtlLocale()) {
                text.append("  " + AppUtils.ellipsize(fileName, 30));
                int len = text.length();
                text.append("   ");
                text.setSpan(imgSpan, len + 2, text.length(), 1);
                text.append("  ");
            } else {
                // In LTR the icon comes first. With startPos 10, three spaces give length 13 and
                // the icon covers only offsets 12 to 13; the name is appended after it.
                text.append("   ");
                text.setSpan(imgSpan, startPos + 2, text.length(), 1);
                if (view instanceof TextView) {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    if (view != null && view instanceof CustomTextView) {
                        ((CustomTextView) view).clearComposingText();
                    }


                    int screenwidth = metrics.widthPixels;
                    // A maxWidth of -1 from buildRichTextWithIndent, or any other non-positive
                    // value, makes the screen width the space available for the name.
                    if (width <= 0) {
                        width = screenwidth;
                    }
                    // The icon's intrinsic width is taken off the space left for the name; it
                    // counts as 0 when the span has no drawable.
                    int leadMargin = imgSpan.getDrawable() != null ? imgSpan.getDrawable().getIntrinsicWidth() : 0;
                    // The name must fit into the width minus 16 dp, less the icon width and the
                    // view's padding. fitText shortens it one character at a time, starting from
                    // 30, until its measured width fits.
                    String contentName = RichTextBuilder.fitText(leadMargin, width - SnackbarHelper.dpToPx(context, 16), (CustomTextView) view, fileName, 30);
                    text.append(contentName);
                } else {
                    // Views that are not TextViews cannot measure text, so the name is simply cut
                    // to 30 characters plus "..." after two leading spaces.
                    text.append("  " + RichTextBuilder.truncate(fileName, 30));
                }
            }



            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Items from an external service are tried first, by tpService type. Any case
                    // that does not return falls through to opening tpUrl in an external app.
                    if (item.has("tpService")) {
                        JSONObject tpObj = item.optJSONObject("tpService");
                        if (tpObj.has("type")) {
                            // The first two service types open sheet or writer documents in their
                            // own apps when an id is present and the app is installed; any other
                            // content type under these services goes to tpUrl.
                            if (tpObj.optString("type").equalsIgnoreCase("ZOHO_WORKDRIVE") || tpObj.optString("type").equalsIgnoreCase("FILES_TAB")) {
                                // For sheet content the first argument to openSheet is whether
                                // AppUtils.isViewableFile accepts the item's content type.
                                if (!TextUtils.isEmpty(item.optString("id", "")) && item.optString("contentType").equalsIgnoreCase("zohosheet")) {
                                    if (SheetLauncher.isSheetInstalled(context)) {
                                        boolean isViewFile = AppUtils.isViewableFile(item.optString("contentType"), item.optString("contentType"));
                                        SheetLauncher.openSheet((Activity) context, isViewFile, item.optString("id"), "");
                                        return;
                                    }
                                } else if (!TextUtils.isEmpty(item.optString("id", "")) && item.optString("contentType").equalsIgnoreCase("writer") && WriterLauncher.isWriterInstalled(context)) {
                                    WriterLauncher.openWriter(context, item.optString("id"), "");
                                    return;
                                }
                            } else if (tpObj.optString("type").equalsIgnoreCase("ZOHO_QUARTZ")) {
                                try {
                                    // fileId and name are the same keys every viewer path in this
                                    // file fills before calling openImageViewer.
                                    item.put("fileId", item.optString("id"));
                                    item.put("name", item.optString("title"));

                                    new ImageGridBinder((Activity) context, canEdit).openImageViewer(new JSONArray().put(item), 0, null, true);
                                    return;
                                } catch (JSONException e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                        }
                        //open in web link
                        Uri uri = Uri.parse(item.optString("tpUrl"));
                        // Reached when an earlier service case did not return: another type, a
                        // non-document content type, a missing app, or a failed put. A missing
                        // tpUrl makes optString return an empty string, which parses to an empty
                        // Uri.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    } else if (item.has("contentType") && item.optString("contentType").contains("image")) {
                        try {
                            item.put("fileId", item.optString("id"));
                            item.put("name", item.optString("title"));

                            new ImageGridBinder((Activity) context, canEdit).openImageViewer(new JSONArray().put(item), 0, null, false);
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    } else if (item.has("contentType") && (item.optString("contentType").contains("video") || item.optString("contentType").contains("audio"))) {
                        try {
                            item.put("fileId", item.optString("id"));
                            item.put("name", item.optString("title"));
                            new ImageGridBinder((Activity) context, canEdit).openImageViewer(new JSONArray().put(item), 0, null, true);
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    } else {
                        // Below Android 13 the attachment opens only when both legacy storage
                        // permissions are granted. From Android 13 on the check is skipped and the
                        // attachment opens directly.
                        if (!EditionChecks.isAndroid13OrLater()) {
                            if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                AppUtils.openAttachment(context, item, canEdit);
                            } else {
                                // The localized rationale toast appears only when the system asks
                                // for a rationale for both permissions. The request for both is
                                // made in every case, with request code 4, and the attachment is
                                // not opened from this tap.
                                if (((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && ((Activity) context).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    AppUtils utils = new AppUtils();
                                    UiHelper.showShortToast(utils.localizeModuleNames(context, ResourceIds.storagePermissionRationale));
                                }
                                ((Activity) context).requestPermissions(new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }, 4);
                            }
                        } else {
                            AppUtils.openAttachment(context, item, canEdit);
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding updateDrawState without calling super keeps ClickableSpan's
                    // default underline off; only the attachment name color is applied.
                    ds.setColor(ContextCompat.getColor(context, ResIdsGroupD.attachmentNameColor));
                }
            };
            // The background span goes on first and the click span second, both over the same
            // range from the chip start to the end of the name, with the flag passed in by the
            // caller.
            text.setSpan(new RoundedBackgroundSpan(context), startPos, text.length(), flag);
            text.setSpan(span, startPos, text.length(), flag);
            text.append('\n');
            text.append('\n');
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }


    }


    /**
     * Appends an audio chip: a general audio icon, then a play icon, both under a tappable rounded
     * background. A tap opens the item in the viewer as media. currentUser receives the mentions
     * object buildRichText passes, and it is used only to decide the canEdit mark. Only one
     * newline goes before the chip, while two follow it.
     */
    private void appendAudioEmbed(final JSONObject item, SpannableStringBuilder text, final String fileName, final String ct, final View view, int flag, int width, String fullJsonArray, JSONObject currentUser) {
        try {
            final int len;
            text.append('\n');

            int startPos = text.length();

            ImageSpan imgSpan1 = new ImageSpan(context, DrawableIds.audioEmbedIcon) {
                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                    Drawable d = getDrawable();
                    canvas.save();
                    // This icon is drawn without the extra 8-pixel drop that the play icon and the
                    // file icon use, so the two audio icons sit at different heights.
                    int transY = bottom - d.getBounds().bottom;
                    transY -= (paint.getFontMetricsInt().descent / 2);
                    canvas.translate(x, transY);
                    d.draw(canvas);
                    canvas.restore();

                }
            };

            ImageSpan imgSpan2 = new ImageSpan(context, DrawableIds.audioEmbedPlayIcon) {
                @Override
                public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                    Drawable d = getDrawable();
                    canvas.save();
                    int transY = bottom - d.getBounds().bottom + 8;
                    transY -= (paint.getFontMetricsInt().descent / 2);
                    canvas.translate(x, transY);
                    d.draw(canvas);
                    canvas.restore();

                }
            };

            // Each icon is drawn over the last three characters of a five-character run. With
            // startPos 10, the first run ends at 15 and its icon covers 12 to 15; the second run
            // ends at 20 and its icon covers 17 to 20.
            text.append("  0  ");
            len = text.length();
            text.setSpan(imgSpan1, startPos + 2, len, 1);

            text.append("  0  ");
            text.setSpan(imgSpan2, len + 2, text.length(), 1);


            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        // The item is marked editable when the current user's zuid matches
                        // AppUtils.getCurrentUserDisplayName(), ignoring case; otherwise canEdit
                        // stays as the item already had it.
                        if(currentUser!=null && currentUser.optString("zuid", "").equalsIgnoreCase(AppUtils.getCurrentUserDisplayName())) {
                            item.put("canEdit", true);
                        }
                        item.put("fileId", item.optString("id"));
                        item.put("name", item.optString("title"));
                        // A non-empty filePath marks the item as saved locally through the isfrom
                        // key before the viewer opens.
                        if(item.has("filePath") && !TextUtils.isEmpty(item.optString("filePath"))){
                            item.put("isfrom", "locallySaved");
                        }
                        // These puts change the caller's item object in place, so the added keys
                        // remain on the block after the tap.
                        new ImageGridBinder((Activity) context, canEdit).openImageViewer(new JSONArray().put(item), 0, null, true);

                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(context, ResIdsGroupD.attachmentNameColor));
                }
            };
            // Background and click spans run from the chip start to the end of the second icon, so
            // a tap anywhere on either icon opens the audio.
            text.setSpan(new RoundedBackgroundSpan(context), startPos, text.length(), flag);
            text.setSpan(span, startPos, text.length(), flag);
            text.append('\n');
            text.append('\n');
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }


    }


     /**
      * Click target placed on the one-character placeholder of an inline image or video. Items
      * with a vfileId are handled by their type. Other items are handed, with their list and
      * position, to callbackTarget or to openAttachmentsInViewer.
      */
     class AttachmentSpan extends ClickableSpan{
        final boolean readOnly;
        final JSONObject item;
        final int position;
        JSONArray list;
        boolean isGif;

        public AttachmentSpan(JSONObject item, boolean isGif, boolean readOnly, int position, JSONArray list) {
            this.item = item;
            this.readOnly = readOnly;
            this.isGif = isGif;
            this.position = position;
            this.list = list;
            // The position is captured before this increment, so it equals the number of spans
            // counted before this one. For example, the first image gets 0, and a second image
            // gets 1 even if a video span came between them, because buildRichText subtracts one
            // again after each video span.
            attachmentCount++;
        }

        @Override
        public void onClick(View widget) {
            try {
                // vfileId items are video or link embeds. They are opened directly and never reach
                // the callbackTarget dispatch, which is why buildRichText gives them a null list.
                if (item != null && item.has("vfileId")) {
                    if (item.has("type")) {
                        String type = item.getString("type");
                        // Video embeds open in the viewer with the media flag true. getString
                        // throws when id or title is missing; the catch below logs it, and nothing
                        // opens.
                        if (type.equalsIgnoreCase("videoEmbed")) {
                            item.put("fileId", item.getString("id"));
                            item.put("name", item.getString("title"));

                            new ImageGridBinder((Activity) context, readOnly).openImageViewer(new JSONArray().put(item), 0, null, true);
                        } else if (type.equalsIgnoreCase("YOUTUBE")) {

                            // The id, not a URL, is handed to AppUtils.openYoutube.
                            AppUtils.openYoutube(context,item.getString("id"));
                        } else if (item.has("linkUrl")) {
                            // Any other typed embed opens through its linkUrl; an embed with
                            // neither a known type nor a linkUrl does nothing on tap.
                            RichTextBuilder.openLink(context, item.getString("linkUrl"));
                        }
                    } else {
                        if (item.has("linkUrl")) {
                            RichTextBuilder.openLink(context, item.getString("linkUrl"));
                        }
                    }
                } else if (callbackTarget != null && list != null) {
                    // Hand the attachment list to whichever screen built this text
                    if(callbackTarget instanceof FeedAdapter)
                        ((FeedAdapter) callbackTarget).openAttachments(list,position,null,readOnly);
                    else if (callbackTarget instanceof StreamAdapter) {
                        ((StreamAdapter) callbackTarget).openFiles(list,position,null,readOnly);
                    } else if (callbackTarget instanceof ConnectEventSingleViewActivity) {
                        ((ConnectEventSingleViewActivity) callbackTarget).openAttachments(list,position,null,readOnly);
                    } else if (callbackTarget instanceof ConnectShowtimeEventActivity) {
                        // This activity has no attachment opener of its own here, so the shared
                        // viewer helper is used with the target cast to a Context.
                        openAttachmentsInViewer((Context) callbackTarget, list, position, null, readOnly);
                    } else if (callbackTarget instanceof ConnectMeetingEventActivity) {
                        ((ConnectMeetingEventActivity) callbackTarget).openAttachments(list,position,null,readOnly);
                    } else if (callbackTarget instanceof TownhallListFragment) {
                        ((TownhallListFragment) callbackTarget).openAttachments(list,position, null, readOnly);
                    }else if (callbackTarget instanceof BlogPostAdapter) {
                        ((BlogPostAdapter) callbackTarget).openAttachments(list,position,null,readOnly);
                    }else if(callbackTarget instanceof CommentListAdapter){
                        // Comments are opened from the tapped view's own context, and the view
                        // itself is passed to the viewer.
                        openAttachmentsInViewer(widget.getContext(), list, position, widget, readOnly);
                    }else if(callbackTarget instanceof ConnectSingleTaskActivity){
                        ((ConnectSingleTaskActivity) callbackTarget).openAttachments(list,position,widget);
                    }else if (callbackTarget instanceof TaskBoardAdapter){
                        ((TaskBoardAdapter) callbackTarget).showFileOptions(list,position,null,readOnly);
                    }else if(callbackTarget instanceof StreamDetailBase) {
                        // Stream detail screens also use the shared helper, with the target as the
                        // Context and no view.
                        openAttachmentsInViewer((Context) callbackTarget, list, position, null, readOnly);
                    }
                }
            } catch (Exception e) {
                // Missing keys in the item, or a target that is not an Activity when one is cast,
                // end here and are only logged.
                ExceptionLogger.logThrowable(e);
            }
        }
    }



    /**
     * Strings at or under the limit are returned unchanged; longer ones keep the first limit
     * characters plus "...". For example, "quarterly-report.pdf" with limit 10 becomes
     * "quarterly-...", which is three characters longer than the limit. A null string throws.
     */
    public static String truncate(String string, int limit) {
        String shortString = string;
        int length = string.length();
        if (length <= limit) {
            return shortString;
        } else {
            shortString = string.substring(0, limit);
                return shortString + "...";

        }
    }

     /**
      * Click target on a snippet's copy label; a tap copies the snippet text gathered by
      * collectText.
      */
     class TextActionSpan extends ClickableSpan{
        String text;
        Context context;
        View view;

        public TextActionSpan(String text, Context context, View view) {
            this.text = text;
            this.context = context;
            this.view = view;
        }

        @Override
        public void onClick(View widget) {
            // When the span belongs to a FeedsTextView, the tapped widget is cast to one and told
            // to ignore its next click. This keeps the copy tap from also triggering the view's
            // own click.
            if (view instanceof FeedsTextView){
                ((FeedsTextView)widget).suppressNextClick();
            }
            // The toast text shown after copying is the localized copiedToClipboard string.
            AppUtils.copyToClipboard(context,text,new AppUtils().localizeModuleNames(context, ResourceIds.copiedToClipboard));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is switched off. The label's color comes from the separate
            // ForegroundColorSpan that buildRichText adds over the same range.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Recursively shortens the name until "  " plus the truncated text fits. The space available
     * is viewWidth minus the view's start and end padding minus iconWidth. For example, with
     * viewWidth 400, no padding, an icon 48 wide and a 30-character version measuring 380, 352 <
     * 380 leads to another try at 29. Once the limit drops below zero, truncate's substring
     * throws, and the caller's catch logs it.
     */
    public static String fitText(int iconWidth, int viewWidth, TextView view, String text, int length) {
        if (view instanceof TextView) {
            // The same padded, truncated string is measured here and returned below, so the width
            // test matches exactly what is displayed.
            int textWidth = (int) view.getPaint().measureText("  " + truncate(text, length), 0, ("  " + truncate(text, length)).length());
            if (viewWidth - view.getTotalPaddingStart() - view.getTotalPaddingEnd() - iconWidth < textWidth) {
                return fitText(iconWidth, viewWidth, view, text, length - 1);
            } else {
                return "  " + truncate(text, length);
            }
        } else {
            return "  " + truncate(text, length);
        }
    }


    /**
     * Scales a size to fit a box while keeping its aspect ratio, using integer arithmetic. Width
     * is checked first, and height is not re-checked after width scaling. For example, 1200×800 in
     * a 1000×1600 box gives 1000×666, because 800·1000/1200 is truncated.
     */
    public static List scaleDimensions(int w, int h, int maxW, int maxH) {
        int finalW = w;
        int finalH = h;
        List finalDimension = null;
        try {
            if (w > maxW) {
                finalW = maxW;
                finalH = (h * finalW) / w;
            } else if (h > maxH) {
                finalH = maxH;
                finalW = (w * finalH) / h;
            }
            // The list always holds width then height; callers read entries 0 and 1 and cast them
            // to int.
            finalDimension = new ArrayList();
            finalDimension.add(finalW);
            finalDimension.add(finalH);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // The result is null only if an exception was caught, such as a zero divisor when a bound
        // is negative. Callers pass sizes padded by 20, so a missing size of 0 still divides by a
        // non-zero value.
        return finalDimension;
    }



    /**
     * Opens the files in the image/file viewer at position, each file getting its contentType from
     * its name first (what the feed adapters' openAttachments do), for screens without their own.
     */
    private static void openAttachmentsInViewer(Context context, JSONArray files, int position, View view, boolean isComment) {
        // Each file object is changed in place: its contentType is replaced with the MIME type
        // derived from its name, or from an empty name when name is missing. The caller's list
        // therefore keeps the new types.
        try {
            JSONArray arr = new JSONArray();
            for (int i = 0; i < files.length(); i++) {
                JSONObject obj = files.getJSONObject(i);
                obj.put("contentType", AppUtils.getMimeType(obj.optString("name", ""), context));
                arr.put(obj);
            }
            // isComment is handed to ImageGridBinder as its second constructor argument, the same
            // slot that other callers fill with canEdit.
            new ImageGridBinder((Activity) context, isComment).openImageViewer(arr, position, view, false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /** Opens the feed filtered by the hashtag (as FeedAdapter.openHashtag does). */
    private static void openHashtagFeed(Context context, String tag) {
        // The target is named by class string rather than by class reference, and the feed opens
        // with tagName set to the tag.
        Intent intent = new Intent();
        intent.setClassName(context, "com.zoho.zohopulse.main.BaseActivity");
        intent.putExtra("tagName", tag);
        intent.putExtra("fragmentToOpen", "FEED");
        context.startActivity(intent);
    }

    /** Lists the event's members of the given kind (as ConnectMeetingEventActivity.openUserList does). */
    private static void openEventUserList(Context context, String id, String actionType) {
        // The event id goes in as streamId, and actionType selects which member list is shown.
        Intent intent = new Intent();
        intent.setClassName(context, "com.zoho.zohopulse.main.ReactionLikedListActivity");
        intent.putExtra("streamId", id);
        intent.putExtra("action_type", actionType);
        context.startActivity(intent);
    }

    //OPEN NAME AS PROFILE
    public void openProfile(String id, String name) {
        try {
            // A user id of "-1" marks a mention with no profile, so nothing opens;
            // buildMentionText skips the link for the same value.
            if(id.equals("-1")) return;
            // The profile screen receives the user id and the displayed name. The context must be
            // an Activity for the transition below; otherwise the cast fails after the screen has
            // already started, and the exception is logged.
            Intent intent = new Intent(context, ProfileDetailActivity.class);
            intent.putExtra("user_id", id);
            intent.putExtra("selectedPartitionName", name);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(DimenIds.pageTransition, DimenIds.pageTransition);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    public void openBoardSections(String id, String lobId, String name) {
        try {
            // The board is identified by lobId, which goes in under the id key along with the
            // name.
            Intent intent = new Intent(context, BoardSectionsActivity.class);
            intent.putExtra("id", lobId);
            intent.putExtra("name", name);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(DimenIds.pageTransition, DimenIds.pageTransition);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    public void openGroupTab(String isMsgFromInbox, String partitionId, String name) {
        try {

            // The partition id and name go in as partitionstreamId and partitionstream, and
            // isMsgFromInbox goes in as activity_type. Callers here always pass "" for it.
            Intent intent = new Intent(context, GroupDetailTabActivity.class);
            intent.putExtra("partitionstreamId", partitionId);
            intent.putExtra("partitionstream", name);
            intent.putExtra("activity_type", isMsgFromInbox);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(DimenIds.pageTransition, DimenIds.pageTransition);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }




    //OPEN MANUAL ENTITY
    public void openManualDetail(String isMsgFromInbox, String partitionId, String name) {
        try {
            Intent intent = new Intent(context, ManualDetailActivity.class);
            // The manual screen takes its id and name packed into a JSON string under
            // manualObject, not as separate extras.
            JSONObject jsonManual = new JSONObject();
            jsonManual.put("id", partitionId);
            jsonManual.put("name", name);
            intent.putExtra("manualObject", jsonManual.toString());
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(DimenIds.pageTransition, DimenIds.pageTransition);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }




    /**
     * Makes start..end of builder tappable. The target is resolved at tap time from the text then
     * in that range, looked up in hashMap with a "$username", "$group" or "$count" suffix. Keys
     * are display names, so two mentions that show the same name resolve to whichever id was
     * stored last. Because the map is shared and read late, entries added after this call are
     * still found.
     */
    public SpannableStringBuilder addLinkSpan(Context context, SpannableStringBuilder builder, int start, int end, HashMap hashMap, JSONObject object) {
        // Overwrites the shared context, so openProfile and the other open methods use this
        // context when the span is tapped.
        this.context = context;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The range is read from builder at tap time. If the builder is edited afterwards
                // so that other text sits in start..end, the lookup uses that text.
                if (hashMap.containsKey(builder.subSequence(start, end) + "$username")) {
                    openProfile((String) hashMap.get(builder.subSequence(start, end) + "$username"), builder.subSequence(start, end).toString());
                } else if (hashMap.containsKey(builder.subSequence(start, end) + "$group")) {
                    if (object != null) {
                        // Group-like mentions open by their object's type: GROUP, DEFAULT or any
                        // unknown type open the group tab, and PAGE opens the manual. When no
                        // object is given, the group tab opens as well.
                        if (object.optString("type", "").equals("GROUP") || object.optString("type", "").equals("DEFAULT")) {
                            openGroupTab("", (String) hashMap.get(builder.subSequence(start, end) + "$group"), builder.subSequence(start, end).toString());
                        } else if (object.optString("type", "").equals("PAGE")) {
                            openManualDetail("", (String) hashMap.get(builder.subSequence(start, end) + "$group"), builder.subSequence(start, end).toString());
                        } else if (object.optString("type", "").equals("PROJECT")) {
                            // Project mentions ignore the map and open the board with the object's
                            // own partitionId and name.
                            openBoardSections("", object.optString("partitionId"), object.optString("name"));
                        } else {
                            openGroupTab("", (String) hashMap.get(builder.subSequence(start, end) + "$group"), builder.subSequence(start, end).toString());
                        }
                    } else {
                        openGroupTab("", (String) hashMap.get(builder.subSequence(start, end) + "$group"), builder.subSequence(start, end).toString());
                    }
                } else if (hashMap.containsKey(builder.subSequence(start, end) + "$count")) {
                    // Count links open the invitee list in the event screens, or the member list
                    // in private comments. In any other context nothing happens.
                    if (context instanceof ConnectEventSingleViewActivity) {
                        openEventUserList(context, (String) hashMap.get(builder.subSequence(start, end) + "$count"), "eventInvitees");
                    } else if (context instanceof ConnectShowtimeEventActivity) {
                        openEventUserList(context, (String) hashMap.get(builder.subSequence(start, end) + "$count"), "eventInvitees");
                    } else if (context instanceof ConnectMeetingEventActivity) {
                        ((ConnectMeetingEventActivity) context).openUserList((String) hashMap.get(builder.subSequence(start, end) + "$count"), "eventInvitees");
                    } else if (context instanceof PrivateCommentsActivity) {
                        ((PrivateCommentsActivity) context).openMembers((String) hashMap.get(builder.subSequence(start, end) + "$count"));
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Underline off; no color is set, so the color comes from the ForegroundColorSpan
                // the caller places on the same range.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same builder that was passed in is returned, now carrying the new span.
        return builder;

    }

    /**
     * Replaces every occurrence of each key of mentions in postTitle with that mention's display
     * text. Keys are handled in the order they first appear in the title, and each replacement is
     * styled as plain bold, a profile link, a group link or a count link. With clipPadding, one or
     * two trailing icons are added. A null title or mentions gives an empty builder.
     */
    public SpannableStringBuilder buildMentionText(Context context, String postTitle, JSONObject mentions, boolean showMention, boolean clipPadding, JSONArray usersList, MentionCallback mentionCallback, Integer iconResource, boolean clickEnabled) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            this.context = context;
            if (postTitle == null || mentions == null) {
                return builder;
            }
            List<Object> order = new ArrayList<>();
            List<String> names = new ArrayList<>();
            // JSONObject.names() returns null for an empty object. The resulting exception is
            // caught at the end, and an empty builder is returned.
            for (int t = 0; t < mentions.names().length(); t++) {
                order.add(mentions.get(mentions.names().getString(t)));
                names.add(mentions.names().getString(t));
            }

            // Order the mentions by where they appear in the title
            for (int j = 0; j < order.size(); j++) {
                // Selection sort by the first index of each key in the title. Keys that do not
                // occur get -1 and move to the front. For example, in "hi B and A" key A is at 9
                // and B at 3, so B is swapped ahead of A.
                int startPo = postTitle.indexOf(names.get(j));
                for (int k = j + 1; k < order.size(); k++) {
                    int endPos = postTitle.indexOf(names.get(k));
                    if (endPos < startPo) {
                        Collections.swap(order, j, k);
                        Collections.swap(names, j, k);
                        startPo = endPos;
                    }
                }
            }
            // Android's JSONObject keeps insertion order, so keys() below yields the mentions in
            // title order.
            JSONObject orderedMentions = new JSONObject();

            for (int m = 0; m < order.size(); m++) {
                orderedMentions.put(names.get(m), order.get(m));
            }


            Iterator<String> keys = orderedMentions.keys();
            builder.append(postTitle);
            HashMap<String, String> hashMap = new HashMap<>();
            if (keys != null) {
                while (keys.hasNext()) {
                    try {
                        String key = keys.next();

                        // Every occurrence of the key is replaced, one per pass. postTitle and
                        // builder get the same first-occurrence replacement each time, so offsets
                        // found in postTitle stay valid in builder.
                        while (postTitle.contains(key)) {
                            int startPos = postTitle.indexOf(key);
                            int endPos = startPos + key.length();
                            if (orderedMentions.get(key) instanceof JSONObject) {
                                // A mention wrapped in an inner nameValuePairs object is replaced
                                // by that inner object before its fields are read.
                                if (orderedMentions.getJSONObject(key).has("nameValuePairs")) {
                                    orderedMentions.put(key, orderedMentions.getJSONObject(key).getJSONObject("nameValuePairs"));
                                }
                                // Pattern.quote makes the key match literally, even when it
                                // contains regex characters.
                                postTitle = postTitle.replaceFirst(Pattern.quote(key), orderedMentions.getJSONObject(key).optString("name", ""));
                                // The styled range ends after the replacement name, not after the
                                // key. For example, a 6-character key at 4 replaced by "Alex"
                                // gives the range 4 to 8.
                                endPos = startPos + orderedMentions.getJSONObject(key).optString("name", "").length();
                                builder.replace(startPos, startPos + key.length(), orderedMentions.getJSONObject(key).optString("name", ""));
                                if (TextUtils2.isBlank(orderedMentions.getJSONObject(key).optString("zuid", ""))) {
                                    // Inside this branch zuid is blank, so the test comes down to
                                    // showMention together with a type that is blank, C, RC or CL.
                                    // Those mentions are bold and colored but not tappable; all
                                    // others become group links.
                                    if ((showMention || !TextUtils2.isBlank(orderedMentions.getJSONObject(key).optString("zuid", ""))) && (TextUtils2.isBlank(orderedMentions.getJSONObject(key).optString("type", "")) || orderedMentions.getJSONObject(key).optString("type", "").equals("C") || orderedMentions.getJSONObject(key).optString("type", "").equals("RC") || orderedMentions.getJSONObject(key).optString("type", "").equals("CL"))) {
                                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ResIdsGroupD.mentionTextColor)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(boldSpan, startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                    } else {
                                        // The group id is stored under the display name plus
                                        // "$group", which is the key addLinkSpan looks up on tap.
                                        hashMap.put(orderedMentions.getJSONObject(key).optString("name", "") + "$group", orderedMentions.getJSONObject(key).optString("id", ""));
                                        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ResIdsGroupD.mentionLinkColor)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.setSpan(addLinkSpan(context, builder, startPos, endPos, hashMap, orderedMentions.getJSONObject(key)), startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                    }
                                } else {

                                    // Mentions that carry a zuid are always bold and colored, and
                                    // they become profile links unless the zuid is "-1".
                                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ResIdsGroupD.mentionTextColor)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.setSpan(boldSpan, startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    if (!orderedMentions.getJSONObject(key).optString("zuid", "").equals("-1")) {
                                        hashMap.put(orderedMentions.getJSONObject(key).optString("name", "") + "$username", orderedMentions.getJSONObject(key).optString("zuid", ""));
                                        builder.setSpan(addLinkSpan(context, builder, startPos, endPos, hashMap, orderedMentions.getJSONObject(key)), startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            } else {
                                // A plain string value replaces the key as link-colored text;
                                // values that are neither objects nor strings are skipped and
                                // leave the key in the text.
                                if (orderedMentions.get(key) instanceof String) {

                                    postTitle = postTitle.replaceFirst(Pattern.quote(key), orderedMentions.getString(key));
                                    endPos = startPos + orderedMentions.getString(key).length();
                                    builder.replace(startPos, startPos + key.length(), orderedMentions.getString(key));
                                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ResIdsGroupD.mentionLinkColor)), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    if (showMention) {
                                        if (clipPadding && usersList != null && usersList.length() > 0) {
                                            // With showMention, clipPadding and a non-empty
                                            // usersList, the value of the special count key plus
                                            // "$count" maps to the users list JSON. A tap then
                                            // opens the member list.
                                            hashMap.put(orderedMentions.getString("*^$@_USERCOUNT_*^$@") + "$count", usersList.toString());
                                        }
                                    }
                                    builder.setSpan(addLinkSpan(context, builder, startPos, endPos, hashMap, null), startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The catch is per key, so one malformed mention leaves the others
                        // processed.
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
            builder.append(postTitle, builder.length(), postTitle.length());
            // clipPadding appends a suffix icon over the last of three spaces; clickEnabled adds a
            // second, tappable icon after it in the same way.
            if (clipPadding) {
                builder.append("   ");
                builder.setSpan(new ImageSpan(context, DrawableIds.titleSuffixIcon), builder.length() - 1, builder.length(), 1);
                if (clickEnabled) {
                    builder.append("   ");
                    int leftBracket = builder.length() - 1;
                    builder.setSpan(new ImageSpan(context, DrawableIds.titleActionIcon), leftBracket, builder.length(), 1);
                    ClickableSpan span = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {


                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(context, ResIdsGroupD.linkColor));

                        }
                    };
                    // The icon span and this click span cover the same last-space range, so the
                    // tap target is exactly the icon.
                    builder.setSpan(span, leftBracket, builder.length(), 1);


                }
            }
            return builder;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return builder;
    }

    /** Same as buildRichTextWithIndent. */
    public SpannableStringBuilder build(JSONArray blocks, View view, int margin, boolean canEdit, Context context, Object object, String s, JSONObject mentions) {
        return buildRichTextWithIndent(blocks, view, margin, canEdit, context, object, s, mentions);
    }

    /** Same as buildRichTextWithIndent (callers that name it so). */
    public SpannableStringBuilder buildSpannable(JSONArray blocks, View view, int margin, boolean canEdit, Context context, Object object, String s, JSONObject mentions) {
        return buildRichTextWithIndent(blocks, view, margin, canEdit, context, object, s, mentions);
    }

    /** Same as buildRichText, with an explicit max width (-1: screen width). */
    public SpannableStringBuilder buildSpannable(JSONArray blocks, View view, int maxWidth, int margin, boolean canEdit, Context context, Object object, String s, JSONObject mentions) {
        return buildRichText(blocks, view, maxWidth, margin, canEdit, context, object, s, mentions);
    }

    /** Same as buildRichText. */
    public SpannableStringBuilder buildSpannableWithRange(JSONArray blocks, View view, int maxWidth, int margin, boolean canEdit, Context context, Object object, String s, JSONObject mentions) {
        return buildRichText(blocks, view, maxWidth, margin, canEdit, context, object, s, mentions);
    }

    public SpannableStringBuilder buildRichTextWithIndent(JSONArray blocks, View view, int margin, boolean canEdit, Context context, Object object, String s, JSONObject mentions) {
        // A maxWidth of -1 makes buildRichText use the display width; appendFileEmbed treats it
        // the same way.
        return buildRichText(blocks, view, -1, margin, canEdit, context, object, s, mentions);
    }

    /**
     * Joins the text of the blocks from startPos onwards, each followed by a newline, and stops
     * after the first block whose snippet value is "end"; that block's own text is still included.
     * For example, [snippet true], [text "a"], [text "b"], [snippet end] gives "a\nb\n". Without
     * an end block it runs to the end of the array, and bad entries are logged and skipped.
     */
    public String collectText(JSONArray blocks, int startPos) {
        String text = "";
        for (int i = startPos; i < blocks.length(); i++) {
            try {
                if (blocks.getJSONObject(i).has("text")) {
                    text += blocks.getJSONObject(i).getString("text") + "\n";
                }
                if (blocks.getJSONObject(i).has("snippet") && blocks.getJSONObject(i).getString("snippet").equalsIgnoreCase("end")) {
                    break;
                }

            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        return text;
    }


    /**
     * Builds the displayed text for a block array. The blocks are read in order, and each one adds
     * text or closes a span opened by an earlier marker. maxWidth (when positive) and margin (in
     * dp) set the width that images are scaled and centered in. Any exception stops the walk, and
     * the text built so far is returned.
     */
    public SpannableStringBuilder buildRichText(JSONArray blocks, View view, int maxWidth, int margin, boolean canEdit, Context context, Object object, String s, JSONObject mentions) {

        SpannableStringBuilder text = new SpannableStringBuilder();
        this.context = context;
        try {
            // These shared fields are read later by AttachmentSpan and the embed click handlers,
            // so they must be set before any span is created.
            callbackTarget = object;
            this.canEdit  = canEdit;
            resources = context.getResources();
            // Resetting here makes image positions and the attachments list start at zero for
            // every build.
            attachmentCount = 0;
            // Each marker offset starts at -1. An end marker with no earlier start hands -1 to
            // setSpan, which throws; the outer catch then drops all remaining blocks.
            int bold_pos = -1;
            int italic_pos = -1;
            int strike_pos = -1;
            int underLine_pos = -1;
            int bulletList = -1;
            int orderedList = -1;
            int quote = -1;
            int snippet = -1;
            int highlightStartPosition = -1;
            // Non-zero between a snippet's start and end markers. It switches list numbering to
            // the snippet layout and colors plain text.
            int inSnippet = 0;
            attachments = new JSONArray();
            int len1 = 0;
            if(blocks != null) {
                len1 = blocks.length();
            }
            if (len1 == 0) {
                return text;
            }
            // A single-block array whose block is the string " " counts as empty content.
            if (len1 == 1 && blocks.optString(0).equals(" ")) {
                return text;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            if (view != null && view instanceof CustomTextView) {
                ((CustomTextView) view).clearComposingText();
            }


            int screenheight = metrics.heightPixels;
            int screenwidth = metrics.widthPixels;
            // A positive maxWidth replaces the display width as the layout width.
            if (maxWidth > 0) screenwidth = maxWidth;
            if (margin > -1) {
                // The margin is in dp, multiplied by the density and truncated to an int. At
                // density 2.75 a margin of 16 removes 44 px.
                screenwidth -= (int) (margin * metrics.density);

            }
            // Ordered-list item number. It grows by one for each item start and returns to 0 when
            // a non-list block follows a closed list.
            int line = 0;


            for (int j = 0; j < blocks.length(); j++) {
                JSONObject d = blocks.optJSONObject(j);
                String image_url = d.optString("linkUrl");
                String group = d.optString("zgid");
                String bold = d.optString("b");
                String italic = d.optString("i");
                String underLine = d.optString("u");
                String strike = d.optString("s");
                String span = d.optString("snippet");
                String quoteSrc = d.optString("bq");
                String codeSrc = d.optString("c");
                String listSec = d.optString("ol");
                String bulletListSrc = d.optString("ul");
                String styleSrc = d.optString("mailto");
                String fileType = d.optString("fileId");
                boolean isEditor = d.optBoolean("isEditor", false);
                boolean isNewFileEditor = d.optBoolean("isNewFile", false);
                String fileIdentifier = d.optString("vfileId");
                String ct = d.optString("contentType", "");

                // File names come from name for fileId blocks and from title for vfileId blocks;
                // they are empty otherwise.
                String fileName = d.has("fileId") ? d.optString("name") : d.has("vfileId") ? d.optString("title") : "";
                String nodeName = d.optString("zuid");
                String poundT = d.optString("tag");
                String mentionType = d.optString("partitionId");
                String type = d.optString("type");

                // A closed list is reset once the next item no longer belongs to it
                if (orderedList == -2 && TextUtils.isEmpty(listSec)) {
                    orderedList = 0;
                    line = 0;
                } else if (bulletList == -2 && TextUtils.isEmpty(bulletListSrc)) {
                    bulletList = 0;
                    line = 0;
                }


                // Exactly one branch handles each block, tried in this order: group, bold, italic,
                // strike, underline, quote, snippet, code, ordered list, bullet, user, tag,
                // partition, mailto, file embed, vfileId, fileId, link, then text. A block that
                // carries both a marker and text therefore shows only the marker's effect.
                if (!TextUtils.isEmpty(group)) {
                    text.append("@");
                    text.append(d.getString("name"));
                } else if (bold.equals("start")) {
                    bold_pos = text.length();
                } else if (bold.equals("end")) {
                    StyleSpan stsBold = new StyleSpan(Typeface.BOLD);
                    // Bold, italic, strike and underline all work the same way: start stores the
                    // current length, and end spans from it to the current length.
                    text.setSpan(stsBold, bold_pos, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (italic.equals("start")) {
                    italic_pos = text.length();
                } else if (italic.equals("end")) {
                    text.setSpan(new StyleSpan(Typeface.ITALIC), italic_pos, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (strike.equals("start")) {
                    strike_pos = text.length();
                } else if (strike.equals("end")) {
                    text.setSpan(new StrikethroughSpan(), strike_pos, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (underLine.equals("end")) {
                    text.setSpan(new UnderlineSpan(), underLine_pos, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (underLine.equals("start")) {
                    underLine_pos = text.length();
                } else if (quoteSrc.equals("start")) {
                    // A quote starts on its own line. It gets one newline at the first block or
                    // after text ending in a newline, and two newlines otherwise.
                    if (j != 0 && !(j > 0 && blocks.optJSONObject(j - 1).optString("text").endsWith("\n"))) {
                        text.append("\n\n");
                    } else {
                        text.append("\n");
                    }
                    quote = text.length();
                } else if (quoteSrc.equals("end")) {
                    text.append('\n');
                    // The quote span includes its trailing newline; one more newline follows
                    // outside the span.
                    text.setSpan(new BlockquoteSpan(context), quote, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.append('\n');
                } else if (span.equals("true")) {
                    if (j != 0) {
                        if (!(j > 0 && blocks.optJSONObject(j - 1).optString("text").endsWith("\n"))) {
                            text.append("\n");
                        } else {
                            text.append("\n");
                        }
                    } else {
                        text.append("\n");
                    }
                    // Start of the snippet box, just after its leading newline. The copy header
                    // and all snippet lines are covered by the block span set at the end marker.
                    snippet = text.length();
                    // With snippet copying enabled, a header row is added: a copy icon over two
                    // spaces, then a small, bold, colored label, aligned to the opposite edge.
                    if (AppController.snippetCopyEnabled) {
                        text.append("  ");
                        int rIconPos = text.length();
                        text.setSpan(new ImageSpan(context, DrawableIds.copyIcon){
                                    @Override
                                    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                                        Drawable drawable = getDrawable();
                                        canvas.save();
                                        // Centers the icon on the text. ascent is negative, so,
                                        // for example, bottom 50, drawable bottom 36, height 36,
                                        // descent 8 and ascent -30 give 14 + (36 − 8 − 30)/2 = 14
                                        // + (−1) = 13.
                                        int transY = bottom - drawable.getBounds().bottom + (drawable.getIntrinsicHeight() - paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2;
                                        canvas.translate(x, transY);
                                        drawable.draw(canvas);
                                        canvas.restore();
                                    }
                                }
                                , snippet, rIconPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int textStart = text.length();
                        AppUtils utils = new AppUtils();
                        text.append(utils.localizeModuleNames(context, ResourceIds.copyLabel) + " ");
                        text.append(" ");
                        int textEnd = text.length();
                        text.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(ResIdsGroupE.copyLabelTextSize)), textStart, textEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResIdsGroupD.mentionLinkColor)), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(new StyleSpan(Typeface.BOLD), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Alignment covers the icon and the label, from the snippet start to the
                        // label end, so the whole header sits on the far side of the line.
                        text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), snippet, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The copied text is gathered from this block up to the snippet's end
                        // marker, so it holds the snippet lines without the header.
                        text.setSpan(new TextActionSpan(collectText(blocks, j), context, view), textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    text.append('\n');
                    inSnippet = 1;
                } else if (span.equals("end")) {
                    text.append('\n');
                    // The box span runs from the snippet start through the newline appended just
                    // above; another newline then separates the box from the following content.
                    text.setSpan(new SnippetBlockSpan(context,
                            Color.parseColor(AppUtils.getColorHex(context, ResIdsGroupD.snippetBackgroundColor)),
                            Color.parseColor(AppUtils.getColorHex(context, ResIdsGroupD.snippetBorderColor)),
                            0.0F, 30.0F), snippet, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.append('\n');
                    inSnippet = 0;
                } else if (codeSrc.equals("start")) {
                    highlightStartPosition = text.length();
                } else if (codeSrc.equals("end")) {
                    text.setSpan(new BackgroundColorSpan(AppUtils.getColorSafe(context, ResIdsGroupD.codeBackgroundColor)), highlightStartPosition, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResIdsGroupD.codeTextColor)), highlightStartPosition, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (listSec.equals("start")) {
                    // The list range starts before the number, so the leading margin set at the
                    // item end also indents the number.
                    line++;
                    orderedList = text.length();
                    if (inSnippet != 0 && !AppUtils.isRtlLocale()) {
                        int startPosis = text.length();
                        text.append(String.valueOf(line));
                        int endPos = text.length();
                        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResIdsGroupD.snippetLineNumberColor)), startPosis, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.append(" ");
                        if (line >= 10) {
                            text.append(" ");
                        } else {
                            text.append(" ");
                            text.append(" ");
                            text.append(" ");
                            text.append(" ");
                        }
                    } else if (!AppUtils.isRtlLocale() && inSnippet == 0) {
                        // Outside a snippet in LTR the prefix is the number and ". ", e.g. "1. ".
                        text.append(String.valueOf(line));
                        text.append(". ");
                    }
                } else if (listSec.equals("end")) {
                    // In RTL the number goes at the end of the item instead: inside a snippet it
                    // is five spaces, the number and three spaces; outside it is two spaces, "."
                    // and the number.
                    if (inSnippet != 0 && AppUtils.isRtlLocale()) {
                        text.append(" ");
                        text.append(" ");
                        text.append(" ");
                        text.append(" ");
                        text.append(" ");
                        text.append(String.valueOf(line));
                        text.append(" ");
                        text.append(" ");
                        text.append(" ");
                    } else if (AppUtils.isRtlLocale() && inSnippet == 0) {
                        text.append("  ");
                        text.append(".");
                        text.append(String.valueOf(line));
                    }
                    text.append('\n');
                    if (inSnippet != 0) {
                        // Snippet lines get a first-line indent of 5 and a 90-pixel indent for
                        // wrapped lines; ordinary list items get 10 and 15.
                        text.setSpan(new LeadingMarginSpan.Standard(5, 90), orderedList, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        text.setSpan(new LeadingMarginSpan.Standard(10, 15), orderedList, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // -2 marks the list as just closed, which the check at the top of the loop
                    // uses to reset the numbering.
                    orderedList = -2;
                } else if (bulletListSrc.equals("start")) {
                    // The bullet is a prefix in LTR; in RTL it is appended at the end of the item
                    // instead.
                    if (!AppUtils.isRtlLocale()) {
                        text.append("\u2022 ");
                    }
                    bulletList = text.length();
                } else if (bulletListSrc.equals("end")) {
                    if (AppUtils.isRtlLocale()) {
                        text.append(" ");
                        text.append("\u2022 ");
                    }

                    // The margin covers the item text and, in RTL, the trailing bullet; in LTR the
                    // bullet sits before the start offset and is not included.
                    text.setSpan(new LeadingMarginSpan.Standard(10, 15), bulletList, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    text.append('\n');

                    bulletList = -2;
                } else if (!TextUtils.isEmpty(nodeName)) {
                    // User mentions show "@" and the name, with the mention color and a tap that
                    // opens the profile by zuid.
                    int startPos = text.length();
                    text.append("@");
                    text.append(d.optString("name"));
                    text.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResIdsGroupD.mentionLinkColor)), startPos, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            openProfile(d.optString("zuid"), d.optString("name"));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(context, ResIdsGroupD.linkColor));
                        }
                    }, startPos, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (!TextUtils.isEmpty(poundT)) {
                    // Tags show "#" and the tag; the span covers the tag length plus one for the
                    // "#".
                    int startPos = text.length();
                    text.append("#");
                    text.append(poundT);
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (object != null) {
                                // A tag tap goes to the feed opener of whichever screen or adapter
                                // built the text. Comment lists use openHashtagFeed, and other
                                // targets, or a null one, do nothing.
                                if (object instanceof FeedAdapter) {
                                    ((FeedAdapter) object).openHashtag(poundT);
                                } else if (object instanceof StreamDetailBase) {
                                    ((StreamDetailBase) object).openHashTag(poundT);
                                } else if (object instanceof CommentListAdapter) {
                                    openHashtagFeed(context, poundT);
                                } else if (object instanceof StreamAdapter) {
                                    ((StreamAdapter) object).openHashTag(poundT);
                                } else if (object instanceof BlogPostAdapter) {
                                    ((BlogPostAdapter) object).openHashtag(poundT);
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(context, ResIdsGroupD.linkColor));
                        }
                    }, startPos, poundT.length() + startPos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (!TextUtils.isEmpty(mentionType)) {
                    // Partition mentions show "@" and the name, and open by their type when
                    // tapped.
                    int startPos = text.length();
                    text.append("@");
                    text.append(d.optString("name"));
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // optString returns "" rather than null for a missing type, so untyped
                            // partitions reach the group-tab fallback in the inner else.
                            if (type != null) {
                                if (type.equals("PROJECT")) {
                                    openBoardSections("", d.optString("partitionId"), d.optString("name"));
                                } else if (type.equals("PAGE")) {
                                    openManualDetail("", d.optString("partitionId"), d.optString("name"));
                                } else {
                                    openGroupTab("", d.optString("partitionId"), d.optString("name"));
                                }
                            } else {
                                openGroupTab("", d.optString("partitionId"), d.optString("name"));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(context, ResIdsGroupD.linkColor));
                        }
                    }, startPos, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (!TextUtils.isEmpty(styleSrc)) {//mailto
                    // The address is both shown and used on tap, where UiHelper.sendEmail receives
                    // it.
                    final String linkUrl = styleSrc;
                    int pos = text.length();
                    text.append(linkUrl);
                    ClickableSpan span1 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            UiHelper.sendEmail(linkUrl, context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(context, ResIdsGroupD.linkColor));
                        }
                    };
                    text.setSpan(span1, pos, pos + linkUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (!AppUtils.isNullOrEmpty(fileIdentifier) && d.has("type") && d.optString("type").equalsIgnoreCase("fileEmbed")) {
                    // fileEmbed blocks become file chips; the possibly non-positive maxWidth is
                    // passed unchanged, and appendFileEmbed replaces it with the screen width.
                    appendFileEmbed(d, text, fileName, ct, view, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, maxWidth);
                } else if (!AppUtils.isNullOrEmpty(fileIdentifier)) {
                    if (d.has("type") && d.getString("type").equals("audioEmbed")) {
                        // Audio embeds receive s and mentions as their JSON and current-user
                        // arguments; continue skips the inline image code below.
                        appendAudioEmbed(d, text, fileName, ct, view, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, maxWidth, s, mentions);
                        continue;
                    }

                    // An inline image starts on its own line, except at the very start of the
                    // text.
                    if (text.length() != 0) text.append("\n");

                    int startPos = text.length();
                    // The single "0" is a placeholder character that the ImageSpan below draws
                    // over, and the AttachmentSpan below makes tappable.
                    text.append("0");
                    // Four layers: background, placeholder, image slot (also the placeholder until
                    // loaded) and a play overlay. The fileId path below builds the same stack
                    // without the overlay.
                    Drawable layers[] = new Drawable[4];
                    layers[0] = ContextCompat.getDrawable(context, DrawableIds.attachmentBackground);
                    layers[1] = ContextCompat.getDrawable(context, DrawableIds.attachmentPlaceholder);
                    layers[2] = ContextCompat.getDrawable(context, DrawableIds.attachmentPlaceholder);
                    layers[3] = ContextCompat.getDrawable(context, DrawableIds.videoPlayOverlay);
                    LayerDrawable layerDrawable = new LayerDrawable(layers);
                    // Fixed ids let code that holds the LayerDrawable find each layer with
                    // findDrawableByLayerId, without relying on its index.
                    layerDrawable.setId(0, ResourceIds2.attachmentLayerBackground);
                    layerDrawable.setId(1, ResourceIds2.attachmentLayerPlaceholder);
                    layerDrawable.setId(2, ResourceIds2.attachmentLayerImage);
                    layerDrawable.setId(3, ResourceIds2.attachmentLayerOverlay);
                    final int width = d.optInt("imgWidth");
                    final int height = d.optInt("imgHeight");
                    String displayUrl;
                    // Blocks with a video key use the download URL; other vfileId blocks use the
                    // thumbnail URL.
                    if (d.has("video")) {
                        displayUrl = PulseApi.getFileDownloadUrl(fileIdentifier.trim(), canEdit);
                    } else {
                        displayUrl = PulseApi.getFileThumbnailUrl(fileIdentifier.trim(), canEdit);
                    }
                    // Dimensions are padded by 20, so a block with no imgWidth or imgHeight still
                    // scales from 20×20.
                    List dimensions = scaleDimensions(width + 20, height + 20, screenwidth, screenheight);
                    int w, h;
                    w = (int) dimensions.get(0);
                    h = (int) dimensions.get(1);
                    // Centers the image in the layout width. For example, width 1036 and an image
                    // of 600×400 (padded to 620×420) give left 208 and right 828; images wider
                    // than the layout start at 0.
                    int left = Math.max((screenwidth - w) / 2, 0);
                    int right = w + left;
                    // The chosen URL is written back into the block object, which the
                    // AttachmentSpan below also holds.
                    d.put("url", displayUrl);
                    layerDrawable.setBounds(left, 0, right, h);
                    // The placeholder layer is 15 pixels shorter than the whole drawable, which
                    // leaves a strip of background below it.
                    layerDrawable.getDrawable(1).setBounds(left, 0, right, h - 15);
                    text.setSpan(new AttachmentSpan(d, false, canEdit, attachmentCount, null), startPos, startPos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Video spans have a null list, so subtracting one keeps them out of the image
                    // positions.
                    attachmentCount--;
                    // ALIGN_BOTTOM lines the drawable up with the bottom of the line it sits on.
                    text.setSpan(new ImageSpan(layerDrawable, DynamicDrawableSpan.ALIGN_BOTTOM), startPos, startPos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    new ImageLoadTask().execute(layerDrawable, view, w, h, displayUrl, false, text, startPos, context, true);
                    // A newline follows each inline image except when it is the last block.
                    if (j != blocks.length() - 1) text.append("\n");
                } else if (!TextUtils.isEmpty(fileType)) {
                    boolean isGif = false;
                    // The GIF test looks at the text after the last dot, e.g. ".gif"; names
                    // without a dot, or with another extension, are treated as still images.
                    if (fileName.lastIndexOf(".") != -1) {
                        String fileExtension = fileName.substring((fileName.lastIndexOf(".")));
                        if (fileExtension.contains("jpg") || fileExtension.contains("jpeg")) isGif = false;
                        else if (fileExtension.contains("gif")) isGif = true;
                    }
                    if (text.length() != 0) text.append("\n");

                    int startPos = text.length();
                    text.append("0");
                    Drawable layers[] = new Drawable[3];
                    layers[0] = ContextCompat.getDrawable(context, DrawableIds.attachmentBackground);
                    layers[1] = ContextCompat.getDrawable(context, DrawableIds.attachmentPlaceholder);
                    layers[2] = ContextCompat.getDrawable(context, DrawableIds.attachmentPlaceholder);
                    LayerDrawable layerDrawable = new LayerDrawable(layers);
                    layerDrawable.setId(0, ResourceIds2.attachmentLayerBackground);
                    layerDrawable.setId(1, ResourceIds2.attachmentLayerPlaceholder);
                    layerDrawable.setId(2, ResourceIds2.attachmentLayerImage);
                    final int width = d.optInt("width");
                    final int height = d.optInt("height");
                    String displayUrl;
                    // GIFs are fetched with the view URL so they can animate; other images use the
                    // thumbnail URL.
                    if (isGif) {
                        displayUrl = PulseApi.getFileViewUrl(fileType.trim(), canEdit);
                    } else {
                        displayUrl = PulseApi.getFileThumbnailUrl(fileType.trim(), canEdit);
                    }
                    // Files that are new in the editor use AppUtils.getFileLink instead, whatever
                    // the GIF test found.
                    if (isEditor && isNewFileEditor) {
                        displayUrl = AppUtils.getFileLink(fileType.trim());
                    }
                    d.put("url", displayUrl);
                    // The block is added before its span is made, so the span's position equals
                    // its index in attachments. For example, the first image is at index 0 with
                    // position 0.
                    this.attachments.put(d);
                    List dimensions = scaleDimensions(width + 20, height + 20, screenwidth, screenheight);
                    int w, h;
                    w = ((int) dimensions.get(0));
                    h = ((int) dimensions.get(1));
                    int left = Math.max(Math.max((screenwidth - w) / 2, 0), 0);
                    int right = w + left;
                    layerDrawable.setBounds(left, 0, right, h);
                    layerDrawable.getDrawable(1).setBounds(left, 0, right, h - 15);
                    text.setSpan(new AttachmentSpan(d, isGif, canEdit, attachmentCount, attachments), startPos, startPos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new ImageSpan(layerDrawable, DynamicDrawableSpan.ALIGN_BOTTOM), startPos, startPos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    new ImageLoadTask().execute(layerDrawable, view, w, h, displayUrl, isGif, text, startPos, context, false);
                    if (j != blocks.length() - 1) text.append("\n");
                } else if (!TextUtils.isEmpty(image_url)) {
                    int startPosis = text.length();
                    // The link shows its linkText, or the URL itself when linkText is missing or
                    // empty.
                    String linkText=d.optString("linkText","");
                    linkText= TextUtils.isEmpty(linkText)?    image_url:linkText;
                    text.append(linkText);
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The tap opens the URL through UiHelper with the builder's context
                            // cast to an Activity.
                            new UiHelper(widget.getContext()).openUrl(image_url, (Activity) context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(context, ResIdsGroupD.linkColor));
                        }
                    }, startPosis, startPosis + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (inSnippet != 0) {
                    // Snippet text lines are indented by two spaces and colored as code; the text
                    // passes through PulseApi.toDisplayText as plain text does.
                    final int pos = text.length();
                    text.append(" ");
                    text.append(" ");
                    text.append(PulseApi.toDisplayText(d.optString("text")));
                    int endPos = text.length();
                    text.setSpan(new ForegroundColorSpan(context.getResources().getColor(ResIdsGroupD.snippetTextColor)), pos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Plain text blocks are converted by PulseApi.toDisplayText and appended
                    // without any span.
                    text.append(PulseApi.toDisplayText(d.optString("text")));
                }

            }
        } catch (Exception e) {
            // Any failure, such as an end marker without its start or a block that is not an
            // object, ends the walk here; the partially built text is still returned.
            ExceptionLogger.logThrowable(e);
        }
        return text;
    }
}
