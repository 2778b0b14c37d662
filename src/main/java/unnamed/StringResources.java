/*
 * Holds a fixed set of public static final int constants, each named and valued as shown. Most are
 * initialized in their declarations. The rest are blank finals assigned once in the static
 * initializer below, which runs when the class is initialized.
 */
package unnamed;

public final class StringResources {
    /**
     * Inline-initialized with a constant expression, so the compiler copies the value into code
     * that reads it, and changing it needs callers recompiled.
     */
    public static final int abc_action_bar_home_description = 2131820586;
    /**
     * Blank final whose value comes from the static block, so it is not a compile-time constant
     * and cannot serve as a switch case label or annotation value, unlike the inline-initialized
     * fields.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131820588;
    public static final int abc_action_mode_done = 2131820589;
    public static final int abc_activity_chooser_view_see_all = 2131820590;
    public static final int abc_activitychooserview_choose_application = 2131820591;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131820604;
    public static final int abc_searchview_description_clear = 2131820605;
    public static final int abc_searchview_description_query = 2131820606;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131820608;
    public static final int abc_searchview_description_voice = 2131820609;
    public static final int abc_shareactionprovider_share_with = 2131820610;
    public static final int abc_shareactionprovider_share_with_application = 2131820611;
    public static final int abc_toolbar_collapse_description = 2131820612;
    public static final int search_menu_title = 2131820839;
    public static final int status_bar_notification_info_overflow = 2131820850;

    static {
        // Each blank final declared above must be assigned exactly once here or the class fails to
        // compile, so a new blank final needs a matching assignment.
        abc_action_bar_up_description = 2131820587;
        abc_capital_off = 2131820592;
        abc_capital_on = 2131820593;
        abc_menu_alt_shortcut_label = 2131820594;
        abc_menu_ctrl_shortcut_label = 2131820595;
        abc_menu_delete_shortcut_label = 2131820596;
        abc_menu_enter_shortcut_label = 2131820597;
        abc_menu_function_shortcut_label = 2131820598;
        abc_menu_meta_shortcut_label = 2131820599;
        abc_menu_shift_shortcut_label = 2131820600;
        abc_menu_space_shortcut_label = 2131820601;
        abc_menu_sym_shortcut_label = 2131820602;
        abc_prepend_shortcut_label = 2131820603;
        abc_searchview_description_search = 2131820607;
    }
}
