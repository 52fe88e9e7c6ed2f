/*
 * Drives MainActivity through Robolectric and checks its behaviour. launch() builds, starts and
 * resumes the activity, then drains the main looper so that posted work, such as showing the
 * rating dialog, has run before any assertion. The rating test launches three times in one test,
 * so the stored preference must carry across launches for the third to skip the prompt. The
 * session test writes with one SessionManager and reads with a second, so every value must come
 * from shared storage and not from instance fields.
 */
package com.syrevo.easyrambooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.syrevo.easyrambooster.process.SessionManager;

import java.util.HashMap;

import net.cynero.ram.cache.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own jobs: the main screen, the rating prompt and the session store. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs create through resume; idling afterwards runs anything those callbacks
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Three tabs over the pager, kept in step both ways; push topic and first-launch flag. */
    @Test
    public void mainScreenTabsAndPagerStayInStep() {
        MainActivity main = launch();
        ActionBar bar = main.getSupportActionBar();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(3, bar.getTabCount());

        // Selecting tab index 2 must move the pager to page 2 once posted work has run.
        bar.selectTab(bar.getTabAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        boolean titleShown = false;
        // The pager can hold neighbouring pages as children too, so the loop searches all of them
        // for the third title instead of one fixed index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            titleShown |= main.getString(R.string.tab3).equals(((TextView) pager.getChildAt(i)).getText().toString());
        }
        assertTrue(titleShown);

        // The reverse direction: moving the pager to page 1 must select tab 1.
        pager.setCurrentItem(1);
        assertEquals(1, bar.getSelectedNavigationIndex());
        assertTrue(FirebaseMessaging.getInstance().topics.contains("cleaner"));
        // A new SessionManager still reads the first-launch flag as true after MainActivity has
        // started.
        assertTrue(new SessionManager(main).isFirstTimeLaunch());
    }

    /** "no" only closes the prompt, which returns; "yes" stores MEM2 and opens the store page. */
    @Test
    public void ratingPromptReturnsUntilRated() {
        MainActivity first = launch();
        assertTrue(first.ratingDialog.isShowing());
        first.ratingDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.ratingDialog.isShowing());

        // Declining must not stop the prompt from appearing on the next launch.
        MainActivity second = launch();
        assertTrue(second.ratingDialog.isShowing());
        second.ratingDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button stores MEM2 = 1 in the activity's private preferences, and after
        // that a new launch must not show the prompt.
        assertEquals(1, second.getPreferences(Context.MODE_PRIVATE).getInt("MEM2", 0));
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals("market://details?id=net.cynero.ram.cache", store.getData().toString());
        assertFalse(launch().ratingDialog.isShowing());
    }

    /** What one SessionManager stores, a new one reads back. */
    @Test
    public void sessionValuesOutliveTheInstance() {
        Context app = RuntimeEnvironment.getApplication();
        SessionManager writer = new SessionManager(app);
        writer.setLogin(true);
        writer.setOneSession("user", "sam");
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("token", "t1");
        values.put("city", "Oran");
        writer.setSession(values);
        writer.setFirstTimeLaunch(true);

        SessionManager reader = new SessionManager(app);
        assertTrue(reader.isLoggedIn());
        assertEquals("sam", reader.getSession("user"));
        assertEquals("t1", reader.getSession("token"));
        assertEquals("Oran", reader.getSession("city"));
        // A key that was never stored gives null, not an empty string.
        assertNull(reader.getSession("missing"));
        assertTrue(reader.isFirstTimeLaunch());
    }
}
