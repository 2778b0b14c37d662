/*
 * A RecyclerView adapter that shows one card per CategoryModel, with its main image loaded through
 * Glide and its name as the title. onCreateViewHolder inflates a single row layout,
 * CategoryViewHolder looks up its views once, and onBindViewHolder fills them. designId picks a
 * layout variant: "1" centres the title, "2" moves the picture to a second image view with white
 * text, and "4" hides the title. A tap on a card starts JewelleryReviewActivity with the
 * category's name and id, the designId and the designer name as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.JewelleryReviewActivity;
import com.zensarix.debeers.model.CategoryModel;

import java.util.List;

public class CollectionCardAdapter extends RecyclerView.Adapter<CollectionCardAdapter.CategoryViewHolder> {
    public Activity activity;
    public List<CategoryModel> categories;
    public AppUtility utils;
    /**
     * Must not be null, because onBindViewHolder calls equals on it. It is fixed for the adapter,
     * so every row takes the same layout branch.
     */
    public String designId;
    public String designerName;

    public CollectionCardAdapter(Activity activity, List<CategoryModel> plan, String designId, String designerName) {
        this.activity = activity;
        this.categories = plan;
        this.designId = designId;
        this.designerName = designerName;
        utils = new AppUtility();
    }

    @Override
    public int getItemCount() {
        // categories must not be null; the list is read directly and never copied.
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        final CategoryModel category = categories.get(position);
        // The Glide load is skipped while the activity is finishing; in that case the progress bar
        // keeps whatever visibility the layout gives it.
        if (!activity.isFinishing()) {
            Glide.with(activity).load(category.getMain_Image()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    // Returning false in both callbacks lets Glide go on and set the loaded
                    // drawable, or the ic_no_img_found error drawable, on the target. The
                    // callbacks only hide the progress bar.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).apply(new RequestOptions().error(R.drawable.ic_no_img_found)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.imageView);
        }

        // A null or empty name, as judged by AppUtility.isEmptyValue, is shown as an empty string
        // so setText never gets null.
        String title = !AppUtility.isEmptyValue(category.getName()) ? category.getName() : "";
        holder.titleView.setText(title);


        // Only designId values "1", "2" and "4" change the layout; any other value keeps the
        // inflated defaults.
        if (designId.equals("1")) {
            holder.titleView.setGravity(Gravity.CENTER);
        } else if (designId.equals("2")) {
            // In variant "2" the main image view is hidden and the same picture is loaded into
            // secondaryImageView. The request above into the hidden imageView is still made.
            holder.imageView.setVisibility(View.GONE);
            holder.secondaryImageView.setVisibility(View.VISIBLE);
            holder.titleView.setGravity(Gravity.CENTER_VERTICAL);

            if (!activity.isFinishing()) {
                Glide.with(activity).load(category.getMain_Image()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).apply(new RequestOptions().error(R.drawable.ic_no_img_found)).transition(DrawableTransitionOptions.withCrossFade()).into(holder.secondaryImageView);
            }

            // White text goes with the variant "2" layout, where the title sits over the secondary
            // image.
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.white));
        } else if (designId.equals("4")) {
            holder.titleView.setVisibility(View.GONE);
        }


        // The listener captures this row's category, so a recycled holder gets a new listener on
        // every bind.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // COLLECTION_ID and MEMBER_ID both carry category.getId(); TITLE, DESIGN_ID and
               // DESIGNER_NAME are read by the started activity under these exact keys.
               activity.startActivity(new Intent(activity, JewelleryReviewActivity.class)
                        .putExtra("TITLE", category.getName())
                        .putExtra("DESIGN_ID", designId)
                        .putExtra("DESIGNER_NAME", designerName)
                        .putExtra("COLLECTION_ID", category.getId())
                       .putExtra("MEMBER_ID", category.getId()));

            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only so the layout params resolve.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.raw_jewellery_main_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView imageView, secondaryImageView;
        public TextView titleView;
        public CardView cardView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in raw_jewellery_main_category; findViewById returns null for a
            // missing id, and binding would then fail on first use.
            cardView = (CardView) itemView.findViewById(R.id.loutMain);
            imageView = (ImageView) itemView.findViewById(R.id.imgCategory);
            secondaryImageView = (ImageView) itemView.findViewById(R.id.imgCategory1);
            titleView = (TextView) itemView.findViewById(R.id.txtCategoryTitle);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }
}
