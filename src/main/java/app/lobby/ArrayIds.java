/*
 * Holds two constant integer identifiers for arrays, whose values differ by one.
 */
package app.lobby;

public final class ArrayIds {
  public static final int user_array = 2130903044;
  public static final int vendor_array = 2130903045;
}
