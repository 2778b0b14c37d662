/*
 * Binds each CategoryModel to a swipeable row, filling in stone attributes, prices, discount and
 * date, and picks icons and colours from flag strings where "1" means set. Tapping the mark or pin
 * icon sends a CategoryToggleRequest carrying the opposite flag value, together with this
 * adapter's list and the row position. The arrow opens the stone's detail screen for a result, and
 * the left swipe panel opens the seller's profile. SwipeItemBinder, created in the constructor
 * around this adapter, is handed each row as the last step of binding.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.DiamondDetailActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

/**
 * Category rows with mark and pin toggles and a left swipe that reveals a buyer-info button. The
 * request tasks receive this adapter's list.
 */
public class CategoryListAdapter extends BaseRecyclerAdapter<CategoryListAdapter.CategoryViewHolder> {

    /**
     * Used to inflate rows, read resources and colours, and start every intent launched from a
     * row.
     */
    public Activity activity;
    /**
     * The list passed in, held by reference. getItemCount reads its size live, and the toggle
     * requests receive this same list.
     */
    public ArrayList<CategoryModel> categories;
    /**
     * Passed unchanged to the detail screen as the "navigationtype" extra.
     */
    public String navigationType;
    /**
     * Passed to every CategoryToggleRequest started from a row.
     */
    public Fragment fragment;
    /**
     * Created once per adapter with this adapter, and given each bound row's view and position at
     * the end of onBindViewHolder.
     */
    public SwipeItemBinder itemHelper;

    /**
     * data must be non-null, because getItemCount calls size() on it.
     */
    public CategoryListAdapter(Activity activity, ArrayList<CategoryModel> data, String navigationtype, Fragment fragmnet) {
        this.activity = activity;
        this.categories = data;

        this.navigationType = navigationtype;
        this.fragment = fragmnet;

        ArrayList<CategoryModel> cmpllist = new ArrayList<>();

        itemHelper = new SwipeItemBinder(this);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.loutSwipe;
    }

    @Override
    public int getItemCount() {

        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        final CategoryModel category = categories.get(position);

        // Reset on every bind because holders are recycled between rows.
        holder.swipeLayout.setSwipeEnabled(false);

        // Always the fixed label "B : ", whatever the row holds.
        holder.getSalletTitle().setText("B : ");

        // A status of "1" shows the checked icon and any other value, null or blank included,
        // shows the default one.
        if (category.getEnquiry_Status() != null && category.getEnquiry_Status().trim().length() > 0) {
            if (category.getEnquiry_Status().equals("1")) {
                holder.markedIcon.setImageResource(R.drawable.selected_check);
            } else {
                holder.markedIcon.setImageResource(R.drawable.icn_sales_check);
            }
        } else {
            holder.markedIcon.setImageResource(R.drawable.icn_sales_check);
        }
        // Same rule as the mark icon: "1" shows the selected pin, and any other value the default
        // pin.
        if (category.getIsPinned() != null && category.getIsPinned().trim().length() > 0) {
            if (category.getIsPinned().equals("1")) {
                holder.pinnedIcon.setImageResource(R.drawable.selected_pin);
            } else {
                holder.pinnedIcon.setImageResource(R.drawable.icn_pin);
            }
        } else {
            holder.pinnedIcon.setImageResource(R.drawable.icn_pin);
        }

        // Intensity, overtone and color are joined with no separator. Intensity and overtone are
        // added only when AppUtility.isEmptyValue rejects them. fancyLayout is shown for fancy
        // rows and hidden otherwise.
        if (category.getIs_Fancy() != null && category.getIs_Fancy().trim().length() > 0) {
            if (category.getIs_Fancy().equals("1")) {
                holder.fancyLayout.setVisibility(View.VISIBLE);
                holder.getFancyText().setText((!AppUtility.isEmptyValue(category.getFancy_Intensity() + " ") ? category.getFancy_Intensity() : "") + (!AppUtility.isEmptyValue(category.getFancy_Overtone() + " ") ? category.getFancy_Overtone() : "") + category.getFancy_Color());
            } else {
                holder.fancyLayout.setVisibility(View.GONE);
            }
        } else {
            holder.fancyLayout.setVisibility(View.GONE);
        }

        // Sends a toggle of the enquiry status. The request carries the opposite of the current
        // value: "1" sends "0", and anything else, null included, sends "1". The loader is shown
        // before the request starts. The position passed on is the one captured when this row was
        // bound.
        holder.markedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtility.disableViewBriefly(getActivity(), holder.markedIcon);
                RequestModel model = new RequestModel();
                model.setToken(AppUtility.getAfToken(getActivity()));
                model.setUserId(AppUtility.getLoggedInUserId(getActivity()));
                model.setEnquiryId(category.getEnquiry_Id());
                model.setDeviceType(AppConstants.codeTwoAlt);
                AppUtility.showLoader(getActivity(), getActivity().getResources().getString(R.string.waitmsg));
                // Calling "1".equals rather than the status's own equals keeps a null status from
                // throwing, so a null status toggles to "1".
                if ("1".equals(category.getEnquiry_Status())) {
                    model.setEnquiryStatus("0");
                } else {
                    model.setEnquiryStatus("1");
                }
                new CategoryToggleRequest(getActivity(), model, categories, position, getFragment());
            }
        });
        // Same flow as the mark icon, but only the pin flag is set on the model, so the enquiry
        // status is left unset in this request.
        holder.pinnedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtility.disableViewBriefly(getActivity(), holder.pinnedIcon);
                RequestModel model = new RequestModel();
                model.setToken(AppUtility.getAfToken(getActivity()));
                model.setUserId(AppUtility.getLoggedInUserId(getActivity()));
                model.setEnquiryId(category.getEnquiry_Id());
                model.setDeviceType(AppConstants.codeTwoAlt);
                AppUtility.showLoader(getActivity(), getActivity().getResources().getString(R.string.waitmsg));
                if ("1".equals(category.getIsPinned())) {
                    model.setIsPinned("0");
                } else {
                    model.setIsPinned("1");
                }
                new CategoryToggleRequest(getActivity(), model, categories, position, getFragment());
            }
        });

        // Even positions get white and odd positions get alternativebg. For example, position 3
        // has a remainder of 1 and is drawn with alternativebg.
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.alternativebg));
            holder.subLayout.setBackgroundColor(activity.getResources().getColor(R.color.alternativebg));
        }
        // Every row uses the centre layout, so the start layout is hidden on each bind in case a
        // recycled holder showed it.
        holder.getStartLayout().setVisibility(View.GONE);
        holder.getCenterLayout().setVisibility(View.VISIBLE);

        // Each field below overwrites its text when the value is non-blank. Otherwise the
        // text is cleared.
        if (category.getDiamond_Location() != null && category.getDiamond_Location().trim().length() > 0) {
            holder.getLocationText().setText(category.getDiamond_Location());
        } else {
            holder.getLocationText().setText("");
        }
        if (category.getPrice_Per_Carat() != null && category.getPrice_Per_Carat().trim().length() > 0) {
            holder.getCtcText().setText(category.getPrice_Per_Carat());
        } else {
            holder.getCtcText().setText("");
        }
        if (category.getFinal_Amount() != null && category.getFinal_Amount().trim().length() > 0) {
            holder.getTotalAmountText().setText(category.getFinal_Amount());
        } else {
            holder.getTotalAmountText().setText("");
        }
        // The discount is parsed as a double and shown with two decimals, so "7.5" becomes
        // "7.50%". Text that is not a number throws NumberFormatException out of this method.
        // String.format follows the device's default locale, so the decimal separator may be a
        // comma.
        if (category.getDiscount() != null && category.getDiscount().trim().length() > 0) {
            Double discount = Double.parseDouble(category.getDiscount());
            holder.getDiscountText().setText(String.format("%.2f", discount) + "%");
        } else {
            holder.getDiscountText().setText("");
        }
        if (category.getUsername() != null && category.getUsername().trim().length() > 0) {
            holder.sellerNameText.setText(category.getUsername());
        } else {
            holder.sellerNameText.setText("");
        }
        if (category.getShape() != null && category.getShape().trim().length() > 0) {
            holder.getShapeText().setText(category.getShape());
        } else {
            holder.getShapeText().setText("");
        }
        if (category.getColor() != null && category.getColor().trim().length() > 0) {
            holder.getColorText().setText(category.getColor());
        } else {
            holder.getColorText().setText("");
        }
        if (category.getClarity() != null && category.getClarity().trim().length() > 0) {
            holder.getClarityText().setText(category.getClarity());
        } else {
            holder.getClarityText().setText("");
        }
        if (category.getWeight() != null && category.getWeight().trim().length() > 0) {
            holder.getWeightText().setText(category.getWeight());
        } else {
            holder.getWeightText().setText("");
        }
        if (category.getFluorescence() != null && category.getFluorescence().trim().length() > 0) {
            holder.getFlsText().setText(category.getFluorescence());
        } else {
            holder.getFlsText().setText("");
        }
        if (category.getCut() != null && category.getCut().trim().length() > 0) {
            holder.getCutText().setText(category.getCut());
        } else {
            holder.getCutText().setText("");
        }
        if (category.getPolish() != null && category.getPolish().trim().length() > 0) {
            holder.getPolishText().setText(category.getPolish());
        } else {
            holder.getPolishText().setText("");
        }
        if (category.getSymmetry() != null && category.getSymmetry().trim().length() > 0) {
            holder.getSymmText().setText(category.getSymmetry());
        } else {
            holder.getSymmText().setText("");
        }
        // Prefixed with "#", so a stock id of "A12" is shown as "#A12".
        if (category.getStock_Id() != null && category.getStock_Id().trim().length() > 0) {
            holder.getCodeText().setText("#" + category.getStock_Id());
        } else {
            holder.getCodeText().setText("");
        }
        // With a blank base price, nothing in this block runs. The value and label texts then keep
        // what this holder last showed, unless the null-label branch below rewrites the value.
        if (category.getBase_Price() != null && category.getBase_Price().trim().length() > 0) {
            holder.getBasePriceText().setText(category.getBase_Price());
            // Label and value share one color string, in a format Color.parseColor accepts, such
            // as "#RRGGBB". Anything else throws IllegalArgumentException and leaves the colors.
            try {
                holder.getBasePriceText().setTextColor(Color.parseColor(category.getBase_Price_LBL_Color()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The label text is built by concatenation, so a label of "Base" reads "Base ($) :",
            // and a null label would read "null ($) :". The next branch hides a null label.
            holder.getLabelBasePriceText().setText(category.getBase_Price_LBL() + " ($) :");
            try {
                holder.getLabelBasePriceText().setTextColor(Color.parseColor(category.getBase_Price_LBL_Color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after the block above and overrides it. A null label is made INVISIBLE, which keeps
        // its space in the layout, and the value becomes "$ :" plus the price, for example "$
        // :1200", or "$ :null" when the price is null.
        if (category.getBase_Price_LBL() == null) {
            holder.getLabelBasePriceText().setVisibility(View.INVISIBLE);
            holder.getBasePriceText().setText("$ :" + category.getBase_Price());
        } else {
            holder.getLabelBasePriceText().setVisibility(View.VISIBLE);
        }
        // Sets the fancy text again by the same rule as the first fancy block. On the fancy branch
        // the visibility stays as that first block set it.
        if (category.getIs_Fancy() != null && category.getIs_Fancy().trim().length() > 0) {
            if (category.getIs_Fancy().equals("1")) {
                holder.getFancyText().setText((!AppUtility.isEmptyValue(category.getFancy_Intensity() + " ") ? category.getFancy_Intensity() : "") + (!AppUtility.isEmptyValue(category.getFancy_Overtone() + " ") ? category.getFancy_Overtone() : "") + category.getFancy_Color());
            } else {
                holder.fancyLayout.setVisibility(View.GONE);
            }
        } else {
            holder.fancyLayout.setVisibility(View.GONE);
        }

        // The entry date is shown as the row title exactly as it arrives, with no formatting.
        if (category.getEntry_Date() != null && category.getEntry_Date().trim().length() > 0) {
            holder.titleText.setText(category.getEntry_Date());
        } else {
            holder.titleText.setText("");
        }

        // Opens the detail screen with request code 14. The result goes to the activity's
        // onActivityResult, not to this adapter, and the extras are read there by the keys
        // "Stockid", "Position" and "navigationtype".
        holder.getNextIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DiamondDetailActivity.class);
                intent.putExtra("Stockid", category.getStock_Id());
                intent.putExtra("Position", position);
                intent.putExtra("navigationtype", getNavigationType());
                getActivity().startActivityForResult(intent, 14);
            }
        });

        // Found through getSwipeLayoutResourceId so the lookup matches the id the swipe binder uses. The
        // left button panel is registered again on every bind.
        final SwipeLayout swipeLayout = (SwipeLayout)holder.itemView.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.itemView.findViewById(R.id.loutBtnLeft));

        // The same panel registered as the left drag edge gets the seller-info icon and the "Buyer
        // info" label.
        LinearLayout leftLayout = (LinearLayout) swipeLayout.findViewById(R.id.loutBtnLeft);
        final String title = "Buyer info";

        setLeftButton(leftLayout, R.drawable.icn_seller_info, title);

        // Only the left edge was added as a drag edge, and the right swipe is switched off
        // explicitly.
        swipeLayout.setRightSwipeEnabled(false);

        // Opens MainActivity on the profile screen with a back button. The seller's user id,
        // member id and enquiry flag are passed as extras, and the swipe then closes with its
        // animation.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), MainActivity.class).putExtra("NavigationType", NavigationType.MY_PROFILE).
                        putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK).putExtra("Userid", category.getUser_Id()).putExtra("Memberid", category.getMember_Id()).putExtra("is_enquiry",category.getIs_Send_Enquiry()));
                swipeLayout.close(true);
            }
        });

        // Runs last, so the binder receives a row whose views and drag edges are already set up.
        itemHelper.bindSwipeLayout(holder.itemView,position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the layout_ attributes on the row's root are not
        // applied from a parent at inflation time.
        View itemview = LayoutInflater.from(activity).inflate(R.layout.raw_sales_lead, null);

        CategoryViewHolder holdar = new CategoryViewHolder(itemview);

        return holdar;
    }

    /**
     * Looks up each row view once when the holder is created, so binding only reads the stored
     * fields.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public SwipeLayout swipeLayout;
        public ImageView markedIcon, pinnedIcon, nextIcon;
        public TextView shapeText, colorText, clarityText, weightText, flsText, cutText, polishText, symmText, titleText, discountText;
        public TextView sellerNameText, codeText, locationText, ctcText, totalAmountText, salletTitleText, fancyText, basePriceText, labelBasePriceText;
        public LinearLayout startLayout, centerLayout, rowLayout, subLayout, fancyLayout;

        public CategoryViewHolder(View v) {
            super(v);

            swipeLayout = (SwipeLayout)v.findViewById(R.id.loutSwipe);

            markedIcon = (ImageView) v.findViewById(R.id.imgmarked);
            pinnedIcon = (ImageView) v.findViewById(R.id.imgpinned);
            nextIcon = (ImageView) v.findViewById(R.id.imgnext);

            titleText = (TextView) v.findViewById(R.id.texttitle);
            sellerNameText = (TextView) v.findViewById(R.id.textsellername);
            TextView enquiryText = (TextView) v.findViewById(R.id.textenquiry);

            centerLayout = (LinearLayout) v.findViewById(R.id.loutcenter);
            startLayout = (LinearLayout) v.findViewById(R.id.loutstart);
            ProgressBar loader = (ProgressBar) v.findViewById(R.id.loader);

            rowLayout = (LinearLayout) v.findViewById(R.id.loutrowmain);
            subLayout = (LinearLayout) v.findViewById(R.id.loutsubmain);

            fancyLayout = (LinearLayout) v.findViewById(R.id.loutFancy);

            shapeText = (TextView) v.findViewById(R.id.textshape);
            codeText = (TextView) v.findViewById(R.id.textcode);
            totalAmountText = (TextView) v.findViewById(R.id.texttotalamt);
            locationText = (TextView) v.findViewById(R.id.textlocation);
            salletTitleText = (TextView) v.findViewById(R.id.txtsalletTitle);
            discountText = (TextView) v.findViewById(R.id.textdiscount);

            flsText = (TextView) v.findViewById(R.id.textfls);
            ctcText = (TextView) v.findViewById(R.id.textctc);

            weightText = (TextView) v.findViewById(R.id.textweight);
            colorText = (TextView) v.findViewById(R.id.textcolor);
            clarityText = (TextView) v.findViewById(R.id.textclarity);
            symmText = (TextView) v.findViewById(R.id.textsymm);
            polishText = (TextView) v.findViewById(R.id.textpolish);
            cutText = (TextView) v.findViewById(R.id.textcut);
            fancyText = (TextView) v.findViewById(R.id.textfancy);

            basePriceText = (TextView) v.findViewById(R.id.txtBasePrice);
            labelBasePriceText = (TextView) v.findViewById(R.id.txtLabelBasePrice);

            // Made visible at creation only. Binding changes these icons' images but never their
            // visibility.
            markedIcon.setVisibility(View.VISIBLE);
            pinnedIcon.setVisibility(View.VISIBLE);
        }

        public TextView getSalletTitle() {
            return salletTitleText;
        }

        public TextView getFancyText() {
            return fancyText;
        }

        public TextView getShapeText() {
            return shapeText;
        }

        public TextView getColorText() {
            return colorText;
        }

        public TextView getClarityText() {
            return clarityText;
        }

        public TextView getWeightText() {
            return weightText;
        }

        public TextView getFlsText() {
            return flsText;
        }

        public TextView getCutText() {
            return cutText;
        }

        public TextView getPolishText() {
            return polishText;
        }

        public TextView getSymmText() {
            return symmText;
        }

        public TextView getCodeText() {
            return codeText;
        }

        public TextView getBasePriceText() {
            return basePriceText;
        }

        public TextView getLabelBasePriceText() {
            return labelBasePriceText;
        }

        public ImageView getNextIcon() {
            return nextIcon;
        }

        public LinearLayout getStartLayout() {
            return startLayout;
        }

        public LinearLayout getCenterLayout() {
            return centerLayout;
        }

        public TextView getLocationText() {
            return locationText;
        }

        public TextView getCtcText() {
            return ctcText;
        }

        public TextView getTotalAmountText() {
            return totalAmountText;
        }

        public TextView getDiscountText() {
            return discountText;
        }
    }
    /**
     * leftLayout must contain imgBtnLeft and textseller, or the setter calls below throw a
     * NullPointerException.
     */
    public final void setLeftButton(LinearLayout leftLayout, int imageId, String title) {
        ImageView leftIcon = (ImageView) leftLayout.findViewById(R.id.imgBtnLeft);
        TextView leftText = (TextView) leftLayout.findViewById(R.id.textseller);

        leftIcon.setImageResource(imageId);
        leftText.setText(title);
    }

    /**
     * Used inside the click listeners, which run after binding but still read the adapter's
     * current activity.
     */
    public Activity getActivity() {
        return activity;
    }
    public String getNavigationType() {
        return navigationType;
    }
    public Fragment getFragment() {
        return fragment;
    }
}
