/*
 * Walks the CMS-backed screens as a user would. open builds the activity an intent resolves to,
 * and tap clicks a button and opens whatever activity that click started. text and loadedData read
 * what a screen shows. Screens load their content asynchronously, so each test waits with
 * Cms.until before reading. Tests that add entries to the shared server data remove them in
 * finally, because the server outlives a single test.
 */
package com.brisavan.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The CMS screens, walked as a user walks them, against the CMS replacement. */
@RunWith(AppTestRunner.class)
public class ContentScreensTest {

    @Before
    public void setUp() throws Exception {
        Cms.server();
        // With checking on, starting an intent that no manifest activity declares throws instead
        // of passing silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Builds the activity that the intent resolves to, as the system would start it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // Implicit intents are resolved through the package manager; when none matches, the intent
        // is taken to be explicit and its component names the class.
        String name = StartAndMenuTest.resolved(intent);
        if (name == null) {
            name = intent.getComponent().getClassName();
        }
        // setup runs the create, start and resume sequence and makes the activity visible, so the
        // screen has begun its loading when it is returned.
        return Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
    }

    static <T extends Activity> T tap(Activity from, int id) throws Exception {
        return open(StartAndMenuTest.clickAndTake(from, id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String loadedData(Activity activity, int id) {
        // Returns the HTML most recently passed to loadDataWithBaseURL on that WebView, not a URL.
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aboutTopicShowsItsContent() throws Exception {
        About about = open(new Intent("android.intent.action.ABOUT"));
        About_Contents contents = tap(about, R.id.button2);
        // The About buttons pass their topic id as a string extra, while the product and price
        // screens below use int extras.
        assertEquals("7", contents.getIntent().getStringExtra("id"));
        assertTrue(Cms.until(() -> text(contents, R.id.About_title).length() > 0));
        assertEquals("Our Vision", text(contents, R.id.About_title));
        assertEquals("Our Vision of the company's customer service.", text(contents, R.id.About_contents));
    }

    @Test
    public void broadbandPlanShowsTitleDescriptionAndTable() throws Exception {
        Pns pns = open(new Intent("android.intent.action.PRODNSERV"));
        Pns_Broadband broadband = tap(pns, R.id.btn_pnsBroadband);
        Pns_Result result = tap(broadband, R.id.btn_pnsNitro);
        assertEquals(6, result.getIntent().getIntExtra("id", 0));
        assertTrue(Cms.until(() -> text(result, R.id.pns_resultTitle).length() > 0));
        assertEquals("Nitro", text(result, R.id.pns_resultTitle));
        assertEquals("Nitro: plan details.", text(result, R.id.pns_resultDescription));
        // The plan table is built as HTML in the WebView; its last row ends with the 99.9% cell.
        assertTrue(loadedData(result, R.id.pns_resultWebview).endsWith("<td>99.9%</td></tr></table>"));
    }

    @Test
    public void valueAddedAndTestahelButtonsCarryTheirIds() throws Exception {
        Pns pns = open(new Intent("android.intent.action.PRODNSERV"));
        Pns_Vas vas = tap(pns, R.id.btn_pnsVas);
        int[] ids = {R.id.btn_pnsHomeSurveninance, R.id.btn_pnsVulkano, R.id.btn_pnsQFI, R.id.btn_pnsQCall,
                R.id.btn_pnsQPlay, R.id.btn_pnsParentalControl};
        // Expected ids pair with the buttons above by position, so both arrays must change
        // together.
        int[] expected = {13, 12, 16, 15, 17, 11};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], StartAndMenuTest.clickAndTake(vas, ids[i]).getIntExtra("id", 0));
        }
        Pns_Testahel testahel = tap(pns, R.id.btn_pnsTestahel);
        Intent reward = StartAndMenuTest.clickAndTake(testahel, R.id.btn_pnsTestahelRewardProgram);
        // Only the reward-program button of Testahel is checked; it leads to the same result
        // screen as the plans, with id 14.
        assertEquals(Pns_Result.class.getName(), StartAndMenuTest.resolved(reward));
        assertEquals(14, reward.getIntExtra("id", 0));
    }

    @Test
    public void pricePlanShowsItsContent() throws Exception {
        Prices prices = open(new Intent("android.intent.action.PRICES"));
        Prices_Result result = tap(prices, R.id.btnfibernormal);
        assertEquals(8, result.getIntent().getIntExtra("id", 0));
        assertTrue(Cms.until(() -> text(result, R.id.pricetitle).length() > 0));
        assertEquals("Fiber Normal", text(result, R.id.pricetitle));
        assertEquals("Fiber Normal: plan details.", text(result, R.id.pricedescription));
        assertTrue(loadedData(result, R.id.pricewebview).contains("40 KD"));

        // Id 99 has no entry on the server, so the screen must show the No Images toast and
        // dismiss its progress dialog rather than leave it open.
        open(new Intent("android.intent.action.PRICES_RESULT").putExtra("id", 99));
        assertTrue(Cms.until(() -> "No Images!!".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void branchListOpensBranchDetailsAndCalls() throws Exception {
        Branches branches = open(new Intent("android.intent.action.BRANCHES"));
        Branches_Submenu list = tap(branches, R.id.branches_btnBranches);
        LinearLayout rows = list.findViewById(R.id.branches_layout);
        // The list screen adds one button per row once the reply arrives; waiting for exactly two
        // children means the reply has been rendered.
        assertTrue(Cms.until(() -> rows.getChildCount() == 2));
        assertEquals("Main Branch", ((Button) rows.getChildAt(0)).getText().toString());

        rows.getChildAt(1).performClick();
        Branches_Result branch = open(shadowOf(list).getNextStartedActivity());
        assertEquals("East Branch", text(branch, R.id.branch_name));
        assertEquals("Branch Address Is:2 Example Road", text(branch, R.id.branch_address));
        assertEquals("Working Hours Are :9:00 - 21:00", text(branch, R.id.branch_workinghours));
        assertEquals("Working Days Are:Sunday - Thursday", text(branch, R.id.branch_workingdays));
        // A branch with no fax shows an empty fax line.
        assertEquals("", text(branch, R.id.branch_fax));

        // The dialer is the device's part: none is installed here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // The phone button builds a CALL intent with a tel: URI for the branch number; only the
        // intent is checked.
        Intent call = StartAndMenuTest.clickAndTake(branch, R.id.branch_phone);
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:22000002", call.getDataString());
    }

    @Test
    public void resellerListHidesHoursAndDays() throws Exception {
        Branches branches = open(new Intent("android.intent.action.BRANCHES"));
        Branches_Submenu list = tap(branches, R.id.branches_btnReseller);
        LinearLayout rows = list.findViewById(R.id.branches_layout);
        assertTrue(Cms.until(() -> rows.getChildCount() == 2));
        rows.getChildAt(1).performClick();
        Branches_Result reseller = open(shadowOf(list).getNextStartedActivity());
        assertEquals("Phone Store", text(reseller, R.id.branch_name));
        // Resellers leave the hours and days lines empty but show a fax line, the reverse of the
        // branch above.
        assertEquals("", text(reseller, R.id.branch_workinghours));
        assertEquals("", text(reseller, R.id.branch_workingdays));
        assertEquals("Fax Number Is: 22000044", text(reseller, R.id.branch_fax));
    }

    @Test
    public void newsListsLastItemFirstAndOpensIt() throws Exception {
        News news = open(new Intent("android.intent.action.NEWS"));
        LinearLayout items = news.findViewById(R.id.news_layout);
        assertTrue(Cms.until(() -> items.getChildCount() == 2));
        // The newest item comes first, so the second button opens the older item.
        assertEquals("Holiday hours", ((Button) items.getChildAt(0)).getText().toString());

        items.getChildAt(1).performClick();
        News_Result item = open(shadowOf(news).getNextStartedActivity());
        assertEquals("New fiber areas", text(item, R.id.news_item_title));
        assertEquals("Fiber now reaches two more areas.", text(item, R.id.news_item_description));
        // The news picture is loaded into the WebView as a URL, unlike the plan tables, which are
        // loaded as HTML data.
        assertEquals("http://cms.isp.example/images/news1.png",
                shadowOf((WebView) item.findViewById(R.id.news_item_pictures)).getLastLoadedUrl());
    }

    @Test
    public void promotionImageOpensEnlarged() throws Exception {
        Promotions promotions = open(new Intent("android.intent.action.PROMOTIONS"));
        LinearLayout strip = promotions.findViewById(R.id.directchild);
        assertTrue(Cms.until(() -> strip.getChildCount() == 2));
        View first = strip.getChildAt(0);
        // The strip's first image is promo2, not promo1: the check pins the order in which the
        // strip is filled.
        first.performClick();
        PromotionsEnlarge enlarged = open(shadowOf(promotions).getNextStartedActivity());
        assertEquals("http://cms.provider.example/images/promo2.png",
                shadowOf((WebView) enlarged.findViewById(R.id.promotions_webview)).getLastLoadedUrl());
    }

    @Test
    public void firstLaunchDownloadsTheHotspotList() throws Exception {
        Global app = (Global) RuntimeEnvironment.getApplication();
        File cache = new File(app.getFilesDir(), "JSONData.json");
        // No cache may exist yet. MainActivity must download the list itself and then set the
        // initial-startup flag that the wait below watches.
        assertTrue(!cache.exists());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Cms.until(app::isInitialStartup));
        JSONArray hotspots = new JSONArray(new String(java.nio.file.Files.readAllBytes(cache.toPath())));
        assertEquals("Head Office", hotspots.getJSONObject(0).getString("title"));
    }

    @Test
    public void topicWithoutDetailOrRowShowsTheScreensErrors() throws Exception {
        JSONObject about = Cms.server().data.getJSONObject("aboutus");
        // Topic 99 gets a row with a title but no detail field; the screen reports that with its
        // no-internet message.
        about.put("99", new JSONArray().put(new JSONObject().put("title", "No detail")));
        try {
            About_Contents broken = open(new Intent("android.intent.action.ABT_C").putExtra("id", "99"));
            assertTrue(Cms.until(() -> text(broken, R.id.About_contents).length() > 0));
            assertEquals("No Internet Access!!!", text(broken, R.id.About_contents));
        } finally {
            about.remove("99");
        }
        // Topic 1 has no rows at all, which the screen reports with a different toast.
        open(new Intent("android.intent.action.ABT_C").putExtra("id", "1"));
        assertTrue(Cms.until(() -> "No data found for this category!".equals(ShadowToast.getTextOfLatestToast())));
    }
}
