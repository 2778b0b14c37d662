/*
 * Binds a list of categories to rows, each with an auto-scrolling image pager over the category's
 * collection items plus the title, subtitle and product image of the item being shown. Binding
 * turns each item's main image into an Element for DetailImagePagerAdapter. Clicks on pager items,
 * and on the pager itself, are forwarded to the row's main layout. That layout's click handler
 * reads the pager's current page and opens JewelleryReviewActivity for that item, passing the
 * item's title and collection id together with the adapter's design id and trends year.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensarix.debeers.Extra.CustomAutoScrollViewPager;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.JewelleryReviewActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.Element;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class TrendCollectionAdapter extends RecyclerView.Adapter<TrendCollectionAdapter.JewelleryViewHolder> {
    public Activity activity;
    public AppUtility utils;
    public List<Element> elements;
    public List<CategoryModel.CategoryClass> categories;
    /**
     * Passed unchanged as extras to every review screen this adapter opens.
     */
    public String designId = "", trendsYear = "";

    public TrendCollectionAdapter(Activity activity, List<CategoryModel.CategoryClass> categories, String designId, String trendsYear) {
        this.activity = activity;
        this.categories = categories;
        this.designId = designId;
        this.trendsYear = trendsYear;
        utils = new AppUtility();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final JewelleryViewHolder holder, final int position) {
        // The row's data is the nested collection of the category at this position; the listeners
        // below capture this list, so each bound row keeps reading the items it was bound with.
        final List<CategoryModel.CategoryClass> items = categories.get(position).getCollection();
        if (items.size() > 0) {
            // Rebuilt on every bind, so the field holds only the elements of the most recently
            // bound row with items.
            elements = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                elements.add(new Element(items.get(i).getMain_Image(), ""));
            }
            // Adding one gives each row's pager a distinct, non-zero view id; for example, row 0
            // gets id 1.
            holder.viewPager.setId(position + 1);
            holder.viewPager.setAdapter(new DetailImagePagerAdapter(activity, elements, new ItemClickListener() {

                @Override
                public void onItemClick() {
                    holder.mainLayout.performClick();
                }
            }));
            holder.viewPager.startAutoScroll();
            holder.viewPager.setInterval(3000);
            holder.viewPager.setCycle(true);
            holder.viewPager.setStopScrollWhenTouch(true);
            holder.viewPager.setBackgroundResource(R.drawable.bg_cornerround_gray);

            // The page indicator is shown only when there is more than one page to switch between.
            if (items.size() > 1) {
                holder.indicator.setVisibility(View.VISIBLE);
                holder.indicator.setViewPager(holder.viewPager);
            } else {
                holder.indicator.setVisibility(View.GONE);
            }
        }

        holder.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Title, subtitle and product image are refreshed from the pager's current item on
                // every page selection, so they follow the auto-scroll.
                int pos = holder.viewPager.getCurrentItem();
                holder.titleView.setText(!AppUtility.isEmptyValue(items.get(pos).getTitle()) ? items.get(pos).getTitle() : "");
                holder.subtitleView.setText(!AppUtility.isEmptyValue(items.get(pos).getSub_Title()) ? items.get(pos).getSub_Title() : "");

                // Image loading is skipped once the activity is finishing.
                if (!activity.isFinishing()) {
                    Glide.with(activity).load(items.get(pos).getProduct_Image()).apply(new RequestOptions().placeholder(R.drawable.ic_no_img_found)).into(holder.productImage);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both this listener and the pager adapter's item click funnel into mainLayout, so every
        // tap on the row goes through one navigation path.
        holder.viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mainLayout.performClick();
            }
        });

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.viewPager.getCurrentItem();
                // Returns without navigating when the current page has no matching item; for
                // example, with an empty collection, page 0 is not below size 0.
                if (pos >= items.size()) {
                    return;
                }
                String title = items.get(pos).getTitle();
                String collectionId = items.get(pos).getCollection_Id();
                activity.startActivity(new Intent(activity, JewelleryReviewActivity.class).
                        putExtra("TITLE", title).
                        putExtra("DESIGN_ID", designId).
                        putExtra("COLLECTION_ID", collectionId).
                        putExtra("TRENDS_YEAR", trendsYear));
            }
        });

        // The first item's texts and image are filled in here, so the row shows content before any
        // page change triggers the listener above.
        if (items.size() > 0) {
            holder.titleView.setText(!AppUtility.isEmptyValue(items.get(0).getTitle()) ? items.get(0).getTitle() : "");
            holder.subtitleView.setText(!AppUtility.isEmptyValue(items.get(0).getSub_Title()) ? items.get(0).getSub_Title() : "");

            if (!activity.isFinishing()) {
                Glide.with(activity).load(items.get(0).getProduct_Image()).apply(new RequestOptions().placeholder(R.drawable.ic_no_img_found)).into(holder.productImage);
            }
        }
    }

    @Override
    public JewelleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView attaches the row
        // view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.raw_home_jewellery_data, parent, false);

        return new JewelleryViewHolder(view);
    }

    public class JewelleryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mainLayout;
        public CustomAutoScrollViewPager viewPager;
        public CircleIndicator indicator;
        public ImageView productImage;
        public TextView titleView, subtitleView;

        public JewelleryViewHolder(View view) {
            super(view);

            mainLayout = (RelativeLayout) view.findViewById(R.id.loutMain);
            viewPager = (CustomAutoScrollViewPager) view.findViewById(R.id.viewPager);
            indicator = (CircleIndicator) view.findViewById(R.id.circleIndicator);
            productImage = (ImageView) view.findViewById(R.id.imgProduct);
            titleView = (TextView) view.findViewById(R.id.txtTitle);
            subtitleView = (TextView) view.findViewById(R.id.txtSubTitle);
        }
    }
}
