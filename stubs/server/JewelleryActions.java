// Part of the stand-in server (StandInServer): the actions of the app's jewellery screens.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.PopupDetailsModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.model.SubCategoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;

class JewelleryActions {

    static final int PAGE_SIZE = 10;

    /** A collection of the seed: its design ("2" designers, "3" trends, "4" collections), its
     *  designer or trend year, its maker and its page (Data1 of the review action). */
    static class Collection {
        String Id, Name, Main_Image, Design, Designer, Year, Trends_Id, Member_Id, Compnay_Name;
        CategoryModel Page;
    }

    static void register(StandInServer server) {
        StandInServer.Seed seed = server.seed;
        seed.parameters.addAll(seed.jewelleryParameters);
        server.actions.put(AppConstants.categoryAction, (request, user) -> category(seed, request));
        server.actions.put(AppConstants.requestActionValue, (request, user) -> trendItems(seed, request));
        server.actions.put(AppConstants.ACTION_JEWELLERY_REVIEW, (request, user) -> {
            String id = StandInServer.value(request, AppConstants.KEY_COLLECTION_ID);
            for (Collection collection : seed.collections) {
                if (collection.Id.equals(id)) {
                    ResponseModel response = StandInServer.ok("Success.");
                    response.Data1 = collection.Page;
                    return response;
                }
            }
            return StandInServer.fail("No such collection.");
        });
        server.actions.put(AppConstants.userDataMethod, (request, user) -> subResults(seed, request));
        server.actions.put(AppConstants.subResultsMethod, (request, user) -> subResults(seed, request));
        // The jewellery filter's ticked category: the same choices, whose collections become the Collection group's rows.
        server.actions.put(AppConstants.subCategoryFilterKey, (request, user) -> subResults(seed, request));
        server.actions.put(AppConstants.jewellerySearchAction, (request, user) -> search(seed, request));
        server.actions.put(AppConstants.jewelleryDetailMethod, (request, user) -> detail(server, request, user));
        server.actions.put(AppConstants.openPopupEnquiryType, (request, user) -> {
            PopupDetailsModel popup = seed.enquiryPopups.get(StandInServer.value(request, AppConstants.stockIdKey));
            if (popup == null) {
                return StandInServer.fail("No such item.");
            }
            ResponseModel response = StandInServer.ok("Success.");
            response.PopupDetails = StandInServer.GSON.fromJson(StandInServer.GSON.toJson(popup), PopupDetailsModel.class);
            return response;
        });
        server.actions.put(AppConstants.priceCalculationType, (request, user) -> price(seed, request));
        server.actions.put(AppConstants.jewelleryEnquiryType, (request, user) -> enquiry(server, request, user));
        // Wishlist and cart actions serve diamonds too: jewellery (stock type "1") is answered
        // here, anything else by the handler registered before.
        toggle(server, AppConstants.requestTypeWishlist, server.wishlists, true, "Added to your wishlist.");
        toggle(server, AppConstants.wishlistAction, server.wishlists, false, "Removed from your wishlist.");
        toggle(server, AppConstants.searchMethod, server.carts, true, "Added to your cart.");
    }

    /** The design grid (collections of design "4"), the designers (design "2") or the trend years. */
    static ResponseModel category(StandInServer.Seed seed, JsonObject request) {
        String design = StandInServer.value(request, AppConstants.itemIdKey);
        ResponseModel response = StandInServer.ok("Success.");
        response.Data = new ArrayList<>();
        response.Designer = new ArrayList<>();
        CategoryModel years = new CategoryModel();
        years.year = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        for (Collection collection : seed.collections) {
            if (design.equals(collection.Design)) {
                CategoryModel cell = new CategoryModel();
                cell.Id = collection.Id;
                cell.Name = collection.Name;
                cell.Main_Image = collection.Main_Image;
                cell.Designer = collection.Designer;
                cell.Collection_Id = collection.Id;
                response.Data.add(cell);
                if (collection.Designer != null && seen.add(collection.Designer)) {
                    response.Designer.add(cell);
                }
                if (collection.Trends_Id != null && seen.add("year" + collection.Trends_Id)) {
                    CategoryModel.YearClass year = years.new YearClass();
                    year.Year = collection.Year;
                    year.Trends_Id = collection.Trends_Id;
                    years.year.add(year);
                }
            }
        }
        response.Data1 = years;
        return response;
    }

    /** One trend year's collections (or a designer's collection), as rows of Title / image pages. */
    static ResponseModel trendItems(StandInServer.Seed seed, JsonObject request) {
        String trendsId = StandInServer.value(request, AppConstants.trendsIdKey);
        CategoryModel list = new CategoryModel();
        list.category = new ArrayList<>();
        for (Collection collection : seed.collections) {
            if (trendsId.equals(collection.Trends_Id) || trendsId.equals(collection.Id)) {
                CategoryModel.CategoryClass row = list.new CategoryClass();
                CategoryModel.CategoryClass page = list.new CategoryClass();
                page.Title = collection.Name;
                page.Main_Image = collection.Main_Image;
                page.Collection_Id = collection.Id;
                row.collection = new ArrayList<>(Collections.singletonList(page));
                list.category.add(row);
            }
        }
        if (list.category.isEmpty()) {
            return StandInServer.fail("No collections for this year.");
        }
        ResponseModel response = StandInServer.ok("Success.");
        response.Data1 = list;
        return response;
    }

    /** The designer / year, collection and manufacturer choices left by the design; the collections narrowed by
     *  the chosen designers / years (SubDesign) and members, the manufacturers by those and the chosen collections. */
    static ResponseModel subResults(StandInServer.Seed seed, JsonObject request) {
        JsonObject data;
        try {
            data = JsonParser.parseString(StandInServer.value(request, AppConstants.arrayDataKey)).getAsJsonObject();
        } catch (RuntimeException e) {
            return StandInServer.fail("Bad filter data.");
        }
        String design = StandInServer.value(data, "Design_Id");
        List<String> subDesigns = ids(data, "SubDesign"), collectionIds = ids(data, "Collection_Id"), memberIds = ids(data, "Member_Id");
        SubCategoryModel object = new SubCategoryModel();
        object.SubDesign = new ArrayList<>();
        object.Collection = new ArrayList<>();
        object.Manufacturer = new ArrayList<>();
        HashSet<String> members = new HashSet<>();
        for (Collection collection : seed.collections) {
            if (!design.equals(collection.Design)) {
                continue;
            }
            SubCategoryModel choice = new SubCategoryModel();
            choice.Collection_Id = choice.Parameter_Value_Id = collection.Id;
            choice.Collection_Name = choice.Parameter_Value_Title = collection.Name;
            choice.Designer = collection.Designer;
            choice.Year = collection.Year;
            object.SubDesign.add(choice);
            boolean bySubDesign = subDesigns.isEmpty() || subDesigns.contains(collection.Designer) || subDesigns.contains(collection.Year);
            // Design "4"'s grid and collection rows send collection ids as Member_Id.
            if (bySubDesign && (memberIds.isEmpty() || memberIds.contains(collection.Member_Id) || memberIds.contains(collection.Id))) {
                object.Collection.add(choice);
            }
            if (bySubDesign && (collectionIds.isEmpty() || collectionIds.contains(collection.Id)) && members.add(collection.Member_Id)) {
                SubCategoryModel member = new SubCategoryModel();
                member.Member_Id = collection.Member_Id;
                member.Compnay_Name = collection.Compnay_Name;
                object.Manufacturer.add(member);
            }
        }
        ResponseModel response = StandInServer.ok("Success.");
        response.DataObject = object;
        return response;
    }

    /** A comma-separated field of the filter data as its values. */
    static List<String> ids(JsonObject data, String key) {
        List<String> ids = new ArrayList<>();
        for (String id : StandInServer.value(data, key).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The items matching the filter (parameter ids, Amount, MetalWt, FreeSearch, Order_No, Date, sorts), by page. */
    static ResponseModel search(StandInServer.Seed seed, JsonObject request) {
        JsonObject filter;
        try {
            String text = StandInServer.value(request, AppConstants.filterArrayKey);
            filter = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return StandInServer.fail("Bad search query.");
        }
        List<CategoryModel> found = new ArrayList<>();
        for (CategoryModel item : seed.jewellery) {
            if (matches(seed, item, filter)) {
                found.add(item);
            }
        }
        String dateOrder = StandInServer.value(filter, "DateOrder");
        String priceOrder = StandInServer.value(filter, "PriceOrder");
        if (!priceOrder.isEmpty()) {
            found.sort(Comparator.comparingDouble(item -> Double.parseDouble(item.Sale_Amount)));
            if (!priceOrder.equalsIgnoreCase("asc")) {
                Collections.reverse(found);
            }
        } else if (!dateOrder.isEmpty()) {
            found.sort(Comparator.comparing(item -> item.Entry_Date));
            if (!dateOrder.equalsIgnoreCase("asc")) {
                Collections.reverse(found);
            }
        }
        int page = Math.max(1, number(StandInServer.value(request, AppConstants.pageNoKey), 1));
        ResponseModel response = StandInServer.ok("Success.");
        response.Data = new ArrayList<>(found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE),
                Math.min(found.size(), page * PAGE_SIZE)));
        response.Total_Record = String.valueOf(found.size());
        response.Current_Page = String.valueOf(page);
        return response;
    }

    static boolean matches(StandInServer.Seed seed, CategoryModel item, JsonObject filter) {
        Map<String, List<String>> tags = seed.jewelleryTags.getOrDefault(item.Style_Inventory_Id, Collections.emptyMap());
        for (Map.Entry<String, JsonElement> entry : filter.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (key.matches("\\d+") && value.isJsonArray() && value.getAsJsonArray().size() > 0) {
                boolean any = false;
                for (JsonElement id : value.getAsJsonArray()) {
                    any |= tags.getOrDefault(key, Collections.emptyList()).contains(id.getAsString());
                }
                if (!any) {
                    return false;
                }
            } else if ((key.equals("Amount") || key.equals("MetalWt")) && value.isJsonObject()) {
                double amount = Double.parseDouble(key.equals("Amount") ? item.Sale_Amount : item.Metal_Weight);
                String from = StandInServer.value(value.getAsJsonObject(), "From");
                String to = StandInServer.value(value.getAsJsonObject(), "To");
                if (!from.isEmpty() && amount < Double.parseDouble(from) || !to.isEmpty() && amount > Double.parseDouble(to)) {
                    return false;
                }
            } else if (key.equals("FreeSearch") || key.equals(AppConstants.orderNoKey)) {
                String text = value.getAsString().trim().toLowerCase();
                if (!(item.Style_No + " " + item.Title).toLowerCase().contains(text)) {
                    return false;
                }
            } else if (key.equals(AppConstants.dateLabelG) && value.isJsonObject()) {
                String date = item.Entry_Date;
                String from = iso(StandInServer.value(value.getAsJsonObject(), "From"));
                String to = iso(StandInServer.value(value.getAsJsonObject(), "To"));
                if (!from.isEmpty() && date.compareTo(from) < 0 || !to.isEmpty() && date.compareTo(to) > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** dd-MM-yyyy (the app's dates) as yyyy-MM-dd (the seed's). */
    static String iso(String date) {
        String[] part = date.split("-");
        return part.length == 3 ? part[2] + "-" + part[1] + "-" + part[0] : "";
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static CategoryModel item(StandInServer.Seed seed, String id) {
        for (CategoryModel item : seed.jewellery) {
            if (item.Style_Inventory_Id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** One item with its materials, price breakup and media, and whether the user wishlisted or enquired it. */
    static ResponseModel detail(StandInServer server, JsonObject request, CategoryModel user) {
        CategoryModel item = item(server.seed, StandInServer.value(request, AppConstants.stockIdKey));
        if (item == null) {
            return StandInServer.fail("No such item.");
        }
        CategoryModel jewellery = StandInServer.GSON.fromJson(StandInServer.GSON.toJson(item), CategoryModel.class);
        CategoryModel product = new CategoryModel();
        product.productMaterial = jewellery.productMaterial;
        product.price_brackup = jewellery.price_brackup;
        product.media = jewellery.media;
        jewellery.productMaterial = null;
        jewellery.price_brackup = null;
        jewellery.media = null;
        jewellery.Is_Wishlist = server.wishlists.getOrDefault(user.User_Id, Collections.emptySet()).contains(item.Style_Inventory_Id) ? "1" : "0";
        jewellery.Is_Enquiry = server.enquiries.getOrDefault(user.User_Id, Collections.emptySet()).contains(item.Style_Inventory_Id) ? "1" : "0";
        product.jewellery = jewellery;
        ResponseModel response = StandInServer.ok("Success.");
        response.ProductData = product;
        return response;
    }

    /** The estimate for the chosen metals (net weight x the karat's rate + labour) and diamonds. */
    static ResponseModel price(StandInServer.Seed seed, JsonObject request) {
        PopupDetailsModel popup = seed.enquiryPopups.get(StandInServer.value(request, AppConstants.stockIdKey));
        JsonArray metals;
        try {
            metals = JsonParser.parseString(StandInServer.value(request, AppConstants.metalArrayKey)).getAsJsonArray();
        } catch (RuntimeException e) {
            return StandInServer.fail("Bad metal data.");
        }
        if (popup == null) {
            return StandInServer.fail("No such item.");
        }
        PopupDetailsModel answer = StandInServer.GSON.fromJson(StandInServer.GSON.toJson(popup), PopupDetailsModel.class);
        double total = 0;
        boolean priced = true;
        for (int i = 0; i < answer.Material.Metal.size() && i < metals.size(); i++) {
            PopupDetailsModel metal = answer.Material.Metal.get(i);
            Double rate = seed.karatRates.get(StandInServer.value(metals.get(i).getAsJsonObject(), "Metal_KT"));
            if (rate == null) {
                priced = false;
                continue;
            }
            double amount = Double.parseDouble(metal.Metal_Net_Weight) * rate;
            metal.Metal_Rate = String.valueOf(rate);
            metal.Metal_Amount = String.format("%.2f", amount);
            total += amount + Double.parseDouble(metal.Labour_Charge);
        }
        for (PopupDetailsModel diamond : answer.Material.Diamond) {
            total += Double.parseDouble(diamond.Diamond_Amount);
        }
        ResponseModel response = StandInServer.ok("Success.");
        answer.Sale_Amount = priced ? String.format("%.2f", total) : "-";
        response.PopupDetails = answer;
        return response;
    }

    /** A jewellery enquiry: a manufacturer and, for gold (type 493), a metal colour and karat are needed;
     *  for an item already enquired it cancels the enquiry instead. */
    static ResponseModel enquiry(StandInServer server, JsonObject request, CategoryModel user) {
        String id = StandInServer.value(request, AppConstants.stockIdKey);
        if (item(server.seed, id) == null) {
            return StandInServer.fail("No such item.");
        }
        if (server.enquiries.getOrDefault(user.User_Id, Collections.emptySet()).remove(id)) {
            return StandInServer.ok("Your enquiry has been cancelled.");
        }
        try {
            JsonObject price = JsonParser.parseString(StandInServer.value(request, AppConstants.priceObjectKey)).getAsJsonObject();
            if (StandInServer.value(price, "Manufacturer").isEmpty()) {
                return StandInServer.fail("Please select a manufacturer.");
            }
            for (JsonElement metal : JsonParser.parseString(StandInServer.value(request, AppConstants.metalArrayKey)).getAsJsonArray()) {
                JsonObject m = metal.getAsJsonObject();
                if (StandInServer.value(m, "Metal_Type").equals("493")
                        && (StandInServer.value(m, "Metal_Color").isEmpty() || StandInServer.value(m, "Metal_KT").isEmpty())) {
                    return StandInServer.fail("Please select the metal colour and karat.");
                }
            }
        } catch (RuntimeException e) {
            return StandInServer.fail("Bad enquiry data.");
        }
        server.jewelleryEnquiries.computeIfAbsent(user.User_Id, k -> Collections.synchronizedList(new ArrayList<>())).add(request);
        server.enquiries.computeIfAbsent(user.User_Id, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(id);
        server.enquiryDays.put(user.User_Id + "-" + id, java.time.LocalDate.now().toString());
        return StandInServer.ok("Your enquiry has been sent.");
    }

    /** Adds (or removes) a jewellery item to the user's set; other stock types go to the earlier handler. */
    static void toggle(StandInServer server, String action, Map<String, java.util.Set<String>> lists, boolean add, String message) {
        java.util.function.BiFunction<JsonObject, CategoryModel, ResponseModel> other = server.actions.get(action);
        server.actions.put(action, (request, user) -> {
            if (!"1".equals(StandInServer.value(request, AppConstants.stockTypeKey))) {
                return other != null ? other.apply(request, user) : StandInServer.fail("Unknown stock type.");
            }
            String id = StandInServer.value(request, AppConstants.stockIdKey);
            if (item(server.seed, id) == null) {
                return StandInServer.fail("No such item.");
            }
            java.util.Set<String> list = lists.computeIfAbsent(user.User_Id, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
            if (add) {
                list.add(id);
            } else {
                list.remove(id);
            }
            return StandInServer.ok(message);
        });
    }
}
