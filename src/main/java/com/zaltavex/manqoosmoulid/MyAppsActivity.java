/*
 * Screen with two lists and ads. A fixed list of the developer's apps opens each app's store page.
 * A channel list first shows fixed names, and once a page is fetched over the network the titles
 * parsed from it replace that list. onCreate wires both lists, starts the fetch, then loads a
 * banner and an interstitial ad. Pressing back shows the interstitial when it has loaded and
 * closes the screen after it is dismissed; otherwise back closes the screen at once.
 */
package com.zaltavex.manqoosmoulid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import network.http.NetworkClient;
import network.http.error.RequestError;
import network.http.listener.StringResponseListener;

public class MyAppsActivity extends AppCompatActivity {

    private ListView channelList;
    private InterstitialAd interstitialAd;
    private AppHelper appHelper;
    /**
     * Kept so the anonymous network and click callbacks can pass the activity as a Context; inside
     * those callbacks, this would be the listener object.
     */
    private Context context=this;

    /**
     * The view argument is never read, so onCreate can call this with null. When the device is
     * offline it shows an alert and makes no request. Otherwise the fetch completes later in
     * onResponse or onError.
     */
    public void LoadChannels(View view) {

        if (appHelper.isOffline()) {
            appHelper.showAlert("No Connection\n Please turn ON the internet and Try Again");
            return;
        }
        NetworkClient.request("https://www.channels-host.example/apps/channels.html").build().fetchAsString(new StringResponseListener() {
            @Override
            public void onResponse(String response) {
                Log.d("response", response);
                final ArrayList<Details> items = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();

                // Pull video titles and ids out of the page markup
                String[] pieces = response.split("ytd-video-renderer\" title=\"");
                // Splitting on the renderer marker means the first piece is whatever precedes the
                // first title. A piece counts only if it contains the href marker and its title
                // text holds no '<', which drops pieces that cut across other markup.
                for (String m : pieces) {
                    if (m.contains("\" href=\"/watch?v=")) {
                        String text = m.substring(0, m.indexOf("\" href=\"/watch?v="));
                        if (!text.contains("<")) {
                            // Skip the title and the 17-character href marker to reach the video id
                            String linkSub = m.substring(text.length() + 17);
                            // Example: for m = Title A" href="/watch?v=abc123" class=..., text is
                            // Title A (7 characters), so substring(24) starts at abc123"
                            // class=..., and the id is taken up to the next quote, giving abc123.
                            String videoId = linkSub.substring(0, linkSub.indexOf("\""));
                            String imgurl = "https://i.ytimg.com/vi/" + videoId + "/hqdefault_live.jpg";
                            String url = "https://www.youtube.com/watch?v=" + videoId;
                            // items and titles are filled in the same order, so a list position
                            // indexes the matching Details.
                            items.add(new Details(text, url, videoId, imgurl));
                            titles.add(text);
                        }

                    }
                }
                // When nothing parses, a toast is shown and the fixed channel list set up in
                // onCreate stays in place.
                if (items.size() == 0) {
                    appHelper.showShortToast("No Data");
                    return;
                }
                // Replaces both the adapter and the click listener that setupChannelList
                // installed, so a tap now opens the parsed video page instead of the store page.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        context, R.layout.tv_channel_row, R.id.spinnerTextView, titles);
                // Assign adapter to ListView
                channelList.setAdapter(adapter);

                channelList.setOnItemClickListener(
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, final View view,
                                                    int position, long id) {

                                final Intent myIntent = new Intent(Intent.ACTION_VIEW);
                                // position indexes items directly, because items and titles were
                                // filled in the same order.
                                myIntent.setData(Uri.parse(items.get(position).url));

                                startActivity(myIntent);

                            }

                        });

            }


            @Override
            public void onError(RequestError anError) {
                // A failed request shows only the error message in an alert; the list keeps its
                // current contents.
                appHelper.showAlert(anError.getMessage());

            }
        });
    }

    /**
     * channelUrls and channelNames are read by the same index and must keep equal length. Every
     * row opens the store page of the same fixed package, and the toast shows the tapped name.
     */
    public void setupChannelList() {

        final String[] channelUrls = {"https://youtu.be/jqlTLLbc4YU", "https://www.youtube.com/watch?v=_dLvcprbEg4", "https://www.youtube.com/user/asianetnews",
                "https://www.youtube.com/channel/UCFx1nseXKTc1Culiu3neeSQ", "https://www.youtube.com/channel/UC-mMi78WJST4N5o8_i1FoXw", "https://www.youtube.com/channel/UCup3etEdjyF1L3sRbU-rKLw",
                "https://www.youtube.com/channel/UCbdTuwZxsxuxAp_UGbl7YpA", "https://www.youtube.com/watch?v=9nCThgXZbGA"};

        final String[] channelNames =
                {"Media one", "MANORAMA NEWS ", "Asianet News",
                        "REPORTER LIVE", "News18 Kerala", "News24 live",
                        "Mangalam TV", "DARSHANA TV"};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, R.layout.tv_channel_row, R.id.spinnerTextView, channelNames);

        // Assign adapter to ListView
        channelList.setAdapter(adapter);

        channelList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {

                        String url = channelUrls[position];
                        String newsPaperPackage = "com.h2m.normalknb";

                        Toast.makeText(MyAppsActivity.this, channelNames[position], Toast.LENGTH_SHORT).show();

                        // The market scheme is tried first to reach an installed store app. If no
                        // activity handles it, ActivityNotFoundException leads to the web store
                        // page for the same package.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + newsPaperPackage)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + newsPaperPackage)));
                        }


                    }

                });
    }

    /**
     * appPackages holds package ids and appNames the labels for them, matched by index,
     * seven each.
     */
    public void setupAppsList() {

        // Find ListView to populate
        final String[] appPackages = {"com.zaltavex.burdha", "com.zaltavex.haddadpro", "com.zaltavex.typearabic",
                "com.h2m.normalknb", "com.h2mob.harakatpad", "com.zaltavex.counter", "com.h2m.wordpad"};

        final String[] appNames =
                {"BURDA", "HADDAD", "HARAKAT TYPING",
                        "KERALA NEWS PAPER", "HARAKAT KEYBOARD", "THASBEEH COUNTER", "WORD PAD"};
        // A different ListView from channelList, so the apps list and the channel list never
        // replace each other's adapter.
        ListView lstView = findViewById(R.id.myAppsListView);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                MyAppsActivity.this, R.layout.spinner_value_layout, R.id.spinnerTextView, appNames);
        // Assign adapter to ListView
        lstView.setAdapter(adapter);
        lstView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {
                        final String appPackage = appPackages[position];

                        Toast.makeText(MyAppsActivity.this, appNames[position], Toast.LENGTH_SHORT).show();

                        try {
                            // Same fallback as the channel list: the market scheme first, then the
                            // web store page when no activity can handle it.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appPackage)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));

                        }
                    }

                });
    }

    /**
     * Back does not close the screen directly; showAdOrExit either shows the interstitial or
     * finishes.
     */
    @Override
    public void onBackPressed() {
        showAdOrExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apps);

        // The shared helper may have been created with an earlier Context. Reassigning its field
        // makes its dialogs and toasts use this activity.
        appHelper = AppHelper.getInstance(MyAppsActivity.this);
        appHelper.context = this;

        channelList = findViewById(R.id.myChannelsListView);
        // setupChannelList runs before LoadChannels, so the fixed names are visible until a
        // successful fetch swaps in the parsed titles.
        setupAppsList();
        setupChannelList();
        initAppNames();
        LoadChannels(null);
        // Runs last. interstitialAd is assigned only here, and showAdOrExit depends on it.
        loadAds();
    }


    public void initAppNames() {

        String strBurda = "https://youtu.be/jqlTLLbc4YU";
        String harakatName = "Media one";
        String strHaddad = "https://www.youtube.com/watch?v=_dLvcprbEg4";
        String haddadName = "MANORAMA NEWS ";
        String strHarakat = "https://youtu.be/qsP3Y4hHyeM";
        String Harakat2Name = "Asianet News";
        String strNewsPaper = "com.h2m.normalknb";
        String newsPaperName = "KERALA NEWS PAPER";
        String strNoteName = "com.h2mob.harakatpad";
        String HarakatName = "HARAKAT KEYBOARD";
        String strRoman = "com.zaltavex.counter";
        String romanName = "THASBEEH COUNTER";
        String strWordpad = "com.h2m.wordpad";
        String wordpadName = "WORD PAD";

    }

    /**
     * When the ad is shown, the listener set in loadAds finishes the activity once it is
     * dismissed; when no ad is ready, the activity finishes immediately.
     */
    public void showAdOrExit() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();

        }
    }

    /********************* Ad ads ***********************/
    public void loadAds() {

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView;
        mAdView = findViewById(R.id.adView);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(mAdRequest);
        // Loaded at startup so that it has time to be ready before the user presses back.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Closing the ad finishes the activity, which completes the back press that showed it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                MyAppsActivity.this.finish();

            }
        });
    }
}
