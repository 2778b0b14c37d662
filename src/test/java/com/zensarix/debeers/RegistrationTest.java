package com.zensarix.debeers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.activity.RedirectBrowserActivity;
import com.zensarix.debeers.activity.SignUpActivity;
import com.zensarix.debeers.activity.SplashScreenActivity;
import com.zensarix.debeers.model.CategoryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import unnamed.ApiClientProvider;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    static final byte[] DOCUMENT = "%PDF-1.4 licence".getBytes();

    Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** Launcher → Login → its Sign Up link. */
    SignUpActivity openSignUp() throws Exception {
        phone.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        phone.follow();
        phone.click(R.id.txtSignUp);
        return (SignUpActivity) phone.follow();
    }

    /** Taps the row of that title in the list of the dialog on top. */
    static void pickInDialog(String title) {
        RecyclerView list = Phone.dialog().findViewById(R.id.rcList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Phone.texts(row).contains(title)) {
                row.findViewById(R.id.routfilter).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title + " in" + Phone.texts(list));
    }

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
        phone.click(R.id.editCountry);
        pickInDialog("India");
        phone.type(R.id.editState, "Maharashtra");
        phone.type(R.id.editCity, "Mumbai");
        phone.type(R.id.editZipCode, "400001");
    }

    /** Browse → the file picker lists external storage → the document is ticked and returned. */
    void attachDocument(SignUpActivity signUp) throws Exception {
        Files.write(new File(Environment.getExternalStorageDirectory(), "licence.pdf").toPath(), DOCUMENT);
        phone.click(R.id.btnBrowse);
        Intent pick = shadowOf(Phone.app()).peekNextStartedActivity();
        FilePickerActivity picker = (FilePickerActivity) phone.follow();
        ListView files = findList((ViewGroup) picker.getWindow().getDecorView());
        assertEquals("licence.pdf", files.getAdapter().getItem(0));
        files.performItemClick(null, 0, 0);
        for (View view : ((ViewGroup) files.getParent()).getTouchables()) {
            if (view instanceof TextView && "Done".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        shadowOf(signUp).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        phone.current = signUp;
    }

    static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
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
        phone.waitFor(() -> Phone.dialog() != null && phone.dialogText(R.id.txtMessage).contains("signing up"));
        assertEquals("licence.pdf", ((TextView) signUp.findViewById(R.id.editdocument)).getText().toString());
        assertArrayEquals(DOCUMENT, phone.server.files.get("document1.pdf"));
        CategoryModel user = phone.server.userByEmail("mara@example.com");
        assertEquals("India", user.Country);
        assertEquals("secret1", user.Password);
        phone.clickInDialog(R.id.btnok);
        assertTrue(phone.follow() instanceof LoginActivity);
    }

    /** Each check of the form, in its order: a valid form with one field made wrong at a time. */
    @Test
    public void signUpChecksEachFieldTheDocumentsAndTheTerms() throws Exception {
        SignUpActivity signUp = openSignUp();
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
            assertEquals(signUp.getString((Integer) check[2]), String.valueOf(field.getError()));
            field.setText(good);
            field.setError(null);
        }
        // The country: cleared in its dialog.
        phone.click(R.id.editCountry);
        phone.clickInDialog(R.id.textdone);
        phone.click(R.id.btnSignUp);
        assertEquals(signUp.getString(R.string.entercountry), String.valueOf(((TextView) signUp.findViewById(R.id.editCountry)).getError()));
        phone.click(R.id.editCountry);
        pickInDialog("India");
        // No document, then no terms.
        phone.click(R.id.btnSignUp);
        assertEquals(signUp.getString(R.string.uploaddocumentMsg), String.valueOf(((TextView) signUp.findViewById(R.id.editdocument)).getError()));
        attachDocument(signUp);
        phone.click(R.id.btnSignUp);
        assertEquals("Please accept Terms and Condition", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.server.files.isEmpty());
        assertEquals(null, phone.server.userByEmail("mara@example.com"));
    }

    @Test
    public void termsLinkOpensTheTermsPageInTheBrowserScreen() throws Exception {
        openSignUp();
        phone.click(R.id.txtTerms);
        RedirectBrowserActivity browser = (RedirectBrowserActivity) phone.follow();
        assertTrue(phone.describe().contains("Terms and Condition"));
        assertEquals(ApiClientProvider.termsUrl, shadowOf((android.webkit.WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
