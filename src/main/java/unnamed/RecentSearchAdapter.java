/*
 * Shows the user's recent searches as rows with view, edit and delete icons. View opens
 * DiamondResultActivity with the saved query, and edit opens MainActivity's search screen with it.
 * Delete goes through DeleteClickListener and a confirm dialog, which read the activity and
 * fragment back through the static getters at the end of this class. Each row's title and date
 * come straight from its CategoryModel.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder> {

    /**
     * Backs every row, and the positions given to DeleteClickListener index into it.
     */
    public ArrayList<CategoryModel> categories;
    public        Activity                 activity;
    /**
     * Passed on to DeleteSearchRequest by the confirm listener; this adapter never uses it itself.
     */
    public        Fragment                 fragment;

    public RecentSearchAdapter(Activity activity, ArrayList<CategoryModel> recentSearchList, Fragment fragment) {
        this.activity   = activity;
        this.categories = recentSearchList;
        this.fragment   = fragment;
    }

    @Override public RecentSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so layout attributes on the row's root element
        // are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_recent_search, null, false);
        return new RecentSearchViewHolder(view);
    }

    @Override public int getItemCount() {
        return categories.size();
    }

    @Override public void onBindViewHolder(RecentSearchViewHolder holder, int position) {
        // Captured as final so that the click listeners below read this row's model when tapped.
        final CategoryModel recentSearchModel = categories.get(position);

        // Each bind replaces all three click listeners, so a recycled row acts on its current
        // model.
        RecentSearchViewHolder.getViewImage(holder).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                Intent intent = new Intent(getActivity(RecentSearchAdapter.this), DiamondResultActivity.class);
                intent.putExtra(AppConstants.navigationTypeKey, AppConstants.diamondListKey);
                intent.putExtra("Searchquery", recentSearchModel.getSearch_Query());
                // The extra keys differ in case: this launch uses "Searchquery" and the edit
                // launch uses "searchquery". Each receiver must read the matching key.
                intent.putExtra("recent", "recent");
                getActivity(RecentSearchAdapter.this).startActivity(intent);
            }
        });

        // The position is the one at bind time. If rows shift without a rebind, it can point to a
        // different row.
        RecentSearchViewHolder.getDeleteImage(holder).setOnClickListener(new DeleteClickListener(this, recentSearchModel, position));

        RecentSearchViewHolder.getEditImage(holder).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(getActivity(RecentSearchAdapter.this), MainActivity.class);
                intent.putExtra("NavigationType", NavigationType.SEARCH);
                intent.putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK);
                intent.putExtra("type", "savensearch");
                intent.putExtra("searchquery", recentSearchModel.getSearch_Query());
                getActivity(RecentSearchAdapter.this).startActivity(intent);
            }
        });

        // Title and date must be non-null, since trim is called on them. Blank values clear the
        // text.
        if (recentSearchModel.getRecent_Search_Name().trim().length() > 0) {
            RecentSearchViewHolder.getTitleText(holder).setText(recentSearchModel.getRecent_Search_Name());
        } else {
            RecentSearchViewHolder.getTitleText(holder).setText("");
        }
        if (recentSearchModel.getEntry_Date().trim().length() > 0) {
            RecentSearchViewHolder.getDateText(holder).setText(recentSearchModel.getEntry_Date());
        } else {
            RecentSearchViewHolder.getDateText(holder).setText("");
        }
    }

    public static class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView    viewImage;
        public ImageView    deleteImage;
        public ImageView    editImage;
        public TextView     titleText;
        public TextView     dateText;
        /**
         * Static, so all holders share it, and it points at the loader of the most recently
         * created row.
         */
        public static ProgressBar loader;

        public RecentSearchViewHolder(View itemView) {
            super(itemView);

            loader      = itemView.findViewById(R.id.loader);
            titleText   = itemView.findViewById(R.id.texttitle);
            dateText    = itemView.findViewById(R.id.textDate);
            deleteImage = itemView.findViewById(R.id.imgdelete);
            editImage   = itemView.findViewById(R.id.imgedit);
            viewImage   = itemView.findViewById(R.id.imgview);
        }

        public static ImageView getViewImage(RecentSearchViewHolder holder) {
            return holder.viewImage;
        }

        public static ImageView getDeleteImage(RecentSearchViewHolder holder) {
            return holder.deleteImage;
        }

        public static ImageView getEditImage(RecentSearchViewHolder holder) {
            return holder.editImage;
        }

        public static TextView getTitleText(RecentSearchViewHolder holder) {
            return holder.titleText;
        }

        public static TextView getDateText(RecentSearchViewHolder holder) {
            return holder.dateText;
        }

    }

    /**
     * DeleteClickListener and ConfirmDeleteRecentSearchListener use these accessors to reach the
     * adapter's activity and fragment.
     */
    public static Activity getActivity(RecentSearchAdapter adapter) {
        return adapter.activity;
    }

    public static Fragment getFragment(RecentSearchAdapter adapter) {
        return adapter.fragment;
    }
}
