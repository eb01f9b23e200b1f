/*
 * Drives the launcher screen as a user would: each test builds it from the manifest through
 * Screens, taps a card of its two-column grid by position and checks the dialog or intent that the
 * tap produced. Taps go through tapCard, which clears the dialog record first so that
 * getLatestDialog returns the dialog opened by that tap. Outgoing intents are read with
 * Screens.started, and shared text is pulled from the intent wrapped inside the chooser. The first
 * launch in a test shows an update dialog, and a later launch in the same test does not.
 */
package com.zaltavex.manqoosmoulid;

import static com.zaltavex.manqoosmoulid.Screens.launcher;
import static com.zaltavex.manqoosmoulid.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.manqoosmoulid.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private static final String CALENDAR = "https://apps.prayer-calendar.example/calendar.html";
    private static final String TUTORIAL = "https://www.youtube.com/watch?v=0xD33SxoWyY";

    private Activity launcher;

    /**
     * Builds a fresh launcher on every call and stores it in the field, so a later
     * started(launcher) reads intents from that instance; position is the card's index among the
     * grid's laid-out children.
     */
    private AlertDialog tapCard(int position) throws Exception {
        launcher = launcher().get();
        // Cleared after building, so the update dialog from the launch is not mistaken for the
        // dialog the tap opens.
        ShadowDialog.reset();
        RecyclerView grid = launcher.findViewById(R.id.rvMenu);
        grid.getChildAt(position).findViewById(R.id.rlMain).performClick();
        Screens.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Expects the next started intent to be a chooser and returns the text of the intent it wraps;
     * if nothing was started, the getAction call throws a NullPointerException.
     */
    private String sharedText() {
        Intent chooser = started(launcher);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void startsFromManifestWithGridAndUpdatedDialogOnFirstStartOnly() throws Exception {
        launcher = launcher().get();
        assertTrue(launcher instanceof LauncherActivity);
        Dialog updated = ShadowDialog.getLatestDialog();
        assertTrue(updated.isShowing());
        assertNotNull(Screens.byText(updated.getWindow().getDecorView(), "   😍 Updated ✔"));

        RecyclerView grid = launcher.findViewById(R.id.rvMenu);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] names = {"Salah Time", "Hijri Calendar", "Islamic Days", "Help", "Share", "About"};
        int[] icons = {R.drawable.masjid1, R.drawable.calendar, R.drawable.calendar, R.drawable.youtube,
                R.drawable.share_3, R.drawable.ic_information_48};
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 6; i++) {
            View card = grid.getChildAt(i);
            assertEquals(names[i], ((TextView) card.findViewById(R.id.tvName)).getText().toString());
            ImageView icon = card.findViewById(R.id.ivIcon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Even positions must sit in the left half of the grid and odd ones in the right half,
            // so card 3 (Help) lies to the right of half the grid's width.
            assertEquals(i % 2 == 0, card.getLeft() < grid.getWidth() / 2);
        }

        // A second launch in the same test must open no dialog; the reset makes sure any dialog it
        // did open would be caught by the null check.
        ShadowDialog.reset();
        launcher().get();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void infoPagesLoadTheirPageInADialogWithShareAndBrowse() throws Exception {
        // Cards 0 to 2 load the same calendar page and differ only in its fragment.
        String[] pages = {CALENDAR + "#prayer_time", CALENDAR + "#g2hFrame", CALENDAR + "#iframe2"};
        for (int i = 0; i < 3; i++) {
            AlertDialog dialog = tapCard(i);
            WebView page = (WebView) Screens.find(dialog.getWindow().getDecorView(), v -> v instanceof WebView);
            assertEquals(pages[i], shadowOf(page).getLastLoadedUrl());
        }
        // Each button check taps card 0 again to get a new dialog: positive shares the store
        // details link, neutral opens the loaded page in a VIEW intent and negative dismisses the
        // dialog.
        AlertDialog dialog = tapCard(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(sharedText().contains("details?id=com.zaltavex.manqoosmoulid"));
        dialog = tapCard(0);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent browse = started(launcher);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(pages[0], browse.getDataString());
        dialog = tapCard(0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void helpOpensTheTutorial() throws Exception {
        tapCard(3);
        Intent help = started(launcher);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(TUTORIAL, help.getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() throws Exception {
        tapCard(4);
        assertTrue(sharedText().contains("https://play.google.com/store/apps/details?id=com.zaltavex.manqoosmoulid"));
    }

    @Test
    public void aboutRowsRunTheirActions() throws Exception {
        AlertDialog about = tapCard(5);
        ListView rows = about.getListView();
        assertEquals(7, rows.getCount());
        // Row 2 shares the app; rows 3 to 6 each open one address, in order, matched against
        // opened[row - 3].
        rows.performItemClick(null, 2, 2);
        assertTrue(sharedText().contains("com.zaltavex.manqoosmoulid"));
        String[] opened = {TUTORIAL,
                "https://play.google.com/store/apps/developer?id=Sample+Developer&hl=en",
                "market://details?id=com.zaltavex.manqoosmoulid",
                "mailto:contact@app-support.example"};
        for (int row = 3; row <= 6; row++) {
            rows.performItemClick(null, row, row);
            assertEquals(opened[row - 3], started(launcher).getDataString());
        }
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAStoreApp() throws Exception {
        AlertDialog about = tapCard(5);
        // Set after the dialog is open and before the row taps, so only the row intents meet the
        // browser-only resolver.
        Screens.noStoreApp();
        about.getListView().performItemClick(null, 5, 5);
        assertEquals("http://play.google.com/store/apps/details?id=com.zaltavex.manqoosmoulid",
                started(launcher).getDataString());
        about.getListView().performItemClick(null, 6, 6);
        // Row 6 is the mailto row; with no mail handler registered, nothing is started and the
        // launcher keeps running.
        assertNull(started(launcher));
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void openMainAnimatesAndOpensTheReader() throws Exception {
        launcher = launcher().get();
        View open = Screens.byText(launcher, "Open Reader");
        open.performClick();
        // The click starts an animation on the button itself and starts MainActivity by class
        // name.
        assertNotNull(open.getAnimation());
        assertEquals(MainActivity.class.getName(), started(launcher).getComponent().getClassName());
    }

    @Test
    public void comingSoonDialogShows() throws Exception {
        launcher = launcher().get();
        new AppActions(launcher).showComingSoonDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Coming Soon 🎈",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
