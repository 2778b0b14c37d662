/*
 * Holds one server record as a flat set of text fields: each reply fills only the keys it sends,
 * and every other field stays null. Records nest through fields and lists typed as this same
 * class, such as productMaterial, jewellery, Diamond and Metal, so one instance can hold a tree of
 * related rows. Four inner classes carry the category, year, master and detail parts, and all five
 * classes implement Serializable. A field can be reached directly as a public field or, where one
 * exists, through a getter or setter that reads or writes that same field with no conversion.
 */
package com.zensarix.debeers.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance has every field null;
 * callers must check lists and nested models before reading into them.
 */
public class CategoryModel implements Serializable {
    /**
     * Holds inner CategoryClass items, which implement Serializable and are written with the
     * model. The same holds for year, master and detail below.
     */
    public List<CategoryClass> category;
    /**
     * Items are YearClass inner objects, so code outside this class creates one as outer.new
     * YearClass(), tied to an existing CategoryModel.
     */
    public List<YearClass> year;
    /**
     * Field names match the reply keys exactly, including underscores, capitals and spelling; Java
     * is case-sensitive, so pairs such as Image and image, or Category and category, are separate
     * fields holding separate values.
     */
    public String Button_Title;
    /**
     * Single nested Master record, null when the reply has none; getMaster returns this same
     * object.
     */
    public Master master;
    /**
     * List of Detail inner objects; getDetail hands back this list itself, so edits made through
     * it change this model.
     */
    public List<Detail> detail;

    /**
     * Flags here and in the other Is_ fields are text, not boolean, so a check compares the string
     * and has to allow for null.
     */
    public String Is_Complusory;
    /**
     * Read by two getters, getCeriUrl and getForm_Color, so a value set here comes back from both.
     */
    public String CeriUrl;

    public String Is_Enquiry;
    public String Is_Tab;

    /**
     * Amounts, prices and counts throughout are strings; arithmetic needs a parse such as
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    public String Sale_Amount;
    public String Color_Id;
    public String Is_Save;
    public String Collection_Id;
    public String Description;
    public String Id;
    public String Short_Description;
    public String Final_Amount;
    public String Wishlist_Id;
    public String Category_Id;
    public String Grand_Total;
    public String Order_By;
    /**
     * No getter or setter exists for isSelected, so it is read and written only as a public field.
     */
    public String isSelected;
    public String Title;
    public String Certificate_Number;
    public String Transaction_Id;
    public String Fancy_Color;
    public String Transaction_Status;
    public String SKU;
    public String Fluorescence_Id;
    public String Menu_Id;
    public String Main_Image;
    public String Menu_Title;
    public String Parameter_Type_Id;
    public String Is_Wishlist;
    public String Rating_Id;
    public String Parameter_Type_Title;
    public String Lable;
    public String Lable_Color;
    public String Image;
    public String Price;
    public String Type;
    public String Is_Show_Detail;
    public String Saved_Search_Name;

    public String Is_Send_Enquiry;
    public String Is_Enqurylist;
    public String Is_Available;

    public String Fluorescence;
    public String Image_File_Name;
    public String Wishlist_Status;
    public String Stock_No;
    public String Ratio;
    public String Fancy_Intensity;
    public String Enquiry_Id;
    public String Polish_Id;
    public String component;
    public String Enquiry_Status;
    /**
     * Unlike isSelected, this flag has both getIsPinned and setIsPinned.
     */
    public String isPinned;
    public String Menu_Icon;
    public String First_Name;
    public String Member_Code;
    public String Name;
    public String Metal_KT;
    public String Inscription_No;
    public String Enquiry_Date;
    public String material;
    public String Is_Fancy;
    public String Inclusions;
    public String Certificate_File_Name;
    public String Entry_Date;

    /**
     * Like Snooze_Date further down, this has no accessor and is used only through the field.
     */
    public String Is_Snooze;
    public String jewellery_img;
    public String Key_To_Symbol;
    public String Grading_No;
    public String metalName;
    public String Plan_Type;
    public String Price_Per_Year;
    public String Plan_Id;
    public String Device_Type;
    public String LGD_admin;

    /**
     * Nested record of this same class; with price_brackup and jewellery it lets a record contain
     * others, so code walking these fields must stop at null.
     */
    public CategoryModel productMaterial;
    public CategoryModel price_brackup;
    public String LGD_mobile_no;

    /**
     * List of nested records of this class; like Metal, Diamond_Details and Metal_Details, it has
     * no accessor and is used through the field.
     */
    public ArrayList<CategoryModel> Diamond;

    /**
     * getData returns this list reference and setData stores it, so a change made through either
     * side is visible from the other.
     */
    public ArrayList<SearchResponseModel> Data;

    public String message;
    /**
     * Reachable only through setNotificationID; message and key beside it have no accessor at all.
     */
    public String notificationID;
    public String key;

    public ArrayList<CategoryModel> Metal;

    public String Shape;
    public String Value;

    /**
     * Price_Per_Carat, Price and Base_Price are separate fields with their own getters; nothing in
     * this class derives one from another.
     */
    public String Price_Per_Carat;
    public String Color;
    public String Clarity;
    public String Cut;
    public String Polish;
    public String Symmetry;

    /**
     * Total_Qty has no accessor, while Cart_Qty further down has both a getter and a setter.
     */
    public String Total_Qty;
    public String Trade_Id;
    public String User_Id;
    /**
     * Text flag read through getIs_Price; it has no setter.
     */
    public String Is_Price;
    public String Base_Price;
    public String Base_Price_LBL;
    public String Base_Price_LBL_Color;
    /**
     * Returned as stored by getDiscount; this class applies no discount to any price field.
     */
    public String Discount;
    public String Order_Detail_Id;

    public String Designer;
    public String Style_No;

    public String Email;
    public String Mobile_Number;
    public String Password;
    public String Country;
    public String Country_Short_Code;
    public String Version;
    public String Page_Title;
    public String Page_Url;
    public String Payment_Status;
    public String Plan_Title;
    public String Price_Per_Month;
    public String Role;
    public String Role_Id;
    public String Video;
    public String Website;
    public String Zip_Code;
    public String State;
    public String Fancy_Overtone;
    public String Fancy_Intensity_Id;
    public String Collection;

    /**
     * VideoUrl, Video and Video_FIle_Name are three fields, each with its own getter and setter,
     * and setting one leaves the others unchanged.
     */
    public String VideoUrl;

    public String Shade;

    /**
     * Separate from Stock_No; both have a getter and a setter, and this class never keeps the two
     * in step.
     */
    public String Stock_Id;
    public String Style_Inventory_Id;
    public String Order_No;
    public String Total_Metal_Value;
    public String Total_Diamond_Value;
    public String Size;
    public String Metal_Weight;
    public String Metal_Amount;
    public String Company_Image;
    public String R_Day;
    public String Ctc;
    /**
     * Distinct from Availability and Is_Available; only those two have getters, and getIsAvailable
     * reads Is_Available.
     */
    public String Avalibility;
    public String Buyer_Name;
    public String Order_Stock;
    public String Ios_Version;
    public String App_Share_Image;
    public String User_Image;
    public String Founded;
    public String Long_Description;
    public String Trusted_Logo;
    public String Contact_Persion;
    public String Contact_Customer_No;
    public String Contact_Customer_Email;
    public String Business_Phone;
    public String Business_Email;
    public String Address;
    public String City;
    public String Bussiness_Type;
    public String Pavillion_Angle;
    /**
     * Written through setEntry_By, but no getter reads it back, so readers use the field directly.
     */
    public String Entry_By;
    public String Pavillion_Height;
    public String Star_Length;
    /**
     * String field, distinct from the list field category; getCategory returns this string and
     * getCategoryList returns the list.
     */
    public String Category;
    public String Weight;
    public String Is_Active;
    public String Rate;
    public String About_Company;
    public String Compnay_Name;
    public String Metal_Net_Weight;
    public String Lab;
    public String Metal_Rate;
    public String Heart_And_Arrow;
    public String Pcs;
    public String Table_Percentage;
    public String Depth_Percentage;
    public String Measurement;
    public String Symmetry_Id;
    public String Amount;
    public String Transaction_No;

    public String Remark;
    public String Snooze_Date;
    public String Updated_Date;

    public String Cut_Id;
    public String Shape_Id;

    /**
     * Id fields such as Lab_Id, Cut_Id and Shape_Id sit beside the text fields Lab, Cut and Shape,
     * and this class never checks that an id and its text agree.
     */
    public String Lab_Id;
    public String Fancy_Color_Id;

    public String Fancy_Overtone_Id;

    public ArrayList<CategoryModel> Diamond_Details;

    /**
     * Version, Android_Version and Ios_Version are three separate text fields, and none of them
     * has an accessor.
     */
    public String Android_Version;
    public String Availability;
    public String Avg_Rating;
    public String Cart_Id;
    public String Cart_Qty;
    public String Certificate_Extension;
    public String Certificate_Id;
    public String Clarity_Id;
    public String Client_Ref_No;
    public String Common_App_Share;
    public String Company_type;
    public String Crown_Angle;
    public String Crown_Height;
    public String Culet;
    public String DLLQLRICVGOSGX;
    public String Days_To_Ready;
    public String Diamond_Location;
    /**
     * Separate from Entry_Date: getEntryDate and setEntryDate use this field, while getEntry_Date
     * reads the other, which has no setter.
     */
    public String EntryDate;
    public String Entry_IP;
    public String Eye_Clean;
    public String FM_Diamond;
    public String Girdle_Percentage;
    public String Home_Dialog;
    public String Home_Dialog_Active;
    public String Home_Dialog_Title;
    /**
     * ImageUrl, Image, image, Main_Image and jewellery_img are distinct fields; getImageUrl and
     * setImageUrl touch only this one.
     */
    public String ImageUrl;
    public String Ios_Update_Msg;
    public String Is_BlackLabel;
    public String Is_Display_Tlogo;
    public String Is_Maintenance;
    public String Is_Read;
    public String Is_Redirect;
    public String Last_Name;
    /**
     * Coordinates are text, and getLattitude and getLongitude return them unparsed, so any numeric
     * use needs a conversion first.
     */
    public String Lattitude;
    public String Link;
    public String Login_Date_Time;
    public String Login_IP;
    public String Logout_Note;
    public String Longitude;
    public String Maintenance_Message;
    public String Making_Charges;
    public String Member_Id;
    public String Metal_Color;
    /**
     * Nested records of this class, with no accessor; each entry may carry its own nested fields
     * in turn.
     */
    public ArrayList<CategoryModel> Metal_Details;
    public String No_Rating;
    public String Notification_Icon;
    public String Order_Id;
    public String PDF_Link;
    public String Pisce;
    public String Push_Id;
    public String Rating;
    public String RatingFlag;
    public String Recent_Search_Id;
    public String Recent_Search_Name;
    public String Registration_Date;
    public String Report_Comment;
    public String Retailer;
    public String Saved_Search_Id;
    public String Schedule_Maintenance_Message;
    public String Screen_Name;
    public String Screen_No;
    public String Search_Query;
    public String Search_Val;
    public String Seller;
    public String Seller_City;
    public String Seller_Country;
    public String Seller_Name;
    public String Sharing_Description;
    public String Sharing_ScreenImage;
    public String Sharing_Title;
    /**
     * Dates here and elsewhere are unparsed text, so comparing or ordering them depends on the
     * string format the reply uses.
     */
    public String Subscription_End_Date;
    public String Subscription_Start_Date;
    public String Supplier_Comment;
    public String Updated_IP;
    public String Updated_Through;
    public String Upload_Date;
    public String Upload_IP;
    public String Upload_Through;
    public String User_Name;
    public String User_Push_Id;
    public String User_Type;
    public String Username;
    /**
     * getVideo_FIle_Name and setVideo_FIle_Name keep the same capital-I spelling as this field.
     */
    public String Video_FIle_Name;
    public String action;
    /**
     * Lowercase image is separate from Image; setImage and getImage both use Image, so this field
     * is reached only directly.
     */
    public String image;
    /**
     * Nested record of this class; like productMaterial, it may be null and has no accessor.
     */
    public CategoryModel jewellery;
    /**
     * No accessor; a value, when present, is read through this field.
     */
    public Media media;

    /**
     * Each getter below returns its field unchanged, so it gives null when the reply lacked that
     * key; no default values are applied.
     */
    public String getStock_Id() {
        return Stock_Id;
    }

    public String getStyle_Inventory_Id() {
        return Style_Inventory_Id;
    }

    public String getOrder_No() {
        return Order_No;
    }

    public String getShort_Description() {
        return Short_Description;
    }

    public String getCompnay_Name() {
        return Compnay_Name;
    }

    public String getStock_No() {
        return Stock_No;
    }

    public String getKey_To_Symbol() {
        return Key_To_Symbol;
    }

    public String getRole_Id() {
        return Role_Id;
    }

    public String getLattitude() {
        return Lattitude;
    }

    public String getFluorescence() {
        return Fluorescence;
    }

    public String getClarity() {
        return Clarity;
    }

    public String getLogin_Date_Time() {
        return Login_Date_Time;
    }

    public String getLogin_IP() {
        return Login_IP;
    }

    public String getShade() {
        return Shade;
    }

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public String getCountry() {
        return Country;
    }

    public String getCulet() {
        return Culet;
    }

    public String getCollection() {
        return Collection;
    }

    public String getFounded() {
        return Founded;
    }


    public String getTotal_Metal_Value() {
        return Total_Metal_Value;
    }

    public String getBussiness_Type() {
        return Bussiness_Type;
    }

    public String getStar_Length() {
        return Star_Length;
    }

    public String getWeight() {
        return Weight;
    }

    public String getCtc() {
        return Ctc;
    }

    public String getAvailability() {
        return Availability;
    }

    /**
     * The name differs from the field: it reads Is_Available, the same field that setIsAvailable
     * writes.
     */
    public String getIsAvailable() {
        return Is_Available;
    }

    public String getUser_Image() {
        return User_Image;
    }

    public String getContact_Persion() {
        return Contact_Persion;
    }

    public String getBusiness_Phone() {
        return Business_Phone;
    }

    public String getBusiness_Email() {
        return Business_Email;
    }


    public String getPavillion_Angle() {
        return Pavillion_Angle;
    }

    public String getPavillion_Height() {
        return Pavillion_Height;
    }

    public String getCategory() {
        return Category;
    }

    public String getLab() {
        return Lab;
    }

    public String getType() {
        return Type;
    }


    public String getHeart_And_Arrow() {
        return Heart_And_Arrow;
    }

    public String getTable_Percentage() {
        return Table_Percentage;
    }

    public String getDepth_Percentage() {
        return Depth_Percentage;
    }

    public String getMeasurement() {
        return Measurement;
    }

    public String getTransaction_No() {
        return Transaction_No;
    }


    public String getPrice_Per_Month() {
        return Price_Per_Month;
    }

    public String getRemark() {
        return Remark;
    }

    public String getTransaction_Id() {
        return Transaction_Id;
    }

    public String getMember_Id() {
        return Member_Id;
    }

    public String getLable_Color() {
        return Lable_Color;
    }

    public String getOrder_By() {
        return Order_By;
    }

    public String getRating() {
        return Rating;
    }

    public String getRecent_Search_Id() {
        return Recent_Search_Id;
    }

    public String getSaved_Search_Id() {
        return Saved_Search_Id;
    }

    public String getRecent_Search_Name() {
        return Recent_Search_Name;
    }

    public String getSaved_Search_Name() {
        return Saved_Search_Name;
    }

    public String getValue() {
        return Value;
    }

    public String getParameter_Type_Id() {
        return Parameter_Type_Id;
    }

    public String getParameter_Type_Title() {
        return Parameter_Type_Title;
    }

    public String getShape() {
        return Shape;
    }


    public String getColor() {
        return Color;
    }


    public String getSymmetry() {
        return Symmetry;
    }

    public String getAmount() {
        return Amount;
    }

    public String getCollection_Id() {
        return Collection_Id;
    }

    public String getDescription() {
        return Description;
    }

    public String getId() {
        return Id;
    }

    /**
     * Returns Final_Amount as stored; this class never totals Amount, Discount or Grand_Total into
     * it.
     */
    public String getFinal_Amount() {
        return Final_Amount;
    }

    public String getGrand_Total() {
        return Grand_Total;
    }

    public String getTitle() {
        return Title;
    }

    public String getCertificate_Number() {
        return Certificate_Number;
    }

    public String getMain_Image() {
        return Main_Image;
    }

    public String getMenu_Title() {
        return Menu_Title;
    }

    public String getIs_Wishlist() {
        return Is_Wishlist;
    }

    public String getRating_Id() {
        return Rating_Id;
    }

    public String getLable() {
        return Lable;
    }

    public String getImage() {
        return Image;
    }

    public String getPrice() {
        return Price;
    }

    public String getIs_Show_Detail() {
        return Is_Show_Detail;
    }

    /**
     * Returns the CeriUrl field, so its result always equals getCeriUrl().
     */
    public String getForm_Color() {
        return CeriUrl;
    }

    public String getImage_File_Name() {
        return Image_File_Name;
    }

    public String getRatio() {
        return Ratio;
    }

    public String getFancy_Intensity() {
        return Fancy_Intensity;
    }

    public String getEnquiry_Id() {
        return Enquiry_Id;
    }

    public String getComponent() {
        return component;
    }

    public String getEnquiry_Status() {
        return Enquiry_Status;
    }

    public String getIsPinned() {
        return isPinned;
    }

    public String getMenu_Icon() {
        return Menu_Icon;
    }

    public String getFirst_Name() {
        return First_Name;
    }

    public String getMember_Code() {
        return Member_Code;
    }

    public String getName() {
        return Name;
    }

    public String getInscription_No() {
        return Inscription_No;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public String getFancy_Color() {
        return Fancy_Color;
    }

    public String getCertificate_File_Name() {
        return Certificate_File_Name;
    }

    public String getEntry_Date() {
        return Entry_Date;
    }

    public String getGrading_No() {
        return Grading_No;
    }

    public String getCut() {
        return Cut;
    }

    public String getPlan_Type() {
        return Plan_Type;
    }

    public String getNo_Rating() {
        return No_Rating;
    }

    public String getAvg_Rating() {
        return Avg_Rating;
    }

    public String getNotification_Icon() {
        return Notification_Icon;
    }

    public String getPrice_Per_Year() {
        return Price_Per_Year;
    }

    public String getPlan_Id() {
        return Plan_Id;
    }

    public String getDevice_Type() {
        return Device_Type;
    }

    public String getCompany_type() {
        return Company_type;
    }

    public String getJewellery_img() {
        return jewellery_img;
    }

    public String getRole() {
        return Role;
    }

    public String getSale_Amount() {
        return Sale_Amount;
    }

    public String getCountry_Short_Code() {
        return Country_Short_Code;
    }

    public String getLast_Name() {
        return Last_Name;
    }

    public String getScreen_No() {
        return Screen_No;
    }

    public String getCrown_Angle() {
        return Crown_Angle;
    }

    public String getSearch_Query() {
        return Search_Query;
    }

    public String getCrown_Height() {
        return Crown_Height;
    }

    public String getLink() {
        return Link;
    }

    public String getSeller_City() {
        return Seller_City;
    }

    public String getSeller_Country() {
        return Seller_Country;
    }

    public String getSeller_Name() {
        return Seller_Name;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getBuyer_Name() {
        return Buyer_Name;
    }

    public String getCeriUrl() {
        return CeriUrl;
    }

    public String getTrade_Id() {
        return Trade_Id;
    }

    /**
     * Setters below assign the field directly with no checks, so null or empty values are stored
     * exactly as given.
     */
    public void setCertificate_File_Name(String certificate_File_Name) {
        Certificate_File_Name = certificate_File_Name;
    }

    public void setVideo_FIle_Name(String video_FIle_Name) {
        Video_FIle_Name = video_FIle_Name;
    }

    public String getDLLQLRICVGOSGX() {
        return DLLQLRICVGOSGX;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add or remove items change this
     * model.
     */
    public ArrayList<SearchResponseModel> getData() {
        return Data;
    }

    public String getMaking_Charges() {
        return Making_Charges;
    }

    public Master getMaster() {
        return master;
    }

    public String getState() {
        return State;
    }

    public String getDesigner() {
        return Designer;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public String getDiamond_Location() {
        return Diamond_Location;
    }

    public String getSupplier_Comment() {
        return Supplier_Comment;
    }

    public String getDiscount() {
        return Discount;
    }

    public String getMobile_Number() {
        return Mobile_Number;
    }

    public String getEmail() {
        return Email;
    }

    public String getTotal_Diamond_Value() {
        return Total_Diamond_Value;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public String getEye_Clean() {
        return Eye_Clean;
    }

    public String getPDF_Link() {
        return PDF_Link;
    }

    public String getAbout_Company() {
        return About_Company;
    }

    public String getPage_Url() {
        return Page_Url;
    }

    public String getUser_Id() {
        return User_Id;
    }

    public String getFancy_Overtone() {
        return Fancy_Overtone;
    }

    public String getPassword() {
        return Password;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public String getUser_Push_Id() {
        return User_Push_Id;
    }

    public String getBase_Price() {
        return Base_Price;
    }

    public String getUser_Type() {
        return User_Type;
    }

    public String getBase_Price_LBL() {
        return Base_Price_LBL;
    }

    public String getPayment_Status() {
        return Payment_Status;
    }

    public String getUsername() {
        return Username;
    }

    public String getBase_Price_LBL_Color() {
        return Base_Price_LBL_Color;
    }

    public String getGirdle_Percentage() {
        return Girdle_Percentage;
    }

    public String getPisce() {
        return Pisce;
    }

    public String getVideo() {
        return Video;
    }

    public String getPlan_Title() {
        return Plan_Title;
    }

    public String getVideo_FIle_Name() {
        return Video_FIle_Name;
    }

    public String getButton_Title() {
        return Button_Title;
    }

    public String getPolish() {
        return Polish;
    }

    public String getWebsite() {
        return Website;
    }

    public String getCart_Id() {
        return Cart_Id;
    }

    public String getCart_Qty() {
        return Cart_Qty;
    }

    public String getPrice_Per_Carat() {
        return Price_Per_Carat;
    }

    /**
     * Returns the live year list, so sorting or filtering it in place changes this model.
     */
    public List<YearClass> getYear() {
        return year;
    }

    public String getZip_Code() {
        return Zip_Code;
    }

    /**
     * Returns the list field category, while getCategory returns the Category string.
     */
    public List<CategoryClass> getCategoryList() {
        return category;
    }

    public String getRate() {
        return Rate;
    }

    public String getCertificate_Extension() {
        return Certificate_Extension;
    }

    public String getIs_Enqurylist() {
        return Is_Enqurylist;
    }

    public String getIs_Fancy() {
        return Is_Fancy;
    }

    public String getIs_Price() {
        return Is_Price;
    }

    public String getIs_Read() {
        return Is_Read;
    }

    public String getIs_Redirect() {
        return Is_Redirect;
    }

    public String getIs_Send_Enquiry() {
        return Is_Send_Enquiry;
    }

    public String getRegistration_Date() {
        return Registration_Date;
    }

    public String getIs_Tab() {
        return Is_Tab;
    }

    public String getReport_Comment() {
        return Report_Comment;
    }

    public String getCompany_Image() {
        return Company_Image;
    }

    public String getRetailer() {
        return Retailer;
    }

    /**
     * Writes Image, the field getImage reads, not the lowercase image field.
     */
    public void setImage(String image) {
        Image = image;
    }

    public void setImage_File_Name(String image_File_Name) {
        Image_File_Name = image_File_Name;
    }

    /**
     * Needs this. because the parameter has the same name as the field; without it, the assignment
     * would change only the parameter.
     */
    public void setIsPinned(String isPinned) {
        this.isPinned = isPinned;
    }

    /**
     * Writes Is_Available, the field getIsAvailable reads; Availability and Avalibility stay
     * untouched.
     */
    public void setIsAvailable(String isAvailable) {
        Is_Available = isAvailable;
    }

    public void setIs_Show_Detail(String is_Show_Detail) {
        Is_Show_Detail = is_Show_Detail;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIs_Enqurylist(String is_Enqurylist) {
        Is_Enqurylist = is_Enqurylist;
    }

    public void setIs_Read(String is_Read) {
        Is_Read = is_Read;
    }

    public void setIs_Redirect(String is_Redirect) {
        Is_Redirect = is_Redirect;
    }

    /**
     * Is_Save has this setter but no getter here.
     */
    public void setIs_Save(String is_Save) {
        Is_Save = is_Save;
    }

    public void setIs_Wishlist(String is_Wishlist) {
        Is_Wishlist = is_Wishlist;
    }

    public void setLattitude(String lattitude) {
        Lattitude = lattitude;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMember_Id(String member_Id) {
        Member_Id = member_Id;
    }

    public void setMobile_Number(String mobile_Number) {
        Mobile_Number = mobile_Number;
    }

    /**
     * The only accessor for notificationID; this. is needed because the parameter name matches the
     * field.
     */
    public void setNotificationID(String notificationID) {
        this.notificationID = notificationID;
    }

    public void setNotification_Icon(String notification_Icon) {
        Notification_Icon = notification_Icon;
    }

    public void setParameter_Type_Id(String parameter_Type_Id) {
        Parameter_Type_Id = parameter_Type_Id;
    }

    public void setParameter_Type_Title(String parameter_Type_Title) {
        Parameter_Type_Title = parameter_Type_Title;
    }

    /**
     * Stores the amount string as given; nothing here checks that it is numeric.
     */
    public void setSale_Amount(String sale_Amount) {
        Sale_Amount = sale_Amount;
    }

    public void setScreen_No(String screen_No) {
        Screen_No = screen_No;
    }

    /**
     * Stores only the query text; Search_Val, Recent_Search_Name and Saved_Search_Name are
     * separate fields.
     */
    public void setSearch_Query(String search_Query) {
        Search_Query = search_Query;
    }

    public void setShort_Description(String short_Description) {
        Short_Description = short_Description;
    }

    public void setState(String state) {
        State = state;
    }

    public void setStock_Id(String stock_Id) {
        Stock_Id = stock_Id;
    }

    public void setStock_No(String stock_No) {
        Stock_No = stock_No;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUser_Id(String user_Id) {
        User_Id = user_Id;
    }

    public void setUser_Push_Id(String user_Push_Id) {
        User_Push_Id = user_Push_Id;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public void setVideo(String video) {
        Video = video;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public void setZip_Code(String zip_Code) {
        Zip_Code = zip_Code;
    }

    public void setCart_Qty(String cart_Qty) {
        Cart_Qty = cart_Qty;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getData.
     */
    public void setData(ArrayList<SearchResponseModel> data) {
        Data = data;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setEmail(String email) {
        Email = email;
    }

    /**
     * The parameter differs from the field only in case, so the this. prefix is optional here.
     */
    public void setEnquiry_Status(String enquiry_status) {
        this.Enquiry_Status = enquiry_status;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public void setEntry_By(String entry_By) {
        Entry_By = entry_By;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setButton_Title(String button_Title) {
        Button_Title = button_Title;
    }

    /**
     * Also changes what getForm_Color returns, since both getters read CeriUrl.
     */
    public void setCeriUrl(String ceriUrl) {
        CeriUrl = ceriUrl;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCountry(String country) {
        // Sets only Country; Country_Short_Code is a separate field and is not updated here.
        Country = country;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * CategoryModel, and creating one outside this class needs outer.new CategoryClass(). It
     * implements Serializable.
     */
    public class CategoryClass implements Serializable {
        /**
         * Hides the outer CategoryModel.Title inside this class; code here reaches the outer value
         * as CategoryModel.this.Title.
         */
        public String Title;
        public String Sub_Title;
        public String Main_Image;
        public String Description;
        public String Product_Image;
        public String Collection_Id;
        /**
         * Designs, Description, Trends_Id, Trends_Detail_Id, Designs_Id and Designs_Detail_Id have
         * no getters and are read through the fields.
         */
        public String Designs;
        public String Trends_Id;
        public String Trends_Detail_Id;
        /**
         * Nested list of the same inner type, so categories can form a tree; any level may be
         * null, and getCollection returns the list itself.
         */
        public List<CategoryClass> collection;
        public String Designs_Id;
        public String Designs_Detail_Id;

        public String getTitle() {
            return Title;
        }

        public String getSub_Title() {
            return Sub_Title;
        }

        public String getMain_Image() {
            return Main_Image;
        }

        public String getCollection_Id() {
            return Collection_Id;
        }

        public String getProduct_Image() {
            return Product_Image;
        }

        public List<CategoryClass> getCollection() {
            return collection;
        }

    }

    /**
     * Non-static inner class, Serializable, like CategoryClass; pairs a Year with a Trends_Id,
     * both text.
     */
    public class YearClass implements Serializable {
        /**
         * Held as text like every field here, so a numeric comparison of years needs parsing
         * first.
         */
        public String Year;
        /**
         * Shares its name with CategoryClass.Trends_Id, but the two classes hold separate values.
         */
        public String Trends_Id;

        public String getTrends_Id() {
            return Trends_Id;
        }

        public String getYear() {
            return Year;
        }
    }

    /**
     * Non-static inner class and Serializable, so a non-null master is written with the model.
     */
    public class Master implements Serializable {
        /**
         * Designs has no getter, nor do Collection_Story_Id, Collection_Id and Member_Id below;
         * only Button_Name, Main_Image, Title and Description have one.
         */
        public String Designs;
        public String Button_Name;
        public String Main_Image;
        /**
         * Hides the outer CategoryModel.Title inside Master; the outer value is reached as
         * CategoryModel.this.Title.
         */
        public String Title;
        public String Description;
        public String Collection_Story_Id;
        public String Collection_Id;
        public String Member_Id;

        public String getButton_Name() {
            return Button_Name;
        }

        public String getMain_Image() {
            return Main_Image;
        }

        public String getTitle() {
            return Title;
        }

        public String getDescription() {
            return Description;
        }

    }

    /**
     * Non-static inner class and Serializable, like Master. Only getters exist, so values are
     * assigned through the public fields.
     */
    public class Detail implements Serializable {
        /**
         * Every Detail field has a getter, and each returns its field unchanged, which is null
         * when unset.
         */
        public String Description;
        public String Collection_Name;
        public String Video_Thumb;
        public String Mobile_Image;
        public String Product_Image;
        /**
         * Like Master.Title, this hides the outer Title inside this class.
         */
        public String Title;
        public String Button_Name;
        /**
         * Free text; getAlign returns it unchanged, and nothing here limits its values.
         */
        public String Align;
        public String Cell_Name;
        /**
         * Same name as CategoryModel.Collection_Id and CategoryClass.Collection_Id, but nothing
         * here links their values.
         */
        public String Collection_Id;

        public String getAlign() {
            return Align;
        }

        public String getButton_Name() {
            return Button_Name;
        }

        public String getCollection_Id() {
            return Collection_Id;
        }

        public String getCell_Name() {
            return Cell_Name;
        }

        public String getTitle() {
            return Title;
        }

        public String getDescription() {
            return Description;
        }

        public String getCollection_Name() {
            return Collection_Name;
        }

        public String getVideo_Thumb() {
            return Video_Thumb;
        }

        public String getMobile_Image() {
            return Mobile_Image;
        }

        public String getProduct_Image() {
            return Product_Image;
        }
    }
}
