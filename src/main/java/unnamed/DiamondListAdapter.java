/*
 * Binds diamond result rows in a RecyclerView, one CategoryModel per row, and wires each row's
 * tap, long press, wishlist, enquiry, detail and profile actions. The navigation type picks one of
 * two modes for the end layout and the right swipe button. Row selection lives in a static map of
 * stock ids that every instance shares; toggling it repaints only that holder and starts a
 * StatsTask over the live list. Separate listener classes and SwipeItemBinder reach this adapter's
 * fields and the holder's views through static accessors, and the network work is handed to
 * FavoriteToggleTask and WishlistRequest.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.DiamondDetailActivity;
import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class DiamondListAdapter extends BaseRecyclerAdapter<DiamondListAdapter.ViewHolder> {
    /**
     * Used for resources, Glide, the shared dialogs and launching intents. Only the image load and
     * some of the dialog calls check isFinishing first.
     */
    public Activity activity;
    /**
     * Shared by every adapter instance and reset by each constructor, so building a new adapter
     * clears the selection. Keys are stock ids; values are the row position at the moment the row
     * was selected.
     */
    public static HashMap<String, Integer> selectedItems = new HashMap<String, Integer>();
    /**
     * The swipe runnable and the confirm listeners read rows through this adapter's field.
     */
    public ArrayList<CategoryModel> categories;
    /**
     * Compared with equals against enquiryKey and diamondListKey. A value that matches neither
     * skips both mode branches of each bind, so the end layout and the right button get no
     * listener from this adapter.
     */
    public String navigationType;
    /**
     * May be null. Only the long-press handler checks it, and only an EnquiryFragment is notified
     * through it.
     */
    public Fragment fragment;
    // cleared once a right swipe has fired its action, set again when the swipe is closed
    public boolean swipeEnabled = true;
    /**
     * Stays -1 until a row's swipe opens. The swipe runnable indexes categories with it, so it
     * must be set before that runnable runs.
     */
    public int swipePosition = -1;

    /**
     * Built once per adapter. Each bind hands it the row view and position as its last step.
     */
    public SwipeItemBinder viewBinder;


    /**
     * The navigation type must be non-null. onBindViewHolder calls equals on it for every row, and
     * it picks the enquiry or diamond-list behaviour.
     */
    public DiamondListAdapter(Activity act, ArrayList<CategoryModel> model, String navigationType, Fragment fragment) {
        // The list is stored by reference, not copied, so changes made to the caller's list show
        // up here once the adapter is notified.
        this.activity = act;
        this.categories = model;
        this.navigationType = navigationType;
        this.fragment = fragment;
        selectedItems = new HashMap<String, Integer>();
        new ArrayList<CategoryModel>();
        viewBinder = new SwipeItemBinder(this);
    }

    /**
     * These static accessors return fields of the given adapter, so listener classes that hold an
     * adapter reference can reach its activity, mode and fragment.
     */
    public static Activity getActivity(DiamondListAdapter adapter) {
        return adapter.activity;
    }

    public static String getNavigationType(DiamondListAdapter adapter) {
        return adapter.navigationType;
    }

    /**
     * Goes through closeSwipeLayout, so the caller also gets the confirm dialog dismissed and
     * swipeEnabled set back to true.
     */
    public static void closeSwipe(DiamondListAdapter adapter, SwipeLayout layout) {
        adapter.closeSwipeLayout(layout);
    }

    /**
     * Goes through setButton, so the layout passed in must contain imgBtnRight and textenquiry.
     */
    public static void setEnquiryButton(DiamondListAdapter adapter, LinearLayout layout, int drawable, String text) {
        adapter.setButton(layout, drawable, text);
    }

    public static Fragment getFragment(DiamondListAdapter adapter) {
        return adapter.fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root's XML layout params are not applied and
        // RecyclerView supplies its defaults.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_diamond_result_new, null);
        return new ViewHolder(view);
    }

    /**
     * Each row reports loutSwipe, the same id that ViewHolder looks up as its swipe layout.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.loutSwipe;
    }

    @Override
    public int getItemCount() {
        // categories must be non-null. The count follows the list's current size, so the list and
        // a notify call must change together.
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so ids are not stable when rows are inserted, removed or
        // moved.
        return position;
    }

    /**
     * Besides closing the row, this dismisses any open shared confirm dialog and re-arms the
     * one-shot right-swipe action that SwipeOpenRunnable switches off.
     */
    public final void closeSwipeLayout(SwipeLayout layout) {
        // The row animates closed before any dialog is dismissed.
        layout.close(true);
        Dialog dialog = AppUtility.confirmDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        swipeEnabled = true;
    }

    /**
     * Binds in a fixed order: background, image, mode-specific end layout, text fields, click
     * listeners, right button, swipe listener, then the binder. Holders are recycled, so a view
     * set only in some branches keeps whatever an earlier row left in it.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every listener created below captures this bind-time position and this row object. A
        // later bind of the same holder replaces the listeners.
        final int posit = position;
        final CategoryModel category = categories.get(posit);
        // The first row is logged as JSON every time position 0 is bound.
        if (posit == 0)
            Log.v("AAAAA", "" + new Gson().toJson(category));
        // The selected colour overrides the stripe pattern: even positions are white and odd ones
        // use the alternate background. Row and sub layout always get the same colour, and every
        // branch sets both because holders are recycled.
        if (selectedItems.containsKey(category.getStock_Id())) {
            holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.selectedbg));
            holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.selectedbg));
        } else {
            if ((posit % 2) == 0) {
                holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            } else {
                holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.alternativebg));
                holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.alternativebg));
            }
        }

        // Images are requested only while the activity is alive. The progress bar is hidden in
        // every path.
        if (activity != null && !activity.isFinishing()) {
            RequestBuilder<Drawable> builder;
            // A null, empty or whitespace-only file name falls back to the bundled diamond
            // drawable, and the spinner is hidden at once.
            if ((category.getImage_File_Name() != null) && (category.getImage_File_Name().trim().length() > 0)) {
                // Both callbacks only hide the progress bar. They return false, so the loaded
                // image or failure is still handled as usual.
                builder = Glide.with(activity).load(category.getImage_File_Name()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ViewHolder.getProgressBar(holder).setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ViewHolder.getProgressBar(holder).setVisibility(View.GONE);
                        return false;
                    }
                });
            } else {
                ViewHolder.getProgressBar(holder).setVisibility(View.GONE);
                builder = Glide.with(activity).load(R.drawable.ic_diamond);
            }
            // into() targets the holder's image view. Glide cancels an earlier request on the same
            // view, so a recycled row does not receive the image meant for the previous row.
            builder.into(ViewHolder.getDiamondImage(holder));
        }

        // Enquiry mode: the end layout asks to cancel the enquiry. The stored login JSON must
        // parse to a model with user info, or this bind throws.
        if (navigationType.equals(AppConstants.enquiryKey)) {
            // Enquiry mode rewrites the end layout's icon, label and title on each bind. The title
            // is a fixed English string, not a resource.
            holder.icon.setVisibility(View.VISIBLE);
            holder.enquiry.setText(activity.getString(R.string.add_to_wishlist));
            holder.icon.setImageResource(R.drawable.ic_remove_red);
            holder.title.setText("Cancel enquiry");
            ResponseModel responseUserLogin = new Gson().fromJson(AppUtility.getLogin(activity), ResponseModel.class);
            // The buyer name is written only when it is non-blank.
            if(responseUserLogin.getUserInfo().getBuyer_Name() != null && responseUserLogin.getUserInfo().getBuyer_Name().trim().length()>0)
                holder.buyerName.setText("Buyer :"+responseUserLogin.getUserInfo().getBuyer_Name());
            // The listener gets the adapter, holder, row and bind position, so its handler works
            // on the row captured here.
            ViewHolder.getEndLayout(holder).setOnClickListener(new EnquiryClickListener(DiamondListAdapter.this,holder,category,position));
        } else if (navigationType.equals(AppConstants.diamondListKey)) {
            // Diamond-list mode: the end layout becomes a wishlist toggle and the centre layout is
            // hidden.
            holder.enquiry.setText(activity.getString(R.string.send_enquiry));
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_like_vector);
            // In diamond-list mode the wishlist flag must be non-null here. Only "0" and "1"
            // change the icon tint and title; any other non-blank value leaves them as they were.
            if (category.getIs_Wishlist().trim().length() > 0) {
                if (category.getIs_Wishlist().equals("0")) {
                    holder.icon.setColorFilter(activity.getResources().getColor(R.color.border));
                    holder.title.setText(activity.getResources().getString(R.string.add_to_wishlist));
                } else if (category.getIs_Wishlist().equals("1")) {
                    holder.icon.setColorFilter(activity.getResources().getColor(R.color.red));
                    holder.title.setText(activity.getResources().getString(R.string.remove_from_wishlist));
                }
            }

            ViewHolder.getCenterLayout(holder).setVisibility(View.GONE);
            // The title colour is set for every row in this mode, whatever the flag is.
            holder.title.setTextColor(activity.getResources().getColor(R.color.border));
            // Depending on the wishlist flag at click time, the handler either adds the row at
            // once or asks before removing it.
            ViewHolder.getEndLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called before the network check, so offline taps also go through it.
                AppUtility.disableViewBriefly(activity, ViewHolder.getEndLayout(holder));
                // Offline, only an alert is shown and no request object is built.
                if (AppUtility.isNetworkAvailable(activity)) {
                    final RequestModel request = new RequestModel();
                    // The login is parsed at click time. A stored login without user info throws
                    // when the user id is read.
                    ResponseModel responseUserLogin = new Gson().fromJson(AppUtility.getLogin(activity), ResponseModel.class);
                    // The request carries the captured row's stock id, the logged-in user id, the
                    // token, and fixed device and stock types.
                    request.setStockId(category.getStock_Id());
                    request.setUserId(responseUserLogin.getUserInfo().getUser_Id());
                    request.setToken(AppUtility.getAfToken(activity));
                    request.setDeviceType(AppConstants.codeTwoAlt);
                    // The wishlist-layout handler below sends the same stock type "2".
                    request.setStockType("2");

                    // Adding ("0") goes straight to the request behind a loader. Removing ("1")
                    // goes through the confirm dialog first.
                    if (category.getIs_Wishlist().equals("0")) {
                        // The loader is shown only while the activity is alive, but the task is
                        // created either way.
                        if (!activity.isFinishing()) {
                            AppUtility.showLoader(activity, activity.getString(R.string.waitmsg));
                        }
                        // The task gets the live categories list and the captured position, with
                        // empty strings and null for its remaining arguments.
                        new FavoriteToggleTask(activity, request, posit, categories, "", "", null);
                    }

                    // Not an else-if. Both checks read the flag at click time, so a flag other
                    // than "0" or "1" sends nothing and shows no dialog.
                    if (category.getIs_Wishlist().equals("1")) {
                        // The dialog is shown only when no message dialog is open, but the OK and
                        // Cancel handlers below are rebound either way. Those shared buttons must
                        // already exist by this point.
                        if (AppUtility.messageDialogShowing == 0) {
                            AppUtility.showConfirmDialog(activity, "Code of Origin", activity.getResources().getString(R.string.removeWishList));
                        }
                        AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is sent only after OK, with "search" and the live
                                // list. The dialog is then dismissed while the activity is alive.
                                new WishlistRequest(activity, request, posit, categories, "search", null);
                                if (!activity.isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }
                            }
                        });
                        AppUtility.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling also dismisses any progress dialog that is still up.
                                if (AppUtility.progressHelper != null) {
                                    AppUtility.progressHelper.dismiss();
                                }
                                if (!activity.isFinishing()) {
                                    AppUtility.confirmDialog.dismiss();
                                }

                            }
                        });
                    }
                } else {
                    AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
                }
            }
        });

        }


        /*set value*/
        if (category.getDiamond_Location() != null && category.getDiamond_Location().trim().length() > 0) {
            // Location, price per carat and total amount get empty text when blank, so a recycled
            // row never shows another diamond's values.
            ViewHolder.getLocation(holder).setText(category.getDiamond_Location());
        } else {
            ViewHolder.getLocation(holder).setText("");
        }

        if (category.getPrice_Per_Carat() != null && category.getPrice_Per_Carat().trim().length() > 0) {
            ViewHolder.getCtc(holder).setText(category.getPrice_Per_Carat());
        } else {
            ViewHolder.getCtc(holder).setText("");
        }
        if (category.getFinal_Amount() != null && category.getFinal_Amount().trim().length() > 0) {
            ViewHolder.getTotalAmount(holder).setText(category.getFinal_Amount());
        } else {
            ViewHolder.getTotalAmount(holder).setText("");
        }
        // Color.parseColor throws on a null or malformed label colour; the text colour then
        // stays as it was.
        if (category.getBase_Price() != null && category.getBase_Price().trim().length() > 0) {
            ViewHolder.getBasePrice(holder).setText(category.getBase_Price());
            try {
                ViewHolder.getBasePrice(holder).setTextColor(Color.parseColor(category.getBase_Price_LBL_Color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The label reads as the label text plus " ($) :", so "Base Price" becomes "Base Price
            // ($) :". Both views take the same colour string.
            ViewHolder.getBasePriceLabel(holder).setText(category.getBase_Price_LBL() + " ($) :");
            try {
                ViewHolder.getBasePriceLabel(holder).setTextColor(Color.parseColor(category.getBase_Price_LBL_Color()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // This check runs after the block above and overrides it. With no label, the label view is
        // hidden and the price carries the prefix instead, e.g. "1200" shows as "$ :1200".
        if (category.getBase_Price_LBL() == null) {
            ViewHolder.getBasePriceLabel(holder).setVisibility(View.INVISIBLE);
            ViewHolder.getBasePrice(holder).setText("$" + " :" + category.getBase_Price());
        } else {
            // The label is made visible again here because an earlier row on this holder may have
            // hidden it.
            ViewHolder.getBasePriceLabel(holder).setVisibility(View.VISIBLE);
        }

        // The discount must be numeric, or parseDouble throws. It is shown with two decimals in
        // the default locale, e.g. "7.5" becomes "7.50%".
        if (category.getDiscount() != null && category.getDiscount().trim().length() > 0) {

            Double valueDisc = Double.parseDouble(category.getDiscount());
            String value = String.format("%.2f", valueDisc) + "%";
            ViewHolder.getDiscount(holder).setText(value);

        } else {
            // A blank discount clears the text rather than showing "0.00%".
            ViewHolder.getDiscount(holder).setText("");
        }
        // The seller name and the grading fields after it use GONE when blank, so the row
        // collapses the gap instead of leaving an empty label.
        if (category.getUsername() != null && category.getUsername().trim().length() > 0) {
            ViewHolder.getSellerName(holder).setVisibility(View.VISIBLE);
            ViewHolder.getSellerName(holder).setText(category.getUsername());
        } else {
            ViewHolder.getSellerName(holder).setVisibility(View.GONE);
        }
        // Fancy colour is shown only when the flag is exactly "1". Intensity, overtone and colour
        // are joined with no separator.
        if (category.getIs_Fancy() != null && category.getIs_Fancy().trim().length() > 0 && category.getIs_Fancy().equals("1")) {
            // The value is concatenated with a space before the check, so a null field reaches
            // isEmptyValue as the string "null " rather than as null.
            String strFancyQ = AppUtility.isEmptyValue(category.getFancy_Intensity() + " ") ? "" : category.getFancy_Intensity();
            String strFancyQ1 = AppUtility.isEmptyValue(category.getFancy_Overtone() + " ") ? "" : category.getFancy_Overtone();
            // The colour is used as it is, so a null colour joins the text as "null".
            String strFancyQ2 = category.getFancy_Color();
            holder.fancyLayout.setVisibility(View.VISIBLE);
            holder.fancy.setText(strFancyQ + strFancyQ1 + strFancyQ2);
        } else {
            holder.fancyLayout.setVisibility(View.GONE);
        }
        if (category.getShape() != null && category.getShape().trim().length() > 0) {
            ViewHolder.getShape(holder).setVisibility(View.VISIBLE);
            ViewHolder.getShape(holder).setText(category.getShape());
        } else {
            ViewHolder.getShape(holder).setVisibility(View.GONE);
        }
        if (category.getColor() != null && category.getColor().trim().length() > 0) {
            ViewHolder.getColor2(holder).setVisibility(View.VISIBLE);
            ViewHolder.getColor2(holder).setText(category.getColor());
        } else {
            ViewHolder.getColor2(holder).setVisibility(View.GONE);
        }
        if (category.getClarity() != null && category.getClarity().trim().length() > 0) {
            ViewHolder.getClarity(holder).setVisibility(View.VISIBLE);
            ViewHolder.getClarity(holder).setText(category.getClarity());
        } else {
            ViewHolder.getClarity(holder).setVisibility(View.GONE);
        }
        if (category.getWeight() != null && category.getWeight().trim().length() > 0) {
            ViewHolder.getWeight(holder).setVisibility(View.VISIBLE);
            ViewHolder.getWeight(holder).setText(category.getWeight());
        } else {
            ViewHolder.getWeight(holder).setVisibility(View.GONE);
        }

        if (category.getFluorescence() != null && category.getFluorescence().trim().length() > 0) {
            ViewHolder.getFls(holder).setVisibility(View.VISIBLE);
            ViewHolder.getFls(holder).setText(category.getFluorescence());
        } else {
            ViewHolder.getFls(holder).setVisibility(View.GONE);
        }

        if (category.getCut() != null && category.getCut().trim().length() > 0) {
            ViewHolder.getCut(holder).setVisibility(View.VISIBLE);
            ViewHolder.getCut(holder).setText(category.getCut());
        } else {
            ViewHolder.getCut(holder).setVisibility(View.GONE);
        }

        if (category.getPolish() != null && category.getPolish().trim().length() > 0) {
            ViewHolder.getPolish(holder).setVisibility(View.VISIBLE);
            ViewHolder.getPolish(holder).setText(category.getPolish());
        } else {
            ViewHolder.getPolish(holder).setVisibility(View.GONE);
        }
        if (category.getSymmetry() != null && category.getSymmetry().trim().length() > 0) {
            ViewHolder.getSymmetry(holder).setVisibility(View.VISIBLE);
            ViewHolder.getSymmetry(holder).setText(category.getSymmetry());
        } else {
            ViewHolder.getSymmetry(holder).setVisibility(View.GONE);
        }

        // Measurement, table and depth show "-" when blank, where the fields above hide their view
        // instead.
        if (category.getMeasurement() != null && category.getMeasurement().trim().length() > 0) {
            ViewHolder.getMeasurement(holder).setText(category.getMeasurement());
        } else {
            ViewHolder.getMeasurement(holder).setText("-");
        }

        if (category.getTable_Percentage() != null && category.getTable_Percentage().trim().length() > 0) {
            ViewHolder.getTable(holder).setText(category.getTable_Percentage());
        } else {
            ViewHolder.getTable(holder).setText("-");
        }

        // This flag is trimmed before comparing, unlike the checks in the navigation branch above.
        // Null and anything other than "1" count as not wishlisted.
        if (category.getIs_Wishlist() != null && category.getIs_Wishlist().trim().equals("1")) {
            // Both labels are fixed upper-case strings, not string resources.
            ViewHolder.getWishlistText(holder).setText("REMOVE WISHLIST");
            holder.wishlistImage.setImageResource(R.drawable.ic_likefill);
        } else {
            holder.wishlistImage.setImageResource(R.drawable.ic_unlike);
            ViewHolder.getWishlistText(holder).setText("ADD TO WISHLIST");
        }

        if (category.getDepth_Percentage() != null && category.getDepth_Percentage().trim().length() > 0) {
            ViewHolder.getDepth(holder).setText(category.getDepth_Percentage());
        } else {
            ViewHolder.getDepth(holder).setText("-");
        }
        // The stock id is shown with a "#" prefix, so "A123" becomes "#A123". The same id is the
        // key into selectedItems.
        if (category.getStock_Id() != null && category.getStock_Id().trim().length() > 0) {
            ViewHolder.getCode(holder).setVisibility(View.VISIBLE);
            ViewHolder.getCode(holder).setText("#" + category.getStock_Id());
        } else {
            ViewHolder.getCode(holder).setVisibility(View.GONE);
        }


        /*set click listener*/

        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle repaints only this holder; other rows are not rebound. Rows with a
                // null stock id all share the null key, so selecting one of them marks every such
                // row on its next bind.
                if (selectedItems.containsKey(category.getStock_Id())) {
                    selectedItems.remove(category.getStock_Id());
                    // Repaints with the stripe of the captured position, so row 3 gets the
                    // alternate background and row 4 white, matching what bind paints.
                    if ((posit % 2) == 0) {
                        holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                        holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    } else {
                        holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.alternativebg));
                        holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.alternativebg));
                    }
                } else {
                    // The stored value is the bind-time position, which can differ from the row's
                    // index after the list changes.
                    selectedItems.put(category.getStock_Id(), posit);
                    holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.selectedbg));
                    holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.selectedbg));
                }
                // A new StatsTask is created on every toggle, select or deselect, with the live
                // list and the shared map.
                new StatsTask(activity, categories, selectedItems).execute();
            }
        });

        // Same toggle as a tap. Selecting also notifies the host activity, or an enquiry fragment.
        // Returning true consumes the long press, so the click listener does not also fire.
        holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (selectedItems.containsKey(category.getStock_Id())) {
                    selectedItems.remove(category.getStock_Id());
                    if ((posit % 2) == 0) {
                        holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                        holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    } else {
                        holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.alternativebg));
                        holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.alternativebg));
                    }
                } else {
                    // A long press stores the same bind-time position as a tap.
                    selectedItems.put(category.getStock_Id(), posit);
                    holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.selectedbg));
                    holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.selectedbg));

                    // Only the selecting branch notifies. A long press that deselects updates
                    // neither the action buttons nor the enquiry dialog.
                    if (activity instanceof DiamondResultActivity) {
                        // A DiamondResultActivity host takes priority; the fragment is checked
                        // only when the host is some other activity.
                        DiamondResultActivity discoverActivity = (DiamondResultActivity) activity;
                        discoverActivity.updateActionButtons();
                    } else {
                        // A null fragment, or one that is not an EnquiryFragment, gets no notice.
                        if (fragment != null) {
                            if (fragment instanceof EnquiryFragment) {
                                ((EnquiryFragment) fragment).showSelectionDialog();
                            }
                        }
                    }
                }
                new StatsTask(activity, categories, selectedItems).execute();
                return true;
            }

        });

        // No confirmation step. Any open loader is dismissed before a new one is shown, and the
        // task gets a new empty list rather than categories.
        ViewHolder.getWishlistLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AppUtility.progressHelper != null) {
                    AppUtility.progressHelper.dismiss();
                }
                AppUtility.showLoader(activity, activity.getResources().getString(R.string.waitmsg));
                // The login is parsed per click. Missing user info throws here, before the task is
                // created, while the new loader is already showing.
                ResponseModel responseUserLogin = new Gson().fromJson(AppUtility.getLogin(activity), ResponseModel.class);
                RequestModel request = new RequestModel();
                // Unlike the end-layout path, no network check is made before the request is
                // built.
                request.setStockId(category.getStock_Id());
                request.setUserId(responseUserLogin.getUserInfo().getUser_Id());
                request.setToken(AppUtility.getAfToken(activity));
                request.setDeviceType(AppConstants.codeTwoAlt);
                request.setStockType("2");

                ArrayList<CategoryModel> list = new ArrayList<>();
                // Passes "SingleList" and "diamondlist" where the end-layout path passes empty
                // strings; both paths pass null as the last argument.
                new FavoriteToggleTask(activity, request, posit, list, "SingleList", "diamondlist", null);
            }
        });

        // The extra keys are case-sensitive. The result comes back to the host activity's
        // onActivityResult with request code 14.
        ViewHolder.getNextImage(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the captured stock id and position and the current navigation
                // type.
                Intent in = new Intent(activity, DiamondDetailActivity.class);
                in.putExtra("Stockid", category.getStock_Id());
                in.putExtra("Position", posit);
                in.putExtra("navigationtype", navigationType);
                activity.startActivityForResult(in, 14);
            }
        });

        // Dragging is off for every row; the diamond-list branch also turns the right edge off
        // separately.
        ViewHolder.getSwipeLayout(holder).setSwipeEnabled(false);

        // The right button's label and action follow the row's flags in the current mode. They are
        // set on every bind so a recycled holder never keeps the previous row's state.
        if (navigationType.equals(AppConstants.enquiryKey)) {
            // The constant-first equals handles a null flag, which gets "Add Wishlist".
            if ("1".equals(category.getIs_Wishlist())) {
                setButton(ViewHolder.getBtnRightLayout(holder), R.drawable.icn_send_enquiry, "Remove Wishlist");
            } else {
                setButton(ViewHolder.getBtnRightLayout(holder), R.drawable.icn_send_enquiry, "Add Wishlist");
            }
            // WishlistClickListener gets the adapter, row, holder and bind position.
            ViewHolder.getBtnRightLayout(holder).setOnClickListener(new WishlistClickListener(DiamondListAdapter.this,category,holder,position));
        } else if (navigationType.equals(AppConstants.diamondListKey)) {
            if (category.getIs_Send_Enquiry() != null && category.getIs_Send_Enquiry().equals("0")) {

            }
            // In diamond-list mode the right edge is switched off on each bind, in addition to the
            // general switch-off above.
            ViewHolder.getSwipeLayout(holder).setRightSwipeEnabled(false);
            // Only "1" and "0" set a label. Null or any other value keeps the label that an
            // earlier bind left on this holder.
            if (category.getIs_Enqurylist() != null && category.getIs_Enqurylist().equals("1")) {
                setButton(ViewHolder.getBtnRightLayout(holder), R.drawable.icn_send_enquiry, "Cancel enquiry");
            } else if (category.getIs_Enqurylist() != null && category.getIs_Enqurylist().equals("0")) {
                setButton(ViewHolder.getBtnRightLayout(holder), R.drawable.icn_send_enquiry, activity.getResources().getString(R.string.send_enquiry));
            }
            // EnquiryToggleListener is bound whatever the enquiry flag is.
            ViewHolder.getBtnRightLayout(holder).setOnClickListener(new EnquiryToggleListener(DiamondListAdapter.this,category,holder,position));
        }

        // The left button closes the swipe, then opens MainActivity on the profile screen with
        // back navigation.
        ViewHolder.getBtnLeftLayout(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder.getSwipeLayout(holder).close(true);
                // The row's user id, member id and send-enquiry flag go as extras under
                // case-sensitive keys.
                activity.startActivity(new Intent(activity, MainActivity.class).putExtra("NavigationType", NavigationType.MY_PROFILE).putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK)
                        .putExtra("Userid", category.getUser_Id()).putExtra("Memberid", category.getMember_Id()).putExtra("is_enquiry", category.getIs_Send_Enquiry()));
            }
        });


        // The listener from the earlier bind is removed before a new one is added, which keeps one
        // listener per holder, tied to the current position.
        if (holder.swipeListener != null) {
            ViewHolder.getSwipeLayout(holder).removeSwipeListener(holder.swipeListener);
        }
        // The new listener captures this bind's position and holder.
        holder.swipeListener = new SwipeListener(DiamondListAdapter.this,position,holder);
        ViewHolder.getSwipeLayout(holder).addSwipeListener(holder.swipeListener);


        // The binder runs last, after the swipe listener is attached.
        viewBinder.bindSwipeLayout(holder.itemView, position);
    }

    /**
     * The given layout must contain both imgBtnRight and textenquiry, or this throws on a null
     * view.
     */
    public final void setButton(LinearLayout v, int drawable, String text) {
        ImageView imgBtnRight = (ImageView) v.findViewById(R.id.imgBtnRight);
        TextView textenquiry = (TextView) v.findViewById(R.id.textenquiry);
        imgBtnRight.setImageResource(drawable);
        textenquiry.setText(text);
    }


    /**
     * Views are looked up once per inflated row. The static accessors are how listeners outside
     * the adapter reach them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView diamondImage;
        public ProgressBar progressBar;
        public ImageView icon, nextImage;
        public TextView title;
        public TextView buyerName;
        public TextView enquiry;
        public LinearLayout centerLayout;
        public LinearLayout endLayout;
        public LinearLayout rowLayout, subLayout, fancyLayout;
        public TextView shape;
        public TextView code;
        public TextView totalAmount;
        public TextView location;
        public TextView discount;
        public TextView fls;
        public TextView ctc;
        public TextView basePrice;
        public TextView basePriceLabel;
        public TextView weight;
        public TextView sellerName;
        public TextView color;
        public TextView clarity;
        public TextView symmetry;
        public TextView polish;
        public TextView cut;
        public TextView fancy;
        public LinearLayout btnLeftLayout;
        public LinearLayout btnRightLayout;
        public SwipeLayout swipeLayout;
        public TextView measurement;
        public TextView table;
        public TextView depth;
        public ImageView wishlistImage;
        public TextView wishlistText;
        public LinearLayout wishlistLayout;
        /**
         * Kept on the holder so the next bind can detach the listener it added.
         */
        public SwipeLayout.SwipeListener swipeListener;

        /**
         * Runs once per inflated row, so every view is looked up here rather than on each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            diamondImage = (ImageView) itemView.findViewById(R.id.imageDiamond);
            progressBar = (ProgressBar) itemView.findViewById(R.id.probr);
            icon = (ImageView) itemView.findViewById(R.id.img);
            nextImage = (ImageView) itemView.findViewById(R.id.imgnext);
            title = (TextView) itemView.findViewById(R.id.texttitle);
            buyerName = (TextView) itemView.findViewById(R.id.textbuyername);
            enquiry = (TextView) itemView.findViewById(R.id.textenquiry);
            centerLayout = (LinearLayout) itemView.findViewById(R.id.loutcenter);
            endLayout = (LinearLayout) itemView.findViewById(R.id.loutend);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.loutrowmain);
            subLayout = (LinearLayout) itemView.findViewById(R.id.loutsubmain);
            fancyLayout = (LinearLayout) itemView.findViewById(R.id.loutFancy);
            shape = (TextView) itemView.findViewById(R.id.textshape);
            code = (TextView) itemView.findViewById(R.id.textcode);
            totalAmount = (TextView) itemView.findViewById(R.id.texttotalamt);
            location = (TextView) itemView.findViewById(R.id.textlocation);
            discount = (TextView) itemView.findViewById(R.id.textdiscount);
            fls = (TextView) itemView.findViewById(R.id.textfls);
            ctc = (TextView) itemView.findViewById(R.id.textctc);
            basePrice = (TextView) itemView.findViewById(R.id.txtBasePrice);
            basePriceLabel = (TextView) itemView.findViewById(R.id.txtLabelBasePrice);
            weight = (TextView) itemView.findViewById(R.id.textweight);
            sellerName = (TextView) itemView.findViewById(R.id.textsellername);
            color = (TextView) itemView.findViewById(R.id.textcolor);
            clarity = (TextView) itemView.findViewById(R.id.textclarity);
            symmetry = (TextView) itemView.findViewById(R.id.textsymm);
            polish = (TextView) itemView.findViewById(R.id.textpolish);
            cut = (TextView) itemView.findViewById(R.id.textcut);
            fancy = (TextView) itemView.findViewById(R.id.textfancy);
            btnLeftLayout = (LinearLayout) itemView.findViewById(R.id.loutBtnLeft);
            btnRightLayout = (LinearLayout) itemView.findViewById(R.id.loutBtnRight);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.loutSwipe);
            measurement = (TextView) itemView.findViewById(R.id.texMesurment);
            table = (TextView) itemView.findViewById(R.id.textTable);
            depth = (TextView) itemView.findViewById(R.id.textDepth);
            wishlistImage = (ImageView) itemView.findViewById(R.id.imgWishList);
            wishlistText = (TextView) itemView.findViewById(R.id.txtAddToWishlist);
            wishlistLayout = (LinearLayout) itemView.findViewById(R.id.loutWishList);

            // The left button layout is attached to the left drag edge once, when the row view is
            // created. Bind only switches whether swiping is allowed.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Left, btnLeftLayout);
        }

        /**
         * The static getters return the given holder's views so code outside the holder can reach
         * them. getColor2 returns the colour text view.
         */
        public static TextView getCtc(ViewHolder target) {
            return target.ctc;
        }

        public static TextView getTotalAmount(ViewHolder target) {
            return target.totalAmount;
        }

        public static TextView getBasePrice(ViewHolder target) {
            return target.basePrice;
        }

        public static ImageView getDiamondImage(ViewHolder target) {
            return target.diamondImage;
        }

        public static ProgressBar getProgressBar(ViewHolder target) {
            return target.progressBar;
        }

        public static TextView getBasePriceLabel(ViewHolder target) {
            return target.basePriceLabel;
        }

        public static TextView getDiscount(ViewHolder target) {
            return target.discount;
        }

        public static TextView getSellerName(ViewHolder target) {
            return target.sellerName;
        }

        public static TextView getShape(ViewHolder target) {
            return target.shape;
        }

        public static TextView getColor2(ViewHolder target) {
            return target.color;
        }

        public static TextView getClarity(ViewHolder target) {
            return target.clarity;
        }

        public static TextView getWeight(ViewHolder target) {
            return target.weight;
        }

        public static TextView getFls(ViewHolder target) {
            return target.fls;
        }

        public static TextView getCut(ViewHolder target) {
            return target.cut;
        }

        public static TextView getPolish(ViewHolder target) {
            return target.polish;
        }

        public static TextView getSymmetry(ViewHolder target) {
            return target.symmetry;
        }

        public static TextView getMeasurement(ViewHolder target) {
            return target.measurement;
        }

        public static TextView getTable(ViewHolder target) {
            return target.table;
        }

        public static TextView getWishlistText(ViewHolder target) {
            return target.wishlistText;
        }

        public static TextView getDepth(ViewHolder target) {
            return target.depth;
        }

        public static TextView getCode(ViewHolder target) {
            return target.code;
        }

        public static LinearLayout getWishlistLayout(ViewHolder target) {
            return target.wishlistLayout;
        }

        public static ImageView getNextImage(ViewHolder target) {
            return target.nextImage;
        }

        public static SwipeLayout getSwipeLayout(ViewHolder target) {
            return target.swipeLayout;
        }

        public static LinearLayout getEndLayout(ViewHolder target) {
            return target.endLayout;
        }

        public static LinearLayout getBtnRightLayout(ViewHolder target) {
            return target.btnRightLayout;
        }

        public static LinearLayout getBtnLeftLayout(ViewHolder target) {
            return target.btnLeftLayout;
        }

        public static LinearLayout getCenterLayout(ViewHolder target) {
            return target.centerLayout;
        }

        public static TextView getLocation(ViewHolder target) {
            return target.location;
        }
    }

}
