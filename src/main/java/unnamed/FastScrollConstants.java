/*
 * Holds two fixed integer constants, referenced elsewhere by name.
 */
package unnamed;

public final class FastScrollConstants {
  public static final int fastscroll__default_hide = 2130837507;
  public static final int fastscroll__default_show = 2130837508;
}
