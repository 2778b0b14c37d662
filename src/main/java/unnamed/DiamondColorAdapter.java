/*
 * Maps each search value to its title and id for ToggleChipAdapter, and supplies the shared colour
 * list in which the selected ids are kept.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

/**
 * Diamond colour chips (rcListcolor): toggles ids in SearchFragment.searchModel's colour list.
 */
public class DiamondColorAdapter extends ToggleChipAdapter<SearchResponseModel> {

    public DiamondColorAdapter(Activity activity, ArrayList<SearchResponseModel> items) {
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
        // An empty colour list is stored first when none exists, so the first call on a fresh
        // model returns a list rather than null.
        if (SearchFragment.searchModel.getColor() == null) {
            SearchFragment.searchModel.setColor(new ArrayList<>());
        }
        return SearchFragment.searchModel.getColor();
    }
}
