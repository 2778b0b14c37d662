/*
 * Turns a navigation choice into a new fragment, puts it into the activity's frame container and
 * closes the side drawer. Some choices also pass the chosen type to the fragment in a bundle under
 * the key "NavigationType". The currentFragment field keeps the fragment made by the latest call,
 * or null if that call matched no case. The activity passed in must be an AppCompatActivity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zensarix.debeers.R;

public class FragmentNavigator {

    /**
     * Public and overwritten on each navigate call, so it always reflects the latest call, not the
     * fragment on screen after later transactions.
     */
    public Fragment currentFragment;

    public void navigate(Activity activity, NavigationType navigationType) {

        Bundle bundle = null;
        // Reset first so a type with no matching case leaves null rather than the previous call's
        // fragment.
        currentFragment = null;

        // A null navigationType makes this switch throw a NullPointerException.
        switch (navigationType) {
            case HOME:
                currentFragment = new HomeFragment();
                break;
            case LIBRARY:
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                currentFragment = new LibraryFragment();
                break;
            case SEARCH:
                currentFragment = new SearchFragment();
                break;
            case SAVEANDSEARCH:
                currentFragment = new SavedSearchFragment();
                break;
            case WISHLIST:
                currentFragment = new WishlistFragment();
                break;
            case SALESLEADS:
                currentFragment = new ListFragment();
                break;
            // DESIGNERS and TRENDS both create TrendsFragment; only the type stored in the bundle
            // tells them apart.
            case DESIGNERS:
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                currentFragment = new TrendsFragment();
                break;
            case TRENDS:
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                currentFragment = new TrendsFragment();
                break;
            case MY_CART:
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                currentFragment = new CartFragment();
                break;
            case MY_ORDERLIST:
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                currentFragment = new MyOrderFragment();
               break;
            case SALES_ORDER_LIST:
                bundle = new Bundle();
                bundle.putSerializable("NavigationType", navigationType);
                currentFragment = new SalesOrderFragment();
                break;

            case MY_PROFILE:
                currentFragment = new MyProfileFragment();
                break;
            case ENQUIRY:
                currentFragment = new EnquiryFragment();
                break;
            case MEMBERS:
                currentFragment = new MembersFragment();
                break;
            case LOGIN_HISTORY:
                currentFragment = new LoginHistoryFragment();
                break;
            case MY_RECENT_SEARCH:
                currentFragment = new RecentSearchFragment();
                break;


        }

        // A bundle is only built in cases that also assign a fragment, so currentFragment is not
        // null here.
        if (bundle != null) {
            currentFragment.setArguments(bundle);
        }

        // Unmatched types skip the transaction but still reach the drawer-closing step below.
        if (currentFragment != null) {

            // Throws ClassCastException if the activity is not an AppCompatActivity.
            FragmentTransaction fragmentTransaction = ((AppCompatActivity) activity).
                    getSupportFragmentManager().beginTransaction();
            // Replace removes whatever fragment sits in loutFrame, and without addToBackStack the
            // Back button cannot return to it.
            fragmentTransaction.replace(R.id.loutFrame, currentFragment);
            fragmentTransaction.commit();
        }

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        // Layouts without a drawer_layout view give null here, so the close is skipped.
        if(drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }
}
