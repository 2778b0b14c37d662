/*
 * Binds jewellery sales-lead rows and lets each row toggle two flags, marked and pinned, on the
 * server. Each row shows text fields, a Glide-loaded image and two icons chosen from the
 * Enquiry_Status and IsPinned strings. A tap on either icon builds a RequestModel with the flipped
 * value and shows the loader. It then passes the request, together with the shared list and the
 * row position, to CategoryToggleRequest. addCategories appends later pages to the same list.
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
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;

import java.util.ArrayList;

public class SalesLeadAdapter extends RecyclerView.Adapter<SalesLeadAdapter.SalesLeadViewHolder> {
    public Activity activity;
    public ArrayList<CategoryModel> categories;
    /**
     * Kept only to pass on to CategoryToggleRequest.
     */
    public Fragment fragment;

    public SalesLeadAdapter(Activity activity, ArrayList<CategoryModel> categories, Fragment fragment) {
        this.activity = activity;
        this.categories = categories;
        this.fragment = fragment;
    }

    @Override
    public SalesLeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the row root in the XML are ignored and the
        // layout manager supplies default ones.
        View view = LayoutInflater.from(activity).inflate(R.layout.saleslead_jewellery_raw, null, false);
        return new SalesLeadViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final SalesLeadViewHolder holder, final int position) {

        // category and position are captured by the two click listeners, so each tap acts on the
        // row as it was bound.
        final CategoryModel category = categories.get(position);
        holder.titleView.setText(category.Title);
        holder.subtitleView.setText(category.material);
        holder.amountView.setText("$" + AppUtility.formatAmount(category.Sale_Amount));
        // Labels are fixed prefixes joined to the raw field values with no space, e.g. "BUYER:"
        // directly followed by the name.
        holder.sellerView.setText("BUYER:" + category.Buyer_Name);
        holder.collectionView.setText("COLLECTION:" + category.Collection);
        holder.typeView.setText(category.Category);
        holder.enqDateView.setText("Enq. Dt : " + category.Enquiry_Date);

        // Glide loads jewellery_img in the background and sets it on the row's image view when
        // ready.
        Glide.with(activity).load(category.jewellery_img).into(holder.productImage);

        // Icons follow the status. A null or blank status shows the unselected icon.
        if (category.getEnquiry_Status() != null && category.getEnquiry_Status().trim().length() > 0) {
            // Only the exact string "1" counts as marked; "0", "2" or any other text shows the
            // plain icon.
            if (category.getEnquiry_Status().equals("1")) {
                holder.markedImage.setImageResource(R.drawable.selected_check);
            } else {
                holder.markedImage.setImageResource(R.drawable.icn_sales_check);
            }
        } else {
            holder.markedImage.setImageResource(R.drawable.icn_sales_check);
        }

        if (category.getIsPinned() != null && category.getIsPinned().trim().length() > 0) {
            // Same rule for pins: only "1" shows the selected pin.
            if (category.getIsPinned().equals("1")) {
                holder.pinnedImage.setImageResource(R.drawable.selected_pin);
            } else {
                holder.pinnedImage.setImageResource(R.drawable.icn_pin);
            }
        } else {
            holder.pinnedImage.setImageResource(R.drawable.icn_pin);
        }

        // Sends the opposite of the current status: "1" becomes "0", and any other value becomes
        // "1". The row's own field is not changed here. CategoryToggleRequest receives the list and
        // the position instead.
        holder.markedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtility.disableViewBriefly(activity, holder.markedImage);
                // Each tap builds a fresh RequestModel carrying the saved token and user id plus
                // this row's enquiry id.
                RequestModel requestModel = new RequestModel();
                requestModel.setToken(AppUtility.getAfToken(activity));
                requestModel.setUserId(AppUtility.getLoggedInUserId(activity));
                requestModel.setEnquiryId(category.getEnquiry_Id());
                // Device type codeTwoAlt and stock type "1" are fixed for both toggles.
                requestModel.setDeviceType(AppConstants.codeTwoAlt);
                requestModel.setStockType("1");
                AppUtility.showLoader(activity, activity.getResources().getString(R.string.waitmsg));
                if ("1".equals(category.getEnquiry_Status())) {
                    requestModel.setEnquiryStatus("0");
                } else {
                    requestModel.setEnquiryStatus("1");
                }

                new CategoryToggleRequest(activity, requestModel, categories, position, fragment);
            }
        });

        holder.pinnedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pin listener mirrors the check listener except for the field it flips.
                AppUtility.disableViewBriefly(activity, holder.pinnedImage);
                RequestModel requestModel = new RequestModel();
                requestModel.setToken(AppUtility.getAfToken(activity));
                requestModel.setUserId(AppUtility.getLoggedInUserId(activity));
                requestModel.setEnquiryId(category.getEnquiry_Id());
                requestModel.setDeviceType(AppConstants.codeTwoAlt);
                requestModel.setStockType("1");
                AppUtility.showLoader(activity, activity.getResources().getString(R.string.waitmsg));
                // Same flip rule as the check icon, applied to IsPinned and handed to CategoryToggleRequest.
                if ("1".equals(category.getIsPinned())) {
                    requestModel.setIsPinned("0");
                } else {
                    requestModel.setIsPinned("1");
                }

                new CategoryToggleRequest(activity, requestModel, categories, position, fragment);
            }
        });
    }

    /**
     * Appends to the list passed to the constructor, so the caller's list grows too, then rebinds
     * every row.
     */
    public void addCategories(ArrayList<CategoryModel> categories) {
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per holder; an id missing from saleslead_jewellery_raw leaves its
     * field null.
     */
    public class SalesLeadViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView titleView;
        public TextView subtitleView;
        public TextView amountView;
        public TextView sellerView;
        public TextView collectionView;
        public TextView typeView;
        public TextView enqDateView;
        public ImageView pinnedImage;
        public ImageView markedImage;

        public SalesLeadViewHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.imgProduct);
            titleView = (TextView) view.findViewById(R.id.txtTitle);
            subtitleView = (TextView) view.findViewById(R.id.txtSubTitle);
            amountView = (TextView) view.findViewById(R.id.txtAmount);
            sellerView = (TextView) view.findViewById(R.id.txtSellerName);
            collectionView = (TextView) view.findViewById(R.id.txtCollection);
            typeView = (TextView) view.findViewById(R.id.txtType);
            pinnedImage = (ImageView) view.findViewById(R.id.imgpinned);
            markedImage = (ImageView) view.findViewById(R.id.imgmarked);
            enqDateView = (TextView) view.findViewById(R.id.txtEnqDate);
        }
    }
}
