/*
 * Fetches the enquiry details for one stock item and shows them in a full-screen dialog where the
 * user can send an enquiry or, for the user's own stock, cancel one. The constructor builds a
 * request from the stored login and token, and it calls showDialog with the reply only when the
 * reply status is "1". showDialog fills the metal, diamond, manufacturer and size views from the
 * reply's PopupDetails and wires up the buttons. The send button runs isValidate before posting.
 * Is_MyStock, fixed in the constructor, switches the dialog between a read-only cancel mode and an
 * editable send mode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensarix.debeers.R;
import com.zensarix.debeers.model.PopupDetailsModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class EnquiryPopup {

    public Activity activity;
    public AppUtility uiHelper;
    /**
     * Set once from the constructor's flag, and only the exact string "1" makes it true.
     * showDialog and each click handler read it to choose between cancel and send behaviour.
     */
    public boolean Is_MyStock = false;

    /**
     * Building the object starts the request, so callers need no further call. Is_My_Stock must be
     * non-null because equals is called on it.
     */
    public EnquiryPopup(Activity activity, String stockId, String Is_My_Stock, RequestModel model) {
        this.activity = activity;
        uiHelper = new AppUtility();

        Is_MyStock = Is_My_Stock.equals("1");
        // Shown before the request goes out so the user sees progress while the enquiry details
        // load.
        AppUtility.showLoader(activity, activity.getString(R.string.waitmsg));

        RequestModel requestModel = new RequestModel();
        Gson gson = new Gson();
        // Parses the stored login JSON only to get the user id for the request. A login must
        // already be saved, because getUserInfo is called on the result directly.
        ResponseModel userInfoModel = gson.fromJson(AppUtility.getLogin(activity), ResponseModel.class);

        requestModel.setToken(AppUtility.getAfToken(activity));
        requestModel.setDeviceType(AppConstants.deviceType);
        requestModel.setUserId(userInfoModel.getUserInfo().getUser_Id());
        requestModel.setStockId(stockId);

        // Only a status of "1" opens the dialog; this listener does nothing for any other status.
        new EnquiryRequest(activity, requestModel, new EnquiryRequest.ResponseListener() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.getStatus().equals("1")) {
                    showDialog(response);
                }
            }
        });
    }


    /**
     * Returns false, after a toast, when a metal row whose selected type id matches the id checked
     * below has no selected colour or no selected karat; otherwise it returns true. Any exception
     * is printed and also yields false, for example from a reply without PopupDetails or Material,
     * so a malformed reply blocks sending instead of crashing.
     */
    public final boolean isValidate(ResponseModel response) {

        try {
            PopupDetailsModel metal;
            PopupDetailsModel jewel = response.PopupDetails.JewelleryDetail;
            PopupDetailsModel materialDetail = response.PopupDetails.Material;
            ArrayList<PopupDetailsModel> diamond_details_array = materialDetail.Diamond;
            ArrayList<PopupDetailsModel> metals_details_array = materialDetail.Metal;

            // The null check in the loop condition lets a reply with no metal list pass
            // validation.
            for (int m = 0; metals_details_array != null && m < metals_details_array.size(); m++) {
                metal = metals_details_array.get(m);
                if (AppUtility.getSelectedId(metal.Metal_Type).equals("493")) {
                    for (int p = 0; p < metal.Metal_Type.size(); p++) {
                        String color = AppUtility.getSelectedId(metal.Metal_Color);
                        String kt = AppUtility.getSelectedId(metal.Metal_KT);
                        // An empty selected id for either colour or karat stops validation at the
                        // first such metal.
                        if (color.isEmpty() || kt.isEmpty()) {
                            AppUtility.showToast(activity, activity.getResources().getString(R.string.errorMetal));
                            return false;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @SuppressLint("ResourceType")
    public void showDialog(ResponseModel response) {

        final Dialog dialog = new Dialog(activity);
        // No title bar and a transparent window background, so only the layout's own background
        // shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_send_enquiry);

        PopupDetailsModel popupModel = response.PopupDetails;

        PopupDetailsModel jewel = popupModel.JewelleryDetail;

        PopupDetailsModel materialDetail = popupModel.Material;
        ArrayList<PopupDetailsModel> diamond_details_array = materialDetail.Diamond;
        ArrayList<PopupDetailsModel> metals_details_array = materialDetail.Metal;


        TextView txtTitleManufacture = dialog.findViewById(R.id.txtTitleManufacture);
        ImageView imgCollection = dialog.findViewById(R.id.imgCollection);
        TextView txtCollection = dialog.findViewById(R.id.txtCollection);

        LinearLayout loutMetalDetails = dialog.findViewById(R.id.loutMetalDetails);
        RecyclerView listMetalDetails = dialog.findViewById(R.id.listMetalDetails);

        LinearLayout loutDiamondDetails = dialog.findViewById(R.id.loutDiamondDetails);
        View viewDiamondDetails = dialog.findViewById(R.id.viewDiamondDetails);
        RecyclerView listDiamondDetails = dialog.findViewById(R.id.listDiamondDetails);

        RelativeLayout loutSelectEnquirySize = dialog.findViewById(R.id.loutSelectEnquirySize);
        TextView txtSelectSize = dialog.findViewById(R.id.txtSelectSize);

        RelativeLayout loutSelectManufacture = dialog.findViewById(R.id.loutSelectManufacture);
        TextView txtSelectManufacture = dialog.findViewById(R.id.txtSelectManufacture);

        EditText edtNote = dialog.findViewById(R.id.edtNote);

        TextView txtStyle_No = dialog.findViewById(R.id.txtStyle_No);
        TextView txtPrice = dialog.findViewById(R.id.txtPrice);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);

        Button btnSendEnquiry = dialog.findViewById(R.id.btnSendEnquiry);
        Button btnClose = dialog.findViewById(R.id.btnClose);

        txtStyle_No.setText(jewel.Style_No);
        txtTitle.setText(jewel.Title);

        String isForeverMark = response.getIsForevermark();
        boolean is_diamond_metal = false;
        String diamondDesign = jewel.Designs;
        String metalDesign = jewel.Is_Price;
        String saleAmount = jewel.Sale_Amount;

        // is_diamond_metal is true only when Designs and Is_Price are both exactly "4"; it is
        // handed to both the metal and diamond adapters.
        if (diamondDesign.equals("4") && metalDesign.equals("4"))
            is_diamond_metal = true;

        // In own-stock mode the pickers are disabled and the send button becomes a cancel button
        // with no icon. The click handlers also check Is_MyStock, so the pickers stay inert even
        // if they are enabled again.
        if (Is_MyStock) {
            loutSelectManufacture.setEnabled(false);
            loutSelectEnquirySize.setEnabled(false);
            btnSendEnquiry.setText(activity.getResources().getString(R.string.cancel_enquiry));
            btnSendEnquiry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            btnSendEnquiry.setText(activity.getResources().getString(R.string.send_enquiry));
        }


        // A sale amount that formatNumberOrDash renders as "-" shows the enquiry text; any other
        // amount is passed through formatAmount and shown after the dollar sign.
        if (AppUtility.formatNumberOrDash(saleAmount).equals("-"))
            txtPrice.setText("Price On Enquiry");
        else
            txtPrice.setText("Estimated Price : $" + AppUtility.formatAmount(saleAmount));

        // When the flag is present and equals "0", the first manufacturer's name and image are
        // shown and the picker is hidden. An empty or different flag shows the picker instead,
        // which also makes a manufacturer required at send time.
        if (!AppUtility.isEmptyValue(isForeverMark) && isForeverMark.equals("0")) {
            imgCollection.setVisibility(View.VISIBLE);
            txtCollection.setVisibility(View.VISIBLE);
            txtTitleManufacture.setVisibility(View.GONE);
            loutSelectManufacture.setVisibility(View.GONE);

            ArrayList<PopupDetailsModel> manufacturer_arrayList = popupModel.Manufacturer;
            String manu = manufacturer_arrayList != null && manufacturer_arrayList.size() > 0 ? manufacturer_arrayList.get(0).text : "";
            txtCollection.setText(manu);
            String manufacturerImage = "";
            if (manufacturer_arrayList != null && manufacturer_arrayList.size() > 0) {
                ArrayList<PopupDetailsModel> manufacturer_image_arrayList = popupModel.Manufacturer;
                manufacturerImage = manufacturer_image_arrayList.get(0).Company_Image;
                // If the image fails to load, Glide shows the no-image drawable; with no
                // manufacturer entry, the else branch sets the same drawable directly.
                Glide.with(activity).load(manufacturerImage).apply(new RequestOptions().error(R.drawable.ic_no_img_found)).into(imgCollection);
            } else {
                imgCollection.setImageResource(R.drawable.ic_no_img_found);
            }

        } else {
            imgCollection.setVisibility(View.GONE);
            txtCollection.setVisibility(View.GONE);
            txtTitleManufacture.setVisibility(View.VISIBLE);
            loutSelectManufacture.setVisibility(View.VISIBLE);
        }



        listMetalDetails.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Built even without metal rows: the manufacturer and size pickers below open on this
        // popup's state in PopupDialogs.
        PopupDialogs metalSelectAdapter = new PopupDialogs(activity, metals_details_array, popupModel, is_diamond_metal, Is_MyStock, txtPrice);
        // Metal rows are shown only when the list is non-empty; otherwise the whole metal section
        // is hidden.
        if (metals_details_array != null && metals_details_array.size() > 0) {
            loutMetalDetails.setVisibility(View.VISIBLE);
            listMetalDetails.setAdapter(metalSelectAdapter);
        } else {
            loutMetalDetails.setVisibility(View.GONE);
        }


        listDiamondDetails.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Unlike the metal adapter, the diamond adapter is created only when there are rows; the
        // divider view is hidden together with the section.
        if (diamond_details_array != null && diamond_details_array.size() > 0) {
            loutDiamondDetails.setVisibility(View.VISIBLE);
            DiamondAdapter diamondSelectAdapter = new DiamondAdapter(activity, diamond_details_array, is_diamond_metal, Is_MyStock);
            listDiamondDetails.setAdapter(diamondSelectAdapter);
        } else {
            loutDiamondDetails.setVisibility(View.GONE);
            viewDiamondDetails.setVisibility(View.GONE);
        }


        TextView manufactureText = txtSelectManufacture;
        RelativeLayout manufacturerLayout = loutSelectManufacture;

        loutSelectManufacture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks are ignored in own-stock mode, and no picker opens while the Manufacturer
                // list is null.
                if (!Is_MyStock) {
                    ArrayList<PopupDetailsModel> manu = popupModel.Manufacturer;

                    if (manu != null) {
                        // Opens the picker on the shared popupModel with manufactureText as its
                        // target, the same view that the send handler checks for emptiness.
                        new PopupDialogs.MetalPickerDialog(popupModel, 0, manu, manufactureText, "Select Manufacturer", "Manufacturer");
                    }
                }
            }
        });

        TextView sizeView = txtSelectSize;
        // The size label starts out with the text of the size already selected in popupModel.Size.
        String sizeText= AppUtility.getSelectedText(popupModel.Size);
        txtSelectSize.setText(sizeText);
        loutSelectEnquirySize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Is_MyStock) {
                    ArrayList<PopupDetailsModel> popSize = popupModel.Size;
                    if (popSize!= null) {
                        new PopupDialogs.MetalPickerDialog(popupModel, 0, popSize, sizeView, "Select Size", "Size");
                    }
                }

            }
        });


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSendEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cancel path skips validation. It takes the manufacturer id from the first
                // entry, or an empty string if there is none, and takes the size from the item's
                // own Size_Id rather than from the size list.
                if (Is_MyStock) {
                    dialog.dismiss();
                    AppUtility.showLoader(activity, activity.getResources().getString(R.string.waitmsg));

                    JSONObject requestJsonObj = new JSONObject();
                    try {
                        requestJsonObj.put("Estimated_Price", popupModel.JewelleryDetail.Sale_Amount);
                        requestJsonObj.put("Manufacturer", popupModel.Manufacturer != null && !popupModel.Manufacturer.isEmpty() ? popupModel.Manufacturer.get(0).id : "");
                        requestJsonObj.put("Size", popupModel.JewelleryDetail.Size_Id);
                        requestJsonObj.put("Note", edtNote.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both paths submit through EnquirySubmitter using buildUpdateRequest and the
                    // "JewelleryDetail" section name, so only the JSON body differs between them.
                    new EnquirySubmitter(activity, AppUtility.buildUpdateRequest(activity, popupModel, requestJsonObj), 0, null, "JewelleryDetail", null);

                } else {
                    // When the manufacturer picker is shown but nothing is chosen, the click does
                    // nothing: no message appears and the dialog stays open.
                    if (manufacturerLayout.getVisibility() == View.VISIBLE && manufactureText.getText().toString().trim().isEmpty())
                        return;


                    // isValidate reads the same PopupDetails object as popupModel, so it checks
                    // the current state of those metal lists.
                    if (EnquiryPopup.this.isValidate(response)) {
                        dialog.dismiss();
                        AppUtility.showLoader(activity, activity.getResources().getString(R.string.waitmsg));

                        JSONObject requestJsonObj = new JSONObject();
                        try {
                            requestJsonObj.put("Estimated_Price", popupModel.JewelleryDetail.Sale_Amount);
                            // Manufacturer and size are sent as the ids currently selected in the
                            // shared lists, not as the item's stored values.
                            requestJsonObj.put("Manufacturer", AppUtility.getSelectedId(popupModel.Manufacturer));
                            requestJsonObj.put("Size", AppUtility.getSelectedId(popupModel.Size));
                            requestJsonObj.put("Note", edtNote.getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        new EnquirySubmitter(activity, AppUtility.buildUpdateRequest(activity, popupModel, requestJsonObj), 0, null, "JewelleryDetail", null);
                    }
                }
            }
        });

        // Makes the window fill the screen and use the bottom animation. This is done after
        // setContentView and before show.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        dialog.show();
    }
}
