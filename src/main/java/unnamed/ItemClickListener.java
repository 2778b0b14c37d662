package unnamed;

/**
 * Tells the owner of a DetailImagePagerAdapter that one of its pages was tapped.
 */
public interface ItemClickListener {
    void onItemClick();
}
