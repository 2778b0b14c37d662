/*
 * Supplies the chip adapter's three overridden hooks for jewellery clarity: each
 * SearchResponseModel gives the chip label and id, and selection() gives the list that holds the
 * selected ids.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

/**
 * Jewellery clarity chips (rcListJeweClarityList): toggles ids in SearchFragment.pendingSearch's jewellery clarity list.
 */
public class JewelleryClarityAdapter extends ToggleChipAdapter<SearchResponseModel> {

    public JewelleryClarityAdapter(Activity activity, ArrayList<SearchResponseModel> items) {
        super(activity, items);
    }

    @Override
    public String titleOf(SearchResponseModel item) {
        return item.getParameterValueTitle();
    }

    @Override
    public String idOf(SearchResponseModel item) {
        return item.getParameterValueId();
    }

    /**
     * Creates an empty clarity list when pendingSearch has none, so callers get a list even on a
     * fresh pending search.
     */
    @Override
    public ArrayList<String> selection() {
        if (SearchFragment.pendingSearch.getJewelleryClarity() == null) {
            SearchFragment.pendingSearch.setJewelleryClarity(new ArrayList<>());
        }
        return SearchFragment.pendingSearch.getJewelleryClarity();
    }
}
