/*
 * A FragmentStatePagerAdapter that shows one page per Element, using the element's title as the
 * page title. getItem turns each element's rawId into a NavigationType and builds the matching
 * list fragment with its arguments. instantiateItem and destroyItem keep the fragments SparseArray
 * in step with the pages that currently exist, so other code can reach the live fragment for a
 * position.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zensarix.debeers.model.Element;

import java.util.List;

public class ElementPagerAdapter extends FragmentStatePagerAdapter {
    public List<Element> elements;
    /**
     * Holds only the positions that are currently instantiated: instantiateItem adds an entry and
     * destroyItem removes it.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public ElementPagerAdapter(FragmentManager fm, List<Element> elements) {
        super(fm);
        this.elements = elements;
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return elements.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns either the fragment it already holds for this position or one it
        // got from getItem; either way it is recorded here.
        Object obj = super.instantiateItem(container, position);
        fragments.put(position, (Fragment) obj);
        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass destroys the page, so the map never points at
        // a fragment being torn down.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // When NavigationType has no case below, both stay null and getItem returns null.
        Bundle bundle = null;
        Fragment fragment = null;

        // Designer and trend elements get a list fragment that receives both the type and the
        // element. The three member types share MemberListFragment and receive only the type.
        switch (NavigationType.parse(elements.get(position).getRawId())) {
            case DESIGNERS:
                fragment = new ElementListFragment();
                bundle = new Bundle();
                // Designer and trend pages also receive the Element itself as a Serializable under
                // "ELEMENT".
                bundle.putSerializable("NAVIGATIONTYPE", NavigationType.parse(elements.get(position).getRawId()));
                bundle.putSerializable("ELEMENT", elements.get(position));
                break;
            case TRENDS:
                fragment = new ElementListFragment();
                bundle = new Bundle();
                bundle.putSerializable("NAVIGATIONTYPE", NavigationType.parse(elements.get(position).getRawId()));
                bundle.putSerializable("ELEMENT", elements.get(position));
                break;
            case COO_DIAMANTAIRE:
                fragment = new MemberListFragment();
                bundle = new Bundle();
                bundle.putSerializable("NAVIGATIONTYPE", NavigationType.parse(elements.get(position).getRawId()));
                break;
            case COO_MANUFACTURER:
                fragment = new MemberListFragment();
                bundle = new Bundle();
                bundle.putSerializable("NAVIGATIONTYPE", NavigationType.parse(elements.get(position).getRawId()));
                break;
            case COO_JEWELLER:
                fragment = new MemberListFragment();
                bundle = new Bundle();
                bundle.putSerializable("NAVIGATIONTYPE", NavigationType.parse(elements.get(position).getRawId()));
                break;
        }
        // The null check works because every case assigns fragment and bundle together.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
