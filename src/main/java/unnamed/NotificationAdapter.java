/*
 * Binds notification rows and turns row taps and delete taps into server requests and screen
 * changes. Both click handlers take the Activity through the static getActivity and cast it to
 * NotificationActivity to read its offset, so the adapter must be built with that activity. The
 * delete handler depends on the shared static dialog state in AppUtility: messageDialogShowing,
 * okButton and confirmDialog. Each handler captures the CategoryModel and the position from the
 * bind that created it. It passes these, along with the categories list itself, to
 * NotificationActionRequest.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zensarix.debeers.Extra.CircleImageView;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.AboutusActivity;
import com.zensarix.debeers.activity.ContactDetailActivity;
import com.zensarix.debeers.activity.DiamondDetailActivity;
import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.activity.ExecutivesActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.NotificationActivity;
import com.zensarix.debeers.activity.NotificationDetailActivity;
import com.zensarix.debeers.activity.PaymentRenewActivity;
import com.zensarix.debeers.activity.RedirectBrowserActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Adapter for notification rows. It binds each row's text, icon and read state, and routes row
 * taps and delete taps through AppUtility dialogs and NotificationActionRequest.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.CategoryViewHolder> {
    /**
     * NotificationActionRequest is handed this same list.
     */
    public ArrayList<CategoryModel> categories;
    /**
     * Used to inflate rows, to run Glide and read resources, and as the context for every dialog,
     * request and intent started from a row.
     */
    public Activity activity;

    /**
     * The list is kept by reference, not copied, so changes made to it by the caller or by
     * NotificationActionRequest change what this adapter counts and binds.
     */
    public NotificationAdapter(Activity activity, ArrayList<CategoryModel> itemList) {
        this.categories = itemList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        final CategoryModel model = categories.get(position);
        // A view whose text is null or only whitespace is set to GONE so the row collapses.
        // Because holders are recycled, the VISIBLE branch must reset visibility when the next row
        // bound to the holder has text.
        if (model.getTitle() != null && model.getTitle().trim().length() > 0) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(model.getTitle());
        } else {
            holder.titleText.setVisibility(View.GONE);
        }
        if (model.getEntryDate() != null && model.getEntryDate().trim().length() > 0) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(model.getEntryDate());
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        if (model.getDescription() != null && model.getDescription().trim().length() > 0) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(model.getDescription());
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }

        // Image loading is skipped once the activity is finishing; the text and background steps
        // below still run.
        if (activity != null && !activity.isFinishing()) {
            // Load the notification icon, with the default icon as thumbnail and fallback
            if (model.getNotification_Icon() != null && model.getNotification_Icon().trim().length() > 0) {
                Glide.with(activity).load(model.getNotification_Icon())
                        .thumbnail(Glide.with(activity).load(R.drawable.ic_notification))
                        .into(holder.notificationImage);
            } else {
                // Without an icon URL the default notification drawable is loaded directly, with
                // the same drawable as its thumbnail.
                Glide.with(activity).load(activity.getResources().getDrawable(R.drawable.ic_notification))
                        .thumbnail(Glide.with(activity).load(R.drawable.ic_notification))
                        .into(holder.notificationImage);
            }
        }

        // Only the value "2" gets the selectedbg colour. Null, blank, "1" or any other value gets
        // white. Both branches set a colour, so a recycled row never keeps the previous row's
        // background.
        if (model.getIs_Read() != null && model.getIs_Read().trim().length() > 0 && model.getIs_Read().equals("2")) {
            holder.mainLayout.setBackgroundColor(activity.getResources().getColor(R.color.selectedbg));
        } else {
            holder.mainLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new confirm dialog is shown only when messageDialogShowing is 0. The listener
                // below is set on AppUtility.okButton in either case.
                if (AppUtility.messageDialogShowing == 0) {
                    AppUtility.showConfirmDialog(getActivity(NotificationAdapter.this), "Code of Origin", AppConstants.confirmDeleteMessage);
                }
                AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loader is shown before the request is built; this handler does not
                        // dismiss it.
                        AppUtility.showLoader(getActivity(NotificationAdapter.this), AppConstants.preparingDeleteMessage);
                        // The stored login JSON is parsed again on each tap to get the current
                        // user's id.
                        ResponseModel logResp = new Gson().fromJson(AppUtility.getLogin(getActivity(NotificationAdapter.this)), ResponseModel.class);
                        RequestModel requestModel = new RequestModel();
                        requestModel.setToken(AppUtility.getAfToken(getActivity(NotificationAdapter.this)));
                        // The activity's offset goes to the server as text, for example an offset
                        // of 20 becomes "20"; the cast fails if the adapter was given any other
                        // activity type.
                        requestModel.setCurrentVisible(((NotificationActivity) getActivity(NotificationAdapter.this)).offset + "");
                        requestModel.setUserId(logResp.getUserInfo().getUser_Id());
                        requestModel.setUserPushId(model.getUser_Push_Id());
                        // "0" marks this request as a removal, while the row tap sends "1" for
                        // mark-as-read. NotificationActionRequest receives the same list and the bound
                        // position along with the "delete" tag.
                        requestModel.setIsReadRemove("0");
                        requestModel.setDeviceType(AppConstants.codeTwoAlt);
                        // Constructing the request is the whole action; the reference is not used
                        // afterwards.
                        NotificationActionRequest request = new NotificationActionRequest(getActivity(NotificationAdapter.this), requestModel, categories, position, "delete");
                        // The confirm dialog is dismissed only while the activity is still
                        // running.
                        if (!getActivity(NotificationAdapter.this).isFinishing()) {
                            AppUtility.confirmDialog.dismiss();
                        }
                    }
                });
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A read request is sent only when Is_Read is non-blank and not "1". A null or
                // blank value skips it, and the navigation below runs either way.
                if (model.getIs_Read() != null && model.getIs_Read().trim().length() > 0 && !model.getIs_Read().equals("1")) {
                    ResponseModel logResp1 = new Gson().fromJson(AppUtility.getLogin(getActivity(NotificationAdapter.this)), ResponseModel.class);
                    RequestModel requestModel1 = new RequestModel();
                    requestModel1.setToken(AppUtility.getAfToken(getActivity(NotificationAdapter.this)));
                    requestModel1.setCurrentVisible(((NotificationActivity) getActivity(NotificationAdapter.this)).offset + "");
                    requestModel1.setUserId(logResp1.getUserInfo().getUser_Id());
                    requestModel1.setUserPushId(model.getUser_Push_Id());
                    requestModel1.setIsReadRemove("1");
                    requestModel1.setDeviceType(AppConstants.codeTwoAlt);
                    NotificationActionRequest request = new NotificationActionRequest(getActivity(NotificationAdapter.this), requestModel1, categories, position, "read");
                }


                // The branches below either fill this intent for the shared startActivity at the
                // end, or start their own screen and return early.
                Intent intent = null;
                // A null Is_Show_Detail or any value other than "0" opens the detail screen. The
                // whole model goes along as an extra, which the putExtra overloads allow only for
                // a Serializable or Parcelable CategoryModel.
                if (model.getIs_Show_Detail() == null || !model.getIs_Show_Detail().equals("0")) {
                    intent = new Intent(getActivity(NotificationAdapter.this), NotificationDetailActivity.class);
                    intent.putExtra("title", model.getTitle() + "");
                    intent.putExtra("model", model);
                }
                else {
                    // With Is_Show_Detail "0", a row opens something only when Is_Redirect is "1";
                    // otherwise the tap ends after the read request.
                    if (model.getIs_Redirect() != null && model.getIs_Redirect().equals("1")) {
                        if (model.getScreen_No().equals(ResultCodes.CODE_0)) {
                            // Screen code CODE_0 asks before acting. The listener below runs only
                            // when OK is pressed on the current confirm dialog.
                            if (AppUtility.messageDialogShowing == 0) {
                                AppUtility.showConfirmDialog(getActivity(NotificationAdapter.this), "Code of Origin", "Do you want to logout ?");
                            }
                            AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // requestDetail runs before the dialog is dismissed and the
                                    // activity is replaced.
                                    AppUtility.requestDetail(getActivity(NotificationAdapter.this));
                                    if (AppUtility.confirmDialog != null) {
                                        AppUtility.confirmDialog.dismiss();
                                    }
                                    Intent intentfinish = new Intent(getActivity(NotificationAdapter.this), SplashScreenActivity.class);
                                    // The clear-task and new-task flags start SplashScreenActivity
                                    // in a fresh task, so no earlier screen stays on the back
                                    // stack; finish then closes this activity.
                                    intentfinish.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | intentfinish.FLAG_ACTIVITY_NEW_TASK);
                                    getActivity(NotificationAdapter.this).startActivity(intentfinish);
                                    getActivity(NotificationAdapter.this).finish();
                                }
                            });
                            return;
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_1)) {
                            // The splash screen is started first, then requestDetail runs, and
                            // this activity stays open.
                            getActivity(NotificationAdapter.this).startActivity(new Intent(getActivity(NotificationAdapter.this), SplashScreenActivity.class));
                            AppUtility.requestDetail(getActivity(NotificationAdapter.this));
                            return;
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_2)) {
                            // This screen code opens nothing.
                            return;
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_3)) {
                            // Opens MainActivity in search mode with a back button, adding the
                            // query only when it is non-blank.
                            intent = new Intent(getActivity(NotificationAdapter.this), MainActivity.class);
                            if (model.getSearch_Query() != null && model.getSearch_Query().trim().length() > 0) {
                                intent.putExtra("Searchquery", model.getSearch_Query());
                            }
                            intent.putExtra("NavigationType", NavigationType.SEARCH);
                            intent.putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK);
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_4)) {
                            // The diamond result list receives the query only when it is
                            // non-blank, plus the list navigation type under navigationTypeKey.
                            intent = new Intent(getActivity(NotificationAdapter.this), DiamondResultActivity.class);
                            if (model.getSearch_Query() != null && model.getSearch_Query().trim().length() > 0) {
                                intent.putExtra("Searchquery", model.getSearch_Query());
                            }
                            intent.putExtra(AppConstants.navigationTypeKey, AppConstants.diamondListKey);


                        } else if (model.getScreen_No().equals(ResultCodes.CODE_5)) {
                            // The diamond detail screen opens only when a non-blank stock id is
                            // present; otherwise the tap does nothing.
                            if (model.getStock_Id() != null && model.getStock_Id().trim().length() > 0) {
                                intent = new Intent(getActivity(NotificationAdapter.this), DiamondDetailActivity.class);
                                if (model.getStock_Id() != null && model.getStock_Id().trim().length() > 0) {
                                    intent.putExtra("Stockid", model.getStock_Id() + "");
                                }
                            } else {
                                return;
                            }

                        } else if (model.getScreen_No().equals(ResultCodes.CODE_6)) {
                            // Codes CODE_6, CODE_7, CODE_19 and CODE_23 to CODE_26 each start
                            // MainActivity with their own NavigationType and a back button. They
                            // return without using the shared intent.
                            getActivity(NotificationAdapter.this).startActivity(new
                                    Intent(getActivity(NotificationAdapter.this), MainActivity.class).

                                    putExtra("NavigationType", NavigationType.ENQUIRY)
                                    .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                            return;
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_7)) {
                            getActivity(NotificationAdapter.this).startActivity(new
                                    Intent(getActivity(NotificationAdapter.this), MainActivity.class).
                                    putExtra("NavigationType", NavigationType.WISHLIST)
                                    .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                            return;
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_9)) {
                            // Starts a new NotificationActivity over this one.
                            getActivity(NotificationAdapter.this).startActivity(new
                                    Intent(getActivity(NotificationAdapter.this), NotificationActivity.class));
                            return;
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_10)) {
                            Intent intent1 = new Intent(getActivity(NotificationAdapter.this), MainActivity.class).
                                    putExtra("NavigationType", NavigationType.SAVEANDSEARCH)
                                    .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK);
                            // Started for a result with AppConstants.magicCode, so the result
                            // returns to this activity's onActivityResult.
                            getActivity(NotificationAdapter.this).startActivityForResult(intent1, AppConstants.magicCode);
                            return;
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_11)) {
                            getActivity(NotificationAdapter.this).startActivity(new
                                    Intent(getActivity(NotificationAdapter.this), MainActivity.class).
                                    putExtra("NavigationType", NavigationType.MY_PROFILE)
                                    .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                            // Unlike the other MainActivity routes, the profile route also
                            // finishes this activity.
                            getActivity(NotificationAdapter.this).finish();
                            return;
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_12)) {
                            // Needs both User_Id and Member_Id to be non-null. It sends the user
                            // id and an empty Memberid; when either is null, nothing opens.
                            if (model.getUser_Id() != null && model.getMember_Id() != null) {
                                getActivity(NotificationAdapter.this).startActivity(new
                                        Intent(getActivity(NotificationAdapter.this), MainActivity.class).
                                        putExtra("NavigationType", NavigationType.MY_PROFILE)
                                        .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK)
                                        .putExtra("Userid", model.getUser_Id()).putExtra("Memberid", ""));
                                return;
                            } else {
                                return;
                            }
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_13)) {
                            intent = new Intent(getActivity(NotificationAdapter.this), ContactDetailActivity.class);
                            // Joins the non-blank address parts with ", " and ends the zip with a
                            // period. For example, address "12 Main St", a blank city, state "NY",
                            // no country and zip "10001" give "12 Main St, NY, 10001.".
                            String addOne = "";
                            if (model.getAddress() != null && model.getAddress().trim().length() > 0) {
                                addOne = addOne + model.getAddress();
                            }
                            if (model.getCity() != null && model.getCity().trim().length() > 0) {
                                addOne = addOne + ", " + model.getCity();
                            }
                            if (model.getState() != null && model.getState().trim().length() > 0) {
                                addOne = addOne + ", " + model.getState();
                            }
                            if (model.getCountry() != null && model.getCountry().trim().length() > 0) {
                                addOne = addOne + ", " + model.getCountry();
                            }
                            if (model.getZip_Code() != null && model.getZip_Code().trim().length() > 0) {
                                addOne = addOne + ", " + model.getZip_Code() + ".";
                            }
                            String emailAddrr = "";
                            if (model.getEmail() != null && model.getEmail().trim().length() > 0) {
                                emailAddrr = model.getEmail();
                            }
                            String mobile = "";
                            if (model.getMobile_Number() != null && model.getMobile_Number().trim().length() > 0) {
                                mobile = model.getMobile_Number();
                            }
                            // Longitude defaults to "0" while latitude and the other fields
                            // default to an empty string. The extra keys below, such as
                            // "logitute", are what ContactDetailActivity reads.
                            String longtude = "0";
                            if (model.getLongitude() != null && model.getLongitude().trim().length() > 0) {
                                longtude = model.getLongitude();
                            }
                            String latitute = "";
                            if (model.getLattitude() != null && model.getLattitude().trim().length() > 0) {
                                latitute = model.getLattitude();
                            }
                            String website = "";
                            if (model.getWebsite() != null && model.getWebsite().trim().length() > 0) {
                                website = model.getWebsite();
                            }
                            // When the address is blank but a later part is set, the text starts
                            // with ", ". Only the comma is removed: city "Paris" alone gives "
                            // Paris", with a leading space.
                            intent.putExtra("address", (addOne.startsWith(",") ? addOne.substring(1) : addOne));
                            intent.putExtra("mobileno", mobile);
                            intent.putExtra("email", emailAddrr);
                            intent.putExtra("logitute", longtude);
                            intent.putExtra("latitute", latitute);
                            intent.putExtra("website", website);

                        } else if (model.getScreen_No().equals(ResultCodes.CODE_14)) {
                            // The about screen opens only when there is non-blank company text.
                            if (model.getAbout_Company() != null && model.getAbout_Company().trim().length() > 0) {
                                intent = new Intent(getActivity(NotificationAdapter.this), AboutusActivity.class);
                                intent.putExtra("aboutcompany", model.getAbout_Company());
                            } else {
                                return;
                            }
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_15)) {
                            // Opens the executives screen with an empty MemberId extra.
                            intent = new Intent(getActivity(NotificationAdapter.this), ExecutivesActivity.class);
                            intent.putExtra("MemberId", "");
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_16)) {
                            if (model.getLink() != null && model.getLink().trim().length() > 0) {
                                // Hands a non-blank link to any app that handles ACTION_VIEW; if
                                // none exists, the catch at the end absorbs the
                                // ActivityNotFoundException.
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getLink()));

                            } else {
                                return;
                            }
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_17)) {
                            // The in-app browser needs both a non-blank title and a non-blank
                            // link.
                            if (model.getTitle() != null && model.getTitle().trim().length() > 0
                                    && model.getLink() != null && model.getLink().trim().length() > 0) {
                                intent = new Intent(getActivity(NotificationAdapter.this), RedirectBrowserActivity.class);
                                intent.putExtra("title", model.getTitle());
                                intent.putExtra("url", model.getLink());
                            } else {
                                return;
                            }
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_18)) {
                            AppUtility.requestDetail(getActivity(NotificationAdapter.this));
                            // Calls requestDetail, replaces the saved login with an empty string,
                            // and stays on this screen.
                            AppUtility.saveLogin(getActivity(NotificationAdapter.this), "");
                            return;
                        } else if (model.getScreen_No().equals(ResultCodes.CODE_19)) {
                            getActivity(NotificationAdapter.this).startActivity(new
                                    Intent(getActivity(NotificationAdapter.this), MainActivity.class).
                                    putExtra("NavigationType", NavigationType.SALESLEADS)
                                    .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                            return;
                        }
                        else if (model.getScreen_No().equals(ResultCodes.CODE_99)) {
                            // Opens the payment renewal screen.
                            getActivity(NotificationAdapter.this).startActivity(new
                                    Intent(getActivity(NotificationAdapter.this), PaymentRenewActivity.class));
                            return;
                        }
                        else if (model.getScreen_No().equals(ResultCodes.CODE_23)) {
                            getActivity(NotificationAdapter.this).startActivity(new
                                    Intent(getActivity(NotificationAdapter.this), MainActivity.class).
                                    putExtra("NavigationType", NavigationType.MY_CART)
                                    .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                            return;
                        }
                        else if (model.getScreen_No().equals(ResultCodes.CODE_24)) {
                            getActivity(NotificationAdapter.this).startActivity(new
                                    Intent(getActivity(NotificationAdapter.this), MainActivity.class).
                                    putExtra("NavigationType", NavigationType.MY_ORDERLIST)
                                    .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                            return;
                        }
                        else if (model.getScreen_No().equals(ResultCodes.CODE_25)) {
                            getActivity(NotificationAdapter.this).startActivity(new
                                    Intent(getActivity(NotificationAdapter.this), MainActivity.class).
                                    putExtra("NavigationType", NavigationType.SALES_ORDER_LIST)
                                    .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                            return;
                        }
                        else if (model.getScreen_No().equals(ResultCodes.CODE_26)) {
                            getActivity(NotificationAdapter.this).startActivity(new
                                    Intent(getActivity(NotificationAdapter.this), MainActivity.class).
                                    putExtra("NavigationType", NavigationType.MY_RECENT_SEARCH)
                                    .putExtra("NavigationBtnType", NavigationBtnType.NAV_BACK));
                            return;
                        }

                        else {
                            // A screen code that matches no branch opens nothing.
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Only intents built in the branches above reach this point; a missing handler is
                // printed instead of crashing the tap.
                try {
                    getActivity(NotificationAdapter.this).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the row root's layout_ attributes from XML are not
        // applied, so RecyclerView gives the row its default layout params.
        View itemView = LayoutInflater
                .from(activity).inflate(R.layout.row_notification, null, false);
        CategoryViewHolder rcv = new CategoryViewHolder(itemView);
        return rcv;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView notificationImage;
        public TextView titleText, timeText, descriptionText;
        public RelativeLayout mainLayout;
        public ImageView deleteImage;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.loader);
            notificationImage = (CircleImageView) itemView.findViewById(R.id.imgnotification);
            deleteImage = itemView.findViewById(R.id.imgdelete);
            titleText = (TextView) itemView.findViewById(R.id.notificationtitle);
            timeText = (TextView) itemView.findViewById(R.id.textnotificationtime);
            descriptionText = (TextView) itemView.findViewById(R.id.textshortdescipiton);
            mainLayout = itemView.findViewById(R.id.routmain);

        }
    }

    /**
     * Every click handler reaches the Activity through this accessor.
     */
    public static Activity getActivity(NotificationAdapter categoryAdapter) {
        return categoryAdapter.activity;

    }


}
