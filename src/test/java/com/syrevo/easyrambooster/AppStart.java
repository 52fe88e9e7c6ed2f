/*
 * Starts the local ads backend, finds the launcher activity's class through the package manager's
 * launch intent, builds that activity through setup(), and prints its visible text by walking the
 * decor view tree depth-first; the backend is stopped at the end.
 */
package com.syrevo.easyrambooster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdsBackend;

/**
 * The start, not a test (README: mvn -q test -Dtest=AppStart): runs the app in Robolectric from the
 * activity that the manifest marks MAIN/LAUNCHER, with the ads-backend stand-in serving, and prints
 * what that first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer backend = AdsBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the MAIN/LAUNCHER activity; asSubclass throws if that class is
        // not an Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + launcher.getSimpleName() + " shows:");
        print(first.getWindow().getDecorView());
        // stop(0) closes the server without waiting for open exchanges.
        backend.stop(0);
    }

    private static void print(View view) {
        // A hidden or gone view hides its whole subtree, so returning here also skips its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Buttons are TextViews, so they print here too, prefixed with [button]; views with
            // empty text print nothing.
            System.out.println((view instanceof Button ? "[button] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
