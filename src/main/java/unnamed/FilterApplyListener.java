package unnamed;

import com.zensarix.debeers.model.Element;

import java.util.HashMap;

/**
 * Told by SearchFilterAdapter when the diamond filters are applied: the selections by filter, the
 * range element, the stone number and the COO number.
 */
public interface FilterApplyListener {
    void onApply(HashMap<String, HashMap<String, String>> selectedValues, Element element, String diamondNo, String cooNo);
}
