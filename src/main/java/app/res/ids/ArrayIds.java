/*
 * Holds two named int constants, compile-time values copied wherever they are read.
 */
package app.res.ids;

public final class ArrayIds {
	public static final int user_array = 0x7f030004;
	public static final int vendor_array = 0x7f030005;
}
