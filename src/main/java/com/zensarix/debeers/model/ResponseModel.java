/*
 * Holds the values of one reply as public fields. Most are Strings, single CategoryModel objects
 * or lists of CategoryModel, and there is one PopupDetailsModel and one SubCategoryModel. Each
 * getter returns its field unchanged, and no field has an initializer, so anything not filled
 * reads back as null and callers must check before use. Flags such as Is_Expired, counts such as
 * Notification_Count and amounts such as Sale_Amount are all text, so any comparison or sum needs
 * parsing first.
 */
package com.zensarix.debeers.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseModel implements Serializable {

    public String login_screen_text;

    public ArrayList<CategoryModel> Tutorial_Image;
    public CategoryModel Service_Update;
    public CategoryModel Filter_Average_Count;
    public CategoryModel UserInfo;

    public CategoryModel getFilterAverageCount() {
        return Filter_Average_Count;
    }

    public ArrayList<CategoryModel> getExecutives() {
        return Executives;
    }

    public ArrayList<CategoryModel> Executives;


    public CategoryModel User_Info;

    /**
     * Is_Show_Subscription_Alert and Is_Complusory are text flags. Is_Complusory has no getter, so
     * it is read as a public field.
     */
    public String Is_Show_Subscription_Alert;

    public String getNotificationSetting() {
        return Notification_Setting;
    }

    /**
     * Designer is typed as List, unlike the ArrayList fields, so callers of getDesigner get only
     * the List interface.
     */
    public List<CategoryModel> getDesigner() {
        return Designer;
    }

    public List<CategoryModel> Designer;
    public String Is_Complusory;

    public String Notification_Setting;

    public ArrayList<CategoryModel> Paramter_Type;





    public ArrayList<CategoryModel> Plan_Info;

    public ArrayList<CategoryModel> getParamterType() {
        return Paramter_Type;
    }

    public String Subscription_End_Alert_Test;

    public String getIsForevermark() {
        return Is_Forevermark;
    }
    public String Is_Forevermark;

    public String getFileUrl() {
        return File_Url;
    }

    public String File_Url;

    public String getIsShowSubscriptionAlert() {
        return Is_Show_Subscription_Alert;
    }



    public String Sale_Amount;

    public String getSaleAmount() {
        return Sale_Amount;
    }

    public String getSubscriptionEndAlertTest() {
        return Subscription_End_Alert_Test;
    }

    /**
     * getData returns the Data list, while getData1 returns the single Data1 object. They are
     * separate fields, so filling one leaves the other null.
     */
    public ArrayList<CategoryModel> getData() {
        return Data;
    }

    public String Description;

    public String getDescription() {
        return Description;
    }

    public ArrayList<CategoryModel> Data;

    public CategoryModel getServiceUpdate() {
        return Service_Update;
    }

    public CategoryModel getReviewInfo() {
        return Review_Info;
    }

    public CategoryModel Review_Info;
    /**
     * Current_Page, Per_Page, Total_Page and Total_Record are held as text and need parsing before
     * any arithmetic.
     */
    public String Current_Page;


    public String getIsExpired() {
        return Is_Expired;
    }

    public String Is_Expired;

    public String getAvgRating() {
        return Avg_Rating;
    }

    public String getNoRating() {
        return No_Rating;
    }

    public String getPerPage() {
        return Per_Page;
    }

    public String Per_Page;
    public String Avg_Rating;
    public String No_Rating;

    public String getTotalRecord() {
        return Total_Record;
    }

    public String Total_Record;

    public CategoryModel getTransactionInfo() {
        return Transaction_Info;
    }

    public CategoryModel Transaction_Info;

    public String getTitle() {
        return Title;
    }

    public String Title;
    public String PaymentUrl;


    public String getTotalPage() {
        return Total_Page;
    }

    public String Total_Page;

    public CategoryModel getData1() {
        return Data1;
    }

    public CategoryModel Data1;

    public String getImageUrl() {
        return Image_Url;
    }

    public String getPaymentUrl() {
        return PaymentUrl;
    }

    public String getCopyrightText() {
        return Copyright_Text;
    }

    public String getCurrentPage() {
        return Current_Page;
    }

    /**
     * Is_Tab, Android_Update_Msg, Android_Version, Ios_Update_Msg and Maintenance_Message have no
     * getters, so they are read as public fields. Android_Version is text, so comparing it with an
     * installed version needs parsing first.
     */
    public String Is_Tab;
    public String Image_Url;
    public String Copyright_Text;
    public String Android_Update_Msg;
    public String Android_Version;
    public String Ios_Update_Msg;
    public String Maintenance_Message;
    public String Remaining_Day;

    public String getRemainingDay() {
        return Remaining_Day;
    }

    public ArrayList<CategoryModel> getTutorialImage() {
        return Tutorial_Image;
    }

    /**
     * UserInfo and User_Info are separate fields: getUserInfo reads the first and
     * getUserInfoDetail the second, and each returns null if only the other was filled.
     */
    public CategoryModel getUserInfo() {
        return UserInfo;
    }

    public CategoryModel getUserInfoDetail() {
        return User_Info;
    }

    public String message;

    public String getMessage() {
        return message;
    }

    /**
     * status is text, so a success test compares strings, not numbers or booleans.
     */
    public String status;

    public String getStatus() {
        return status;
    }

    public String token;
    public String Documents_Ids;

    public String getToken() {
        return token;
    }

    public String getDocumentsIds() {
        return Documents_Ids;
    }

    public String getLoginScreenText() {
        return login_screen_text;
    }

    public ArrayList<CategoryModel> getPlanInfo() {
        return Plan_Info;
    }

    public String Forgot_Password_Image;
    public ArrayList<CategoryModel> Menu_List;
    public String Privacy_Policy,
            Terms_Conditions;

    public String getPrivacyPolicy() {
        return Privacy_Policy;
    }

    public String getTermsConditions() {
        return Terms_Conditions;
    }
    public CategoryModel getSellerInfo() {
        return Seller_Info;
    }

    public ArrayList<CategoryModel> getMenuList() {
        return Menu_List;
    }
    public CategoryModel Seller_Info;

    public ResponseModel() {
    }

    /**
     * PopupDetails, ProductData and DataObject have no getters, so they are read as public fields.
     * PopupDetails can hold further PopupDetailsModel objects through its own fields.
     */
    public PopupDetailsModel PopupDetails;
    public String Notification_Count;

    public String getNotificationCount() {
        return Notification_Count;
    }

    public CategoryModel ProductData;
    public SubCategoryModel DataObject;
}
