package net.dorvatix.appcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpServer;
import com.syrevo.easyrambooster.MainActivity;
import com.syrevo.easyrambooster.process.Qst1;
import com.syrevo.easyrambooster.process.Qst2;
import com.syrevo.easyrambooster.process.Qst3;
import com.syrevo.easyrambooster.process.Qst4;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.dorvatix.appcontrol.Database.DatabaseHandler;
import net.dorvatix.appcontrol.Functions.Constants;
import net.dorvatix.appcontrol.Push.MyStartServiceConfig;
import net.dorvatix.appcontrol.Server.Server;
import net.dorvatix.appcontrol.UI.HouseAds;
import net.dorvatix.appcontrol.UI.QstActivity;
import net.dorvatix.appcontrol.UI.RecommendedApps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdsBackend;

/** The ad-control jobs against the ads-backend stand-in, and the settings rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdControlTest {
    /**
     * The activity each SDK's interstitial starts; tests tell the networks apart by it.
     */
    private static final String ADMOB = "com.google.android.gms.ads.AdActivity";
    private static final String FACEBOOK = "com.facebook.ads.AudienceNetworkActivity";
    private static HttpServer backend;
    /**
     * Static, so it lasts across the class's tests; entries are in submit order.
     */
    private static final List<Future<?>> replies = new ArrayList<>();

    /**
     * A device's looper runs a network callback as it arrives; this paused one runs it when the test idles it,
     * and until then async-http holds the callback's handler only weakly, so a garbage collection in between
     * loses the response. Keep every request, and so its handler, for the test's run.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AdsBackend.start();
        final List<Runnable> requests = new ArrayList<>();
        // Reflection on the field name: renaming Server.client breaks every test here.
        Field client = Server.class.getDeclaredField("client");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(null)).setThreadPool(
                new ThreadPoolExecutor(10, 10, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()) {
                    @Override
                    protected <T> RunnableFuture<T> newTaskFor(Runnable request, T value) {
                        // The strong reference keeps the request, and with it its handler, alive.
                        requests.add(request);
                        RunnableFuture<T> reply = super.newTaskFor(request, value);
                        // Lets a test wait until a given request has finished on its thread.
                        replies.add(reply);
                        return reply;
                    }
                });
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop(0);
    }

    /** Network callbacks reach the main looper: idle it until the condition holds, for a minute at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 1200 rounds of 50 ms give the one-minute limit; the condition is checked before each
        // idle.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The class name of the interstitial activity that the screen started. */
    private static String interstitialOf(Class<? extends Activity> screen) {
        // Assumes the screen started at least one activity during setup; none gives a
        // NullPointerException.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Boot starts the sync, which stores the backend's settings and house ads. */
    @Test
    public void bootSyncsSettingsThatTheScreensThenFollow() throws Exception {
        // A second handler over the same database file as the app's.
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHandler settings = new DatabaseHandler(app);
        // Idling delivers the broadcast, whose receiver starts the sync service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyStartServiceConfig.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(MyStartServiceConfig.class, service).create().startCommand(0, 1);
        // The backend turns Facebook on and AdMob off, and serves two house ads and two
        // interstitials.
        await(() -> "1".equals(settings.getAllConfig().get("facebook"))
                && Constants.houseads.size() == 2 && Constants.interstitial.size() == 2);
        assertEquals("0", settings.getAllConfig().get("admob"));
        assertEquals("com.example.house.one", Constants.houseads.get(0).link);
        // With Facebook on, Qst2 picks the Facebook interstitial.
        assertEquals(FACEBOOK, interstitialOf(Qst2.class));

        // An hour later the settings are fetched again (once the start's second fetch has landed).
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Reset to 0 so that only the hourly refetch can bring it back to 1.
        settings.updateConfig("facebook", 0);
        // Advances the clock one hour, running the tasks delayed until then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        await(() -> "1".equals(settings.getAllConfig().get("facebook")));
    }

    /** The house-ad dialog shows a downloaded interstitial image, opens its store page, closes. */
    @Test
    public void houseAdShowsImageOpensStoreAndCloses() throws Exception {
        Activity host = Robolectric.buildActivity(Qst1.class).setup().get();
        HouseAds dialog = new HouseAds();
        dialog.show(host.getFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        // The image view is inside the dialog's own view, which exists only after the idle.
        ImageView image = (ImageView) dialog.getView().findViewById(R.id.full_img);
        // The backend's image is 120x80; the layout's placeholder is square.
        await(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120);

        image.performClick();
        String store = shadowOf(host).getNextStartedActivity().getData().toString();
        // The store link is built from the interstitial's package.
        assertTrue(store, store.startsWith("market://details?id=com.example.inter."));
        dialog.getView().findViewById(R.id.ha_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        // No interstitial on the backend and none loaded before: the dialog closes.
        Constants.interstitial.clear();
        // Saved so the finally block restores it and later tests reach the normal data again.
        String server = System.getProperty("appcontrol.server");
        System.setProperty("appcontrol.server", server + "/none");
        HouseAds none = new HouseAds();
        none.show(host.getFragmentManager(), "");
        // Runs the show now, so the check below sees the dialog added before waiting for it to
        // close.
        host.getFragmentManager().executePendingTransactions();
        assertTrue(none.isAdded());
        try {
            await(() -> !none.isAdded());
        } finally {
            System.setProperty("appcontrol.server", server);
        }
    }

    /** Shows the dialog without idling the looper, so no reply to its request has run yet. */
    private static RecommendedApps showRecommendedApps(Activity main) {
        main.onBackPressed();
        main.getFragmentManager().executePendingTransactions();
        // The back press shows the dialog under the empty tag.
        return (RecommendedApps) main.getFragmentManager().findFragmentByTag("");
    }

    private static int icons(View root, int row) {
        ViewGroup line = (ViewGroup) root.findViewById(row);
        // A hidden row counts as zero icons.
        return line.getVisibility() == View.VISIBLE ? line.getChildCount() : 0;
    }

    /** Back shows the recommended apps, online in rows of three, offline the local one. */
    @Test
    public void backShowsRecommendedApps() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendedApps online = showRecommendedApps(main);
        View root = online.getView();
        // Rows fill only when the reply is handled on the main looper, so these wait.
        await(() -> icons(root, R.id.firstligne) == 3);
        await(() -> icons(root, R.id.thirdligne) == 3);
        assertEquals(3, icons(root, R.id.secondligne));
        assertEquals(View.VISIBLE, root.findViewById(R.id.more_apps).getVisibility());
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.secondligne)).getChildAt(0)).getChildAt(1).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app4", store.getData().toString());
        root.findViewById(R.id.btn_cancel_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(online.isAdded());

        // Closed before its reply arrives: the reply finds no activity to build the icons with.
        showRecommendedApps(main).dismiss();
        main.getFragmentManager().executePendingTransactions();
        // Waits for the latest request to finish, then idles so its reply meets the dismissed
        // dialog; the test fails if that throws.
        replies.get(replies.size() - 1).get(1, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network isNetworkAvailable gives false, so the dialog takes its offline
        // branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        View offline = showRecommendedApps(main).getView();
        assertEquals(1, icons(offline, R.id.firstligne));
        assertEquals(0, icons(offline, R.id.secondligne));
        assertEquals(View.GONE, offline.findViewById(R.id.more_apps).getVisibility());
        offline.findViewById(R.id.btn_exit_dialog).performClick();
        // The exit button finishes the activity.
        assertTrue(main.isFinishing());
    }

    /** A caller's question screen on the library's base: its strings, its next screen. */
    public static class CallerQuestions extends QstActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The base's onCreate reads these fields and the layout, so both are set before
            // super.onCreate.
            strings = Arrays.asList("Yes", "No");
            primary = this;
            second = Qst2.class;
            setContentView(R.layout.activity_questions);
            super.onCreate(savedInstanceState);
        }
    }

    /** One button per string, each opening the next screen, and a banner at the bottom. */
    @Test
    public void questionBaseAddsButtonsAndBanner() {
        Activity screen = Robolectric.buildActivity(CallerQuestions.class).setup().get();
        LinearLayout list = (LinearLayout) screen.findViewById(R.id.activity_questions);
        // q1 and keyword, then one button for each of the two strings.
        assertEquals(2 + 2, list.getChildCount());
        // Child 3 is the second string's button.
        assertEquals("No", ((TextView) list.getChildAt(3)).getText().toString());
        list.getChildAt(3).performClick();
        assertEquals(Qst2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ad", ((TextView) screen.findViewById(R.id.adViewbottom)).getText().toString());
    }

    /** A fresh install holds both settings; an update changes its own key alone. */
    @Test
    public void settingsDatabaseStartsWithBothKeysAndUpdatesOne() {
        DatabaseHandler settings = new DatabaseHandler(RuntimeEnvironment.getApplication());
        HashMap<String, String> fresh = settings.getAllConfig();
        assertEquals("1", fresh.get("admob"));
        assertEquals("0", fresh.get("facebook"));
        // Only facebook changes; admob keeps its seeded "1".
        settings.updateConfig("facebook", 1);
        HashMap<String, String> updated = settings.getAllConfig();
        assertEquals("1", updated.get("facebook"));
        assertEquals("1", updated.get("admob"));
    }

    /** With both networks on, MainActivity keeps AdMob while the question screens take Facebook. */
    @Test
    public void questionScreensAndMainChooseInterstitialsByTheirOwnRule() {
        // Both networks on: MainActivity stays with AdMob while each question screen takes
        // Facebook.
        Constants.initilize(RuntimeEnvironment.getApplication());
        Constants.databaseHandler.updateConfig("facebook", 1);
        assertEquals(ADMOB, interstitialOf(MainActivity.class));
        for (Class<? extends Activity> screen : Arrays.asList(Qst2.class, Qst3.class, Qst4.class)) {
            assertEquals(FACEBOOK, interstitialOf(screen));
        }
    }
}
