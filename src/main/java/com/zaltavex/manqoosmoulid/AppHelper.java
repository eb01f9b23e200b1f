/*
 * Shared UI and connectivity helpers tied to one Context: view animations, an OK alert dialog,
 * styled centered toasts and a network check. getInstance hands out one shared instance. Every
 * helper reads the public context field when it is called, so whichever caller last assigned that
 * field decides where dialogs and toasts are created.
 */
package com.zaltavex.manqoosmoulid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class AppHelper {
    public Context context;

    private static AppHelper instance;

    public AppHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates the shared instance on the first call only. Later calls return that instance and
     * ignore their argument, so a caller that needs its own Context must assign the context field
     * afterwards.
     */
    public static synchronized AppHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppHelper(context);
        }
        return instance;
    }

    public void playAnimation(View view, int animation, Animation.AnimationListener listener) {
        Animation anim = AnimationUtils.loadAnimation(context, animation);
        view.startAnimation(anim);
        if (listener != null) {
            anim.setAnimationListener(listener);
        }
    }

    /**
     * A null button listener makes OK only dismiss the dialog. Any exception while building or
     * showing the dialog is swallowed, so a failure shows nothing.
     */
    public void showAlert(String msg) {
        try {
            AlertDialog.Builder statusDialog = new AlertDialog.Builder(context);
            statusDialog.setIcon(R.mipmap.ic);
            statusDialog.setMessage(msg);
            statusDialog.setPositiveButton("OK",
                    null);

            statusDialog.create().show();
        } catch (Exception e) {

        }

    }

    /**
     * duration is an app code, not a Toast constant: 1 means short, 2 means long, and 3 shows a
     * plain long toast followed by a styled short one. The mapped values Toast.LENGTH_SHORT (0)
     * and Toast.LENGTH_LONG (1) never match the later checks, so each code is mapped once. Any
     * other value is passed to Toast unchanged.
     */
    public void showToast(String message, int duration) {
        if (duration == 1)
            duration = Toast.LENGTH_SHORT;
        if (duration == 2)
            duration = Toast.LENGTH_LONG;
        if (duration == 3) {
            try {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            } catch (Exception e) {

            }
            duration = Toast.LENGTH_SHORT;
        }
        try {
            Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);

            // Centers the toast with half its default offsets. If any styling step throws, the
            // catch shows a plain toast with the same text and duration.
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
            TextView toastText = new TextView(context);

            toastText.setBackgroundResource(R.drawable.bg_curved_border);
            toastText.setTextColor(Color.parseColor("#7b2c2c"));
            toastText.setTextSize(25);
            toastText.setTypeface(Typeface.create("serif", Typeface.BOLD));
            toastText.setPadding(10, 15, 10, 15/*left, top, right, bottom*/);
            toastText.setText(message);
            toast.setView(toastText);

            toast.show();

        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), message, duration).show();

        }
    }

    public boolean isOffline() {
        return !isConnected();
    }

    public Boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Online only when an active network exists and reports itself connected; no active
        // network counts as offline.
        if (activeNetwork != null && activeNetwork.isConnected())
            return true;
        else
            return false;
    }

    public void showShortToast(String s) {
        showToast(s, 1);
    }
}
