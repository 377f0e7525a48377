/*
 * Covers the launch sequence, the main menu, the contact screen and the hotspot map. Its static
 * helpers are shared by the other test classes. resolved names the activity an implicit intent
 * reaches, and clickAndTake clicks a view and takes the activity start it caused. map fetches the
 * GoogleMap of a screen's map fragment, whose recorded markers, camera target and zoom the tests
 * read.
 */
package com.brisavan.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The start, the main menu, the contact screen with its head-office map, and the hotspot map. */
@RunWith(AppTestRunner.class)
public class StartAndMenuTest {
    Global app;

    @Before
    public void setUp() throws Exception {
        Cms.server();
        app = (Global) RuntimeEnvironment.getApplication();
        // Every started action must be declared by an activity of the manifest.
        shadowOf(app).checkActivities(true);
    }

    static String resolved(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Null when no declared activity handles the intent, which lets callers fall back to the
        // explicit component.
        return info == null ? null : info.activityInfo.name;
    }

    static Intent clickAndTake(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Takes the oldest start not yet taken, so earlier unconsumed starts would be returned
        // first.
        return shadowOf(activity).getNextStartedActivity();
    }

    static GoogleMap map(FragmentActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @Test
    public void launcherShowsSplashThenOpensMainMenu() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Built with the launcher's own intent, so the activity starts as it would from the home
        // screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = controller.get();
        RoboMenu menu = new RoboMenu(main);
        // onCreateOptionsMenu must return true for the menu to be shown; the item's title comes
        // from resources.
        assertTrue(main.onCreateOptionsMenu(menu));
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());

        // peek leaves the start queued, so the get below still finds it.
        assertTrue(Cms.until(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("android.intent.action.MAINMENU", next.getAction());
        assertEquals(Mainmenu.class.getName(), resolved(next));

        // Pausing MainActivity must start BackgroundService and finish the splash.
        controller.pause();
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstLaunchOfflineAsksForAConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the mobile and wifi network infos makes the device look offline at first
        // launch.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowToast.showedToast("Connection Failed! Active internet connection is required at first launch!"));
    }

    @Test
    public void mainMenuButtonsAndFooterOpenTheirScreens() {
        Intent start = new Intent("android.intent.action.MAINMENU");
        // The menu is started with its own action, as the splash starts it.
        Mainmenu menu = Robolectric.buildActivity(Mainmenu.class, start).setup().get();
        int[] ids = {R.id.btnABOUT, R.id.btnPRICE, R.id.btnBRANCHES, R.id.btnPRODNSERV, R.id.btnQFI, R.id.btnCONTACT,
                R.id.btnFooterAccount, R.id.btnFooterNews, R.id.btnFooterPromo, R.id.btnFooterHome};
        // Screens pair with the ids above by position; the home footer button reopens the menu
        // itself.
        Class<?>[] screens = {About.class, Prices.class, Branches.class, Pns.class, Qfi.class, Contact.class,
                Login.class, News.class, Promotions.class, Mainmenu.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), resolved(clickAndTake(menu, ids[i])));
        }
        assertTrue(menu.isFinishing());
    }

    @Test
    public void contactOpensHeadOfficeMapWithItsMarker() {
        Contact contact = Robolectric.buildActivity(Contact.class, new Intent("android.intent.action.CONTACT")).setup().get();
        Intent next = clickAndTake(contact, R.id.btnHeadOffice);
        assertEquals(HeadOffice.class.getName(), next.getComponent().getClassName());

        // The head-office intent is explicit, so it is built directly without resolving an action.
        HeadOffice office = Robolectric.buildActivity(HeadOffice.class, next).setup().get();
        GoogleMap map = map(office);
        assertEquals(1, map.markers.size());
        MarkerOptions marker = map.markers.get(0);
        assertEquals("Sample ISP", marker.getTitle());
        assertNotNull(marker.getIcon().bitmap);
        // Delta 0: the camera must be centred exactly on the marker, not merely near it.
        assertEquals(marker.getPosition().latitude, map.cameraTarget.latitude, 0);
        assertEquals(marker.getPosition().longitude, map.cameraTarget.longitude, 0);
        assertEquals(15, map.zoom, 0);

        contact.findViewById(R.id.contact_backbtn).performClick();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void hotspotMapShowsEachCachedHotspot() throws Exception {
        try (FileOutputStream out = app.openFileOutput("JSONData.json", 0)) {
            // Two rows on a single line followed by a newline, matching Qfi's reading of only the
            // first line of the cache.
            out.write(("[{\"title\":\"A\",\"latitude\":\"29.1\",\"longitude\":\"47.9\",\"notification_text\":\"near A\"},"
                    + "{\"title\":\"B\",\"latitude\":\"29.2\",\"longitude\":\"48.0\",\"notification_text\":\"\"}]\n").getBytes());
        }
        Qfi qfi = Robolectric.buildActivity(Qfi.class, new Intent("android.intent.action.QFI")).setup().get();
        GoogleMap map = map(qfi);
        assertEquals(2, map.markers.size());
        // Markers keep the file's row order, so index 1 is the second row.
        assertEquals("B", map.markers.get(1).getTitle());
        assertEquals(48.0, map.markers.get(1).getPosition().longitude, 0);
        assertEquals("near A", map.markers.get(0).getSnippet());
        assertEquals("A", app.get_markerTitle()[0]);
        assertEquals("29.2", app.get_markerLat()[1]);
        assertEquals("47.9", app.get_markerLng()[0]);
        // Global receives the raw strings, so an empty notification_text stays the empty string
        // rather than null.
        assertEquals("", app.get_markerNotifications()[1]);
    }

    @Test
    public void hotspotMapWithoutCacheSaysSo() {
        // No cache was written, so reading JSONData.json fails and Qfi returns before setting
        // Global's arrays, which stay null.
        Qfi qfi = Robolectric.buildActivity(Qfi.class).setup().get();
        assertTrue(map(qfi).markers.isEmpty());
        assertNull(app.get_markerTitle());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Downloading Failed!"));
    }
}
