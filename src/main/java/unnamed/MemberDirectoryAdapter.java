/*
 * Binds a list of CategoryModel records to member-directory rows in a RecyclerView, one row per
 * list entry. Each bind loads the model's image into the row's logo view with Glide,
 * center-cropped, with a fallback drawable on error. It then fills eight text fields, writing "-"
 * for any value AppUtility.isEmptyValue reports as empty. The list is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensarix.debeers.Extra.CircleImageView;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

import java.util.List;

public class MemberDirectoryAdapter extends RecyclerView.Adapter<MemberDirectoryAdapter.MemberViewHolder> {

    public Activity activity;
    public AppUtility helper;
    public List<CategoryModel> models;


    public MemberDirectoryAdapter(Activity activity, List<CategoryModel> models) {
        this.activity = activity;
        this.models = models;
        helper = new AppUtility();
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.raw_member_directory, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        // RecyclerView supplies a position between 0 and getItemCount() - 1.
        CategoryModel model = models.get(position);

        // Glide.with(activity) ties the load to the activity's lifecycle. Loading into a recycled
        // holder's view cancels that view's earlier request first.
        Glide.with(activity).
                load(model.getImage()).
                apply(new RequestOptions().
                        error(R.drawable.ic_no_img_found).
                        centerCrop()).
                into(holder.logoImage);


        holder.companyName.setText(!AppUtility.isEmptyValue(model.getCompnay_Name())? model.getCompnay_Name() : "-");
        holder.businessType.setText(!AppUtility.isEmptyValue(model.getBussiness_Type()) ? model.getBussiness_Type() : "-");
        // The code label is always shown. A present code appends " #" and the code, so 42 shows as
        // the label plus " #42", while a missing one appends " -".
        holder.memberCode.setText(activity.getResources().getString(R.string.Code_D) + (!AppUtility.isEmptyValue(model.getMember_Code()) ? " #" + model.getMember_Code() : " -"));
        holder.address.setText(!AppUtility.isEmptyValue(model.getAddress()) ? model.getAddress() : "-");
        holder.contactPerson.setText(!AppUtility.isEmptyValue(model.getContact_Persion()) ? model.getContact_Persion() : "-");
        holder.mobileNo.setText(!AppUtility.isEmptyValue(model.getBusiness_Phone()) ? model.getBusiness_Phone() : "-");
        holder.email.setText(!AppUtility.isEmptyValue(model.getBusiness_Email()) ? model.getBusiness_Email() : "-");
        holder.website.setText(!AppUtility.isEmptyValue(model.getWebsite()) ? model.getWebsite() : "-");
    }

    @Override
    public int getItemCount() {
        // The live list size is read each time, so changes appear once the adapter is notified.
        return models.size();
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {

        public TextView companyName, businessType, memberCode, address, contactPerson, mobileNo, email, website;
        public com.zensarix.debeers.Extra.CircleImageView logoImage;

        /**
         * All nine views are looked up once per holder, so binding does no view lookups.
         */
        public MemberViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.imgLogo);

            companyName = itemView.findViewById(R.id.txtCompanyName);
            businessType = itemView.findViewById(R.id.txtBusinessType);
            memberCode = itemView.findViewById(R.id.txtMemberCode);
            address = itemView.findViewById(R.id.txtAddress);
            contactPerson = itemView.findViewById(R.id.txtContactPerson);
            mobileNo = itemView.findViewById(R.id.txtMobileNo);
            email = itemView.findViewById(R.id.txtEmail);
            website = itemView.findViewById(R.id.txtWebsite);
        }
    }
}
