// Part of the stand-in server (StandInServer): the actions of the app's list screens (wishlist,
// enquiries, cart, orders, sales leads, sales orders), over the per-user lists in StandInServer.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.ResponseModel;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import unnamed.AppConstants;

class ListActions {

    static final int PER_PAGE = 10;
    static final String DIAMOND = "2", JEWELLERY = "1";
    /** Enquiry and lead rows are dated and ordered by the day of the enquiry. */
    static final java.util.function.Function<CategoryModel, String> ENQUIRY_DAY = row -> row.Enquiry_Date;

    final StandInServer server;
    final Set<String> pinned, checked;

    ListActions(StandInServer server) {
        this.server = server;
        pinned = server.pinned;
        checked = server.checked;
    }

    static void register(StandInServer server) {
        ListActions lists = new ListActions(server);
        StandInServer.Seed seed = server.seed;
        if (seed.wishlist != null) seed.wishlist.forEach((user, ids) -> server.wishlists.put(user, new LinkedHashSet<>(ids)));
        if (seed.enquiries != null) seed.enquiries.forEach((user, ids) -> server.enquiries.put(user, new LinkedHashSet<>(ids)));
        if (seed.enquiryDays != null) server.enquiryDays.putAll(seed.enquiryDays);
        if (seed.cart != null) seed.cart.forEach((user, ids) -> server.carts.put(user, new LinkedHashSet<>(ids)));
        if (seed.orders != null) seed.orders.forEach((user, items) -> {
            List<CategoryModel> copies = new ArrayList<>();
            for (CategoryModel item : items) copies.add(lists.row(item.Stock_Id, item));
            server.orders.put(user, copies);
        });
        Map<String, java.util.function.BiFunction<JsonObject, CategoryModel, ResponseModel>> a = server.actions;
        a.put(AppConstants.ACTION_DIAMOND_SEARCH, (r, u) -> lists.page(r, lists.rows(u, server.wishlists, DIAMOND)));
        a.put(AppConstants.wishListAction, (r, u) -> lists.page(r, lists.rows(u, server.wishlists, JEWELLERY)));
        a.put(AppConstants.diamondListAction, (r, u) -> r.has(AppConstants.isPinnedKey)
                ? lists.leads(r, u, DIAMOND) : lists.page(r, lists.rows(u, server.enquiries, DIAMOND), ENQUIRY_DAY));
        a.put(AppConstants.jewelleryEnquiryRequestType, (r, u) -> lists.page(r, lists.rows(u, server.enquiries, JEWELLERY), ENQUIRY_DAY));
        a.put(AppConstants.salesLeadJewelleryAction, (r, u) -> lists.leads(r, u, JEWELLERY));
        a.put(AppConstants.actionTogglePin, lists::togglePin);
        a.put(AppConstants.jewelleryCartMethod, (r, u) -> lists.page(r, lists.rows(u, server.carts,
                JEWELLERY.equals(StandInServer.value(r, AppConstants.stockTypeKey)) ? JEWELLERY : DIAMOND)));
        a.put(AppConstants.removeCartMethod, lists::removeCart);
        // A diamond leaving the wishlist (DiamondListActions' answer) is answered with what is left, as the cart's removal.
        java.util.function.BiFunction<JsonObject, CategoryModel, ResponseModel> unwish = a.get(AppConstants.wishlistAction);
        a.put(AppConstants.wishlistAction, (r, u) -> {
            ResponseModel response = unwish.apply(r, u);
            return AppConstants.codeOneAlt.equals(response.status) ? lists.left(response, lists.rows(u, server.wishlists, DIAMOND).size()) : response;
        });
        a.put(AppConstants.updateCartMethod, lists::updateCart);
        a.put(AppConstants.cartAction, lists::placeOrder);
        a.put(AppConstants.diamondListMethod, (r, u) -> lists.page(r, lists.myOrders(u, DIAMOND)));
        a.put(AppConstants.jewelleryListMethod, (r, u) -> lists.page(r, lists.myOrders(u, JEWELLERY)));
        a.put(AppConstants.diamondSearchType, (r, u) -> lists.page(r, lists.salesOrders(u, DIAMOND)));
        a.put(AppConstants.filterMethod, (r, u) -> lists.page(r, lists.salesOrders(u, JEWELLERY)));
        a.put(AppConstants.downloadAction, lists::download);
    }

    /** The seed stock with this id: a diamond by Stock_Id or jewellery by Style_Inventory_Id. */
    CategoryModel stock(String id) {
        for (CategoryModel diamond : server.seed.diamonds) {
            if (id.equals(diamond.Stock_Id)) return diamond;
        }
        for (CategoryModel item : server.seed.jewellery) {
            if (id.equals(item.Style_Inventory_Id) || id.equals(item.Stock_Id)) return item;
        }
        return null;
    }

    static String type(CategoryModel stock) {
        return stock.Style_Inventory_Id != null ? JEWELLERY : DIAMOND;
    }

    /** A copy of the stock as a list row, with the fields of the order (or other extra) it stands for. */
    CategoryModel row(String id, CategoryModel extra) {
        CategoryModel stock = stock(id);
        CategoryModel row = StandInServer.GSON.fromJson(StandInServer.GSON.toJson(stock == null ? new CategoryModel() : stock), CategoryModel.class);
        row.Stock_Id = id;
        row.Cart_Id = id;
        if (extra != null) {
            row.Order_No = extra.Order_No;
            row.Entry_Date = extra.Entry_Date;
            row.Cart_Qty = extra.Cart_Qty;
        }
        return row;
    }

    /** The user's rows of one list and one stock type, each marked with its wishlist, enquiry and cart state. */
    List<CategoryModel> rows(CategoryModel user, Map<String, Set<String>> list, String type) {
        List<CategoryModel> rows = new ArrayList<>();
        for (String id : list.getOrDefault(user.User_Id, Set.of())) {
            CategoryModel stock = stock(id);
            if (stock != null && type(stock).equals(type)) {
                rows.add(mark(row(id, null), user.User_Id));
            }
        }
        return rows;
    }

    CategoryModel mark(CategoryModel row, String userId) {
        row.Is_Wishlist = server.wishlists.getOrDefault(userId, Set.of()).contains(row.Stock_Id) ? "1" : "0";
        row.Is_Enqurylist = server.enquiries.getOrDefault(userId, Set.of()).contains(row.Stock_Id) ? "1" : "0";
        row.Is_Send_Enquiry = row.Is_Enqurylist;
        row.Cart_Qty = quantities.getOrDefault(userId + "-" + row.Stock_Id, "1");
        row.Enquiry_Date = server.enquiryDays.getOrDefault(userId + "-" + row.Stock_Id, LocalDate.now().toString());
        row.Is_Available = List.of("Available", "In stock").contains(row.Availability) ? "1" : "0";
        for (CategoryModel member : server.seed.members) {
            if (member.Member_Id.equals(row.Member_Id)) row.Compnay_Name = member.Compnay_Name;
        }
        return row;
    }

    ResponseModel page(JsonObject request, List<CategoryModel> rows) {
        return page(request, rows, row -> row.Entry_Date);
    }

    /** The page the request asks for (PageNo, 1 when absent) of the rows its filter passes (the others leave rows) in its order, dated by day, with the counts; status "0" when empty. */
    ResponseModel page(JsonObject request, List<CategoryModel> rows, java.util.function.Function<CategoryModel, String> day) {
        rows.removeIf(filter(request).negate());
        rows.sort(order(request, day));
        if (rows.isEmpty()) {
            return StandInServer.fail("No records found.");
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(StandInServer.value(request, AppConstants.pageNoKey)));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min((page - 1) * PER_PAGE, rows.size());
        ResponseModel response = StandInServer.ok("Success.");
        response.Data = new ArrayList<>(rows.subList(from, Math.min(from + PER_PAGE, rows.size())));
        response.Current_Page = String.valueOf(page);
        response.Per_Page = String.valueOf(response.Data.size());
        response.Total_Record = String.valueOf(rows.size());
        response.Total_Page = String.valueOf((rows.size() + PER_PAGE - 1) / PER_PAGE);
        return response;
    }

    /** Whether the stock belongs to the seller's company. */
    static boolean sells(CategoryModel seller, CategoryModel stock) {
        return stock != null && seller.Member_Id != null && seller.Member_Id.equals(stock.Member_Id);
    }

    /** Sales leads: every user's enquiries on the seller's stock, only pinned / checked ones when asked ("1"), only the chosen buyers' (61) when chosen. */
    ResponseModel leads(JsonObject request, CategoryModel seller, String type) {
        List<String> buyers = DiamondActions.strings(filterArray(request).get(AppConstants.buyerParamId));
        boolean pinnedOnly = "1".equals(StandInServer.value(request, AppConstants.isPinnedKey));
        boolean checkedOnly = "1".equals(StandInServer.value(request, AppConstants.enquiryStatusKey));
        List<CategoryModel> rows = new ArrayList<>();
        server.enquiries.forEach((userId, ids) -> {
            for (String id : ids) {
                CategoryModel stock = stock(id);
                String enquiryId = userId + "-" + id;
                if (sells(seller, stock) && type(stock).equals(type) && (!pinnedOnly || pinned.contains(enquiryId))
                        && (!checkedOnly || checked.contains(enquiryId)) && (buyers.isEmpty() || buyers.contains(userId))) {
                    CategoryModel row = row(id, null);
                    CategoryModel buyer = server.userById(userId);
                    row.Enquiry_Id = enquiryId;
                    row.Enquiry_Date = server.enquiryDays.getOrDefault(enquiryId, LocalDate.now().toString());
                    row.isPinned = pinned.contains(enquiryId) ? "1" : "0";
                    row.Enquiry_Status = checked.contains(enquiryId) ? "1" : "0";
                    row.Buyer_Name = buyer == null ? "" : buyer.User_Name;
                    row.Username = row.Buyer_Name;
                    row.Compnay_Name = buyer == null ? "" : buyer.Compnay_Name;
                    rows.add(row);
                }
            }
        });
        ResponseModel response = page(request, rows, ENQUIRY_DAY);
        if (DIAMOND.equals(type)) {
            // rows now holds the leads the filter passed.
            response.Filter_Average_Count = averages(rows);
        }
        return response;
    }

    /** The strip over the sales-lead diamonds: pieces, carats, average discount, price per carat, amount. */
    static CategoryModel averages(List<CategoryModel> rows) {
        double carats = 0, amount = 0, discount = 0;
        for (CategoryModel row : rows) {
            carats += number(row.Weight);
            amount += number(row.Final_Amount);
            discount += number(row.Discount);
        }
        CategoryModel strip = new CategoryModel();
        strip.Pisce = String.valueOf(rows.size());
        strip.Ctc = String.format("%.2f", carats);
        strip.Discount = String.format("%.2f", rows.isEmpty() ? 0 : discount / rows.size());
        strip.Price = String.format("%.2f", carats == 0 ? 0 : amount / carats);
        strip.Amount = String.format("%.2f", amount);
        return strip;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Pins / unpins (IsPinned) or checks / unchecks (EnquiryStatus, when sent) one of the seller's leads. */
    ResponseModel togglePin(JsonObject request, CategoryModel seller) {
        String enquiryId = StandInServer.value(request, AppConstants.enquiryIdKey);
        int dash = enquiryId.indexOf('-');
        if (dash < 0 || !server.enquiries.getOrDefault(enquiryId.substring(0, dash), Set.of()).contains(enquiryId.substring(dash + 1))
                || !sells(seller, stock(enquiryId.substring(dash + 1)))) {
            return StandInServer.fail("This enquiry is no longer available.");
        }
        boolean status = request.has(AppConstants.enquiryStatusKey);
        Set<String> set = status ? checked : pinned;
        String value = StandInServer.value(request, status ? AppConstants.enquiryStatusKey : AppConstants.isPinnedKey);
        if (value.equals("1")) set.add(enquiryId); else set.remove(enquiryId);
        return StandInServer.ok(status ? (value.equals("1") ? "Enquiry checked." : "Enquiry unchecked.")
                : (value.equals("1") ? "Enquiry pinned." : "Enquiry unpinned."));
    }

    /** Cart ids (comma separated) of the user's cart; none known is bad input. */
    List<String> cartIds(JsonObject request, CategoryModel user) {
        List<String> ids = new ArrayList<>();
        Set<String> cart = server.carts.getOrDefault(user.User_Id, Set.of());
        for (String id : StandInServer.value(request, AppConstants.cartIdKey).split(",")) {
            if (cart.contains(id.trim())) ids.add(id.trim());
        }
        return ids;
    }

    ResponseModel removeCart(JsonObject request, CategoryModel user) {
        List<String> ids = cartIds(request, user);
        if (ids.isEmpty()) {
            return StandInServer.fail("Please select items to remove.");
        }
        server.carts.get(user.User_Id).removeAll(ids);
        String type = JEWELLERY.equals(StandInServer.value(request, AppConstants.stockTypeKey)) ? JEWELLERY : DIAMOND;
        return left(StandInServer.ok("Removed from your cart."), rows(user, server.carts, type).size());
    }

    /** A removal's answer with the counts of the rows left in the list: its first page, the total and the pages. */
    ResponseModel left(ResponseModel response, int left) {
        response.Per_Page = String.valueOf(Math.min(left, PER_PAGE));
        response.Total_Record = String.valueOf(left);
        response.Total_Page = String.valueOf((left + PER_PAGE - 1) / PER_PAGE);
        return response;
    }

    /** Jewellery quantities in the cart, by User_Id-Cart_Id. */
    final Map<String, String> quantities = new java.util.HashMap<>();

    ResponseModel updateCart(JsonObject request, CategoryModel user) {
        List<String> ids = cartIds(request, user);
        String qty = StandInServer.value(request, AppConstants.cartQtyKey);
        if (ids.size() != 1 || !qty.matches("[1-9][0-9]*")) {
            return StandInServer.fail("Please enter a valid quantity.");
        }
        quantities.put(user.User_Id + "-" + ids.get(0), qty);
        return StandInServer.ok("Cart updated.");
    }

    /** Places an order for the given cart items: they leave the cart and join the user's orders under one new Order_No. */
    ResponseModel placeOrder(JsonObject request, CategoryModel user) {
        List<String> ids = cartIds(request, user);
        if (ids.isEmpty()) {
            return StandInServer.fail("Your cart has no such items.");
        }
        int count = 1000;
        for (List<CategoryModel> items : server.orders.values()) {
            for (CategoryModel item : items) count = Math.max(count, (int) number(item.Order_No));
        }
        CategoryModel order = new CategoryModel();
        order.Order_No = String.valueOf(count + 1);
        order.Entry_Date = LocalDate.now().toString();
        List<CategoryModel> orders = server.orders.computeIfAbsent(user.User_Id, k -> new ArrayList<>());
        for (String id : ids) {
            order.Cart_Qty = quantities.getOrDefault(user.User_Id + "-" + id, "1");
            orders.add(row(id, order));
            quantities.remove(user.User_Id + "-" + id);
        }
        server.carts.get(user.User_Id).removeAll(ids);
        return StandInServer.ok("Your order " + order.Order_No + " has been placed.");
    }

    /** The app's FilterArray (an empty one when absent or bad). */
    static JsonObject filterArray(JsonObject request) {
        try {
            return JsonParser.parseString(StandInServer.value(request, AppConstants.filterArrayKey)).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /**
     * A row passes the app's FilterArray when its Order_No contains the filter's Order_No, its
     * enquiry date (an order's Entry_Date) lies in the filter's Date {From, To} (d-M-yyyy, either
     * may be blank), and the stone or item passes the other fields as the diamond and jewellery
     * searches read them; the sort group (type 60) only orders, the buyers (61) only narrow leads.
     */
    Predicate<CategoryModel> filter(JsonObject request) {
        JsonObject filter = filterArray(request);
        String orderNo = StandInServer.value(filter, AppConstants.orderNoKey);
        JsonObject date = filter.has(AppConstants.dateLabel) && filter.get(AppConstants.dateLabel).isJsonObject()
                ? filter.getAsJsonObject(AppConstants.dateLabel) : new JsonObject();
        LocalDate from = date(StandInServer.value(date, "From")), to = date(StandInServer.value(date, "To"));
        for (String key : List.of(AppConstants.orderNoKey, AppConstants.dateLabel, AppConstants.salesOrderParamId, AppConstants.buyerParamId)) filter.remove(key);
        return row -> {
            String day = row.Enquiry_Date != null ? row.Enquiry_Date : row.Entry_Date;
            return (orderNo.isEmpty() || row.Order_No.contains(orderNo))
                    && (from == null || !LocalDate.parse(day).isBefore(from)) && (to == null || !LocalDate.parse(day).isAfter(to))
                    && (type(row).equals(JEWELLERY) ? JewelleryActions.matches(server.seed, row, filter) : DiamondActions.matches(server, filter, row));
        };
    }

    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text, DateTimeFormatter.ofPattern("d-M-yyyy"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The FilterArray's sort: PriceOrder, else DateOrder ("asc" / "desc"), else the sort group's
     * (type 60) choice, whose id names both ("PriceOrder-asc"); newest first by the row's day when none is chosen, a same-day tie by Order_No.
     */
    static java.util.Comparator<CategoryModel> order(JsonObject request, java.util.function.Function<CategoryModel, String> day) {
        JsonObject filter = filterArray(request);
        for (String sort : DiamondActions.strings(filter.get(AppConstants.salesOrderParamId))) {
            String[] part = sort.split("-");
            if (part.length == 2 && !filter.has("PriceOrder") && !filter.has("DateOrder")) filter.addProperty(part[0], part[1]);
        }
        String price = StandInServer.value(filter, "PriceOrder"), date = StandInServer.value(filter, "DateOrder");
        java.util.Comparator<CategoryModel> order = price.isEmpty()
                ? java.util.Comparator.comparing(day, java.util.Comparator.nullsFirst(java.util.Comparator.<String>naturalOrder()))
                        .thenComparingDouble(row -> number(row.Order_No))
                : java.util.Comparator.comparingDouble((CategoryModel row) -> number(row.Final_Amount != null ? row.Final_Amount : row.Sale_Amount));
        return (price.isEmpty() ? date : price).equalsIgnoreCase("asc") ? order : order.reversed();
    }

    List<CategoryModel> myOrders(CategoryModel user, String type) {
        List<CategoryModel> rows = new ArrayList<>();
        for (CategoryModel row : server.orders.getOrDefault(user.User_Id, new ArrayList<>())) {
            if (type(stock(row.Stock_Id)).equals(type)) {
                row.Order_By = user.User_Name;
                rows.add(row);
            }
        }
        return rows;
    }

    /** Sales orders: every user's ordered items of the seller's stock, with the buyer. */
    List<CategoryModel> salesOrders(CategoryModel seller, String type) {
        List<CategoryModel> rows = new ArrayList<>();
        server.orders.forEach((userId, items) -> {
            for (CategoryModel item : items) {
                CategoryModel stock = stock(item.Stock_Id);
                if (sells(seller, stock) && type(stock).equals(type)) {
                    CategoryModel row = row(item.Stock_Id, item);
                    CategoryModel buyer = server.userById(userId);
                    row.Retailer = buyer == null ? "" : buyer.User_Name;
                    rows.add(row);
                }
            }
        });
        return rows;
    }

    /** An Excel (CSV) file of the chosen ordered stones or items, served under /files/. */
    ResponseModel download(JsonObject request, CategoryModel user) {
        List<String> ids = Arrays.asList(StandInServer.value(request, AppConstants.stockIdKey).split(","));
        StringBuilder csv = new StringBuilder("Order_No,Stock_Id,Entry_Date\n");
        int count = 0;
        for (List<CategoryModel> items : server.orders.values()) {
            for (CategoryModel item : items) {
                if (ids.contains(item.Stock_Id) && (items == server.orders.get(user.User_Id) || sells(user, stock(item.Stock_Id)))) {
                    csv.append(item.Order_No).append(',').append(item.Stock_Id).append(',').append(item.Entry_Date).append('\n');
                    count++;
                }
            }
        }
        if (count == 0) {
            return StandInServer.fail("Please select items to export.");
        }
        String name = "orders" + user.User_Id + "-" + (server.files.size() + 1) + ".csv";
        server.files.put(name, csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        ResponseModel response = StandInServer.ok("Success.");
        response.File_Url = "{server}/files/" + name;
        return response;
    }
}
