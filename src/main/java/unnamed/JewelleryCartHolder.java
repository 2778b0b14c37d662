/*
 * Shows the cart's jewellery lines and passes row actions on to server requests. The list and the
 * selection map are static, so every instance shares them, and each constructor call replaces the
 * list and clears the selection. For a quantity change, sendQuantity records cartPosition and
 * sends JewelleryCartRequest; updateQuantity later writes the accepted quantity into that line. A
 * delete opens AppUtility's confirm dialog and, on OK, sends RemoveCartItemRequest with the row's
 * position and the shared list.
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
import com.google.gson.Gson;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Jewellery grid of the cart. A tap on a row selects it for the order (selectedPositions, keyed by
 * Style_Inventory_Id); -/+ change the quantity
 * (JewelleryCartRequest) and the delete button removes the line after a confirm
 * (RemoveCartItemRequest). items and jewelleryItems are the same static list.
 */
public class JewelleryCartHolder extends RecyclerView.Adapter<JewelleryCartHolder.CartViewHolder> {

    /**
     * The constructor assigns the caller's list to both fields, so adding to or removing from
     * items also changes jewelleryItems and the caller's list.
     */
    public static ArrayList<CategoryModel> items, jewelleryItems;
    /**
     * Values are the adapter position at the time of the tap; only the keys are read here, for the
     * row colour and the toggle.
     */
    public static HashMap<String, Integer> selectedPositions = new HashMap<>();
    public Activity activity;
    public Fragment fragment;
    /** Position of the line whose quantity was last sent. */
    public int cartPosition = -1;

    public JewelleryCartHolder(Activity activity, ArrayList<CategoryModel> list, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        items = list;
        jewelleryItems = list;
        // Clearing is needed because the static map would otherwise carry selections from an
        // earlier adapter into this one.
        selectedPositions.clear();
    }

    public void updateItems(ArrayList<CategoryModel> list) {
        // New lines are appended, so pages accumulate; items must already be non-null.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // The selection key is dropped before the line is removed, because the lookup needs the
        // item still at that position.
        selectedPositions.remove(items.get(position).getStyle_Inventory_Id());
        items.remove(position);
        // A full rebind refreshes the positions captured by every row's click listeners.
        notifyDataSetChanged();
    }

    /** The server accepted the new quantity of the line at cartPosition. */
    public void updateQuantity(ResponseModel responseModel, int quantity) {
        // The range check skips the update when no quantity was sent (-1) or when the list has
        // shrunk below that position.
        if (cartPosition >= 0 && cartPosition < items.size()) {
            // The quantity is stored as text, e.g. 3 becomes "3".
            items.get(cartPosition).setCart_Qty(quantity + "");
            notifyItemChanged(cartPosition);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartViewHolder(LayoutInflater.from(activity).inflate(R.layout.cart_jewellery_raw, parent, false));
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        final CategoryModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // A price shows only when present and above zero, e.g. "1250" gives EST. PRICE : $ plus
        // the formatted amount; zero or less shows Price On Enquiry.
        if (!AppUtility.isEmptyValue(item.getSale_Amount()) && AppUtility.parseDoubleOrZero(item.getSale_Amount()) > 0) {
            holder.amount.setText("EST. PRICE" + " : $" + AppUtility.formatAmount(item.getSale_Amount()));
        } else {
            holder.amount.setText("Price On Enquiry");
        }
        holder.quantity.setText("Qty : " + item.getCart_Qty());
        if (!AppUtility.isEmptyValue(item.getJewellery_img())) {
            Glide.with(activity).load(item.getJewellery_img())
                    .apply(new RequestOptions().error(R.drawable.ic_no_img_found)).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_no_img_found);
        }
        // Both colours are set explicitly so a recycled row never keeps another row's selection
        // colour.
        holder.itemView.setBackgroundColor(activity.getResources().getColor(
                selectedPositions.containsKey(item.getStyle_Inventory_Id()) ? R.color.selectedbg : R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPositions.containsKey(item.getStyle_Inventory_Id())) {
                    selectedPositions.remove(item.getStyle_Inventory_Id());
                } else {
                    selectedPositions.put(item.getStyle_Inventory_Id(), position);
                }
                // Only this row is rebound, which is enough to swap its background.
                notifyItemChanged(position);
            }
        });
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity text is parsed as a double and truncated, e.g. "2" gives 2; at 1 or
                // less nothing is sent, so this button never asks for less than one.
                int qty = (int) AppUtility.parseDoubleOrZero(item.getCart_Qty()).doubleValue();
                if (qty > 1) sendQuantity(item, position, qty - 1);
            }
        });
        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound: "2" sends 3.
                sendQuantity(item, position, (int) AppUtility.parseDoubleOrZero(item.getCart_Qty()).doubleValue() + 1);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtility.showConfirmDialog(activity, "Code of Origin", AppConstants.removeCartMessage);
                // The listeners are attached after showConfirmDialog so that okButton and
                // cancelButton refer to the dialog just shown.
                AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtility.confirmDialog.dismiss();
                        AppUtility.showLoader(activity, activity.getString(R.string.waitmsg));
                        RequestModel requestModel = newRequest(item);
                        // Only the remove request sets a stock type; quantity requests do not.
                        requestModel.setStockType("1");
                        new RemoveCartItemRequest(activity, requestModel, position, items, "JewelleryCartList", fragment);
                    }
                });
                AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtility.confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    public final void sendQuantity(CategoryModel item, int position, int quantity) {
        // Set before the request so updateQuantity knows which line to change; a second tap before
        // the reply overwrites it.
        cartPosition = position;
        AppUtility.showLoader(activity, activity.getString(R.string.waitmsg));
        RequestModel requestModel = newRequest(item);
        requestModel.setCartQty(quantity + "");
        new JewelleryCartRequest(activity, requestModel, quantity, items, "JewelleryCartList", fragment);
    }

    public final RequestModel newRequest(CategoryModel item) {
        RequestModel requestModel = new RequestModel();
        ResponseModel login = new Gson().fromJson(AppUtility.getLogin(activity), ResponseModel.class);
        requestModel.setToken(AppUtility.getAfToken(activity));
        requestModel.setUserId(login.getUserInfo().getUser_Id());
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        // Both quantity and remove requests identify the line by its cart id.
        requestModel.setCartId(item.getCart_Id());
        return requestModel;
    }

    public class CartViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, deleteButton;
        public TextView title, amount, quantity, minus, plus;

        public CartViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgProduct);
            deleteButton = view.findViewById(R.id.btnDelete);
            title = view.findViewById(R.id.txtTitle);
            amount = view.findViewById(R.id.txtAmount);
            quantity = view.findViewById(R.id.txtQty);
            minus = view.findViewById(R.id.txtMinus);
            plus = view.findViewById(R.id.txtPlus);
        }
    }
}
