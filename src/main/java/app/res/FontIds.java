package app.res;

/**
 * Resource ids read by name (FontIds.x); each field holds the id of the resource of that name in com.zoho.zohopulse.R.
 */
public abstract class FontIds {
    public static int open_sans = com.zoho.zohopulse.R.font.open_sans;
    public static int product_sans_bold = com.zoho.zohopulse.R.font.product_sans_bold;
    public static int product_sans_medium = com.zoho.zohopulse.R.font.product_sans_medium;
    public static int product_sans_regular = com.zoho.zohopulse.R.font.product_sans_regular;
    public static int proxima_nova_bold = com.zoho.zohopulse.R.font.proxima_nova_bold;
    public static int proxima_nova_regular = com.zoho.zohopulse.R.font.proxima_nova_regular;
    public static int proxima_nova_semi_bold = com.zoho.zohopulse.R.font.proxima_nova_semi_bold;
}
