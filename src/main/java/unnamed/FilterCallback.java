package unnamed;

import com.zensarix.debeers.model.Element;

import java.util.HashMap;

/**
 * Hands the jewellery filter chosen in FilterAdapter back to FilterDialogController.
 */
public interface FilterCallback {
    void applyFilters(HashMap<String, HashMap<String, String>> selectedFilters, String fromAmount, String toAmount,
                      String freeSearch, String keyword, Element dateRange);
}
