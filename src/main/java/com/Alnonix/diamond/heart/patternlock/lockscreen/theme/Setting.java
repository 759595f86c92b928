/*
 * Settings screen that turns the lock on or off and opens the pattern setup and two grid screens.
 * State lives in the private "SettingPreference" file: "checkboxPref" holds whether the lock is
 * enabled and "firstvalue" whether pattern setup has been opened from the checkbox. The first
 * toggle of the box opens SetLockPatternActivityact with "whichactivity" set to "1st" and only
 * saves the flags. Later toggles save "checkboxPref" and start or stop LockScreenService through
 * turnOnOffLockScreen. Interstitials follow the same show-if-loaded then reload pattern as Main.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.drawer.GridViewActivityact;
import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.drawer.GridViewActivity_Rightact;
import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern.SetLockPatternActivityact;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class Setting extends Activity implements OnCheckedChangeListener,
		OnClickListener {

	RelativeLayout themeselect, rating, moreapps, patern, doorView, password,barview;
	ImageView sound;

	RelativeLayout resetPassword,relativeopenscreenlock;

	SharedPreferences prefs;
	Boolean lockEnabled;
	CheckBox openscreenlock;
	int againCheck = 0;
	private PublisherInterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		// Must run before the checkbox setup below, which calls isLoaded on this field.
		InterstitialAdmob();
		AdView mAdView= (AdView)findViewById(R.id.adsetting);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
			

		patern = (RelativeLayout) findViewById(R.id.setpattern);
		patern.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				/* Opens the screen for setting a new lock pattern. */
		  Intent i = new Intent(getApplicationContext(),
				  SetLockPatternActivityact.class);
		  startActivity(i);
		  if (interstitialAd.isLoaded()) {
			  interstitialAd.show();
		  }
		  InterstitialAdmob();
			}
		});
		/*
		 * Declare prefs from SharedPreferences as SharedPreferences. It permits
		 * reading and writing data.
		 */

		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		barview = (RelativeLayout) findViewById(R.id.barview);
		relativeopenscreenlock = (RelativeLayout) findViewById(R.id.openscreenlock);
		findViewById(R.id.apps).setOnClickListener(this);
		findViewById(R.id.shortcuts).setOnClickListener(this);
		openscreenlock = (CheckBox) findViewById(R.id.checkBox1);
		// The listener is attached before setChecked, so setChecked fires onCheckedChanged
		// whenever the stored value differs from the box's current state; that rewrites the same
		// value and, once "firstvalue" is true, also starts or stops the service.
		openscreenlock.setOnCheckedChangeListener(this);
		lockEnabled = prefs.getBoolean("checkboxPref", false);
		openscreenlock.setChecked(lockEnabled);
		if (!prefs.getBoolean("checkboxPref", false)) {
			openscreenlock.setChecked(false);
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			InterstitialAdmob();
		} else {
			openscreenlock.setChecked(true);
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			InterstitialAdmob();
		}
	}

	public void InterstitialAdmob() {
		interstitialAd = new PublisherInterstitialAd(this);
		// Defining the Interstitial Ad Unit ID
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Loading the Interstitial Ad
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		switch (buttonView.getId()) {
		case R.id.checkBox1:

			// Defaults to false, so on a fresh install the first toggle takes the else branch.
			if (prefs.getBoolean("firstvalue", false)) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				// Committed before turnOnOffLockScreen, which reads the flag back from prefs
				// rather than taking isChecked.
				editor.commit();
				turnOnOffLockScreen();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InterstitialAdmob();

			} else {
				// First toggle: opens pattern setup, saves the box state, then sets "firstvalue"
				// so later toggles use the branch above; no service call is made here, so the lock
				// starts on a later toggle or when BootCompleteReceiver reads "checkboxPref" at
				// boot.
				Intent i = new Intent(getApplicationContext(),
						SetLockPatternActivityact.class);
	            i.putExtra("whichactivity", "1st");
				startActivity(i);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("checkboxPref", isChecked);
				editor.commit();
				editor.putBoolean("firstvalue", true);
				editor.commit();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InterstitialAdmob();
			}
			break;
		}
	}

	/**
	 * Starts or stops the lock screen service according to the saved setting.
	 */
	public void turnOnOffLockScreen() {
		// Calling startService while the service runs delivers another start command, and
		// stopService on a stopped service has no effect, so repeated toggles with the same value
		// change nothing.
		if (prefs.getBoolean("checkboxPref", false)) {
			/* Starts */
			startService(new Intent(Setting.this, LockScreenService.class));
		} else {
			/* Stops */
			stopService(new Intent(Setting.this, LockScreenService.class));
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity as well, so it closes either way.
		finish();
		super.onBackPressed();
	}

	@SuppressLint("ParserError")
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the apps and shortcuts views are given this listener, in onCreate; any other id
		// falls through the switch and does nothing.
		switch (v.getId()) {
		case R.id.apps:
			startActivity(new Intent(this, GridViewActivityact.class));
			break;
		case R.id.shortcuts:
			startActivity(new Intent(this, GridViewActivity_Rightact.class));
			break;
		}
	}

}
