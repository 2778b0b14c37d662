/*
 * Binds a list of PopupDetailsModel rows into enquiry_diamond_raw rows. Numeric fields are shown
 * through AppUtility.formatNumberOrDash, and shape, color and clarity selections through
 * AppUtility.getSelectedText. The row list and the latest adapter are held in static fields, so
 * every instance, and any caller reading DiamondAdapter.items or instance, works on whichever list
 * the most recent constructor received. Unless readOnly is set, tapping a selector opens a
 * PopupDialogs.MetalPickerDialog for that row. resetPrice and updateItems edit the models in place
 * and do not notify the RecyclerView, so callers must trigger a rebind to see the change.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.PopupDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class DiamondAdapter extends RecyclerView.Adapter<DiamondAdapter.DiamondViewHolder> {
    public Activity activity;
    /**
     * Static, so it is shared by all adapters; each constructor replaces it, which also changes
     * what earlier instances bind and count.
     */
    public static ArrayList<PopupDetailsModel> items;
    public boolean readOnly;
    /**
     * Set to the newest adapter on each construction, giving static access to it.
     */
    public static DiamondAdapter instance;

    public DiamondAdapter(Activity activity, ArrayList<PopupDetailsModel> models, boolean showActions, boolean readOnly) {
        this.activity = activity;
        // Assigns the static list through this, so the list is replaced for every instance, not
        // just this one.
        this.items = models;
        this.readOnly = readOnly;
        instance = this;
    }

    @Override
    public void onBindViewHolder(final DiamondViewHolder holder, final int position) {
        // Fields go to views exactly as written below: the size view shows Diamond_Value, the
        // weight view shows Diamond_Size, and Diamond_Type is set without formatting.
        final PopupDetailsModel m = items.get(position);
        holder.txtDiamondSize.setText(AppUtility.formatNumberOrDash(m.Diamond_Value));
        holder.txtDiamondPcs.setText(AppUtility.formatNumberOrDash(m.Diamond_Pcs));
        holder.txtDiamondWt.setText(AppUtility.formatNumberOrDash(m.Diamond_Size));
        holder.txtDiamondType.setText(m.Diamond_Type);
        holder.txtDiamondRate.setText(AppUtility.formatNumberOrDash(m.Diamond_Rate));
        holder.txtDiamondAmount.setText(AppUtility.formatNumberOrDash(m.Diamond_Amount));

        holder.txtDiamondShape.setText(AppUtility.getSelectedText(m.Shape));
        holder.txtDiamondColor.setText(AppUtility.getSelectedText(m.Color));
        holder.txtDiamondClarity.setText(AppUtility.getSelectedText(m.Clarity));

        // Read-only rows only disable the three selector layouts; no click listeners are attached
        // in this branch.
        if (readOnly) {
            holder.loutSelectShape.setEnabled(false);
            holder.loutSelectDiamondClarity.setEnabled(false);
            holder.loutSelectDiamondColor.setEnabled(false);
        } else {
            // Each picker gets the model, its position, the current selection for that attribute,
            // the TextView to update and a type tag. The lambda captures this bind's model and
            // position, so a rebind replaces the listener with fresh values.
            holder.loutSelectShape.setOnClickListener(v -> new PopupDialogs.MetalPickerDialog(m, position, m.Shape, holder.txtDiamondShape, "Select Shape", "DiamondShape"));

            holder.loutSelectDiamondClarity.setOnClickListener(v -> new PopupDialogs.MetalPickerDialog(m, position, m.Clarity, holder.txtDiamondClarity, "Select Clarity", "DiamondClarity"));

            holder.loutSelectDiamondColor.setOnClickListener(v -> new PopupDialogs.MetalPickerDialog(m, position, m.Color, holder.txtDiamondColor, "Select Color", "DiamondColor"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DiamondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated through the Activity's inflater without attaching to parent; RecyclerView adds
        // the view itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.enquiry_diamond_raw, null, false);
        return new DiamondViewHolder(v);
    }

    /**
     * Looks up the row's views once per holder so binding does not repeat findViewById.
     */
    public class DiamondViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDiamondPcs;
        public TextView txtDiamondWt;
        public TextView txtDiamondSize;
        public TextView txtDiamondColor;
        public TextView txtDiamondClarity;
        public TextView txtDiamondType;
        public TextView txtDiamondRate;
        public TextView txtDiamondAmount;
        public TextView txtDiamondShape;
        public RelativeLayout loutSelectDiamondColor;
        public RelativeLayout loutSelectDiamondClarity;
        public RelativeLayout loutSelectShape;

        public DiamondViewHolder(View itemView) {
            super(itemView);
            loutSelectShape = itemView.findViewById(R.id.loutSelectShape);
            txtDiamondShape = itemView.findViewById(R.id.txtDiamondShape);

            loutSelectDiamondColor = itemView.findViewById(R.id.loutSelectDiamondColor);
            txtDiamondColor = itemView.findViewById(R.id.txtDiamondColor);

            loutSelectDiamondClarity = itemView.findViewById(R.id.loutSelectDiamondClarity);
            txtDiamondClarity = itemView.findViewById(R.id.txtDiamondClarity);

            txtDiamondSize = itemView.findViewById(R.id.txtDiamondSize);
            txtDiamondPcs = itemView.findViewById(R.id.txtDiamondPCS);
            txtDiamondWt = itemView.findViewById(R.id.txtDiamondWT);
            txtDiamondType = itemView.findViewById(R.id.txtDiamondType);
            txtDiamondRate = itemView.findViewById(R.id.txtDiamondRate);
            txtDiamondAmount = itemView.findViewById(R.id.txtDiamondAmount);
        }
    }

    /**
     * Sets the row's rate and amount to "-" in place. data is the same object as
     * items.get(posittion), so the set call stores the same reference back. A position outside the
     * list throws IndexOutOfBoundsException.
     */
    public void resetPrice(int posittion) {
        PopupDetailsModel data = items.get(posittion);
        items.get(posittion).Diamond_Rate = "-";
        items.get(posittion).Diamond_Amount = "-";

        items.set(posittion, data);
    }

    /**
     * Copies the six numeric and type fields of each data entry onto the item at the same index,
     * keeping each row's Shape, Color and Clarity. items must hold at least data.size() rows or
     * items.get throws. Rows beyond data.size() stay as they were; for example, with three items
     * and two data entries, rows 0 and 1 are updated and row 2 is untouched.
     */
    public void updateItems(List<PopupDetailsModel> data) {
        for (int i = 0; i < data.size(); i++) {
            PopupDetailsModel m = items.get(i);

            PopupDetailsModel source = data.get(i);
            m.Diamond_Value = source.Diamond_Value;
            m.Diamond_Pcs = source.Diamond_Pcs;
            m.Diamond_Size = source.Diamond_Size;
            m.Diamond_Type = source.Diamond_Type;
            m.Diamond_Rate = source.Diamond_Rate;
            m.Diamond_Amount = source.Diamond_Amount;

            items.set(i, m);
        }
    }
}
