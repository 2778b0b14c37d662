/*
 * Shows library categories as rows, each with a Glide-loaded image and a title, and downloads a
 * category's PDF when its row is tapped. Rows are read by position from the list given to the
 * constructor. A row with no PDF link shows a toast instead of downloading.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.LibraryViewHolder> {

    public Activity activity;
    public List<CategoryModel> categories;
    /**
     * Instance kept only for showToast; the other AppUtility calls are static.
     */
    public AppUtility utils;


    public LibraryAdapter(Activity activity, List<CategoryModel> categories) {
        this.activity = activity;
        this.categories = categories;
        this.utils = new AppUtility();
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final LibraryViewHolder holder, int position) {
        final CategoryModel category = categories.get(position);

        // The placeholder shows while loading or when the load fails, and because the request is
        // tied to the activity, Glide stops it with the activity's lifecycle.
        Glide.with(activity)
                .load(category.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.ic_no_img_found))
                .into(holder.image);

        holder.title.setText(!AppUtility.isEmptyValue(category.getTitle()) ? category.getTitle() : "-");


        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AppUtility.isEmptyValue(category.getPDF_Link()))
                {
                    // A null title becomes "-", giving "-.pdf"; for example "Cut/Color: A?"
                    // becomes "Cut_Color_ A_.pdf" before PdfDownloader gets it with the link.
                    String title = category.getTitle() != null ? category.getTitle() : "-";
                    // Replace characters that are not allowed in file names
                    String fileName = title.replaceAll("[\\\\/:*?\"<>|]", "_")+".pdf";
                    new PdfDownloader(activity, category.getPDF_Link(),fileName);
                }
                else
                {
                    utils.showToast(activity,activity.getResources().getString(R.string.Msg_Pdf_Not_Available));
                }
            }
        });
    }

    @Override
    public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout parameters on the row's root in XML are ignored.
        View view = LayoutInflater.from(activity).inflate(R.layout.raw_library_data,null);
        return new LibraryViewHolder(view);
    }


    public class LibraryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public ImageView image;
        public TextView title;

        public LibraryViewHolder(View view) {
            super(view);
            layout = (LinearLayout)view.findViewById(R.id.loutMain);
            image = (ImageView)view.findViewById(R.id.imgLibrary);
            title = (TextView)view.findViewById(R.id.txtTitle);
        }
    }
}
