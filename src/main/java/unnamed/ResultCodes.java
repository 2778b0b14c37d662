/*
 * Defines string codes whose text matches their field names, from "0" to "26" plus "99".
 */
package unnamed;

public class ResultCodes {

    /**
     * The fields are static but not final, so an assignment anywhere changes the value every
     * reader sees. Compare them with equals, not ==.
     */
    public static String CODE_26 = "26";
    public static String CODE_0  = "0";
    public static String CODE_1  = "1";
    public static String CODE_2  = "2";
    public static String CODE_3  = "3";
    public static String CODE_4  = "4";
    public static String CODE_5  = "5";
    public static String CODE_6  = "6";
    public static String CODE_7  = "7";
    public static String CODE_9  = "9";
    public static String CODE_10 = "10";
    public static String CODE_11 = "11";
    public static String CODE_12 = "12";
    public static String CODE_13 = "13";
    public static String CODE_14 = "14";
    public static String CODE_15 = "15";
    public static String CODE_16 = "16";
    public static String CODE_17 = "17";
    public static String CODE_18 = "18";
    public static String CODE_19 = "19";
    /**
     * The declaration order is not numeric: CODE_26 comes first and CODE_99 sits in the middle of
     * the list.
     */
    public static String CODE_99 = "99";
    public static String CODE_20 = "20";
    public static String CODE_21 = "21";
    public static String CODE_22 = "22";
    public static String CODE_23 = "23";
    public static String CODE_24 = "24";
    public static String CODE_25 = "25";
}
