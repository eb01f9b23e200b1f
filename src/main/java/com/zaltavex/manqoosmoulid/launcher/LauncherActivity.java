/*
 * Home screen that shows a two-column grid of menu items and routes each tap to an in-app web
 * dialog, a share sheet, an outside link or another dialog. onCreate prepares VersionPrefs and
 * AppActions before the layout, shows a what's-new dialog once per version code, then attaches the
 * grid, so actions exists before any menu callback runs. Menu items come from ItemMn.menuArray and
 * reach createMenuListener through MenuAdapter, which switches on each item's content key. Links
 * leave the app through openUrl, which reports a missing handler with a toast.
 */
package com.zaltavex.manqoosmoulid.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.manqoosmoulid.AppActions;
import com.zaltavex.manqoosmoulid.MainActivity;
import com.zaltavex.manqoosmoulid.R;
import com.zaltavex.manqoosmoulid.VersionPrefs;

import java.util.ArrayList;

public class LauncherActivity extends Activity {

    private RecyclerView recyclerView;
    private VersionPrefs prefs;
    private AppActions actions;
    private Context context = this;

    /**
     * Shows Url inside an inflated WebView in a dialog whose buttons close it, share the app, or
     * open the same Url in an outside app.
     */
    private void showWebPage(final String Url) {
        String loading = "Loading Information...";
        Toast.makeText(context, loading, Toast.LENGTH_LONG).show();
        final WebView webView = (WebView) getLayoutInflater().inflate(R.layout.webview, null);
        String html = "<br><br><br><h1><b>LOADING... Please wait</b><br><br><br></h1>";
        // A placeholder page is loaded first; the loadUrl call below replaces it once the real
        // page loads.
        webView.loadData(html, "text/html", "UTF-8");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setIcon(R.drawable.masjid1);
        adb.setTitle(getString(R.string.app_name));
        adb.setView(webView);
        adb.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        adb.setPositiveButton("Share App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The empty package name makes shareApp share this app's own store link.
                actions.shareApp("");
            }
        });
        adb.setNeutralButton("Browse", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                openUrl(Url);
            }
        });
        adb.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Clearing the cache with true also removes disk files, so later loads do not
                // reuse files cached by this page.
                webView.clearCache(true);
            }
        });

        final AlertDialog pleaseWait = adb.create();
        webView.loadUrl(Url);
        pleaseWait.show();
    }


    /**
     * ItemMn is constructed empty only to call menuArray; the adapter takes that list and the
     * listener that handles taps.
     */
    private void setupMenu() {
        ItemMn item = new ItemMn();
        ArrayList<ItemMn> items = item.menuArray(this);
        MenuAdapter adapter = new MenuAdapter(context, items, createMenuListener());
        recyclerView.setAdapter(adapter);
    }

    private MenuAdapter.ItemClickListener createMenuListener() {
        return new MenuAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ItemMn item, int position) {
                // Keys with no case fall through and the tap does nothing; the keys produced by
                // ItemMn.menuArray are prayer, calendar, days, video, share and about.
                switch (item.content) {
                    case "manqoos":
                        startActivity(new Intent(context, MainActivity.class));
                        break;
                    case "subscribe":
                        actions.showComingSoonDialog();
                        break;
                    case "share":
                        actions.shareLink( context.getPackageName(), context);
                        break;
                    case "video":
                        openTutorial();
                        break;
                    case "theme":
                        actions.showComingSoonDialog();
                        break;
                    case "about":
                        showAboutDialog();
                        break;

                    case "ramadan":
                        showWebPage("http://www.quranreading.com/blog/daily-duas-supplications-for-30-days-of-ramadan/");
                        break;

                    case "calendar":
                        // The three calendar entries open the same page with a different fragment,
                        // each in the in-app web dialog.
                        showWebPage("https://apps.prayer-calendar.example/calendar.html#g2hFrame");
                        break;

                    case "prayer":
                        showWebPage("https://apps.prayer-calendar.example/calendar.html#prayer_time");
                        break;

                    case "days":
                        showWebPage("https://apps.prayer-calendar.example/calendar.html#iframe2");
                        break;
                }
            }
        };
    }

    /**
     * Lists version info and links; list positions are the indices checked by the click listener,
     * so reordering items also means renumbering the which checks.
     */
    private void showAboutDialog() {
        String[] items;
        items = new String[]{
                " 🌹 " + context.getString(R.string.version) + "1.21 STUDIO_AD",
                " 🌹 " + context.getString(R.string.ver_cod ) + "21",
                " 🌹 " + context.getString(R.string.shareApp),
                " 🌹 " + context.getString(R.string.watch_vide),
                " 🌹 " + context.getString(R.string.more_apps),
                " 🌹 " + context.getString(R.string.rate_an_supprt),
                " 🌹 " + context.getString(R.string.contact_us),

        };

        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setTitle(R.string.app_name);
        adb.setIcon(R.drawable.gift_2);

        DialogInterface.OnClickListener select =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {
                        // Indices 0 and 1 show version details only, so tapping them just closes
                        // the list; 2 shares the store link, 3 opens the tutorial, 4 the
                        // developer's store page, 5 this app's store page, and 6 a mail compose
                        // for contact.
                        if (which==2)  actions.shareLink( context.getPackageName(), context);
                        if (which==3) {
                            openTutorial();
                        }
                        if (which==4) {
                            openUrl("https://play.google.com/store/apps/developer?id=Sample+Developer&hl=en");
                        }
                        if (which==5) {
                            actions.openPlayStore(context);
                        }
                        if (which==6) {
                            openUrl("mailto:contact@app-support.example");
                        }
                    }
                };

        adb.setItems(items, select);
        adb.create().show();
    }

    public void reserved() {

    }

    /**
     * Opens any URI, including web links and the mailto address from the about list, in whichever
     * app handles its scheme.
     */
    public void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The activity is started with NEW_TASK. If no app handles the scheme, a toast says so.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to open this link", Toast.LENGTH_SHORT).show();
        }
    }

    public void openTutorial() {
        openUrl("https://www.youtube.com/watch?v=0xD33SxoWyY");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new VersionPrefs(this);
        actions = new AppActions(this);

        // If inflating the layout throws, the launcher finishes and hands over to MainActivity,
        // skipping the rest of setup.
        try {
            setContentView(R.layout.act_launch);
        } catch (Exception e) {
            finish();
            startActivity(new Intent(LauncherActivity.this, MainActivity.class));
            return;
        }

        // Compared with the stored code, this shows the update notes on the first launch after an
        // install or version change; for example, a fresh install reads 0, which differs from 21,
        // so 21 is saved and the dialog shows once.
        int curVerCode = 21;

        if (curVerCode != prefs.getVersionCode()) {
            // Saved before the dialog is shown, so leaving without pressing Okay still counts as
            // seen.
            prefs.setVersionCode(curVerCode);
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("   😍 Updated ✔");
            DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            alert.setNegativeButton("Okay", ok);
            alert.setMessage(
                    "🎁 New Features:- 🎁\n" +
                            "---------------------------\n" +
                            "↯ 🎨 Prayer Time added\n" +
                            "---------\n" +
                            "↯ 🎨 Islamic special days added\n" +
                            "---------\n" +
                            "↯ 🎨 Hijri Calendar added\n" +
                            "---------\n" +
                            "↯ 🎨 Ramadan Daily Dua Site added\n" +
                            "---------\n" +
                            "Please contact us for help & support"
            );
            AlertDialog dialog = alert.create();
            dialog.show();

        }
        reserved();
        // Two columns, so the six menu items fill three rows.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView = findViewById(R.id.rvMenu);
        recyclerView.setLayoutManager(layoutManager);
        setupMenu();
    }

    /**
     * Starts the roll_in animation on the tapped view while MainActivity is launched; no listener
     * is passed, as nothing waits for the animation to end.
     */
    public void openMain(View view) {
        actions.playAnimation(view, R.anim.roll_in, null);
        startActivity(new Intent(this, MainActivity.class));
    }
}
