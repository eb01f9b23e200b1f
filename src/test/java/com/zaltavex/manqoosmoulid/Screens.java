/*
 * Collects the helpers the activity tests share. These build the launcher from the manifest and
 * follow started intents to the next activity, drain the main looper, poll for background work and
 * read the shared preferences. They also search view trees and make the package manager resolve
 * only http and https links, to a browser. RecordingWebView, when a test installs it through
 * Config, keeps the book view's flings and zoom count for assertions.
 */
package com.zaltavex.manqoosmoulid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Test helper: reaches each screen the way a user does, from the manifest's launcher. */
final class Screens {

    /** Records the scrolls and zooms that Robolectric's WebView drops. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Only the vertical velocity is kept, in call order.
         */
        final ArrayList<Integer> flings = new ArrayList<>();
        /**
         * Net count of zoomIn calls minus zoomOut calls; both calls report success.
         */
        int zoom;

        @Implementation
        protected void flingScroll(int vx, int vy) {
            flings.add(vy);
        }

        @Implementation
        protected boolean zoomIn() {
            zoom++;
            return true;
        }

        @Implementation
        protected boolean zoomOut() {
            zoom--;
            return true;
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // Mode 0 is private; tests write settings into this file before a screen reads them.
        return app().getSharedPreferences("MyPref", 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms and drains the main looper after each sleep, for at most 500 rounds or
     * about ten seconds; on timeout it returns quietly and leaves the caller's assertion to fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    static ActivityController<? extends Activity> launcher() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> type =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
        idle();
        return controller;
    }

    /**
     * Takes the next intent started by from, asserts that it targets type, and builds that
     * activity with the same intent.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static ActivityController<MainActivity> reader() throws Exception {
        Activity launcher = launcher().get();
        byText(launcher, "Open Reader").performClick();
        return next(launcher, MainActivity.class);
    }

    static Intent started(Activity from) {
        // Idles first so that clicks which start activities through posted work have done so; each
        // call takes one intent off the record and returns null when none is left.
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Leaves market: links unhandled: only a browser opens http and https pages. */
    static void noStoreApp() {
        // Starting an intent that no activity resolves now fails, as on a device with no handler
        // for it.
        shadowOf(app()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    static RecordingWebView book(Activity reader) {
        // Works only in tests that install RecordingWebView through Config; otherwise the
        // extracted shadow is not a RecordingWebView.
        return Shadow.extract(reader.findViewById(R.id.mWebView));
    }

    static View byText(Activity activity, String text) {
        return byText(activity.getWindow().getDecorView(), text);
    }

    static View byText(View root, String text) {
        // Matches the whole text exactly, so labels with padding or emoji must be passed in full.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Searches depth-first, parent before children, and returns the first match or null.
     */
    static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
