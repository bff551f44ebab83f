/*
 * Shows a prompt screen for installing an external app and hands a custom-app link to that app
 * once it is on the device. onCreate reads the custom-app JSON from the intent extra. initViews
 * then wires the install row and runs updateCreatorState, which checks for the package and, if
 * present, launches the link and closes this screen. While the app is still missing, each onResume
 * repeats the check, so coming back from the store page after installing opens the link with no
 * further taps. Back, the toolbar up arrow and the close menu item all finish with RESULT_OK.
 */
package com.zoho.zohopulse.main.customApps;

import app.util.AppUtils;
import app.util.TextUtils2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import app.dashboard2.AnalyticsTracker;
import app.res.MenuIds;
import app.res.ResIdsMain;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

public class CustomAppStartActivity extends BaseActivity2 {
	private ScrollView scrollView;
	private CustomTextView headerTextView,installTextView;
	private LinearLayout installLayout;
	/**
	 * Starts as an empty object so openCustomApp still has something to inspect when the intent
	 * has no extra or its JSON fails to parse; an empty object yields no URL.
	 */
	private org.json.JSONObject customAppObject = new JSONObject();
	private Toolbar toolbar;
	/**
	 * Changed only through setCreatorInstalled; onResume skips the package check once this is
	 * true.
	 */
	private boolean creatorInstalled=false;
	protected AppController appController;




	private void logScreenView(){
		try{
			AnalyticsTracker.logScreenView("Detail","CustomApp");
		}catch (Exception e){
			app.util.ExceptionLogger.logThrowable(e);
		}
	}
	/**
	 * Any failure in the package lookup is logged and treated as not installed.
	 */
	private boolean isCreatorAppInstalled() {
		try{
			return AppUtils.isPackageInstalled("com.zoho.creator.a", appController.getPackageManager());
		}catch (Exception e){
			app.util.ExceptionLogger.logThrowable(e);
		}
		return false;
	}

	private void initViews() {
		try {

			setupToolbar();

			headerTextView = findViewById(app.res.ResourceIds2.headerTextView);
			headerTextView.setText(String.format("%s ,", AppUtils.getCurrentUserEmail()));

			scrollView = findViewById(app.res.ResourceIds2.scrollView);
			installLayout = scrollView.findViewById(app.res.ResourceIds2.installLayout);
			installLayout.setOnClickListener(onInstallClickListener);
			// Runs after the click listener is set, so the install row already works when the app
			// is missing; when the app is installed, the screen finishes right away instead.
			updateCreatorState();
		} catch (Exception e) {
			app.util.ExceptionLogger.logThrowable(e);
		}
	}

	private View.OnClickListener onInstallClickListener = v -> openPlayStore(v);

	private void openPlayStore(View view) {
		try {
			// Any failure to start the store intent is logged, and the screen stays open.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zoho.creator.a")));
		} catch (Exception e) {
			app.util.ExceptionLogger.logThrowable(e);
		}
	}

	private void updateCreatorState() {
		try {
			boolean installed = isCreatorAppInstalled();
			setCreatorInstalled(installed);
			if (installed) {
				openCustomApp(customAppObject);
			}
		} catch (Exception e) {
			app.util.ExceptionLogger.logThrowable(e);
		}
	}

	/**
	 * Picks the link from creatorURL when present. Otherwise it derives one from creatorlinkurl by
	 * replacing the first "https" with another scheme and removing a fixed frame-origin query
	 * suffix.
	 */
	private void openCustomApp(JSONObject customAppObject) {
		if(customAppObject!=null) {
			try {
				String url = "";
				if (customAppObject.has("creatorURL"))
					url = customAppObject.getString("creatorURL");
				else if (customAppObject.has("creatorlinkurl"))
					url = customAppObject.getString("creatorlinkurl")
							.replaceFirst("https", "zohocreator")
							.replace("?frameorigin=https://frame.example", "");
				// A blank URL skips the launch and the result code, but finish below still runs,
				// so an installed app with no link closes the screen with no result set.
				if (!TextUtils2.isBlank(url)) {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					Activity activity = this;
					activity.startActivity(intent);
					activity.setResult(Activity.RESULT_OK);
				}
				finish();
			} catch (Exception e) {
				app.util.ExceptionLogger.logThrowable(e);
			}
		}
	}

    public void setupToolbar() {
        try {
            toolbar = findViewById(app.res.ResourceIds2.toolbar);
            setSupportActionBar(toolbar);
            // getSupportActionBar is only non-null after setSupportActionBar. If the toolbar view
            // is missing, this throws, the error is logged, and the title stays unset.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            installTextView = findViewById(app.res.ResourceIds2.toolbarTitle);
            installTextView.setText("Install Creator");
        }
        catch (Exception e){
        	app.util.ExceptionLogger.logThrowable(e);;
        }
    }

	public boolean isCreatorInstalled() {
		return creatorInstalled;
	}
	void finishWithResult() {
		try {
			setResult(RESULT_OK);
			finish();
			// Replaces the default close animation for this finish with the exit animation
			// resource.
			overridePendingTransition(0, app.res.DimenIds.closeExitAnim);
		}catch (Exception e){
			app.util.ExceptionLogger.logThrowable(e);;
		}
	}
	public void setCreatorInstalled(boolean creatorInstalled) {
		this.creatorInstalled = creatorInstalled;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {

		// Does not call super; finishWithResult closes the screen, so back always returns
		// RESULT_OK.
		finishWithResult();
	}

	@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	try {
		appController = (AppController) this.getApplicationContext();

		overridePendingTransition(app.res.DimenIds.openEnterAnim, app.res.DimenIds.openExitAnim);
		getLayoutInflater().inflate(ResIdsMain.customAppStartLayout, contentFrame);
		try {
			if(getIntent() != null && getIntent().hasExtra("customAppObj")){
				customAppObject = new JSONObject(getIntent().getStringExtra("customAppObj"));
			}
		} catch (Exception e) {
			app.util.ExceptionLogger.logThrowable(e);;
		}
		// Cleared before initViews, whose package check sets it again from the current device
		// state.
		setCreatorInstalled(false);
		initViews();
		logScreenView();
	}catch (Exception e)
	{app.util.ExceptionLogger.logThrowable(e);;}
}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}




	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			int itemId = item.getItemId();
			if (itemId == android.R.id.home) {
				finishWithResult();
			} else if (itemId == MenuIds.closeMenuItem) {
				finishWithResult();
			}
		}catch (Exception e){
        	app.util.ExceptionLogger.logThrowable(e);;
		}
		// After finishing, both home and close still fall through to super, whose return value is
		// passed back.
		return super.onOptionsItemSelected(item);
	}




	@Override
	protected void onResume() {
		try{
			supportInvalidateOptionsMenu();
			// Once the flag is true no further checks run; otherwise a fresh check may open the
			// link and finish.
			if(!isCreatorInstalled()) {
				updateCreatorState();
			}
		}catch (Exception e){
        	app.util.ExceptionLogger.logThrowable(e);
		}
		super.onResume();
	}
}
