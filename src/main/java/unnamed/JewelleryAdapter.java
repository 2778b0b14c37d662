/*
 * Shows enquired jewellery items in a RecyclerView, backed by a list it shares with its caller.
 * Each bind fills the row's text and image, sets the delete icon to start the cancel-confirmation
 * flow through SendEnquiryClickListener, and sets the row tap to open the detail screen for a
 * result. Callers change the list with addCategories, removeCategory or removeCategoryById, and
 * each of these redraws every row.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.JewelleryDetailActivity;
import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;

public class JewelleryAdapter extends RecyclerView.Adapter<JewelleryAdapter.JewelleryViewHolder> {

        /**
         * Public so the click listeners can reach it; rows are inflated and images loaded against
         * this activity.
         */
        public Activity activity;
        public Fragment fragment;
        /**
         * The caller's list is kept by reference, so changes made through this adapter also show
         * up in the caller's list.
         */
        public ArrayList<CategoryModel> categories;

        public JewelleryAdapter(Activity activity, ArrayList<CategoryModel> categories, Fragment fragment) {
            this.activity = activity;
            this.categories = categories;
            this.fragment = fragment;
        }

        /**
         * New items are appended after the current ones; a null list makes addAll throw.
         */
        public void addCategories(ArrayList<CategoryModel> list) {
            categories.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public JewelleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row has no parent at inflation, so the layout params on the XML root are not
            // applied; the lint warning for this is suppressed.
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(activity).inflate(R.layout.enquiry_jewellery_raw, null, false);
            return new JewelleryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull JewelleryViewHolder holder, int position) {
            final CategoryModel category = categories.get(position);
            holder.titleText.setText(category.Title);
            holder.subtitleText.setText(category.material);
            // The amount is shown as "$" followed by whatever formatAmount returns.
            holder.amountText.setText("$"+AppUtility.formatAmount(category.Sale_Amount));
            holder.sellerNameText.setText("SELLER:"+category.Compnay_Name);
            holder.collectionText.setText("COLLECTION:"+category.Collection);
            holder.enquiryDateText.setText("Enq. Dt : "+category.Enquiry_Date);
            holder.typeText.setText(category.Category);
            Glide.with(activity).load(category.jewellery_img).into(holder.productImage);

            // The listener keeps the position from this bind. Every removal calls
            // notifyDataSetChanged, so all rows rebind and their stored positions are refreshed.
            holder.deleteButton.setOnClickListener(new SendEnquiryClickListener(this, category, position));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the row's style inventory id under "ID"; 4555 is the
                    // request code it returns with.
                    Intent photo_detail = new Intent(activity, JewelleryDetailActivity.class);
                    photo_detail.putExtra("ID",category.getStyle_Inventory_Id());
                    activity.startActivityForResult(photo_detail,4555);
                }
            });
        }


        @Override
        public int getItemCount() {
            return categories.size();
        }

        /**
         * Looks up each child view once when the row is created, so binding only sets values.
         */
        public class JewelleryViewHolder extends RecyclerView.ViewHolder {

            public ImageView productImage, deleteButton;
            public TextView titleText, subtitleText, amountText, sellerNameText, collectionText, typeText, enquiryDateText;

            public JewelleryViewHolder(View itemView) {
                super(itemView);
                productImage = itemView.findViewById(R.id.imgProduct);
                deleteButton = itemView.findViewById(R.id.imgDelete);
                titleText = itemView.findViewById(R.id.txtTitle);
                subtitleText = itemView.findViewById(R.id.txtSubTitle);
                amountText = itemView.findViewById(R.id.txtAmount);
                sellerNameText = itemView.findViewById(R.id.txtSellerName);
                collectionText = itemView.findViewById(R.id.txtCollection);
                typeText = itemView.findViewById(R.id.txtType);
                enquiryDateText = itemView.findViewById(R.id.txtEnqDate);
            }
        }

    /**
     * Rows after the removed one move down by one index; an index out of range makes remove throw.
     */
    public void removeCategory(int position) {
        categories.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Only Type "0" removes anything, and only the first item with a matching id. For example, ids
     * [A, B, A] with id A become [B, A]. A null Type or a null item id makes equals throw.
     */
    public void removeCategoryById(String id,String Type) {
        if(Type.equals("0")){
            for(int i=0;i<categories.size();i++){
                if(categories.get(i).getStyle_Inventory_Id().equals(id)){
                    categories.remove(i);
                    break;
                }
            }
            // The adapter is told to redraw even when no id matched.
            notifyDataSetChanged();
        }
    }
    }
