/*
 * Turns editor content into displayable rich text and back into editor HTML. toSpanned parses an
 * HTML string through Html.fromHtml, using HtmlTagHandler for tags and an image getter from
 * createImageGetter. That getter sizes every image from the width and height found in the same
 * HTML (getImageWidth and getImageHeight, both via extractInt) and hands a placeholder drawable to
 * an async loader. toHtml walks a JSON array of content entries and rebuilds editor HTML, tracking
 * open list and code blocks across entries; format is its alias. The placeholder bitmap is one
 * static field shared by all calls.
 */
package spans;

import app.util.AppUtils;
import app.util.DimenUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;
import app.network3.PulseApi;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class EditorContentFormatter
{

    /**
     * Never returns null. A null parse result becomes an empty SpannableString, and any exception
     * is logged and the raw html is returned as unformatted text, tags included.
     */
    public static Spanned toSpanned(String html, final Context context, final View view)
    {
        Spanned spanned = null;
        try
        {
            // The getter is built per call and closes over this html, so image sizes come from
            // this document only.
            Html.ImageGetter imageGetter = createImageGetter(html, context, view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {

                spanned = Html.fromHtml(html, imageGetter, new HtmlTagHandler(context));
            }
            else
            {
                spanned = Html.fromHtml(html, imageGetter, new HtmlTagHandler(context));
            }
            if (spanned == null)
            {
                spanned = new SpannableString("");
            }
            return spanned;
        }
        catch (Exception ex)
        {
            ExceptionLogger.logThrowable(ex);
            return new SpannableString(html);
        }
    }

    /**
     * Returns the number at the end of the last match of regex in input, or 0 if any step throws.
     * For input containing "height:120px" and regex "height:\\d+px", the last match is
     * "height:120px" and its last run of digits gives 120. A number too large for int makes
     * parseInt throw, which is logged and also yields 0.
     */
    public static  int extractInt(String input,String regex)
    {
        int num = 0;
        try
        {
            String tempStr = AppUtils.findLastMatch(input, regex);
            //Extract the number from string
            num = Integer.parseInt(AppUtils.findLastMatch(tempStr, "\\d+"));
        }
        catch (Exception ex)
        {
            ExceptionLogger.logThrowable(ex);
        }
        return num;
    }

    /**
     * Returns an ImageGetter whose getDrawable gives each image source a LevelListDrawable with
     * the placeholder at level 0. It also starts PulseApi.ImageLoadTask with that drawable, the
     * source, the view and the size without the border. The drawable is returned at once, before
     * the load ends. Any exception inside getDrawable is logged and yields null.
     */
    public static Html.ImageGetter createImageGetter(final String html, final Context context, final View view)
    {
        Html.ImageGetter imageGetter = null;
        try
        {
            imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    try
                    {
                        float borderWidth = 5;
                        // The 5 dp border is converted to pixels and added to each dimension. For
                        // a 300 by 200 px image at a density where 5 dp is 15 px, the drawable is
                        // 315 by 215 px.
                        float borderWidthPx = DimenUtils.dpToPx(context.getResources(), borderWidth);
                        // Both sizes come from the whole html, not from source, so every image in
                        // one document gets the same box. The width is capped to the screen and
                        // the height to 1000 px.
                        int imgWidth = getImageWidth(context, html);
                        int width = (int)(imgWidth + borderWidthPx);
                        int imgHeight = getImageHeight(html);
                        int height = (int)(imgHeight + borderWidthPx);

                        // Without a view or a context, no drawable is made and null is returned.
                        if (view == null || context == null)
                        {
                            return null;
                        }
                        try
                        {
                            // The placeholder bitmap is built only once, from the first box
                            // computed, and kept in the static field. Later calls reuse it and
                            // change only its gravity and bounds to the new box.
                            if (placeholderImage == null)
                            {
                                placeholderImage = new BitmapDrawable(context.getResources(), AppUtils.createPlaceholderBitmap(width, height));
                            }
                            placeholderImage.setGravity(Gravity.CENTER);
                            placeholderImage.setBounds(0, 0, width, height);
                            // Each image gets its own wrapper around the one shared placeholder,
                            // and that wrapper is what both the text and the load task receive.
                            LevelListDrawable mDrawable = new LevelListDrawable();
                            mDrawable.addLevel(0, 0, placeholderImage);
                            mDrawable.setBounds(0, 0, width, height);
                            // the loader receives the image size without the border
                            new PulseApi.ImageLoadTask().execute(mDrawable, source, view, Integer.valueOf(imgWidth), Integer.valueOf(imgHeight));
                            return mDrawable;

                        }
                        catch (Exception ex)
                        {
                            ExceptionLogger.logThrowable(ex);
                        }
                    }
                    catch (Exception ex)
                    {
                        ExceptionLogger.logThrowable(ex);
                    }
                    // Reached only after an exception, with drawable still null.
                    return drawable;
                }
            };
        }
        catch (Exception ex)
        {
            ExceptionLogger.logThrowable(ex);
        }
        return imageGetter;
    }

    
    /**
     * Returns the height in px from the last "height:<n>px" anywhere in the html, capped at 1000,
     * or 0 when nothing is found or parsing fails. For example, "height:1400px" gives 1000.
     */
    public static  int getImageHeight(String html)
    {
        int height = 0;
        try
        {
           
            height = EditorContentFormatter.extractInt(html, "height:\\d+px"); //in px
            if (height > 1000)
            {
               
                height = 1000;
            }
           
        }
        catch (Exception ex)
        {
            ExceptionLogger.logThrowable(ex);
        }
        return height;
    }

    
    /**
     * Returns the width in px from the last style="width:<n>px" in the html, capped at the screen
     * width less 37 dp, or 0 when nothing matches. On a 1080 px screen where 37 dp is 111 px the
     * cap is 969, so 1200 becomes 969 and 800 stays 800.
     */
    public static int getImageWidth(Context context, String html)
    {
        int width = 0;
        try
        {
           
            width = EditorContentFormatter.extractInt(html, "style=\"width:\\d+px"); //in px
            int maxWidth = AppUtils.getScreenWidth(context) - DimenUtils.dpToPx(context, 37);
            if (width > maxWidth)
            {
               
                width = maxWidth;
               
            }
          
        }
        catch (Exception ex)
        {
            ExceptionLogger.logThrowable(ex);
        }
        return width;
    }

    /** Same as toHtml (the editor names it so). */
    public static String format(JSONArray list, boolean preview, boolean isFromEditor) {
        return toHtml(list, preview, isFromEditor);
    }

    /**
     * Builds editor HTML from entries, each a JSON object handled by the first of these keys that
     * has a value: snippet (only "true" or "end"), vfileId, fileId, b, i, u, s, c, bq, zuid,
     * partitionId, zgid, mailto, ul, ol, linkUrl, text, tag. Entries with none of them add
     * nothing. Returns "" for a null or empty array or when an exception is thrown.
     */
    public static String toHtml(JSONArray list, boolean preview, boolean isFromEditor)
    {
        String finalContent = "";
        try
        {
            if (list != null)
            {
                if (list.length() <= 0)
                {
                    return "";
                }
                int count = list.length();
                StringBuilder sb = new StringBuilder();
                // Every result starts with a U+FEFF character, and most inserted elements are
                // wrapped in it as well.
                sb.append("\uFEFF");
                // ulOpen and olOpen record whether a list tag is open, so that consecutive items
                // share one list. codeOpen is set between snippet "true" and "end" and makes ol
                // entries emit labels instead of list items.
                boolean ulOpen = false;
                boolean olOpen = false;
                boolean codeOpen = false;

                for (int i = 0; i < count; ++i)
                {
                    JSONObject model = list.optJSONObject(i);

                    String zuid = model.optString("zuid");
                    String partitionId = model.optString("partitionId");

                    String zgid = model.optString("zgid");
                    String text = model.optString("text");
                    String mailto = model.optString("mailto");
                    String tag = model.optString("tag");
                    String s = model.optString("b");
                    String i_ = model.optString("i");
                    String s_ = model.optString("u");
                    String s__ = model.optString("s");
                    String ol = model.optString("ol");
                    String ul = model.optString("ul");
                    String code = model.optString("c");
                    String bq = model.optString("bq");
                    String snippet = model.optString("snippet");
                    String linkUrl = model.optString("linkUrl");
                    String fileId = model.optString("fileId");
                    boolean isNewFile = model.optBoolean("isNewFile",false);
                    int width=model.optInt("width", 0);
                    int height= model.optInt("height", 0);
                    String videoId = model.optString("vfileId");
                    String videoTitle = model.optString("title");
                    String videoType = model.optString("type");
                    String videoImgId= model.optString("id");
                    String contentType= model.optString("contentType");
                    String extension= model.optString("extension");
                    String fileSize= model.optString("fileSize");

                    AppUtils.getThumbnailUrl2(AppUtils.getCurrentUserDisplayName());

                    // Snippet values "true" and "end" are compared ignoring case. The b, i, u, s,
                    // c and bq markers below open a tag on any value other than exactly "end".
                    if (snippet.equalsIgnoreCase("true"))
                    {
                        sb.append("\uFEFF<pre purpose " + "= 'codeMirror' class='zc-editorCode'>");
                        codeOpen = true;
                    }
                    else if (snippet.equalsIgnoreCase("end"))
                    {
                        sb.append("</pre>\uFEFF");
                        codeOpen = false;
                    }
                    else if (!AppUtils.isEmpty2(videoId))
                    {
                        // A vfileId entry is emitted by its type. videoEmbed becomes a play-icon
                        // overlay plus preview image, fileEmbed a file card with icon and delete
                        // button, and audioEmbed a clickable audio card. Any other type, blank
                        // included, becomes an image carrying link-embed attributes.
                        if (!TextUtils2.isBlank(videoType) && videoType.equalsIgnoreCase("videoEmbed"))
                        {
                            sb.append("\uFEFF<div class='embedvideodiv'> <svg class='embedvideoimg' style='display:none;' width='58' height='58'  ><defs><path d='M4.83 28.83a24 24 0 1 0 48.02-.01 24 24 0 0 0-48.02.01zm2.98-.08c0-11.54 9.4-20.94 20.94-20.94 11.54 0 20.94 9.4 20.94 20.94 0 11.54-9.4 20.94-20.94 20.94A20.97 20.97 0 0 1 7.81 28.75z' id='b'/><filter x='-6.2%' y='-6.3%' width='112.5%' height='112.5%' filterUnits='objectBoundingBox' id='a'><feOffset in='SourceAlpha' result='shadowOffsetOuter1'/><feGaussianBlur stdDeviation='1' in='shadowOffsetOuter1' result='shadowBlurOuter1'/><feColorMatrix values='0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0.24 0' in='shadowBlurOuter1' result='shadowMatrixOuter1'/><feOffset in='SourceAlpha' result='shadowOffsetOuter2'/><feGaussianBlur stdDeviation='1' in='shadowOffsetOuter2' result='shadowBlurOuter2'/><feColorMatrix values='0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0.12 0' in='shadowBlurOuter2' result='shadowMatrixOuter2'/><feMerge><feMergeNode in='shadowMatrixOuter1'/><feMergeNode in='shadowMatrixOuter2'/></feMerge></filter><path d='M37.15 27.87l-11.2-8.4a1.2 1.2 0 0 0-1.92.96v16.8a1.2 1.2 0 0 0 1.92.96l11.2-8.4a1.2 1.2 0 0 0 0-1.92z' id='d'/><filter x='-20.8%' y='-8.3%' width='136.1%' height='116.7%' filterUnits='objectBoundingBox' id='c'><feOffset in='SourceAlpha' result='shadowOffsetOuter1'/><feGaussianBlur stdDeviation='1' in='shadowOffsetOuter1' result='shadowBlurOuter1'/><feColorMatrix values='0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0.24 0' in='shadowBlurOuter1' result='shadowMatrixOuter1'/><feOffset in='SourceAlpha' result='shadowOffsetOuter2'/><feGaussianBlur stdDeviation='1' in='shadowOffsetOuter2' result='shadowBlurOuter2'/><feColorMatrix values='0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0.12 0' in='shadowBlurOuter2' result='shadowMatrixOuter2'/><feMerge><feMergeNode in='shadowMatrixOuter1'/><feMergeNode in='shadowMatrixOuter2'/></feMerge></filter></defs><g fill='none' fill-rule='evenodd'><path fill='none' d='M0 0h58v58H0z'/><circle fill-opacity='.33' fill='#000' cx='29' cy='29' r='24'/><use fill='#000' filter='url(#a)' xlink:href='#b'/><use fill='#FFF' xlink:href='#b'/><g><use fill='#000' filter='url(#c)' xlink:href='#d'/><use fill='#FFF' xlink:href='#d'/></g></g></svg> " +
                                    "<img data-value='img' src='" + escapeHtml(AppUtils.getAttachmentUrl(videoId, preview)) + "' isEmbed='true' fileId='" + escapeHtml(videoId) + "' onload='loadVideoImg(this)'/></div>\uFEFF");
                        }
                        else if (!TextUtils2.isBlank(videoType) && videoType.equalsIgnoreCase("fileEmbed"))
                        {
                            // fromEditor=true is added only when building for the editor.
                            sb.append("\uFEFF<div class='attachedFile' purpose='fileEmbedAttachment' data-value='File' extension='" + escapeHtml(extension) + "' contenttype='" + escapeHtml(contentType) + "' filename='" + escapeHtml(videoTitle) + "' filesize='" + escapeHtml(fileSize) + "' fileId='" + escapeHtml(videoImgId) + "'" + (isFromEditor == true ? " fromEditor=true" : "") + "><img src='" + escapeHtml(AppUtils.getFileIconUrl(videoTitle, contentType)) + "' class='fileicon'><img src='file:///android_asset/image/ic_image_close.png' class='close' onclick='deleteEmbedFile(event);' id='" + escapeHtml(fileId) + "' purpose='fileEmbedDelete' fileid='" + escapeHtml(videoImgId) + "'><div class='fileNameAndSize'><label class='fileName' purpose='fileName'>" + escapeHtml(videoTitle) + "</label><span class='fileSize'>" + escapeHtml(fileSize) + "</span></div></div>\uFEFF");
                        }
                        else if (!TextUtils2.isBlank(videoType) && videoType.equalsIgnoreCase("audioEmbed"))
                        {
                            // The id and title sit in a script call inside an HTML attribute, so
                            // they are escaped for the script string first and for the attribute
                            // second, with &quot; as the script's quotes. The browser undoes the
                            // attribute escaping before the script runs, so the script sees the
                            // escaped string.
                            sb.append("\uFEFF<div contenteditable='false' onclick='openEmbedAudioFile(&quot;" + escapeHtml(escapeJs(videoId)) + "&quot;,&quot;" + escapeHtml(escapeJs(videoTitle)) + "&quot;)' class='fileBorder' purpose='fileEmbedAttachment' data-value='File' extension='" + escapeHtml(extension) + "' contenttype='" + escapeHtml(contentType) + "' filename='" + escapeHtml(videoTitle) + "' filesize='" + escapeHtml(fileSize) + "' fileid='" + escapeHtml(videoImgId) + "'' userID='" + escapeHtml(AppUtils.getCurrentUserDisplayName()) + "' isAudioEmbed= true><div contenteditable='false'><img contenteditable='false' src='file:///android_asset/svg/ic_normal_play.svg'/></div><div contenteditable='false' class='equi-label'><span contenteditable='false' class='equi-span'><img contenteditable='false' class='dragPadding' src='file:///android_asset/svg/ic_equalizer_sm.svg'/></span></div><img contenteditable='false' src='file:///android_asset/svg/ic_close.svg' onclick='deleteEmbedFile(event)' class='closeAudio'></div>\uFEFF");
                        }
                        else
                        {
                            sb.append("\uFEFF<img data-value='img' src='" + escapeHtml(AppUtils.getAttachmentUrl(videoId, preview)) + "' videoTitle='" + escapeHtml(videoTitle) + "' fileId='" + escapeHtml(videoId) + "' videoType='" + escapeHtml(videoType) + "' isLinkEmbedUpdate='true' imgUrl='" + escapeHtml(AppUtils.getAttachmentUrl(videoId, preview)) + "' videoId='" + escapeHtml(videoImgId) + "'/>\uFEFF");
                        }
                    }
                    else if (!AppUtils.isEmpty2(fileId))
                    {
                        // For the editor, a missing or non-positive width or height defaults to
                        // 210, so the image has a box before it loads. Outside the editor no size
                        // attributes are written.
                        String sizeAttrs="";
                        if(isFromEditor) {
                            if(width <=0)
                                width=210;
                            if(height <=0)
                                height=210;
                            if(width > 0 && height > 0)
                              sizeAttrs = " width='" + width + "' height='" + height + "'";
                        }
                        // isNewFile picks AppUtils.getFileLink over the attachment URL for the
                        // src.
                        sb.append("\uFEFF<img data-value='img' src='" + escapeHtml((isNewFile) ? AppUtils.getFileLink(fileId) : AppUtils.getAttachmentUrl(fileId, preview)) + "' fileId='" + escapeHtml(fileId) + "'" + sizeAttrs + "/>\uFEFF");
                    }
                    else if (!isEmpty(s) )
                    {
                        if (s.equals("end"))
                        {
                            sb.append("</b>");
                        }
                        else
                        {
                            sb.append("<b>");
                        }
                    }
                    else if (!isEmpty(i_))
                    {
                        if (i_.equals("end"))
                        {
                            sb.append("</i>");
                        }
                        else
                        {
                            sb.append("<i>");
                        }
                    }
                    else if (!isEmpty(s_))
                    {
                        if (s_.equals("end"))
                        {
                            sb.append("</u>");
                        }
                        else
                        {
                            sb.append("<u>");
                        }
                    }
                    else if (!isEmpty(s__))
                    {
                        if (s__.equals("end"))
                        {
                            sb.append("</s>");
                        }
                        else
                        {
                            sb.append("<s>");
                        }
                    }
                    else if (!isEmpty(code))
                    {
                        if (code.equals("end"))
                        {
                            sb.append("</code>");
                        }
                        else
                        {
                            sb.append("<code>");
                        }
                    }
                    else if (!isEmpty(bq))
                    {
                        if (bq.equals("end"))
                        {
                            sb.append("</blockquote>");
                        }
                        else
                        {
                            sb.append("<blockquote>");
                        }
                    }
                    else if (!isEmpty(zuid))
                    {
                        // Each of the three id keys becomes a non-editable highlighted span. Its
                        // type letter tells which key it came from, and its visible text is the
                        // entry's name.
                        sb.append("\uFEFF<span type='C' data-value='" + escapeHtml(zuid) + "' contenteditable='false' class='highlight'>" + escapeHtml(model.optString("name")) + "</span>\uFEFF");

                    }
                    else if (!isEmpty(partitionId))
                    {
                        sb.append("\uFEFF<span type='G' data-value='" + escapeHtml(partitionId) + "' contenteditable='false' class='highlight'>" + escapeHtml(model.optString("name")) + "</span>\uFEFF");

                    }
                    else if (!isEmpty(zgid))
                    {
                        sb.append("\uFEFF<span type='OG' data-value='" + escapeHtml(zgid) + "' contenteditable='false' class='highlight'>" + escapeHtml(model.optString("name")) + "</span>\uFEFF");
                    }
                    else if (!isEmpty(mailto))
                    {
                        // A mailto value is added as escaped plain text, not as a link.
                        sb.append(escapeHtml(mailto));
                    }
                    else if (!isEmpty(ul))
                    {

                        // A ul start opens the list only when none is open; later starts just add
                        // an item.
                        if (ul.equalsIgnoreCase("start"))
                        {
                            if (ulOpen)
                            {
                                sb.append("<li>");
                            }
                            else
                            {
                                sb.append("<ul><li>");
                                ulOpen = true;
                            }
                        }
                        else if (ul.equalsIgnoreCase("end"))
                        {
                            // An item end closes the list when this is the last entry or the next
                            // entry has no ul key. For example, the entries ul start, text a, ul
                            // end, ul start, text b, ul end give <ul><li>a</li><li>b</li></ul>.
                            sb.append("</li>");
                            if (list.length() == (i + 1))
                            {
                                sb.append("</ul>");
                                ulOpen = false;
                            }
                            else if (list.length() > i)
                            {
                                if (!list.getJSONObject(i + 1).has("ul"))
                                {
                                    sb.append("</ul>");
                                    ulOpen = false;
                                }
                            }

                        }
                    }
                    else if (!isEmpty(ol))
                    {
                        // Inside a snippet, ol start and end wrap a code line in a label. Outside
                        // a snippet they work as the ul case does, using olOpen.
                        if (ol.equalsIgnoreCase("start"))
                        {
                            if (codeOpen)
                            {
                                sb.append("<label class='cm-s-default'>\uFEFF");
                            }
                            else
                            {
                                if (olOpen)
                                {
                                    sb.append("<li>");
                                }
                                else
                                {
                                    sb.append("<ol><li>");
                                    olOpen = true;
                                }
                            }
                        }
                        else if (ol.equalsIgnoreCase("end"))
                        {
                            if (codeOpen)
                            {
                                sb.append("</label>");
                            }
                            else
                            {
                                sb.append("</li>");
                                if (list.length() == (i + 1))
                                {
                                    sb.append("</ol>");
                                    olOpen = false;
                                }
                                else if (list.length() > (i + 1))
                                {
                                    if (!list.getJSONObject(i + 1).has("ol"))
                                    {
                                        sb.append("</ol>");
                                        olOpen = false;
                                    }
                                }
                            }
                        }

                    }
                    else if (!isEmpty(linkUrl))
                    {
                        // A link shows linkText, or the URL itself when linkText is empty.
                        text = model.optString("linkText");
                        text = isEmpty(text) ? linkUrl : text;
                        sb.append("\uFEFF<a href='" + escapeHtml(linkUrl) + "' onclick='changeLinkPopup(this);'>" + escapeHtml(text) + "</a>\uFEFF");

                    }
                    else if (!isEmpty(text))
                    {
                        // Plain text is escaped for &, < and > only, with & first so the entities
                        // added after it are not escaped again. Each newline becomes a <br>
                        // wrapped in U+FEFF.
                        text = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replaceAll("\n", "\uFEFF<br>\uFEFF");
                        sb.append(text);
                    }
                    else if (!isEmpty(tag))
                    {
                        // A tag entry becomes # followed by the escaped tag text.
                        sb.append('#');
                        sb.append(escapeHtml(tag));
                    }
                }
                // All U+200B characters are removed from the finished HTML, including any inside
                // text values.
                return sb.toString().replaceAll("\u200B", "");
            }
        }
        catch (Exception ex)
        {
            ExceptionLogger.logThrowable(ex);
        }
        // Reached for a null array or after an exception, with finalContent still "".
        return finalContent;
    }

    /**
     * True for null or a zero-length string; a string of spaces counts as content.
     */
    public static boolean isEmpty(String string)
    {
        return string == null || string.length() == 0;
    }

    /**
     * Escapes the five HTML-special characters, with & first so the entities added later keep
     * their ampersand; for example, a'b&c gives a&#39;b&amp;c. A null value becomes the text
     * "null" through String.valueOf.
     */
    private static String escapeHtml(String value)
    {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Escapes a value for a JavaScript string literal in either quote style. The backslash goes
     * first so the backslashes added for quotes and line breaks are not doubled. A null value
     * becomes "null".
     */
    private static String escapeJs(String value)
    {
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Shared by every image getter; it is set on first use and never reset.
     */
    static BitmapDrawable placeholderImage = null;
}
