/*
 * Runs a word-lookup screen. An Android activity owns the runtime's BA objects, and the static
 * underscore handlers receive its events by name and reach the views through mostCurrent. On first
 * run the database file is copied from assets into internal storage. After that, a marker file
 * decides between full mode and a trial mode in which only two letter tables can be searched.
 * Typing in _text1 runs _sh to pick a table from the first letter and fills a suggestion list, and
 * a search builds one HTML page of matches into _javab and loads it into _w1.
 */
package com.obrilio.Moeen_code;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

//Activity module
public class main extends Activity implements B4AActivity{
	/**
	 * The live instance. onCreate and onResume set it and onPause clears it, and WaitForLayout,
	 * ResumeMessage and afterFirstLayout compare against it so that work for a stale instance is
	 * dropped.
	 */
	public static main mostCurrent;
	/**
	 * Whether the layout wait posted by the current onCreate has already completed; each onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process, so it selects
	 * the one-time processBA setup and becomes the firstTime argument.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run _process_globals at most once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * An instance that was paused without finishing; the next onCreate finishes it so only one
     * main stays alive.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA is static and outlives the activity, so it is built and its subs are loaded
        // only on the first create; later creates reuse it.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.obrilio.Moeen_code", "com.obrilio.Moeen_code.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // Android only accepts requestFeature before content is set, so this call stays above
        // setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the reference to the old activity BA until afterFirstLayout builds one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // View sizes read zero until the first layout pass, so the rest of creation waits for
        // WaitForLayout.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a width, then fixes the layout params
	 * at the measured size and calls afterFirstLayout. It stops early if that call already
	 * happened or the activity was paused meanwhile.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation in a fixed order: the activity BA, the activity wrapper, the globals,
	 * activity_create, and then the resume event. Nothing runs if another instance has become
	 * current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.obrilio.Moeen_code", "com.obrilio.Moeen_code.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);

        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new instance before the globals are set up.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.obrilio.Moeen_code.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run once, but globals run on every create because they hold this
        // instance's view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so the handler sees true on the first create of the
		// process.
		isFirst = false;
		// activity_create may have led to a pause or a new instance, in which case the resume
		// event is skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and only on API 11 and up; any failure
        // is printed and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items for onCreateOptionsMenu; the list is created on the first add, so it stays
	 * null when no item is ever added.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick handler exists,
	 * and lets the oncreateoptionsmenu hook take over completely. Otherwise it adds each collected
	 * item, and returns false when there are none so no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul; the listener appends _click to it when
			// raising the event.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick, and every other item goes to the
    // platform default.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item title as the sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached subExists answers for this instance; they stay null until the first key event asks.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up, a back press is consumed at once and the keypress handler runs
			// later from the handler queue. Other keys call it synchronously and fall through to
			// the platform when it returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true answer consumes the key. A false answer for back finishes the activity,
		 * and a false answer for any other key returns false so onKeyDown passes it on. For
		 * example, _activity_keypress returns false for back when panel_madar is hidden, so
		 * finish() runs here after its own Finish call.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        // Uses the same rule as the keypress path: a null or true answer consumes the key, and
        // anything else goes to the platform.
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before afterFirstLayout, and then only the
        // super call runs.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        // isFinishing tells activity_pause whether the screen is closing or only going to the
        // background.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an unfinished instance is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume returns;
        	// ResumeMessage drops it if a different instance is current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep a replaced instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // Results go to processBA first; the hook receives only the two codes, not the data
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * A cursor shared by the search, the suggestion list and _listview1_itemclick; each new query
 * replaces its contents.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
public anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _text1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _command1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _w1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_search = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _badr = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_title = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_back = null;
/**
 * HTML of the last search results; _panel_back_click reloads it into _w1 when leaving a full-entry
 * page.
 */
public static String _javab = "";
/**
 * The text of _text1 as normalized by _sh; it is the query parameter for both the search and the
 * suggestions.
 */
public static String _p = "";
/**
 * The table name chosen by _sh from the first letter, t01 to t33, or empty when the letter is not
 * in its list.
 */
public static String _k = "";
public anywheresoftware.b4a.objects.PanelWrapper _panel_madar = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_jad = null;
public anywheresoftware.b4a.objects.ListViewWrapper _list_offer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_offer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_madar1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image_search = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image_about = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _image_back = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_t1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_ver = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_about1 = null;
/**
 * True from the start of a search until _w1 finishes the results page. While it is set, new
 * searches, clearing and suggestions are blocked.
 */
public static boolean _searching = false;
public anywheresoftware.b4a.objects.PanelWrapper _panel_offer1 = null;
/**
 * True while _list_offer_itemclick writes into _text1, so _text1_textchanged ignores that change.
 */
public static boolean _item_picked = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _image_del = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_hoghoogh = null;
public anywheresoftware.b4a.objects.WebViewWrapper _w2 = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_ins1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_ins1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_ins = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_about = null;
/**
 * True while the results page is being built, which stops _w1_pagefinished for the loading page
 * from re-enabling _text1.
 */
public static boolean _building = false;
public anywheresoftware.b4a.objects.PanelWrapper _panel_reg = null;
public anywheresoftware.b4a.objects.WebViewWrapper _w3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_trial = null;
/**
 * Set by _checktrial when no activation marker file exists; _text1_textchanged then blocks every
 * table except t17 and t24.
 */
public static boolean _trial = false;
public anywheresoftware.b4a.objects.PanelWrapper _panel_tr = null;
/**
 * Counts _w3 page loads while the trial panel is visible; _w3_pagefinished uses it to decide when
 * to stop reloading.
 */
public static byte _load_w = (byte)0;
public anywheresoftware.b4a.objects.EditTextWrapper _text_id = null;
/**
 * True while the register layout replaces the trial layout in panel_trial; _panel_back_click uses
 * it to restore the trial layout.
 */
public static boolean _regs = false;
public anywheresoftware.b4a.objects.EditTextWrapper _text_code = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_buy = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_buy = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_text = null;

/**
 * True exactly when mostCurrent is set, which is from onCreate or onResume until onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
/**
 * Tapping the activity background hides the suggestion popup.
 */
public static String  _activity_click() throws Exception{
mostCurrent._panel_offer1.setVisible(Common.False);
return "";
}
/**
 * Loads the layouts and centres three icons in their panels; sizes are already measured because
 * creation waited for the first layout. It then chooses the install flow when the database file is
 * missing, or _checktrial otherwise.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("tab1",mostCurrent.activityBA);
mostCurrent._panel_trial.LoadLayout("trial",mostCurrent.activityBA);
mostCurrent._badr.setObject(TypefaceWrapper.LoadFromAssets("badr.ttf"));
mostCurrent._text1.setInputType(InputType.TYPE_CLASS_TEXT);
// For a 48 px panel and a 24 px icon at density 1, left = 24 - 12 + 1 = 13 px.
mostCurrent._image_search.setLeft((int) (mostCurrent._command1.getWidth()/(double)2-mostCurrent._image_search.getWidth()/(double)2+Common.DipToCurrent(1)));
mostCurrent._image_search.setTop((int) (mostCurrent._command1.getHeight()/(double)2-mostCurrent._image_search.getHeight()/(double)2));
mostCurrent._image_about.setLeft((int) (mostCurrent._panel_about.getWidth()/(double)2-mostCurrent._image_about.getWidth()/(double)2));
mostCurrent._image_about.setTop((int) (mostCurrent._panel_about.getHeight()/(double)2-mostCurrent._image_about.getHeight()/(double)2-Common.DipToCurrent(1)));
mostCurrent._image_back.setLeft((int) (mostCurrent._panel_back.getWidth()/(double)2-mostCurrent._image_back.getWidth()/(double)2));
mostCurrent._image_back.setTop((int) (mostCurrent._panel_back.getHeight()/(double)2-mostCurrent._image_back.getHeight()/(double)2));
// A missing database means first run. The install layout shows the terms page, and _timer1_tick
// copies the database later.
if (File.Exists(File.getDirInternal(),"database.db")==Common.False) { 
mostCurrent._panel_madar1.setVisible(Common.False);
mostCurrent._panel_hoghoogh.LoadLayout("install",mostCurrent.activityBA);
mostCurrent._panel_hoghoogh.setVisible(Common.True);
_panel_ins1_click();
 }else {
_checktrial();
 };
mostCurrent._panel_about1.LoadLayout("about",mostCurrent.activityBA);
mostCurrent._panel_text.setColor(Colors.RGB(213,232,233));
mostCurrent._text1.setTextColor(Colors.Black);
return "";
}
/**
 * For back: when panel_madar is visible, it closes the detail or about view and reports the key as
 * handled. Otherwise it deletes the cache pages, finishes, and returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._panel_madar.getVisible()==Common.True) { 
_panel_back_click();
return Common.True;
 }else {
_delete();
mostCurrent._activity.Finish();
 };
 };
return false;
}
/**
 * The marker file written by _panel_confirm_click selects full mode. Otherwise trial mode starts,
 * and loading an empty page into _w3 begins the _w3_pagefinished chain.
 */
public static String  _checktrial() throws Exception{
if (File.Exists(File.getDirInternal(),"Success-pay.txt")) { 
mostCurrent._panel_hoghoogh.setVisible(Common.False);
mostCurrent._panel_madar1.setVisible(Common.True);
mostCurrent._panel_jad.setVisible(Common.True);
mostCurrent._command1.setVisible(Common.True);
// Loading a page makes _w1_pagefinished run, and that handler arranges the search views.
mostCurrent._w1.LoadHtml("<html></html>");
 }else {
_trial = Common.True;
mostCurrent._w3.LoadHtml("<html></html>");
mostCurrent._panel_trial.setVisible(Common.True);
 };
return "";
}
/**
 * Runs only when no search is in progress and _sh found a table. It shows a loading page, disables
 * input, clears the cache, queries the rows whose word equals _p, and appends each row to _javab.
 * Any exception shows its text and finishes the activity.
 */
public static String  _command1_click() throws Exception{
int _i = 0;
String _detail = "";
int _cut = 0;
try { 
if ((_searching==Common.False)) { 
mostCurrent._panel_offer1.setVisible(Common.False);
mostCurrent._sql1.Initialize(File.getDirInternal(),"database.db",Common.True);
_sh();
if ((_k.equals("") == false)) { 
_building = Common.True;
// DoEvents lets pending UI messages run, so the loading page and the disabled field appear before
// the loop.
Common.DoEvents();
mostCurrent._w1.LoadHtml("<html><body dir=\"rtl\"><img src=\"file:///android_asset/loading.gif\" /></body></html>");
_searching = Common.True;
mostCurrent._text1.setEnabled(Common.False);
// Old cache pages are removed so the numbered files written below belong only to this query's
// rows.
_delete();
Common.DoEvents();
// the word is bound as a parameter; the table name comes from the fixed list in _sh
mostCurrent._cur.setObject(mostCurrent._sql1.ExecQuery2("select * from "+_k+" where word = ?",new String[]{_p}));
_javab = "<body dir=\"rtl\" link=\"red\" alink=\"red\" vlink=\"red\"><link rel=\"stylesheet\" href=\"file:///android_asset/style.css\" type=\"text/css\" />";
_javab = _javab+"<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /></head>";
{
// Rows run from 0 to count-1; with zero rows the loop is skipped and _javab holds only the header.
final int limit = mostCurrent._cur.getRowCount()-1;
_i = 0 ;
for (;_i <= limit ;_i = _i + 1 ) {
Common.DoEvents();
mostCurrent._cur.setPosition(_i);
_detail = mostCurrent._cur.GetString("detail");
if (300<mostCurrent._cur.GetString("detail").length()) { 
// long entries are cut in the list and written whole to a cache page
_cut = 240;
// The cut point moves past markup near the default cut. A < or > in characters 236 to 244 moves it
// to 252, and if another appears in 245 to 249 it moves on to 259. For example, a single < at 238
// gives 252. Entries here are longer than 300 characters, so these ranges are always inside the
// string.
if ((mostCurrent._cur.GetString("detail").substring(236,245).contains(">")) || (mostCurrent._cur.GetString("detail").substring(236,245).contains("<"))) { 
_cut = 252;
 };
if ((mostCurrent._cur.GetString("detail").substring(245,250).contains(">")) || (mostCurrent._cur.GetString("detail").substring(245,250).contains("<"))) { 
if (_cut==252) { 
_cut = 259;
 };
 };
// The link targets the cache file named after the row index, so row 3 links to 3.html.
_detail = mostCurrent._cur.GetString("detail").substring(0,_cut)+" ... <a href='file://"+File.getDirInternalCache()+"/"+BA.NumberToString(_i)+".html'> [مطالعه کامل]</a>";
// Opening in append mode and closing creates the file if it is missing; WriteString then sets its
// content to the whole entry.
File.OpenOutput(File.getDirInternalCache(),BA.NumberToString(_i)+".html",Common.True).close();
Common.DoEvents();
File.WriteString(File.getDirInternalCache(),BA.NumberToString(_i)+".html","<body dir=\"rtl\"><link rel=\"stylesheet\" href=\"file:///android_asset/style.css\" type=\"text/css\" /><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /></head><div class=\"center_mir_moisrex\"><img src=\"File:///android_asset/tally.png\"/><strong style=\"font-size:18px; font-family: 'byekan'; color:#00888d\"; >     "+mostCurrent._cur.GetString("word")+"</strong><p/><div style=\"text-align:justify;text-justify:auto;font-family: 'badr';font-size:18;; line-height: 30px;\">"+mostCurrent._cur.GetString("detail")+"</div></div>");
 }else {
_detail = mostCurrent._cur.GetString("detail");
 };
Common.DoEvents();
_javab = _javab+"<div class=\"center_mir_moisrex\"><img src=\"File:///android_asset/tally.png\"/><strong style=\"font-size:18px; font-family: 'byekan'; color:#00888d\";>     "+mostCurrent._cur.GetString("word")+"</strong><p/><div style=\"text-align:justify;text-justify:auto;font-family: 'badr';font-size:18; line-height: 30px;\">"+_detail+"</div></div>";
Common.DoEvents();
 }
};
// Clearing _building before the final load lets _w1_pagefinished end _searching and re-enable
// _text1.
_building = Common.False;
Common.DoEvents();
mostCurrent._w1.LoadHtml(_javab);
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.Msgbox("خطای غیرمنتظره ای رخ داده است. متن خطا :\n"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA))+"\n\nلطفا متن خطای بالا را به آدرس support@mail.example ایمیل کنید تا در طی ساعات آینده برطرف شود.","خطا",mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Deletes every file in the internal cache directory, which holds the per-row full-entry pages. It
 * runs before each search and when back exits the app.
 */
public static String  _delete() throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _i = 0;
_list1 = File.ListFiles(File.getDirInternalCache());
{
final int limit = _list1.getSize()-1;
_i = 0 ;
for (;_i <= limit ;_i = _i + 1 ) {
File.Delete(File.getDirInternalCache(),BA.ObjectToString(_list1.Get(_i)));
 }
};
return "";
}
public static void initializeProcessGlobals() {
    
    // The flag is set before the call, so a failing _process_globals is not retried; its checked
    // exception is rethrown unchecked.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
			
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Runs on every create. It gives the new instance fresh view, cursor, database and timer wrappers
 * and resets the static search, trial and register flags.
 */
public static String  _globals() throws Exception{
mostCurrent._cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._sql1 = new anywheresoftware.b4a.sql.SQL();
mostCurrent._text1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._command1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._image1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._w1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._label_search = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._badr = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._label_title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel_back = new anywheresoftware.b4a.objects.PanelWrapper();
_javab = "";
_p = "";
_k = "";
mostCurrent._panel_madar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_jad = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._list_offer = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._panel_offer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_madar1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._image_search = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._image_about = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._image_back = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label_t1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_ver = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel_about1 = new anywheresoftware.b4a.objects.PanelWrapper();
_searching = Common.False;
mostCurrent._panel_offer1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._image_del = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel_hoghoogh = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._w2 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._timer1 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._label_ins1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_ins = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel_ins1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_about = new anywheresoftware.b4a.objects.PanelWrapper();
_item_picked = Common.False;
_building = Common.False;
mostCurrent._panel_reg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._w3 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._panel_trial = new anywheresoftware.b4a.objects.PanelWrapper();
_trial = Common.False;
mostCurrent._panel_tr = new anywheresoftware.b4a.objects.PanelWrapper();
_load_w = BA.numberCast(byte.class, 0);
mostCurrent._text_id = new anywheresoftware.b4a.objects.EditTextWrapper();
_regs = Common.False;
mostCurrent._text_code = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label_buy = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel_buy = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel_text = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _image_del_click() throws Exception{
// Clearing the field is ignored while a search is running.
if (_searching==Common.False) { 
mostCurrent._text1.setText("");
mostCurrent._image_del.setVisible(Common.False);
 };
return "";
}
public static String  _label_search_click() throws Exception{
_command1_click();
return "";
}
/**
 * _item_picked hides the setText from _text1_textchanged, so no new suggestion query runs before
 * the chosen word is searched.
 */
public static String  _list_offer_itemclick(int _position,Object _value) throws Exception{
_item_picked = Common.True;
mostCurrent._text1.setText(mostCurrent._list_offer.GetItem(_position));
// Moves the caret to the end of the inserted word.
mostCurrent._text1.setSelectionStart(mostCurrent._text1.getText().length());
_item_picked = Common.False;
mostCurrent._panel_offer1.setVisible(Common.False);
_command1_click();
return "";
}
/**
 * Shows the detail column of the row at the given position in the current cursor, so that cursor
 * must come from a query that selects detail.
 */
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cur.setPosition(_position);
Common.Msgbox(mostCurrent._cur.GetString("detail"),"توضیح",mostCurrent.activityBA);
return "";
}
/**
 * Sizes the suggestion popup, adds the word column of each cursor row, and shows the popup only
 * when rows exist. The list is not cleared here; _text1_textchanged clears it before querying.
 */
public static String  _moratab() throws Exception{
int _i = 0;
mostCurrent._panel_offer1.setVisible(Common.False);
if (mostCurrent._cur.getRowCount()>0) { 
// The height is capped at the space below panel_jad minus 100 dip. Below the cap, 3 rows of 40 dip
// give a list of 120, a panel_offer of 124 and a panel_offer1 of 126 dip.
if ((mostCurrent._cur.getRowCount()-1)*mostCurrent._list_offer.getSingleLineLayout().getItemHeight()>mostCurrent._activity.getHeight()-(mostCurrent._panel_jad.getTop()+mostCurrent._panel_jad.getHeight())-Common.DipToCurrent(100)) { 
mostCurrent._list_offer.setHeight(mostCurrent._activity.getHeight()-(mostCurrent._panel_jad.getTop()+mostCurrent._panel_jad.getHeight())-Common.DipToCurrent(100));
mostCurrent._panel_offer.setHeight(mostCurrent._list_offer.getHeight()+Common.DipToCurrent(4));
mostCurrent._panel_offer1.setHeight(mostCurrent._panel_offer.getHeight()+Common.DipToCurrent(2));
 }else {
mostCurrent._list_offer.setHeight(mostCurrent._cur.getRowCount()*mostCurrent._list_offer.getSingleLineLayout().getItemHeight());
mostCurrent._panel_offer.setHeight(mostCurrent._list_offer.getHeight()+Common.DipToCurrent(4));
mostCurrent._panel_offer1.setHeight(mostCurrent._panel_offer.getHeight()+Common.DipToCurrent(2));
 };
 };
{
final int limit = mostCurrent._cur.getRowCount()-1;
_i = 0 ;
for (;_i <= limit ;_i = _i + 1 ) {
mostCurrent._cur.setPosition(_i);
mostCurrent._list_offer.AddSingleLine(mostCurrent._cur.GetString("word"));
 }
};
mostCurrent._list_offer.SetSelection(0);
if (mostCurrent._cur.getRowCount()>0) { 
mostCurrent._panel_offer1.setVisible(Common.True);
 };
return "";
}
/**
 * Switches to the about view, hiding the search bar, the results and the suggestions.
 */
public static String  _panel_about_click() throws Exception{
mostCurrent._panel_offer1.setVisible(Common.False);
mostCurrent._panel_madar1.setVisible(Common.False);
mostCurrent._panel_madar.setVisible(Common.True);
mostCurrent._label_title.setText("درباره برنامه");
mostCurrent._panel_about1.setVisible(Common.True);
mostCurrent._panel_jad.setVisible(Common.False);
mostCurrent._command1.setVisible(Common.False);
mostCurrent._w1.setVisible(Common.False);
return "";
}
/**
 * Handles three states. From the register layout it restores the trial layout, resets _load_w and
 * restarts the _w3 chain. From the about panel it restores the search screen. Otherwise it reloads
 * the last results from _javab, leaving a full-entry page.
 */
public static String  _panel_back_click() throws Exception{
if (_regs==Common.True) { 
mostCurrent._panel_trial.RemoveAllViews();
mostCurrent._panel_trial.LoadLayout("trial",mostCurrent.activityBA);
_load_w = BA.numberCast(byte.class, 0);
mostCurrent._w3.LoadHtml("<html></html>");
_regs = Common.False;
mostCurrent._panel_madar.setVisible(Common.False);
 }else if(mostCurrent._panel_about1.getVisible()==Common.True) { 
mostCurrent._panel_jad.setVisible(Common.True);
mostCurrent._command1.setVisible(Common.True);
mostCurrent._w1.setVisible(Common.True);
mostCurrent._panel_about1.setVisible(Common.False);
mostCurrent._panel_madar1.setVisible(Common.True);
mostCurrent._panel_madar.setVisible(Common.False);
mostCurrent._label_title.setText("فرهنگ لغت معین");
 }else {
mostCurrent._w1.LoadHtml(_javab);
mostCurrent._panel_madar.setVisible(Common.False);
 };
return "";
}
public static String  _panel_buy_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_intent = new IntentWrapper();
// Opens the purchase page in whichever app handles ACTION_VIEW.
_intent.Initialize(IntentWrapper.ACTION_VIEW,"http://shop.example/buy/");
Common.StartActivity(mostCurrent.activityBA,_intent.getObject());
return "";
}
/**
 * Compares the typed code with a value derived from the shown id through fixed arithmetic and
 * _small_c. On a match it writes the marker file that _checktrial looks for and shows the search
 * controls. A non-numeric id makes parseDouble throw.
 */
public static String  _panel_confirm_click() throws Exception{
String _id = "";
String _code = "";
_id = mostCurrent._text_id.getText();
_code = _small_c(BA.NumberToString(Common.Round(Common.Sqrt(Double.parseDouble(_id)*2.0/70.0-0.8666666666666667)*Common.Sqrt(Double.parseDouble(_id)*4.0/22.0-0.19148936170212766)*23.0/4.13)));
if (mostCurrent._text_code.getText().equals(_code)) { 
Common.Msgbox("فرآیند فعالسازی با کامیابی انجام شد.\nکد فعالسازی را یادداشت و نزد خود نگه دارید.","معتبر",mostCurrent.activityBA);
File.WriteString(File.getDirInternal(),"Success-pay.txt","paysuccess");
mostCurrent._panel_trial.setVisible(Common.False);
_trial = Common.False;
mostCurrent._panel_jad.setVisible(Common.True);
mostCurrent._command1.setVisible(Common.True);
 }else {
Common.ToastMessageShow("کد فعالسازی نامعتبر است !",Common.False);
mostCurrent._text_code.setText("");
mostCurrent._text_code.RequestFocus();
 };
return "";
}
/**
 * While panel_ins1 is hidden, it shows the terms page in _w2, and that page's load starts the
 * database copy timer. After _timer1_tick has shown panel_ins1, a tap continues to _checktrial.
 */
public static String  _panel_ins1_click() throws Exception{
if (mostCurrent._panel_ins1.getVisible()==Common.True) { 
_checktrial();
 }else {
mostCurrent._w2.LoadUrl("File:///android_asset/hoghoogh.html");
mostCurrent._w2.setVisible(Common.True);
mostCurrent._w2.setLeft(Common.DipToCurrent(7));
 };
return "";
}
/**
 * Replaces the trial layout with the register layout and fills _text_id with the device id passed
 * through _small_c. The id falls back to the android_id setting when it is shorter than 4
 * characters. An exception shows the error and finishes, and _regs is set to true in either case.
 */
public static String  _panel_reg_click() throws Exception{
String _id = "";
mostCurrent._panel_trial.RemoveAllViews();
mostCurrent._panel_trial.LoadLayout("register",mostCurrent.activityBA);
mostCurrent._text_code.RequestFocus();
mostCurrent._panel_madar1.setVisible(Common.False);
mostCurrent._panel_madar.setVisible(Common.True);
try { 
_id = Phone.PhoneId.GetDeviceId();
if (_id.length()<4) { 
_id = Phone.GetSettings("android_id");
 };
mostCurrent._text_id.setText(_small_c(_id));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.Msgbox("خطای غیرمنتظره ای رخ داده است. متن خطا :\n"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA))+"\n\nلطفا متن خطای بالا را به آدرس support@mail.example ایمیل کنید تا در طی ساعات آینده برطرف شود.","خطا",mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
_regs = Common.True;
return "";
}
/**
 * Continues in trial mode: hides the install and trial panels and shows the search screen.
 */
public static String  _panel_tr_click() throws Exception{
mostCurrent._panel_hoghoogh.setVisible(Common.False);
mostCurrent._panel_trial.setVisible(Common.False);
mostCurrent._panel_madar1.setVisible(Common.True);
mostCurrent._panel_jad.setVisible(Common.True);
mostCurrent._command1.setVisible(Common.True);
mostCurrent._w1.LoadHtml("<html></html>");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Fills _p and _k from _text1. Empty text leaves _k empty and _p unchanged from the previous call.
 */
public static String  _sh() throws Exception{
// picks the table for the first letter of the search word
_k = "";
if (mostCurrent._text1.getText().length()>=1) { 
_p = mostCurrent._text1.getText();
// The list below contains U+064A but not U+06CC, so this replacement sends both to the same table.
_p = _p.replace("\u06cc","\u064a");
// Position of the first character in the list of 33 selects the table, from t01 to t33. For
// example, U+0628 is at index 2 and gives t03. A character not in the list matches no case, so _k
// stays empty.
switch (BA.switchObjectToInt((_p.substring((int) (0),(int) (1))),"\u0622","\u0627","\u0628","\u067e","\u062a","\u062b","\u062c","\u0686","\u062d","\u062e","\u062f","\u0630","\u0631","\u0632","\u0698","\u0633","\u0634","\u0635","\u0636","\u0637","\u0638","\u0639","\u063a","\u0641","\u0642","\u06a9","\u06af","\u0644","\u0645","\u0646","\u0647","\u0648","\u064a")) {
case 0: {
_k = "t01";
 break; }
case 1: {
_k = "t02";
 break; }
case 2: {
_k = "t03";
 break; }
case 3: {
_k = "t04";
 break; }
case 4: {
_k = "t05";
 break; }
case 5: {
_k = "t06";
 break; }
case 6: {
_k = "t07";
 break; }
case 7: {
_k = "t08";
 break; }
case 8: {
_k = "t09";
 break; }
case 9: {
_k = "t10";
 break; }
case 10: {
_k = "t11";
 break; }
case 11: {
_k = "t12";
 break; }
case 12: {
_k = "t13";
 break; }
case 13: {
_k = "t14";
 break; }
case 14: {
_k = "t15";
 break; }
case 15: {
_k = "t16";
 break; }
case 16: {
_k = "t17";
 break; }
case 17: {
_k = "t18";
 break; }
case 18: {
_k = "t19";
 break; }
case 19: {
_k = "t20";
 break; }
case 20: {
_k = "t21";
 break; }
case 21: {
_k = "t22";
 break; }
case 22: {
_k = "t23";
 break; }
case 23: {
_k = "t24";
 break; }
case 24: {
_k = "t25";
 break; }
case 25: {
_k = "t26";
 break; }
case 26: {
_k = "t27";
 break; }
case 27: {
_k = "t28";
 break; }
case 28: {
_k = "t29";
 break; }
case 29: {
_k = "t30";
 break; }
case 30: {
_k = "t31";
 break; }
case 31: {
_k = "t32";
 break; }
case 32: {
_k = "t33";
 break; }
}
;
 };
return "";
}
/**
 * Turns a string into a number string. It concatenates the decimal code of each character, keeps
 * up to 8 digits as they are, and adds each later digit to the first 8. "AB" gives 6566. "ABCDE"
 * gives the digits 6566676869, and 65666768 + 6 + 9 = 65666783.
 */
public static String  _small_c(String _c) throws Exception{
String _l = "";
int _i = 0;
String _p = "";
String _c2 = "";
{
final int limit = (int) (_c.length()-1);
_i = 0 ;
for (;_i <= limit ;_i = _i + 1 ) {
_l = _l+BA.NumberToString(Common.Asc(BA.ObjectToChar(_c.substring(_i,(int) (_i+1)))));
 }
};
// _c2 first holds the digit count, then the running result.
_c2 = BA.NumberToString(_l.length());
if (Double.parseDouble(_c2)>8.0) { 
_p = _l.substring((int) (8),(int) (Double.parseDouble(BA.NumberToString(Double.parseDouble(_c2)-8.0))+8.0));
_c2 = _l.substring((int) (0),(int) (8));
{
final int limit = (int) (_p.length()-1);
_i = 0 ;
for (;_i <= limit ;_i = _i + 1 ) {
_c2 = BA.NumberToString(Common.Round(Common.Floor(Double.parseDouble(_c2)+Double.parseDouble(_p.substring(_i,(int) (_i+1))))));
 }
};
 }else {
_c2 = BA.NumberToString(Common.Round(Common.Floor(Double.parseDouble(_l))));
 };
_c2 = BA.NumberToString(Common.Round(Common.Floor(Double.parseDouble(_c2.trim()))));
return _c2;
}
public static String  _text1_textchanged(String _old,String _new) throws Exception{
String _str = "";
LabelWrapper _mytxt = null;
try { 
// Skips changes made by a list pick and any change made while a search is running.
if (_item_picked==Common.False && _searching==Common.False) { 
if (mostCurrent._text1.getText().length()>0) { 
mostCurrent._image_del.setVisible(Common.True);
 }else {
mostCurrent._image_del.setVisible(Common.False);
 };
if (_trial==Common.True) { 
_sh();
// _k.length()>2 excludes an empty _k, so unmatched letters pass. Any table other than t17 or t24
// clears the text and offers activation.
if ((_k.equals("t17") == false) && (_k.equals("t24") == false) && _k.length()>2 && (_k.equals("t17") == false) && (_k.equals("t24") == false)) { 
_new = "";
mostCurrent._text1.setText("");
_str = "واژگانی که با حرف  "+_p.substring((int) (0),(int) (1)).replace("\u064a","\u06cc")+"  آغاز میشوند قفل هستند. برای استفاده کامل از نرم افزار لازم است آنرا فعال کنید.";
// Choosing the positive button opens the register screen inside the trial panel.
if (Common.Msgbox2(_str,"خریداری نشده","فعالسازی","","فعلا نه",Common.LoadBitmap(File.getDirAssets(),"lock_icon.png").getObject(),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) { 
_panel_reg_click();
mostCurrent._panel_trial.setVisible(Common.True);
 };
 };
 };
if (mostCurrent._text1.getText().length()<1) { 
mostCurrent._panel_offer1.setVisible(Common.False);
 }else {
// On each change the list is cleared, its label is restyled and the database is opened before the
// query runs.
mostCurrent._list_offer.Clear();
_mytxt = mostCurrent._list_offer.getSingleLineLayout().Label;
_mytxt.setGravity(Gravity.RIGHT);
_mytxt.setTypeface(mostCurrent._badr.getObject());
_mytxt.setTextColor(Colors.Black);
_mytxt.setTextSize(19);
_mytxt.setLeft(-5);
mostCurrent._list_offer.getSingleLineLayout().setItemHeight(Common.DipToCurrent(40));
mostCurrent._sql1.Initialize(File.getDirInternal(),"database.db",Common.True);
_sh();
if (!_k.equals("") || _new.length()<=0) { 
// With more than one character the query uses the prefix _p+"%". With exactly one character there
// is no wildcard, so only a word equal to that single letter matches.
if (_new.length() > 1) { 
Common.DoEvents();
mostCurrent._cur.setObject(mostCurrent._sql1.ExecQuery2("select distinct(word) from "+_k+" where word like ?",new String[]{_p+"%"}));
_moratab();
 }else if(_new.length()==1) { 
Common.DoEvents();
mostCurrent._cur.setObject(mostCurrent._sql1.ExecQuery2("select distinct(word) from "+_k+" where word like ?",new String[]{_p}));
_moratab();
 }else {
mostCurrent._panel_offer1.setVisible(Common.False);
 };
 };
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.Msgbox("خطای غیرمنتظره ای رخ داده است. متن خطا :\n"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA))+"\n\nلطفا متن خطای بالا را به آدرس support@mail.example ایمیل کنید تا در طی ساعات آینده برطرف شود.","خطا",mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Copies the database from assets and shows a storage message and finishes on failure. It then
 * reveals panel_ins1 and disables the timer.
 */
public static String  _timer1_tick() throws Exception{
try { 
Common.DoEvents();
File.Copy(File.getDirAssets(),"database.db",File.getDirInternal(),"database.db");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.Msgbox("فضای آزاد در حافظه داخلی دستگاه شما ناکافی است.\nحداقل 8 مگابایت فضای آزاد در حافظه داخلی دستگاه نیاز است تا داده نصب شود.","فضا ناکافی است",mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
mostCurrent._label_ins.setVisible(Common.False);
mostCurrent._panel_ins1.setVisible(Common.True);
mostCurrent._timer1.setEnabled(Common.False);
return "";
}
public static String  _w1_pagefinished(String _url) throws Exception{
mostCurrent._w1.setVisible(Common.False);
if (_url.equals("file:///") && _url.contains("loading.gif")==Common.False) { 
mostCurrent._command1.setVisible(Common.True);
mostCurrent._panel_jad.setVisible(Common.True);
// Places _w1 8 dip below panel_jad and stretches it to the bottom of the activity.
mostCurrent._w1.setTop(mostCurrent._panel_jad.getTop()+mostCurrent._panel_jad.getHeight()+Common.DipToCurrent(8));
mostCurrent._w1.setHeight(mostCurrent._activity.getHeight()-mostCurrent._w1.getTop());
mostCurrent._panel_madar.setVisible(Common.False);
mostCurrent._panel_madar1.setVisible(Common.True);
mostCurrent._text1.RequestFocus();
 }else if(_url.length()>19) { 
mostCurrent._command1.setVisible(Common.False);
mostCurrent._panel_jad.setVisible(Common.False);
mostCurrent._panel_offer1.setVisible(Common.False);
mostCurrent._w1.setTop(mostCurrent._panel_jad.getTop()-Common.DipToCurrent(10));
mostCurrent._w1.setHeight(mostCurrent._activity.getHeight()-mostCurrent._w1.getTop());
mostCurrent._panel_madar1.setVisible(Common.False);
mostCurrent._panel_madar.setVisible(Common.True);
 };
mostCurrent._w1.setVisible(Common.True);
if (_building==Common.False) { 
_searching = Common.False;
mostCurrent._text1.setEnabled(Common.True);
mostCurrent._text1.RequestFocus();
mostCurrent._text1.setSelectionStart(mostCurrent._text1.getText().length());
 };
return "";
}
public static String  _w2_pagefinished(String _url) throws Exception{
// One second after the terms page finishes loading, _timer1_tick copies the database.
mostCurrent._timer1.Initialize(processBA,"timer1",1000);
mostCurrent._timer1.setEnabled(Common.True);
return "";
}
/**
 * Each finished load counts up while the trial panel is visible. Counts 1 to 3 reload trial.html,
 * and at 4 the register and continue panels appear. The first count comes from the empty page that
 * _checktrial loads.
 */
public static String  _w3_pagefinished(String _url) throws Exception{
if (mostCurrent._panel_trial.getVisible()==Common.True) { 
_load_w = BA.numberCast(byte.class, (_load_w+1));
if (_load_w<4) { 
mostCurrent._w3.LoadUrl("File:///android_asset/trial.html");
 }else {
mostCurrent._panel_reg.setVisible(Common.True);
mostCurrent._panel_tr.setVisible(Common.True);
 };
 };
return "";
}
}
