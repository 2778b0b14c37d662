/*
 * Binds SearchResponseModel items to image tiles and treats the shape list of the static
 * SearchFragment.searchModel as the shared selection. Binding loads the item image with Glide, or
 * a bundled drawable when there is no link. It then sets the title and styles the tile as selected
 * when the shape list holds the item's id. A click adds or removes that id and rebinds every row,
 * so all tiles reflect the new list. The selection lives in a static model, so it outlives this
 * adapter and is visible to any other code that reads searchModel.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.SearchResponseModel;

import java.util.ArrayList;

public class SearchImageAdapter extends RecyclerView.Adapter<SearchImageAdapter.ImageViewHolder> {

    public Activity activity;
    public ArrayList<SearchResponseModel> results;

    public SearchImageAdapter(Activity activity, ArrayList<SearchResponseModel> results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int i) {
        final SearchResponseModel resultModel = results.get(i);
        // Image loading is skipped when the activity is null or finishing. The title and selection
        // styling below still run.
        if (activity != null && !activity.isFinishing()) {
            RequestBuilder<Drawable> builder;
            // A null or blank link loads ic_diamond and hides the progress bar at once. With a
            // link, the bar stays visible until one of Glide's two callbacks hides it.
            if (resultModel.getParameterImageLink() != null && resultModel.getParameterImageLink().trim().length() > 0) {
                builder = Glide.with(activity).load(resultModel.getParameterImageLink()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ImageViewHolder.getProgressBar(holder).setVisibility(View.GONE);
                        // Returning false from both callbacks lets Glide go on with its normal
                        // handling, which sets the loaded drawable or the error result into the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ImageViewHolder.getProgressBar(holder).setVisibility(View.GONE);
                        return false;
                    }
                });

            } else {
                ImageViewHolder.getProgressBar(holder).setVisibility(View.GONE);
                builder = Glide.with(activity).load(R.drawable.ic_diamond);
            }

        builder.into(ImageViewHolder.getImageView(holder));
        }

        // The title is shown only when it is non-blank; otherwise the recycled view's text is
        // cleared.
        if (resultModel.getParameterValueTitle() != null && resultModel.getParameterValueTitle().trim().length() > 0) {
            ImageViewHolder.getTextView(holder).setText(resultModel.getParameterValueTitle());
        } else {
            ImageViewHolder.getTextView(holder).setText("");
        }

        // A null list is replaced with an empty one, so the click handler's contains, add and
        // remove calls always have a list to work on.
        if (SearchFragment.searchModel.getShape() == null)
            SearchFragment.searchModel.setShape(new ArrayList<>());

        // A tile whose id is in the shape list gets a white tint on a green background. Every
        // other tile gets the shapeicon tint on light gray. An empty list therefore shows every
        // tile as unselected.
        if (SearchFragment.searchModel.getShape() != null && SearchFragment.searchModel.getShape().size() > 0) {
            SearchFragment.searchModel.setShape(SearchFragment.searchModel.getShape());
            if (SearchFragment.searchModel.getShape().contains(resultModel.getParameterValueId())) {
                ImageViewHolder.getImageView(holder).setColorFilter(activity.getResources().getColor(R.color.white));
                ImageViewHolder.getImageView(holder).setBackgroundResource(R.drawable.bg_green_corner);
            } else {
                ImageViewHolder.getImageView(holder).setColorFilter(activity.getResources().getColor(R.color.shapeicon));
                ImageViewHolder.getImageView(holder).setBackgroundResource(R.drawable.bg_lightgray_corner);
            }
        } else {
            ImageViewHolder.getImageView(holder).setColorFilter(activity.getResources().getColor(R.color.shapeicon));
            ImageViewHolder.getImageView(holder).setBackgroundResource(R.drawable.bg_lightgray_corner);
        }
        // Each click flips membership of this item's id: a second click on the same tile removes
        // what the first added.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SearchFragment.searchModel.getShape().contains(resultModel.getParameterValueId()))
                    SearchFragment.searchModel.getShape().remove(resultModel.getParameterValueId());
                else
                    SearchFragment.searchModel.getShape().add(resultModel.getParameterValueId());
                // Rebinds every row, not only the clicked one, because the styling of all tiles
                // depends on the shared list. Visible rows also restart their image loads.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row root's layout attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_search_image, null, false);
        return new ImageViewHolder(view);
    }

    /**
     * Looks the three views up once per inflated row. The static getters only return the cached
     * fields.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public ProgressBar progressBar;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgShapeRaw);
            textView = view.findViewById(R.id.txtShapeRaw);
            progressBar = view.findViewById(R.id.probr);
        }

        public static ImageView getImageView(ImageViewHolder holder) {
            return holder.imageView;
        }

        public static TextView getTextView(ImageViewHolder holder) {
            return holder.textView;
        }

        public static ProgressBar getProgressBar(ImageViewHolder holder) {
            return holder.progressBar;
        }
    }
}
