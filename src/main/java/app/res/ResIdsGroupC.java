package app.res;

/**
 * Adjacent values, 0x7f050005 and 0x7f050006, one apart.
 */
public abstract class ResIdsGroupC
{
	public static int ID_7F050005  = 0x7f050005;
	public static int ID_7F050006  = 0x7f050006;
}
