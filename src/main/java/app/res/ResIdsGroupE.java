/*
 * Holds resource ids as static int fields in an abstract class with no other members, used only as
 * a namespace. Fifty-one fields are set from hex literals. The rest are copied from the generated
 * R class when the class is first initialized; most are dimension ids from R.dimen, mixed with
 * view ids from R.id for radio buttons and radio groups.
 */
package app.res;

public abstract class ResIdsGroupE
{
	/**
	 * Literal fields are not sorted by value. This run climbs from 0x7f0703c9 to 0x7f070468, then
	 * restarts at 0x7f070057 and ends at 0x7f0703c6, so code that scans them must not assume
	 * ascending order.
	 */
	public static int ID_7F0703C9  = 0x7f0703c9;
	public static int ID_7F0703CA  = 0x7f0703ca;
	public static int ID_7F0703CC  = 0x7f0703cc;
	public static int ID_7F0703DF  = 0x7f0703df;
	public static int ID_7F0703E0  = 0x7f0703e0;
	public static int ID_7F0703F3  = 0x7f0703f3;
	public static int ID_7F0703FA  = 0x7f0703fa;
	public static int ID_7F0703FB  = 0x7f0703fb;
	public static int ID_7F0703FC  = 0x7f0703fc;
	public static int ID_7F070430  = 0x7f070430;
	public static int ID_7F070433  = 0x7f070433;
	public static int ID_7F070439  = 0x7f070439;
	public static int ID_7F070445  = 0x7f070445;
	public static int ID_7F07044C  = 0x7f07044c;
	public static int ID_7F07044D  = 0x7f07044d;
	public static int ID_7F07044E  = 0x7f07044e;
	public static int ID_7F070451  = 0x7f070451;
	public static int ID_7F070452  = 0x7f070452;
	public static int ID_7F070453  = 0x7f070453;
	public static int ID_7F07045D  = 0x7f07045d;
	public static int ID_7F070463  = 0x7f070463;
	public static int ID_7F070464  = 0x7f070464;
	public static int ID_7F070465  = 0x7f070465;
	public static int ID_7F070466  = 0x7f070466;
	public static int ID_7F070468  = 0x7f070468;
	/**
	 * Values drop back here: 0x7f070057 is smaller than 0x7f070468 just above it.
	 */
	public static int ID_7F070057  = 0x7f070057;
	public static int ID_7F070059  = 0x7f070059;
	public static int ID_7F07005A  = 0x7f07005a;
	public static int ID_7F07005B  = 0x7f07005b;
	public static int ID_7F07005C  = 0x7f07005c;
	public static int ID_7F070074  = 0x7f070074;
	public static int ID_7F070075  = 0x7f070075;
	public static int ID_7F070076  = 0x7f070076;
	public static int ID_7F07007F  = 0x7f07007f;
	public static int ID_7F0700BC  = 0x7f0700bc;
	public static int ID_7F0700C7  = 0x7f0700c7;
	public static int ID_7F070104  = 0x7f070104;
	public static int ID_7F070106  = 0x7f070106;
	public static int ID_7F070109  = 0x7f070109;
	public static int ID_7F070113  = 0x7f070113;
	public static int ID_7F070116  = 0x7f070116;
	public static int ID_7F070118  = 0x7f070118;
	public static int ID_7F070121  = 0x7f070121;
	public static int ID_7F070122  = 0x7f070122;
	public static int ID_7F070126  = 0x7f070126;
	public static int ID_7F07012B  = 0x7f07012b;
	public static int ID_7F07012C  = 0x7f07012c;
	public static int ID_7F0702D3  = 0x7f0702d3;
	public static int ID_7F0702D4  = 0x7f0702d4;
	public static int ID_7F0702D7  = 0x7f0702d7;
	/**
	 * The last literal, 0x7f0703c6, is smaller than the first, 0x7f0703c9.
	 */
	public static int ID_7F0703C6  = 0x7f0703c6;

    // Ids read by name, each the id of the resource of that name in com.zoho.zohopulse.R
    public static int L = com.zoho.zohopulse.R.dimen.L;
    /**
     * Names run in ASCII order. That is why the upper-case L precedes alternateMargin, and why
     * groupTypeRadioGroup precedes group_item_spacing. Adding new entries in that order keeps them
     * easy to find.
     */
    public static int alternateMargin = com.zoho.zohopulse.R.dimen.alternateMargin;
    public static int authorTextSize = com.zoho.zohopulse.R.dimen.authorTextSize;
    public static int bodyLineSpacing = com.zoho.zohopulse.R.dimen.bodyLineSpacing;
    public static int bodyTextSize = com.zoho.zohopulse.R.dimen.bodyTextSize;
    public static int category_text_size = com.zoho.zohopulse.R.dimen.category_text_size;
    /**
     * This field takes a view id from R.id although it sits among dimension ids. Passing it where
     * a dimension id is expected would look up the wrong kind of resource.
     */
    public static int closedRadio = com.zoho.zohopulse.R.id.closedRadio;
    public static int copyLabelTextSize = com.zoho.zohopulse.R.dimen.copyLabelTextSize;
    public static int defaultCircleDiameter = com.zoho.zohopulse.R.dimen.defaultCircleDiameter;
    public static int defaultMargin = com.zoho.zohopulse.R.dimen.defaultMargin;
    public static int dimenCornerLength = com.zoho.zohopulse.R.dimen.dimenCornerLength;
    public static int dimenFramePadding = com.zoho.zohopulse.R.dimen.dimenFramePadding;
    public static int dimenStrokeWidth = com.zoho.zohopulse.R.dimen.dimenStrokeWidth;
    public static int groupTypeRadioGroup = com.zoho.zohopulse.R.id.groupTypeRadioGroup;
    public static int group_item_spacing = com.zoho.zohopulse.R.dimen.group_item_spacing;
    public static int group_item_width = com.zoho.zohopulse.R.dimen.group_item_width;
    public static int initialsTextSize = com.zoho.zohopulse.R.dimen.initialsTextSize;
    public static int menu_item_text_size = com.zoho.zohopulse.R.dimen.menu_item_text_size;
    public static int nameTextSize = com.zoho.zohopulse.R.dimen.nameTextSize;
    public static int networkGroupRadio = com.zoho.zohopulse.R.id.networkGroupRadio;
    public static int openMembershipRadio = com.zoho.zohopulse.R.id.openMembershipRadio;
    public static int overflowTextSize = com.zoho.zohopulse.R.dimen.overflowTextSize;
    public static int partitionTextSize = com.zoho.zohopulse.R.dimen.partitionTextSize;
    public static int privateRadio = com.zoho.zohopulse.R.id.privateRadio;
    public static int publicOpenMembershipRadio = com.zoho.zohopulse.R.id.publicOpenMembershipRadio;
    public static int publicOptionsRadioGroup = com.zoho.zohopulse.R.id.publicOptionsRadioGroup;
    /**
     * Fields r, s, u and v, like L, take the dimension id of the same name from R.dimen.
     */
    public static int r = com.zoho.zohopulse.R.dimen.r;
    public static int requestPrivateRadio = com.zoho.zohopulse.R.id.requestPrivateRadio;
    public static int requestPrivateRadioGroup = com.zoho.zohopulse.R.id.requestPrivateRadioGroup;
    public static int requestPublicRadio = com.zoho.zohopulse.R.id.requestPublicRadio;
    public static int restrictedRadio = com.zoho.zohopulse.R.id.restrictedRadio;
    public static int s = com.zoho.zohopulse.R.dimen.s;
    public static int summaryTextSize = com.zoho.zohopulse.R.dimen.summaryTextSize;
    public static int titleTextSize = com.zoho.zohopulse.R.dimen.titleTextSize;
    public static int u = com.zoho.zohopulse.R.dimen.u;
    public static int userTitleTextSize = com.zoho.zohopulse.R.dimen.userTitleTextSize;
    /**
     * Like every field here, v is non-final, so it is not a compile-time constant and cannot be a
     * switch case label. Reassigning it changes the id for every reader.
     */
    public static int v = com.zoho.zohopulse.R.dimen.v;
}
