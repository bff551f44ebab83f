/*
 * Holds resource ids as static int fields that other code reads by name. The class is abstract and
 * declares nothing else, so it serves only as a namespace and is never built as an object. Some
 * fields are set from hex literals. The rest are copied from array entries of the app's generated
 * R class when this class is first initialized.
 */
package app.res;

public abstract class ResIdsGroupA
{
	/**
	 * Each literal field's name spells its own value in upper-case hex, so ID_7F030002 holds
	 * 0x7f030002. Changing the name without the value, or the value without the name, breaks that
	 * match.
	 */
	public static int ID_7F030002  = 0x7f030002;
	public static int ID_7F030003  = 0x7f030003;
	public static int ID_7F030005  = 0x7f030005;
	public static int ID_7F030015  = 0x7f030015;
	public static int ID_7F03001A  = 0x7f03001a;
	public static int ID_7F03001B  = 0x7f03001b;
	public static int ID_7F03001C  = 0x7f03001c;
	public static int ID_7F03001D  = 0x7f03001d;
	public static int ID_7F03001E  = 0x7f03001e;
	public static int ID_7F03001F  = 0x7f03001f;
	public static int ID_7F030021  = 0x7f030021;
	public static int ID_7F030022  = 0x7f030022;
	public static int ID_7F030023  = 0x7f030023;
	public static int ID_7F030024  = 0x7f030024;
	public static int ID_7F030025  = 0x7f030025;
	public static int ID_7F030026  = 0x7f030026;
	public static int ID_7F030027  = 0x7f030027;
	public static int ID_7F030028  = 0x7f030028;
	public static int ID_7F030029  = 0x7f030029;
	public static int ID_7F03002A  = 0x7f03002a;
	public static int ID_7F03002B  = 0x7f03002b;
	public static int ID_7F03002C  = 0x7f03002c;
	public static int ID_7F03002D  = 0x7f03002d;

    // Ids read by name, each the id of the resource of that name in com.zoho.zohopulse.R
    public static int bookmarkedReminderOptions = com.zoho.zohopulse.R.array.bookmarkedReminderOptions;
    public static int circleColorArray = com.zoho.zohopulse.R.array.circleColorArray;
    public static int default_colors = com.zoho.zohopulse.R.array.default_colors;
    public static int eventRepeatTypes = com.zoho.zohopulse.R.array.eventRepeatTypes;
    public static int palette_colors = com.zoho.zohopulse.R.array.palette_colors;
    public static int popupColors = com.zoho.zohopulse.R.array.popupColors;
    public static int reminderOptions = com.zoho.zohopulse.R.array.reminderOptions;
    public static int rowColorArray = com.zoho.zohopulse.R.array.rowColorArray;
    public static int taskRepeatTypes = com.zoho.zohopulse.R.array.taskRepeatTypes;
    public static int weekNumbers = com.zoho.zohopulse.R.array.weekNumbers;
}
