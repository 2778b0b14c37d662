/*
 * Walks sign-up and the two-step registration through the screens as a user would: typing into
 * fields, picking rows in dialog lists, attaching a file through the file picker or a logo through
 * gallery and cropper, then checking the stored account, the uploaded files and the next screen.
 * Each test gets a fresh Phone with external storage permissions granted, so the picker can list
 * the written document. The validation tests fill a valid form, then break one field at a time in
 * the app's check order and restore it, so each error message belongs to that field alone. Lists
 * are laid out before their rows are searched, since rows exist only after layout.
 */
package com.zensarix.debeers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.PaymentActivity;
import com.zensarix.debeers.activity.RedirectBrowserActivity;
import com.zensarix.debeers.activity.RegistrationBusinessActivity;
import com.zensarix.debeers.activity.RegistrationPersonalActivity;
import com.zensarix.debeers.activity.SignUpActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.zensarix.debeers.activity.TermsandPrivacypolicyActivity;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import unnamed.ApiClientProvider;
import unnamed.AppUtility;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Written to storage as the attached document and compared byte for byte with what the server
     * stored.
     */
    static final byte[] DOCUMENT = "%PDF-1.4 licence".getBytes();

    Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        // Granted before any screen opens, so the file picker in attachDocument can read external
        // storage.
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // close waits for calls still in flight before stopping the server, so no answer lands in
        // the next test.
        phone.close();
    }

    /** Launcher → Login → its Sign Up link. */
    SignUpActivity openSignUp() throws Exception {
        // Splash leads to Login; its Sign Up link starts SignUpActivity.
        phone.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        phone.follow();
        phone.click(R.id.txtSignUp);
        return (SignUpActivity) phone.follow();
    }

    /** Taps the row of that title in the list of the dialog on top. */
    static void pickInDialog(String title) {
        // Throws a NullPointerException if no dialog is showing.
        RecyclerView list = Phone.dialog().findViewById(R.id.rcList);
        // Measured 1000 pixels wide and up to 2000 tall so the RecyclerView builds rows; only rows
        // that fit become children, so a title further down is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Phone.texts(row).contains(title)) {
                // The click listener sits on the row's routfilter view, not on the row itself.
                row.findViewById(R.id.routfilter).performClick();
                return;
            }
        }
        // Lists every text in the list so a failure shows what was offered.
        throw new AssertionError("no row " + title + " in" + Phone.texts(list));
    }

    /**
     * A valid value for every sign-up field; the validation test treats these as the good values
     * it restores after each broken one.
     */
    void fillSignUp() {
        phone.type(R.id.editFirstName, "Mara");
        phone.type(R.id.editLastName, "Costa");
        phone.type(R.id.editMobileNo, "5550123456");
        phone.type(R.id.editemail, "mara@example.com");
        phone.type(R.id.editpassword, "secret1");
        phone.type(R.id.editConfirmpassword, "secret1");
        phone.type(R.id.editCompanyName, "Costa Gems");
        phone.type(R.id.editBusinessPhone, "5550654321");
        phone.type(R.id.editBusinessEmail, "office@costa.com");
        phone.type(R.id.editAddress, "1 Diamond Street");
        // The country is not typed: tapping the field opens a dialog list.
        phone.click(R.id.editCountry);
        pickInDialog("India");
        phone.type(R.id.editState, "Maharashtra");
        phone.type(R.id.editCity, "Mumbai");
        phone.type(R.id.editZipCode, "400001");
    }

    /** Browse → the file picker lists external storage → the document is ticked and returned. */
    void attachDocument(SignUpActivity signUp) throws Exception {
        // Written before Browse so the picker finds it in the storage root.
        Files.write(new File(Environment.getExternalStorageDirectory(), "licence.pdf").toPath(), DOCUMENT);
        phone.click(R.id.btnBrowse);
        // Peeked, not taken, so follow can still start the picker from the same intent; it is kept
        // to deliver the picker's result to signUp.
        Intent pick = shadowOf(Phone.app()).peekNextStartedActivity();
        FilePickerActivity picker = (FilePickerActivity) phone.follow();
        ListView files = findList((ViewGroup) picker.getWindow().getDecorView());
        // Expects the document to be the first and only file listed.
        assertEquals("licence.pdf", files.getAdapter().getItem(0));
        files.performItemClick(null, 0, 0);
        // Taps the Done button beside the list, which sets the picker's result code and intent.
        for (View view : ((ViewGroup) files.getParent()).getTouchables()) {
            if (view instanceof TextView && "Done".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        // Robolectric does not pass a finished activity's result back, so it is delivered to
        // signUp by hand with the original request intent.
        shadowOf(signUp).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // follow made the picker current; type and click must act on sign-up again.
        phone.current = signUp;
    }

    /** The names of the documents the server was sent. */
    String[] documents() {
        // Keeps only the uploaded names starting with "document", leaving out other files the
        // server holds.
        return phone.server.files.keySet().stream().filter(name -> name.startsWith("document")).toArray(String[]::new);
    }

    /**
     * Depth-first, returns the first ListView in child order, or null if there is none.
     */
    static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            // Searches the subtree once to test for a list and again to return it.
            if (child instanceof ViewGroup && findList((ViewGroup) child) != null) {
                return findList((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void signUpUploadsTheDocumentsSendsTheAccountAndLeadsToLogin() throws Exception {
        SignUpActivity signUp = openSignUp();
        fillSignUp();
        attachDocument(signUp);
        ((CheckBox) signUp.findViewById(R.id.checkboxTerms)).setChecked(true);
        phone.click(R.id.btnSignUp);
        // The request is asynchronous, so the test waits for the success message.
        phone.waitFor(() -> message().contains("signing up"));
        // After attaching, the document field shows the file's name.
        assertEquals("licence.pdf", ((TextView) signUp.findViewById(R.id.editdocument)).getText().toString());
        // The first uploaded document must hold exactly the written bytes.
        assertArrayEquals(DOCUMENT, phone.server.files.get(documents()[0]));
        CategoryModel user = phone.server.userByEmail("mara@example.com");
        // The stored account keeps the country picked in the dialog and the password as typed.
        assertEquals("India", user.Country);
        assertEquals("secret1", user.Password);
        // Dismissing the success message leads to Login.
        phone.clickInDialog(R.id.btnok);
        assertTrue(phone.follow() instanceof LoginActivity);
    }

    /** Each check of the form, in its order: a valid form with one field made wrong at a time. */
    @Test
    public void signUpChecksEachFieldTheDocumentsAndTheTerms() throws Exception {
        SignUpActivity signUp = openSignUp();
        // Each row gives a field id, a bad value and the expected error string resource; the order
        // matches the order in which the app checks, since only the first failing field gets its
        // error.
        Object[][] checks = {
                {R.id.editFirstName, "", R.string.enterfirstname},
                {R.id.editLastName, "", R.string.enterlastname},
                {R.id.editMobileNo, "", R.string.entermobileno},
                {R.id.editMobileNo, "555012", R.string.entervalidno},
                {R.id.editemail, "", R.string.enteremailmsg},
                {R.id.editemail, "mara@example", R.string.entervalidemailmsg},
                {R.id.editpassword, "", R.string.enterpasswordmsg},
                {R.id.editConfirmpassword, "", R.string.enterconfirmpasswordmsg},
                {R.id.editConfirmpassword, "secret2", R.string.entermatchpasswordmsg},
                {R.id.editCompanyName, "", R.string.entercompanyname},
                {R.id.editBusinessPhone, "", R.string.enterbusinessicontno},
                {R.id.editBusinessEmail, "", R.string.enterbusinessemailmsg},
                {R.id.editBusinessEmail, "office@costa", R.string.entervalidemailmsg},
                {R.id.editBusinessPhone, "555065", R.string.entervalidno},
                {R.id.editAddress, "", R.string.enteraddressMsg},
                {R.id.editState, "", R.string.enterstate},
                {R.id.editCity, "", R.string.entercity},
                {R.id.editZipCode, "", R.string.enterzipcode},
        };
        fillSignUp();
        for (Object[] check : checks) {
            TextView field = signUp.findViewById((Integer) check[0]);
            String good = field.getText().toString();
            field.setText((String) check[1]);
            phone.click(R.id.btnSignUp);
            // String.valueOf turns a missing error into "null", which fails the comparison.
            assertEquals(signUp.getString((Integer) check[2]), String.valueOf(field.getError()));
            field.setText(good);
            // The error is cleared along with the value, so a stale error cannot pass the next
            // check.
            field.setError(null);
        }
        // The country: cleared in its dialog.
        phone.click(R.id.editCountry);
        // Closing the dialog with Done and no row picked leaves the country empty.
        phone.clickInDialog(R.id.textdone);
        phone.click(R.id.btnSignUp);
        assertEquals(signUp.getString(R.string.entercountry), String.valueOf(((TextView) signUp.findViewById(R.id.editCountry)).getError()));
        phone.click(R.id.editCountry);
        // A country again, so the next checks reach the document and the terms.
        pickInDialog("India");
        // No document, then no terms.
        phone.click(R.id.btnSignUp);
        // With every field valid but no document, the error goes on the document field.
        assertEquals(signUp.getString(R.string.uploaddocumentMsg), String.valueOf(((TextView) signUp.findViewById(R.id.editdocument)).getError()));
        attachDocument(signUp);
        phone.click(R.id.btnSignUp);
        // Missing terms show a toast, not a field error.
        assertEquals("Please accept Terms and Condition", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts uploaded a document or created the account.
        assertEquals(0, documents().length);
        assertEquals(null, phone.server.userByEmail("mara@example.com"));
    }

    @Test
    public void termsLinkOpensTheTermsPageInTheBrowserScreen() throws Exception {
        openSignUp();
        phone.click(R.id.txtTerms);
        // The terms link opens a WebView screen titled "Terms and Condition".
        RedirectBrowserActivity browser = (RedirectBrowserActivity) phone.follow();
        assertTrue(phone.describe().contains("Terms and Condition"));
        assertEquals(ApiClientProvider.termsUrl, shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
        // The registration screen's privacy link: the address the device registration stored.
        String privacy = new Gson().fromJson(AppUtility.getDeviceResponse(browser), ResponseModel.class).getPrivacyPolicy();
        // The privacy address comes from the device registration response saved during Splash; the
        // screen is launched directly with it.
        TermsandPrivacypolicyActivity terms = phone.launch(TermsandPrivacypolicyActivity.class,
                new Intent().putExtra("url", privacy).putExtra("title", "Privacy policy"));
        // Expected address: the server base URL with "/service" and everything after it replaced
        // by "/pages/privacy".
        assertEquals(phone.server.baseUrl().replaceAll("/service.*", "/pages/privacy"),
                shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The device is registered (launcher → Login); the registration screen opens (Main's code 18). */
    RegistrationPersonalActivity openRegistration() throws Exception {
        // Splash registers the device before Login opens; the registration screen is then launched
        // directly.
        phone.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        phone.follow();
        return phone.launch(RegistrationPersonalActivity.class, new Intent());
    }

    void fillPersonal(RegistrationPersonalActivity personal, String email) {
        ((CountryCodePicker) personal.findViewById(R.id.countrymobilecode)).setCountryForNameCode("US");
        phone.type(R.id.etfirstname, "Omar");
        phone.type(R.id.etlastname, "Haddad");
        phone.type(R.id.etemail, email);
        // Ten digits, matching the US code chosen on the picker.
        phone.type(R.id.etmobileno, "2015550123");
        phone.type(R.id.etpassword, "secret1");
        phone.type(R.id.etconfirmpassword, "secret1");
    }

    /** Step 2's form, up to the terms; the country and business type from their pickers. */
    void fillBusiness() {
        phone.type(R.id.etcompanyname, "Haddad Jewels");
        phone.type(R.id.etbusinesscontact, "2015550199");
        phone.click(R.id.etbussinesstype);
        // The test expects this row to be stored as "Jeweller".
        pickInDialog("JW");
        phone.type(R.id.etbusinessemail, "office@haddad.com");
        phone.type(R.id.etaddress, "5 Canal Street");
        phone.click(R.id.etcountry);
        pickInDialog("India");
        phone.type(R.id.etstate, "New York");
        phone.type(R.id.etcity, "New York");
    }

    /** The message of the message dialog on top ("" while none, or while a loader, shows). */
    String message() {
        // Returns "" while no dialog shows or the one on top has no txtMessage, as with a loader.
        return Phone.dialog() == null || Phone.dialog().findViewById(R.id.txtMessage) == null ? "" : phone.dialogText(R.id.txtMessage);
    }

    String alert() {
        // Reads the message, then taps OK so no dialog stays on top for the next step.
        String text = phone.dialogText(R.id.txtMessage);
        phone.clickInDialog(R.id.btnok);
        return text;
    }

    @Test
    public void registrationOfABuyerOnTheFreePlanWithALogoLeadsToLoginAndTheAccountLogsIn() throws Exception {
        fillPersonal(openRegistration(), "omar@example.com");
        phone.click(R.id.personalnext);
        RegistrationBusinessActivity business = (RegistrationBusinessActivity) phone.follow();
        // A buyer starts on the free plan.
        assertEquals("Free package", ((TextView) business.findViewById(R.id.textplanvalue)).getText().toString());
        fillBusiness();
        // The logo: picked from the gallery, cut round by the cropper.
        File picture = new File(business.getCacheDir(), "logo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        phone.click(R.id.routcompanylogo);
        // Taken, not peeked: the gallery is never started, only its result is handed back.
        Intent pick = shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(business).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Peeked so follow can start the cropper from this intent and its result can be delivered
        // with it.
        Intent cropIntent = shadowOf(Phone.app()).peekNextStartedActivity();
        Activity cropper = phone.follow();
        shadowOf(business).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // follow made the cropper current; the next click must reach the business screen.
        phone.current = business;
        phone.click(R.id.businessnext);
        // Without the terms ticked, Next shows this message and goes nowhere.
        assertEquals("You must be agree with tearms and conditions and privacy policy", alert());
        ((CheckBox) business.findViewById(R.id.checkboxtnc)).setChecked(true);
        phone.click(R.id.businessnext);
        assertTrue(phone.follow() instanceof LoginActivity);
        CategoryModel user = phone.server.userByEmail("omar@example.com");
        // The free plan is stored as plan id "1".
        assertEquals("1", user.Plan_Id);
        assertEquals("Jeweller", user.Bussiness_Type);
        assertEquals("India", user.Country);
        // The logo is stored as "logo" plus the user id plus ".jpg".
        Bitmap logo = android.graphics.BitmapFactory.decodeByteArray(phone.server.files.get("logo" + user.User_Id + ".jpg"), 0, phone.server.files.get("logo" + user.User_Id + ".jpg").length);
        // The crop is square: 30 by 30 from a 40 by 30 picture, its side equal to the shorter one.
        assertEquals(30, logo.getWidth());
        assertEquals(30, logo.getHeight());
        phone.type(R.id.editemail, "omar@example.com");
        phone.type(R.id.editpassword, "secret1");
        phone.click(R.id.btnlogin);
        MainActivity main = (MainActivity) phone.follow();
        // Logging in opened a server session for the new user id.
        assertTrue(phone.server.sessions.containsValue(user.User_Id));
        // Main's own requests finish before the menu is tapped.
        phone.settle();
        SessionTest.tap(main, "My Profile");
        // The profile shows the company name and business type stored at registration.
        phone.waitFor(() -> phone.describe().contains(user.Compnay_Name) && phone.describe().contains("Jeweller"));
    }

    @Test
    public void registrationOfASellerOnTheYearlyPaidPlanOpensThePaymentPage() throws Exception {
        RegistrationPersonalActivity personal = openRegistration();
        fillPersonal(personal, "lina@example.com");
        // Choosing seller switches the plan from free to paid.
        phone.click(R.id.loutseller);
        phone.click(R.id.personalnext);
        RegistrationBusinessActivity business = (RegistrationBusinessActivity) phone.follow();
        // Monthly price first; the yearly option changes it to 990.
        assertEquals("$ 99/-Mon", ((TextView) business.findViewById(R.id.textplanvalue)).getText().toString());
        phone.click(R.id.loutyearly);
        assertEquals("$ 990/-Year", ((TextView) business.findViewById(R.id.textplanvalue)).getText().toString());
        fillBusiness();
        ((CheckBox) business.findViewById(R.id.checkboxtnc)).setChecked(true);
        phone.click(R.id.businessnext);
        PaymentActivity payment = (PaymentActivity) phone.follow();
        CategoryModel user = phone.server.userByEmail("lina@example.com");
        // The newest payment record is the one registration created.
        CategoryModel unpaid = phone.server.seed.payments.get(phone.server.seed.payments.size() - 1);
        assertEquals(user.User_Id, unpaid.User_Id);
        assertEquals("990", unpaid.Amount);
        assertEquals("Not paid", unpaid.Payment_Status);
        // The payment page address names the new user and their unpaid transaction.
        assertTrue(shadowOf((WebView) payment.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("/pages/payment?user=" + user.User_Id + "&transaction=" + unpaid.Transaction_Id));
    }

    /** An address whose domain has a subdomain and a hyphen passes step 1's email check. */
    @Test
    public void registrationTakesAnEmailOnAHyphenatedSubdomain() throws Exception {
        fillPersonal(openRegistration(), "omar@mail.haddad-jewels.com");
        phone.click(R.id.personalnext);
        assertTrue(phone.follow() instanceof RegistrationBusinessActivity);
    }

    /** Each check of step 1, in its order; nothing reaches the server until all pass. */
    @Test
    public void registrationChecksEachPersonalField() throws Exception {
        RegistrationPersonalActivity personal = openRegistration();
        // Empty fields are checked first, then the format of email, mobile number and password,
        // then the match; each row is tried with all other fields valid.
        Object[][] checks = {
                {R.id.etfirstname, "", "Enter first name"},
                {R.id.etlastname, "", "Enter last name"},
                {R.id.etemail, "", "Enter email address"},
                {R.id.etmobileno, "", "Enter mobile no"},
                {R.id.etpassword, "", "Enter password"},
                {R.id.etconfirmpassword, "", "Re-Enter password"},
                {R.id.etemail, "omar@example", "Enter email address correctly"},
                {R.id.etmobileno, "20155", "Enter valid mobile no"},
                {R.id.etpassword, "sec1", "Password must min 6 character"},
                {R.id.etconfirmpassword, "secret2", "Password not matched"},
        };
        fillPersonal(personal, "omar@example.com");
        for (Object[] check : checks) {
            TextView field = personal.findViewById((Integer) check[0]);
            String good = field.getText().toString();
            field.setText((String) check[1]);
            phone.click(R.id.personalnext);
            // alert also dismisses the message before the value is restored.
            assertEquals(check[2], alert());
            field.setText(good);
        }
        // A taken email is refused by the server.
        phone.type(R.id.etemail, "buyer@example.com");
        // This email already belongs to an account, so the server refuses it with an "already
        // registered" message.
        phone.click(R.id.personalnext);
        phone.waitFor(() -> message().contains("already registered"));
    }
}
