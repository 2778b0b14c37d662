/*
 * Maps each SearchResponseModel to its parameter value title and id for the chip row. It also
 * points the base class's toggling at the lab list of the static SearchFragment.searchModel.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

/**
 * Diamond lab chips (rcListlab): toggles ids in SearchFragment.searchModel's lab list.
 */
public class ShippingFilterAdapter extends ToggleChipAdapter<SearchResponseModel> {

    public ShippingFilterAdapter(Activity activity, ArrayList<SearchResponseModel> items) {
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

    @Override
    public ArrayList<String> selection() {
        // Created once if null so the base adapter's contains, remove and add never see null.
        if (SearchFragment.searchModel.getLab() == null) {
            SearchFragment.searchModel.setLab(new ArrayList<>());
        }
        return SearchFragment.searchModel.getLab();
    }
}
