/*
 * Shows a bundled HTML text in a WebView and lets the user jump between its anchored sections,
 * bookmark one of them, and scroll with on-screen buttons, volume keys or the headset button.
 * onCreate reads the private "MyPref" preferences, finds the views and loads the animations.
 * setupListeners then wires every button and ends with applyPreferences(1), which applies the
 * theme, startup menu, full screen, button and volume settings; onResume repeats that with 0.
 * Section buttons write a numeric code to last_key on click and to bookmark_key on long press.
 * highlightCurrentPage, highlightSavedBookmark, loadBookmark and showCloseDialog read those codes
 * back and map them to the same buttons. The parts menu (partsLayout) is opened and closed by the
 * menu buttons, hideNavigation, hideMenu and the back key, whose handling depends on the eb
 * setting.
 */
package com.zaltavex.manqoosmoulid;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * All views, settings and the shared scroll value sv live in fields that every handler reads
 * directly. The views must therefore be found before setupListeners and applyPreferences run.
 */
public class MainActivity extends AppCompatActivity {

	
	// Navigation And widget components ======================
	Button pa1, pa2, pa3, pa4, pa5, pa6, pay, 
	bb1, bb2, bb3, bb4, bb5;
	// pa1..pa6 jump to the parts #p_1..#p_6, bb1..bb5 to #b1..#b5, pay to #yaseen

	// =============================================
Button exitb;
Button shareb;
Button rateb;
Button setb;
Button menub;
	// ================================================
	
	Button toggleb, downb, cancelb, upb, plusb, minusb;

	/**
	 * The parts menu that holds the section buttons. Whether it is visible decides what the back
	 * key and the two menu buttons do.
	 */
	private RelativeLayout partsLayout;
	
	/**
	 * webView shows the text and receives every anchor load and scroll. webnotfy shows the notice
	 * page from loadNotice, and its links go through ExternalLinkWebViewClient.
	 */
	private WebView webView , webnotfy;
	/**
	 * Vertical value passed to flingScroll by every scroll button and key, negated for upward
	 * moves. updateScrollStep recomputes it from screen height and the speed setting.
	 */
	public int sv;
	
	Button b_scroll_down_2, b_scroll_up_2, menu_3, down_3, up_3; 
	// ====
	static SharedPreferences.Editor  prefsEditor;
	
	/**
	 * Preference keys. Values under these keys are read as strings, except scrollspeed_key, which
	 * is read as an int.
	 */
	static String button_key      = "sb" , actionbar_key  = "nb", 
		backbehavior_key  =	"eb" , startupmenu_key  = "sm" ,
		theme_key         =	"theme" , scrollspeed_key = "scr_speed";
	
	/**
	 * bookmark_key holds a string code: "1".."5" for pa1..pa5, "11".."15" for bb1..bb5, "16" for
	 * pay, and "0" for no bookmark. The default when nothing is stored is "0".
	 */
	private String bookmark_key   = "fv";
	/**
	 * last_key holds an int with the same numbers for pa1..pa5 and bb1..bb5. The pa6 and pay
	 * handlers never write it, and the default when reading is 0, which matches no button.
	 */
	private String last_key   = "lv";
	private String volumekeys_key = "vk";
	/**
	 * Kept as the text "true" or "false". The exit animation's listener in onKeyDown sets it, and
	 * onKeyDown reads it to decide whether a back press may reach finish().
	 */
	String exitAnimating="false";
	
	String vKey;
	String sm;
	String nb;
	String eb;
	String buttons;
	String theme;
	
	/**
	 * Every section anchor is appended to this page. applyPreferences switches it between a light
	 * and a dark asset by theme, so each handler reads it at click time and picks up the current
	 * theme.
	 */
	String baseURL = "file:///android_asset/www/man_yaseen_blk.html";
	
	// the preferences instance ===================
	private SharedPreferences prefs;
	// =============
	
	public Display display;
	
	/**
	 * swidth and sheight are filled by updateScrollStep from the display size. Only sheight feeds
	 * into sv.
	 */
	public int swidth;
	public int sheight;
	
	/**
	 * After updateScrollStep this holds the mapped factor in tenths (7..18 for settings 1..5), not
	 * the raw setting.
	 */
	public int scrollSpeed;
	
	/**
	 * The content layout flipped between visible and invisible by toggleb. applyPreferences sets
	 * its background from the theme.
	 */
	RelativeLayout mainLayout;
	
	// Animation instances ==============
	private Animation rollin, rollout, fadein, fadeout , exitanim , rollin2;
	
	

/**
 * Set only on webnotfy, so it decides where links tapped in the notice page open.
 */
private class ExternalLinkWebViewClient extends WebViewClient {
		
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	// getHost() returns null for URLs without a host, such as file: or mailto:.
	String  host = Uri.parse(url).getHost();
	// Returning false lets webnotfy load this one host itself. Every other URL, including
	// host-less ones, is handed to an external app and is not loaded in the view.
	if ("www.example.com".equals(host)) {
		return false;
	}
	
	// The intent targets whichever installed app handles the URL's scheme.
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	// With no app able to handle the URL, the link does nothing.
	try {
		startActivity(intent);
	} catch (ActivityNotFoundException anfe) {
	}
	// True tells the WebView the URL was handled here, so it does not navigate.
	return true;
	}
}
   /**
    * Wires every button of the activity. It must run after onCreate has found the section buttons,
    * partsLayout, mainLayout and both web views, and after the animations are loaded. It looks up
    * the remaining buttons itself, then ends with applyPreferences(1), which uses menub, cancelb
    * and the side scroll buttons found here, so that call must stay last.
    */
   @SuppressLint("ClickableViewAccessibility")
  public void setupListeners(){
	   
	   
	   // This one editor, stored in the static prefsEditor, is reused by the click handlers. The
	   // long-click handlers replace it with a fresh editor before writing, and apply() commits
	   // each change in the background.
	   prefsEditor = prefs.edit();
	   
	   // this code for CLICKING NAVIGATION
pa1.setOnClickListener(new View.OnClickListener() {
	
	public void onClick(View v) {
		// Stores 1 as the last visited section before loading the #p_1 anchor, so the next
		// highlightCurrentPage marks pa1. hideNavigation closes the menu and starts rollin2 on the
		// text; animateContentIn then starts rollin2 again.
		prefsEditor.putInt(last_key , 1).apply();;
		
		
		webView.loadUrl(baseURL+"#p_1");
  hideNavigation();
  animateContentIn();
	}
});
// A long press stores bookmark code "1" and calls highlightSavedBookmark. That call recolors all
// buttons, shows a toast and opens the close dialog. Returning false leaves the long press
// unconsumed.
pa1.setOnLongClickListener(new View.OnLongClickListener() {
	
	public boolean onLongClick(View arg0) {
		
	     prefsEditor.putString(bookmark_key, "1");
	     prefsEditor.apply();;
	    highlightSavedBookmark();
		
		return false;
	}
});


// Same pattern as pa1, with code 2 and anchor #p_2.
pa2.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		prefsEditor.putInt(last_key , 2).apply();;
		
		webView.loadUrl(baseURL+"#p_2");
	hideNavigation();
	animateContentIn();
	}
});
pa2.setOnLongClickListener(new View.OnLongClickListener() {
	
	
	public boolean onLongClick(View arg0) {

	// The editor is replaced before each bookmark write. Because prefsEditor is static, the click
	// handlers afterwards reuse this newer editor.
	prefsEditor = prefs.edit();
	prefsEditor.putString(bookmark_key , "2");
	prefsEditor.apply();
	
	highlightSavedBookmark();
		
		return false;
	}
});


// Section 3, with code 3 and anchor #p_3.
pa3.setOnClickListener(new View.OnClickListener() {
	
	
	public void onClick(View v) {
		

		prefsEditor.putInt(last_key , 3).apply();;
		
		webView.loadUrl(baseURL+"#p_3");
	hideNavigation();
	animateContentIn();
	}
});
  pa3.setOnLongClickListener(new View.OnLongClickListener() {
	
	
	public boolean onLongClick(View arg0) {
		
		prefsEditor = prefs.edit();
		prefsEditor.putString(bookmark_key , "3");
		prefsEditor.apply();
		
		highlightSavedBookmark();
		return false;
	}
});
// Section 4, with code 4 and anchor #p_4.
pa4.setOnClickListener(new View.OnClickListener() {
	
	
	public void onClick(View v) {
		prefsEditor.putInt(last_key , 4).apply();;

		
		webView.loadUrl(baseURL+"#p_4");
	hideNavigation();
	animateContentIn();
	}
});

pa4.setOnLongClickListener(new View.OnLongClickListener() {
	
	
	public boolean onLongClick(View arg0) {
		
		prefsEditor = prefs.edit();
		
		prefsEditor.putString(bookmark_key , "4");
		prefsEditor.apply();
		
		highlightSavedBookmark();
		return false;
	}
});

// Section 5, with code 5 and anchor #p_5.
pa5.setOnClickListener(new View.OnClickListener() {
	
	
	public void onClick(View v) {
		prefsEditor.putInt(last_key , 5).apply();;
	
		
		webView.loadUrl(baseURL+"#p_5");
	hideNavigation();
	animateContentIn();
	}
});
pa5.setOnLongClickListener(new View.OnLongClickListener() {
	
	
	public boolean onLongClick(View arg0) {
		
		prefsEditor = prefs.edit();
		prefsEditor.putString(bookmark_key , "5");
		prefsEditor.apply();
		
		highlightSavedBookmark();
		return false;
	}
});

// pa6 loads #p_6 without writing last_key. The stored last section stays as it was, and
// highlightCurrentPage has no code for pa6.
pa6.setOnClickListener(new View.OnClickListener() {
	
	
	public void onClick(View v) {
		webView.loadUrl(baseURL+"#p_6");
		hideNavigation();
		animateContentIn();
	}
});

pa6.setOnLongClickListener(new View.OnLongClickListener() {
	
	
	public boolean onLongClick(View arg0) {
		
		prefsEditor = prefs.edit();
		
		// pa6's long press writes "0", the no-bookmark code, so it clears the bookmark instead of
		// saving #p_6. highlightSavedBookmark then shows the cleared toast, and showCloseDialog
		// shows " Deleted".
		prefsEditor.putString(bookmark_key , "0");
		prefsEditor.apply();
		
		highlightSavedBookmark();
		return false;
	}
});

bb1.setOnClickListener(new View.OnClickListener() {
	
	
	public void onClick(View v) {
		// The bb buttons use codes 11..15, which keeps them apart from section codes 1..5 in both
		// last_key and bookmark_key. Example: bb1 stores 11 and loads #b1.
		prefsEditor.putInt(last_key , 11).apply();;
		
		
		webView.loadUrl(baseURL+"#b1");
hideNavigation();
animateContentIn();
	}
});

bb1.setOnLongClickListener(new View.OnLongClickListener() {
	
	
	public boolean onLongClick(View arg0) {
		
		prefsEditor = prefs.edit();
		
		prefsEditor.putString(bookmark_key , "11");
		prefsEditor.apply();
		
		highlightSavedBookmark();
		return false;
	}
});


// bb2, with code 12 and anchor #b2.
bb2.setOnClickListener(new View.OnClickListener() {
	
	
	public void onClick(View v) {
		
		prefsEditor.putInt(last_key , 12).apply();;

		
		webView.loadUrl(baseURL+"#b2");
hideNavigation();
animateContentIn();
	}
});

bb2.setOnLongClickListener(new View.OnLongClickListener() {
	
	
	public boolean onLongClick(View arg0) {
		
		prefsEditor = prefs.edit();
		
		prefsEditor.putString(bookmark_key , "12");
		prefsEditor.apply();
		
		highlightSavedBookmark();
		return false;
	}
});

// bb3, with code 13 and anchor #b3.
bb3.setOnClickListener(new View.OnClickListener() {
	
	
	public void onClick(View v) {

		prefsEditor.putInt(last_key , 13).apply();;
		
		webView.loadUrl(baseURL+"#b3");
hideNavigation();
animateContentIn();;
	}
});

bb3.setOnLongClickListener(new View.OnLongClickListener() {
	
	
	public boolean onLongClick(View arg0) {
		
		prefsEditor = prefs.edit();
		prefsEditor.putString(bookmark_key , "13");
		prefsEditor.apply();
		
		highlightSavedBookmark();
		return false;
	}
});

// bb4, with code 14 and anchor #b4.
bb4.setOnClickListener(new View.OnClickListener() {
	
	
	public void onClick(View v) {

		prefsEditor.putInt(last_key , 14).apply();;
		
		webView.loadUrl(baseURL+"#b4");
hideNavigation();
animateContentIn();
	}
});

bb4.setOnLongClickListener(new View.OnLongClickListener() {
	
	
	public boolean onLongClick(View arg0) {
		
		prefsEditor = prefs.edit();
		prefsEditor.putString(bookmark_key , "14");
		prefsEditor.apply();
		
		highlightSavedBookmark();
		return false;
	}
});


// bb5, with code 15 and anchor #b5.
bb5.setOnClickListener(new View.OnClickListener() {
	
	
	public void onClick(View v) {

		prefsEditor.putInt(last_key , 15).apply();;
		
		webView.loadUrl(baseURL+"#b5");
hideNavigation();
animateContentIn();
	}
});

bb5.setOnLongClickListener(new View.OnLongClickListener() {
	

	public boolean onLongClick(View arg0) {
		
		prefsEditor = prefs.edit();
		prefsEditor.putString(bookmark_key , "15");
		prefsEditor.apply();
		
		highlightSavedBookmark();
		return false;
	}
});
// pay starts fadeout on the text before loading #yaseen, while the other sections use
// animateContentIn. It records no last_key code.
pay.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		webView.startAnimation(fadeout);
		
		webView.loadUrl(baseURL+"#yaseen");
		 hideNavigation();
	}

});
pay.setOnLongClickListener(new View.OnLongClickListener() {
	
	@Override
	public boolean onLongClick(View arg0) {
		prefsEditor = prefs.edit();
		// 16 is pay's bookmark code. showCloseDialog, highlightSavedBookmark and loadBookmark all
		// match it back to pay.
		prefsEditor.putString(bookmark_key , "16");
		prefsEditor.apply();
		
		highlightSavedBookmark();
		return false;
	}
});

// =========================================================

toggleb = findViewById(R.id.button);

// Flips the content layout. When the layout becomes visible, the current section is marked again.
// The parts menu is closed in both cases.
toggleb.setOnClickListener(new View.OnClickListener() {
	
	
	public void onClick(View v) {
	
	if (mainLayout.getVisibility() == View.VISIBLE){
		
		mainLayout.setVisibility(View.INVISIBLE);
	} else {
		
		mainLayout.setVisibility(View.VISIBLE);
		 highlightCurrentPage();
		
	}
	
	hideMenu();
	}
});

menub = findViewById(R.id.menu);

// Opens or closes the parts menu. menu_3 below has the same body, so the two menu buttons behave
// the same.
menub.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		RelativeLayout partsMenu = findViewById(R.id.rl_parts); // Parts layout
		Button cancelButton = findViewById(R.id.down_cancel);
		
       // An open menu is closed through hideNavigation, which hides both the menu and cancelb and
       // plays the roll-out.
       if (partsMenu.getVisibility() == View.VISIBLE) {
	     cancelButton.setVisibility(View.INVISIBLE);
	     hideNavigation();
	       }
	      else {
	      // Opening the menu shows cancelb with it, rolls the menu in, marks the last visited
	      // section and loads the notice page into webnotfy.
	      partsMenu.setVisibility(View.VISIBLE);
	      cancelButton.setVisibility(View.VISIBLE);
	      
	     
	      partsMenu.startAnimation(rollin);
	      highlightCurrentPage();
	     // url content  ///
	     loadNotice();
	    }
	}
});

down_3 = findViewById(R.id.down_3);
// Each scroll button wraps its action in a RepeatTouchListener built with 400 and 100. The action
// flings the text by sv and closes the menu without animation through hideMenu.
down_3.setOnTouchListener(new RepeatTouchListener(400,100,new View.OnClickListener(){
	public void onClick(View v) {
		webView.flingScroll(0, sv);
		hideMenu();
    }
}));
menu_3 = findViewById(R.id.menu_3);

menu_3.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		RelativeLayout partsMenu = findViewById(R.id.rl_parts); // Parts layout
		Button cancelButton = findViewById(R.id.down_cancel);
		
       if (partsMenu.getVisibility() == View.VISIBLE) {
	     cancelButton.setVisibility(View.INVISIBLE);
	     hideNavigation();
	       }
	      else {
	      partsMenu.setVisibility(View.VISIBLE);
	      cancelButton.setVisibility(View.VISIBLE);
	     
	      partsMenu.startAnimation(rollin);
	      highlightCurrentPage();
	      loadNotice();
	    }
	}
});

downb = findViewById(R.id.down);
// Same downward action as down_3, using the same sv.
downb.setOnTouchListener(new RepeatTouchListener(400,100,new View.OnClickListener(){
    public void onClick(View v) {
    		webView.flingScroll(0, sv);
    		hideMenu();
        }
    }));

cancelb = findViewById(R.id.down_cancel);

// Closes the menu with animation, the same as tapping an open menu button.
cancelb.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		//======================
		hideNavigation();
		
	}
});

// ====================================

upb = findViewById(R.id.up);
// Up buttons pass -sv, the same size as the down buttons but in the other direction.
upb.setOnTouchListener(new RepeatTouchListener(400,100,new View.OnClickListener(){
  public void onClick(View v) {
	  webView.flingScroll(0, -sv);
		hideMenu();
      }
  }));

// ==========
up_3 = findViewById(R.id.up_3);
// Second up button, identical to upb.
up_3.setOnTouchListener(new RepeatTouchListener(400,100,new View.OnClickListener(){
  public void onClick(View v) {
	  webView.flingScroll(0, -sv);
		hideMenu();
      }
  }));

// ==========
b_scroll_down_2 = findViewById(R.id.b_scroll_down_2);
// Side down button. applyPreferences hides this button and the other side buttons when button_key
// is "0".
b_scroll_down_2.setOnTouchListener(new RepeatTouchListener(400,100,new View.OnClickListener(){
    public void onClick(View v) {
   		webView.flingScroll(0, sv);
   		hideMenu();
       }
   }));

// ============
b_scroll_up_2 = findViewById(R.id.b_scroll_up_2);
// Side up button, also hidden by button_key "0".
b_scroll_up_2.setOnTouchListener(new RepeatTouchListener(400,100,new View.OnClickListener(){
  public void onClick(View v) {
	  webView.flingScroll(0, -sv);
		hideMenu();
    }
}));

// =================================
minusb = findViewById(R.id.minus);

// Zoom steps depend on setSupportZoom(true), set in onCreate.
minusb.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		//======================
		
		webView.zoomOut();
		
	}
});
//================================================
plusb = findViewById(R.id.plus);

plusb.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		//======================
		
		webView.zoomIn();
		
	}
});
// Ends the activity immediately, without the dialog.
exitb = findViewById(R.id.exit_b);

exitb.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		
		//======================
		
		finish();
		
	}
});
rateb = findViewById(R.id.rate_b);

// Tries the store app's market: scheme first. If no app handles it, the store's web page opens
// instead; both use this app's package name.
rateb.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	String mAppPackageName = getPackageName();
	        	try {
	        	  startActivity(new Intent(Intent.ACTION_VIEW,
	        	      Uri.parse("market://details?id=" + mAppPackageName)));
	        	} catch (ActivityNotFoundException anfe) {
	        	  // This second start is outside the try, so it fails if nothing handles http
	        	  // either.
	        	  startActivity(new Intent(Intent.ACTION_VIEW,
	        	      Uri.parse("http://play.google.com/store/apps/details?id=" + mAppPackageName)));
	        	}
	        	}
	});
    
// ============================
shareb = findViewById(R.id.share_b);

shareb.setOnClickListener(new View.OnClickListener() {
  @Override
public void onClick(View v) {
	// Builds a plain-text message from fixed phrases, the store URL and the package name.
	// createChooser lets the user pick the target app each time.
	String mAppPackageName = getPackageName();
	String mAppText1 = "New Manqoos Moulid App: \n";
	String mAppText2 = " -  To download from play store click on This Link  ";
	String mAppText3 = " \n Thanks ";
	String mAppURL = "https://play.google.com/store/apps/details?id=";
	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	sharingIntent.setType("text/plain");
	sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mAppText1);
	sharingIntent.putExtra(Intent.EXTRA_TEXT, mAppText2 + mAppURL + mAppPackageName + mAppText3);
	startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
});

// First loads the page without an anchor. The fadein listener below then calls loadBookmark when
// the fade ends, and that call jumps to the bookmarked section.
webView.loadUrl(baseURL);

// Do on Content load Complete in load web View /////////
webView.startAnimation(fadein);
// Only this run of fadein has a listener, so loadBookmark is tied to the fade on startup.
fadein.setAnimationListener(new Animation.AnimationListener() {
    public void onAnimationEnd(Animation a) {
    	loadBookmark();
    }

    public void onAnimationRepeat(Animation a) { }
    public void onAnimationStart(Animation a) { }
});
///////////////////////////////////////////////////
// Open Settings Activity ////////////////////////
setb = findViewById(R.id.set_b);
	// Opens SettingsActivity. On return, onResume re-reads the preferences, so changed settings
	// take effect then.
	setb.setOnClickListener(new View.OnClickListener() {
    public void onClick(View v) {
        // Process to Settings
    	Intent openSetIntent = new Intent (getApplicationContext(), SettingsActivity.class);
		startActivity(openSetIntent);
        }
    }); 
///////////////////////////////////
applyPreferences(1);
}
  
  //Method for showing close dialog
	public void showCloseDialog() {
		
			// Maps the stored bookmark code to the label of its button. Codes with no button, as
			// well as "0", leave " Deleted". Example: "13" gives bb3's text.
			String saved_key = prefs.getString(bookmark_key, "0");
			String saved_bookmark = " Deleted";
			if (saved_key.equals("1")){
				saved_bookmark = pa1.getText().toString();
			}
			
			if (saved_key.equals("2")){
				saved_bookmark = pa2.getText().toString();
			}
			
			if (saved_key.equals("3")){
				saved_bookmark = pa3.getText().toString();
			}
			
			if (saved_key.equals("4")){
				saved_bookmark = pa4.getText().toString();
			}
			
			if (saved_key.equals("5")){
				saved_bookmark = pa5.getText().toString();
			}
			if (saved_key.equals("11")){
				saved_bookmark = bb1.getText().toString();
			}
			
			if (saved_key.equals("12")){
				saved_bookmark = bb2.getText().toString();
			}
			
			if (saved_key.equals("13")){
				saved_bookmark = bb3.getText().toString();
			}
			
			if (saved_key.equals("14")){
				saved_bookmark = bb4.getText().toString();
			}
			
			if (saved_key.equals("15")){
				saved_bookmark = bb5.getText().toString();
			}
			
			if (saved_key.equals("16")){
				saved_bookmark = pay.getText().toString();
			}
			
			if (saved_key.equals("0")){
				saved_bookmark = " Deleted";
			}
			
			
			// The dialog offers three choices: close, jump to #p_6, or continue.
			// setCancelable(true) lets the back key or an outside tap dismiss it like "continue".
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// Set the Alert Dialog Message
			alertDialogBuilder.
				setTitle("Do you want to Close?");
				alertDialogBuilder
				.setMessage("Bookmark is : " + saved_bookmark+"\n            CLOSE now ??")
				.setCancelable(true)
				
				.setNegativeButton("Yes CLOSE",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// Ends the activity from the dialog.
						finish();
					}
				})
				.setNeutralButton("DUA",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// Loads the #p_6 section and closes the menu without writing last_key.
						webView.loadUrl(baseURL+"#p_6");
						
						hideNavigation();
					}
				})
				.setPositiveButton("No, Continue ",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
				}
				});
			// Create the Alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			// Show the Alert Dialog box
			alertDialog.show();

		
	}
  
	/**
	 * Only closes an open menu. It does not call super, so this path never finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		
	
		if(partsLayout.getVisibility() == View.VISIBLE)
	    {
			
			
	    	 partsLayout.startAnimation(rollout);
	    	 partsLayout.setVisibility(View.INVISIBLE);
	    	 cancelb.setVisibility(View.INVISIBLE);
	    	 
	    	
	    }
		
	}
	
	/**
	 * Rotation changes the display height, so sv is recomputed. Both orientations call the same
	 * update.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            	updateScrollStep();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
            	updateScrollStep();
                break;
        }
    }
	/** Called when the activity is first created. */
	
	@SuppressLint({ "SetJavaScriptEnabled", "PrivateResource" })
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// onCreate sets up preferences, web views, animations and the view fields before
		// setupListeners can use any of them.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		// prefs must be set first, because highlightCurrentPage, updateScrollStep and
		// setupListeners all read it.
		prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
		
		webView = findViewById(R.id.mWebView);
		// JavaScript is enabled for the bundled HTML page in webView.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webView.getSettings().setJavaScriptEnabled(true);
	    
	    webView.isClickable();
	   
	    webView.getSettings().setSupportZoom(true);
	    down_3 = findViewById(R.id.down_3); 
	    
	    webView.getSettings().setDefaultTextEncodingName("utf-8");
	    
	    // The notice view gets the link-routing client before any notice page is loaded.
	    webnotfy = findViewById(R.id.webView);
	    webnotfy.setWebViewClient(new ExternalLinkWebViewClient());
	    
	    //===================== New ===
	    rollin = AnimationUtils.loadAnimation(getBaseContext(), R.anim.roll_in);
	    // All six animations are loaded here, before setupListeners attaches them to handlers.
	    rollout = AnimationUtils.loadAnimation(getBaseContext(), R.anim.roll_out);
	    fadein =  AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_fade_in);
	    fadeout =  AnimationUtils.loadAnimation(getBaseContext(), R.anim.abc_fade_out);
	    exitanim =  AnimationUtils.loadAnimation(getBaseContext(), R.anim.exit_anim);
	    rollin2 =  AnimationUtils.loadAnimation(getBaseContext(), R.anim.roll_in_wb);
	    
	    
		   // partsLayout and mainLayout are used by the back key, the menu buttons and
		   // applyPreferences.
		   partsLayout = findViewById(R.id.rl_parts);
		   
		   mainLayout = findViewById(R.id.relativ);
		   
		   
		// Navigation Buttons full set
		pa1 = findViewById(R.id.p1b);
		pa2 = findViewById(R.id.p2b);
		pa3 = findViewById(R.id.p3b);
		pa4 = findViewById(R.id.p4b);
		pa5 = findViewById(R.id.p5b);
		pa6 = findViewById(R.id.p6b);
		
		//
		bb1 = findViewById(R.id.bb1);
		bb2 = findViewById(R.id.bb2);
		bb3 = findViewById(R.id.bb3);
		bb4 = findViewById(R.id.bb4);
		bb5 = findViewById(R.id.bb5);
		
		// ya
		pay = findViewById(R.id.bby);
		
		// This call needs pa1..pa5 and bb1..bb5, so it follows their lookup.
		highlightCurrentPage();

	    // sv is computed before any scroll handler exists, so the first press already has a value.
	    updateScrollStep();
	    // Wiring happens last, because setupListeners needs every field assigned above.
	    setupListeners();
	    
	}
	
	/**
	 * The back key's handling is chosen by the eb setting. "0" toggles the menu with a
	 * double-press exit, "1" closes the activity at once, and any other value ignores back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	    	
	    	// back behavior setting
	    	eb = prefs.getString(backbehavior_key, "0");
	    	// eb "0" is also the default when nothing is stored.
	    	if (eb.equals("0")) {
	    		Button cancelButton = findViewById(R.id.down_cancel);
	    		final Button exitButton = findViewById(R.id.exit_b);
	  	     	// When the menu is open, the first back press closes it and is consumed. It falls
	  	     	// through to finish() only while exitAnimating is "true", that is while the exit animation
	  	     	// from a previous press is still running.
	  	     	if(partsLayout.getVisibility() == View.VISIBLE)
	  		  	     	{
	  	     				// The menu is hidden, the text rolls in with rollin2, and the notice
	  	     				// view is hidden as well.
	  	     				partsLayout.setVisibility(View.INVISIBLE);
	  	     				cancelButton.setVisibility(View.INVISIBLE);
	  	     				partsLayout.startAnimation(rollout);
	  	     				webView.startAnimation(rollin2);
	  	     				webnotfy.setVisibility(View.INVISIBLE);
	  	     				if (!exitAnimating.equals("true")){
	  	     					return true;
	  	     				}
	  	     				
	  	     			}
	  			else 
	  				{
	  		    	 // With the menu closed, back opens it, rolls it in and runs exitanim on the
	  		    	 // exit button as a hint that another press closes the app.
	  		    	 partsLayout.setVisibility(View.VISIBLE);
	  		    	// Animation exit anim
	  		    	 partsLayout.startAnimation(rollin);
	  		    exitb.startAnimation(exitanim);
	  		    	// =========
	  		    	 
	  		    	 exitanim.setAnimationListener(new Animation.AnimationListener() {
	  		    		    public void onAnimationEnd(Animation a) {
	  		    		    	exitAnimating = "false";
	  		    		    	exitButton.setTextSize(20);
	  		    		    }

	  		    		    public void onAnimationRepeat(Animation a) {
	  		    		    }

	  		    		    public void onAnimationStart(Animation a) {
	  		    		    	exitAnimating = "true";
	  		    		    	exitButton.setTextSize(10);
	  		    		    }
	  		    		});
	  		    	// ==========
	  		    	 
	  		    	 cancelButton.setVisibility(View.VISIBLE);
	  		    	 // The last visited section is marked while the menu opens.
	  		    	 highlightCurrentPage();
	  		    	 webnotfy.setVisibility(View.INVISIBLE);
	  		    	 
	  		    	 // a second back press while the exit animation runs closes the app
	  		    	 if (!exitAnimating.equals("true")){
	  		    		 return true;
	  		    	 }
	  			}
	    	
	    	}
	    	else if (!eb.equals("1")) {
	    		return true;
	    	}
		
	        // Reached for eb "1", and for eb "0" only while the exit animation runs.
	        finish();
	        
	        
	    }
	    // Back is always reported as handled; other keys go to the system default.
	    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Re-reads settings with startup 0, so changes made in SettingsActivity apply on return. sv is
	 * also recomputed for a changed speed.
	 */
	@Override
	protected void onResume() {
		applyPreferences(0);
		updateScrollStep();
		super.onResume();
	}
	
	/**
	 * startup is 1 for the call at the end of setupListeners and 0 from onResume. That value only
	 * affects whether the parts menu is opened or closed.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void applyPreferences(int startup) {
		// Any value other than "light", including the default "dark", selects the dark page and
		// colors.
		theme = prefs.getString(theme_key, "dark");
		
		// for theme
		if (theme.equals("light")) {
			
			// Changing baseURL here does not reload the page. The new file is used from the next
			// anchor load or loadBookmark onward.
			baseURL = "file:///android_asset/www/man_yaseen.html";
			mainLayout.setBackgroundColor(0xE362E6FF);
			menub.setBackgroundColor(0x22000000);
			menub.setTextColor(0xFF0000FF);
			}
		else {
			baseURL = "file:///android_asset/www/man_yaseen_blk.html";
			mainLayout.setBackgroundColor(0xB520011F);
			menub.setBackgroundColor(0xFF000000);
			menub.setTextColor(0xFF666630);
		}
		
		// for data menu start up
		
		sm = prefs.getString(startupmenu_key, "1");
		
		
		// With startup 1 the menu is opened whatever sm holds. With startup 0 it is closed only
		// when sm is not "1", and otherwise left as it is.
		if (sm.equals("1")){
			if (startup == 0){}
			else if (startup == 1) {
				
				  cancelb.setVisibility(View.VISIBLE);
				  partsLayout.setVisibility(View.VISIBLE);
			}
		}
		else {
			if (startup == 0){
		    	hideMenu();
		    }
			else if (startup == 1) {
				// =======
				  cancelb.setVisibility(View.VISIBLE);
				  partsLayout.setVisibility(View.VISIBLE);
			}
		}
		

		// nb  1 full screen  0 for normal view shown action bar
		nb = prefs.getString(actionbar_key, "1");
		
		// nb "1", the default, sets the full-screen flag only up to API 23. Later versions get no
		// window flag from here.
		if (nb.equals("1")) {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
		else {
			
			// The activity's own action bar may be absent, so it is shown only when not null.
			ActionBar actionBar = this.getActionBar();
			if(actionBar!=null) actionBar.show();
			
					
		}
		
		
		// Only "0" hides the five side buttons. Any other value shows them, so a later setting
		// change can bring them back.
		buttons = prefs.getString(button_key, "1");
		if (buttons.equals("0")) {
			b_scroll_down_2.setVisibility(View.INVISIBLE);
			down_3.setVisibility(View.INVISIBLE);
			b_scroll_up_2.setVisibility(View.INVISIBLE);
			menu_3.setVisibility(View.INVISIBLE);
			up_3.setVisibility(View.INVISIBLE);
		}
		else {
			b_scroll_down_2.setVisibility(View.VISIBLE);
			down_3.setVisibility(View.VISIBLE);
			b_scroll_up_2.setVisibility(View.VISIBLE);
			menu_3.setVisibility(View.VISIBLE);
			up_3.setVisibility(View.VISIBLE);
			
		}
		// Cached here, but dispatchKeyEvent reads the preference again on every key event.
		vKey  =  prefs.getString(volumekeys_key, "1");
		
	}
	
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys and the headset button scroll the page by sv when volumekeys_key is "1". Only
        // ACTION_DOWN is consumed; key-up and the disabled setting go to the default handling, so
        // the volume still changes when scrolling is off.
        int action = event.getAction();
        int keyCode = event.getKeyCode();
         
        // Reading the value on each event means a changed volume-key setting takes effect without
        // waiting for onResume.
        vKey  =  prefs.getString(volumekeys_key, "1");
         
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
            if (action == KeyEvent.ACTION_DOWN) {
            	if(vKey.equals("1")) {
            	webView.flingScroll(0, -sv);
            	return true;
            	}
            }
            return super.dispatchKeyEvent(event);
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            if (action == KeyEvent.ACTION_DOWN) {
            	if(vKey.equals("1")) {
            	webView.flingScroll(0, sv);
            	return true;
              }	
            }
            return super.dispatchKeyEvent(event);
        case KeyEvent.KEYCODE_HEADSETHOOK: 
        	if (action == KeyEvent.ACTION_DOWN) { 
        		if(vKey.equals("1")) { 
        			webView.flingScroll(0, sv);
        			return true;
        			} } 
        	return super.dispatchKeyEvent(event); 
        	default: return super.dispatchKeyEvent(event); 
        }
    }
	
/**
 * Starts MyAppsActivity. The View argument is not used.
 */
public void openMyAppsActivity(View view){
		
		Intent openIntent = new Intent(this, MyAppsActivity.class);
		startActivity(openIntent);
	}

/**
 * Closes the parts menu with roll-out, rolls the text back in, and hides cancelb. The View
 * argument is not used.
 */
public void onShowNaviMenuView(View view){
	     
	     
	     partsLayout.setVisibility(View.INVISIBLE);
	     partsLayout.startAnimation(rollout);
	     webView.startAnimation(rollin2);
		
	     cancelb.setVisibility(View.INVISIBLE);
	}
/**
 * Only adds the red background to the button whose code is in last_key. It never resets the
 * others, which keep whatever background they already had. A stored 0, or a code such as 6, marks
 * nothing.
 */
public void highlightCurrentPage(){
	int lastPart = prefs.getInt(last_key, 0);
	if (lastPart == 1) {
		pa1.setBackgroundResource(R.drawable.button_red);
	} 
	if (lastPart == 2) {
		pa2.setBackgroundResource(R.drawable.button_red);
	} 
	if (lastPart == 3) {
		pa3.setBackgroundResource(R.drawable.button_red);
	} 
	if (lastPart == 4) {
		pa4.setBackgroundResource(R.drawable.button_red);
	} 
	if (lastPart == 5) {
		pa5.setBackgroundResource(R.drawable.button_red);
	} 
	if (lastPart == 11) {
		bb1.setBackgroundResource(R.drawable.button_red);
	} 
	if (lastPart == 12) {
		bb2.setBackgroundResource(R.drawable.button_red);
	} 
	if (lastPart == 13) {
		bb3.setBackgroundResource(R.drawable.button_red);
	} 
	if (lastPart == 14) {
		bb4.setBackgroundResource(R.drawable.button_red);
	} 
	if (lastPart == 15) {
		bb5.setBackgroundResource(R.drawable.button_red);
	} 
	
	}

/**
 * First resets every bookmarkable button to the default text color and background, then marks the
 * one saved button and toasts its label. Example: code "14" turns bb4 red and shows bb4's text.
 * pa6 is not reset because its long press only clears the bookmark.
 */
public void highlightSavedBookmark(){
	
	// Set all Buttons to default styles also highlight one Saved Bookmark  ==================
	pa1.setTextColor(0xFF0032F8);
	pa2.setTextColor(0xFF0032F8);
	pa3.setTextColor(0xFF0032F8);
	pa4.setTextColor(0xFF0032F8);
	pa5.setTextColor(0xFF0032F8);

	bb1.setTextColor(0xFF0032F8);
	bb2.setTextColor(0xFF0032F8);
	bb3.setTextColor(0xFF0032F8);
	bb4.setTextColor(0xFF0032F8);
	bb5.setTextColor(0xFF0032F8);
	pay.setTextColor(0xFF0032F8);
	
	pa1.setBackgroundResource(R.drawable.button_test); 
	pa2.setBackgroundResource(R.drawable.button_test); 
	pa3.setBackgroundResource(R.drawable.button_test); 
	pa4.setBackgroundResource(R.drawable.button_test); 
	pa5.setBackgroundResource(R.drawable.button_test); 
	
	bb1.setBackgroundResource(R.drawable.button_test);
	bb2.setBackgroundResource(R.drawable.button_test);
	bb3.setBackgroundResource(R.drawable.button_test);
	bb4.setBackgroundResource(R.drawable.button_test);
	bb5.setBackgroundResource(R.drawable.button_test);
	
	pay.setBackgroundResource(R.drawable.button_test);
	
  // =============================
	
	String savedBookmark = prefs.getString(bookmark_key, "0");
	// Codes are written only as the fixed strings above. Any other text stored under bookmark_key
	// would make parseInt throw.
	int bookmark = Integer.parseInt(savedBookmark);
	
	// Set style to saved bookmark buttons
	if (bookmark == 16) {
		pay.setTextColor(0xFFFB0100);
	pay.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + pay.getText(),
		    	   Toast.LENGTH_SHORT).show();
	} 
	
	if (bookmark == 15) {
		bb5.setTextColor(0xFFFB0100);
	bb5.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + bb5.getText(),
	    	   Toast.LENGTH_SHORT).show();
	} 
	
	if (bookmark == 14) {
		bb4.setTextColor(0xFFFB0100);
	bb4.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + bb4.getText(),
	    	   Toast.LENGTH_SHORT).show();
	} 
	if (bookmark == 13) {
		bb3.setTextColor(0xFFFB0100);
	bb3.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + bb3.getText(),
	    	   Toast.LENGTH_SHORT).show();
	} 
	
	if (bookmark == 12) {
		bb2.setTextColor(0xFFFB0100);
	bb2.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + bb2.getText(),
	    	   Toast.LENGTH_SHORT).show();
	} 
	
	if (bookmark == 11) {
		bb1.setTextColor(0xFFFB0100);
	bb1.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + bb1.getText(),
	    	   Toast.LENGTH_SHORT).show();
	} 

if (bookmark == 5) {
pa5.setTextColor(0xFFFB0100);
pa5.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + pa5.getText(),
	    	   Toast.LENGTH_SHORT).show();
} 

if (bookmark == 4) {
pa4.setTextColor(0xFFFB0100);
pa4.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + pa4.getText(),
	    	   Toast.LENGTH_SHORT).show();
} 
if (bookmark == 3) {
pa3.setTextColor(0xFFFB0100);
pa3.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + pa3.getText(),
	    	   Toast.LENGTH_SHORT).show();
} 
if (bookmark == 2) {
pa2.setTextColor(0xFFFB0100);
pa2.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + pa2.getText(),
	    	   Toast.LENGTH_SHORT).show();
} 
if (bookmark == 1) {
pa1.setTextColor(0xFFFB0100);
pa1.setBackgroundResource(R.drawable.button_red2);
	   Toast.makeText(this, "Saved Bookmark : \n\n  " + pa1.getText(),
	    	   Toast.LENGTH_SHORT).show();
} 
if (bookmark == 0) {
	
	   Toast.makeText(this, "Your Bookmark Cleared",
	    	   Toast.LENGTH_SHORT).show();
	   
}
// Every bookmark long press ends by opening the close dialog, which repeats the saved label.
showCloseDialog();

}

//Load bookmark
public void loadBookmark(){
	
	// Set all Buttons to default styles also highlight one Saved Bookmark  ==================
	int Fcolor = 0xFF0032F8;
	pay.setTextColor(Fcolor);
	bb1.setTextColor(Fcolor);
	bb2.setTextColor(Fcolor);
	bb3.setTextColor(Fcolor);
	bb4.setTextColor(Fcolor);
	bb5.setTextColor(Fcolor);
	pa1.setTextColor(Fcolor);
	pa2.setTextColor(Fcolor);
	pa3.setTextColor(Fcolor);
	pa4.setTextColor(Fcolor);
	pa5.setTextColor(Fcolor);
	
	pay.setBackgroundResource(R.drawable.button_test);
	bb1.setBackgroundResource(R.drawable.button_test);
	bb2.setBackgroundResource(R.drawable.button_test);
	bb3.setBackgroundResource(R.drawable.button_test);
	bb4.setBackgroundResource(R.drawable.button_test);
	bb5.setBackgroundResource(R.drawable.button_test);
	pa1.setBackgroundResource(R.drawable.button_test); 
	pa2.setBackgroundResource(R.drawable.button_test); 
	pa3.setBackgroundResource(R.drawable.button_test); 
	pa4.setBackgroundResource(R.drawable.button_test); 
	pa5.setBackgroundResource(R.drawable.button_test); 
	
	
  // =============================
	
	String savedBookmark = prefs.getString(bookmark_key, "0");
	// The same parse rule as in highlightSavedBookmark applies to the stored text.
	int bookmark = Integer.parseInt(savedBookmark);
	
	// check os version, for load webview and scroll to saved bookmark
	
	if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	 {
		
			// Up to API 15 the page is reloaded without an anchor, and the bookmark is only marked
			// and toasted, not scrolled to.
			webView.loadUrl(baseURL);
			
			// check condition and highlight the saved bookmark
			
			if (bookmark == 16) {
				pay.setTextColor(0xFFFB0100);
			pay.setBackgroundResource(R.drawable.button_red2);
			 Toast.makeText(this, "Loaded Bookmark : \n" + pay.getText(),
				    	   Toast.LENGTH_SHORT).show();
			} 
			
			if (bookmark == 15) {
			bb5.setTextColor(0xFFFB0100);
			bb5.setBackgroundResource(R.drawable.button_red2);
			 Toast.makeText(this, "Loaded Bookmark : \n" + bb5.getText(),
				    	   Toast.LENGTH_SHORT).show();
			}
			
			if (bookmark == 14) {
			bb4.setTextColor(0xFFFB0100);
			bb4.setBackgroundResource(R.drawable.button_red2);
			 Toast.makeText(this, "Loaded Bookmark : \n" + bb4.getText(),
				    	   Toast.LENGTH_SHORT).show();
			}
			
			if (bookmark == 13) {
			bb3.setTextColor(0xFFFB0100);
			bb3.setBackgroundResource(R.drawable.button_red2);
			 Toast.makeText(this, "Loaded Bookmark : \n" + bb3.getText(),
				    	   Toast.LENGTH_SHORT).show();
			}
			
			if (bookmark == 12) {
			bb2.setTextColor(0xFFFB0100);
			bb2.setBackgroundResource(R.drawable.button_red2);
			 Toast.makeText(this, "Loaded Bookmark : \n" + bb2.getText(),
				    	   Toast.LENGTH_SHORT).show();
			}
			
			if (bookmark == 11) {
			bb1.setTextColor(0xFFFB0100);
			bb1.setBackgroundResource(R.drawable.button_red2);
			 Toast.makeText(this, "Loaded Bookmark : \n" + bb1.getText(),
				    	   Toast.LENGTH_SHORT).show();
			}

		if (bookmark == 5) {
		pa5.setTextColor(0xFFFB0100);
		pa5.setBackgroundResource(R.drawable.button_red2);
		 Toast.makeText(this, "Loaded Bookmark : \n" + pa5.getText(),
			    	   Toast.LENGTH_SHORT).show();
		} 
		
		if (bookmark == 4) {
		pa4.setTextColor(0xFFFB0100);
		pa4.setBackgroundResource(R.drawable.button_red2);
		 Toast.makeText(this, "Loaded Bookmark : \n" + pa4.getText(),
			    	   Toast.LENGTH_SHORT).show();
		} 
		if (bookmark == 3) {
		pa3.setTextColor(0xFFFB0100);
		pa3.setBackgroundResource(R.drawable.button_red2);
		 Toast.makeText(this, "Loaded Bookmark : \n" + pa3.getText(),
			    	   Toast.LENGTH_SHORT).show();
		} 
		if (bookmark == 2) {
		pa2.setTextColor(0xFFFB0100);
		pa2.setBackgroundResource(R.drawable.button_red2);
		 Toast.makeText(this, "Loaded Bookmark : \n" + pa2.getText(),
			    	   Toast.LENGTH_SHORT).show();
		} 
		if (bookmark == 1) {
		pa1.setTextColor(0xFF661111);
		pa1.setBackgroundResource(R.drawable.button_red2);
		 Toast.makeText(this, "Loaded Bookmark : \n" + pa1.getText(),
			    	   Toast.LENGTH_SHORT).show();
		} 
		// With no bookmark, the plain page is loaded a second time.
		if (bookmark == 0) {
			
			 webView.loadUrl(baseURL);
		}
		
		
		
		
		 // Finished and set saved bookmark =====
		
		}
		
		else {
			
								// Above API 15 each code loads its own anchor, the same anchors
								// that the click handlers use, along with the mark and a toast.
								if (bookmark == 16) {
									pay.setTextColor(0xFFFB0100);
								pay.setBackgroundResource(R.drawable.button_red2);
								 webView.loadUrl(baseURL+"#yaseen");
								 Toast.makeText(this, "Loaded Bookmark : \n" + pay.getText(),
									    	   Toast.LENGTH_SHORT).show();
								} 
								
								if (bookmark == 15) {
								bb5.setTextColor(0xFFFB0100);
								bb5.setBackgroundResource(R.drawable.button_red2);
								 webView.loadUrl(baseURL+"#b5");
								 Toast.makeText(this, "Loaded Bookmark : \n" + bb5.getText(),
									    	   Toast.LENGTH_SHORT).show();
								}
								
								if (bookmark == 14) {
								bb4.setTextColor(0xFFFB0100);
								bb4.setBackgroundResource(R.drawable.button_red2);
								 webView.loadUrl(baseURL+"#b4");
								 Toast.makeText(this, "Loaded Bookmark : \n" + bb4.getText(),
									    	   Toast.LENGTH_SHORT).show();
								}
								
								if (bookmark == 13) {
								bb3.setTextColor(0xFFFB0100);
								bb3.setBackgroundResource(R.drawable.button_red2);
								 webView.loadUrl(baseURL+"#b3");
								 Toast.makeText(this, "Loaded Bookmark : \n" + bb3.getText(),
									    	   Toast.LENGTH_SHORT).show();
								}
								
								if (bookmark == 12) {
								bb2.setTextColor(0xFFFB0100);
								bb2.setBackgroundResource(R.drawable.button_red2);
								 webView.loadUrl(baseURL+"#b2");
								 Toast.makeText(this, "Loaded Bookmark : \n" + bb2.getText(),
									    	   Toast.LENGTH_SHORT).show();
								}
								
								if (bookmark == 11) {
								bb1.setTextColor(0xFFFB0100);
								bb1.setBackgroundResource(R.drawable.button_red2);
								 webView.loadUrl(baseURL+"#b1");
								 Toast.makeText(this, "Loaded Bookmark : \n" + bb1.getText(),
									    	   Toast.LENGTH_SHORT).show();
								}

							if (bookmark == 5) {
							pa5.setTextColor(0xFFFB0100);
							pa5.setBackgroundResource(R.drawable.button_red2);
							 webView.loadUrl(baseURL+"#p_5");
							 Toast.makeText(this, "Loaded Bookmark : \n" + pa5.getText(),
								    	   Toast.LENGTH_SHORT).show();
							} 
							
							if (bookmark == 4) {
							pa4.setTextColor(0xFFFB0100);
							pa4.setBackgroundResource(R.drawable.button_red2);
							 webView.loadUrl(baseURL+"#p_4");
							 Toast.makeText(this, "Loaded Bookmark : \n" + pa4.getText(),
								    	   Toast.LENGTH_SHORT).show();
							} 
							if (bookmark == 3) {
							pa3.setTextColor(0xFFFB0100);
							pa3.setBackgroundResource(R.drawable.button_red2);
							 webView.loadUrl(baseURL+"#p_3");
							 Toast.makeText(this, "Loaded Bookmark : \n" + pa3.getText(),
								    	   Toast.LENGTH_SHORT).show();
							} 
							if (bookmark == 2) {
							pa2.setTextColor(0xFFFB0100);
							pa2.setBackgroundResource(R.drawable.button_red2);
							 webView.loadUrl(baseURL+"#p_2");
							 Toast.makeText(this, "Loaded Bookmark : \n" + pa2.getText(),
								    	   Toast.LENGTH_SHORT).show();
							} 
							if (bookmark == 1) {
							pa1.setTextColor(0xFF661111);
							pa1.setBackgroundResource(R.drawable.button_red2);
							 webView.loadUrl(baseURL+"#p_1");
							 Toast.makeText(this, "Loaded Bookmark : \n" + pa1.getText(),
								    	   Toast.LENGTH_SHORT).show();
							} 
							// Code 0 loads the page top, as on first start.
							if (bookmark == 0) {
								
								 webView.loadUrl(baseURL);
							}
							
							

							 // rollin2 plays once after whichever anchor was loaded, including the
							 // plain page.
							 webView.startAnimation(rollin2);
	}
} // End of Load Bookmark

/**
 * Restarts the roll-in animation on the text after a section jump.
 */
public void animateContentIn(){
	
	 webView.startAnimation(rollin2);
}

/**
 * Derives sv from the display height and the speed setting, in tenths. Settings 1..5 map to 7, 10,
 * 12, 15 and 18. Example: height 1280 with setting 2 gives 1280*10/10 = 1280, and height 1920 with
 * the default 3 gives 1920*12/10 = 2304.
 */
public void updateScrollStep() {
	 display = getWindowManager().getDefaultDisplay();
	
    Point size = new Point();
     display.getSize(size);
     swidth = size.x;
  sheight = size.y;
	
	// 3 is used when no speed is stored.
	scrollSpeed = prefs.getInt(scrollspeed_key, 3);
	// The checks run in sequence, but no mapped value (7..18) equals a later key (2..5), so each
	// setting is translated once. Any setting outside 1..5 is used as tenths unchanged; for
	// example 6 gives sheight*6/10.
	if (scrollSpeed == 1) {
		
		scrollSpeed = 7;
	}
	if (scrollSpeed == 2) {
		
		scrollSpeed = 10;
	}
	
	if (scrollSpeed == 3) {
		
		scrollSpeed = 12;
	}
	if (scrollSpeed == 4) {
		
		scrollSpeed = 15;
	}
	if (scrollSpeed == 5) {
		
		scrollSpeed = 18;
	}
	
			 // scroll step is the screen height scaled by the speed setting (in tenths)
			 sv = (sheight*scrollSpeed)/10;

} // End of updateScrollStep()

/**
 * The animated close used by section jumps, cancelb and the menu buttons. It also rolls the text
 * back in with rollin2.
 */
public void hideNavigation() {
	cancelb.setVisibility(View.INVISIBLE);
	partsLayout.setVisibility(View.INVISIBLE);
	partsLayout.startAnimation(rollout);
	webView.startAnimation(rollin2);
	
}

/**
 * The instant close used by scrolling and toggleb. It plays no animation and leaves the text
 * untouched.
 */
public void hideMenu() {
	
	cancelb.setVisibility(View.INVISIBLE);
	
	partsLayout.setVisibility(View.INVISIBLE);
	
}

/**
 * Both branches make webnotfy visible. The back key's handling in onKeyDown hides it again, while
 * hideNavigation and hideMenu leave it as it is.
 */
public void loadNotice() {
	// The choice between the two notice pages depends only on the API level.
	// From API 16 the notice comes from the network. Older versions get the bundled asset page.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		// online notice page
		webnotfy.setVisibility(View.VISIBLE);
		webnotfy.loadUrl("https://notice.example/man_lite/1.7.html");
		
	} else {
		// bundled notice page for older devices
		webnotfy.setVisibility(View.VISIBLE);
		webnotfy.loadUrl("file:///android_asset/www/notfy.html");
		
	}
}

}
