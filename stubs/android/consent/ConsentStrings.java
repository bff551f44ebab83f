// Stand-in for the analytics SDK's consent dialog strings (Zoho SDK resources, not served): framework
// texts for the title and buttons, the app's consent text for the message.
package consent;

public final class ConsentStrings {
    public static final int title = android.R.string.dialog_alert_title;
    public static final int message = com.zoho.zohopulse.R.string.consentScreenText;
    public static final int positive = android.R.string.ok;
    public static final int negative = android.R.string.no;
    public static final int neutral = android.R.string.cancel;

    private ConsentStrings() {
    }
}
