/*
 * A fragment for the member directory. onCreateView inflates the layout, reads the stored login
 * JSON into a ResponseModel with Gson, replaces the action bar title, and then builds the pages.
 * The order matters: setupTabs needs the views from findViews and the user type from response.
 * setupTabs always adds diamantaire and manufacturer pages, adds a jeweller page unless the user
 * type is "3", and gives them to an ElementPagerAdapter on the ViewPager while the tab strip stays
 * hidden.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.ResponseModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MembersFragment extends Fragment {
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ResponseModel response;


    public MembersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_members, container, false);
        // response has to be filled before setupTabs, which reads the user type from it.
        response = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        setupActionBar();
        findViews();
        setupTabs();
        return rootView;
    }

    /**
     * Requires the host to be an AppCompatActivity with a support action bar; the inflated view
     * with the Member_Directory string becomes the bar's custom view.
     */
    public final void setupActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView title = view.findViewById(R.id.action_bar_title);
        title.setText(getActivity().getResources().getString(R.string.Member_Directory));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(view);
    }

    public final void findViews() {
        tabLayout =  rootView.findViewById(R.id.tabLayout);
        // The tab strip starts hidden and is set to GONE again after setupWithViewPager, so only
        // the pager is visible.
        tabLayout.setVisibility(View.GONE);
        viewPager =  rootView.findViewById(R.id.viewPager);
    }

    public final void setupTabs() {
        List<Element> elements = new ArrayList<>();
        Element element;

        element = new Element();
        element.setTitle("COO DIAMANTAIRE");
        // The rawId is what ElementPagerAdapter passes to NavigationType.parse to choose the page
        // fragment, so it must match one of the cases there.
        element.setRawId("COO_DIAMANTAIRE");
        elements.add(element);

        element = new Element();
        element.setTitle("COO MANUFACTURER");
        element.setRawId("COO_MANUFACTURER");
        elements.add(element);


        // A user type of "3" gets two pages; any other value gets three, with COO JEWELLER last.
        if (!response.getUserInfo().getUser_Type().equals("3")) {
            element = new Element();
            element.setTitle("COO JEWELLER");
            element.setRawId("COO_JEWELLER");
            elements.add(element);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        ElementPagerAdapter adapter = new ElementPagerAdapter(getChildFragmentManager(), elements);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.GONE);
    }
}
