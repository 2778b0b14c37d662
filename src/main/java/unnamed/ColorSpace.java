/*
 * Lists the two color spaces a value of this enum can name: sRGB and Display P3.
 */
package unnamed;

public enum ColorSpace {
  SRGB,

  DISPLAY_P3,
}
