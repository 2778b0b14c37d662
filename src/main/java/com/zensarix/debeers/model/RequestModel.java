/*
 * Gathers the values for one outgoing call as public fields, every one a String except the
 * jsondatalist list. Its accessors only store or return a field, with no checks, trimming or
 * conversion, so numbers, flags, coordinates and page numbers travel as whatever text the caller
 * supplied. Many accessor names differ from their field names: setCartId writes Cart_Id, and
 * getEnquiryStatus reads enquiry_status. When tracing where a value goes, search by field name.
 * Because the fields are public, direct assignment and the setters have the same effect.
 */
package com.zensarix.debeers.model;

import java.util.ArrayList;

public class RequestModel
{
    /**
     * Reads Email, a field separate from EmailID. setEmail and setEmailID each change only their
     * own field, so setting one leaves the other as it was.
     */
    public String getEmail() {
        return Email;
    }

    /**
     * These fields are declared ahead of some accessors and after others; Java resolves field
     * names across the whole class, so their placement has no effect on behaviour.
     */
    public String Cart_Id;
    public String Token;
    public String Subject;
    public String EmailID;

    /**
     * Stores into Cart_Id. JavaBeans introspection names this property cartId after the accessor,
     * while anything that reads fields directly sees Cart_Id.
     */
    public void setCartId(String cart_Id) {
        Cart_Id = cart_Id;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getEmailID() {
        return EmailID;
    }

    public String getSubject() {
        return Subject;
    }

    /**
     * A quantity is text like every other value, so 3 is stored as "3", and nothing rejects a
     * negative or non-numeric string.
     */
    public String Cart_Qty;

    public void setCartQty(String cart_Qty) {
        Cart_Qty = cart_Qty;
    }

    public void setToken(String token) {
        Token = token;
    }


    /**
     * currentvisible and StockType are written by setCurrentVisible and setStockType and read by
     * getCurrentVisible and getStockType; only the capitalization of the names differs.
     */
    public String currentvisible;
    public String StockType;

    public String getEnquiryStatus() {
        return enquiry_status;
    }

    /**
     * transaction_id, enquiry_status and enquiryid are reached through setTransactionId,
     * setEnquiryStatus and setEnquiryId and their matching camel-case getters.
     */
    public String transaction_id;
    public String enquiry_status;

    public void setCity(String city) {
        this.city = city;
    }

    public void setTransactionId(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getEnquiryId() {
        return enquiryid;
    }

    public String enquiryid;

    public String getTransactionId() {
        return transaction_id;
    }

    public String getCartId() {
        return Cart_Id;
    }


    public String getBusinessTypeId() {
        return business_type_id;
    }

    public String getBusinessEmail() {
        return business_email;
    }

    public String getBusinessContactNo() {
        return business_contactno;
    }

    public String getState() {
        return state;
    }

    /**
     * These array and search getters return single Strings. Any list a caller means to send
     * through arraytag, arraydata, arrayMetal or arrayDiam must already be encoded as one piece of
     * text.
     */
    public String getArrayTag() {
        return arraytag;
    }

    public String getArrayData() {
        return arraydata;
    }

    public String getSearchString() {
        return searchstring;
    }

    public String getSearchName() {
        return searchname;
    }

    public String getArrayMetal() {
        return arrayMetal;
    }

    public String getArrayDiam() {
        return arrayDiam;
    }

    public String getSavedSearchId() {
        return saved_search_Id;
    }

    public String getCurrentVisible() {
        return currentvisible;
    }

    public String getCartQty() {
        return Cart_Qty;
    }

    public void setCollectionId(String collection_Id) {
        Collection_Id = collection_Id;
    }

    public void setTrendsId(String trends_Id) {
        Trends_Id = trends_Id;
    }

    /**
     * FilterArray is one String; setFilterArray stores whatever text it is given, unchanged.
     */
    public String getFilterArray() {
        return FilterArray;
    }

    public void setCompanyLogo(String company_logo) {
        this.company_logo = company_logo;
    }

    public void setUserId(String user_Id) {
        User_Id = user_Id;
    }

    public String getFirstName() {
        return firstname;
    }

    public void setCompanyName(String company_name) {
        this.company_name = company_name;
    }

    /**
     * App_Version and the Device_* fields are written by camel-case setters such as setDeviceId.
     * Most of them are read by underscore getters such as getDevice_Id, while getAppVersion and
     * getDeviceType are camel-case getters.
     */
    public String App_Version;
    public String Collection_Id;
    public String Designs_Id;
    public String Device_Token_Id;
    public String Device_Id;
    public String Device_Mac_Id;
    public String Device_Name;
    public String Device_Type;
    public String Device_Version;
    public String Document;

    /**
     * Stores into User_Push_Id, which is read back by getUser_Push_Id.
     */
    public void setUserPushId(String user_Push_Id) {
        User_Push_Id = user_Push_Id;
    }

    public String getImage() {
        return Image;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setUserEmail(String user_email) {
        this.user_email = user_email;
    }

    public String getIsMyOrder() {
        return isMyOrder;
    }

    /**
     * The only field with an initializer: a new RequestModel holds "" here rather than null, so a
     * test for null alone cannot tell that setIsMyOrder was never called.
     */
    public String isMyOrder = "";

    public void setCountryCode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setUserType(String user_type) {
        this.user_type = user_type;
    }

    /**
     * Reads Is_Read_Remove, which setIsReadRemove writes. The flags is_montly_yearly, is_pinned,
     * Is_push_send and is_search_save follow the same pattern: their field names differ from their
     * accessors in case and underscores.
     */
    public String getIsReadRemove() {
        return Is_Read_Remove;
    }

    public void setCurrentVisible(String currentvisible) {
        this.currentvisible = currentvisible;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getIsMontlyYearly() {
        return is_montly_yearly;
    }

    public void setDesignsId(String designs_Id) {
        Designs_Id = designs_Id;
    }

    public void setZipCode(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getIsPinned() {
        return is_pinned;
    }

    public void setDeviceId(String device_Id) {
        Device_Id = device_Id;
    }

    public String getIsPushSend() {
        return Is_push_send;
    }

    public void setDeviceMacId(String device_Mac_Id) {
        Device_Mac_Id = device_Mac_Id;
    }

    public String getIsSearchSave() {
        return is_search_save;
    }

    public void setDeviceName(String device_Name) {
        Device_Name = device_Name;
    }

    public String getLastName() {
        return lastname;
    }

    public void setDeviceTokenId(String device_Token_Id) {
        Device_Token_Id = device_Token_Id;
    }

    /**
     * Coordinates are strings, so their precision is exactly the text passed to setLatitude or
     * setLongitude; no rounding or range check happens here.
     */
    public String getLatitude() {
        return Latitude;
    }

    public void setDeviceType(String device_Type) {
        Device_Type = device_Type;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setDeviceVersion(String device_Version) {
        Device_Version = device_Version;
    }

    public String getMemberId() {
        return member_id;
    }

    public void setDocument(String document) {
        Document = document;
    }

    public String getMessage() {
        return Message;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getMobileNo() {
        return mobileno;
    }

    public void setEnquiryStatus(String enquiry_status) {
        this.enquiry_status = enquiry_status;
    }

    /**
     * Returns the page number as stored by setPageNo, such as "2"; nothing here parses it or keeps
     * it above zero.
     */
    public String getPageNo() {
        return pageno;
    }

    public void setEnquiryId(String enquiryid) {
        this.enquiryid = enquiryid;
    }

    public String getPassword() {
        return password;
    }

    public void setFilterArray(String filterArray) {
        FilterArray = filterArray;
    }

    public String getPlanId() {
        return plan_id;
    }

    public void setFirstName(String firstname) {
        this.firstname = firstname;
    }

    /**
     * plan_price and priceObject are text as well. An amount such as 9.99 must be formatted by the
     * caller before setPlanPrice, and it is returned exactly as set.
     */
    public String getPlanPrice() {
        return plan_price;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getPriceObject() {
        return priceObject;
    }

    public void setIsMyOrder(String isMyOrder) {
        this.isMyOrder = isMyOrder;
    }

    public String getRating() {
        return rating;
    }

    public void setIsReadRemove(String is_Read_Remove) {
        Is_Read_Remove = is_Read_Remove;
    }

    public String getRecentSearchId() {
        return recent_search_id;
    }

    public void setIsMontlyYearly(String is_montly_yearly) {
        this.is_montly_yearly = is_montly_yearly;
    }

    public String getAddress() {
        return address;
    }

    public void setIsPinned(String is_pinned) {
        this.is_pinned = is_pinned;
    }

    public String getRemark() {
        return remark;
    }

    public void setIsPushSend(String is_push_send) {
        Is_push_send = is_push_send;
    }

    public String getAppVersion() {
        return App_Version;
    }

    public void setIsSearchSave(String is_search_save) {
        this.is_search_save = is_search_save;
    }

    public void setLastName(String lastname) {
        this.lastname = lastname;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMemberId(String member_id) {
        this.member_id = member_id;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setMobileNo(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setPageNo(String pageno) {
        this.pageno = pageno;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlanId(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlanPrice(String plan_price) {
        this.plan_price = plan_price;
    }

    public void setPriceObject(String priceObject) {
        this.priceObject = priceObject;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Writes rating_id; no getter returns it, so it can be read only as a public field.
     */
    public void setRatingId(String rating_id) {
        this.rating_id = rating_id;
    }

    public void setRecentSearchId(String recent_search_id) {
        this.recent_search_id = recent_search_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSavedSearchId(String saved_search_Id) {
        this.saved_search_Id = saved_search_Id;
    }

    public void setSearchName(String searchname) {
        this.searchname = searchname;
    }

    public void setSearchString(String searchstring) {
        this.searchstring = searchstring;
    }

    /**
     * Writes Service_parameter, which is read back by getServiceParameter.
     */
    public void setServiceParameter(String service_parameter) {
        Service_parameter = service_parameter;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStockType(String stockType) {
        StockType = stockType;
    }

    public void setStockId(String stockid) {
        this.stockid = stockid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppVersion(String app_Version) {
        App_Version = app_Version;
    }

    public void setArrayDiam(String arrayDiam) {
        this.arrayDiam = arrayDiam;
    }

    public void setArrayMetal(String arrayMetal) {
        this.arrayMetal = arrayMetal;
    }

    public void setArrayData(String arraydata) {
        this.arraydata = arraydata;
    }

    public void setArrayTag(String arraytag) {
        this.arraytag = arraytag;
    }

    public void setBusinessContactNo(String business_contactno) {
        this.business_contactno = business_contactno;
    }

    public void setBusinessEmail(String business_email) {
        this.business_email = business_email;
    }

    public void setBusinessTypeId(String business_type_id) {
        this.business_type_id = business_type_id;
    }

    public String Email;
    public String Image;
    public String FilterArray;
    public String priceObject;
    public String Is_Read_Remove;
    public String countrycode;
    public String is_montly_yearly;
    public String is_pinned;
    public String Is_push_send;
    public String is_search_save;
    public String Latitude;
    public String Longitude;
    public String member_id;
    public String Message;
    public String mobileno;
    public String pageno;
    public String password;
    public String plan_id;
    public String plan_price;
    public String firstname;
    public String rating;



    public String rating_id;
    public String recent_search_id;
    public String remark;
    public String saved_search_Id;
    public String Service_parameter;
    public String User_Id;
    public String User_Push_Id;
    public String address;
    public String business_contactno;
    public String business_email;
    public String business_type_id;
    public String city;
    public String company_logo;
    public String company_name;
    public String country;



    /**
     * MethodName, userid and jsondatalist have no accessors here, so they are set and read only as
     * public fields. userid is separate from User_Id, which setUserId writes.
     */
    public String MethodName;
    public String user_type;
    public String user_email;
    public String userid;
    public String website;
    public String zip_code;
    public String Trends_Id;

    public String stockid;
    public String state;
    public String searchstring;
    public String searchname;
    public String arraydata;
    public String arraytag;
    public String arrayMetal;
    public String arrayDiam;

    public String lastname;

    public String getCity() {
        return city;
    }

    /**
     * Reads Collection_Id, which setCollectionId writes. Likewise, getTrends_Id reads the value
     * from setTrendsId, and getDesigns_Id reads the value from setDesignsId.
     */
    public String getCollection_Id() {
        return Collection_Id;
    }

    /**
     * getCompany_logo and getCompany_name read the values stored by setCompanyLogo and
     * setCompanyName.
     */
    public String getCompany_logo() {
        return company_logo;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCountry() {
        return country;
    }
    /**
     * Reads countrycode, the value stored by setCountryCode, under a getter name that differs from
     * the setter's.
     */
    public String getCountry_code() {
        return countrycode;
    }
    public String getDesigns_Id() {
        return Designs_Id;
    }

    public String getDevice_Id() {
        return Device_Id;
    }

    public String getDevice_Mac_Id() {
        return Device_Mac_Id;
    }

    /**
     * Returns Device_Type, the same field getDevice_TypeId returns, so both give the value passed
     * to setDeviceType.
     */
    public String getDeviceType() {
        return Device_Type;
    }

    public String getDevice_TypeId() {
        return Device_Type;
    }

    public String getDevice_Name() {
        return Device_Name;
    }

    public String getDevice_Token_Id() {
        return Device_Token_Id;
    }

    public String getDevice_Version() {
        return Device_Version;
    }

    public String getDocument() {
        return Document;
    }

    public String getTrends_Id() {
        return Trends_Id;
    }

    /**
     * getUserId and getUser_Id both return User_Id, so either reads the value given to setUserId.
     */
    public String getUserId() {
        return User_Id;
    }

    public String getUser_Id() {
        return User_Id;
    }

    public String getUser_Push_Id() {
        return User_Push_Id;
    }

    public String getUserEmail() {
        return user_email;
    }

    public String getUserType() {
        return user_type;
    }

    public String getWebsite() {
        return website;
    }

    public String getZip_code() {
        return zip_code;
    }

    public String getStockType() {
        return StockType;
    }

    public String getStockId() {
        return stockid;
    }

    /**
     * The one non-String field. It starts null, so a caller must assign a list before adding to
     * it.
     */
    public ArrayList<String> jsondatalist;

    public String getServiceParameter() {
        return Service_parameter;
    }

    /**
     * Read by request classes that no screen fills yet, so each stays null and its key is left out.
     */
    public String categoryId;
    public String filterType;
    public String filterValue;
    public String sortBy;
    public String fromDate;
    public String toDate;
    public String inscription;
    public String carat;
    public String colour;
    public String clarity;
    public String cut;
    public String shape;
    public String wishlistStatus;

    /**
     * None of these filter fields has a setter, so direct assignment is the only way to give one a
     * value.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getInscription() {
        return inscription;
    }

    public String getCarat() {
        return carat;
    }

    public String getColour() {
        return colour;
    }

    public String getClarity() {
        return clarity;
    }

    public String getCut() {
        return cut;
    }

    public String getShape() {
        return shape;
    }

    public String getWishlistStatus() {
        return wishlistStatus;
    }

    /**
     * Sets nothing, so a caller builds a request by creating one and filling only the fields its
     * call needs.
     */
    public RequestModel() {

    }

}
