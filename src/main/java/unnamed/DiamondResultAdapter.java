/*
 * Binds a list of CategoryModel diamonds to swipeable result rows. Which parts of a row appear
 * depends on the navigation type given at construction: the order lists, the sales order list and
 * the cart. Row selection lives in a static map from stock id to the position at tap time. Tapping
 * a row toggles its entry, recolours the row and its inner layout, and runs a new StatsTask with
 * the full list and the map. The arrow image opens DiamondDetailActivity for a result, and the
 * left swipe button opens MainActivity on the seller's profile. Unselected rows alternate white
 * and alternativebg by position; selected rows use selectedbg.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.DiamondDetailActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for diamond result rows. The static selection is shared by every instance: each new
 * adapter empties it for all of them.
 */
public class DiamondResultAdapter extends BaseRecyclerAdapter<DiamondResultAdapter.DiamondViewHolder> {

    /**
     * Used to inflate rows, read colour resources and start activities, including from the click
     * listeners through getActivity.
     */
    public Activity activity;
    /**
     * The adapter reads this list directly; it must be non-null because getItemCount calls size on
     * it.
     */
    public ArrayList<CategoryModel> diamondList;
    /**
     * Keyed by stock id, so an item stays highlighted wherever its stock id appears. The stored
     * value is the position at the moment of the tap and is not updated afterwards.
     */
    public static HashMap<String, Integer> selectedPositions;
    /**
     * Compared with equals in every bind, so it must be non-null.
     */
    public String navigationType;

    /**
     * The fragment argument is accepted but not stored.
     */
    public DiamondResultAdapter(Activity act, ArrayList<CategoryModel> list, String type, Fragment fragment) {
        activity = act;
        this.diamondList = list;
        navigationType = type;
        selectedPositions = new HashMap<>();
        new ArrayList<>();
        new SwipeItemBinder(this);
    }

    // id of the swipe layout inside each row
    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever the position.
        return R.id.loutSwipe;
    }

    @Override
    public DiamondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        DiamondViewHolder viewHolder = null;

        // Each row is inflated from the same layout with no parent view.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_diamond_result_new, null);
        viewHolder = new DiamondViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DiamondViewHolder holder, final int position) {

        // The item is captured as final so the click listeners below act on the model bound at
        // this time, not on whatever the holder shows later.
        final CategoryModel item = diamondList.get(position);

        // Each time position 0 is bound, its model is logged as JSON at verbose level.
        if(position == 0){
            Log.v("AAAAA",""+new Gson().toJson(item));
        }

        // Selection takes priority over striping. For example, an unselected item at position 3
        // gets alternativebg and one at position 4 gets white.
        if (selectedPositions.containsKey(item.getStock_Id())) {
            holder.rowMainLayout.setBackgroundColor(activity.getResources().getColor(R.color.selectedbg));
        } else {
            if (position % 2 == 0) {
                holder.rowMainLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            } else {
                holder.rowMainLayout.setBackgroundColor(activity.getResources().getColor(R.color.alternativebg));
            }
        }

        // The same rule is applied to the inner layout so both layers show the same colour.
        if (selectedPositions.containsKey(item.getStock_Id())) {
            holder.subMainLayout.setBackgroundColor(activity.getResources().getColor(R.color.selectedbg));
        } else {
            if (position % 2 == 0) {
                holder.subMainLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            } else {
                holder.subMainLayout.setBackgroundColor(activity.getResources().getColor(R.color.alternativebg));
            }
        }

        // Both order lists hide the wishlist parts and show the order, start and centre layouts.
        // The arrow is set to INVISIBLE, which keeps its space, instead of GONE.
        if (navigationType.equals(AppConstants.myOrderListKey)|| navigationType.equals(AppConstants.salesOrderListKey)) {

            holder.wishListImage.setVisibility(View.GONE);
            holder.addToWishlistText.setVisibility(View.GONE);
            holder.wishListLayout.setVisibility(View.GONE);
            holder.orderLayout.setVisibility(View.VISIBLE);
            holder.startLayout.setVisibility(View.VISIBLE);
            holder.centerLayout.setVisibility(View.VISIBLE);
            holder.nextImage.setVisibility(View.INVISIBLE);

            if (item.getOrder_No() != null && item.getOrder_No().trim().length() > 0) {
                holder.orderNoText.setText(item.getOrder_No());
                holder.orderNoText.setVisibility(View.VISIBLE);
            } else {
                holder.orderNoText.setVisibility(View.GONE);
            }

            // In the order lists the buyer-name text shows the entry date.
            if (item.getEntry_Date() != null && item.getEntry_Date().trim().length() > 0) {
                holder.buyerNameText.setText(item.getEntry_Date());
                holder.buyerNameText.setVisibility(View.VISIBLE);
            } else {
                holder.buyerNameText.setVisibility(View.GONE);
            }

            // The sales order list titles the row with the retailer, the other order list with
            // Order_By. An empty value leaves only the "B :" prefix.
            if (navigationType.equals(AppConstants.salesOrderListKey)) {
                holder.endLayout.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.VISIBLE);
                if (item.getRetailer() != null && item.getRetailer().trim().length() > 0) {
                    holder.titleText.setText("B :" + item.getRetailer());
                } else {
                    holder.titleText.setText("B :");
                }
            } else {
                holder.endLayout.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.VISIBLE);
                if (item.getOrder_By() != null && item.getOrder_By().trim().length() > 0) {
                    holder.titleText.setText("B :" + item.getOrder_By());
                } else {
                    holder.titleText.setText("B :");
                }
            }

        } else if (navigationType.equals(AppConstants.myCartKey)) {
            holder.wishListImage.setVisibility(View.GONE);
            holder.orderLayout.setVisibility(View.GONE);
            holder.addToWishlistText.setVisibility(View.GONE);
            holder.wishListLayout.setVisibility(View.GONE);
            holder.nextImage.setVisibility(View.VISIBLE);
        }

        // The stock number is shown with a leading "#"; for example, "1234" displays as "#1234".
        if (item.getStock_No() != null && item.getStock_No().trim().length() > 0) {
            holder.codeText.setText("#" + item.getStock_No());
            holder.codeText.setVisibility(View.VISIBLE);
        } else {
            holder.codeText.setVisibility(View.GONE);
        }

        // Empty values are written as "" rather than skipped, so a recycled row does not keep the
        // previous item's location, price per carat or amount.
        if (item.getDiamond_Location() != null && item.getDiamond_Location().trim().length() > 0) {
            holder.locationText.setText(item.getDiamond_Location());
        } else {
            holder.locationText.setText("");
        }

        if (item.getPrice_Per_Carat() != null && item.getPrice_Per_Carat().trim().length() > 0) {
            holder.ctcText.setText(item.getPrice_Per_Carat());
        } else {
            holder.ctcText.setText("");
        }

        if (item.getFinal_Amount() != null && item.getFinal_Amount().trim().length() > 0) {
            holder.totalAmountText.setText(item.getFinal_Amount());
        } else {
            holder.totalAmountText.setText("");
        }

        // The base price block runs only for a non-empty value. The value and its label are both
        // coloured from the same getBase_Price_LBL_Color string.
        if (item.getBase_Price() != null && item.getBase_Price().trim().length() > 0) {
            holder.basePriceText.setText(item.getBase_Price());
            // Color.parseColor throws on a colour it cannot parse, such as an empty one; the
            // text colour then stays as it was.
            try {
                holder.basePriceText.setTextColor(Color.parseColor(item.getBase_Price_LBL_Color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The label is the server text followed by " ($) :".
            holder.labelBasePriceText.setText(item.getBase_Price_LBL() + " ($) :");
            try {
                holder.labelBasePriceText.setTextColor(Color.parseColor(item.getBase_Price_LBL_Color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This runs after the block above, so a null label overrides the value text. The label is
        // hidden but keeps its space, and the value is shown with a "$ :" prefix; for example,
        // "500" shows as "$ :500".
        if (item.getBase_Price_LBL() == null) {
            holder.labelBasePriceText.setVisibility(View.INVISIBLE);
            holder.basePriceText.setText("$ :" + item.getBase_Price());
        } else {
            holder.labelBasePriceText.setVisibility(View.VISIBLE);
        }

        if (item.getDiscount() != null && item.getDiscount().trim().length() > 0) {
            // The discount must be numeric text, since parseDouble throws otherwise. For example,
            // "12.5" is formatted as "12.50" and shown as "12.50%". String.format uses the default
            // locale, so the decimal separator follows the device settings.
            Double dDiscount = Double.parseDouble(item.getDiscount());
            String sDiscount = String.format("%.2f", dDiscount);

            holder.discountText.setText(sDiscount + "%");
        } else {
            holder.discountText.setText("");
        }

        // The seller name and its title label are shown or hidden together.
        if (item.getUsername() != null && item.getUsername().trim().length() > 0) {
            holder.sellerNameText.setText(item.getUsername());
            holder.sellerNameText.setVisibility(View.VISIBLE);
            holder.sellerTitleText.setVisibility(View.VISIBLE);
        } else {
            holder.sellerNameText.setVisibility(View.GONE);
            holder.sellerTitleText.setVisibility(View.GONE);
        }

        // The fancy line appears only when Is_Fancy is exactly "1"; any other value hides the
        // whole fancy layout.
        if (item.getIs_Fancy() != null && item.getIs_Fancy().trim().length() > 0
                && item.getIs_Fancy().equals("1")) {

            // Intensity and overtone are appended only when the isEmptyValue check passes. The
            // colour is always appended last, and no separators are inserted between the parts.
            String fancyCrt = "";
            if (!AppUtility.isEmptyValue(item.getFancy_Intensity() + " ")) {
                fancyCrt += item.getFancy_Intensity();
            }
            if (!AppUtility.isEmptyValue(item.getFancy_Overtone() + " ")) {
                fancyCrt += item.getFancy_Overtone();
            }

            fancyCrt += item.getFancy_Color();

            holder.fancyText.setText(fancyCrt);
            holder.fancyLayout.setVisibility(View.VISIBLE);

        } else {
            holder.fancyLayout.setVisibility(View.GONE);
        }

        // The shape, colour, clarity, weight, fluorescence, cut, polish and symmetry fields below
        // all follow one pattern: a non-empty value is shown, and an empty or null one hides its
        // view entirely.
        if (item.getShape() != null && item.getShape().trim().length() > 0) {
            holder.shapeText.setText(item.getShape());
            holder.shapeText.setVisibility(View.VISIBLE);
        } else {
            holder.shapeText.setVisibility(View.GONE);
        }

        if (item.getColor() != null && item.getColor().trim().length() > 0) {
            holder.colorText.setText(item.getColor());
            holder.colorText.setVisibility(View.VISIBLE);
        } else {
            holder.colorText.setVisibility(View.GONE);
        }

        if (item.getClarity() != null && item.getClarity().trim().length() > 0) {
            holder.clarityText.setText(item.getClarity());
            holder.clarityText.setVisibility(View.VISIBLE);
        } else {
            holder.clarityText.setVisibility(View.GONE);
        }

        if (item.getWeight() != null && item.getWeight().trim().length() > 0) {
            holder.weightText.setText(item.getWeight());
            holder.weightText.setVisibility(View.VISIBLE);
        } else {
            holder.weightText.setVisibility(View.GONE);
        }

        if (item.getFluorescence() != null && item.getFluorescence().trim().length() > 0) {
            holder.flsText.setText(item.getFluorescence());
            holder.flsText.setVisibility(View.VISIBLE);
        } else {
            holder.flsText.setVisibility(View.GONE);
        }

        if (item.getCut() != null && item.getCut().trim().length() > 0) {
            holder.cutText.setText(item.getCut());
            holder.cutText.setVisibility(View.VISIBLE);
        } else {
            holder.cutText.setVisibility(View.GONE);
        }

        if (item.getPolish() != null && item.getPolish().trim().length() > 0) {
            holder.polishText.setText(item.getPolish());
            holder.polishText.setVisibility(View.VISIBLE);
        } else {
            holder.polishText.setVisibility(View.GONE);
        }

        if (item.getSymmetry() != null && item.getSymmetry().trim().length() > 0) {
            holder.symmetryText.setText(item.getSymmetry());
            holder.symmetryText.setVisibility(View.VISIBLE);
        } else {
            holder.symmetryText.setVisibility(View.GONE);
        }

        // Measurement, table and depth show a "-" placeholder for missing values instead of being
        // hidden.
        if (item.getMeasurement() != null && item.getMeasurement().trim().length() > 0) {
            holder.measurementText.setText(item.getMeasurement());
        } else {
            holder.measurementText.setText("-");
        }

        if (item.getTable_Percentage() != null && item.getTable_Percentage().trim().length() > 0) {
            holder.tableText.setText(item.getTable_Percentage());
        } else {
            holder.tableText.setText("-");
        }

        if (item.getDepth_Percentage() != null && item.getDepth_Percentage().trim().length() > 0) {
            holder.depthText.setText(item.getDepth_Percentage());
        } else {
            holder.depthText.setText("-");
        }

        // The tap handler recolours the views in place rather than asking the adapter to rebind.
        // The position it uses is the one captured at bind time.
        holder.rowMainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedPositions.containsKey(item.getStock_Id())) {
                    selectedPositions.remove(item.getStock_Id());
                    // Deselecting restores the stripe colour for the bind-time position, using the
                    // same even/odd rule as the bind.
                    if (position % 2 == 0) {
                        holder.rowMainLayout.setBackgroundColor(getActivity(DiamondResultAdapter.this).getResources().getColor(R.color.white));
                    } else {
                        holder.rowMainLayout.setBackgroundColor(getActivity(DiamondResultAdapter.this).getResources().getColor(R.color.alternativebg));
                    }
                } else {
                    // Selecting stores the bind-time position as the value for this stock id.
                    selectedPositions.put(item.getStock_Id(), position);
                    holder.rowMainLayout.setBackgroundColor(getActivity(DiamondResultAdapter.this).getResources().getColor(R.color.selectedbg));
                }

                // The inner layout is recoloured from the map's new state after the toggle.
                if (selectedPositions.containsKey(item.getStock_Id())) {
                    holder.subMainLayout.setBackgroundColor(getActivity(DiamondResultAdapter.this).getResources().getColor(R.color.selectedbg));
                } else {
                    if (position % 2 == 0) {
                        holder.subMainLayout.setBackgroundColor(getActivity(DiamondResultAdapter.this).getResources().getColor(R.color.white));
                    } else {
                        holder.subMainLayout.setBackgroundColor(getActivity(DiamondResultAdapter.this).getResources().getColor(R.color.alternativebg));
                    }
                }

                // A new StatsTask is created and executed on every tap. It receives the whole list
                // and the shared selection map.
                StatsTask statsTask = new StatsTask(getActivity(DiamondResultAdapter.this), diamondList, selectedPositions);
                statsTask.execute();
            }
        });

        holder.nextImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The detail screen receives the stock id, the bind-time position and this
                // adapter's navigation type.
                Intent intent = new Intent(getActivity(DiamondResultAdapter.this), DiamondDetailActivity.class);
                intent.putExtra("Stockid", item.getStock_Id());
                intent.putExtra("Position", position);
                intent.putExtra("navigationtype", getNavigationType(DiamondResultAdapter.this));
                // Because of startActivityForResult, the hosting activity receives the result with
                // request code 14.
                getActivity(DiamondResultAdapter.this).startActivityForResult(intent, 14);
            }
        });

        // Swiping is turned off on every bind, whatever the navigation type.
        holder.swipeLayout.setSwipeEnabled(false);
        holder.swipeLayout.setRightSwipeEnabled(false);

        holder.leftButtonLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The swipe is closed with animation before the profile screen is opened.
                holder.swipeLayout.close(true);

                // MainActivity is opened in profile mode with back navigation. It is passed the
                // item's user id, member id and enquiry flag.
                getActivity(DiamondResultAdapter.this).startActivity(new Intent(getActivity(DiamondResultAdapter.this), MainActivity.class)
                        .putExtra("NavigationType", NavigationType.MY_PROFILE)
                        .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK)
                        .putExtra("Userid", item.getUser_Id())
                        .putExtra("Memberid", item.getMember_Id()).putExtra("is_enquiry", item.getIs_Send_Enquiry()));

            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal adapter positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count is read live from the list, so changes to it show up at the next layout pass.
        return diamondList.size();
    }

    /**
     * Static accessor that the anonymous listeners use to reach the adapter's activity.
     */
    public static Activity getActivity(DiamondResultAdapter adapter) {
        return adapter.activity;
    }


    /**
     * Static accessor for the navigation type forwarded to the detail screen.
     */
    public static String getNavigationType(DiamondResultAdapter adapter) {
        return adapter.navigationType;
    }

    /**
     * Inner class that finds every row view once, when the holder is created; onBindViewHolder
     * only sets their text, colour and visibility.
     */
    public class DiamondViewHolder extends RecyclerView.ViewHolder {

        public ImageView wishListImage, nextImage;
        public TextView titleText, buyerNameText, ctcText;
        public LinearLayout orderLayout, rowMainLayout, subMainLayout, fancyLayout;
        public TextView shapeText, codeText, locationText, weightText, colorText, cutText,
                fancyText, clarityText, flsText, totalAmountText,
                basePriceText, labelBasePriceText, discountText, sellerNameText, sellerTitleText,
                polishText, symmetryText, measurementText, tableText, depthText;
        public LinearLayout leftButtonLayout, wishListLayout, centerLayout, startLayout, endLayout;
        public SwipeLayout swipeLayout;
        public TextView addToWishlistText, orderNoText;

        public DiamondViewHolder(View view) {
            // The ViewHolder superclass keeps the row view; each lookup below searches that row's
            // view tree.
            super(view);
            ImageView imageview = (ImageView) view.findViewById(R.id.img);
            nextImage = (ImageView) view.findViewById(R.id.imgnext);
            titleText = (TextView) view.findViewById(R.id.texttitle);
            buyerNameText = (TextView) view.findViewById(R.id.textbuyername);
            TextView enquiryText = (TextView) view.findViewById(R.id.textenquiry);
            orderLayout = (LinearLayout) view.findViewById(R.id.lout_order);
            rowMainLayout = (LinearLayout) view.findViewById(R.id.loutrowmain);
            subMainLayout = (LinearLayout) view.findViewById(R.id.loutsubmain);
            fancyLayout = (LinearLayout) view.findViewById(R.id.loutFancy);
            shapeText = (TextView) view.findViewById(R.id.textshape);
            codeText = (TextView) view.findViewById(R.id.textcode);
            totalAmountText = (TextView) view.findViewById(R.id.texttotalamt);
            locationText = (TextView) view.findViewById(R.id.textlocation);
            discountText = (TextView) view.findViewById(R.id.textdiscount);
            flsText = (TextView) view.findViewById(R.id.textfls);
            ctcText = (TextView) view.findViewById(R.id.textctc);
            basePriceText = (TextView) view.findViewById(R.id.txtBasePrice);
            labelBasePriceText = (TextView) view.findViewById(R.id.txtLabelBasePrice);
            weightText = (TextView) view.findViewById(R.id.textweight);
            sellerNameText = (TextView) view.findViewById(R.id.textsellername);
            sellerTitleText = (TextView) view.findViewById(R.id.txtsalletTitle);
            colorText = (TextView) view.findViewById(R.id.textcolor);
            clarityText = (TextView) view.findViewById(R.id.textclarity);
            symmetryText = (TextView) view.findViewById(R.id.textsymm);
            polishText = (TextView) view.findViewById(R.id.textpolish);
            cutText = (TextView) view.findViewById(R.id.textcut);
            fancyText = (TextView) view.findViewById(R.id.textfancy);
            leftButtonLayout = (LinearLayout) view.findViewById(R.id.loutBtnLeft);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.loutSwipe);
            measurementText = (TextView) view.findViewById(R.id.texMesurment);
            tableText = (TextView) view.findViewById(R.id.textTable);
            depthText = (TextView) view.findViewById(R.id.textDepth);
            wishListImage = (ImageView) view.findViewById(R.id.imgWishList);
            addToWishlistText = (TextView) view.findViewById(R.id.txtAddToWishlist);
            orderNoText = (TextView) view.findViewById(R.id.textOrderNo);
            wishListLayout = (LinearLayout) view.findViewById(R.id.loutWishList);
            startLayout = (LinearLayout) view.findViewById(R.id.loutstart);
            centerLayout = (LinearLayout) view.findViewById(R.id.loutcenter);
            endLayout = (LinearLayout) view.findViewById(R.id.loutend);
            // left button is revealed by dragging from the left edge
            swipeLayout.addDrag(SwipeLayout.DragEdge.Left, leftButtonLayout);
        }
    }
}
