// Part of the stand-in server (StandInServer): the actions of the app's diamond screens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.ResponseModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import unnamed.AppConstants;

public class DiamondActions {

    static final int PAGE_SIZE = 10;

    /** The query's chip lists and single choices: field name, parameter type id (none for the "1"/"0" flags), the stone's field (the results filter keys the flags by their titles). */
    static final String[][] CHOICES = {
            {"Shape", "1", "Shape"}, {"Color", "3", "Color"}, {"Clarity", "4", "Clarity"}, {"Cut", "6", "Cut"},
            {"Symmetry", "7", "Symmetry"}, {"Polish", "8", "Polish"}, {"Fluo", "9", "Fluorescence"},
            {"Fancy_Color", "10", "Fancy_Color"}, {"Fancy_Overtone", "11", "Fancy_Overtone"}, {"Type", "18", "Type"},
            {"Shade", "14", "Shade"}, {"Country", "16", "Country"}, {"Fmd", "55", "Username"},
            {"HeartArrow", "", "Heart_And_Arrow"}, {"EyeClean", "", "Eye_Clean"},
            {"Heart & Arrow", "", "Heart_And_Arrow"}, {"Eye Clean", "", "Eye_Clean"}};
    /** The query's From/To ranges and the stone's number field (the results filter names the girdle "Gridle"). */
    static final String[][] RANGES = {
            {"Size", "Weight"}, {"PricePrCrt", "Price_Per_Carat"}, {"Amount", "Final_Amount"}, {"Depth", "Depth_Percentage"},
            {"Table", "Table_Percentage"}, {"Ratio", "Ratio"}, {"CrHeight", "Crown_Height"}, {"CrAngle", "Crown_Angle"},
            {"PavHeight", "Pavillion_Height"}, {"PavAngle", "Pavillion_Angle"}, {"Discount", "Discount"},
            {"Girdle", "Girdle_Percentage"}, {"Gridle", "Girdle_Percentage"}, {"Length", "Length"},
            {"IntensityFromTo", "Fancy_Intensity"}};

    static void register(StandInServer server) {
        server.actions.put(AppConstants.diamondResultAction, (request, user) -> search(server, request, user));
        server.actions.put(AppConstants.diamondDetailMethod, (request, user) -> detail(server, request));
    }

    /** One page of the stones the query (the search form's model, or the result filter) matches; records the search in the user's recent (and, named, saved) searches. */
    static ResponseModel search(StandInServer server, JsonObject request, CategoryModel user) {
        JsonObject query;
        try {
            query = JsonParser.parseString(StandInServer.value(request, AppConstants.arrayDataKey)).getAsJsonObject();
        } catch (RuntimeException e) {
            return StandInServer.fail("Please choose what to search for.");
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(StandInServer.value(request, AppConstants.pageNoKey)));
        } catch (NumberFormatException e) {
            return StandInServer.fail("Bad page number.");
        }
        List<CategoryModel> found = new ArrayList<>();
        for (CategoryModel stone : server.seed.diamonds) {
            if (matches(server, query, stone)) {
                found.add(stone);
            }
        }
        if (user != null && page == 1 && AppConstants.codeOneAlt.equals(StandInServer.value(request, AppConstants.isSearchSaveKey))) {
            String name = StandInServer.value(request, AppConstants.searchNameKey);
            CategoryModel recent = new CategoryModel();
            recent.User_Id = user.User_Id;
            recent.Recent_Search_Id = nextId(server.seed.recentSearches, search -> search.Recent_Search_Id);
            recent.Recent_Search_Name = name.isEmpty() ? "Search " + recent.Recent_Search_Id : name;
            recent.Search_Query = query.toString();
            recent.Entry_Date = LocalDate.now().toString();
            server.seed.recentSearches.add(recent);
            if (!name.isEmpty()) {
                CategoryModel saved = new CategoryModel();
                saved.User_Id = user.User_Id;
                saved.Saved_Search_Id = nextId(server.seed.savedSearches, search -> search.Saved_Search_Id);
                saved.Saved_Search_Name = name;
                saved.Search_Query = recent.Search_Query;
                saved.Entry_Date = recent.Entry_Date;
                server.seed.savedSearches.add(saved);
            }
        }
        if (found.isEmpty()) {
            return StandInServer.fail("No diamonds match your search.");
        }
        int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        if (page > pages) {
            return StandInServer.fail("No more diamonds.");
        }
        ResponseModel response = StandInServer.ok("Success.");
        // DiamondListActions marks each stone with the user's wishlist and enquiry state.
        response.Data = new ArrayList<>(found.subList((page - 1) * PAGE_SIZE, Math.min(found.size(), page * PAGE_SIZE)));
        response.Current_Page = String.valueOf(page);
        response.Total_Page = String.valueOf(pages);
        response.Total_Record = String.valueOf(found.size());
        return response;
    }

    /** One more than the highest id of the list, so no id is given twice after a deletion. */
    static String nextId(List<CategoryModel> searches, Function<CategoryModel, String> id) {
        int highest = 0;
        for (CategoryModel search : searches) {
            highest = Math.max(highest, Integer.parseInt(id.apply(search)));
        }
        return String.valueOf(highest + 1);
    }

    static boolean matches(StandInServer server, JsonObject query, CategoryModel stone) {
        JsonObject fields = StandInServer.GSON.toJsonTree(stone).getAsJsonObject();
        fields.addProperty("Length", StandInServer.value(fields, "Measurement").split("[-x]")[0]);
        for (String[] choice : CHOICES) {
            List<String> wanted = new ArrayList<>();
            for (String id : strings(query.get(choice[0]))) {
                wanted.add(title(server, choice[1], id));
            }
            if (!wanted.isEmpty() && !wanted.contains(StandInServer.value(fields, choice[2]))) {
                return false;
            }
        }
        for (String[] range : RANGES) {
            JsonElement element = query.get(range[0]);
            if (element == null || !element.isJsonArray() || element.getAsJsonArray().size() == 0) {
                continue;
            }
            JsonObject bounds = element.getAsJsonArray().get(0).getAsJsonObject();
            String from = StandInServer.value(bounds, "From"), to = StandInServer.value(bounds, "To"), own = StandInServer.value(fields, range[1]);
            if (range[0].equals("IntensityFromTo")) {
                from = place(server, from);
                to = place(server, to);
                own = place(server, own);
            }
            // A stone without the value is outside every range given.
            double value = number(own, Double.NaN);
            if (value < number(from, Double.NEGATIVE_INFINITY) || value > number(to, Double.POSITIVE_INFINITY)
                    || Double.isNaN(value) && !(from + to).isEmpty()) {
                return false;
            }
            // Size ranges picked from the list ("0.50-0.99"): the weight falls in one of them.
            List<String> sizes = strings(bounds.get("Extra"));
            boolean inOne = sizes.isEmpty();
            for (String size : sizes) {
                String[] ends = size.split("-");
                inOne |= ends.length == 2 && value >= number(ends[0], 0) && value <= number(ends[1], 0);
            }
            if (!inOne) {
                return false;
            }
        }
        String stoneNo = StandInServer.value(query, "StoneNo");
        String cooNo = StandInServer.value(query, "COONo");
        return (stoneNo.isEmpty() || stoneNo.equalsIgnoreCase(stone.Stock_No) || stoneNo.equals(stone.Stock_Id))
                && (cooNo.isEmpty() || cooNo.equalsIgnoreCase(stone.Certificate_Number));
    }

    /** The title of a parameter value by its id (the id itself when the list lacks it). */
    static String title(StandInServer server, String typeId, String valueId) {
        for (CategoryModel type : server.seed.parameters) {
            if (type.Parameter_Type_Id.equals(typeId)) {
                for (com.zensarix.debeers.model.SearchResponseModel value : type.Data) {
                    if (value.Parameter_Value_Id.equals(valueId)) {
                        return value.Parameter_Value_Title;
                    }
                }
            }
        }
        return valueId;
    }

    /** The place of a fancy intensity, by its id or title, in its parameter list (blank when the list lacks it). */
    static String place(StandInServer server, String intensity) {
        for (CategoryModel type : server.seed.parameters) {
            if (type.Parameter_Type_Id.equals(AppConstants.fancyIntensityTypeId)) {
                for (int i = 0; i < type.Data.size(); i++) {
                    if (type.Data.get(i).Parameter_Value_Id.equals(intensity) || type.Data.get(i).Parameter_Value_Title.equals(intensity)) {
                        return String.valueOf(i);
                    }
                }
            }
        }
        return "";
    }

    /** A list's values, or a single value as a list of one. */
    static List<String> strings(JsonElement element) {
        List<String> list = new ArrayList<>();
        if (element != null && (element.isJsonArray() || element.isJsonPrimitive())) {
            for (JsonElement item : element.isJsonArray() ? (JsonArray) element : List.of(element)) {
                if (item.isJsonPrimitive() && !item.getAsString().trim().isEmpty()) {
                    list.add(item.getAsString().trim());
                }
            }
        }
        return list;
    }

    static double number(String text, double otherwise) {
        try {
            return text.isEmpty() ? otherwise : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** One stone by its Stock_Id. */
    static ResponseModel detail(StandInServer server, JsonObject request) {
        String stockId = StandInServer.value(request, AppConstants.stockIdKey);
        for (CategoryModel stone : server.seed.diamonds) {
            if (stone.Stock_Id.equals(stockId)) {
                ResponseModel response = StandInServer.ok("Success.");
                response.Data = new ArrayList<>();
                response.Data.add(stone);
                return response;
            }
        }
        return StandInServer.fail("This diamond is no longer available.");
    }
}
