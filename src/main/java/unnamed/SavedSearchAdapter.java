/*
 * Lists saved searches in a RecyclerView, one row per CategoryModel, each row with view, edit and
 * delete icons. View opens DiamondResultActivity with the stored search query, and edit opens
 * MainActivity in search mode with that query. Delete goes through SearchClickListener, which
 * reaches back into this adapter through the static getActivity and getFragment accessors. The
 * list is held, not copied, so changes show only after a notify call.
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

public class SavedSearchAdapter extends RecyclerView.Adapter<SavedSearchAdapter.SaveSearchViewHolder> {

    public ArrayList<CategoryModel> categories;
    public Activity activity;
    public Fragment fragment;


    public SavedSearchAdapter(Activity activity, ArrayList<CategoryModel> categories, Fragment fragment) {
        this.activity = activity;
        this.categories = categories;
        this.fragment = fragment;
    }

    /**
     * These static accessors let the delete listeners read the adapter's activity and fragment.
     */
    public static Activity getActivity(SavedSearchAdapter adapter) {
        return adapter.activity;
    }

    public static Fragment getFragment(SavedSearchAdapter adapter) {
        return adapter.fragment;
    }


    @Override
    public SaveSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the row root's layout attributes are ignored, and
        // RecyclerView applies its default layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_save_and_search, null, false);
        SaveSearchViewHolder viewHolder = new SaveSearchViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SaveSearchViewHolder holder, final int position) {
        final CategoryModel category = categories.get(position);

        holder.getViewIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view icon uses the category captured at bind time.
                Intent intent = new Intent(activity, DiamondResultActivity.class);
                intent.putExtra(AppConstants.navigationTypeKey, AppConstants.diamondListKey);
                intent.putExtra("Searchquery", category.getSearch_Query());
                activity.startActivity(intent);
            }
        });

        // The listener keeps the category and position as bound now; a row that moves without
        // being rebound keeps its old position.
        holder.getDeleteIcon().setOnClickListener(new SearchClickListener(SavedSearchAdapter.this, category, position));

        holder.getEditIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared static loadingFlag is reset before MainActivity opens.
                AppConstants.loadingFlag = false;
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("NavigationType", NavigationType.SEARCH);
                intent.putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK);
                intent.putExtra("type", "savensearch");
                // Unlike the view icon, this reads the query from the list at click time, using
                // the bound position.
                intent.putExtra("searchquery", categories.get(position).getSearch_Query());
                activity.startActivity(intent);
            }
        });

        // A blank name or date clears the text the view already had. A
        // null value throws here.
        if (category.getSaved_Search_Name().trim().length() > 0) {
            holder.getTitleText().setText(category.getSaved_Search_Name());
        } else {
            holder.getTitleText().setText("");
        }
        if (category.getEntry_Date().trim().length() > 0) {
            holder.getDateText().setText(category.getEntry_Date());
        } else {
            holder.getDateText().setText("");
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class SaveSearchViewHolder extends RecyclerView.ViewHolder {

        /**
         * Static, so it holds the loader of the most recently created holder, not of each row.
         */
        public static ProgressBar loader;
        public TextView titleText;
        public TextView dateText;
        public ImageView editIcon;
        public ImageView viewIcon;
        public ImageView deleteIcon;

        public SaveSearchViewHolder(View itemView) {
            super(itemView);

            editIcon = (ImageView) itemView.findViewById(R.id.imgedit);
            viewIcon = (ImageView) itemView.findViewById(R.id.imgview);
            deleteIcon = (ImageView) itemView.findViewById(R.id.imgdelete);
            loader = (ProgressBar) itemView.findViewById(R.id.loader);
            titleText = (TextView) itemView.findViewById(R.id.texttitle);
            dateText = (TextView) itemView.findViewById(R.id.textdate);

        }

        public ImageView getViewIcon() {
            return viewIcon;
        }

        public ImageView getDeleteIcon() {
            return deleteIcon;
        }

        public ImageView getEditIcon() {
            return editIcon;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public TextView getDateText() {
            return dateText;
        }
    }

}
