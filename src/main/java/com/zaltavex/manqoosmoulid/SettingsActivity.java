/*
 * Settings screen that keeps user choices in the private preferences file MyPref. Switch and theme
 * states are stored as strings, and scroll speed is stored as an int. onCreate binds the views and
 * applies the stored values through loadSettings before attaching listeners, so restoring state
 * writes nothing back. Each toggle or theme tap then saves immediately. The speed spinner is wired
 * only when showSpinnerSpeed opens it. Back shows an interstitial ad when it has loaded, and the
 * screen closes after the ad is dismissed or right away when no ad is ready.
 */
package com.zaltavex.manqoosmoulid;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SettingsActivity extends AppCompatActivity {

    /**
     * The only preference stored as an int, from 1 to 5, read with a default of 3; the other keys
     * hold strings.
     */
    static String scrollSpeedKey = "scr_speed";

    private SharedPreferences prefs;
    /**
     * Shared by every listener. Each handler takes a fresh editor from prefs and applies it before
     * returning.
     */
    static SharedPreferences.Editor editor;
    Switch volumeKeysSwitch;
    Switch showMenuSwitch;
    Switch hideNotiSwitch;
    Switch exitOnBackSwitch;
    Switch sideScrollSwitch;
    Button theme1Button;
    Button theme2Button;
    TextView themeText;
    String selectedPrefix = "Selected: ";
     Spinner speedSpinner;
     Button speedButton;

    /**
     * Built in onCreate from a string resource plus " - ", and prepended to the speed number in
     * the button label.
     */
    String speedPrefix;
    String volumeKeysValue;
    String showMenuValue;
    String hideNotiValue;
    String exitOnBackValue;
    /**
     * Read once in onCreate. The label code that runs later reads prefs again, so a speed changed
     * after that point is not taken from this field.
     */
    String speedValue;
    String speedSummary;
    String sideScrollValue;
    /********************
     * theme*************/
    String themeValue;
    /********************
     * theme*************/

    static String sideScrollKey = "sb";
    private String volumeKeysKey = "vk";
    static String hideNotiKey = "nb";
    static String exitOnBackKey = "eb";
    static String showMenuKey = "sm";
    static String themeKey = "theme";
    private AdView adView;
    private InterstitialAd interstitialAd;


    /**
     * Flags default to "1" except exit-on-back, which defaults to "0"; the theme defaults to dark.
     * A switch is changed only when the stored value differs from its default, so a stored default
     * leaves the switch as the layout inflated it.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void loadSettings() {

        volumeKeysValue = prefs.getString(volumeKeysKey, "1");
        showMenuValue = prefs.getString(showMenuKey, "1");
        hideNotiValue = prefs.getString(hideNotiKey, "1");
        exitOnBackValue = prefs.getString(exitOnBackKey, "0");
        sideScrollValue = prefs.getString(sideScrollKey, "1");
        themeValue = prefs.getString(themeKey, "dark");

        if (volumeKeysValue.equals("0")) {
            volumeKeysSwitch.setChecked(false);
        }

        if (showMenuValue.equals("0")) {
            showMenuSwitch.setChecked(false);
        }

        if (hideNotiValue.equals("0")) {
            hideNotiSwitch.setChecked(false);
        }
        if (exitOnBackValue.equals("1")) {
            exitOnBackSwitch.setChecked(true);
        }
        if (sideScrollValue.equals("0")) {
            sideScrollSwitch.setChecked(false);
        }
/********************
 * theme*************/
        if (themeValue.equals("dark")) {
            // The button for the unselected theme is dimmed to 0.4 alpha. A stored theme other
            // than dark or light leaves both buttons and the label untouched.
            theme2Button.setAlpha(0.4f);
            themeText.setText(selectedPrefix + "Dark");
/************ lightTheme */
        }else if(themeValue.equals("light")){
            theme1Button.setAlpha(0.4f);
            themeText.setText(selectedPrefix + "Light");
        }
/********************
 * theme*************/

        speedSummary=speedPrefix+speedValue;
        speedButton.setText(speedSummary);

    }
    /**
     * When the ad is shown, finish happens in onAdClosed from loadInterstitialAd; without a loaded
     * ad, back closes the screen at once.
     */
    public void showAdOrExit() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();

        }
    }

    public void loadBannerAd() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        showAdOrExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        speedPrefix=getString(R.string.scr_speed) +" - ";
        // Converted to text for the label, defaulting to 3 when no speed has been saved.
        speedValue = Integer.toString(prefs.getInt(scrollSpeedKey, 3));

        volumeKeysSwitch = findViewById(R.id.switch1);
        showMenuSwitch = findViewById(R.id.show_menu_b);
        hideNotiSwitch = findViewById(R.id.hide_noti_b);
        exitOnBackSwitch = findViewById(R.id.exit_on_back_b);
        sideScrollSwitch = findViewById(R.id.side_scroll_b);
        theme1Button= findViewById(R.id.theme_1);
        theme2Button= findViewById(R.id.theme_2);
        themeText= findViewById(R.id.theme_txt);
        speedSpinner = findViewById(R.id.speed_option_spinner);
        speedButton = findViewById(R.id.spinner);

        // Must run before the listeners below are attached. Otherwise the setChecked calls in
        // loadSettings would fire those listeners and write the values back.
        loadSettings();

        volumeKeysSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle saves "1" or "0" as soon as it changes. apply commits in memory
                // right away and writes to disk in the background.
                editor = prefs.edit();
                if (b) {
                    editor.putString(volumeKeysKey, "1");

                } else {
                    editor.putString(volumeKeysKey, "0");

                }editor.apply();
            }
        });
        showMenuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor = prefs.edit();
                if (b) {
                    editor.putString(showMenuKey, "1");
                } else {
                    editor.putString(showMenuKey, "0");
                }editor.apply();
            }
        });
        hideNotiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor = prefs.edit();
                if (b) {
                    editor.putString(hideNotiKey, "1");
                } else {
                    editor.putString(hideNotiKey, "0");

                }editor.apply();

            }
        });
        exitOnBackSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor = prefs.edit();
                if (b) {
                    editor.putString(exitOnBackKey, "1");
                } else {
                    editor.putString(exitOnBackKey, "0");
                }editor.apply();

            }
        });
        sideScrollSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor = prefs.edit();
                if (b) {
                    editor.putString(sideScrollKey, "1");
                } else {
                    editor.putString(sideScrollKey, "0");
                }editor.apply();

            }
        });

        theme1Button.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View view) {
                // Stores the theme and dims the other button to 0.6 alpha. The toast tells the
                // user that the change appears only after a restart or after opening a part.
                editor = prefs.edit();
                editor.putString(themeKey, "dark");
                editor.apply();
                themeText.setText(selectedPrefix +"Dark theme");
                theme2Button.setAlpha(0.6f);
                theme1Button.setAlpha(1f);
                Toast.makeText(SettingsActivity.this, "Please restart application to see change or choose a part..", Toast.LENGTH_LONG).show();
            }
        });

        theme2Button.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View view) {
                editor = prefs.edit();
                editor.putString(themeKey, "light");
                editor.apply();
                themeText.setText(selectedPrefix + "Light theme");
                theme1Button.setAlpha(0.6f);
                theme2Button.setAlpha(1f);
                Toast.makeText(SettingsActivity.this, "Please restart application to see change or choose a part..", Toast.LENGTH_LONG).show();
            }
        });
        loadBannerAd();
        loadInterstitialAd();
    }

    /**
     * Refreshes the label from prefs on every resume, so it reflects whatever speed was last
     * saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Read back from prefs, so the label shows a speed saved later from the spinner.
        speedSummary=speedPrefix+prefs.getInt(scrollSpeedKey, 3);
        speedButton.setText(speedSummary);
    }

    @Override
    protected void onStop() {
        // Runs every time the screen stops, including when it is left with back or through an ad.
        Toast.makeText(this, "Please choose any part for change theme", Toast.LENGTH_LONG).show();
        super.onStop();
    }

    /**
     * Each call replaces interstitialAd with a new ad. Its close listener finishes the screen,
     * which completes the back press that showed it.
     */
    public void loadInterstitialAd() {
        //Intered ad request
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
    }

    /**
     * Spinner position i from 1 to 5 stores speed i; position 0 stores nothing. After the switch,
     * the label always reads prefs again, so selecting position 4 shows speedPrefix followed by 4.
     */
    public void setupSpeedSpinner(){
        speedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {

                    case 1:editor = prefs.edit();
                        editor.putInt(scrollSpeedKey,1);
                        editor.apply();
                        speedSummary=speedPrefix+speedValue;
                        speedButton.setText(speedSummary);

                        break;
                    case 2:editor = prefs.edit();
                        editor.putInt(scrollSpeedKey,2);
                        editor.apply();
                        break;
                    case 3:editor = prefs.edit();
                        editor.putInt(scrollSpeedKey,3);
                        editor.apply();

                        break;
                    case 4:editor = prefs.edit();
                        editor.putInt(scrollSpeedKey,4);
                        editor.apply();

                        break;
                    case 5:editor = prefs.edit();
                        editor.putInt(scrollSpeedKey,5);
                        editor.apply();
                        break;

                }
                speedSummary=speedPrefix+prefs.getInt(scrollSpeedKey,3);
                speedButton.setText(speedSummary);

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first entry, which stores no speed.
                speedSpinner.setSelection(0);
            }
        });
    }
    /**
     * The view argument is not read. Each call rebuilds the adapter from the function_array
     * resource, opens the dropdown through performClick, and then attaches the selection listener,
     * replacing any earlier one.
     */
    public void showSpinnerSpeed(View v) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.function_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        speedSpinner.setAdapter(adapter);
        speedSpinner.performClick();
        setupSpeedSpinner();
    }

}
