package unnamed;

/**
 * What the action bar's left button does on MainActivity: open the drawer, go back, or nothing.
 */
public enum NavigationBtnType {
    NAV_BACK,
    NAV_SLIDER,
    NAV_BLANK
}
