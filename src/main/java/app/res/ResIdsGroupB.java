/*
 * Holds two resource ids from hex literals as static fields, read by name.
 */
package app.res;

public abstract class ResIdsGroupB
{
	public static int ID_7F0400BF  = 0x7f0400bf;
	public static int ID_7F04058D  = 0x7f04058d;
}
