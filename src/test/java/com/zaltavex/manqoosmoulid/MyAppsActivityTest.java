/*
 * Tests the screen reached through the reader's My Apps label. It has a fixed list of apps that
 * open store pages and a channel list that starts with eight fixed entries and can be replaced by
 * videos parsed from a fetched page. A local HTTP server on a free port answers each request with
 * the current page and status and records the request paths. The system property network.http.base
 * points at that server before each test and is cleared after it. Tests that wait for the load
 * poll until a request has arrived and a dialog, a toast or a changed channel list shows the
 * outcome.
 */
package com.zaltavex.manqoosmoulid;

import static com.zaltavex.manqoosmoulid.Screens.next;
import static com.zaltavex.manqoosmoulid.Screens.reader;
import static com.zaltavex.manqoosmoulid.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAppsActivityTest {
    private static final String[] FIXED = {"Media one", "MANORAMA NEWS ", "Asianet News", "REPORTER LIVE",
            "News18 Kerala", "News24 live", "Mangalam TV", "DARSHANA TV"};

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    /**
     * Volatile because the server thread reads these fields while the test thread changes them
     * between loads.
     */
    private volatile String page = "<html>no videos</html>";
    private volatile int status = 200;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("network.http.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("network.http.base");
    }

    private static String video(String title, String id) {
        return "<a class=\"ytd-video-renderer\" title=\"" + title + "\" href=\"/watch?v=" + id + "\">x</a>\n";
    }

    /**
     * Reaches the screen through the reader; the dialog record is cleared so that any dialog seen
     * later comes from this screen. With waitForLoad, it polls for up to about ten seconds until
     * the server has seen a request and a dialog, a toast, or a channel list of other than 8 rows
     * appears. Because 8 is the size of the fixed list, a load that yields exactly 8 videos ends
     * only by timeout.
     */
    private MyAppsActivity open(boolean waitForLoad) throws Exception {
        MainActivity main = reader().get();
        ShadowDialog.reset();
        Screens.byText(main, "My Apps").performClick();
        MyAppsActivity apps = next(main, MyAppsActivity.class).get();
        if (waitForLoad) {
            Screens.await(() -> !requests.isEmpty() && (ShadowDialog.getLatestDialog() != null
                    || ShadowToast.getLatestToast() != null || rows(apps, R.id.myChannelsListView).size() != 8));
        }
        return apps;
    }

    private static void offline() {
        Context app = Screens.app();
        // Removing the active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static List<String> rows(MyAppsActivity apps, int list) {
        ListView view = apps.findViewById(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Rows are read as the adapter items' toString values, not from drawn views, so rows
            // that are off screen count too.
            rows.add(view.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    private static void tap(MyAppsActivity apps, int list, int position) {
        ((ListView) apps.findViewById(list)).performItemClick(null, position, position);
    }

    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void appsListOpensEachAppsStorePage() throws Exception {
        MyAppsActivity apps = open(false);
        assertEquals(Arrays.asList("BURDA", "HADDAD", "HARAKAT TYPING", "KERALA NEWS PAPER", "HARAKAT KEYBOARD",
                "THASBEEH COUNTER", "WORD PAD"), rows(apps, R.id.myAppsListView));
        tap(apps, R.id.myAppsListView, 2);
        assertEquals("HARAKAT TYPING", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.zaltavex.typearabic", started(apps).getDataString());
        Screens.noStoreApp();
        tap(apps, R.id.myAppsListView, 2);
        assertEquals("http://play.google.com/store/apps/details?id=com.zaltavex.typearabic",
                started(apps).getDataString());
    }

    @Test
    public void fixedChannelsOpenTheNewsPaperAppsStorePage() throws Exception {
        offline();
        MyAppsActivity apps = open(false);
        assertEquals(Arrays.asList(FIXED), rows(apps, R.id.myChannelsListView));
        tap(apps, R.id.myChannelsListView, 7);
        assertEquals("DARSHANA TV", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.h2m.normalknb", started(apps).getDataString());
    }

    @Test
    public void channelsLoadFromThePageAndOpenTheirVideo() throws Exception {
        // Three anchors are served; the one whose title contains markup does not become a row, so
        // only the first and third appear and position 1 opens def456.
        page = "<html>" + video("First talk", "abc123") + video("<b>broken", "zzz") + video("Second talk", "def456");
        MyAppsActivity apps = open(true);
        assertEquals("/apps/channels.html", requests.get(0));
        assertEquals(Arrays.asList("First talk", "Second talk"), rows(apps, R.id.myChannelsListView));
        tap(apps, R.id.myChannelsListView, 1);
        Intent watch = started(apps);
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=def456", watch.getDataString());

        page = video("A", "1") + video("B", "2") + video("C", "3");
        // Load Channels fetches again, and the list is replaced by the three new titles rather
        // than added to.
        Screens.byText(apps, "Load Channels").performClick();
        Screens.await(() -> rows(apps, R.id.myChannelsListView).size() == 3);
        assertEquals(Arrays.asList("A", "B", "C"), rows(apps, R.id.myChannelsListView));
    }

    @Test
    public void offlineShowsNoConnectionAndSendsNoRequest() throws Exception {
        offline();
        open(false);
        // No request is expected, so there is nothing to await; the sleep gives background work
        // time to run before the main looper is drained.
        Thread.sleep(200);
        Screens.idle();
        assertTrue(requests.isEmpty());
        assertEquals("No Connection\n Please turn ON the internet and Try Again", alert());
    }

    @Test
    public void failedRequestsShowTheirError() throws Exception {
        status = 404;
        open(true);
        assertTrue(alert(), alert().contains("404"));

        ShadowDialog.reset();
        // Binding a socket to a free port and then closing it leaves a port with no listener, so
        // the request is refused and the fixed channel list stays.
        ServerSocket closed = new ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"));
        closed.close();
        System.setProperty("network.http.base", "http://127.0.0.1:" + closed.getLocalPort());
        MyAppsActivity apps = open(false);
        Screens.await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(alert(), alert().contains("Connection refused"));
        assertEquals(Arrays.asList(FIXED), rows(apps, R.id.myChannelsListView));
    }

    @Test
    public void pageWithoutVideosToastsNoDataAndKeepsTheFixedList() throws Exception {
        MyAppsActivity apps = open(true);
        // The No Data toast carries its own view, and its text is read from that view.
        assertEquals("No Data", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(Arrays.asList(FIXED), rows(apps, R.id.myChannelsListView));
    }

    @Test
    public void backLeaves() throws Exception {
        MyAppsActivity apps = open(false);
        apps.onBackPressed();
        assertTrue(apps.isFinishing());
    }
}
