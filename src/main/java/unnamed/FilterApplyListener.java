package unnamed;

import com.zensarix.debeers.model.Element;

import java.util.HashMap;

/**
 * Receives the filter choices of a SearchFilterAdapter when the user applies them.
 */
public interface FilterApplyListener {
    void onApply(HashMap<String, HashMap<String, String>> selectedValues, Element element, String diamondNo, String cooNo);
}
