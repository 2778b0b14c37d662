package unnamed;

import android.app.Activity;

import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

/**
 * Jewellery design chips (rcListDesign). One design is chosen at a time, in
 * SearchFragment.pendingSearch's design list; choosing one asks the server for the designer, year,
 * collection and manufacturer rows of that design, and clearing it hides them.
 */
public class AvailabilityAdapter extends ToggleChipAdapter<SearchResponseModel> {
    public SearchFragment fragment;

    public AvailabilityAdapter(Activity activity, ArrayList<SearchResponseModel> items, SearchFragment fragment) {
        super(activity, items);
        this.fragment = fragment;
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
        if (SearchFragment.pendingSearch.getDesign() == null) {
            SearchFragment.pendingSearch.setDesign(new ArrayList<>());
        }
        return SearchFragment.pendingSearch.getDesign();
    }

    @Override
    public void onToggled(SearchResponseModel item) {
        if (selection().contains(item.getParameterValueId())) {
            selection().clear();
            selection().add(item.getParameterValueId());
            fragment.loadFilteredData(item.getParameterValueId(), "", "", "");
        } else {
            fragment.bindResults(null, false, false);
        }
    }
}
