/*
 * Drives the login screen against the CMS replacement. Each test opens Login through its implicit
 * action, fills the two fields through logIn, and waits with Cms.until for the network reply to
 * run on the main looper. Tests that alter the server's shared account data restore it in a
 * finally block, since the server lives for the whole test JVM.
 */
package com.brisavan.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account login over https, the profile view, sign out, and getData. */
@RunWith(AppTestRunner.class)
public class AccountTest {
    Global app;

    @Before
    public void setUp() throws Exception {
        Cms.server();
        app = (Global) RuntimeEnvironment.getApplication();
        // Makes starting an activity with an undeclared intent fail, so every screen change the
        // app makes is checked against the manifest.
        shadowOf(app).checkActivities(true);
    }

    static void logIn(Login login, String user, String secret) {
        ((EditText) login.findViewById(R.id.uname22)).setText(user);
        ((EditText) login.findViewById(R.id.pwd)).setText(secret);
        login.findViewById(R.id.log_Login).performClick();
    }

    @Test
    public void accountLoginShowsProfileAndSignsOut() throws Exception {
        Login login = ContentScreensTest.open(new Intent("android.intent.action.LOGIN"));
        logIn(login, "100200", "secret1");
        // A successful login finishes the form and starts Login again, which now renders the
        // profile; the next started activity is that profile screen.
        assertTrue(Cms.until(login::isFinishing));

        Login profile = ContentScreensTest.open(shadowOf(login).getNextStartedActivity());
        assertEquals("Customer Name: John Smith", ContentScreensTest.text(profile, R.id.a14));
        // The expected date is formatted with the same pattern in the JVM's default time zone, so
        // the check holds in any zone.
        assertEquals("ExpiryDate: " + new SimpleDateFormat("dd-MM-yyyy").format(new Date(1893456000000L)),
                ContentScreensTest.text(profile, R.id.a8));
        assertEquals("Package Id: 77", ContentScreensTest.text(profile, R.id.a19));
        // The typed user name is not kept in Global after login.
        assertNull(app.getLoginUsername());

        profile.findViewById(R.id.signout).performClick();
        assertNull(app.getCustomerName());
        Login form = ContentScreensTest.open(shadowOf(profile).getNextStartedActivity());
        assertNotNull(form.findViewById(R.id.log_Login));
    }

    @Test
    public void phoneEntryLogsInByUserAndPhone() throws Exception {
        Login login = ContentScreensTest.open(new Intent("android.intent.action.LOGIN"));
        ((Spinner) login.findViewById(R.id.spinner1)).setSelection(1);
        // Position 1 of the spinner switches the form to phone entry; waiting for the label
        // confirms the switch before typing.
        assertTrue(Cms.until(() -> ContentScreensTest.text(login, R.id.textView2).equals("Phone :")));
        logIn(login, "jsmith", "22001122");
        assertTrue(Cms.until(login::isFinishing));
        assertEquals("John Smith", app.getCustomerName());
    }

    @Test
    public void passwordWithSpaceAndHashLogsIn() throws Exception {
        JSONObject account = Cms.server().data.getJSONArray("accounts").getJSONObject(0);
        // A space and a hash both have special meaning in URLs, so this checks that the
        // credentials reach the server intact.
        account.put("password", "se cret#1");
        try {
            Login login = ContentScreensTest.open(new Intent("android.intent.action.LOGIN"));
            logIn(login, "100200", "se cret#1");
            assertTrue(Cms.until(login::isFinishing));
            assertEquals("John Smith", app.getCustomerName());
        } finally {
            account.put("password", "secret1");
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndFieldsCleared() throws Exception {
        Login login = ContentScreensTest.open(new Intent("android.intent.action.LOGIN"));
        logIn(login, "100200", "wrong");
        assertTrue(Cms.until(() -> "Incorrect ID/Password".equals(ShadowToast.getTextOfLatestToast())));
        // A refused login empties both fields and leaves no customer in Global.
        assertEquals("", ContentScreensTest.text(login, R.id.uname22));
        assertEquals("", ContentScreensTest.text(login, R.id.pwd));
        assertNull(app.getCustomerName());
    }

    @Test
    public void getDataFetchesTheProfileWithBasicCredentials() throws Exception {
        // getData takes the user name and password joined by a slash; status holds the HTTP status
        // of the request it made.
        getData request = new getData("100200/secret1");
        JSONObject profile = new JSONObject(request.getInternetData());
        assertEquals(200, request.status);
        assertEquals("5001", profile.getString("customerId"));
    }
}
