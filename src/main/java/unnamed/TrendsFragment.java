/*
 * Shows one tab per trend year or one per designer for a single design, chosen by the
 * NavigationType argument. onCreate reads the navigation type from the fragment arguments, and the
 * title and design id from the host activity's intent. onCreateView inflates the layout, creates
 * the progress dialog, installs a custom action-bar title, binds the tab layout and pager, then
 * calls reload. loadData sends a CategoryRequest with the login user id and design id. Its
 * listener routes the reply to showTrends or showDesigners, which build Element lists and attach
 * an ElementPagerAdapter. The order in onCreateView matters: the dialog and views must exist
 * before loadData runs.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TrendsFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public String title = "";
    public String designId = "";
    public View rootView;
    public ProgressDialogHelper progressDialog;
    public NavigationType navigationType;

    /**
     * Needs a host that is an AppCompatActivity with a support action bar. It uses the title read
     * in onCreate, which runs before onCreateView.
     */
    public final void setupActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.actionbar_fragment, null);
        TextView titleView = customView.findViewById(R.id.action_bar_title);
        titleView.setText(title);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(customView);
    }

    public final void bindViews() {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    /**
     * Shows the dialog before sending. It is dismissed either in the failure callback or at the
     * start of showTrends or showDesigners. Only TRENDS and DESIGNERS are routed, so for any other
     * type the reply is ignored.
     */
    public void loadData() {
        progressDialog.show();
        // The user id comes from the stored login JSON. designId may still be the empty default
        // when the intent had no DESIGN_ID.
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(getActivity()), ResponseModel.class);
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setDesignsId(designId);
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
        new CategoryRequest(getActivity(), requestModel, new ResponseListener() {
            @Override
            public void onResponse(ResponseModel responseModel) {
                switch (navigationType) {
                    case TRENDS:
                        showTrends(responseModel);
                        break;
                    case DESIGNERS:
                        showDesigners(responseModel);
                        break;
                }
            }

            @Override
            public void onFailure(ResponseModel responseModel) {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        });
    }

    public final void reload() {
        loadData();
    }

    /**
     * Dismisses first, so the dialog closes even when no tabs are built. Tabs are built only when
     * getData() is non-null and the designer list is non-empty. Otherwise the pager keeps whatever
     * adapter it had. Each Element carries the designer name as both tab title and designer name,
     * plus the response's main title and description.
     */
    public void showDesigners(ResponseModel responseModel) {
        progressDialog.dismiss();
        List<Element> elementList = new ArrayList<>();
        if (responseModel != null && responseModel.getData() != null) {
            List<CategoryModel> categories = responseModel.getDesigner();
            if (categories != null) {
                if (categories.size() > 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        Element element = new Element();
                        element.setTitle(categories.get(i).getDesigner());
                        element.setRawId("DESIGNERS");
                        element.setDesignID(designId);//getting design id
                        element.setCollectionID(categories.get(i).getCollection_Id());//getting collection id
                        element.setStrMainTitle(responseModel.getTitle()); //Getting main title
                        element.setStrMainDescription(responseModel.getDescription());// getting main Description
                        element.setStrDesignerName(categories.get(i).getDesigner());// getting designer name
                        elementList.add(element);
                    }
                    // Uses the child fragment manager because the pages live inside this fragment.
                    ElementPagerAdapter pagerAdapter = new ElementPagerAdapter(getChildFragmentManager(), elementList);
                    viewPager.setAdapter(pagerAdapter);
                    // Links the tabs to the pager so that choosing a tab and swiping a page stay
                    // in step.
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        }
    }

    /**
     * Builds one page per year in getData1().getYear(), tagged "TRENDS" and carrying that year's
     * trends id. A null or empty list leaves the pager as it was, though the dialog is already
     * closed.
     */
    public void showTrends(ResponseModel responseModel) {
        progressDialog.dismiss();
        List<Element> elementList = new ArrayList<>();
        if (responseModel != null) {
            if (responseModel.getData1() != null) {
                List<CategoryModel.YearClass> yearsList = responseModel.getData1().getYear();
                if (yearsList != null) {
                    if (yearsList.size() > 0) {
                        for (int i = 0; i < yearsList.size(); i++) {
                            Element element = new Element();
                            element.setTitle(yearsList.get(i).getYear());
                            element.setRawId("TRENDS"); // Setting value for TRENDS
                            element.setDesignID(designId); //Getting design id
                            element.setTrendsID(yearsList.get(i).getTrends_Id());//Getting Trend id
                            elementList.add(element);
                        }
                        ElementPagerAdapter pagerAdapter = new ElementPagerAdapter(getChildFragmentManager(), elementList);
                        viewPager.setAdapter(pagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure here is only logged. title and designId then keep their empty defaults, and
        // navigationType may stay null.
        try {
            if (getArguments() != null) {
                if (getArguments().containsKey("NavigationType")) {
                    navigationType = (NavigationType) getArguments().getSerializable("NavigationType");
                }
            }
            // Title and design id come from the host activity's intent, not from the fragment
            // arguments, so every fragment in that activity sees the same values.
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                if (intent.hasExtra("TITLE"))
                    title = intent.getStringExtra("TITLE");

                if (intent.hasExtra("DESIGN_ID"))
                    designId = intent.getStringExtra("DESIGN_ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jewellery_trends, container, false);
        progressDialog = new ProgressDialogHelper(getActivity());
        setupActionBar();
        bindViews();
        // Runs every time the view is created, so recreating the view triggers a fresh request and
        // a new pager adapter.
        reload();
        return rootView;
    }
}
