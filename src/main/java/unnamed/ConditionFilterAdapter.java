/*
 * Maps each search value to its title and id for ToggleChipAdapter, and hands it the shared
 * symmetry list that holds the selected ids.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

/**
 * Diamond symmetry chips (rcListsymm): toggles ids in SearchFragment.searchModel's symmetry list.
 */
public class ConditionFilterAdapter extends ToggleChipAdapter<SearchResponseModel> {

    public ConditionFilterAdapter(Activity activity, ArrayList<SearchResponseModel> items) {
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
        // A missing symmetry list is replaced by an empty one before it is returned, so the first
        // call on a fresh model gets a list rather than null.
        if (SearchFragment.searchModel.getSymmetry() == null) {
            SearchFragment.searchModel.setSymmetry(new ArrayList<>());
        }
        return SearchFragment.searchModel.getSymmetry();
    }
}
