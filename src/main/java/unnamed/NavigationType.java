/*
 * Declares 21 constants and a lenient string-to-constant lookup.
 */
package unnamed;

public enum NavigationType {
    SEARCH,
    WISHLIST,
    SAVEANDSEARCH,
    SALESLEADS,
    MY_PROFILE,
    ENQUIRY,
    HOME,
    LIBRARY,
    MEMBERS,
    LOGIN_HISTORY,
    COO_DIAMANTAIRE,
    COO_MANUFACTURER,
    COO_JEWELLER,
    TRENDS,
    DESIGNERS,
    MY_CART,
    MY_ORDERLIST,
    SALES_ORDER_LIST,
    MY_RECENT_SEARCH,
    SEARCH_RESULT,
    JEWELLERY_RESULT;

    /**
     * Needs the exact, case-sensitive constant name; any other input, null included, throws inside
     * valueOf, has its stack trace printed and yields SEARCH, so parse("home") returns SEARCH.
     */
    public static NavigationType parse(String type) {
        try {
            return valueOf(type);
        } catch (Exception e) {
            e.printStackTrace();
            return SEARCH;
        }
    }
}
