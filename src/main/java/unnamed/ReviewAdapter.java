/*
 * Binds a list of CategoryModel review entries into RecyclerView rows, each showing the reviewer's
 * picture, name, a numeric rating with a rating bar, and the remark. A remark longer than 60
 * characters is cut to 50 characters plus a tappable "Read More" span. Tapping the span opens a
 * full-screen dialog that repeats the same fields in full. The selectedPosition field is shared by
 * the span's click handler and the dialog's dismiss listener as a 0/1 flag, which stops a second
 * dialog from opening while one is showing. Static accessors on the adapter and its view holder
 * give access to the private fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zensarix.debeers.Extra.CircleImageView;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {

    private Activity activity;
    /**
     * The caller's list is held, not copied, and its size is the row count.
     */
    public ArrayList<CategoryModel> categories;
    /**
     * Used as a flag rather than a row index: 0 while no review dialog is showing, 1 after one is
     * shown.
     */
    private int selectedPosition = 0;

    public ReviewAdapter(Activity activity, ArrayList<CategoryModel> categories) {
        this.activity = activity;
        this.categories = categories;

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final ReviewViewHolder holder, int position) {
        final CategoryModel category = categories.get(position);
        // Glide is tied to the activity's lifecycle, so image loads start only while the activity
        // is not finishing; otherwise the image and loader are left untouched.
        if (activity != null && !activity.isFinishing()) {
            if (category.getUser_Image() != null && category.getUser_Image().trim().length() > 0) {
                // The bundled ic_user drawable loads as a thumbnail request, so the default icon
                // shows until the remote image arrives.
                Glide.with(activity).load(category.getUser_Image())
                        .thumbnail(Glide.with(activity).load(R.drawable.ic_user))
                        .listener(new RequestListener<Drawable>() {
                            // Both callbacks hide the spinner and return false, so Glide still
                            // sets the loaded image or error state on the target itself.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.loader.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.loader.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(ReviewViewHolder.getUserImage(holder));
            } else {
                // With no image URL, the spinner is hidden at once and the default user icon is
                // loaded.
                holder.loader.setVisibility(View.GONE);
                Glide.with(activity).load(R.drawable.ic_user).into(ReviewViewHolder.getUserImage(holder));
            }
        }

        // A blank name or rating is cleared, so a recycled holder shows none of the previous row's
        // values.
        if (category.getUsername() != null && category.getUsername().trim().length() > 0) {
            ReviewViewHolder.getUsername(holder).setText(category.getUsername());
        } else {
            ReviewViewHolder.getUsername(holder).setText("");
        }

        if (category.getRating() != null && category.getRating().trim().length() > 0) {
            // A rating without a decimal point gets ".0" added for display, so "4" shows as "( 4.0
            // )", while "4.5" shows as "( 4.5 )".
            if (category.getRating().contains(".")) {
                ReviewViewHolder.getCount(holder).setText("( " + category.getRating() + " )");
            } else {
                ReviewViewHolder.getCount(holder).setText("( " + category.getRating() + ".0" + " )");

            }
            // The bar takes the same string through parseFloat; a non-numeric rating makes it
            // throw NumberFormatException, and this part is outside any try block.
            ReviewViewHolder.getRatingBar(holder).setRating(Float.parseFloat(category.getRating()));
        } else {
            ReviewViewHolder.getCount(holder).setText("");
            ReviewViewHolder.getRatingBar(holder).setRating(0);
        }

        if (category.getRemark() != null && category.getRemark().trim().length() > 0) {
            ReviewViewHolder.getRemark(holder).setText(category.getRemark());
        } else {
            ReviewViewHolder.getRemark(holder).setText("");
        }

        // The length test uses the trimmed text and the cut uses the untrimmed text. A
        // 100-character remark shows its first 50 characters then " Read More", while a
        // 55-character remark is shown whole. A trimmed length over 60 means the text has at least
        // 61 characters, so substring(0, 50) cannot go out of range.
        if (ReviewViewHolder.getRemark(holder).getText().toString().trim().length() > 60) {
            try {
                String txt = ReviewViewHolder.getRemark(holder).getText().toString().substring(0, 50) + " Read More";
                SpannableString str = new SpannableString(txt);

                // When the first 50 characters do not contain "Read More", stateStart is 51 (50
                // characters plus the space), and the span covers the 9 characters of that phrase.
                int stateStart = txt.toString().indexOf("Read More");
                str.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(final View widget) {
                        // A new dialog is built on each tap from the captured category of this
                        // row, so it shows this row's values.
                        final Dialog dialog = new Dialog(getActivity(ReviewAdapter.this));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_review);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The bottom-dialog animation is set on the window attributes before the
                        // dialog is shown.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
                        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratinbar);
                        ImageView imgbackarrow = (ImageView) dialog.findViewById(R.id.imgbackarrow);
                        TextView textremark = (TextView) dialog.findViewById(R.id.textremark);
                        TextView usernametext = (TextView) dialog.findViewById(R.id.textusername);
                        TextView txtcount = (TextView) dialog.findViewById(R.id.textcount);
                        final ProgressBar loader = (ProgressBar) dialog.findViewById(R.id.loader);
                        final CircleImageView userImage = (CircleImageView) dialog.findViewById(R.id.userimage);

                        imgbackarrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // The same finishing check as the row guards the dialog's image load.
                        if (getActivity(ReviewAdapter.this) != null && !getActivity(ReviewAdapter.this).isFinishing()) {
                            if (category.getUser_Image() != null && category.getUser_Image().trim().length() > 0) {
                                Glide.with(getActivity(ReviewAdapter.this)).load(category.getUser_Image())
                                        .thumbnail(Glide.with(getActivity(ReviewAdapter.this)).load(R.drawable.ic_user))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                loader.setVisibility(View.GONE);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                loader.setVisibility(View.GONE);
                                                return false;
                                            }
                                        })
                                        .into(userImage);
                            } else {
                                loader.setVisibility(View.GONE);
                                Glide.with(getActivity(ReviewAdapter.this)).load(R.drawable.ic_user).into(userImage);
                            }
                        }

                        // The dialog fills name and remark with no blank checks, unlike
                        // the row. It runs on tap, outside the try block that built the span.
                        if (category.getRating() != null && category.getRating().trim().length() > 0) {
                            if (category.getRating().contains(".")) {
                                txtcount.setText("( " + category.getRating() + " )");
                            } else {
                                txtcount.setText("( " + category.getRating() + ".0" + " )");
                            }

                            ratingBar.setRating(Float.parseFloat(category.getRating()));
                        }
                        usernametext.setText(category.getUsername());
                        textremark.setText(category.getRemark());

                        // The flag is reset on every dismissal, whether by the back arrow or by
                        // any other route, so the next tap can open a dialog again.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                selectedPosition = 0;
                            }
                        });
                        // A copy of the current window attributes is changed to MATCH_PARENT in
                        // both directions, given the size_5dp margins and applied back, so the
                        // dialog fills the screen.
                        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                        wmlp.copyFrom(dialog.getWindow().getAttributes());
                        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        wmlp.horizontalMargin = getActivity(ReviewAdapter.this).getResources().getDimension(R.dimen.size_5dp);
                        wmlp.verticalMargin = getActivity(ReviewAdapter.this).getResources().getDimension(R.dimen.size_5dp);
                        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                        dialog.getWindow().setAttributes(wmlp);

                        // Only one review dialog at a time; reset when it is dismissed
                        if (selectedPosition == 0 && !getActivity(ReviewAdapter.this).isFinishing()) {
                            dialog.show();
                            // The flag is set only after show, so a tap while the activity is
                            // finishing leaves it at 0.
                            selectedPosition = 1;
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The link is drawn black without an underline, so "Read More" matches the
                        // remark text and differs only in being tappable.
                        ds.setColor(getActivity(ReviewAdapter.this).getResources().getColor(R.color.black));
                        ds.setUnderlineText(false);
                    }
                }, stateStart, stateStart + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod routes touches to the ClickableSpan; without it onClick does
                // not fire.
                ReviewViewHolder.getRemark(holder).setLinksClickable(true);
                ReviewViewHolder.getRemark(holder).setMovementMethod(LinkMovementMethod.getInstance());
                // The spannable replaces the plain remark set above. A later rebind of this holder
                // with a short remark sets plain text again, but the movement method stays on the
                // view.
                ReviewViewHolder.getRemark(holder).setText(str, TextView.BufferType.SPANNABLE);
            }catch(Exception e) {
                // If building the span fails, the row keeps the full plain remark set earlier.
                e.printStackTrace();
            }

        }
    }


    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater
                .from(activity)
                .inflate(R.layout.row_reviewlayout, parent, false);
        return new ReviewViewHolder(v);
    }

    public static class ReviewViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar loader;
        private TextView username, count, remark;
        private CircleImageView userImage;
        private RatingBar ratingBar;

        /**
         * Each row view is looked up once per holder; the reviewer picture is the view with id
         * imgsearch in the row layout.
         */
        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);
            loader = (ProgressBar) itemView.findViewById(R.id.loader);
            username = (TextView) itemView.findViewById(R.id.textusername);
            count = (TextView) itemView.findViewById(R.id.textcount);
            remark = (TextView) itemView.findViewById(R.id.textremark);
            userImage = (CircleImageView) itemView.findViewById(R.id.imgsearch);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratinbar);
        }

        public static CircleImageView getUserImage(ReviewViewHolder holder) {
            return holder.userImage;
        }

        public static TextView getUsername(ReviewViewHolder holder) {
            return holder.username;
        }

        public static TextView getCount(ReviewViewHolder holder) {
            return holder.count;
        }

        public static RatingBar getRatingBar(ReviewViewHolder holder) {
            return holder.ratingBar;
        }

        public static TextView getRemark(ReviewViewHolder holder) {
            return holder.remark;
        }
    }

    /**
     * The span's click and draw code reaches the adapter's activity through this accessor.
     */
    public static Activity getActivity(ReviewAdapter reviewAdapter) {
        return reviewAdapter.activity;
    }

    public static int getSelectedPosition(ReviewAdapter reviewAdapter) {
        return reviewAdapter.selectedPosition;
    }

    /**
     * Returns the value it stores.
     */
    public static int setSelectedPosition(ReviewAdapter reviewAdapter, int selectedPosition) {
        reviewAdapter.selectedPosition = selectedPosition;
        return selectedPosition;
    }
}
