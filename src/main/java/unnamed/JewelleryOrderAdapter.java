/*
 * Shows CategoryModel rows with title, price, collection, location and category, and keeps a
 * multi-selection in selectedPositions keyed by Style_Inventory_Id. A tap toggles a row's key and
 * redraws only that row. getSelectedItems walks items in list order and returns those whose key is
 * present. addItems appends rows and rebinds all of them. The delete button of the shared row
 * layout is hidden on every bind.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Jewellery grid of my orders and sales orders (type: the list key). A tap on a row selects it
 * for email and export (keyed by Style_Inventory_Id).
 */
public class JewelleryOrderAdapter extends RecyclerView.Adapter<JewelleryOrderAdapter.JewelleryViewHolder> {

    public Activity activity;
    public ArrayList<CategoryModel> items;
    public String type;
    public Fragment fragment;
    /**
     * Maps Style_Inventory_Id to the position at tap time. Only the keys are read, so two rows
     * with the same id are selected and cleared together.
     */
    public HashMap<String, Integer> selectedPositions = new HashMap<>();

    public JewelleryOrderAdapter(Activity activity, ArrayList<CategoryModel> items, String type, Fragment fragment) {
        this.activity = activity;
        this.items = items;
        this.type = type;
        this.fragment = fragment;
    }

    public void addItems(ArrayList<CategoryModel> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The result follows items order, not tap order. An empty map gives an empty list.
     */
    public ArrayList<CategoryModel> getSelectedItems() {
        ArrayList<CategoryModel> selected = new ArrayList<>();
        for (CategoryModel item : items) {
            if (selectedPositions.containsKey(item.getStyle_Inventory_Id())) selected.add(item);
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public JewelleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false applies the parent's layout params without
        // adding the view, which RecyclerView does itself.
        return new JewelleryViewHolder(LayoutInflater.from(activity).inflate(R.layout.search_jewellery_raw, parent, false));
    }

    @Override
    public void onBindViewHolder(JewelleryViewHolder holder, final int position) {
        final CategoryModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // Only an amount above zero shows a price. Empty, zero and negative amounts show Price On
        // Enquiry.
        if (!AppUtility.isEmptyValue(item.getSale_Amount()) && AppUtility.parseDoubleOrZero(item.getSale_Amount()) > 0) {
            holder.amount.setText("EST. PRICE" + " : $" + AppUtility.formatAmount(item.getSale_Amount()));
        } else {
            holder.amount.setText("Price On Enquiry");
        }
        holder.seller.setText(item.getCollection());
        // A null city or country is printed as "null" by string concatenation.
        holder.location.setText(item.getSeller_City() + "," + item.getSeller_Country());
        holder.categoryType.setText(item.Category);
        holder.deleteButton.setVisibility(View.GONE);
        // Without an image URL the placeholder is set directly, so a recycled row does not keep
        // another row's image.
        if (!AppUtility.isEmptyValue(item.getJewellery_img())) {
            Glide.with(activity).load(item.getJewellery_img())
                    .apply(new RequestOptions().error(R.drawable.ic_no_img_found)).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_no_img_found);
        }
        // The background is recomputed from the map on every bind, so a recycled view never keeps
        // another row's highlight.
        holder.itemView.setBackgroundColor(activity.getResources().getColor(
                selectedPositions.containsKey(item.getStyle_Inventory_Id()) ? R.color.selectedbg : R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPositions.containsKey(item.getStyle_Inventory_Id())) {
                    selectedPositions.remove(item.getStyle_Inventory_Id());
                } else {
                    // The stored position is the one captured at bind time. It is also the row
                    // that notifyItemChanged redraws below.
                    selectedPositions.put(item.getStyle_Inventory_Id(), position);
                }
                notifyItemChanged(position);
            }
        });
    }

    public class JewelleryViewHolder extends RecyclerView.ViewHolder {
        public TextView title, amount, seller, location, categoryType;
        public ImageView image, deleteButton;

        public JewelleryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtTitle);
            amount = view.findViewById(R.id.txtAmount);
            seller = view.findViewById(R.id.txtsallerName);
            location = view.findViewById(R.id.txtLocation);
            categoryType = view.findViewById(R.id.txtType);
            image = view.findViewById(R.id.imgProduct);
            deleteButton = view.findViewById(R.id.btnDelete);
        }
    }
}
