/*
 * Binds CategoryModel rows to executive cards. Each bind fills the name, role, mobile and email
 * text, loads the profile picture through Glide, and toggles two progress bars. When the last row
 * is bound and the host ExecutivesActivity's totalPages exceeds the current item count, the
 * adapter asks that activity for page pageNumber + 1. The activity must therefore be an
 * ExecutivesActivity that keeps those two fields current.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zensarix.debeers.Extra.CircleImageView;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.ExecutivesActivity;
import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;

public class ExecutivesAdapter extends RecyclerView.Adapter<ExecutivesAdapter.ExecutiveViewHolder> {

    /**
     * Used as the Glide context and the inflation context, and cast to ExecutivesActivity for
     * paging.
     */
    public Activity               activity;
    /**
     * The same list object the caller passed in. Rows show its contents as of the last notify
     * call.
     */
    public ArrayList<CategoryModel> categories;

    public ExecutivesAdapter(Activity activity, ArrayList<CategoryModel> categories) {
        this.activity   = activity;
        this.categories = categories;
    }

    @Override public void onBindViewHolder(ExecutiveViewHolder holder, final int position) {
        final CategoryModel encodeEmployeeModel = categories.get(position);

        // Name is set only when at least one part is non-blank; when both are blank the TextView
        // is set to "". A null part prints as "null": first "X" with last null shows "X
        // null".
        if (encodeEmployeeModel.getFirst_Name() != null && encodeEmployeeModel.getFirst_Name().trim().length() > 0 ||
                encodeEmployeeModel.getLast_Name() != null && encodeEmployeeModel.getLast_Name().trim().length() > 0) {
            ExecutiveViewHolder.getNameText(holder).setText(encodeEmployeeModel.getFirst_Name() + " " + encodeEmployeeModel.getLast_Name());
        } else {
            ExecutiveViewHolder.getNameText(holder).setText("");
        }
        // Role, mobile and email follow one rule: non-blank text is shown as is, otherwise the
        // view is cleared so a recycled row does not keep an older value.
        if (encodeEmployeeModel.getRole() != null && encodeEmployeeModel.getRole().trim().length() > 0) {
            ExecutiveViewHolder.getTypeText(holder).setText(encodeEmployeeModel.getRole());
        } else {
            ExecutiveViewHolder.getTypeText(holder).setText("");
        }

        if (encodeEmployeeModel.getMobile_Number() != null && encodeEmployeeModel.getMobile_Number().trim().length() > 0) {
            ExecutiveViewHolder.getMobileText(holder).setText(encodeEmployeeModel.getMobile_Number());
        } else {
            ExecutiveViewHolder.getMobileText(holder).setText("");
        }

        ExecutiveViewHolder.getEmailText(holder).setText(encodeEmployeeModel.getEmail() != null && encodeEmployeeModel.getEmail().trim().length() > 0 ?
                encodeEmployeeModel.getEmail() :
                "");

        // Glide is started only while the activity is alive. A finishing activity skips the image
        // and leaves whatever the recycled view last held.
        if (activity != null && !activity.isFinishing()) {
            RequestBuilder<Drawable> requestBuilder;
            if (encodeEmployeeModel.getUser_Image() != null && encodeEmployeeModel.getUser_Image().trim().length() > 0) {
                // With an image URL, the image spinner is hidden whether the load succeeds or
                // fails. Both callbacks return false, so Glide still delivers the result or the
                // error to the target.
                requestBuilder = Glide.with(activity).load(encodeEmployeeModel.getUser_Image()).listener(new RequestListener<Drawable>() {
                            @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                ExecutiveViewHolder.getImageLoader(holder).setVisibility(View.GONE);

                                return false;
                            }

                            @Override public boolean onResourceReady(Drawable resource,
                                                                     Object model,
                                                                     Target<Drawable> target,
                                                                     DataSource dataSource,
                                                                     boolean isFirstResource) {
                                ExecutiveViewHolder.getImageLoader(holder).setVisibility(View.GONE);

                                return false;
                            }
                        })
                        .thumbnail(Glide.with(activity).load(R.drawable.ic_user));
            } else {
                // With no URL, the spinner is hidden at once and the default icon is the only
                // request.
                ExecutiveViewHolder.getImageLoader(holder).setVisibility(View.GONE);
                requestBuilder = Glide.with(activity).load(R.drawable.ic_user);
            }
            // Loading into the view replaces any earlier request on it, so a recycled row does not
            // later receive another row's image.
            requestBuilder.into(ExecutiveViewHolder.getProfileImage(holder));
        }

        // Request the next page once the last row is bound and more rows remain.
        if (position == getItemCount() - 1 && ((ExecutivesActivity) activity).totalPages > getItemCount()) {
            // Example: with 20 rows and totalPages 45, binding position 19 shows the footer
            // spinner and requests pageNumber + 1. With totalPages 20, the spinner is hidden
            // instead.
            ExecutiveViewHolder.getLoader(holder).setVisibility(View.VISIBLE);
            // When offline, the spinner stays visible and only an alert is shown. Each later bind
            // of the last row runs this check again.
            if (AppUtility.isNetworkAvailable(activity)) {
                ((ExecutivesActivity) activity).loadExecutives(((ExecutivesActivity) activity).pageNumber + 1);
            } else {
                AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
            }
        } else {
            // Every other row hides its footer spinner, which is needed because views are
            // recycled.
            ExecutiveViewHolder.getLoader(holder).setVisibility(View.GONE);
        }
    }

    @Override public int getItemCount() {
        return categories.size();
    }

    @Override public ExecutiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so layout attributes on the row's root element
        // are not applied.
        View rowView = LayoutInflater.from(activity).inflate(R.layout.row_executives, null, false);

        return new ExecutiveViewHolder(rowView);
    }

    /**
     * Caches a row's child views so that binding needs no further lookups. The static getters
     * return them for a given holder.
     */
    public static class ExecutiveViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;

        public TextView nameText;
        public TextView typeText;
        public TextView mobileText;
        public TextView emailText;

        public ProgressBar loader;
        /**
         * loader is the footer spinner used for paging. imageLoader is the spinner over the
         * profile picture and is hidden once its load ends.
         */
        public ProgressBar imageLoader;

        public ExecutiveViewHolder(View itemView) {
            super(itemView);

            profileImage = itemView.findViewById(R.id.imguser);
            emailText    = itemView.findViewById(R.id.textuseremail);
            nameText     = itemView.findViewById(R.id.textusername);
            mobileText   = itemView.findViewById(R.id.textusermobile);
            typeText     = itemView.findViewById(R.id.textusertype);
            loader       = itemView.findViewById(R.id.loader);
            imageLoader  = itemView.findViewById(R.id.loaderimg);
        }

        public static TextView getNameText(ExecutiveViewHolder listItemHolder) {
            return listItemHolder.nameText;
        }

        public static TextView getTypeText(ExecutiveViewHolder listItemHolder) {
            return listItemHolder.typeText;
        }

        public static TextView getMobileText(ExecutiveViewHolder listItemHolder) {
            return listItemHolder.mobileText;
        }

        public static TextView getEmailText(ExecutiveViewHolder listItemHolder) {
            return listItemHolder.emailText;
        }

        public static CircleImageView getProfileImage(ExecutiveViewHolder listItemHolder) {
            return listItemHolder.profileImage;
        }

        public static ProgressBar getImageLoader(ExecutiveViewHolder listItemHolder) {
            return listItemHolder.imageLoader;
        }

        public static ProgressBar getLoader(ExecutiveViewHolder listItemHolder) {
            return listItemHolder.loader;
        }
    }

}
