/*
 * Holds shared app settings as public static fields: request parameter names, server action
 * values, response status codes, search filter ids and labels, user messages, and a few mutable
 * runtime values such as two category lists and some flags. Many fields are set from fields
 * declared above them. Java runs static initializers in textual order, so each alias copies the
 * reference its source holds when the class loads, and it does not follow any later reassignment.
 * No field is final, so any class can overwrite one while the app runs, and every later reader
 * sees the new value.
 */
package unnamed;

import com.zensarix.debeers.model.CategoryModel;

import java.util.ArrayList;

/**
 * Serves only as a namespace. It declares no constructor, no methods and no instance fields, so
 * the object in INSTANCE has no state of its own and all data lives in the static fields below.
 */
public class AppConstants {

    /**
     * Most groups in this block pair three letter-string constants with a string code and a label
     * for one stone measurement. The codes are Strings, not ints, so callers must compare them
     * with equals. Several codes and labels are copied into the filter ids and the Key and TypeId
     * fields further down; constantA itself becomes tokenKey.
     */
    public static String constantA = "YTOGUFKZOZJ";
    public static String constantA0 = "JCDQAYPWUIO";
    public static String constantA1 = "QOLBVWQMYKOGND";
    /**
     * Copied into diamondOptionParamId, so that id is "14"; girdleLabel becomes girdleKey.
     */
    public static String girdleCode = "14";
    public static String girdleLabel = "Girdle (%)";

    public static String constantB = "DBFKCOVHAKN";
    public static String constantB0 = "JCDQAYPWJKL";
    public static String constantB1 = "SIKDQGJFNBDOUX";
    /**
     * Copied into locationParamId ("16"); heartArrowLabel becomes firstYesNoTitle.
     */
    public static String heartArrowCode = "16";
    public static String heartArrowLabel = "Heart & Arrow";

    public static String constantC = "ELISDQNDWCK";
    public static String constantC0 = "JCDQAKDLWDT";
    public static String constantC1 = "TQKQOQZBBRVJIG";
    /**
     * Copied into diamondNonOrderParamId, so that id is "55".
     */
    public static String eyeCleanCode = "55";
    public static String eyeCleanLabel = "Eye Clean";

    public static String constantD = "CQULJNKOZIS";
    public static String constantD0 = "SALESMYORDEREXCEL";
    public static String constantD1 = "HWFJJJGIXTPDLD";
    public static String cooNoCode = "18";
    public static String cooNoLabel = "COONo";

    public static String constantE = "GDBBLRHYYKD";
    public static String constantE0 = "MYORDER";
    public static String constantE1 = "HYHHQVGNYRLWKS";
    /**
     * stoneNoLabel, not a label containing "Diamond", is what diamondNoTypeId copies, so a match
     * on the diamond number type id must use "StoneNo".
     */
    public static String stoneNoCode = "24";
    public static String stoneNoLabel = "StoneNo";

    public static String constantF = "NTKDLVSTGCH";
    public static String constantF0 = "JGNDETAILJEWELERY";
    public static String constantF1 = "LNFVLDYFSSQPOQ";
    /**
     * priceCode ("53") becomes ninthJewelleryParamId, and pricePerCaratLabel ("PricePrCrt")
     * becomes pricePerCaratTypeId.
     */
    public static String priceCode = "53";
    public static String pricePerCaratLabel = "PricePrCrt";

    public static String constantG = "PSCJNXECUGM";
    public static String constantG0 = "GETSUBCATJEWELERY";
    public static String constantG1 = "CVIBZBDKXDQDZX";
    /**
     * amountCode ("51") becomes eighthJewelleryParamId, and amountLabel becomes totalAmountTypeId.
     */
    public static String amountCode = "51";
    public static String amountLabel = "Amount";

    /**
     * constantH is the value of userIdKey and its aliases keyUserId and KEY_USER_ID.
     */
    public static String constantH = "JNSINEAQZNV";
    public static String constantH0 = "SERJERTDETL";
    public static String constantH1 = "VIRGSUKASDNIJS";
    public static String depthCode = "52";
    public static String depthLabel = "Depth";

    /**
     * constantI is the value of deviceTypeKey and its two aliases.
     */
    public static String constantI = "MJXLXYQXEEF";
    public static String constantI0 = "JNSINEAQZMM";
    public static String constantI1 = "GFZELQKMSCEZOX";

    /**
     * Copied into fifthJewelleryParamId ("50").
     */
    public static String tableCode = "50";
    public static String tableLabel = "Table";

    public static String constantJ = "INVENTORYID";
    public static String constantJ0 = "SERMETAARAY";
    public static String constantJ1 = "AXOEHTJFTDKGVP";
    /**
     * Read twice below: both primaryCategoryCode and firstJewelleryParamId copy this "54".
     */
    public static String ratioCode = "54";
    public static String ratioLabel = "Ratio";

    public static String constantK = "RXWWNUEUFGX";
    public static String constantK0 = "SERDIANARAY";
    public static String constantK1 = "JGNPRJAMIZEJXC";
    /**
     * Copied into thirdJewelleryParamId.
     */
    public static String crownHeightCode = "24";
    public static String crownHeightLabel = "CrHeight";

    public static String constantL = "AUZLXEQJHUS";
    public static String constantL0 = "STREBFNDSID";
    public static String constantL1 = "JGNPRJAMJEWELERY";
    /**
     * Copied into seventhJewelleryParamId ("21").
     */
    public static String crownAngleCode = "21";
    public static String crownAngleLabel = "CrAngle";

    public static String constantM = "UPIOFDADKII";
    public static String constantM0 = "XOFECAIONID";
    public static String constantM1 = "HXXTVODCWNDOXZ";
    /**
     * Copied into sixthJewelleryParamId ("15").
     */
    public static String pavilionHeightCode = "15";
    public static String pavilionHeightLabel = "PavHeight";

    public static String constantN = "VWYAKYXAWLT";
    public static String constantN0 = "DEGNCOLLDFGTI";
    public static String constantN1 = "SDPZSTDUSKAMWO";
    /**
     * Copied into secondJewelleryParamId ("22").
     */
    public static String pavilionAngleCode = "22";
    public static String pavilionAngleLabel = "PavAngle";

    public static String constantO = "FVABFDJHCXQ";
    public static String constantO0 = "MEBDFRDIRECDOR";
    public static String constantO1 = "XOKDDUKLZEAJZU";
    /**
     * Copied into fourthJewelleryParamId ("23").
     */
    public static String lengthCode = "23";
    public static String lengthLabel = "Length";

    public static String constantP = "KZTEEJOMODQ";
    public static String constantP0 = "SLOINHIFSTRYF";
    public static String constantP1 = "OKNJUXQPGANUFM";
    public static String gridleCode = "56";
    /**
     * girdleTypeId copies this label, with the spelling shown, so any lookup against girdleTypeId
     * must use "Gridle".
     */
    public static String gridleLabel = "Gridle";

    public static String constantQ = "JCDQAYPWPGM";
    public static String constantQ0 = "UFTRENDDESCGHG";
    public static String constantQ1 = "YAURWUINHFRTSU";
    public static String heartArrowKeyCode = "57";
    /**
     * Becomes firstYesNoKey; the matching title comes from heartArrowLabel.
     */
    public static String heartArrowKey = "HeartArrow";

    public static String constantR = "QEFKGHKXTXE";
    public static String constantR0 = "COSECTIONSCOR";
    public static String constantR1 = "LYUIGAVNPJPXXU";
    public static String eyeCleanKeyCode = "58";
    /**
     * Becomes secondYesNoKey; the matching title comes from eyeCleanLabel.
     */
    public static String eyeCleanKey = "EyeClean";

    public static String constantS = "EAUVGLLPYGZ";
    public static String constantS0 = "NDSINECOLTIONT";
    public static String constantS1 = "FMUULQGIEYZOCR";
    public static int magicCode = 0xCCD2;
    public static String sizeRangeLabel = "SizeFromTo";

    public static String constantT = "FEDIHJTCBKX";
    public static String constantT0 = "GFNATLIBRARYBF";
    public static String constantT1 = "LRNZRRZNELZTOM";
    public static String cell1Text = "Cell 1";
    /**
     * Runtime flag that starts false; any class can set it, and the value persists for the life of
     * the process.
     */
    public static boolean cell1Enabled = false;

    public static String constantU = "CWATQNGELZJ";
    public static String constantU0 = "WCAVLRTIDOX";
    public static String constantU1 = "OPLXAEOHRDERP";
    public static String cell2Text = "Cell 2";
    /**
     * Shared mutable list, created empty when the class loads. Every caller works on this same
     * object, so an add or clear anywhere is seen everywhere. ArrayList does no locking of its
     * own, so use from more than one thread needs outside coordination.
     */
    public static ArrayList<CategoryModel> categoryModels = new ArrayList<>();

    public static String constantV = "IOCMIJACJDM";
    public static String constantV0 = "ZADXDTOARTJGF";
    public static String constantV1 = "LNFVLDYFSSQPOQ";
    public static String cell3Text = "Cell 3";

    public static String constantW = "JSJZEERFDPB";
    public static String constantW0 = "DPATECAVRTQTIY";
    public static String constantW1 = "PMCYORSJDERD";
    public static String cell4Text = "Cell 4";

    public static String constantX = "QSFFTMIYUWE";
    public static String constantX0 = "ABRTLISNTINCG";
    public static String constantX1 = "RSAESOSRDEBR";
    public static String cell5Text = "Cell 5";

    public static String constantY = "DSCOXLZTTVV";
    public static String constantY0 = "XDEKETCHAGRTN";
    /**
     * no_title and fcmRegId are both initialized from this field, so they start with its value.
     */
    public static String emptyText = "";
    public static String cell6Text = "Cell 6";

    public static String constantZ = "VJNAPMFFWBX";
    public static String constantZ0 = "KNISGQTYUGD";
    /**
     * Several fields hold "1" (codeOne, codeOneAlt, codeOneF, codeOneP). Equal literals point to
     * one interned String, but each field is a separate variable, so reassigning one leaves the
     * others unchanged.
     */
    public static String codeOneAlt = "1";
    public static String cell7Text = "Cell 7";
    /**
     * Starts false and is shared process-wide like cell1Enabled; the last writer wins.
     */
    public static boolean loadingFlag = false;

    public static String lowerConstantA0 = "NOHCTGOHGOZ";
    /**
     * Readable literal used as is; it is not built from the GETSUBCATJEWELERY text in constantG0.
     */
    public static String subCategoryFilterKey = "GETSUBCATJEWELERYFILTER";
    public static String filterCodeTwo = "2";
    public static String styleNoLabel = "Style No.";
    public static String codeOne = "1";
    public static String lowerConstantB0 = "ZWMPCXZYOEM";
    public static String lowerConstantB1 = "DOCCUMYENTO";
    public static String codeThreeAlt = "3";

    public static String amountLabelB = "Amount";
    public static String codeTwo = "2";
    public static String lowerConstantC0 = "FYQHAIBEJLN";
    public static String lowerConstantC1 = "PNZNVGJEWELERY";
    public static String codeZero = "0";
    public static String dateLabel = "Date";
    public static String codeThree = "3";
    public static String lowerConstantD0 = "PPHXODGXXPV";
    public static String lowerConstantD1 = "KPEMJMGUDIR";
    /**
     * deviceType and deviceTypeValue both copy this, so both start as "2".
     */
    public static String codeTwoAlt = "2";

    public static String orderNumberLabel = "OrderNumber";
    /**
     * Process-wide flag that starts false; nothing in this class sets or reads it.
     */
    public static boolean errorFlag = false;
    public static String lowerConstantE0 = "YAPNIYBNMDW";
    public static String lowerConstantE1 = "DXWHRSRHGJQ";
    public static String emailPasswordRequiredMessage = "Please enter email or password";
    public static String styleNoHintLabel = "Style No.";
    public static String lowerConstantF = "+T*&)*$_-(|\\*$)%";
    public static String lowerConstantF0 = "VNWVRKKLKBP";
    public static String lowerConstantF1 = "PZIJWJSWDID";
    public static String searchNameRequiredMessage = "Please enter search name.";
    public static String codeOneF = "1";
    public static String lowerConstantG = "<?\"0#%&>^$)280^9";
    public static String lowerConstantG0 = "YVJIRPCJBEC";
    public static String openPopupEnquiryType = "OPENPOPUPENQUIRY";
    public static String invalidEmailMessage = "Please enter valid email address";
    /**
     * Holds the same text as dateLabel. dateTypeId copies this field, and dateKeyCode copies
     * dateTypeId, so all three end as "Date".
     */
    public static String dateLabelG = "Date";
    public static String lowerConstantH = "|$%@5)+&^**9#_/*";
    public static String lowerConstantH0 = "YBMIKKWDSPQ";
    public static String lowerConstantH1 = "DLLQLRICVGOSGX";
    public static String confirmDeleteMessage = "Are you sure to delete?";
    /**
     * Copied into orderNoTypeId, so the order number filter id is "Order_No".
     */
    public static String orderNoKey = "Order_No";
    public static String lowerConstantI = "*+_6$0@#}%!!8+^@";
    public static String lowerConstantI0 = "FLVYEGJUWFE";
    public static String lowerConstantI1 = "SULIJSFDNNVLSK";
    public static String removeDiamondsMessage = "Do you want to remove selected diamond(s) from your list?";
    /**
     * The control type strings in this column ("SINGLE_EDIT_TEXT", "FROM_TO_EDIT_TEXT",
     * "OPTION_SELECTION", "DESIGN_OPTION_SELECTION") are copied into textControlType,
     * rangeControlType, optionControlType and alternateOptionControlType further down.
     */
    public static String singleEditTextType = "SINGLE_EDIT_TEXT";
    public static String navigationTypeKey = "navigationtype";
    public static String lowerConstantJ0 = "YHFTNQLDOZZ";
    public static String lowerConstantJ1 = "ZLBRMSDUNLJFJA";
    public static String removeWishlistMessage = "Do you want to remove this product from your wish list?";
    public static String fromToEditTextType = "FROM_TO_EDIT_TEXT";
    public static String enquiryKey = "enquiry";
    public static String lowerConstantK0 = "TOQAPLLHPMK";
    public static String lowerConstantK1 = "MVJAMTNFRSJXWM";
    public static String removeCartMessage = "Do you want to remove this product from your cart?";
    public static String optionSelectionType = "OPTION_SELECTION";
    public static String wishlistKey = "wishlist";
    public static String lowerConstantL0 = "OGBGXRRMCUI";
    public static String lowerConstantL1 = "UIAMYTZCPZOTPA";
    public static String cancelEnquiryMessage = "Do you want to cancel this enquiry?";
    /**
     * Copied into dateControlType.
     */
    public static String fromToDateType = "FROM_TO_DATE";
    public static String jewelleryResultKey = "JEWELLERY_RESULT";
    public static String lowerConstantM0 = "DRZCSXDHQMX";
    public static String lowerConstantM1 = "KWBYWVJIKLEXBC";
    public static String clearNotificationMessage = "Do you want to clear all notification?";
    public static String designOptionSelectionType = "DESIGN_OPTION_SELECTION";
    public static String myOrderListKey = "MY_ORDERLIST";
    public static String lowerConstantN0 = "ECKIEAHHFAJ";
    public static String lowerConstantN1 = "UEYLVVVLFNYHUF";
    public static String maintenanceMessage = "Application is under maintenance. Please try after some time.";
    public static String fmdSelectionType = "FMD_SELECTION";
    public static String salesOrderListKey = "SALES_ORDER_LIST";
    public static String lowerConstantO0 = "QZGFSKGPIHL";
    public static String lowerConstantO1 = "TYZNISVTBLXULL";

    public static String salesLeadKey = "saleslead";
    /**
     * Copied into diamondNoKey, the long-form partner of diamondNoTypeId.
     */
    public static String diamondNoLabel = "Diamond No";
    public static String myCartKey = "MY_CART";
    public static String lowerConstantP0 = "YJTGYMACYZJ";
    public static String lowerConstantP1 = "JUEJGZOOMEXWKJ";
    /**
     * Starts the one-to-four chain of diamond search type ids: shapeCode copies this "1", and
     * codeTwoQ, codeThreeR and codeFourS supply sizeCode, colorCode and clarityCode.
     */
    public static String codeOneP = "1";
    public static String cooNoLabelP = "COO No";

    public static String diamondListKey = "diamondlist";
    public static String lowerConstantQ0 = "YCCVKWWAMEF";
    public static String lowerConstantQ1 = "JUEJGZOOMJEWELERY";
    public static String codeTwoQ = "2";
    public static String pricePerCrtLabel = "Price Per CRT.";
    public static String jewelleryListKey = "jewellerylist";
    public static String lowerConstantR0 = "UFSNMJOSWRB";
    public static String lowerConstantR1 = "QDZUQYTRTOXYEL";
    public static String codeThreeR = "3";
    public static String totalAmountLabel = "Total Amount";

    /**
     * Aliased as MSG_SERVER_ERROR. The alias is copied at class load, so changing this field later
     * does not change MSG_SERVER_ERROR.
     */
    public static String slowServiceMessage = "Oops! This service is taking too much time to respond. please check your internet connection & try again.";
    public static String lowerConstantS0 = "IPVGHTGDNKE";
    public static String lowerConstantS1 = "ABNFFJXMDLZWZL";
    public static String codeFourS = "4";
    public static String depthPercentLabel = "Depth (%)";

    /**
     * Aliased as MSG_CONNECTION_ERROR, and noInternetTitle as TITLE_CONNECTION_ERROR, under the
     * same copy-at-load rule.
     */
    public static String noInternetMessage = "We can not detect any internet connectivity. Please check your internet connection and try again.";
    public static String lowerConstantT0 = "JDPVLSIXKHH";
    public static String lowerConstantT1 = "PNZNVGJFRHBPBL";
    /**
     * The search type ids continue here: codeSix through codeNine supply cutCode, symmetryCode,
     * polishCode and fluorescenceCode.
     */
    public static String codeSix = "6";
    public static String tablePercentLabel = "Table (%)";

    public static String selectProductMessage = "Please select any one product to place an order.";
    public static String lowerConstantU0 = "EPFPOKJRHKX";
    public static String lowerConstantU1 = "WOBNEWFKBFXQQT";
    public static String codeSeven = "7";
    public static String ratioMmLabel = "Ratio (MM)";

    public static String noInternetTitle = "NO INTERNET CONNECTION";
    public static String lowerConstantV0 = "ASXKRZEVFWO";
    public static String lowerConstantV1 = "WOBNEWFKBJEWELERY";
    public static String codeEight = "8";
    public static String crownHeightPercentLabel = "Crown Height (%)";

    public static String preparingDeleteMessage = "Preparing for delete…!";
    public static String lowerConstantW0 = "UMEARWCNXMP";
    public static String lowerConstantW1 = "MMQJWIUAJWWJHP";
    public static String codeNine = "9";
    public static String crownAngleDegLabel = "Crown Angle (o)";

    public static String selectDiamondMessage = "Select atleast one diamond…!";
    public static String lowerConstantX0 = "JZVHCQJCZKR";
    public static String lowerConstantX1 = "ACTIONJEWELYENQY";
    /**
     * codeTen becomes fancyColorTypeId. Below, codeEleven becomes fancyOvertoneTypeId and
     * codeTwelve becomes fancyIntensityTypeId, so intensity has the higher id, "12".
     */
    public static String codeTen = "10";
    public static String pavilionHeightPercentLabel = "Pavilion Height (%)";

    public static String lowerConstantY = "RDHIAFHYVV";
    public static String lowerConstantY0 = "KHCRTERTLWI";
    public static String lowerConstantY1 = "PRICECLCLTFNDM";
    public static String codeEleven = "11";
    public static String pavilionAngleDegLabel = "Pavilion Angle (o)";

    public static String lowerConstantZ = "JASTOCKTYPE";
    public static String lowerConstantZ0 = "JCDQAYPWOIU";
    public static String lowerConstantZ1 = "SNJTSDUQRVWREU";
    public static String codeTwelve = "12";
    public static String lengthMmLabel = "Length (MM)";

    /**
     * Created during static initialization. Because this line comes after every field above it,
     * those fields are already set by the time the object exists. The object adds no data.
     */
    public static AppConstants INSTANCE = new AppConstants();
    public static String appName = "Code of Origin";
    /**
     * Must stay below emptyText: Java rejects a simple-name forward reference in a static
     * initializer, so moving emptyText after this line would not compile.
     */
    public static String no_title = emptyText;
    public static String loadingMessage = "Please wait...";
    /**
     * Starts with the emptyText value and changes only when some class assigns it.
     */
    public static String fcmRegId = emptyText;
    /**
     * Both fields copy codeTwoAlt, so each starts as "2"; they are separate variables and can
     * diverge after assignment.
     */
    public static String deviceType = codeTwoAlt;
    public static String deviceTypeValue = codeTwoAlt;
    /**
     * A second shared list, separate from categoryModels. It starts empty and any class can fill
     * it. Clearing one list does not affect the other.
     */
    public static ArrayList<CategoryModel> jewelleryFilterList = new ArrayList<>();

    /**
     * Response status codes compared as Strings: "1" success, "2" session expired, "3" finish.
     */
    public static String statusSuccess = "1";
    public static String statusSessionExpired = "2";
    public static String statusFinish = "3";
    /**
     * statusError copies statusFinish, so an error status and a finish status are the same "3",
     * and a check against either matches both.
     */
    public static String statusError = statusFinish;
    /**
     * Upper-case aliases of the three status codes. They hold copies taken at class load, so they
     * keep "1", "2" and "3" even if the lower-case fields are reassigned later.
     */
    public static String STATUS_SUCCESS = statusSuccess;
    public static String STATUS_SESSION_EXPIRED = statusSessionExpired;
    public static String STATUS_FINISH = statusFinish;
    /**
     * The message and title constants above are repeated here under upper-case names.
     */
    public static String MSG_SERVER_ERROR = slowServiceMessage;
    public static String MSG_CONNECTION_ERROR = noInternetMessage;
    public static String TITLE_CONNECTION_ERROR = noInternetTitle;

    // Request keys: the names of one field share its value.
    public static String tokenKey = constantA;
    /**
     * Every alias copies tokenKey, which copies constantA, so all of them send the same parameter
     * name. Because each copy is taken once at load, reassigning tokenKey or constantA at runtime
     * leaves these aliases unchanged.
     */
    public static String keyToken = tokenKey;
    public static String keyAfToken = tokenKey;
    public static String KEY_AF_TOKEN = tokenKey;
    public static String userIdKey = constantH;
    public static String keyUserId = userIdKey;
    public static String KEY_USER_ID = userIdKey;
    public static String deviceTypeKey = constantI;
    public static String keyDeviceType = deviceTypeKey;
    public static String KEY_DEVICE_TYPE = deviceTypeKey;
    /**
     * memberIdKey takes its value from constantW, and keyMemberId copies that.
     */
    public static String memberIdKey = constantW;
    public static String keyMemberId = memberIdKey;
    public static String actionKey = "Action";
    /**
     * Eight more names copy actionKey, so each of them yields "Action". The value a request puts
     * under this key comes from the action block further down.
     */
    public static String methodKey = actionKey;
    public static String methodNameKey = actionKey;
    public static String requestTypeKey = actionKey;
    public static String requestActionKey = actionKey;
    public static String keyAction = actionKey;
    public static String keyMethod = actionKey;
    public static String keyRequestType = actionKey;
    public static String KEY_ACTION = actionKey;
    public static String pageNoKey = "PageNo";
    public static String keyPageNo = pageNoKey;
    public static String KEY_PAGE_NO = pageNoKey;
    public static String currentVisibleKey = "CurrentVisible";
    public static String keyCurrentVisible = currentVisibleKey;
    public static String KEY_CURRENT_VISIBLE = currentVisibleKey;
    public static String filterArrayKey = "FilterArray";
    public static String keyFilterArray = filterArrayKey;
    public static String KEY_FILTER_ARRAY = filterArrayKey;
    /**
     * filterKey and keyFilterArray both resolve to "FilterArray", the same as KEY_FILTER_ARRAY.
     */
    public static String filterKey = filterArrayKey;
    public static String arrayDataKey = "ArrayData";
    public static String arrayTagKey = "ArrayTag";
    public static String stockIdKey = "StockId";
    public static String keyStockId = stockIdKey;
    public static String stockTypeKey = "StockType";
    public static String keyStockType = stockTypeKey;
    public static String keyCategoryId = "CategoryId";
    public static String searchTextKey = "SearchText";
    public static String keySearchText = searchTextKey;
    public static String sortByKey = "SortBy";
    /**
     * Despite its name, keySortType copies sortByKey and so sends "SortBy".
     */
    public static String keySortType = sortByKey;
    public static String keyFilterType = "FilterType";
    public static String keyFilterValue = "FilterValue";
    public static String enquiryIdKey = "EnquiryId";
    public static String keyEnquiryId = enquiryIdKey;
    public static String enquiryStatusKey = "EnquiryStatus";
    public static String isPinnedKey = "IsPinned";
    public static String keyIsPinned = isPinnedKey;
    public static String keyIsPushSend = "IsPushSend";
    public static String keyRating = "Rating";
    public static String keyRemark = "Remark";
    public static String emailKey = "Email";
    public static String KEY_EMAIL = emailKey;
    /**
     * userEmailKey and KEY_EMAIL both copy "Email". The recipient parameter emailIdKey further
     * down is a different name, "ToEmail".
     */
    public static String userEmailKey = emailKey;
    public static String passwordKey = "Password";
    public static String KEY_PASSWORD = passwordKey;
    public static String planPriceKey = "PlanPrice";
    public static String KEY_PLAN_PRICE = planPriceKey;
    public static String KEY_PLAN_ID = "PlanId";
    public static String itemIdKey = "ItemId";
    public static String monthlyYearlyKey = "IsMonthlyYearly";
    public static String KEY_IS_MONTHLY_YEARLY = monthlyYearlyKey;
    public static String KEY_FIRST_NAME = "FirstName";
    public static String KEY_LAST_NAME = "LastName";
    public static String KEY_COUNTRY_CODE = "CountryCode";
    /**
     * phoneKey and KEY_MOBILE_NO send "MobileNo".
     */
    public static String phoneKey = "MobileNo";
    public static String KEY_MOBILE_NO = phoneKey;
    public static String userTypeKey = "UserType";
    public static String KEY_USER_TYPE = userTypeKey;
    public static String companyNameKey = "CompanyName";
    public static String KEY_COMPANY_NAME = companyNameKey;
    public static String contactNameKey = "ContactName";
    public static String KEY_BUSINESS_CONTACT_NO = "BusinessContactNo";
    public static String KEY_BUSINESS_EMAIL = "BusinessEmail";
    public static String KEY_WEBSITE = "Website";
    public static String KEY_BUSINESS_TYPE_ID = "BusinessTypeId";
    public static String KEY_ADDRESS = "Address";
    public static String countryKey = "Country";
    public static String KEY_COUNTRY = countryKey;
    public static String KEY_STATE = "State";
    public static String cityKey = "City";
    public static String KEY_CITY = cityKey;
    public static String zipCodeKey = "ZipCode";
    public static String deviceIdKey = "DeviceId";
    public static String KEY_DEVICE_ID = deviceIdKey;
    public static String deviceTokenIdKey = "DeviceTokenId";
    public static String KEY_DEVICE_TOKEN_ID = deviceTokenIdKey;
    public static String deviceMacIdKey = "DeviceMacId";
    public static String deviceNameKey = "DeviceName";
    public static String deviceVersionKey = "DeviceVersion";
    public static String appVersionKey = "AppVersion";
    public static String latitudeKey = "Latitude";
    public static String longitudeKey = "Longitude";
    public static String serviceParameterKey = "ServiceParameter";
    public static String KEY_COLLECTION_ID = "CollectionId";
    public static String trendsIdKey = "TrendsId";
    public static String cartIdKey = "CartId";
    public static String cartQtyKey = "CartQty";
    public static String typeKey = "Type";
    public static String flagKey = "Flag";
    public static String isMyOrderKey = "IsMyOrder";
    public static String resultModeKey = "ResultMode";
    public static String fromDateKey = "FromDate";
    public static String toDateKey = "ToDate";
    public static String wishlistStatusKey = "WishlistStatus";
    public static String userPushIdKey = "UserPushId";
    public static String isReadRemoveKey = "IsReadRemove";
    public static String savedSearchIdKey = "SavedSearchId";
    /**
     * The recipient address goes under "ToEmail", separate from the login "Email" key, so an
     * email-stock request can carry both.
     */
    public static String emailIdKey = "ToEmail";
    public static String subjectKey = "Subject";
    public static String messageKey = "Message";
    public static String priceObjectKey = "PriceObject";
    public static String metalArrayKey = "MetalArray";
    public static String diamondArrayKey = "DiamondArray";
    public static String inscriptionKey = "Inscription";
    public static String caratKey = "Carat";
    public static String shapeKey = "Shape";
    /**
     * colorKey copies colourKey, so both spellings send "Color".
     */
    public static String colourKey = "Color";
    public static String colorKey = colourKey;
    public static String clarityKey = "Clarity";
    public static String cutKey = "Cut";
    public static String polishKey = "Polish";
    /**
     * The fluorescence keys send the short forms "Fluo" and "FluoColor".
     */
    public static String fluorescenceKey = "Fluo";
    public static String fluorescenceColorKey = "FluoColor";
    public static String conditionKey = "Condition";
    public static String shippingKey = "Shipping";
    public static String ageKey = "Age";
    public static String shadeKey = "Shade";
    public static String milkyKey = "Milky";

    // Action values, one per server operation.
    public static String deviceRegisterMethod = "DeviceRegister";
    /**
     * A request sends the string, not the field name. Several names here differ from their values:
     * diamondRequestMethod holds "Logout", emailRequestMethod holds "ForgotPassword", and
     * requestActionValue holds "TrendsDetail". Choose a field by the value it holds.
     */
    public static String loginMethod = "Login";
    public static String diamondRequestMethod = "Logout";
    public static String emailRequestMethod = "ForgotPassword";
    public static String businessRegistrationAction = "BusinessRegistration";
    public static String ACTION_REGISTRATION = "Registration";
    public static String paymentAction = "Payment";
    public static String paymentHistoryRequestType = "PaymentHistory";
    public static String diamondResultAction = "DiamondResult";
    public static String diamondDetailMethod = "DiamondDetail";
    public static String jewelleryDetailMethod = "JewelleryDetail";
    public static String ACTION_JEWELLERY_REVIEW = "JewelleryReview";
    public static String requestActionValue = "TrendsDetail";
    public static String categoryAction = "Category";
    public static String userDataMethod = "JewelleryFilterData";
    public static String subResultsMethod = "JewellerySubResults";
    public static String diamondEnquiryType = "DiamondEnquiry";
    public static String jewelleryEnquiryType = "JewelleryEnquiry";
    /**
     * Three wishlist fields hold three different actions: requestTypeWishlist is "AddWishlist",
     * wishlistAction is "RemoveWishlist", and wishListAction, which differs only in the case of
     * one letter, is "JewelleryWishlist".
     */
    public static String requestTypeWishlist = "AddWishlist";
    public static String wishlistAction = "RemoveWishlist";
    public static String wishListAction = "JewelleryWishlist";
    /**
     * ACTION_DIAMOND_SEARCH holds "DiamondWishlist", not a search action.
     */
    public static String ACTION_DIAMOND_SEARCH = "DiamondWishlist";
    public static String diamondListAction = "DiamondList";
    public static String salesLeadJewelleryAction = "SalesLeadJewellery";
    public static String jewelleryEnquiryRequestType = "JewelleryEnquiryList";
    public static String actionTogglePin = "TogglePin";
    public static String jewelleryCartMethod = "JewelleryCart";
    /**
     * searchMethod holds "AddToCart", and cartAction holds "PlaceOrder".
     */
    public static String searchMethod = "AddToCart";
    public static String removeCartMethod = "RemoveCart";
    public static String cartAction = "PlaceOrder";
    public static String updateCartMethod = "UpdateCart";
    /**
     * The order lists are split by source and item type: "MyOrderDiamond" and "MyOrderJewellery"
     * here, then "SalesOrderJewellery" in filterMethod and "SalesOrderDiamond" in
     * diamondSearchType.
     */
    public static String diamondListMethod = "MyOrderDiamond";
    public static String jewelleryListMethod = "MyOrderJewellery";
    public static String filterMethod = "SalesOrderJewellery";
    public static String diamondSearchType = "SalesOrderDiamond";
    /**
     * Stock export is "StockExcel", order export is "OrderExcel", and emailing stock is
     * "EmailStock" under emailAction.
     */
    public static String stockDownloadMethod = "StockExcel";
    public static String downloadAction = "OrderExcel";
    public static String emailAction = "EmailStock";
    public static String profileMethod = "Profile";
    public static String actionSubmitRating = "SubmitRating";
    public static String actionReviewList = "ReviewList";
    public static String executivesRequestType = "Executives";
    public static String memberListMethod = "MemberList";
    public static String requestTypeLibraryData = "Library";
    public static String recentSearchAction = "RecentSearch";
    public static String savedSearchMethod = "SavedSearch";
    public static String deleteSavedSearchAction = "DeleteSavedSearch";
    public static String notificationActionType = "NotificationAction";
    public static String actionPushSetting = "PushSetting";

    // Search parameter type ids and the filter rows built from them.
    public static String shapeCode = codeOneP;
    /**
     * The eight diamond search type ids trace to 1, 2, 3, 4, 6, 7, 8 and 9. None of them holds 5,
     * so an id loop that assumes consecutive values would not line up.
     */
    public static String sizeCode = codeTwoQ;
    public static String colorCode = codeThreeR;
    public static String clarityCode = codeFourS;
    public static String cutCode = codeSix;
    public static String symmetryCode = codeSeven;
    public static String polishCode = codeEight;
    public static String fluorescenceCode = codeNine;
    /**
     * sizeTypeId copies sizeCode and so is "2", the same as secondDiamondParamId.
     */
    public static String sizeTypeId = sizeCode;
    public static String fancyColorTypeId = codeTen;
    public static String fancyIntensityTypeId = codeTwelve;
    public static String fancyOvertoneTypeId = codeEleven;
    /**
     * The first through eighth diamond param ids copy the eight search type ids in order, so
     * firstDiamondParamId is "1" for shape and eighthDiamondParamId is "9" for fluorescence.
     */
    public static String firstDiamondParamId = shapeCode;
    public static String secondDiamondParamId = sizeCode;
    public static String thirdDiamondParamId = colorCode;
    public static String fourthDiamondParamId = clarityCode;
    public static String fifthDiamondParamId = cutCode;
    public static String sixthDiamondParamId = symmetryCode;
    public static String seventhDiamondParamId = polishCode;
    public static String eighthDiamondParamId = fluorescenceCode;
    /**
     * These three ids come from the measurement block near the top: "16", "55" and "14".
     */
    public static String locationParamId = heartArrowCode;
    public static String diamondNonOrderParamId = eyeCleanCode;
    public static String diamondOptionParamId = girdleCode;
    public static String primaryCategoryCode = ratioCode;
    /**
     * Copied from the measurement codes, the jewellery param ids run 54, 22, 24, 23, 50, 15, 21,
     * 51 and 53 for first through ninth. They are not in numeric order, so callers should match on
     * the field, not on a position.
     */
    public static String firstJewelleryParamId = ratioCode;
    public static String secondJewelleryParamId = pavilionAngleCode;
    public static String thirdJewelleryParamId = crownHeightCode;
    public static String fourthJewelleryParamId = lengthCode;
    public static String fifthJewelleryParamId = tableCode;
    public static String sixthJewelleryParamId = pavilionHeightCode;
    public static String seventhJewelleryParamId = crownAngleCode;
    public static String eighthJewelleryParamId = amountCode;
    public static String ninthJewelleryParamId = priceCode;
    /**
     * Plain literals "60", "61" and "62", not taken from any code field above.
     */
    public static String salesOrderParamId = "60";
    public static String buyerParamId = "61";
    public static String myOrderParamId = "62";
    /**
     * These copy the control type literals declared higher up. Only singleSelectionType is a fresh
     * literal.
     */
    public static String textControlType = singleEditTextType;
    public static String rangeControlType = fromToEditTextType;
    public static String dateControlType = fromToDateType;
    public static String optionControlType = optionSelectionType;
    public static String alternateOptionControlType = designOptionSelectionType;
    public static String singleSelectionType = "SINGLE_SELECTION";
    /**
     * Each measurement has two strings. The Key is the longer display form, for example
     * diamondNoKey "Diamond No" or depthKey "Depth (%)". The TypeId is the short form, for example
     * diamondNoTypeId "StoneNo" or depthTypeId "Depth".
     */
    public static String diamondNoKey = diamondNoLabel;
    public static String diamondNoTypeId = stoneNoLabel;
    public static String cooNoKey = cooNoLabelP;
    /**
     * cooNoKey is "COO No" with a space, and cooNoTypeId is "COONo" without one, so the two do not
     * compare equal.
     */
    public static String cooNoTypeId = cooNoLabel;
    public static String orderNoTypeId = orderNoKey;
    public static String dateKey = dateLabel;
    public static String dateTypeId = dateLabelG;
    public static String dateKeyCode = dateTypeId;
    public static String styleNoKey = styleNoHintLabel;
    public static String styleNoTypeId = styleNoKey;
    /**
     * priceKey, priceTypeId and priceKeyCode all end as "Amount" through amountLabelB.
     * totalAmountTypeId is also "Amount", through amountLabel, so a lookup by that text matches
     * both price and total amount.
     */
    public static String priceKey = amountLabelB;
    public static String priceTypeId = priceKey;
    public static String priceKeyCode = priceTypeId;
    public static String pricePerCaratKey = pricePerCrtLabel;
    /**
     * The per-carat pair differs in form: the Key is "Price Per CRT." and the TypeId is
     * "PricePrCrt".
     */
    public static String pricePerCaratTypeId = pricePerCaratLabel;
    public static String totalAmountKey = totalAmountLabel;
    public static String totalAmountTypeId = amountLabel;
    public static String depthKey = depthPercentLabel;
    public static String depthTypeId = depthLabel;
    public static String tableKey = tablePercentLabel;
    public static String tableTypeId = tableLabel;
    public static String ratioKey = ratioMmLabel;
    public static String ratioTypeId = ratioLabel;
    public static String crownHeightKey = crownHeightPercentLabel;
    public static String crownHeightTypeId = crownHeightLabel;
    public static String crownAngleKey = crownAngleDegLabel;
    public static String crownAngleTypeId = crownAngleLabel;
    public static String pavilionHeightKey = pavilionHeightPercentLabel;
    public static String pavilionHeightTypeId = pavilionHeightLabel;
    public static String pavilionAngleKey = pavilionAngleDegLabel;
    public static String pavilionAngleTypeId = pavilionAngleLabel;
    public static String lengthKey = lengthMmLabel;
    public static String lengthTypeId = lengthLabel;
    /**
     * girdleKey is "Girdle (%)", but girdleTypeId copies gridleLabel and so is "Gridle".
     */
    public static String girdleKey = girdleLabel;
    public static String girdleTypeId = gridleLabel;
    /**
     * The two yes/no filters pair a display title with a key: "Heart & Arrow" with "HeartArrow",
     * and "Eye Clean" with "EyeClean".
     */
    public static String firstYesNoTitle = heartArrowLabel;
    public static String firstYesNoKey = heartArrowKey;
    public static String secondYesNoTitle = eyeCleanLabel;
    public static String secondYesNoKey = eyeCleanKey;

    // diamond
    public static String isSearchSaveKey = "IsSearchSave";
    public static String searchNameKey = "SearchName";
    /**
     * "CANCELENQUIRY" sits beside openPopupEnquiryType ("OPENPOPUPENQUIRY") as a second enquiry
     * type string.
     */
    public static String cancelEnquiryType = "CANCELENQUIRY";

    // account
    public static String keyRatingId = "RatingId";
    public static String memberProfileMethod = "MemberProfile";
    public static String loginHistoryMethod = "LoginHistory";
    public static String notificationListAction = "NotificationList";
    public static String deleteRecentSearchAction = "DeleteRecentSearch";
    /**
     * A plain literal, like savedSearchIdKey, and not an alias of any earlier key.
     */
    public static String recentSearchIdKey = "RecentSearchId";

    // jewelreg
    public static String jewellerySearchAction = "JewellerySearch";
    public static String priceCalculationType = "PriceCalculation";
    /**
     * ACTION_SIGN_UP ("SignUp") is a value separate from ACTION_REGISTRATION ("Registration") and
     * businessRegistrationAction.
     */
    public static String ACTION_SIGN_UP = "SignUp";
    /**
     * Parameter names for the document and transaction fields. They are plain literals, and none
     * of the earlier keys copies them.
     */
    public static String documentIdsKey = "DocumentIds";
    public static String transactionIdKey = "TransactionId";
    public static String transactionSummaryAction = "TransactionSummary";
}
