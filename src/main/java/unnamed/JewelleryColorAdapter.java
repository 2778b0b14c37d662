/*
 * Supplies the chip adapter's three overridden hooks for jewellery colour: each
 * SearchResponseModel gives the chip label and id, and selection() gives the list that holds the
 * selected ids.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

/**
 * Jewellery colour chips (rcListJeweColorList): toggles ids in SearchFragment.pendingSearch's jewellery colour list.
 */
public class JewelleryColorAdapter extends ToggleChipAdapter<SearchResponseModel> {

    public JewelleryColorAdapter(Activity activity, ArrayList<SearchResponseModel> items) {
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
     * Creates an empty colour list when pendingSearch has none, so callers get a list even on a
     * fresh pending search.
     */
    @Override
    public ArrayList<String> selection() {
        if (SearchFragment.pendingSearch.getJewelleryColor() == null) {
            SearchFragment.pendingSearch.setJewelleryColor(new ArrayList<>());
        }
        return SearchFragment.pendingSearch.getJewelleryColor();
    }
}
