/*
 * Groups small UI actions that need a Context: a coming-soon dialog, opening the app's store page,
 * starting a view animation, and sending share text through the system chooser. The constructor's
 * context is used by the dialog, the animation and shareApp, while openPlayStore and shareLink use
 * the Context passed to them instead. LauncherActivity creates one instance with itself as the
 * context and calls these from its menu and dialogs.
 */
package com.zaltavex.manqoosmoulid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.appcompat.app.AlertDialog;

public class AppActions {

    private Context context;

    public AppActions(Context base){
        this.context=base;
    }

    public void showComingSoonDialog() {
        // Any exception while building or showing the dialog is caught and dropped, so a failure
        // here leaves the caller running with no dialog.
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    context);
            // Setting Dialog Title
            alertDialog.setTitle("Wait for next update Insha allah");
            alertDialog.setIcon(R.mipmap.ic);
            // Setting Dialog Message
            alertDialog.setMessage("Coming Soon 🎈");
            alertDialog.setNeutralButton("OK", null);
            // Showing Alert Message
            alertDialog.create().show();
        }
        catch (Exception e) {

        }

    }

    public void openPlayStore(Context context) {
        final String appPackageName = context.getApplicationContext().getPackageName();
        try {
            // The market scheme opens the store app; when no activity handles it, the web page for
            // the same package id is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }

    public void playAnimation(View view, @AnimRes int animationId,  Animation.AnimationListener listener){
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
        view.startAnimation(animation);
        if (listener !=null) {
            animation.setAnimationListener(listener);
        }
    }

    public void shareApp(String Package_name) {
        String sharebody, app_name;
        app_name = context.getResources().getString(R.string.app_name);
        // An empty argument means share this app itself, so the id in the link falls back to the
        // running package name.
        if (Package_name.equals("")) {
            Package_name = context.getPackageName();
         }

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, app_name);
        sharebody = app_name +" - " + " To download from play store click on This Link " + " https://play.google.com/store/apps/details?id=" + Package_name + " \n " + "Thanks ";
        intent.putExtra(android.content.Intent.EXTRA_TEXT,sharebody);
        context.startActivity(Intent.createChooser(intent, "Share Via"));
    }

    public void shareLink(String link, Context context) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - App: \n");
        // link is inserted as the store id, so callers pass a package name rather than a full
        // address; LauncherActivity passes its own.
        String sharebody = " - " + " To download from play store click on This Link " + " https://play.google.com/store/apps/details?id=" + link + " \n " + "Thanks ";

        intent.putExtra(android.content.Intent.EXTRA_TEXT, sharebody);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
