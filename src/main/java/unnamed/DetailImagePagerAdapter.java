/*
 * Shows one ViewPager page per Element. Each page inflates an image layout and loads the element's
 * image URL with Glide while a progress bar spins, and it reports taps on the image to the
 * ItemClickListener. The inflated root view is both added to the container and returned as the
 * page key, and isViewFromObject and destroyItem rely on that identity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.Element;

import java.util.List;

public class DetailImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    public List<Element> elements;
    public ItemClickListener listener;


    public DetailImagePagerAdapter(Activity activity, List<Element> elements, ItemClickListener listener) {
        this.activity = activity;
        this.elements = elements;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list is held as given, not copied, so adding or removing elements only shows after
        // notifyDataSetChanged.
        return elements.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return elements.get(position).getPageTitle();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View rowView = LayoutInflater.from(activity).inflate(R.layout.raw_home_image_data, null);

        ImageView imgDetail = (ImageView) rowView.findViewById(R.id.imgDetail);

        final ProgressBar progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
        // The bar starts visible and is hidden by either Glide callback. When the activity is
        // finishing, no load starts and the bar stays visible.
        progressBar.setVisibility(View.VISIBLE);


        if (!activity.isFinishing()) {
            Glide.with(activity)
                    .load(elements.get(position).getImageUrlPath())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on to show the error drawable set
                            // below.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide put the drawable into the image view
                            // itself.
                            return false;
                        }
                    })
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_no_img_found))
                    .into(imgDetail);
        }
        imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives no position, so it cannot tell which page was tapped.
                listener.onItemClick();
            }
        });

        container.addView(rowView);

        return rowView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The layout's root must be a RelativeLayout; any other root makes this cast, and the one
        // in isViewFromObject, throw.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == ((RelativeLayout) obj);
    }
}
