package app.res;

/** Boolean resource ids read by name (R.bool). */
public class BoolIds {
    /** Whether the blog web view's CSS gets the category colours (BlogPostAdapter.bindHtmlContent). */
    public static int categoryCss = com.zoho.zohopulse.R.bool.categoryCss;
}
