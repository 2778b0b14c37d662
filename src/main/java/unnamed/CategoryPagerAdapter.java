/*
 * Supplies one pager page per category. The count is the list size, and each page is a
 * PaymentSliderFragment built from that category serialized to a JSON string with Gson, so the
 * fragment gets the string rather than the list element.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zensarix.debeers.model.CategoryModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<CategoryModel>categories;
    public CategoryPagerAdapter(FragmentManager fragmentManager, ArrayList<CategoryModel> categories) {
        super(fragmentManager);
        this.categories=categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        return PaymentSliderFragment.newInstance(new Gson().toJson(categories.get(position)));
    }
}
