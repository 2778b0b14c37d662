// Part of the stand-in server (StandInServer): what a user does with chosen stones — wishlist,
// enquiries, cart, emailing them and their Excel list. The sets are the user's own (by User_Id).
package server;

import com.google.gson.JsonObject;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.ResponseModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import unnamed.AppConstants;

class DiamondListActions {

    static void register(StandInServer server) {
        server.actions.put(AppConstants.requestTypeWishlist, (request, user) -> change(server, request, user, server.wishlists, true, "Added to your wishlist."));
        server.actions.put(AppConstants.wishlistAction, (request, user) -> change(server, request, user, server.wishlists, false, "Removed from your wishlist."));
        server.actions.put(AppConstants.diamondEnquiryType, (request, user) -> change(server, request, user, server.enquiries, true, "Your enquiry has been sent."));
        server.actions.put(AppConstants.cancelEnquiryType, (request, user) -> change(server, request, user, server.enquiries, false, "Your enquiry has been cancelled."));
        server.actions.put(AppConstants.searchMethod, (request, user) -> change(server, request, user, server.carts, true, "Added to your cart."));
        server.actions.put(AppConstants.emailAction, (request, user) -> email(server, request, user));
        server.actions.put(AppConstants.stockDownloadMethod, (request, user) -> excel(server, request, user));
        // The results and the detail belong to DiamondActions; these answer only where it has none.
        server.actions.putIfAbsent(AppConstants.diamondResultAction, (request, user) -> results(server));
        server.actions.putIfAbsent(AppConstants.diamondDetailMethod, (request, user) -> detail(server, request));
        // Whichever answers them, each stone shown carries the user's own wishlist and enquiry state.
        for (String action : List.of(AppConstants.diamondResultAction, AppConstants.diamondDetailMethod)) {
            BiFunction<JsonObject, CategoryModel, ResponseModel> answer = server.actions.get(action);
            server.actions.put(action, (request, user) -> forUser(server, answer.apply(request, user), user));
        }
    }

    /** The stones the request names (comma-separated ids), or null if one is unknown. */
    static List<CategoryModel> stones(StandInServer server, JsonObject request) {
        String type = StandInServer.value(request, AppConstants.stockTypeKey);
        List<CategoryModel> stones = new ArrayList<>();
        for (String id : StandInServer.value(request, AppConstants.stockIdKey).split(",")) {
            CategoryModel stone = null;
            for (CategoryModel item : type.equals("1") ? server.seed.jewellery : server.seed.diamonds) {
                if (id.trim().equals(type.equals("1") ? item.Style_Inventory_Id : item.Stock_Id)) {
                    stone = item;
                }
            }
            if (stone == null) {
                return null;
            }
            stones.add(stone);
        }
        return stones;
    }

    static String id(CategoryModel stone) {
        return stone.Stock_Id != null ? stone.Stock_Id : stone.Style_Inventory_Id;
    }

    /** Adds the named stones to, or takes them from, one of the user's sets. */
    static ResponseModel change(StandInServer server, JsonObject request, CategoryModel user,
                                Map<String, Set<String>> lists, boolean add, String message) {
        if (user == null) {
            return StandInServer.fail("Please log in first.");
        }
        List<CategoryModel> stones = stones(server, request);
        if (stones == null) {
            return StandInServer.fail("Please select valid stones.");
        }
        Set<String> list = lists.computeIfAbsent(user.User_Id, key -> new LinkedHashSet<>());
        for (CategoryModel stone : stones) {
            if (add && lists == server.enquiries && user.Member_Id.equals(stone.Member_Id)) {
                return StandInServer.fail("You can't send an enquiry for your own stone.");
            }
            if (!add && !list.contains(id(stone))) {
                return StandInServer.fail("Stone " + id(stone) + " is not in your list.");
            }
        }
        for (CategoryModel stone : stones) {
            if (add) {
                list.add(id(stone));
                if (lists == server.enquiries) server.enquiryDays.put(user.User_Id + "-" + id(stone), java.time.LocalDate.now().toString());
            } else {
                list.remove(id(stone));
            }
        }
        return StandInServer.ok(message);
    }

    /** Records the email the server would send with the stones' details. */
    static ResponseModel email(StandInServer server, JsonObject request, CategoryModel user) {
        String to = StandInServer.value(request, AppConstants.emailIdKey);
        String subject = StandInServer.value(request, AppConstants.subjectKey);
        String message = StandInServer.value(request, AppConstants.messageKey);
        List<CategoryModel> stones = stones(server, request);
        if (user == null) {
            return StandInServer.fail("Please log in first.");
        }
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || subject.isEmpty() || message.isEmpty()) {
            return StandInServer.fail("Please enter a valid email address, a subject and a message.");
        }
        if (stones == null) {
            return StandInServer.fail("Please select valid stones.");
        }
        server.emails.add("To: " + to + "\nFrom: " + user.Email + "\nSubject: " + subject + "\n\n" + message + "\n\n" + csv(stones));
        return StandInServer.ok("The stones have been emailed to " + to + ".");
    }

    /** Writes the stones' list as a file the server serves, and answers its address. */
    static ResponseModel excel(StandInServer server, JsonObject request, CategoryModel user) {
        List<CategoryModel> stones = stones(server, request);
        if (user == null) {
            return StandInServer.fail("Please log in first.");
        }
        if (stones == null) {
            return StandInServer.fail("Please select valid stones.");
        }
        String name = "Stones_" + user.User_Id + "_" + (server.files.size() + 1) + ".csv";
        server.files.put(name, csv(stones).getBytes(StandardCharsets.UTF_8));
        ResponseModel response = StandInServer.ok("Success.");
        response.File_Url = "{server}/files/" + name;
        return response;
    }

    static String csv(List<CategoryModel> stones) {
        StringBuilder out = new StringBuilder("Stock Id,Shape,Weight,Color,Clarity,Cut,Polish,Symmetry,Fluorescence,Lab,Price Per Carat,Amount\n");
        for (CategoryModel s : stones) {
            out.append(String.join(",", id(s), s.Shape, s.Weight, s.Color, s.Clarity, s.Cut, s.Polish, s.Symmetry,
                    s.Fluorescence, s.Lab, s.Price_Per_Carat, s.Final_Amount).replace("null", "")).append('\n');
        }
        return out.toString();
    }

    /** The answer's stones as the user sees them: on their wishlist, enquired, and open to their enquiry. */
    static ResponseModel forUser(StandInServer server, ResponseModel response, CategoryModel user) {
        String userId = user == null ? "" : user.User_Id;
        for (int i = 0; response.Data != null && i < response.Data.size(); i++) {
            CategoryModel stone = StandInServer.GSON.fromJson(StandInServer.GSON.toJson(response.Data.get(i)), CategoryModel.class);
            stone.Is_Wishlist = server.wishlists.getOrDefault(userId, Set.of()).contains(stone.Stock_Id) ? "1" : "0";
            stone.Is_Enqurylist = server.enquiries.getOrDefault(userId, Set.of()).contains(stone.Stock_Id) ? "1" : "0";
            boolean own = user != null && user.Member_Id.equals(stone.Member_Id);
            stone.Is_Send_Enquiry = own ? "0" : stone.Is_Send_Enquiry == null ? "1" : stone.Is_Send_Enquiry;
            response.Data.set(i, stone);
        }
        return response;
    }

    static ResponseModel results(StandInServer server) {
        ResponseModel response = StandInServer.ok("Success.");
        response.Data = new ArrayList<>(server.seed.diamonds);
        response.Current_Page = "1";
        response.Total_Page = "1";
        response.Total_Record = String.valueOf(response.Data.size());
        return response;
    }

    static ResponseModel detail(StandInServer server, JsonObject request) {
        List<CategoryModel> stones = stones(server, request);
        if (stones == null || stones.size() != 1) {
            return StandInServer.fail("No such stone.");
        }
        ResponseModel response = StandInServer.ok("Success.");
        response.Data = new ArrayList<>(stones);
        return response;
    }
}
