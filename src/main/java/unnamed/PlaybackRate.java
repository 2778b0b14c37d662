/*
 * Declares six constants in fixed order; UNKNOWN comes first, so its ordinal is 0.
 */
package unnamed;

public enum PlaybackRate {
    UNKNOWN,
    RATE_0_25,
    RATE_0_5,
    RATE_1,
    RATE_1_5,
    RATE_2
}
