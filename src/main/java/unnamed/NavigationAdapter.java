/*
 * Feeds an expandable navigation drawer from a list of CategoryModel groups, each holding
 * SearchResponseModel children, and turns taps on rows into screen changes. The constructor finds
 * the two entries whose screen codes are CODE_26 and CODE_10, then removes or restores them in the
 * caller's own list depending on AppConstants.loadingFlag; updateSearchMode repeats that removal
 * or restore whenever the search mode changes. getGroupView and getChildView bind the title, label
 * and icon, and attach click handlers that pick a fragment or activity by screen code and then
 * close MainActivity's drawer. Groups with children expand on tap instead, with expandedGroup and
 * notifyDataSetChanged keeping at most one of them open.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.ExecutivesActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.NotificationActivity;
import com.zensarix.debeers.activity.PaymentRenewActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

/**
 * <h1>NavigationAdapter</h1>
 * Purpose of this class is to display navigation cateogry list and handle user interaction on items.
 */
public class NavigationAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, load icons and start screens; leaf clicks cast it to MainActivity to
     * close the drawer, so the host must be a MainActivity.
     */
    public Activity activity;
    /**
     * The very list passed to the constructor, not a copy; hiding the special entries removes them
     * from it and shifts every later group position.
     */
    public ArrayList<CategoryModel> categories;
    /**
     * Position of the one group shown as open, or -1 when none is; only group clicks change it.
     */
    public int expandedGroup;

    // Category models for "My recent search" & "Search" screens.
    public CategoryModel recentSearchCategory;
    /**
     * Kept even while the entry is out of the list, so that it can be put back later.
     */
    public CategoryModel searchCategory;

    // Indexes for "My recent search" & "Search" screens in navigation menu.
    public int searchIndex;
    /**
     * Both indexes are positions in the full list, taken before anything is removed, and they act
     * as the insert points on restore.
     */
    public int recentSearchIndex;

    /**
     * <Constructor>
     * Purpose of this constructor is to initialize global data & calls local function.
     */
    public NavigationAdapter(Activity activity, ArrayList<CategoryModel> navcategories) {
        // Defaults used when the list is null or lacks the special entries; indexes of 0 are
        // harmless then because restoring skips any entry that was never found.
        this.expandedGroup = -1;
        this.searchIndex = 0;
        this.recentSearchIndex = 0;

        this.activity = activity;
        this.categories = navcategories;
        // Indexing has to come before hiding, because hiding works only on the references that
        // indexing stores.
        indexSpecialCategories(activity);
        // While the app is loading, both special entries start out of the menu; otherwise the
        // restore branch runs, which does nothing for entries already present.
        if (AppConstants.loadingFlag) {
            setSpecialCategoriesHidden(true);
        } else {
            setSpecialCategoriesHidden(false);
        }
    }

    /**
     * Method to update search mode.
     */
    public void updateSearchMode(String searchMode) {
        // Only the exact mode "Search Jewellery" hides the entries, and any other non-null mode
        // brings them back; a null mode would throw here.
        setSpecialCategoriesHidden(searchMode.equals("Search Jewellery"));
        // Redraws the drawer, since the group count and the positions may have just changed.
        notifyDataSetChanged();
    }

    /**
     * Method to gather "My recent search" & "Search" from navigation category list.
     */
    public void indexSpecialCategories(Activity activity) {
        // With a null list, both category fields stay null and later hide or restore calls do
        // nothing.
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                // Each group must have a non-null screen number or equals throws; if a code
                // appears twice, the later group overwrites the earlier match.
                if (categories.get(i).getScreen_No().equals(ResultCodes.CODE_26)) {
                    recentSearchCategory = categories.get(i);
                    this.recentSearchIndex = i;
                } else if (categories.get(i).getScreen_No().equals(ResultCodes.CODE_10)) {
                    this.searchCategory = categories.get(i);
                    this.searchIndex = i;
                }
            }
        }
    }

    /**
     * Method to hide or restore "My recent search" & "Search" category in navigation list.
     */
    public final void setSpecialCategoriesHidden(boolean searchMode) {
        // The contains checks make the method idempotent: hiding twice or restoring twice leaves
        // the list as it is.
        if (this.searchCategory != null) {
            boolean isExisting = this.categories.contains(this.searchCategory);
            if (searchMode) {
                if (isExisting) {
                    this.categories.remove(this.searchCategory);
                }
            } else {
                if (!isExisting) {
                    // List.add(index, ...) requires the index to be no greater than the list's
                    // current size. When the recent-search entry sat before it and is still out,
                    // the index is lowered by one, so its later re-insert restores the menu order.
                    int index = this.searchIndex;
                    // Example: recent search at 2, search at 5, both removed from 8 groups leaves
                    // 6; search goes in at 4, making 7, then recent search goes in at 2 and pushes
                    // search back to 5.
                    if (this.recentSearchCategory != null && this.recentSearchIndex < this.searchIndex
                            && !this.categories.contains(this.recentSearchCategory)) {
                        index--;
                    }
                    this.categories.add(index, this.searchCategory);
                }
            }
        }
        // Runs after the search entry is restored, so inserting at the stored index rebuilds the
        // original order in both relative orders of the two entries.
        if (this.recentSearchCategory != null) {
            if (searchMode) {
                if (this.categories.contains(this.recentSearchCategory)) {
                    this.categories.remove(this.recentSearchCategory);
                }
            } else {
                if (!this.categories.contains(this.recentSearchCategory)) {
                    this.categories.add(this.recentSearchIndex, this.recentSearchCategory);
                }
            }
        }
    }

    /**
     * Method to get child object from navigation list
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group has a non-null data list; the same lookup supplies the model in
        // getChildView.
        return this.categories.get(groupPosition).getData().get(childPosition);
    }

    /**
     * Method to get child id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * Method to update views on list while user scroll list. and implement user events on items.
     */
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // The model is captured by the click listener below, so the handler acts on the row as it
        // was bound.
        SearchResponseModel model = categories.get(groupPosition).getData().get(childPosition);

        // Rows are recycled; a layout is inflated only when the list has no view to reuse, and
        // inflating with a null parent drops layout params from the root.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_navigation_sublist, null);
        }

        TextView navTitle = (TextView) convertView.findViewById(R.id.navtitle);
        TextView navLabel = (TextView) convertView.findViewById(R.id.navlabel);
        RelativeLayout navView = (RelativeLayout) convertView.findViewById(R.id.navview);
        ImageView navImg = (ImageView) convertView.findViewById(R.id.navimg);
        ImageView imgPlush = (ImageView) convertView.findViewById(R.id.imgplus);

        if (model.getMenuTitle() != null && model.getMenuTitle().trim().length() > 0) {
            navTitle.setText(model.getMenuTitle());
        }

        // A blank label sets the view to GONE, so a recycled row does not keep an earlier row's
        // badge.
        if (model.getLable() != null && model.getLable().trim().length() > 0) {
            navLabel.setVisibility(View.VISIBLE);
            navLabel.setText(model.getLable());

            if (model.getLableColor() != null && model.getLableColor().trim().length() > 0) {
                // mutate gives this view its own drawable, so tinting one badge does not recolor
                // others that share the same background resource; the background must be a
                // GradientDrawable.
                GradientDrawable bgShape = (GradientDrawable) navLabel.getBackground().mutate();
                // The server color has no leading hash, so "FF0000" becomes "#FF0000"; a value
                // that parseColor rejects throws IllegalArgumentException.
                bgShape.setColor(Color.parseColor("#" + model.getLableColor()));
                navLabel.setBackgroundDrawable(bgShape);
            }
        } else {
            navLabel.setVisibility(View.GONE);
        }

        if (model.getMenuIcon() != null && model.getMenuIcon().trim().length() > 0) {
            // Glide is not started for a finishing activity; the ic_menu resource loads as a
            // thumbnail request alongside the remote icon.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(model.getMenuIcon()).thumbnail(Glide.with(activity).load(R.drawable.ic_menu)).into(navImg);
            }
        } else {
            // Clearing the image stops a recycled row from showing the previous row's icon.
            navImg.setImageDrawable(null);
        }

        // A new listener is set on each bind and replaces the one a recycled row carried.
        navView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Screen codes not matched below do nothing except close the drawer, unlike the
                // group handler, which falls back to SEARCH.
                if (model.getScreenNo().equals(ResultCodes.CODE_0)) { //Loggout
                    // The dialog is shown only when no message dialog is up, but the OK handler is
                    // attached to AppUtility.okButton in either case.
                    if (AppUtility.messageDialogShowing == 0) {
                        AppUtility.showConfirmDialog(activity, "Code of Origin", "Do you want to logout ?");
                    }

                    AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order on confirm: call requestDetail, blank the saved login, dismiss
                            // the dialog, restart at the splash screen, then finish this activity.
                            AppUtility.requestDetail(activity);
                            AppUtility.saveLogin(activity, "");

                            if (AppUtility.confirmDialog != null)
                                AppUtility.confirmDialog.dismiss();
                            // NEW_TASK together with CLEAR_TASK empties the whole task, so Back
                            // cannot return to screens the user reached while logged in.
                            activity.startActivity(new Intent(activity, SplashScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            activity.finish();
                        }
                    });
                } else if (model.getScreenNo().equals(ResultCodes.CODE_1)) { //Clear login and restart
                    // The splash screen starts without clear flags, so this activity stays on the
                    // back stack under it.
                    activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                    AppUtility.requestDetail(activity);
                    AppUtility.saveLogin(activity, "");

                } else if (model.getScreenNo().equals(ResultCodes.CODE_6)) { //Enquiry
                    new FragmentNavigator().navigate(activity, NavigationType.ENQUIRY);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_7)) { //Wish List
                    new FragmentNavigator().navigate(activity, NavigationType.WISHLIST);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_9)) { //Notifications
                    Intent intent = new Intent(activity, NotificationActivity.class);
                    activity.startActivity(intent);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_10)) { //Save & Search
                    // Opens another MainActivity for a result with a back button; the result
                    // returns under AppConstants.magicCode to the host's onActivityResult.
                    Intent in = new Intent(activity, MainActivity.class).
                            putExtra("NavigationType", NavigationType.SAVEANDSEARCH).
                            putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK);
                    activity.startActivityForResult(in, AppConstants.magicCode);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_11)) { //My profile
                    new FragmentNavigator().navigate(activity, NavigationType.MY_PROFILE);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_12)) { //My profile
                    new FragmentNavigator().navigate(activity, NavigationType.MY_PROFILE);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_15)) { //Executives
                    Intent intent = new Intent(activity, ExecutivesActivity.class);
                    intent.putExtra("MemberId", "");
                    activity.startActivity(intent);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_16)) { //Open page URL
                    // A blank URL does nothing; if no installed app can open the URI, the
                    // exception is printed and the tap has no visible effect.
                    if (model.getPageUrl() != null && model.getPageUrl().trim().length() > 0) {
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(model.getPageUrl()));
                        try {
                            activity.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (model.getScreenNo().equals(ResultCodes.CODE_18)) { //Loggout
                    // Blanks the saved login without leaving the current screen.
                    AppUtility.requestDetail(activity);
                    AppUtility.saveLogin(activity, "");
                } else if (model.getScreenNo().equals(ResultCodes.CODE_19)) { //Sales Leads
                    new FragmentNavigator().navigate(activity, NavigationType.SALESLEADS);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_99)) { //Renew payment
                    Intent intent = new Intent(activity, PaymentRenewActivity.class);
                    activity.startActivity(intent);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_20)) { //Library
                    new FragmentNavigator().navigate(activity, NavigationType.LIBRARY);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_21)) { //Members
                    new FragmentNavigator().navigate(activity, NavigationType.MEMBERS);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_22)) { //Login History
                    new FragmentNavigator().navigate(activity, NavigationType.LOGIN_HISTORY);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_23)) { //My Cart
                    new FragmentNavigator().navigate(activity, NavigationType.MY_CART);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_24)) { //My Order List
                    new FragmentNavigator().navigate(activity, NavigationType.MY_ORDERLIST);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_25)) { //Sales Orders
                    new FragmentNavigator().navigate(activity, NavigationType.SALES_ORDER_LIST);
                } else if (model.getScreenNo().equals(ResultCodes.CODE_26)) { //My Recent Search
                    new FragmentNavigator().navigate(activity, NavigationType.MY_RECENT_SEARCH);
                }

                ((MainActivity) activity).drawerLayout.closeDrawer(Gravity.START);
            }
        });

        return convertView;
    }

    /**
     * Method to get child count in navigation list.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Unlike getGroupView, this does not check for null data, so every group must carry a data
        // list, even an empty one.
        return this.categories.get(groupPosition).getData().size();
    }

    /**
     * Method to get group of list component.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    /**
     * Method to get group count. For instant size of whole category lists.
     */
    @Override
    public int getGroupCount() {
        // Counts the list as it stands, so hidden special entries are not counted.
        return categories.size();
    }

    /**
     * Method to get group id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Positions stand in as ids, so a group's id changes when a special entry before it is
        // removed or put back.
        return groupPosition;
    }

    /**
     * Method to update views on list while user scroll list. and implement user events on items.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final CategoryModel category = categories.get(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Groups use a separate row layout from children but look up the same view ids, plus a
            // divider view.
            convertView = infalInflater.inflate(R.layout.row_navigation_text, null);
        }

        TextView navTitle = (TextView) convertView.findViewById(R.id.navtitle);
        TextView navLabel = (TextView) convertView.findViewById(R.id.navlabel);
        RelativeLayout navView = (RelativeLayout) convertView.findViewById(R.id.navview);
        ImageView navImg = (ImageView) convertView.findViewById(R.id.navimg);
        ImageView imgPlush = (ImageView) convertView.findViewById(R.id.imgplus);
        View view = convertView.findViewById(R.id.view);

        if (category.getMenu_Title() != null && category.getMenu_Title().trim().length() > 0) {
            navTitle.setText(category.getMenu_Title());
        }

        if (category.getLable() != null && category.getLable().trim().length() > 0) {
            navLabel.setVisibility(View.VISIBLE);
            navLabel.setText(category.getLable());

            if (category.getLable_Color() != null && category.getLable_Color().trim().length() > 0) {
                GradientDrawable bgShape = (GradientDrawable) navLabel.getBackground().mutate();
                bgShape.setColor(Color.parseColor("#" + category.getLable_Color()));
                navLabel.setBackgroundDrawable(bgShape);
            }
        } else {
            navLabel.setVisibility(View.GONE);
        }

        if (category.getMenu_Icon() != null && category.getMenu_Icon().trim().length() > 0) {
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(category.getMenu_Icon()).thumbnail(Glide.with(activity).load(R.drawable.ic_menu)).into(navImg);
            }
        } else {
            navImg.setImageDrawable(null);
        }

        // Fallback for when constructor indexing found nothing: the first CODE_10 group bound is
        // recorded with its current position; isEmptyValue runs before equals so a missing code is
        // skipped.
        if (searchCategory == null && category != null && !AppUtility.isEmptyValue(category.getScreen_No()) && category.getScreen_No().equals(ResultCodes.CODE_10)) {
            this.searchCategory = category;
            this.searchIndex = groupPosition;
        }

        if (recentSearchCategory == null && category != null && !AppUtility.isEmptyValue(category.getScreen_No()) && category.getScreen_No().equals(ResultCodes.CODE_26)) {
            this.recentSearchCategory = category;
            this.recentSearchIndex = groupPosition;
        }

        // Only groups with children get the plus or minus icon; leaf groups hide it and act as
        // direct links.
        if (categories.get(groupPosition).getData() != null
                && categories.get(groupPosition).getData().size() > 0) {
            imgPlush.setVisibility(View.VISIBLE);
            // The open group shows the minus icon and hides its divider, so the divider does not
            // sit between the group and its children.
            if (groupPosition == expandedGroup) {
                view.setVisibility(View.GONE);

                if (categories.get(groupPosition).getData().size() > 0) {
                    imgPlush.setImageResource(R.drawable.ic_minusnavigation);
                }
            } else {
                if (categories.get(groupPosition).getData().size() > 0) {
                    imgPlush.setImageResource(R.drawable.ic_plusnavigation);
                    view.setVisibility(View.VISIBLE);

                    // Collapsing every group bound as not open leaves one open. Example: 2 open,
                    // user taps 4: expandedGroup becomes 4, and the redraw collapses 2.
                    if (MainActivity.expandableListView.isGroupExpanded(groupPosition)) {
                        MainActivity.expandableListView.collapseGroup(groupPosition);
                    }
                }
            }
        } else {
            imgPlush.setVisibility(View.GONE);
        }

        navView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Null data makes the row inert, since it neither expands nor navigates.
                if (categories.get(groupPosition).getData() != null) {
                    if (categories.get(groupPosition).getData().size() > 0) {
                        // Static list reference; if MainActivity has not set it, the tap is
                        // ignored instead of expanding.
                        if (MainActivity.expandableListView == null) {
                            return;
                        } else if (MainActivity.expandableListView.isGroupExpanded(groupPosition)) {
                            MainActivity.expandableListView.collapseGroup(groupPosition);
                            expandedGroup = -1;
                        } else {
                            expandedGroup = groupPosition;
                            MainActivity.expandableListView.expandGroup(expandedGroup);
                        }
                        // Redraws every group so icons and dividers follow expandedGroup and any
                        // stale open group collapses.
                        notifyDataSetChanged();
                    } else {
                        // Leaf groups route by the same screen codes as children, except that
                        // CODE_12 is not handled here and Save and Search gets a slider button
                        // rather than a back button.
                        if (MainActivity.expandableListView == null) {
                            return;
                        }

                        if (category.getScreen_No().equals(ResultCodes.CODE_0)) { //Loggout
                            if (AppUtility.messageDialogShowing == 0) {
                                AppUtility.showConfirmDialog(activity, "Code of Origin", "Do you want to logout ?");
                            }

                            AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtility.requestDetail(activity);
                                    AppUtility.saveLogin(activity, "");

                                    if (AppUtility.confirmDialog != null)
                                        AppUtility.confirmDialog.dismiss();
                                    activity.startActivity(new Intent(activity, SplashScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    activity.finish();
                                }
                            });
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_1)) { //Clear login and restart
                            activity.startActivity(new Intent(activity, SplashScreenActivity.class));
                            AppUtility.requestDetail(activity);
                            AppUtility.saveLogin(activity, "");

                        } else if (category.getScreen_No().equals(ResultCodes.CODE_6)) { //Enquiry
                            new FragmentNavigator().navigate(activity, NavigationType.ENQUIRY);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_7)) { //Wish List
                            new FragmentNavigator().navigate(activity, NavigationType.WISHLIST);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_9)) { //Notifications
                            Intent intent = new Intent(activity, NotificationActivity.class);
                            activity.startActivity(intent);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_10)) { //Save & Search
                            Intent in = new Intent(activity, MainActivity.class).
                                    putExtra("NavigationType", NavigationType.SAVEANDSEARCH).
                                    putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER);
                            activity.startActivityForResult(in, AppConstants.magicCode);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_11)) { //My Profile
                            new FragmentNavigator().navigate(activity, NavigationType.MY_PROFILE);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_15)) { //Executives
                            Intent intent = new Intent(activity, ExecutivesActivity.class);
                            intent.putExtra("MemberId", "");
                            activity.startActivity(intent);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_16)) { //Open page URL
                            if (category.getPage_Url() != null && category.getPage_Url().trim().length() > 0) {
                                Intent i = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(category.getPage_Url()));
                                try {
                                    activity.startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_18)) { //Loggout
                            AppUtility.requestDetail(activity);
                            AppUtility.saveLogin(activity, "");
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_19)) { //Sales Leads
                            new FragmentNavigator().navigate(activity, NavigationType.SALESLEADS);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_99)) { //Renew payment
                            Intent intent = new Intent(activity, PaymentRenewActivity.class);
                            activity.startActivity(intent);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_20)) { //Library
                            new FragmentNavigator().navigate(activity, NavigationType.LIBRARY);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_21)) { //Members
                            new FragmentNavigator().navigate(activity, NavigationType.MEMBERS);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_22)) { //Login History
                            new FragmentNavigator().navigate(activity, NavigationType.LOGIN_HISTORY);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_23)) { //My Cart
                            new FragmentNavigator().navigate(activity, NavigationType.MY_CART);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_24)) { //My Order List
                            new FragmentNavigator().navigate(activity, NavigationType.MY_ORDERLIST);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_25)) { //Sales Orders
                            new FragmentNavigator().navigate(activity, NavigationType.SALES_ORDER_LIST);
                        } else if (category.getScreen_No().equals(ResultCodes.CODE_26)) { //My Recent Search
                            new FragmentNavigator().navigate(activity, NavigationType.MY_RECENT_SEARCH);
                        } else {
                            // Any screen code not listed, including CODE_12 and a missing code,
                            // opens the SEARCH screen.
                            new FragmentNavigator().navigate(activity, NavigationType.SEARCH);
                        }

                        ((MainActivity) activity).drawerLayout.closeDrawer(Gravity.START);
                        // Resetting to -1 and redrawing makes the next bind collapse any open
                        // group, so the drawer reopens fully collapsed.
                        expandedGroup = -1;
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * HasStableIds menu list components.
     */
    @Override
    public boolean hasStableIds() {
        // Returning false fits the position-based ids above, which change whenever the list is
        // edited.
        return false;
    }

    /**
     * Method to seletable child items.
     */
    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Every child counts as selectable, though taps are handled by the row listener set in
        // getChildView.
        return true;
    }
}
