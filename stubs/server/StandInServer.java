// Stand-in for the app's web service, which can't be had here: a loopback HTTP server on the JDK's
// com.sun.net.httpserver that speaks the app's protocol with the app's own AppConstants, AesCipher
// and models (so both ends agree), answers from the data in seed.json beside this file, and keeps
// its state in memory for the run.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.ResponseModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AesCipher;
import unnamed.AppConstants;

public class StandInServer {

    static final Gson GSON = new Gson();

    /** The seed file's shape; its lists hold the app's own models. */
    public static class Seed {
        String loginScreenText, copyright, termsUrl, privacyUrl;
        int subscriptionAlertDays;
        Map<String, String> pages;
        CategoryModel serviceUpdate;
        public ArrayList<CategoryModel> tutorial, users, plans, parameters, diamonds, jewellery, members,
                executives, reviews, notifications, documents, trends, logins, savedSearches, recentSearches;
        /** Drawer menus by Role_Id, "default" for every other role and for no login. */
        Map<String, ArrayList<CategoryModel>> menus;
        /** Jewellery: its search parameters, the design grid, collection pages, each item's
         *  parameter value ids by Parameter_Type_Id, enquiry popups by item and prices by karat. */
        ArrayList<CategoryModel> jewelleryParameters;
        ArrayList<JewelleryActions.Collection> collections;
        Map<String, Map<String, List<String>>> jewelleryTags;
        public Map<String, com.zensarix.debeers.model.PopupDetailsModel> enquiryPopups;
        Map<String, Double> karatRates;
        /** Each user's wishlist, enquiries and cart (stock ids) and orders (Order_No, Entry_Date, Stock_Id, Cart_Qty). */
        Map<String, List<String>> wishlist, enquiries, cart;
        /** The day each seed enquiry was made, by User_Id-Stock_Id. */
        Map<String, String> enquiryDays;
        Map<String, List<CategoryModel>> orders;
        /** Plan payments of every user (RegistrationActions adds the new ones). */
        public ArrayList<CategoryModel> payments;
    }

    final HttpServer http;
    public final Seed seed;
    /** Session token -> User_Id logged in with it ("" while nobody is). */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The emails the server would have sent, in order. */
    public final List<String> emails = new ArrayList<>();
    /** Emails a password reset was asked for, in order. */
    public final List<String> passwordResets = new ArrayList<>();
    /** Push on ("1") or off ("0") by User_Id; on when absent. */
    public final Map<String, String> pushSettings = new ConcurrentHashMap<>();
    /** The address of the client whose request the current thread answers. */
    static final ThreadLocal<String> remoteAddress = new ThreadLocal<>();
    /** Uploaded files by name, served back under /files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** User_Id -> the jewellery enquiry requests sent (their stock ids also join enquiries). */
    public final Map<String, List<JsonObject>> jewelleryEnquiries = new ConcurrentHashMap<>();
    /** Each user's (User_Id) wishlisted, enquired and carted stock ids. */
    public final Map<String, Set<String>> wishlists = new ConcurrentHashMap<>(), enquiries = new ConcurrentHashMap<>(),
            carts = new ConcurrentHashMap<>();
    /** The day (yyyy-MM-dd) each enquiry was made, by User_Id-Stock_Id. */
    public final Map<String, String> enquiryDays = new ConcurrentHashMap<>();
    /** Action name -> handler of (request, user logged in with the request's token or null). */
    final Map<String, BiFunction<JsonObject, CategoryModel, ResponseModel>> actions = new HashMap<>();
    /** Actions answered without a live session. */
    final Set<String> open;
    /** User_Id -> the user's ordered items, each a copy of the stock with Order_No, Entry_Date and Cart_Qty. */
    public final Map<String, List<CategoryModel>> orders = new ConcurrentHashMap<>();
    /** Sales-lead enquiry ids (User_Id-Stock_Id) the seller pinned, and those the seller checked. */
    public final Set<String> pinned = ConcurrentHashMap.newKeySet(), checked = ConcurrentHashMap.newKeySet();

    StandInServer(Seed seed) throws IOException {
        this.seed = seed;
        actions.put(AppConstants.deviceRegisterMethod, this::registerDevice);
        actions.put(AppConstants.loginMethod, this::login);
        actions.put(AppConstants.emailRequestMethod, this::forgotPassword);
        actions.put(AppConstants.diamondRequestMethod, this::logout);
        open = new HashSet<>(Arrays.asList(AppConstants.deviceRegisterMethod, AppConstants.diamondRequestMethod));
        DiamondActions.register(this);
        DiamondListActions.register(this);
        ListActions.register(this);
        JewelleryActions.register(this);
        AccountActions.register(this);
        RegistrationActions.register(this);
        // Each other file the seed names: the placeholder of its kind (files/placeholder.<ext> beside this file).
        for (Matcher named = Pattern.compile("\\{server}/files/([^\"/]+(\\.\\w+))\"").matcher(GSON.toJson(seed)); named.find(); ) {
            if (!files.containsKey(named.group(1))) {
                try (InputStream placeholder = StandInServer.class.getResourceAsStream("files/placeholder" + named.group(2))) {
                    files.put(named.group(1), placeholder.readAllBytes());
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free loopback port with the seed data. */
    public static StandInServer start() throws IOException {
        try (Reader reader = new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            StandInServer server = new StandInServer(GSON.fromJson(reader, Seed.class));
            server.http.start();
            return server;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/service/V1/App/KEY/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Ends every session, so the next request gets the session-expired answer. */
    public void expireSessions() {
        sessions.clear();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().baseUrl());
    }

    // ---- HTTP ----

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int code = 200;
        String type = "application/json";
        byte[] body;
        remoteAddress.set(exchange.getRemoteAddress().getAddress().getHostAddress());
        try {
            if (exchange.getRequestMethod().equals("POST")) {
                Map<String, String> form = form(exchange);
                if (name.equals("Tkplsn")) {
                    body = answer(form.get("details"), form.get("ADJNGFVEMBK")).getBytes(StandardCharsets.US_ASCII);
                } else if (name.equals("MUELTYIUPKLOATD")) {
                    body = json(uploadDocuments(form)).getBytes(StandardCharsets.US_ASCII);
                } else if (name.equals("DALHDBQOUBHZAY")) {
                    body = json(uploadProfileImage(form)).getBytes(StandardCharsets.US_ASCII);
                } else {
                    code = 404;
                    body = json(fail("Unknown service.")).getBytes(StandardCharsets.US_ASCII);
                }
            } else if (path.contains("/files/")) {
                body = files.get(name);
                type = "application/octet-stream";
            } else if (path.contains("/pages/")) {
                String page = seed.pages.get(name);
                // A jewellery item's 360 view (360-<Style_Inventory_Id>): its picture.
                for (CategoryModel item : seed.jewellery) {
                    if (name.equals("360-" + item.Style_Inventory_Id)) {
                        page = "<html><body><h1>" + item.Title + " 360</h1><img src=\"" + item.jewellery_img.replace("{server}", "") + "\"></body></html>";
                    }
                }
                body = page == null ? null : page.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                // The app's connectivity probe: the service is up.
                body = "OK".getBytes(StandardCharsets.US_ASCII);
                type = "text/plain";
            }
            if (body == null) {
                code = 404;
                body = "Not found".getBytes(StandardCharsets.US_ASCII);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = "Server error".getBytes(StandardCharsets.US_ASCII);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /**
     * Decrypts the request, runs its action and returns {"response": hex of the encrypted answer};
     * registration's company logo, sent beside the request, joins it under its field name.
     */
    String answer(String details, String logo) {
        JsonObject request = null;
        try {
            byte[] plain = new AesCipher(AppConstants.lowerConstantF, AppConstants.lowerConstantG).decrypt(details);
            request = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8).trim()).getAsJsonObject();
        } catch (Exception e) {
            // not hex, not AES with the app's key, or not a JSON object: answered below
        }
        if (request != null && logo != null) {
            request.addProperty("ADJNGFVEMBK", logo);
        }
        ResponseModel response = request == null ? fail("Bad request.") : dispatch(request);
        ApiResponseModel envelope = new ApiResponseModel();
        try {
            envelope.response = AesCipher.bytesToHex(
                    new AesCipher(AppConstants.lowerConstantH, AppConstants.lowerConstantI).encrypt(json(response)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return GSON.toJson(envelope);
    }

    /** The answer as JSON: seed links made absolute, and ASCII only (the app padded by chars before, so the reply bytes stay as they were). */
    String json(ResponseModel response) {
        String text = GSON.toJson(response).replace("{server}", "http://127.0.0.1:" + port());
        StringBuilder ascii = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            ascii.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return ascii.toString();
    }

    // ---- the protocol ----

    ResponseModel dispatch(JsonObject request) {
        String action = value(request, AppConstants.methodKey, AppConstants.methodNameKey, AppConstants.actionKey,
                AppConstants.requestTypeKey, AppConstants.requestActionKey, AppConstants.keyAction,
                AppConstants.keyMethod, AppConstants.keyRequestType, AppConstants.KEY_ACTION);
        BiFunction<JsonObject, CategoryModel, ResponseModel> handler = actions.get(action);
        // The session is checked first: an expired one gets "2" whatever it asks for.
        String userId = sessions.get(token(request));
        if (userId == null && !open.contains(action)) {
            return reply(AppConstants.filterCodeTwo, "Your session has expired. Please log in again.");
        }
        if (handler == null) {
            return fail("Unknown action.");
        }
        return handler.apply(request, userById(userId));
    }

    /** The first non-empty value among the keys, which name one field in the app's several key families. */
    static String value(JsonObject request, String... keys) {
        for (String key : keys) {
            JsonElement element = key == null ? null : request.get(key);
            if (element != null && element.isJsonPrimitive() && !element.getAsString().trim().isEmpty()) {
                return element.getAsString().trim();
            }
        }
        return "";
    }

    static String token(JsonObject request) {
        return value(request, AppConstants.tokenKey, AppConstants.keyToken, AppConstants.keyAfToken, AppConstants.KEY_AF_TOKEN);
    }

    static String userId(JsonObject request) {
        return value(request, AppConstants.userIdKey, AppConstants.keyUserId, AppConstants.KEY_USER_ID);
    }

    static ResponseModel reply(String status, String message) {
        ResponseModel response = new ResponseModel();
        response.status = status;
        response.message = message;
        return response;
    }

    static ResponseModel fail(String message) {
        return reply("0", message);
    }

    static ResponseModel ok(String message) {
        return reply(AppConstants.codeOneAlt, message);
    }

    CategoryModel userById(String userId) {
        for (CategoryModel user : seed.users) {
            if (user.User_Id.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public CategoryModel userByEmail(String email) {
        for (CategoryModel user : seed.users) {
            if (user.Email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    /** The user's drawer menu, counters and subscription state (the menu alone without a login). */
    void account(ResponseModel response, CategoryModel user) {
        response.Menu_List = seed.menus.getOrDefault(user == null ? "" : user.Role_Id, seed.menus.get("default"));
        if (user == null) {
            return;
        }
        int unread = 0;
        for (CategoryModel notification : seed.notifications) {
            if (user.User_Id.equals(notification.User_Id) && "0".equals(notification.Is_Read)) {
                unread++;
            }
        }
        response.Notification_Count = String.valueOf(unread);
        response.Notification_Setting = pushSettings.getOrDefault(user.User_Id, AppConstants.codeOneAlt);
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(user.Subscription_End_Date));
        response.Remaining_Day = String.valueOf(Math.max(days, 0));
        response.Is_Expired = days < 0 ? "1" : "0";
        response.Is_Show_Subscription_Alert = days >= 0 && days <= seed.subscriptionAlertDays ? "1" : "0";
        response.Subscription_End_Alert_Test = (days < 0 ? "Your subscription ended on " : "Your subscription ends on ")
                + user.Subscription_End_Date + ".";
    }

    /** Device registration: (re)issues the session token and hands out the app's settings and lists. */
    ResponseModel registerDevice(JsonObject request, CategoryModel sessionUser) {
        String token = token(request);
        if (!sessions.containsKey(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        // A stored login comes back with its user id.
        CategoryModel user = userById(userId(request));
        sessions.put(token, user == null ? "" : user.User_Id);
        ResponseModel response = ok("Success.");
        response.token = token;
        response.Service_Update = seed.serviceUpdate;
        response.Plan_Info = seed.plans;
        response.Paramter_Type = seed.parameters;
        response.Tutorial_Image = seed.tutorial;
        response.login_screen_text = seed.loginScreenText;
        response.Copyright_Text = seed.copyright;
        response.Terms_Conditions = seed.termsUrl;
        response.Privacy_Policy = seed.privacyUrl;
        account(response, user);
        return response;
    }

    ResponseModel login(JsonObject request, CategoryModel sessionUser) {
        String email = value(request, AppConstants.userEmailKey, AppConstants.emailKey, AppConstants.KEY_EMAIL);
        String password = value(request, AppConstants.passwordKey, AppConstants.KEY_PASSWORD);
        if (email.isEmpty() || password.isEmpty()) {
            return fail("Please enter email and password.");
        }
        CategoryModel user = userByEmail(email);
        if (user == null || !user.Password.equals(password)) {
            return fail("Invalid email or password.");
        }
        // An account the administrator switched off: the app closes the login screen on "3".
        if ("0".equals(user.Is_Active)) {
            return reply(AppConstants.codeThreeAlt, "Your account is inactive. Please contact the administrator.");
        }
        sessions.put(token(request), user.User_Id);
        ResponseModel response = ok("Success.");
        CategoryModel info = GSON.fromJson(GSON.toJson(user), CategoryModel.class);
        info.Password = null;
        response.UserInfo = info;
        response.User_Info = info;
        response.Plan_Info = seed.plans;
        response.Paramter_Type = seed.parameters;
        // A seller's sales-leads filter offers the buyers (61): every user but the sellers, by User_Id.
        if ("2".equals(user.User_Type)) {
            CategoryModel buyers = new CategoryModel();
            buyers.Parameter_Type_Id = AppConstants.buyerParamId;
            buyers.Parameter_Type_Title = "Buyer";
            buyers.Data = new ArrayList<>();
            for (CategoryModel other : seed.users) {
                if (!"2".equals(other.User_Type)) {
                    com.zensarix.debeers.model.SearchResponseModel value = new com.zensarix.debeers.model.SearchResponseModel();
                    value.Parameter_Value_Id = other.User_Id;
                    value.Parameter_Value_Title = other.User_Name;
                    buyers.Data.add(value);
                }
            }
            response.Paramter_Type = new ArrayList<>(seed.parameters);
            response.Paramter_Type.add(buyers);
        }
        account(response, user);
        return response;
    }

    ResponseModel forgotPassword(JsonObject request, CategoryModel sessionUser) {
        String email = value(request, AppConstants.emailKey, AppConstants.userEmailKey, AppConstants.KEY_EMAIL);
        if (email.isEmpty()) {
            return fail("Please enter your email address.");
        }
        if (userByEmail(email) == null) {
            return fail("No account is registered with " + email + ".");
        }
        passwordResets.add(email);
        return ok("A link to reset your password has been sent to " + email + ".");
    }

    /** Logout ends the login of the session; an unknown or expired session has nothing left to end. */
    ResponseModel logout(JsonObject request, CategoryModel sessionUser) {
        String token = token(request);
        if (sessions.containsKey(token)) {
            sessions.put(token, "");
        }
        return ok("You have been logged out.");
    }

    // ---- uploads: plain form fields, plain JSON answers ----

    /** Documents from sign-up: a JSON array of {Files: base64, Extension}; answers their ids. */
    ResponseModel uploadDocuments(Map<String, String> form) {
        if (!sessions.containsKey(form.getOrDefault(AppConstants.constantA, ""))) {
            return reply(AppConstants.filterCodeTwo, "Your session has expired. Please log in again.");
        }
        List<String> ids = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(form.getOrDefault("EQTZHZDINXC", "")).getAsJsonArray()) {
                JsonObject document = element.getAsJsonObject();
                String id = String.valueOf(files.size() + 1);
                files.put("document" + id + "." + document.get("Extension").getAsString(),
                        Base64.getMimeDecoder().decode(document.get("Files").getAsString()));
                ids.add(id);
            }
        } catch (RuntimeException e) {
            return fail("Please attach valid documents.");
        }
        if (ids.isEmpty()) {
            return fail("Please attach valid documents.");
        }
        ResponseModel response = ok("Success.");
        response.Documents_Ids = String.join(",", ids);
        return response;
    }

    /** A logged-in user's new profile image (base64); answers its URL. */
    ResponseModel uploadProfileImage(Map<String, String> form) {
        String userId = sessions.get(form.getOrDefault(AppConstants.constantA, ""));
        if (userId == null || userId.isEmpty()) {
            return reply(AppConstants.filterCodeTwo, "Your session has expired. Please log in again.");
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(form.getOrDefault("EQTZHZDINXC", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return fail("Please choose an image.");
        }
        String name = "profile" + userId + "-" + (files.size() + 1) + ".jpg";
        files.put(name, image);
        userById(userId).User_Image = "{server}/files/" + name;
        ResponseModel response = ok("Profile image updated.");
        response.Image_Url = userById(userId).User_Image;
        return response;
    }
}
