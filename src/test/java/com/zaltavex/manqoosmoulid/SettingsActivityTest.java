/*
 * Robolectric tests that reach SettingsActivity through the reader's settings button, check that
 * its switches, theme buttons and speed spinner write to the preferences returned by prefs(), and
 * then return to MainActivity to check that it acts on the stored values. Every test calls open()
 * first, because open() fills the two controller fields that backToReader() and the later reader
 * checks use.
 */
package com.zaltavex.manqoosmoulid;

import static com.zaltavex.manqoosmoulid.Screens.book;
import static com.zaltavex.manqoosmoulid.Screens.next;
import static com.zaltavex.manqoosmoulid.Screens.prefs;
import static com.zaltavex.manqoosmoulid.Screens.reader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.RecordingWebView.class)
public class SettingsActivityTest {
    /**
     * The field has the same name as the statically imported reader() helper, so the call in
     * open() assigns the helper's result to this field.
     */
    private ActivityController<MainActivity> reader;

    private ActivityController<SettingsActivity> settingsScreen;

    /**
     * The settings screen is taken from the activity that the reader's set_b click starts, not
     * built directly, so the test also covers how MainActivity opens settings.
     */
    private SettingsActivity open() throws Exception {
        reader = reader();
        reader.get().findViewById(R.id.set_b).performClick();
        settingsScreen = next(reader.get(), SettingsActivity.class);
        return settingsScreen.get();
    }

    private void backToReader(SettingsActivity settings) {
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        // The pause and resume cycle stands in for the reader returning to the front after
        // settings finish, and the reader checks that follow run after it.
        reader.pause().resume();
    }

    @Test
    public void switchesShowAndSaveTheirSettingsAndTheReaderFollows() throws Exception {
        // Stored values set before the screen opens: vk "0" leaves switch1 unchecked, and eb "1"
        // checks exit_on_back_b. No sm is stored, yet show_menu_b is expected to be checked.
        prefs().edit().putString("vk", "0").putString("eb", "1").commit();
        SettingsActivity settings = open();
        assertFalse(((Switch) settings.findViewById(R.id.switch1)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.exit_on_back_b)).isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.show_menu_b)).isChecked());

        // Keys and switch ids are paired by index, so i = 0 clicks switch1 and reads vk. Each
        // switch is clicked twice, so it ends where it began, and vk ends as "0" and eb as "1" for
        // the reader checks.
        String[] keys = {"vk", "sm", "nb", "eb", "sb"};
        int[] ids = {R.id.switch1, R.id.show_menu_b, R.id.hide_noti_b, R.id.exit_on_back_b, R.id.side_scroll_b};
        for (int i = 0; i < keys.length; i++) {
            Switch toggle = settings.findViewById(ids[i]);
            toggle.performClick();
            assertEquals(toggle.isChecked() ? "1" : "0", prefs().getString(keys[i], ""));
            toggle.performClick();
            assertEquals(toggle.isChecked() ? "1" : "0", prefs().getString(keys[i], ""));
        }

        backToReader(settings);
        MainActivity main = reader.get();
        // With vk left at "0", a volume-down press must add no fling. With eb at "1", back must
        // finish the reader.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(book(main).flings.isEmpty());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void themeButtonsSaveTheThemeAndTheLabel() throws Exception {
        SettingsActivity settings = open();
        TextView label = settings.findViewById(R.id.theme_txt);
        // The label before any click reads "Selected: Dark". After a click it gains the word
        // "theme".
        assertEquals("Selected: Dark", label.getText().toString());
        settings.findViewById(R.id.theme_2).performClick();
        assertEquals("light", prefs().getString("theme", ""));
        assertEquals("Selected: Light theme", label.getText().toString());
        // The button for the theme not chosen is dimmed to alpha 0.6.
        assertEquals(0.6f, settings.findViewById(R.id.theme_1).getAlpha(), 0.001);
        settings.findViewById(R.id.theme_1).performClick();
        assertEquals("dark", prefs().getString("theme", ""));
        assertEquals("Selected: Dark theme", label.getText().toString());
    }

    @Test
    public void speedSpinnerSavesTheSpeedAndTheReaderStepFollows() throws Exception {
        SettingsActivity settings = open();
        Button speed = settings.findViewById(R.id.spinner);
        assertEquals("Scroll speed - 3", speed.getText().toString());
        speed.performClick();
        Spinner spinner = settings.findViewById(R.id.speed_option_spinner);
        assertEquals(6, spinner.getAdapter().getCount());
        assertEquals("4", spinner.getAdapter().getItem(4).toString());
        // Showing the spinner and letting the looper run must not save a speed by itself.
        Screens.idle();
        assertFalse(prefs().contains("scr_speed"));

        spinner.setSelection(4);
        Screens.idle();
        assertEquals(4, prefs().getInt("scr_speed", 0));
        assertEquals("Scroll speed - 4", speed.getText().toString());
        settingsScreen.pause().resume();
        assertEquals("Scroll speed - 4", speed.getText().toString());
        // Position 0 is not saved, so the stored 4 remains.
        spinner.setSelection(0);
        Screens.idle();
        assertEquals(4, prefs().getInt("scr_speed", 0));

        backToReader(settings);
        // MotionEvent.obtain with action 0 is an ACTION_DOWN on the down view.
        reader.get().findViewById(R.id.down).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        int height = reader.get().getWindowManager().getDefaultDisplay().getHeight();
        // With speed 4 stored, the first fling equals height * 15 / 10. For a height of 800 that
        // is 1200. Multiplying first keeps 15 / 10 from truncating to 1.
        assertEquals(Integer.valueOf(height * 15 / 10), book(reader.get()).flings.get(0));
    }

    @Test
    public void backLeavesWithoutAnAdAndTheBannerIsInTheLayout() throws Exception {
        SettingsActivity settings = open();
        assertTrue(settings.findViewById(R.id.adView) instanceof AdView);
        // The stubbed InterstitialAd never reports loaded, so back must finish at once with no ad
        // shown.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
