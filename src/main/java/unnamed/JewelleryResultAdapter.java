/*
 * Binds jewellery items as result rows showing title, price, collection, seller location, category
 * and image. Tapping a row opens the detail screen for its inventory ID. On the wish list view, a
 * delete button starts the removal flow through AddToWishListClickListener. That flow receives the
 * same item list by reference, and the add and remove methods change the list and then rebind
 * every row.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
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
import com.zensarix.debeers.activity.JewelleryDetailActivity;
import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;

public class JewelleryResultAdapter extends RecyclerView.Adapter<JewelleryResultAdapter.CategoryViewHolder> {

    //this context we will use to inflate the layout
    public Activity activity;

    public ArrayList<CategoryModel> categories;
    /**
     * Compared with equals in onBindViewHolder, so it must not be null; only the exact value
     * WishList shows the delete button.
     */
    public String type;
    public Fragment fragment;

    public JewelleryResultAdapter(Activity activity, ArrayList<CategoryModel> categories, String type, Fragment fragment) {
        this.activity = activity;
        this.categories = categories;
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Appends the new items after the existing rows and rebinds all rows.
     */
    public void addCategories(ArrayList<CategoryModel> items) {
        categories.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Acts only when wishId is the string 0. It then removes the first item whose inventory ID
     * equals id and rebinds, even when nothing matched; any other wishId leaves the list
     * untouched.
     */
    public void removeCategory(String id, String wishId) {
        if (wishId.equals("0")) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getStyle_Inventory_Id().equals(id)) {
                    categories.remove(i);
                    break;
                }
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Removes by index, so the position must be within the current list size or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void removeCategoryAt(int position) {
        categories.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        final CategoryModel category = categories.get(position);
        holder.title.setText(category.getTitle());
        // A price shows only when the amount is non-empty and parses above zero. For example, 0
        // gives Price On Enquiry, while 1250 is passed to formatAmount and shown after the EST.
        // PRICE label.
        if (!AppUtility.isEmptyValue(category.getSale_Amount())
                && Double.valueOf(category.getSale_Amount()) > 0) {
            holder.amount.setText("EST. PRICE" + " : $" + AppUtility.formatAmount(category.getSale_Amount()));
        } else {
            holder.amount.setText("Price On Enquiry");
        }

        holder.seller.setText(category.getCollection());
        // City and country are joined with a bare comma, as in City,Country.
        holder.location.setText(category.getSeller_City() + "," + category.getSeller_Country());
        holder.categoryType.setText(category.Category);

        // An empty image link shows the placeholder directly, and a link that fails to load falls
        // back to the same drawable through Glide's error option.
        if (!AppUtility.isEmptyValue(category.getJewellery_img())) {
            Glide.with(activity)
                    .load(category.getJewellery_img())
                    .apply(new RequestOptions().error(R.drawable.ic_no_img_found))
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_no_img_found);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //goto details page.
                Intent i = new Intent(activity, JewelleryDetailActivity.class);
                i.putExtra("ID", category.getStyle_Inventory_Id());
                // Started for a result, so the hosting activity's onActivityResult receives
                // request code 4555 when the detail screen returns.
                activity.startActivityForResult(i, 4555);
            }
        });
        if (type.equals("WishList")) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Attached even when the button is hidden; the listener captures this bind's item and
        // position.
        holder.deleteButton.setOnClickListener(new AddToWishListClickListener(this, category, position));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.search_jewellery_raw, null, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView deleteButton;
        public TextView amount;
        public TextView seller;
        public TextView location;
        public TextView categoryType;
        public ImageView image;

        public CategoryViewHolder(View view) {
            super(view);

            //getting the views
            title = (TextView) view.findViewById(R.id.txtTitle);
            amount = (TextView) view.findViewById(R.id.txtAmount);
            seller = (TextView) view.findViewById(R.id.txtsallerName);
            location = (TextView) view.findViewById(R.id.txtLocation);
            categoryType = (TextView) view.findViewById(R.id.txtType);
            image = (ImageView) view.findViewById(R.id.imgProduct);
            deleteButton = (ImageView) view.findViewById(R.id.btnDelete);
        }
    }
}
