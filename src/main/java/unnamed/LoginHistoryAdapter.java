/*
 * Binds each CategoryModel of the given list, in list order, to one row_login_history row. The
 * adapter keeps the caller's list reference, so the row count follows that list's size.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;

/**
 * One row per login: its date and time and the IP it came from.
 */
public class LoginHistoryAdapter extends RecyclerView.Adapter<LoginHistoryAdapter.LoginHistoryViewHolder> {

    public Activity activity;
    public ArrayList<CategoryModel> categories;

    public LoginHistoryAdapter(Activity activity, ArrayList<CategoryModel> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public LoginHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_login_history, parent, false);
        return new LoginHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoginHistoryViewHolder holder, int position) {
        CategoryModel category = categories.get(position);
        // A value that AppUtility.isEmptyValue rejects is shown as "-" instead of a blank cell;
        // e.g. a model whose Login_IP is empty shows its date and "-" in the IP column.
        holder.dateText.setText(!AppUtility.isEmptyValue(category.getLogin_Date_Time()) ? category.getLogin_Date_Time() : "-");
        holder.ipText.setText(!AppUtility.isEmptyValue(category.getLogin_IP()) ? category.getLogin_IP() : "-");
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class LoginHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, ipText;

        /**
         * Both TextViews are looked up once per holder, so onBindViewHolder only sets text when
         * rows are recycled.
         */
        public LoginHistoryViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.textDate);
            ipText = (TextView) itemView.findViewById(R.id.textip);
        }
    }
}
