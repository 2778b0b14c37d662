// Part of the stand-in server (StandInServer): the actions of the app's registration screens
// (sign-up, the two registration steps) and of its plan payments. The billing stand-in takes no
// money: a payment page is a plain page of this server and every new payment stays unpaid.
package server;

import com.google.gson.JsonObject;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SearchResponseModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import unnamed.AppConstants;

class RegistrationActions {

    static final int PAGE_SIZE = 10;
    static final String UNPAID = "Not paid";

    static void register(StandInServer server) {
        server.open.add(AppConstants.ACTION_SIGN_UP);
        server.open.add(AppConstants.businessRegistrationAction);
        server.open.add(AppConstants.ACTION_REGISTRATION);
        server.actions.put(AppConstants.ACTION_SIGN_UP, (request, user) -> signUp(server, request));
        server.actions.put(AppConstants.businessRegistrationAction, (request, user) -> personal(server, request));
        server.actions.put(AppConstants.ACTION_REGISTRATION, (request, user) -> registration(server, request));
        server.actions.put(AppConstants.paymentAction, (request, user) -> payment(server, request, user));
        server.actions.put(AppConstants.paymentHistoryRequestType, (request, user) -> history(server, request, user));
        server.actions.put(AppConstants.transactionSummaryAction, (request, user) -> summary(server, request, user));
    }

    static String text(JsonObject request, String key) {
        return StandInServer.value(request, key);
    }

    /** The first of the keys that the request leaves empty, or null when all are given. */
    static String missing(JsonObject request, String... keys) {
        for (String key : keys) {
            if (text(request, key).isEmpty()) {
                return key;
            }
        }
        return null;
    }

    /** The checks both account requests share; null when the account may be made. */
    static ResponseModel refuse(StandInServer server, JsonObject request, String... keys) {
        String key = missing(request, keys);
        if (key != null) {
            return StandInServer.fail("Please enter " + key + ".");
        }
        if (!text(request, AppConstants.KEY_EMAIL).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return StandInServer.fail("Please enter a valid email address.");
        }
        if (server.userByEmail(text(request, AppConstants.KEY_EMAIL)) != null) {
            return StandInServer.fail("An account is already registered with " + text(request, AppConstants.KEY_EMAIL) + ".");
        }
        if (text(request, AppConstants.KEY_PASSWORD).length() < 6) {
            return StandInServer.fail("The password must have at least 6 characters.");
        }
        return null;
    }

    /** A new user from the request's personal fields, kept so that it can log in. */
    static CategoryModel newUser(StandInServer server, JsonObject request, String planId, String end) {
        CategoryModel user = new CategoryModel();
        user.User_Id = String.valueOf(101 + server.seed.users.size());
        user.Email = text(request, AppConstants.KEY_EMAIL);
        user.Password = text(request, AppConstants.KEY_PASSWORD);
        user.First_Name = text(request, AppConstants.KEY_FIRST_NAME);
        user.Last_Name = text(request, AppConstants.KEY_LAST_NAME);
        user.User_Name = user.First_Name + " " + user.Last_Name;
        user.Username = user.User_Name;
        user.User_Type = text(request, AppConstants.KEY_USER_TYPE);
        boolean seller = "2".equals(user.User_Type);
        user.Role_Id = seller ? "3" : "2";
        user.Role = seller ? "Seller" : "Buyer";
        user.Is_Tab = "3";
        user.Member_Id = String.valueOf(Integer.parseInt(user.User_Id) + 100);
        user.Compnay_Name = text(request, AppConstants.KEY_COMPANY_NAME);
        user.Mobile_Number = text(request, AppConstants.KEY_MOBILE_NO);
        user.Business_Email = text(request, AppConstants.KEY_BUSINESS_EMAIL);
        user.Business_Phone = text(request, AppConstants.KEY_BUSINESS_CONTACT_NO);
        user.Address = text(request, AppConstants.KEY_ADDRESS);
        user.State = text(request, AppConstants.KEY_STATE);
        user.City = text(request, AppConstants.KEY_CITY);
        user.Plan_Id = planId;
        user.Subscription_Start_Date = LocalDate.now().toString();
        user.Subscription_End_Date = end;
        server.seed.users.add(user);
        return user;
    }

    /** The user's member record, whose profile My Profile shows, listed in the directory under its type. */
    static void addMember(StandInServer server, CategoryModel user, String directoryType) {
        CategoryModel member = new CategoryModel();
        member.Member_Id = user.Member_Id;
        member.User_Id = user.User_Id;
        member.User_Type = directoryType;
        member.Compnay_Name = user.Compnay_Name;
        member.Contact_Persion = user.User_Name;
        member.Email = member.Business_Email = user.Business_Email;
        member.Mobile_Number = member.Business_Phone = user.Business_Phone;
        member.Address = user.Address;
        member.State = user.State;
        member.City = user.City;
        member.Country = user.Country;
        member.Zip_Code = user.Zip_Code;
        member.Website = user.Website;
        member.Bussiness_Type = member.Company_type = user.Bussiness_Type;
        member.Company_Image = member.Image = user.Image;
        member.Member_Code = "M" + user.Member_Id;
        member.Registration_Date = user.Subscription_Start_Date;
        server.seed.members.add(member);
    }

    /** The title of a value of the parameter list of that title, or null when it has none. */
    static String title(StandInServer server, String list, String valueId) {
        for (CategoryModel type : server.seed.parameters) {
            if (list.equals(type.Parameter_Type_Title)) {
                for (SearchResponseModel value : type.getData()) {
                    if (value.getParameterValueId().equals(valueId)) {
                        return value.getParameterValueTitle();
                    }
                }
            }
        }
        return null;
    }

    /** The one-page sign-up: the account with its uploaded documents, on the free plan. */
    static ResponseModel signUp(StandInServer server, JsonObject request) {
        ResponseModel refused = refuse(server, request, AppConstants.KEY_FIRST_NAME, AppConstants.KEY_LAST_NAME,
                AppConstants.KEY_MOBILE_NO, AppConstants.KEY_EMAIL, AppConstants.KEY_PASSWORD, AppConstants.KEY_COMPANY_NAME,
                AppConstants.KEY_BUSINESS_EMAIL, AppConstants.KEY_BUSINESS_CONTACT_NO, AppConstants.KEY_ADDRESS,
                AppConstants.KEY_COUNTRY_CODE, AppConstants.KEY_STATE, AppConstants.KEY_CITY, AppConstants.zipCodeKey,
                AppConstants.documentIdsKey);
        if (refused != null) {
            return refused;
        }
        String country = title(server, "Country", text(request, AppConstants.KEY_COUNTRY_CODE));
        if (country == null) {
            return StandInServer.fail("Please select a country.");
        }
        for (String id : text(request, AppConstants.documentIdsKey).split(",")) {
            if (server.files.keySet().stream().noneMatch(name -> name.startsWith("document" + id.trim() + "."))) {
                return StandInServer.fail("Please attach valid documents.");
            }
        }
        CategoryModel user = newUser(server, request, server.seed.plans.get(0).Plan_Id, LocalDate.now().plusYears(1).toString());
        user.Country = country;
        user.Zip_Code = text(request, AppConstants.zipCodeKey);
        // Sign Up lists a buyer as a jeweller, a seller as a diamantaire.
        addMember(server, user, "2".equals(user.User_Type) ? "1" : "3");
        return StandInServer.ok("Thank you for signing up. You can now log in with " + user.Email + ".");
    }

    /** Step 1 of registration: checks the personal details and hands out what step 2 offers. */
    static ResponseModel personal(StandInServer server, JsonObject request) {
        ResponseModel refused = refuse(server, request, AppConstants.KEY_FIRST_NAME, AppConstants.KEY_LAST_NAME,
                AppConstants.KEY_EMAIL, AppConstants.KEY_MOBILE_NO, AppConstants.KEY_PASSWORD, AppConstants.KEY_USER_TYPE);
        if (refused != null) {
            return refused;
        }
        CategoryModel details = new CategoryModel();
        details.First_Name = text(request, AppConstants.KEY_FIRST_NAME);
        details.Last_Name = text(request, AppConstants.KEY_LAST_NAME);
        details.Email = text(request, AppConstants.KEY_EMAIL);
        details.Mobile_Number = text(request, AppConstants.KEY_MOBILE_NO);
        details.Country_Short_Code = text(request, AppConstants.KEY_COUNTRY_CODE);
        details.Password = text(request, AppConstants.KEY_PASSWORD);
        details.User_Type = text(request, AppConstants.KEY_USER_TYPE);
        ResponseModel response = StandInServer.ok("Success.");
        response.Data = new ArrayList<>();
        response.Data.add(details);
        response.Paramter_Type = server.seed.parameters;
        // The plans offered at registration are those made for the user type.
        response.Plan_Info = new ArrayList<>();
        for (CategoryModel plan : server.seed.plans) {
            if (details.User_Type.equals(plan.User_Type)) {
                response.Plan_Info.add(plan);
            }
        }
        return response;
    }

    /** Step 2: the account with its business; a paid plan waits for its payment. */
    static ResponseModel registration(StandInServer server, JsonObject request) {
        ResponseModel refused = refuse(server, request, AppConstants.KEY_FIRST_NAME, AppConstants.KEY_LAST_NAME,
                AppConstants.KEY_EMAIL, AppConstants.KEY_MOBILE_NO, AppConstants.KEY_PASSWORD, AppConstants.KEY_USER_TYPE,
                AppConstants.KEY_COMPANY_NAME, AppConstants.KEY_BUSINESS_CONTACT_NO, AppConstants.KEY_BUSINESS_TYPE_ID,
                AppConstants.KEY_BUSINESS_EMAIL, AppConstants.KEY_ADDRESS, AppConstants.KEY_COUNTRY, AppConstants.KEY_STATE,
                AppConstants.KEY_CITY, AppConstants.KEY_PLAN_ID);
        if (refused != null) {
            return refused;
        }
        String country = title(server, "Country", text(request, AppConstants.KEY_COUNTRY));
        String businessType = title(server, "Business Type", text(request, AppConstants.KEY_BUSINESS_TYPE_ID));
        if (country == null || businessType == null) {
            return StandInServer.fail("Please select a country and a business type.");
        }
        CategoryModel plan = plan(server, text(request, AppConstants.KEY_PLAN_ID));
        boolean yearly = "1".equals(text(request, AppConstants.KEY_IS_MONTHLY_YEARLY));
        if (plan == null || !(yearly ? plan.Price_Per_Year : plan.Price_Per_Month).equals(text(request, AppConstants.KEY_PLAN_PRICE))) {
            return StandInServer.fail("Please choose a plan.");
        }
        boolean free = "0".equals(text(request, AppConstants.KEY_PLAN_PRICE));
        // A paid plan starts only once paid, so until then the subscription has ended.
        CategoryModel user = newUser(server, request, plan.Plan_Id,
                (free ? LocalDate.now().plusYears(1) : LocalDate.now().minusDays(1)).toString());
        user.Country = country;
        user.Bussiness_Type = businessType;
        user.Website = text(request, AppConstants.KEY_WEBSITE);
        String logo = text(request, "ADJNGFVEMBK");
        if (!logo.isEmpty()) {
            String name = "logo" + user.User_Id + ".jpg";
            server.files.put(name, Base64.getMimeDecoder().decode(logo));
            user.Image = "{server}/files/" + name;
        }
        // The directory lists the member under its business type: Diamantaire 1, Manufacturer 2, Jeweller 3.
        addMember(server, user, String.valueOf(List.of("Diamantaire", "Manufacturer", "Jeweller").indexOf(businessType) + 1));
        if (free) {
            return StandInServer.ok("Your account is registered. Please log in.");
        }
        ResponseModel response = StandInServer.ok("Your account is registered. Please pay for your plan.");
        response.PaymentUrl = pay(server, user, plan, yearly);
        return response;
    }

    static CategoryModel plan(StandInServer server, String planId) {
        for (CategoryModel plan : server.seed.plans) {
            if (plan.Plan_Id.equals(planId)) {
                return plan;
            }
        }
        return null;
    }

    /** Records an unpaid payment of the plan for the user; answers the payment page's address. */
    static String pay(StandInServer server, CategoryModel user, CategoryModel plan, boolean yearly) {
        CategoryModel payment = new CategoryModel();
        payment.Transaction_Id = String.valueOf(server.seed.payments.size() + 1);
        payment.Transaction_No = String.format("TXN%06d", server.seed.payments.size() + 1);
        payment.User_Id = user.User_Id;
        payment.Plan_Id = plan.Plan_Id;
        payment.Plan_Title = plan.Plan_Title;
        payment.Plan_Type = yearly ? "12" : "1";
        payment.Amount = yearly ? plan.Price_Per_Year : plan.Price_Per_Month;
        payment.Entry_Date = LocalDate.now().toString();
        payment.Payment_Status = UNPAID;
        server.seed.payments.add(payment);
        return "{server}/pages/payment?user=" + user.User_Id + "&transaction=" + payment.Transaction_Id;
    }

    /** A logged-in user renews a paid plan, monthly or yearly. */
    static ResponseModel payment(StandInServer server, JsonObject request, CategoryModel user) {
        if (user == null) {
            return StandInServer.fail("Please log in to renew your plan.");
        }
        CategoryModel plan = plan(server, text(request, AppConstants.itemIdKey));
        if (plan == null) {
            return StandInServer.fail("Please choose a plan.");
        }
        boolean yearly = "1".equals(text(request, AppConstants.monthlyYearlyKey));
        if ("0".equals(yearly ? plan.Price_Per_Year : plan.Price_Per_Month)) {
            return StandInServer.fail("The " + plan.Plan_Title + " plan is free: there is nothing to pay.");
        }
        ResponseModel response = StandInServer.ok("Success.");
        response.PaymentUrl = pay(server, user, plan, yearly);
        return response;
    }

    /** The user's payments, newest first, a page at a time. */
    static ResponseModel history(StandInServer server, JsonObject request, CategoryModel user) {
        ArrayList<CategoryModel> payments = new ArrayList<>();
        for (CategoryModel payment : server.seed.payments) {
            if (user != null && payment.User_Id.equals(user.User_Id)) {
                payments.add(0, payment);
            }
        }
        int page;
        try {
            page = Integer.parseInt(text(request, AppConstants.pageNoKey));
        } catch (NumberFormatException e) {
            return StandInServer.fail("Bad page number.");
        }
        if (page < 1 || (page - 1) * PAGE_SIZE >= payments.size()) {
            return StandInServer.fail("No payments found.");
        }
        ResponseModel response = StandInServer.ok("Success.");
        response.Data = new ArrayList<>(payments.subList((page - 1) * PAGE_SIZE, Math.min(page * PAGE_SIZE, payments.size())));
        response.Current_Page = String.valueOf(page);
        response.Total_Record = String.valueOf(payments.size());
        response.Total_Page = String.valueOf((payments.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return response;
    }

    /** The summary of one of the user's payments (a new account pays before it logs in). */
    static ResponseModel summary(StandInServer server, JsonObject request, CategoryModel user) {
        String owner = user != null ? user.User_Id : StandInServer.userId(request);
        String id = text(request, AppConstants.transactionIdKey);
        for (CategoryModel payment : server.seed.payments) {
            if (payment.Transaction_Id.equals(id) && payment.User_Id.equals(owner)) {
                ResponseModel response = StandInServer.ok("Success.");
                response.Transaction_Info = payment;
                return response;
            }
        }
        return StandInServer.fail("No such transaction.");
    }
}
