/*
 * Describes one launcher menu entry and builds the fixed menu list. name is the label, icon the
 * drawable shown with it, and content a key that LauncherActivity switches on to pick the action
 * when the item is tapped.
 */
package com.zaltavex.manqoosmoulid.launcher;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.zaltavex.manqoosmoulid.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A POJO object should be annotated by @Keep to make sure progurd will not break it.
 */
@Keep
public class ItemMn implements Serializable{
    public String name;

    public String content;

    public Drawable icon;

    public String id;

    public ItemMn() {
    }

    public ItemMn(String name, String content, Drawable icon) {
        this.name = name;
        this.content = content;
        this.icon = icon;

    }

    /**
     * Builds six entries in display order; it reads no fields of this instance, so an empty ItemMn
     * is enough to call it. Two entries share the calendar drawable.
     */
    public ArrayList<ItemMn> menuArray(Activity activity) {
        ArrayList<ItemMn> list=new ArrayList<>();
        list.add(new ItemMn("Salah Time", "prayer", ContextCompat.getDrawable(activity,R.drawable.masjid1)));
        list.add(new ItemMn("Hijri Calendar", "calendar", ContextCompat.getDrawable(activity,R.drawable.calendar)));
        list.add(new ItemMn("Islamic Days", "days", ContextCompat.getDrawable(activity,R.drawable.calendar)));
        list.add(new ItemMn("Help", "video", ContextCompat.getDrawable(activity,R.drawable.youtube)));
        list.add(new ItemMn("Share", "share", ContextCompat.getDrawable(activity, R.drawable.share_3)));
        list.add(new ItemMn("About", "about", ContextCompat.getDrawable(activity, R.drawable.ic_information_48)));
        return list;
    }
}
