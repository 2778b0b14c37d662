package unnamed;

/**
 * Told when a page of a DetailImagePagerAdapter is tapped.
 */
public interface ItemClickListener {
    void onItemClick();
}
