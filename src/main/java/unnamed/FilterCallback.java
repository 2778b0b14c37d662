package unnamed;

import com.zensarix.debeers.model.Element;

import java.util.HashMap;

/**
 * Told by FilterAdapter when the jewellery filters are applied: the selections by filter, the
 * price range, the free search, the keyword and the date range element.
 */
public interface FilterCallback {
    void applyFilters(HashMap<String, HashMap<String, String>> selectedFilters, String fromAmount, String toAmount,
                      String freeSearch, String keyword, Element dateRange);
}
