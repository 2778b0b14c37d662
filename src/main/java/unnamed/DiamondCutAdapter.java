/*
 * Gives ToggleChipAdapter each search value's title and id, together with the shared cut list that
 * records which ids are selected.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

/**
 * Diamond cut chips (rcListcut): toggles ids in SearchFragment.searchModel's cut list.
 */
public class DiamondCutAdapter extends ToggleChipAdapter<SearchResponseModel> {

    public DiamondCutAdapter(Activity activity, ArrayList<SearchResponseModel> items) {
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
        // When the model has no cut list yet, an empty one is set before returning, so a fresh
        // model never hands null to the caller.
        if (SearchFragment.searchModel.getCut() == null) {
            SearchFragment.searchModel.setCut(new ArrayList<>());
        }
        return SearchFragment.searchModel.getCut();
    }
}
