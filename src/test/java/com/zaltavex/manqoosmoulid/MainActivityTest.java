/*
 * Tests the reader screen, reached through the launcher's Open Reader button. WebView is replaced
 * by Screens.RecordingWebView so that flings and zooms on the book view can be counted. Settings
 * are written to the shared preferences either before the screen opens or before a pause and
 * resume, and the reader picks up changes at those points. Assertions read the last loaded URL,
 * button background resource ids, toasts, alert dialogs and the intents the reader started. Key
 * presses are sent as single ACTION_DOWN events.
 */
package com.zaltavex.manqoosmoulid;

import static com.zaltavex.manqoosmoulid.Screens.book;
import static com.zaltavex.manqoosmoulid.Screens.prefs;
import static com.zaltavex.manqoosmoulid.Screens.reader;
import static com.zaltavex.manqoosmoulid.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.RecordingWebView.class)
public class MainActivityTest {
    private static final String DARK = "file:///android_asset/www/man_yaseen_blk.html";

    private MainActivity open() throws Exception {
        MainActivity reader = reader().get();
        // Idling a full second of main-looper time lets work the reader posts with a delay of up
        // to a second run before the assertions look.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return reader;
    }

    private static int background(View view) {
        // Compares a button's state by the drawable resource its background was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void press(View button) {
        // Down and up share one timestamp, giving a tap with no hold time, so the
        // repeat-while-held path gets no time to run.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static int lastFling(MainActivity reader) {
        java.util.List<Integer> flings = book(reader).flings;
        // Returns 0 when nothing was flung, so a missing fling fails the equality check instead of
        // throwing.
        return flings.isEmpty() ? 0 : flings.get(flings.size() - 1);
    }

    private static int height(MainActivity reader) {
        // Expected steps are derived from this same display height, so the checks do not depend on
        // the screen size Robolectric configures.
        return reader.getWindowManager().getDefaultDisplay().getHeight();
    }

    private static boolean back(MainActivity reader) {
        // Only an ACTION_DOWN is sent; the return value tells whether the reader consumed it.
        return reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static boolean menuShown(MainActivity reader) {
        return reader.findViewById(R.id.rl_parts).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensTheDarkBookWithThePartsMenu() throws Exception {
        MainActivity reader = open();
        // With default preferences the reader loads the dark page and opens with the parts menu
        // shown.
        assertEquals(DARK, book(reader).getLastLoadedUrl());
        assertTrue(menuShown(reader));
    }

    @Test
    public void opensAtTheSavedBookmark() throws Exception {
        // A stored bookmark of "12" ends up as anchor #b2, the bb2 button drawn with button_red2
        // and a toast naming Bait 2.
        prefs().edit().putString("fv", "12").commit();
        MainActivity reader = open();
        assertEquals(DARK + "#b2", book(reader).getLastLoadedUrl());
        assertEquals(R.drawable.button_red2, background(reader.findViewById(R.id.bb2)));
        assertEquals("Loaded Bookmark : \nBait 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partButtonsLoadTheirAnchorRecordTheLastPartAndCloseTheMenu() throws Exception {
        MainActivity reader = open();
        // p3b loads #p_3, stores 3 under "lv" and closes the menu; when the menu reopens, p3b is
        // drawn with button_red as the last part.
        reader.findViewById(R.id.p3b).performClick();
        assertEquals(DARK + "#p_3", book(reader).getLastLoadedUrl());
        assertEquals(3, prefs().getInt("lv", 0));
        assertFalse(menuShown(reader));
        reader.findViewById(R.id.menu).performClick();
        assertTrue(menuShown(reader));
        assertEquals(R.drawable.button_red, background(reader.findViewById(R.id.p3b)));

        // bb4 stores 14 under "lv", while p3b above stored 3; bby loads the #yaseen anchor.
        reader.findViewById(R.id.bb4).performClick();
        assertEquals(DARK + "#b4", book(reader).getLastLoadedUrl());
        assertEquals(14, prefs().getInt("lv", 0));
        reader.findViewById(R.id.menu).performClick();
        reader.findViewById(R.id.bby).performClick();
        assertEquals(DARK + "#yaseen", book(reader).getLastLoadedUrl());
        assertFalse(menuShown(reader));
    }

    @Test
    public void longPressSavesTheBookmarkAndOffersToClose() throws Exception {
        MainActivity reader = open();
        View bait1 = reader.findViewById(R.id.bb1);
        // A long press on bb1 stores "11" and marks the button. The three rounds below check the
        // buttons of the dialog that follows: positive only closes it, neutral loads #p_6 and
        // stays, and negative finishes the reader.
        bait1.performLongClick();
        assertEquals("11", prefs().getString("fv", "0"));
        assertEquals(R.drawable.button_red2, background(bait1));
        assertEquals("Saved Bookmark : \n\n  Bait 1", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Bookmark is : Bait 1"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(reader.isFinishing());

        bait1.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idle();
        assertEquals(DARK + "#p_6", book(reader).getLastLoadedUrl());
        assertFalse(reader.isFinishing());

        bait1.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void longPressOnTheSixthPartClearsTheBookmark() throws Exception {
        // With a bookmark of "3" set, a long press on p6b resets it to "0", p3b is drawn with
        // button_test again, and the dialog message mentions Deleted.
        prefs().edit().putString("fv", "3").commit();
        MainActivity reader = open();
        reader.findViewById(R.id.p6b).performLongClick();
        assertEquals("0", prefs().getString("fv", ""));
        assertEquals("Your Bookmark Cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.button_test, background(reader.findViewById(R.id.p3b)));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Deleted"));
    }

    @Test
    public void menuButtonsOpenThePartsAndTheNoticeAndPanelToggles() throws Exception {
        MainActivity reader = open();
        WebView notice = reader.findViewById(R.id.webView);
        // Each menu button is checked from a closed menu, closed with down_cancel; each reopening
        // loads the notice page into the second WebView.
        for (int menu : new int[] {R.id.menu, R.id.menu_3}) {
            reader.findViewById(R.id.down_cancel).performClick();
            assertFalse(menuShown(reader));
            reader.findViewById(menu).performClick();
            assertTrue(menuShown(reader));
            assertEquals("https://notice.example/man_lite/1.7.html", shadowOf(notice).getLastLoadedUrl());
        }
        Screens.byText(reader, "Parts ✕").performClick();
        assertFalse(menuShown(reader));

        // button toggles the relativ panel between INVISIBLE and VISIBLE on each click.
        View panel = reader.findViewById(R.id.relativ);
        reader.findViewById(R.id.button).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        reader.findViewById(R.id.button).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void noticeLinksLeaveForAnOutsideAppButForItsOwnHost() throws Exception {
        MainActivity reader = open();
        WebView notice = reader.findViewById(R.id.webView);
        assertFalse(shadowOf(notice).getWebViewClient().shouldOverrideUrlLoading(notice, "https://www.example.com/a"));
        assertNull(started(reader));
        assertTrue(shadowOf(notice).getWebViewClient().shouldOverrideUrlLoading(notice, "https://other.example/b"));
        Intent link = started(reader);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://other.example/b", link.getDataString());
        assertTrue(shadowOf(notice).getWebViewClient().shouldOverrideUrlLoading(notice, "mailto:a@b.example"));
        assertEquals("mailto:a@b.example", started(reader).getDataString());
    }

    @Test
    public void scrollButtonsFlingByTheScreenHeightAndRepeatWhileHeld() throws Exception {
        MainActivity reader = open();
        // At the default speed the step is 12 tenths of the display height, e.g. 800 * 12 / 10 =
        // 960; down buttons fling by +step and up buttons by -step.
        int step = height(reader) * 12 / 10;
        for (int id : new int[] {R.id.down, R.id.b_scroll_down_2, R.id.down_3}) {
            press(reader.findViewById(id));
            assertEquals(step, lastFling(reader));
        }
        for (int id : new int[] {R.id.up, R.id.b_scroll_up_2, R.id.up_3}) {
            press(reader.findViewById(id));
            assertEquals(-step, lastFling(reader));
        }
        // Holding down for 650 ms, then releasing and idling 500 ms more, must give exactly four
        // flings of +step, so the repeats stop at the release.
        book(reader).flings.clear();
        long now = SystemClock.uptimeMillis();
        View down = reader.findViewById(R.id.down);
        down.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
        down.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList(step, step, step, step), book(reader).flings);
    }

    @Test
    public void speedSettingScalesTheStep() throws Exception {
        ActivityController<MainActivity> controller = reader();
        // Speed settings 1 to 5 map to 7, 10, 12, 15 and 18 tenths of the height; for an 800-pixel
        // height, speed 1 gives 560 and speed 5 gives 1440. The pause and resume make the reader
        // pick up the new value.
        int[] tenths = {7, 10, 12, 15, 18};
        for (int speed = 1; speed <= 5; speed++) {
            prefs().edit().putInt("scr_speed", speed).commit();
            controller.pause().resume();
            press(controller.get().findViewById(R.id.down));
            assertEquals(height(controller.get()) * tenths[speed - 1] / 10, lastFling(controller.get()));
        }
    }

    @Test
    public void volumeKeysAndHeadsetScrollOnlyWhenTheSettingIsOn() throws Exception {
        MainActivity reader = open();
        int step = height(reader) * 12 / 10;
        // With the default setting, volume down and the headset button fling by +step and volume
        // up flings by -step, and each key is consumed.
        assertTrue(reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(step, lastFling(reader));
        assertTrue(reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(-step, lastFling(reader));
        assertTrue(reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        assertEquals(step, lastFling(reader));

        // Setting "vk" to "0" turns this off with no pause and resume: the keys are no longer
        // consumed and no fling is recorded.
        prefs().edit().putString("vk", "0").commit();
        book(reader).flings.clear();
        assertFalse(reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertFalse(reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(book(reader).flings.isEmpty());
    }

    @Test
    public void zoomButtonsZoomTheBook() throws Exception {
        MainActivity reader = open();
        reader.findViewById(R.id.plus).performClick();
        reader.findViewById(R.id.plus).performClick();
        // zoom counts zoomIn calls minus zoomOut calls, so two plus clicks and one minus click
        // leave 1.
        assertEquals(2, book(reader).zoom);
        reader.findViewById(R.id.minus).performClick();
        assertEquals(1, book(reader).zoom);
    }

    @Test
    public void backTogglesTheMenuAndASecondPressDuringTheExitAnimationLeaves() throws Exception {
        MainActivity reader = open();
        // The reader opens with the menu shown, so the first three backs hide, show and hide it,
        // and the reader does not finish.
        assertTrue(back(reader));
        assertFalse(menuShown(reader));
        back(reader);
        assertTrue(menuShown(reader));
        Screens.idle();
        back(reader);
        assertFalse(menuShown(reader));
        assertFalse(reader.isFinishing());

        // The fourth back starts the exit animation; the loop runs up to 20 main-looper tasks
        // until the exit button's text size reaches 10, and a back in that state finishes the
        // reader.
        back(reader);
        Button exit = reader.findViewById(R.id.exit_b);
        for (int frame = 0; frame < 20 && exit.getTextSize() != 10; frame++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        back(reader);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void backLeavesAtOnceWhenSetSo() throws Exception {
        // Setting "eb" to "1" makes the first back finish the reader.
        prefs().edit().putString("eb", "1").commit();
        MainActivity reader = open();
        back(reader);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void toolbarButtonsRateShareOpenSettingsAndMyAppsAndExit() throws Exception {
        MainActivity reader = open();
        // rate_b opens the market link, share_b a chooser carrying the store link, set_b
        // SettingsActivity, the My Apps label MyAppsActivity, and exit_b finishes the reader.
        reader.findViewById(R.id.rate_b).performClick();
        assertEquals("market://details?id=com.zaltavex.manqoosmoulid", started(reader).getDataString());
        reader.findViewById(R.id.share_b).performClick();
        Intent chooser = started(reader);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.zaltavex.manqoosmoulid"));
        reader.findViewById(R.id.set_b).performClick();
        assertEquals(SettingsActivity.class.getName(), started(reader).getComponent().getClassName());
        Screens.byText(reader, "My Apps").performClick();
        assertEquals(MyAppsActivity.class.getName(), started(reader).getComponent().getClassName());
        reader.findViewById(R.id.exit_b).performClick();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAStoreApp() throws Exception {
        MainActivity reader = open();
        // With no market handler, rate falls back to the http store address.
        Screens.noStoreApp();
        reader.findViewById(R.id.rate_b).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.zaltavex.manqoosmoulid",
                started(reader).getDataString());
    }

    @Test
    public void savedSettingsApplyOnReturn() throws Exception {
        ActivityController<MainActivity> controller = reader();
        // "theme" set to "light" loads man_yaseen.html instead of the dark page and colors the
        // relativ panel 0xE362E6FF; "sb" set to "0" hides the five secondary scroll and menu
        // buttons. Both apply after the pause and resume.
        prefs().edit().putString("theme", "light").putString("sb", "0").commit();
        controller.pause().resume();
        MainActivity reader = controller.get();
        reader.findViewById(R.id.p1b).performClick();
        assertEquals("file:///android_asset/www/man_yaseen.html#p_1", book(reader).getLastLoadedUrl());
        assertEquals(0xE362E6FF, ((ColorDrawable) reader.findViewById(R.id.relativ).getBackground()).getColor());
        for (int id : new int[] {R.id.b_scroll_down_2, R.id.down_3, R.id.b_scroll_up_2, R.id.menu_3, R.id.up_3}) {
            assertEquals(View.INVISIBLE, reader.findViewById(id).getVisibility());
        }
    }
}
