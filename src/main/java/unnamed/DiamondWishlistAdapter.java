/*
 * Binds a list of wishlist diamonds to swipeable RecyclerView rows, filling each row's text fields
 * from a CategoryModel and wiring its buttons. Each bind creates listeners that capture that row's
 * model and position: remove-from-wishlist confirmation, a detail-screen launch, tap and
 * long-press selection kept in the static selectedItems map, a left swipe panel to the seller
 * profile and a right swipe panel for enquiries. The position and swipeReady fields are shared
 * with SwipeOpenListener and SendEnquiryRunnable, which record the opened row and block repeat
 * triggers until closeRow sets swipeReady back to true. Each selection change starts a StatsTask
 * over the full list and the selection map.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.DiamondDetailActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class DiamondWishlistAdapter extends BaseRecyclerAdapter<DiamondWishlistAdapter.ViewHolder> {

    /**
     * Host activity used for resources, the saved login, and launching screens; the separate
     * listener classes reach it through getActivity.
     */
    public Activity activity;
    /**
     * The listeners and the runnable read it through the adapter they hold.
     */
    public ArrayList<CategoryModel> categories;
    /**
     * Holds every view of one row_diamond_result_new row, looked up once per inflation so each
     * bind only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public SwipeLayout swipeLayout;
        public ImageView image, nextImage, wishlistImage;
        public TextView title, shape,code,totalAmount, location, discount, fls, ctc, weight, sellerName, color, clarity,
                symmetry,fancy, polish,cut;
        public TextView basePrice, labelBasePrice, measurement, table, depth, addToWishlist;

        public LinearLayout wishlistLayout, endLayout,rowLayout, subLayout, fancyLayout, centerLayout;
        /**
         * Holds the swipe listener added on the last bind of this holder, so the next bind can
         * remove it before adding its own.
         */
        public SwipeLayout.SwipeListener swipeOpenListener;


        public ViewHolder(View view) {
            super(view);
            swipeLayout = view.findViewById(R.id.loutSwipe);
            image = (ImageView) view.findViewById(R.id.img);
            nextImage = (ImageView) view.findViewById(R.id.imgnext);
            title = (TextView) view.findViewById(R.id.texttitle);

            centerLayout = view.findViewById(R.id.loutcenter);

            endLayout = (LinearLayout) view.findViewById(R.id.loutend);

            rowLayout = (LinearLayout) view.findViewById(R.id.loutrowmain);

            subLayout = (LinearLayout) view.findViewById(R.id.loutsubmain);

            fancyLayout = (LinearLayout) view.findViewById(R.id.loutFancy);

            ProgressBar loader = (ProgressBar) view.findViewById(R.id.loader);

            shape = (TextView) view.findViewById(R.id.textshape);

            code = (TextView) view.findViewById(R.id.textcode);
            totalAmount = (TextView) view.findViewById(R.id.texttotalamt);
            location = (TextView) view.findViewById(R.id.textlocation);

            discount = (TextView) view.findViewById(R.id.textdiscount);

            fls = (TextView) view.findViewById(R.id.textfls);

            ctc = (TextView) view.findViewById(R.id.textctc);

            weight = (TextView) view.findViewById(R.id.textweight);
            sellerName = (TextView) view.findViewById(R.id.textsellername);

            color = (TextView) view.findViewById(R.id.textcolor);
            clarity = (TextView) view.findViewById(R.id.textclarity);
            symmetry = (TextView) view.findViewById(R.id.textsymm);
            fancy = (TextView) view.findViewById(R.id.textfancy);
            polish = (TextView) view.findViewById(R.id.textpolish);
            cut = (TextView) view.findViewById(R.id.textcut);

            basePrice = (TextView) view.findViewById(R.id.txtBasePrice);
            measurement = (TextView) view.findViewById(R.id.texMesurment);
            table = (TextView) view.findViewById(R.id.textTable);
            depth = (TextView) view.findViewById(R.id.textDepth);

            wishlistImage = (ImageView) view.findViewById(R.id.imgWishList);

            addToWishlist = (TextView) view.findViewById(R.id.txtAddToWishlist);

            wishlistLayout = (LinearLayout) view.findViewById(R.id.loutWishList);
            labelBasePrice = view.findViewById(R.id.txtLabelBasePrice);
        }

        // Static accessors used by the row listeners.
        public static TextView getLocation(ViewHolder holder) {
            return holder.location;
        }

        public static TextView getCtc(ViewHolder holder) {
            return holder.ctc;
        }

        public static TextView getTotalAmount(ViewHolder holder) {
            return holder.totalAmount;
        }

        public static TextView getDiscount(ViewHolder holder) {
            return holder.discount;
        }

        public static TextView getSellerName(ViewHolder holder) {
            return holder.sellerName;
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static TextView getTitle(ViewHolder holder) {
            return holder.title;
        }

        public static TextView getShape(ViewHolder holder) {
            return holder.shape;
        }

        public static TextView getColor(ViewHolder holder) {
            return holder.color;
        }

        public static TextView getClarity(ViewHolder holder) {
            return holder.clarity;
        }

        public static TextView getWeight(ViewHolder holder) {
            return holder.weight;
        }

        public static TextView getFls(ViewHolder holder) {
            return holder.fls;
        }

        public static TextView getCut(ViewHolder holder) {
            return holder.cut;
        }

        public static TextView getPolish(ViewHolder holder) {
            return holder.polish;
        }

        public static TextView getSymmetry(ViewHolder holder) {
            return holder.symmetry;
        }

        public static TextView getCode(ViewHolder holder) {
            return holder.code;
        }

        public static TextView getBasePrice(ViewHolder holder) {
            return holder.basePrice;
        }

        public static LinearLayout getCenterLayout(ViewHolder holder) {
            return holder.centerLayout;
        }

        public static TextView getLabelBasePrice(ViewHolder holder) {
            return holder.labelBasePrice;
        }

        public static TextView getMeasurement(ViewHolder holder) {
            return holder.measurement;
        }

        public static TextView getTable(ViewHolder holder) {
            return holder.table;
        }

        public static TextView getAddToWishlist(ViewHolder holder) {
            return holder.addToWishlist;
        }

        public static ImageView getWishlistImage(ViewHolder holder) {
            return holder.wishlistImage;
        }

        public static TextView getDepth(ViewHolder holder) {
            return holder.depth;
        }

        public static LinearLayout getWishlistLayout(ViewHolder holder) {
            return holder.wishlistLayout;
        }

        public static LinearLayout getRowLayout(ViewHolder holder) {
            return holder.rowLayout;
        }

        public static TextView getFancy(ViewHolder holder) {
            return holder.fancy;
        }

        public static LinearLayout getSubLayout(ViewHolder holder) {
            return holder.subLayout;
        }

        public static ImageView getNextImage(ViewHolder holder) {
            return holder.nextImage;
        }

        public static LinearLayout getEndLayout(ViewHolder holder) {
            return holder.endLayout;
        }

        public static LinearLayout getFancyLayout(ViewHolder holder) {
            return holder.fancyLayout;
        }
    }
    /**
     * Position of the row whose swipe last opened, written by SwipeOpenListener and read by
     * SendEnquiryRunnable to index categories; -1 until a row opens.
     */
    public int position;
    /**
     * True while an open swipe may still trigger the enquiry button; SendEnquiryRunnable sets it
     * false after one trigger and closeRow sets it true again.
     */
    public boolean swipeReady;
    /**
     * Passed on to the wishlist and enquiry requests; the long-press handler casts it to
     * WishlistFragment.
     */
    public Fragment fragment;
    /**
     * Given this adapter at construction; bindSwipeLayout is called at the end of every bind.
     */
    public SwipeItemBinder helper;

    /**
     * Maps a selected stock id to the position it was selected at; a stock id present here draws
     * its row in the selected colour. The field is static, so it is shared across instances, and
     * each constructor call replaces it with an empty map.
     */
    public static HashMap<String, Integer> selectedItems;

    /**
     * The list reference is stored as given, so later changes to that same list are seen by
     * getItemCount and the listeners.
     */
    public DiamondWishlistAdapter(Activity activity, ArrayList<CategoryModel> categories, Fragment fragment) {
        position = -1;
        swipeReady = true;
        this.activity = activity;
        this.categories = categories;
        this.fragment = fragment;

        selectedItems = new HashMap<>();

        helper = new SwipeItemBinder(this);
    }

    // Static accessors used by the row listeners.
    public static Activity getActivity(DiamondWishlistAdapter adapter) {
        return adapter.activity;
    }

    public static Fragment getFragment(DiamondWishlistAdapter adapter) {
        return adapter.fragment;
    }

    /**
     * Used by the enquiry dialog listeners, which hold the adapter but not a direct route to
     * closeRow.
     */
    public static void closeSwipeRow(DiamondWishlistAdapter adapter, SwipeLayout layout) {
        adapter.closeRow(layout);
    }

    public static int getPosition(DiamondWishlistAdapter adapter) {
        return adapter.position;
    }

    /**
     * Returns the value it stored so callers can assign and use it in one expression.
     */
    public static int setPosition(DiamondWishlistAdapter adapter, int position) {
        adapter.position = position;
        return position;
    }

    public static boolean isSwipeReady(DiamondWishlistAdapter adapter) {
        return adapter.swipeReady;
    }

    /**
     * Returns the stored flag, in the same way as setPosition.
     */
    public static boolean setSwipeReady(DiamondWishlistAdapter adapter, boolean swipeReady) {
        adapter.swipeReady = swipeReady;
        return swipeReady;
    }

    /**
     * Rewrites the icon and label of a right swipe panel; SendEnquiryRunnable uses it to refresh
     * the label just before clicking the panel.
     */
    public static void setEnquiryButton(DiamondWishlistAdapter adapter, LinearLayout layout, int icon, String text) {
        adapter.bindRightButton(layout, icon, text);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.loutSwipe;
    }
    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The id is the position itself, so an item's id changes when rows before it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    //   Method which closes the swipe layout..
    public final void closeRow(SwipeLayout layout){
        if (AppUtility.confirmDialog != null)
        {
            AppUtility.confirmDialog.dismiss();
        }
        layout.close();
        swipeReady = true;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every bind resets the fixed parts of the row: remove icon and title, hidden centre
        // layout and swiping turned off. Most text fields are set in both branches, so a recycled
        // row does not keep the previous item's text.
        final CategoryModel categoryModel = categories.get(position);

        holder.image.setVisibility(View.VISIBLE);
        holder.image.setImageResource(R.drawable.ic_remove_red);
        holder.title.setText(activity.getResources().getString(R.string.remove));
        holder.title.setTextColor(activity.getResources().getColor(R.color.border));
        holder.centerLayout.setVisibility(View.GONE);
        holder.swipeLayout.setSwipeEnabled(false);

        // Only a flag of exactly "1" shows the fancy row. Intensity and overtone are added only
        // when isEmptyValue rejects them, and the colour is appended last with no separators; for
        // example "Fancy", "Pinkish" and "Purple" give "FancyPinkishPurple".
        if (categoryModel.getIs_Fancy() != null && categoryModel.getIs_Fancy().trim().length() > 0 && categoryModel.getIs_Fancy().equals("1")){
            holder.fancyLayout.setVisibility(View.VISIBLE);
            holder.fancy.setText((!AppUtility.isEmptyValue(categoryModel.getFancy_Intensity() + " ") ? categoryModel.getFancy_Intensity() : "")
                    + (!AppUtility.isEmptyValue(categoryModel.getFancy_Overtone() + " ") ? categoryModel.getFancy_Overtone() : "")
                    + categoryModel.getFancy_Color());
        }
        else
        {
            holder.fancyLayout.setVisibility(View.GONE);
        }

        // Location, price per carat, amount, seller, shape, colour, clarity, weight, fluorescence,
        // cut, polish and symmetry all follow this pattern: a null or blank value shows empty
        // text.
        if (categoryModel.getDiamond_Location() != null && categoryModel.getDiamond_Location().trim().length() > 0){
            holder.location.setText(categoryModel.getDiamond_Location());
        }
        else
        {
            holder.location.setText("");
        }
        if (categoryModel.getPrice_Per_Carat() != null && categoryModel.getPrice_Per_Carat().trim().length() > 0){
            holder.ctc.setText(categoryModel.getPrice_Per_Carat());
        }
        else
        {
            holder.ctc.setText("");
        }

        if (categoryModel.getFinal_Amount() != null && categoryModel.getFinal_Amount().trim().length() > 0){
            holder.totalAmount.setText(categoryModel.getFinal_Amount());
        }
        else
        {
            holder.totalAmount.setText("");
        }
        // The discount is parsed as a double and shown with two decimals and a percent sign;
        // "12.5" becomes "12.50%". Text that is not a number makes parseDouble throw
        // NumberFormatException.
        if (categoryModel.getDiscount() != null && categoryModel.getDiscount().trim().length() > 0){
            Double discount = Double.parseDouble(categoryModel.getDiscount());
            holder.discount.setText(String.format("%.2f", discount) + "%");
        }
        else
        {
            holder.discount.setText("");
        }
        if (categoryModel.getUsername() != null && categoryModel.getUsername().trim().length() > 0){
            holder.sellerName.setText(categoryModel.getUsername());
        }
        else
        {
            holder.sellerName.setText("");
        }

        if (categoryModel.getShape() != null && categoryModel.getShape().trim().length() > 0){
            holder.shape.setText(categoryModel.getShape());
        }
        else
        {
            holder.shape.setText("");
        }
        if (categoryModel.getColor() != null && categoryModel.getColor().trim().length() > 0){
            holder.color.setText(categoryModel.getColor());
        }
        else
        {
            holder.color.setText("");
        }
        if (categoryModel.getClarity() != null && categoryModel.getClarity().trim().length() > 0){
            holder.clarity.setText(categoryModel.getClarity());
        }
        else
        {
            holder.clarity.setText("");
        }
        if (categoryModel.getWeight() != null && categoryModel.getWeight().trim().length() > 0){
            holder.weight.setText(categoryModel.getWeight());
        }
        else
        {
            holder.weight.setText("");
        }
        if (categoryModel.getFluorescence() != null && categoryModel.getFluorescence().trim().length() > 0){
            holder.fls.setText(categoryModel.getFluorescence());
        }
        else
        {
            holder.fls.setText("");
        }
        if (categoryModel.getCut() != null && categoryModel.getCut().trim().length() > 0){
            holder.cut.setText(categoryModel.getCut());
        }
        else
        {
            holder.cut.setText("");
        }

        if (categoryModel.getPolish() != null && categoryModel.getPolish().trim().length() > 0){
            holder.polish.setText(categoryModel.getPolish());
        }
        else
        {
            holder.polish.setText("");
        }
        if (categoryModel.getSymmetry() != null && categoryModel.getSymmetry().trim().length() > 0){
            holder.symmetry.setText(categoryModel.getSymmetry());
        }
        else
        {
            holder.symmetry.setText("");
        }
        // The stock id is shown with a leading "#", so "A12" displays as "#A12".
        if (categoryModel.getStock_Id() != null && categoryModel.getStock_Id().trim().length() > 0){
            holder.code.setText("#"+categoryModel.getStock_Id());
        }
        else
        {
            holder.code.setText("");
        }
        if (categoryModel.getBase_Price() != null && categoryModel.getBase_Price().trim().length() > 0){
            holder.basePrice.setText(categoryModel.getBase_Price());
            // Color.parseColor needs a colour string such as "#FF0000". It throws
            // IllegalArgumentException for text it cannot parse; the text colour then stays as
            // it was.
            try {
                holder.basePrice.setTextColor(Color.parseColor(categoryModel.getBase_Price_LBL_Color()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The label gets " ($) :" appended, so a label "Base" reads "Base ($) :", drawn in the
            // same parsed colour as the price.
            holder.labelBasePrice.setText(categoryModel.getBase_Price_LBL() + " ($) :");
            try {
                holder.labelBasePrice.setTextColor(Color.parseColor(categoryModel.getBase_Price_LBL_Color()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // A null label hides the label view while keeping its space (INVISIBLE, not GONE) and puts
        // the currency in front of the value, so a price of 500 reads "$ :500".
        if (categoryModel.getBase_Price_LBL() == null){
            holder.labelBasePrice.setVisibility(View.INVISIBLE);
            holder.basePrice.setText("$ :" + categoryModel.getBase_Price());
        }
        else
        {
            holder.labelBasePrice.setVisibility(View.VISIBLE);
        }

        // Measurement, table and depth show "-" when null or blank, unlike the earlier fields,
        // which go empty.
        if (categoryModel.getMeasurement() != null && categoryModel.getMeasurement().trim().length() > 0){
            holder.measurement.setText(categoryModel.getMeasurement());
        }
        else
        {
            holder.measurement.setText("-");
        }
        if (categoryModel.getTable_Percentage() != null && categoryModel.getTable_Percentage().trim().length() > 0){
            holder.table.setText(categoryModel.getTable_Percentage());
        }
        else
        {
            holder.table.setText("-");
        }

        Log.v("AAAAAA", position + " => " + categoryModel.getIs_Wishlist());
        // The wishlist button's text and icon are fixed on every bind; the item's wishlist flag is
        // only logged.
        holder.addToWishlist.setText("REMOVE WISHLIST");
        holder.wishlistImage.setImageResource(R.drawable.ic_wislist);
        if (categoryModel.getDepth_Percentage() != null && categoryModel.getDepth_Percentage().trim().length() > 0){
            holder.depth.setText(categoryModel.getDepth_Percentage());
        } else
        {
            holder.depth.setText("-");
        }

        // Any open progress helper is dismissed first so only one loader shows. This path hands
        // WishlistRequest an empty list, while the confirm-remove path passes this adapter's
        // categories.
        holder.wishlistLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtility.progressHelper != null){
                            AppUtility.progressHelper.dismiss();
                        }

                        AppUtility.showLoader(activity, activity.getResources().getString(R.string.waitmsg));
                        String preferences = AppUtility.getLogin(activity);

                        // Gson rebuilds the login response from the stored JSON string so that the
                        // user id can be read from it.
                        ResponseModel loginResponseModel = new Gson().fromJson(preferences, ResponseModel.class);

                        RequestModel requestModel = new RequestModel();
                        requestModel.setStockId(categoryModel.getStock_Id());
                        requestModel.setUserId(loginResponseModel.getUserInfo().getUser_Id());
                        requestModel.setToken(AppUtility.getAfToken(activity));
                        requestModel.setDeviceType(AppConstants.codeTwoAlt);
                        ArrayList< CategoryModel > categoryModels =  new ArrayList<>();
                        WishlistRequest wishlistRequest = new WishlistRequest(activity, requestModel, position,
                                categoryModels, "wishlist", fragment);
                    }
                }
        );

        // Selection takes priority over striping: a selected stock id gets the selected colour,
        // otherwise even positions are white and odd ones alternativebg, so position 3 gets
        // alternativebg.
        int backgroundColor;
        if (selectedItems.containsKey(categoryModel.getStock_Id()))
        {
            backgroundColor = R.color.selectedbg;
        }
        else if (position % 2 == 0)
        {
            backgroundColor = R.color.white;
        }
        else
        {
            backgroundColor = R.color.alternativebg;
        }
        // Both the row and its sub-layout get the colour so the whole row matches.
        holder.rowLayout.setBackgroundColor(activity.getResources().getColor(backgroundColor));
        holder.subLayout.setBackgroundColor(activity.getResources().getColor(backgroundColor));



        // Opens the detail screen with the stock id, the wishlist navigation key and the bound
        // position, using request code 14 for the activity's result.
        holder.nextImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent( activity, DiamondDetailActivity.class );
                        intent.putExtra("Stockid", categoryModel.getStock_Id() );
                        intent.putExtra("navigationtype", AppConstants.wishlistKey );
                        intent.putExtra("Position", position );
                        activity.startActivityForResult( intent, 14 );
                    }
                }
        );


        // A new RemoveWishlistListener is created per bind so it holds this row's holder, model
        // and position.
        holder.endLayout.setOnClickListener(
                new RemoveWishlistListener(this, holder, categoryModel, position)
        );

        // A tap toggles selection. Removing restores the stripe colour for the captured position,
        // while adding stores stock id to position and paints the selected colour. A StatsTask is
        // then started with the full list and the current selection.
        holder.rowLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinearLayout currentRowLayout = holder.rowLayout;
                        int backgroundColor;
                        if (selectedItems.containsKey(categoryModel.getStock_Id()))
                        {
                            selectedItems.remove(categoryModel.getStock_Id());
                            if (position % 2 == 0)
                            {
                                backgroundColor = R.color.white;
                            }
                            else
                            {
                                backgroundColor = R.color.alternativebg;
                            }
                        }
                        else
                        {
                            selectedItems.put(categoryModel.getStock_Id(), position);
                            backgroundColor = R.color.selectedbg;
                        }
                        // Only this holder's views are recoloured; other rows pick up the map's
                        // state the next time they are bound.
                        currentRowLayout.setBackgroundColor(activity.getResources().getColor(backgroundColor));
                        holder.subLayout.setBackgroundColor(activity.getResources().getColor(backgroundColor));

                        StatsTask statsTask = new StatsTask(activity, categories, selectedItems);
                        statsTask.execute();
                    }
                }
        );

        // A long press toggles selection the same way as a tap, but adding an item also asks the
        // fragment to show its selection actions. That cast throws ClassCastException if the
        // fragment is not a WishlistFragment.
        holder.rowLayout.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        LinearLayout currentRowLayout = holder.rowLayout;
                        int backgroundColor;
                        if (selectedItems.containsKey(categoryModel.getStock_Id()))
                        {
                            selectedItems.remove(categoryModel.getStock_Id());
                            if (position % 2 == 0)
                            {
                                backgroundColor = R.color.white;
                            }
                            else
                            {
                                backgroundColor = R.color.alternativebg;
                            }
                        }
                        else
                        {
                            selectedItems.put(categoryModel.getStock_Id(), position);
                            ((WishlistFragment)fragment).showSelectionActions();
                            backgroundColor = R.color.selectedbg;
                        }
                        currentRowLayout.setBackgroundColor(activity.getResources().getColor(backgroundColor));
                        holder.subLayout.setBackgroundColor(activity.getResources().getColor(backgroundColor));

                        StatsTask statsTask = new StatsTask(activity, categories, selectedItems);
                        statsTask.execute();

                        // Returning true consumes the long press, so the tap listener does not
                        // also fire and toggle the row back.
                        return true;
                    }
                }
        );

        // Finds the row's SwipeLayout by the id from getSwipeLayoutResourceId and attaches the
        // left button panel to its left drag edge.
        SwipeLayout swipeLayout =  holder.itemView.findViewById( getSwipeLayoutResourceId( position ) );
        swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.itemView.findViewById(R.id.loutBtnLeft));


        LinearLayout leftLayout = (LinearLayout) swipeLayout.findViewById(R.id.loutBtnLeft);
        LinearLayout rightLayout = (LinearLayout) swipeLayout.findViewById(R.id.loutBtnRight);
        bindLeftButton(leftLayout, R.drawable.icn_seller_info, "Seller info");
        // The right panel's label follows the enquiry flag: "1" shows "Cancel enquiry", and any
        // other value shows the send_enquiry string.
        bindRightButton(rightLayout, R.drawable.icn_send_enquiry, categoryModel.getIs_Enqurylist().equals("1") ? "Cancel enquiry" : activity.getResources().getString(R.string.send_enquiry));

        if( categoryModel.getIs_Send_Enquiry()!= null && categoryModel.getIs_Send_Enquiry().equals("0")  ){
        }

        // Right swipe is turned off on this layout, and SendEnquiryRunnable acts only when the
        // opened edge reports Right.
        swipeLayout.setRightSwipeEnabled( false );

        // This is the same click that SendEnquiryRunnable triggers with performClick once a swipe
        // opens.
        rightLayout.setOnClickListener(
                new WishlistEnquiryListener(this, categoryModel, position, swipeLayout)
        );

        // The left panel closes the row with animation and opens MainActivity on the seller's
        // profile, passing the seller's user id, member id and enquiry flag.
        leftLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        swipeLayout.close( true );
                        activity.startActivity(new Intent(activity, MainActivity.class)
                                .putExtra( "NavigationType", NavigationType.MY_PROFILE )
                                .putExtra( "NavigationBtnType", NavigationBtnType.NAV_BACK)
                                .putExtra("Type","Seller")
                                .putExtra("Userid", categoryModel.getUser_Id() )
                                .putExtra("is_enquiry",  categoryModel.getIs_Send_Enquiry())
                                .putExtra("Memberid", categoryModel.getMember_Id())
                        );
                    }
                }
        );
        // Holders are recycled, so the listener from the previous bind is removed first; otherwise
        // several listeners, each with its own old position, would fire on one open.
        if (holder.swipeOpenListener != null) {
            swipeLayout.removeSwipeListener(holder.swipeOpenListener);
        }
        holder.swipeOpenListener = new SwipeOpenListener(this, position, rightLayout);
        swipeLayout.addSwipeListener(holder.swipeOpenListener);
        // The helper is bound last, after the swipe layout and its listeners are in place.
        helper.bindSwipeLayout(holder.itemView,position );

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_diamond_result_new, null);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Sets the icon and text of the left panel's imgBtnLeft and textseller views; the parameter
     * holds whichever panel is passed in.
     */
    public final void bindLeftButton(LinearLayout rightLayout, int icon, String text)
    {
        ImageView imageView = (ImageView) rightLayout.findViewById(R.id.imgBtnLeft);
        TextView seller = (TextView) rightLayout.findViewById(R.id.textseller);
        imageView.setImageResource(icon);
        seller.setText(text);
    }

    /**
     * Sets the icon and text of the panel's imgBtnRight and textenquiry views; called on bind and
     * again through setEnquiryButton.
     */
    public final void bindRightButton(LinearLayout rightLayout, int icon, String text)
    {
        ImageView imageView = (ImageView) rightLayout.findViewById(R.id.imgBtnRight);
        TextView enquiry = (TextView) rightLayout.findViewById(R.id.textenquiry);
        imageView.setImageResource(icon);
        enquiry.setText(text);
    }
}
