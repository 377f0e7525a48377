/*
 * Exercises the proximity check of BackgroundService and the push handling of GCMIntentService
 * through shadows of the notification, location and power managers. startBackgroundService sets a
 * GPS fix before the service starts, and push runs the intent service synchronously, so each test
 * can read the posted notifications right after the call. Registration tests use a unique id each
 * run, because the CMS replacement keeps registered devices for the whole JVM.
 */
package com.brisavan.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;

import com.google.android.gcm.GCMRegistrar;

import cms.CmsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The proximity notification, push messages and the GCM registration. */
@RunWith(AppTestRunner.class)
public class NotificationsTest {
    Global app;
    NotificationManager notifications;
    ShadowLocationManager location;

    @Before
    public void setUp() throws Exception {
        Cms.server();
        app = (Global) RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    static Location at(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Stamped with the current time, as a real fix would be.
        here.setTime(System.currentTimeMillis());
        return here;
    }

    /** Starts the service as MainActivity does. */
    ServiceController<BackgroundService> startBackgroundService(Location device) {
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Set before startCommand, so the fix is already in place when the service starts.
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, device);
        // The arguments are the start flags and the start id.
        return Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
    }

    String onlyNotificationText() {
        // Fails unless exactly one notification was posted, then returns its text.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        return shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString();
    }

    @Test
    public void nearbyHotspotFromServerPostsNotificationOpeningQfi() throws Exception {
        startBackgroundService(at(29.3762, 47.9931));
        // No cache was written first, so a non-empty file means the service downloaded the list
        // from the server.
        assertTrue(new File(app.getFilesDir(), "JSONData.json").length() > 0);
        assertEquals("Free Qfi at the Head Office", onlyNotificationText());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(Qfi.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void firstStartReadsTheCacheAndClearsTheFlag() throws Exception {
        try (FileOutputStream out = app.openFileOutput("JSONData.json", 0)) {
            out.write("[{\"title\":\"Cached\",\"latitude\":\"10.0\",\"longitude\":\"20.0\",\"notification_text\":\"\"}]".getBytes());
        }
        // With the flag set, the service uses the cached row written above and must clear the
        // flag.
        app.setInitialStartup(true);
        // 0.0005° of latitude north of the cached hotspot is about 56 m, inside the 150 m radius.
        startBackgroundService(at(10.0005, 20.0));
        assertFalse(app.isInitialStartup());
        assertEquals("Nearby Qfi Location Found @ Cached", onlyNotificationText());
    }

    @Test
    public void nothingWithin150mPostsNothingUntilTheDeviceMoves() {
        // This fix is 0.0081° of longitude west of the first test's fix, about 785 m at this
        // latitude, and no hotspot lies within 150 m of it.
        ServiceController<BackgroundService> service = startBackgroundService(at(29.3762, 47.9850));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        location.simulateLocation(at(29.3801, 48.0001));
        // Idling the main looper delivers the simulated update to the service's listener.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Nearby Qfi Location Found @ City Mall", onlyNotificationText());

        // Stopping the service ends its location updates, not the app's process.
        service.destroy();
        assertTrue(location.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    static void push(Intent intent) {
        // handleIntent runs onHandleIntent on the calling thread, so the notification exists when
        // push returns.
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void promotionsPushOpensPromotionsAndWakesTheScreen() throws Exception {
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New update in Promotions Section"));
        // Push notifications are posted under the app-name string id, so a later push with the
        // same id replaces the earlier one.
        Notification notification = shadowOf(notifications).getNotification(R.string.app_name);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Promotions.class.getName(), opens.getComponent().getClassName());
        assertEquals("New update in Promotions Section", opens.getStringExtra("message"));

        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // Released by a timer after 5 s.
        Thread.sleep(4500);
        // At 4.5 s the lock must still be held. The loop then allows up to 20 × 100 ms more for
        // the timer to release it.
        assertTrue(lock.isHeld());
        for (int i = 0; i < 20 && lock.isHeld(); i++) {
            Thread.sleep(100);
        }
        assertFalse(lock.isHeld());
    }

    @Test
    public void otherPushOpensNews() {
        push(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Fiber reaches two more areas"));
        Notification notification = shadowOf(notifications).getNotification(R.string.app_name);
        assertEquals("Fiber reaches two more areas", shadowOf(notification).getContentText().toString());
        assertEquals(News.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void withoutGoogleServicesRegistrationIsNotSupported() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // No package of the Google services framework is installed, so registration is refused
        // with this toast.
        assertEquals("Google Cloud Messaging is not supported on this device!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationIsRequestedStoredAndReported() throws Exception {
        PackageInfo gsf = new PackageInfo();
        gsf.packageName = "com.google.android.gsf";
        // Installing a package under that name is enough for the registrar's device check to pass.
        shadowOf(app.getPackageManager()).installPackage(gsf);

        Robolectric.buildActivity(MainActivity.class).setup();
        // The registration request is a service intent addressed to that package.
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        assertEquals("com.google.android.gsf", register.getPackage());

        CmsServer server = Cms.server();
        // The server's device list persists across tests, so a fresh id keeps the counts below
        // exact.
        String id = "device-" + System.nanoTime();
        push(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", id));
        assertEquals(id, GCMRegistrar.getRegistrationId(app));
        assertTrue(Cms.until(() -> server.registeredDevices.contains(id)));

        // A second launch with a stored id reports it to the server again, so the id is counted
        // twice.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Cms.until(() -> Collections.frequency(server.registeredDevices, id) == 2));
    }
}
