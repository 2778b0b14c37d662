/*
 * Shows a company profile screen, either another member's profile in a seller view or the
 * logged-in user's own profile, and lets the viewer rate that seller or replace their own profile
 * picture. onCreateView inflates the layout and binds the views. It then reads user, member and
 * enquiry values from the hosting activity's intent and starts one of two profile requests.
 * showProfile fills the views from a response, taking seller info or user detail depending on its
 * fromScreen argument, and wires clicks to the about, contact, executives and review screens. The
 * review fields it keeps decide how the rating dialog is prefilled and whether a submission is
 * sent. Replacing the picture runs pick, optional storage permission, square crop, then Base64
 * JPEG upload, through onActivityResult, onRequestPermissionsResult, startCrop and uploadImage.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zensarix.debeers.Extra.CircleImageView;
import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.AboutusActivity;
import com.zensarix.debeers.activity.ContactDetailActivity;
import com.zensarix.debeers.activity.ExecutivesActivity;
import com.zensarix.debeers.activity.ReviewRatingListingActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MyProfileFragment extends Fragment {
    /**
     * Shared by both fetch methods, so values set by an earlier call stay on it. uploadImage and
     * the rating dialog build their own fresh models instead.
     */
    public RequestModel requestModel = new RequestModel();
    public ResponseModel profileModel = new ResponseModel();
    public View rootView;
    public RatingBar ratingBar;
    public CircleImageView companyimage;
    /**
     * editIcon comes from the custom action bar view rather than rootView, and setupActionBar
     * always hides it.
     */
    public ImageView editProfileImage, editIcon,noDataImage;
    public LinearLayout aboutCompanyLayout, ratingLayout, contactLayout, executivesLayout,noDataLayout;
    public TextView companyNameText, companyTypeText, avgRatingText, reviewCountText, tradeIdText, foundedText, joinedText, remarkText,messageText;
    public ScrollView contentScrollView;
    /**
     * pageLoader covers filling the profile and imageLoader covers the company image load. Both
     * are created in onCreateView after bindViews, so showProfile and showNoData must not run
     * before that.
     */
    public ProgressDialogHelper pageLoader,imageLoader;
    /**
     * encodedImage holds the last Base64 JPEG built by uploadImage. The rating dialog opens only
     * when isEnquiry is exactly "1".
     */
    public String encodedImage,isEnquiry;
    /**
     * The review fields start as "" rather than null so the dialog's blank checks pass safely.
     * userId and memberId come from the intent extras "Userid" and "Memberid".
     */
    public String savedRating = "", savedReview = "", reviewId = "", userId, memberId;
    /**
     * Holds the picked image while the storage permission request is pending, so
     * onRequestPermissionsResult can crop it afterwards.
     */
    public Uri pendingUri;
    public MyProfileFragment() {

    }

    /**
     * Casts the host to AppCompatActivity, so it needs a support action bar. It inflates the
     * custom bar with a null parent, sets the title to the my-account string and installs the
     * view.
     */
    public final void setupActionBar() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        View actionBarView = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_fragment, null);
        TextView action_bar_title = (TextView) actionBarView.findViewById(R.id.action_bar_title);
        action_bar_title.setText(getActivity().getResources().getString(R.string.my_account));
        editIcon = (ImageView) actionBarView.findViewById(R.id.imgedit);
        editIcon.setVisibility(View.GONE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(actionBarView);
    }

    /**
     * Builds a request for another member's profile: the logged-in user id, the member id from the
     * intent and the stored token. It hands these with this fragment to MemberProfileRequest. The
     * stored login JSON is parsed into profileModel here too.
     */
    public final void fetchMemberProfile() {
        String jsonResponse = AppUtility.getLogin(getActivity());
        profileModel = new Gson().fromJson(jsonResponse, ResponseModel.class);


        requestModel.setDeviceType(AppConstants.codeTwoAlt);

        requestModel.setUserId(AppUtility.getLoggedInUserId(getActivity()));
        requestModel.setMemberId(memberId);
        requestModel.setToken(AppUtility.getAfToken(getActivity()));
        new MemberProfileRequest(getActivity(), requestModel, this);
    }

    /**
     * Builds a request for the user's own profile. The user id is read from the user info in the
     * login JSON saved by AppUtility.getLogin, so that JSON must hold user info or getUserInfo()
     * fails. The model then goes to SaveSearchRequest with this fragment.
     */
    public final void fetchOwnProfile() {

        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        String jsonResponse = AppUtility.getLogin(getActivity());
        profileModel = new Gson().fromJson(jsonResponse, ResponseModel.class);
        requestModel.setUserId(profileModel.getUserInfo().getUser_Id());

        requestModel.setToken(AppUtility.getAfToken(getActivity()));

        new SaveSearchRequest(getActivity(), requestModel, this);
    }

    /**
     * Must run after rootView is inflated. It leaves the screen in its empty state, with content
     * hidden and the no-data layout shown, until showProfile swaps them.
     */
    public final void bindViews() {

        ratingBar = (RatingBar) rootView.findViewById(R.id.ratinbar);

        aboutCompanyLayout = (LinearLayout) rootView.findViewById(R.id.loutaboutcompany);
        ratingLayout = (LinearLayout) rootView.findViewById(R.id.loutrating);
        contactLayout = (LinearLayout) rootView.findViewById(R.id.loutcontact);
        executivesLayout = (LinearLayout) rootView.findViewById(R.id.loutexecutives);
        companyimage = (CircleImageView) rootView.findViewById(R.id.companyimage);
        editProfileImage = (ImageView) rootView.findViewById(R.id.imgeditprofile);
        remarkText = (TextView) rootView.findViewById(R.id.textremark);
        companyNameText = (TextView) rootView.findViewById(R.id.textcompanyname);
        companyTypeText = (TextView) rootView.findViewById(R.id.textcompanytype);
        avgRatingText = (TextView) rootView.findViewById(R.id.textavrgrating);
        reviewCountText = (TextView) rootView.findViewById(R.id.textnoofreview);
        tradeIdText = (TextView) rootView.findViewById(R.id.texttradeid);
        foundedText = (TextView) rootView.findViewById(R.id.textfounded);
        joinedText = (TextView) rootView.findViewById(R.id.textjoined);
        messageText = (TextView) rootView.findViewById(R.id.textmessage);
        contentScrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.loutnodata);
        noDataImage = (ImageView) rootView.findViewById(R.id.imgnodata);
        contentScrollView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        // Clears review state so a recreated view never prefills the dialog with an earlier
        // profile's review.
        savedRating = "";
        savedReview = "";
        reviewId = "";

    }

    /**
     * Also dismisses pageLoader, so pageLoader must already exist when this is called.
     */
    public void showNoData() {
        messageText.setVisibility(View.VISIBLE);
        pageLoader.dismiss();
        contentScrollView.setVisibility(View.GONE);
        noDataImage.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the content URI fully into a Bitmap, re-encodes it as JPEG at quality 100, then
     * Base64-encodes it. The shared AppUtility loader is shown first and is dismissed here only
     * when the file cannot be opened.
     */
    public final void uploadImage(Uri selectedImage) {
        AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
        Bitmap bitmap;
        InputStream input = null;
        try {
            input = getActivity().getContentResolver().openInputStream(selectedImage);
            bitmap = BitmapFactory.decodeStream(input);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // Base64.DEFAULT inserts line breaks into the output, and the string is sent as is.
            encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            return;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        RequestModel requestModel = new RequestModel();
        requestModel.setImage(encodedImage + "");
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        // The member id is attached only when both intent ids are non-blank, the same condition
        // onCreateView uses to pick fetchMemberProfile.
        if (userId != null && userId.trim().length() > 0) {
            if (memberId != null && memberId.trim().length() > 0)
                requestModel.setMemberId(memberId);

        }

        requestModel.setUserId(AppUtility.getLoggedInUserId(getActivity()));
        new ProfileImageUploader(getActivity(), requestModel, this);


    }

    /**
     * Shows imageLoader, then lets Glide load the response's image URL into the circle view, with
     * the diamond drawable as the error image. Both listener callbacks dismiss the loader.
     */
    public void loadCompanyImage(Activity activity, ResponseModel response) {
        imageLoader.show();
        if (response != null && !activity.isFinishing()) {
            Glide.with(getActivity())
                    .load(response.getImageUrl())
                    .error(Glide.with(getActivity()).load(R.drawable.ic_diamond))
                    .listener(new RequestListener<Drawable>() {
                        // Returning false in both callbacks lets Glide go on to show the loaded
                        // image or the error request's drawable.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            imageLoader.dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imageLoader.dismiss();


                            return false;
                        }


                    })

                    .into(companyimage);
        }
    }

    /**
     * Integer.parseInt expects the rating count to be a whole-number string. For example "1" shows
     * "(1)  " plus the singular string, and "3" uses the plural one. "0" also takes the singular
     * form.
     */
    public void showRatingSummary(ResponseModel seller) {
        if (seller.getNoRating() != null && seller.getNoRating().trim().length() > 0) {
            if (Integer.parseInt(seller.getNoRating()) < 2)
                reviewCountText.setText("(" + seller.getNoRating() + ")  " + getResources().getString(R.string.review));
            else
                reviewCountText.setText("(" + seller.getNoRating() + ")  " + getResources().getString(R.string.reviewscount));
        }
        if (seller.getAvgRating() != null && seller.getAvgRating().trim().length() > 0) {
            ratingBar.setRating(Float.parseFloat(seller.getAvgRating()));
        }
    }

    /**
     * fromScreen "Seller" shows the member's seller info with rating enabled and picture editing
     * hidden. Any other value shows the user's own detail with picture editing. A null response
     * only reveals the no-data layout.
     */
    public void showProfile(final Activity activity, final ResponseModel response, final String fromScreen) {

        if (response != null) {
            noDataLayout.setVisibility(View.GONE);
            contentScrollView.setVisibility(View.VISIBLE);
            pageLoader.show();
            // The executives screen gets an empty "MemberId" rather than null when no member id
            // came with the intent.
            executivesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent executiveIntent = new Intent(getActivity(), ExecutivesActivity.class);
                    executiveIntent.putExtra("MemberId", memberId != null && memberId.trim().length() > 0 ? memberId : "");
                    startActivity(executiveIntent);
                }
            });

            // Only non-blank values overwrite the "" defaults. The dialog later treats blank as
            // "no earlier review".
            if (response.getReviewInfo() != null) {
                if (response.getReviewInfo().getRating() != null && response.getReviewInfo().getRating().trim().length() > 0) {
                    savedRating = response.getReviewInfo().getRating();
                }
                if (response.getReviewInfo().getRemark() != null && response.getReviewInfo().getRemark().trim().length() > 0) {
                    savedReview = response.getReviewInfo().getRemark();
                }
                if (response.getReviewInfo().getRating_Id() != null && response.getReviewInfo().getRating_Id().trim().length() > 0) {
                    reviewId = response.getReviewInfo().getRating_Id();
                }
            }
            final CategoryModel category;
            if (fromScreen.equals("Seller")) {
                category = response.getSellerInfo();
                // The review list opens only for a positive count. A count of "0" leaves the text
                // without a click handler.
                if (category.getNo_Rating() != null && category.getNo_Rating().trim().length() > 0 && Integer.parseInt(category.getNo_Rating()) != 0) {
                    reviewCountText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent reviewIntent = new Intent(getActivity(), ReviewRatingListingActivity.class);
                            // Prefixing "" turns a null id into the text "null" instead of a null
                            // extra.
                            reviewIntent.putExtra("Userid", "" + userId);
                            reviewIntent.putExtra("Memberid", "" + memberId);

                            startActivity(reviewIntent);
                        }
                    });
                }
                ratingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rating dialog opens only when the intent's is_enquiry extra is "1".
                        // Otherwise tapping the rating layout does nothing.
                        if (isEnquiry != null && isEnquiry.trim().length() > 0 && isEnquiry.equals("1")) {

                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.rating_dialog);
                            dialog.setCancelable(false);
                            TextView btnOk = (TextView) dialog.findViewById(R.id.btnok);
                            TextView btnCancel = (TextView) dialog.findViewById(R.id.btncancel);
                            // This local ratingBar shadows the field, so the OK handler reads the
                            // dialog's bar and not the profile's average rating bar.
                            final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratinbar);
                            final EditText editText = (EditText) dialog.findViewById(R.id.editreview);

                            // Prefills the dialog from the saved review, so an earlier rating
                            // reopens ready for editing.
                            if (savedRating != null && savedRating.trim().length() > 0) {
                                ratingBar.setRating(Float.parseFloat(savedRating));
                            }
                            if (savedReview != null && savedReview.trim().length() > 0) {
                                editText.setText(savedReview);
                            }


                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A star rating above zero and non-blank review text are both
                                    // required. Each missing input shows its own alert and keeps
                                    // the dialog open.
                                    if (ratingBar.getRating() > 0.0) {
                                        if (editText.getText().toString().trim().length() > 0) {
                                            // The shared loader is shown before deciding whether
                                            // to send, so the branches that skip sending dismiss
                                            // it themselves.
                                            AppUtility.showLoader(getActivity(), getString(R.string.waitmsg));
                                            RequestModel requestModel = new RequestModel();
                                            requestModel.setUserId(AppUtility.getLoggedInUserId(getActivity()));
                                            requestModel.setMemberId(memberId);
                                            requestModel.setDeviceType(AppConstants.codeTwoAlt);
                                            // The rating goes out as a float string, e.g. 4 stars
                                            // becomes "4.0".
                                            requestModel.setRating(ratingBar.getRating() + "");
                                            requestModel.setRemark(editText.getText().toString().trim() + "");
                                            // An earlier rating is only resubmitted when it was changed
                                            if (reviewId != null && reviewId.trim().length() > 0) {
                                                requestModel.setRatingId(reviewId);
                                                // Unchanged means the same float value and exactly
                                                // the same text. With saved "4" and "Good", leaving
                                                // 4 stars and "Good" sends nothing, while "Good "
                                                // with a trailing space counts as changed even
                                                // though the trimmed remark is sent.
                                                if (!(ratingBar.getRating() == Float.parseFloat(savedRating) && editText.getText().toString().equals(savedReview))) {
                                                    new ApiRequestHandler(getActivity(), requestModel, MyProfileFragment.this);
                                                } else {
                                                    if (AppUtility.progressHelper != null) {
                                                        AppUtility.progressHelper.dismiss();
                                                    }
                                                    if (!getActivity().isFinishing()) {
                                                        dialog.dismiss();
                                                    }

                                                }
                                            } else if (savedRating != null && savedReview != null && savedRating.trim().length() > 0 && savedReview.trim().length() > 0) {
                                                if (!(ratingBar.getRating() == Float.parseFloat(savedRating) && editText.getText().toString().equals(savedReview))) {
                                                    new ApiRequestHandler(getActivity(), requestModel, MyProfileFragment.this);
                                                } else {
                                                    if (AppUtility.progressHelper != null) {
                                                        AppUtility.progressHelper.dismiss();
                                                    }
                                                    if (!getActivity().isFinishing()) {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            } else {
                                                // With no earlier review, any valid entry is always
                                                // sent.
                                                new ApiRequestHandler(getActivity(), requestModel, MyProfileFragment.this);
                                            }

                                            // Whatever branch ran above, the dialog closes and the
                                            // keyboard is hidden once a valid entry is submitted.
                                            if (!getActivity().isFinishing()) {
                                                dialog.dismiss();
                                            }
                                            AppUtility.hideKeyboard(getActivity());

                                        } else {
                                            AppUtility.showAlertDialog(getActivity(), "Code of Origin", "Enter review comment.");
                                        }
                                    } else {
                                        AppUtility.showAlertDialog(getActivity(), "Code of Origin", "Enter rating comment.");
                                    }
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!getActivity().isFinishing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });

                            // Sizes the dialog to 93% of the display width. For example 1080
                            // pixels gives 1080 - 75.6 = 1004.4, cast to 1004. Height wraps its
                            // content.
                            Display display = getActivity().getWindowManager().getDefaultDisplay();
                            int width = display.getWidth();
                            int height = display.getHeight();
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            layoutParams.width = (int) (width - 0.07 * width);
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.getWindow().setAttributes(layoutParams);
                            if (!getActivity().isFinishing()) {
                                dialog.show();
                            }

                        }
                    }
                });
                // Other members' pictures cannot be edited from the seller view.
                editProfileImage.setVisibility(View.GONE);

            } else {
                editProfileImage.setVisibility(View.VISIBLE);
                category = response.getUserInfoDetail();
                if (category.getNo_Rating() != null && category.getNo_Rating().trim().length() > 0 && Integer.parseInt(category.getNo_Rating()) != 0) {
                    reviewCountText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent reviewIntent = new Intent(getActivity(), ReviewRatingListingActivity.class);
                            startActivity(reviewIntent);
                        }
                    });
                }
                // Picking needs a network connection, since a picked image ends in an upload. The
                // picker is started on the activity.
                editProfileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (AppUtility.isNetworkAvailable(getActivity()))
                            CropImage.startPickImageActivity(getActivity());
                        else
                            AppUtility.showAlertDialog(
                                    getActivity(),
                                    "Code of Origin",
                                    AppConstants.noInternetMessage
                            );

                    }
                });
            }


            // A blank name clears the text. The other fields below leave the layout's existing
            // text when blank.
            if (category.getCompnay_Name() != null && category.getCompnay_Name().trim().length() > 0) {
                companyNameText.setText(category.getCompnay_Name());
            } else {
                companyNameText.setText("");
            }


            // The image is loaded only while the activity is alive. With a URL, the listener
            // dismisses imageLoader. Without one, the loader closes at once and the diamond
            // drawable is shown.
            if (activity != null && !activity.isFinishing()) {
                imageLoader.show();
                if (category.getCompany_Image() != null && category.getCompany_Image().trim().length() > 0) {
                    Glide.with(getActivity())
                            .load(category.getCompany_Image())
                            .error(Glide.with(getActivity()).load(R.drawable.ic_diamond))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    imageLoader.dismiss();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    imageLoader.dismiss();
                                    return false;
                                }
                            })
                            .into(companyimage);
                } else {
                    imageLoader.dismiss();
                    Glide.with(activity)
                            .load(getResources().getDrawable(R.drawable.ic_diamond))
                            .into(companyimage);
                }

            }

            if (category.getRemark() != null && category.getRemark().trim().length() > 0) {
                remarkText.setText(category.getRemark());
            }
            if (category.getCompany_type() != null && category.getCompany_type().trim().length() > 0) {
                companyTypeText.setText(category.getCompany_type());
            }
            if (category.getTrade_Id() != null && category.getTrade_Id().trim().length() > 0) {
                tradeIdText.setText("#" + category.getTrade_Id());
            }
            // The average feeds both the bar and the text. It must parse as a float, e.g. "3.5"
            // fills three and a half stars.
            if (category.getAvg_Rating() != null && category.getAvg_Rating().trim().length() > 0) {
                ratingBar.setRating(Float.parseFloat(category.getAvg_Rating()));
                avgRatingText.setText(category.getAvg_Rating());
            }

            if (category.getRegistration_Date() != null && category.getRegistration_Date().trim().length() > 0) {
                joinedText.setText(category.getRegistration_Date());
            }
            if (category.getFounded() != null && category.getFounded().trim().length() > 0) {
                foundedText.setText(category.getFounded());
            }


            // Same singular and plural rule as showRatingSummary, applied to the chosen category's
            // count.
            if (category.getNo_Rating() != null && category.getNo_Rating().trim().length() > 0) {
                if (Integer.parseInt(category.getNo_Rating()) < 2)
                    reviewCountText.setText("(" + category.getNo_Rating() + ")  " + getResources().getString(R.string.review));
                else
                    reviewCountText.setText("(" + category.getNo_Rating() + ")  " + getResources().getString(R.string.reviewscount));
            }

            // The about text is put as an extra only when non-blank, so the about screen may
            // receive no "aboutcompany" extra at all.
            aboutCompanyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent aboutCompanyIntent = new Intent(getActivity(), AboutusActivity.class);
                    if (category.getAbout_Company() != null && category.getAbout_Company().trim().length() > 0) {
                        aboutCompanyIntent.putExtra("aboutcompany", category.getAbout_Company());
                    }
                    startActivity(aboutCompanyIntent);
                }
            });
            contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent contactIntent = new Intent(getActivity(), ContactDetailActivity.class);
                    // Longitude defaults to "0" and latitude to "", so the contact screen gets
                    // these strings when the profile has no location.
                    String address = "", mobile = "", email = "", long1 = "0", lat1 = "", web = "";
                    if (category.getAddress() != null && category.getAddress().trim().length() > 0) {
                        address += category.getAddress();
                    }
                    if (category.getCity() != null && category.getCity().trim().length() > 0) {
                        // Every part after the address is prefixed with ", ", so when the street
                        // address is blank the string starts with a comma.
                        address += ", " + category.getCity();
                    }
                    if (category.getState() != null && category.getState().trim().length() > 0) {
                        address += ", " + category.getState();
                    }
                    if (category.getCountry() != null && category.getCountry().trim().length() > 0) {
                        address += ", " + category.getCountry();
                    }
                    if (category.getZip_Code() != null && category.getZip_Code().trim().length() > 0) {
                        // The zip code ends the address with a period, e.g. "12 Main St,
                        // Springfield, 12345.".
                        address += ", " + category.getZip_Code()+".";
                    }


                    // Only the first character is removed. With a blank street and city
                    // "Springfield", ", Springfield" becomes " Springfield" with its leading space
                    // kept.
                    if(address!=null&&address.trim().length()>0){
                        if (address.startsWith(",")) {
                            address = address.substring(1);
                        }

                    }

                    if (category.getEmail() != null && category.getEmail().trim().length() > 0) {
                        email = category.getEmail();
                    }

                    if (category.getMobile_Number() != null && category.getMobile_Number().trim().length() > 0) {
                        mobile = category.getMobile_Number();
                    }

                    if (category.getLongitude() != null && category.getLongitude().trim().length() > 0) {
                        long1 = category.getLongitude();
                    }

                    if (category.getLattitude() != null && category.getLattitude().trim().length() > 0) {
                        lat1 = category.getLattitude();
                    }

                    if (category.getWebsite() != null && category.getWebsite().trim().length() > 0) {
                        web = category.getWebsite();
                    }

                    // The extra keys, including their spellings, must match what the contact
                    // screen reads.
                    contactIntent.putExtra("address", address);
                    contactIntent.putExtra("mobileno", mobile);
                    contactIntent.putExtra("email", email);
                    contactIntent.putExtra("logitute", long1);
                    contactIntent.putExtra("latitute", lat1);
                    contactIntent.putExtra("website",web);
                    startActivity(contactIntent);
                }
            });
            pageLoader.dismiss();

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            pageLoader.show();
        }

    }
    /**
     * Opens the cropper on the activity with guidelines shown. A 3:3 ratio with setFixAspectRatio
     * locks the crop to a square, and multi-touch is off.
     */
    public final void startCrop(@NonNull Uri uri) {
        CropImage.ActivityBuilder activityBuilder = CropImage.activity(uri);
        activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
        // From API 28 the crop frame is a rectangle. Below that it is an oval, though the ratio is
        // still square.
        activityBuilder.setCropShape(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? CropImageView.CropShape.RECTANGLE : CropImageView.CropShape.OVAL);
        activityBuilder.setAspectRatio(3, 3);
        activityBuilder.setFixAspectRatio(true);
        activityBuilder.setMultiTouchEnabled(false);
        activityBuilder.start(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 is read as a pick-image result through CropImage.getPickImageResultUri. When
        // reading the URI needs storage permission, the URI is parked in pendingUri and permission
        // is requested. Otherwise cropping starts at once.
        if(requestCode == 200 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(getActivity(), data);
            if(CropImage.isReadExternalStoragePermissionsRequired(getActivity(), imageUri)) {
                pendingUri = imageUri;
                requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else
                startCrop(imageUri);
        }

        // Code 203 is read as the cropper's result, and only an OK result starts the upload of the
        // cropped URI.
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                uploadImage(result.getUri());
            }
        }
    }

    /**
     * The order matters. bindViews needs rootView, and both loaders must exist before any profile
     * response is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_profile, container, false);

        setupActionBar();
        bindViews();
        pageLoader = new ProgressDialogHelper(getActivity());
        imageLoader = new ProgressDialogHelper(getActivity());
        // Extras are read only when the hosting intent has a bundle. Otherwise userId, memberId
        // and isEnquiry stay null.
        if (getActivity().getIntent().getExtras() != null) {
            userId = getActivity().getIntent().getStringExtra("Userid");
            memberId = getActivity().getIntent().getStringExtra("Memberid");
            isEnquiry = getActivity().getIntent().getStringExtra("is_enquiry");
        }
        // The member profile is fetched only when both ids are non-blank. Any other case,
        // including a user id without a member id, loads the logged-in user's own profile.
        if (userId != null && userId.trim().length() > 0) {
            if (memberId != null && memberId.trim().length() > 0)
                fetchMemberProfile();
            else
                fetchOwnProfile();
        } else {
            fetchOwnProfile();
        }
        return rootView;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not checked. A crop starts only when a URI is pending and the first
        // result is granted, and any other outcome shows the "Permission not granted" alert.
        if(pendingUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startCrop(pendingUri);
        else
            AppUtility.showAlertDialog(getActivity(), "Code of Origin", "Permission not granted");
    }
}
