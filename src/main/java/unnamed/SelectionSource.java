package unnamed;

import com.bumptech.glide.RequestManager;

import java.util.Set;

/**
 * Interface that allows to get a set of {@link RequestManager}s.
 */
public interface SelectionSource {
    /**
     * A Set, so each RequestManager appears at most once.
     */
    Set<RequestManager> getSelected();
}
