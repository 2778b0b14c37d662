/*
 * Shows one row_payment_history row per CategoryModel, and onBindViewHolder copies five fields
 * into the TextViews that PackageHolder finds once per inflated row. The adapter keeps the
 * caller's list itself rather than a copy, so later changes to that list appear after a notify
 * call.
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
 * Payment history rows of PaymentRenewActivity: plan, transaction number, date, amount and status.
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageHolder> {
    public Activity activity;
    public ArrayList<CategoryModel> packages;

    public PackageAdapter(Activity activity, ArrayList<CategoryModel> packages) {
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.packages = packages != null ? packages : new ArrayList<>();
    }

    @Override
    public PackageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, because RecyclerView
        // attaches it itself.
        return new PackageHolder(LayoutInflater.from(activity).inflate(R.layout.row_payment_history, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageHolder holder, int position) {
        CategoryModel item = packages.get(position);
        holder.titleText.setText(item.getPlan_Title());
        holder.transactionText.setText(item.getTransaction_No());
        holder.dateText.setText(item.getEntry_Date());
        // The amount is prefixed with "$" as stored, with no formatting, so a null amount shows as
        // "$null".
        holder.amountText.setText("$" + item.getAmount());
        holder.statusText.setText(item.getPayment_Status());
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public class PackageHolder extends RecyclerView.ViewHolder {
        public TextView titleText, transactionText, dateText, amountText, statusText;

        /**
         * The views are looked up once here, so binding a recycled row only sets text.
         */
        public PackageHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txtPlanTitle);
            transactionText = view.findViewById(R.id.txtTransactionNo);
            dateText = view.findViewById(R.id.txtEntryDate);
            amountText = view.findViewById(R.id.txtAmount);
            statusText = view.findViewById(R.id.txtPaymentStatus);
        }
    }
}
