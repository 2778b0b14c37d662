/*
 * Supplies ToggleChipAdapter with each SubCategoryModel's Collection_Name as the chip title and
 * its Collection_Id as the id. The selection list it works on is the one kept on
 * SearchFragment.pendingSearch.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.model.SubCategoryModel;

import java.util.ArrayList;

/**
 * Collection chips under the chosen manufacturer (rcListManufactureCollection): toggles
 * Collection_Id in SearchFragment.pendingSearch's manufacturer collection list. The fragment
 * argument is not kept.
 */
public class ManufacturerCollectionAdapter extends ToggleChipAdapter<SubCategoryModel> {

    public ManufacturerCollectionAdapter(Activity activity, ArrayList<SubCategoryModel> items, SearchFragment fragment) {
        super(activity, items);
    }

    @Override
    public String titleOf(SubCategoryModel item) {
        return item.Collection_Name;
    }

    @Override
    public String idOf(SubCategoryModel item) {
        return item.Collection_Id;
    }

    @Override
    public ArrayList<String> selection() {
        // When pendingSearch holds no list yet, an empty one is stored first, so the selection
        // starts empty instead of null.
        if (SearchFragment.pendingSearch.getJewelleryManufacturerCollection() == null) {
            SearchFragment.pendingSearch.setJewelleryManufacturerCollection(new ArrayList<>());
        }
        return SearchFragment.pendingSearch.getJewelleryManufacturerCollection();
    }
}
