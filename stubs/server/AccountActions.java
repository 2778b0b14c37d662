// Part of the stand-in server (StandInServer): the actions of the app's account screens.
package server;

import com.google.gson.JsonObject;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.ResponseModel;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import unnamed.AppConstants;

import static server.StandInServer.GSON;
import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.value;

class AccountActions {

    static final int PER_PAGE = 5;

    /** A one-page PDF, served under /files/ for the library's documents. */
    static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n";

    /** A 1x1 PNG, the picture of the notification that has one. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    static void register(StandInServer server) {
        server.files.put("stock.png", Base64.getDecoder().decode(PNG));
        for (CategoryModel document : server.seed.documents) {
            server.files.put(document.PDF_Link.substring(document.PDF_Link.lastIndexOf('/') + 1), PDF.getBytes(StandardCharsets.US_ASCII));
        }
        server.actions.put(AppConstants.profileMethod, (request, user) -> profile(server, user, user.Member_Id, "user"));
        server.actions.put(AppConstants.memberProfileMethod, (request, user) ->
                profile(server, user, value(request, AppConstants.memberIdKey), "Seller"));
        server.actions.put(AppConstants.actionSubmitRating, (request, user) -> rate(server, request, user));
        server.actions.put(AppConstants.actionReviewList, (request, user) -> {
            String member = memberOrOwn(request, user);
            return page(request, server.seed.reviews, review -> review.Member_Id.equals(member), "No reviews yet.");
        });
        server.actions.put(AppConstants.executivesRequestType, (request, user) -> {
            String member = memberOrOwn(request, user);
            ResponseModel response = page(request, server.seed.executives, executive -> executive.Member_Id.equals(member), "No executives found.");
            response.Executives = response.Data;
            return response;
        });
        server.actions.put(AppConstants.memberListMethod, (request, user) -> {
            String type = value(request, AppConstants.userTypeKey);
            return page(request, server.seed.members, member -> member.User_Type.equals(type), null);
        });
        server.actions.put(AppConstants.requestTypeLibraryData, (request, user) -> page(request, server.seed.documents, document -> true, null));
        server.actions.put(AppConstants.loginHistoryMethod, (request, user) ->
                page(request, server.seed.logins, login -> login.User_Id.equals(user.User_Id), "No login history."));
        BiFunction<JsonObject, CategoryModel, ResponseModel> login = server.actions.get(AppConstants.loginMethod);
        server.actions.put(AppConstants.loginMethod, (request, user) -> {
            ResponseModel response = login.apply(request, user);
            if (response.UserInfo != null) {
                CategoryModel entry = new CategoryModel();
                entry.User_Id = response.UserInfo.User_Id;
                entry.Login_Date_Time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm"));
                entry.Login_IP = StandInServer.remoteAddress.get();
                server.seed.logins.add(0, entry);
            }
            return response;
        });
        server.actions.put(AppConstants.notificationListAction, (request, user) -> {
            ResponseModel response = page(request, server.seed.notifications, own(user), "No notifications.");
            response.Notification_Setting = server.pushSettings.getOrDefault(user.User_Id, AppConstants.codeOneAlt);
            return response;
        });
        server.actions.put(AppConstants.notificationActionType, (request, user) -> notificationAction(server, request, user));
        server.actions.put(AppConstants.actionPushSetting, (request, user) -> {
            String send = value(request, AppConstants.keyIsPushSend);
            if (!send.equals("0") && !send.equals("1")) {
                return fail("Please choose on or off.");
            }
            server.pushSettings.put(user.User_Id, send);
            return ok(send.equals("1") ? "Push notifications are on." : "Push notifications are off.");
        });
        server.actions.put(AppConstants.savedSearchMethod, (request, user) ->
                page(request, server.seed.savedSearches, own(user), "No saved searches."));
        server.actions.put(AppConstants.deleteSavedSearchAction, (request, user) -> delete(server.seed.savedSearches, user,
                search -> search.Saved_Search_Id.equals(value(request, AppConstants.savedSearchIdKey)), "Search deleted."));
        server.actions.put(AppConstants.recentSearchAction, (request, user) ->
                page(request, server.seed.recentSearches, own(user), "No recent searches."));
        server.actions.put(AppConstants.deleteRecentSearchAction, (request, user) -> delete(server.seed.recentSearches, user,
                search -> search.Recent_Search_Id.equals(value(request, AppConstants.recentSearchIdKey)), "Search deleted."));
    }

    static Predicate<CategoryModel> own(CategoryModel user) {
        return item -> user.User_Id.equals(item.User_Id);
    }

    static String memberOrOwn(JsonObject request, CategoryModel user) {
        String member = value(request, AppConstants.memberIdKey);
        return member.isEmpty() || member.equals("null") ? user.Member_Id : member;
    }

    /** The page the request asks for of the matching items, with the counts the lists read. */
    static ResponseModel page(JsonObject request, List<CategoryModel> items, Predicate<CategoryModel> filter, String emptyMessage) {
        List<CategoryModel> matching = new ArrayList<>();
        for (CategoryModel item : items) {
            if (filter.test(item)) {
                matching.add(item);
            }
        }
        if (matching.isEmpty() && emptyMessage != null) {
            return fail(emptyMessage);
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(value(request, AppConstants.pageNoKey)));
        } catch (NumberFormatException e) {
            page = 1;
        }
        ResponseModel response = ok("Success.");
        response.Data = new ArrayList<>(matching.subList(Math.min((page - 1) * PER_PAGE, matching.size()), Math.min(page * PER_PAGE, matching.size())));
        response.Current_Page = String.valueOf(page);
        response.Per_Page = String.valueOf(PER_PAGE);
        response.Total_Record = String.valueOf(matching.size());
        response.Total_Page = String.valueOf((matching.size() + PER_PAGE - 1) / PER_PAGE);
        return response;
    }

    /** A member's profile with its rating from the reviews, and the asking user's own review of it. */
    static ResponseModel profile(StandInServer server, CategoryModel user, String memberId, String screen) {
        CategoryModel member = null;
        for (CategoryModel candidate : server.seed.members) {
            if (candidate.Member_Id.equals(memberId)) {
                member = GSON.fromJson(GSON.toJson(candidate), CategoryModel.class);
            }
        }
        if (member == null) {
            return fail("Member not found.");
        }
        ResponseModel response = ok("Success.");
        rating(server, member.Member_Id, response);
        member.Avg_Rating = response.Avg_Rating;
        member.No_Rating = response.No_Rating;
        if (screen.equals("user")) {
            if (user.User_Image != null) {
                member.Company_Image = user.User_Image;
            }
            response.User_Info = member;
        } else {
            response.Seller_Info = member;
            response.Review_Info = review(server, user, member.Member_Id);
        }
        return response;
    }

    static CategoryModel review(StandInServer server, CategoryModel user, String memberId) {
        for (CategoryModel review : server.seed.reviews) {
            if (review.Member_Id.equals(memberId) && review.User_Id.equals(user.User_Id)) {
                return review;
            }
        }
        return null;
    }

    static void rating(StandInServer server, String memberId, ResponseModel response) {
        int count = 0;
        double sum = 0;
        for (CategoryModel review : server.seed.reviews) {
            if (review.Member_Id.equals(memberId)) {
                count++;
                sum += Double.parseDouble(review.Rating);
            }
        }
        response.No_Rating = String.valueOf(count);
        response.Avg_Rating = count == 0 ? "0" : String.valueOf(Math.round(sum / count * 10) / 10.0);
    }

    /** Adds the user's review of a member, or replaces it; answers the member's new rating. */
    static ResponseModel rate(StandInServer server, JsonObject request, CategoryModel user) {
        String memberId = value(request, AppConstants.keyMemberId);
        String remark = value(request, AppConstants.keyRemark);
        double rating;
        try {
            rating = Double.parseDouble(value(request, AppConstants.keyRating));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating <= 0 || rating > 5) {
            return fail("Please give a rating from 1 to 5.");
        }
        if (remark.isEmpty()) {
            return fail("Please enter a review comment.");
        }
        if (memberId.equals(user.Member_Id) || profile(server, user, memberId, "Seller").Seller_Info == null) {
            return fail("This member can't be rated.");
        }
        CategoryModel review = review(server, user, memberId);
        if (review == null) {
            review = new CategoryModel();
            review.Rating_Id = String.valueOf(server.seed.reviews.size() + 1);
            review.Member_Id = memberId;
            review.User_Id = user.User_Id;
            review.Username = user.User_Name;
            review.User_Image = user.User_Image;
            server.seed.reviews.add(review);
        }
        review.Rating = String.valueOf(rating);
        review.Remark = remark;
        ResponseModel response = ok("Thank you for your review.");
        rating(server, memberId, response);
        return response;
    }

    /** Marks one notification read, removes one, or (id "-1") removes all of the user's. */
    static ResponseModel notificationAction(StandInServer server, JsonObject request, CategoryModel user) {
        String id = value(request, AppConstants.userPushIdKey);
        boolean read = value(request, AppConstants.isReadRemoveKey).equals("1");
        boolean found = false;
        for (CategoryModel notification : new ArrayList<>(server.seed.notifications)) {
            if (own(user).test(notification) && (id.equals("-1") || id.equals(notification.User_Push_Id))) {
                found = true;
                if (read) {
                    notification.Is_Read = "1";
                } else {
                    server.seed.notifications.remove(notification);
                }
            }
        }
        if (!found && !id.equals("-1")) {
            return fail("Notification not found.");
        }
        ResponseModel response = ok(read ? "Success." : "Notification deleted.");
        int total = 0, unread = 0;
        for (CategoryModel notification : server.seed.notifications) {
            if (own(user).test(notification)) {
                total++;
                unread += "0".equals(notification.Is_Read) ? 1 : 0;
            }
        }
        response.Notification_Count = String.valueOf(unread);
        response.Total_Record = String.valueOf(total);
        response.Total_Page = String.valueOf((total + PER_PAGE - 1) / PER_PAGE);
        return response;
    }

    static ResponseModel delete(List<CategoryModel> searches, CategoryModel user, Predicate<CategoryModel> match, String message) {
        if (!searches.removeIf(own(user).and(match))) {
            return fail("Search not found.");
        }
        ResponseModel response = ok(message);
        response.Total_Record = String.valueOf(searches.stream().filter(own(user)).count());
        return response;
    }
}
