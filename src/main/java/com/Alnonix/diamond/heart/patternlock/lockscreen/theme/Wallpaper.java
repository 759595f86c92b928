/*
 * Lets the user pick one of twelve lock screen backgrounds. Each image view's click handler stores
 * its own number, 1 to 12, as the int "selecttheme" in the private "SettingPreference" file,
 * commits it, shows a confirmation toast and finishes the activity. The handler then shows the
 * interstitial if one has loaded and starts loading a replacement through InitAdmobInterstitial.
 * That method must have run in onCreate before any click, because the handlers call isLoaded
 * without a null check.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class Wallpaper extends Activity {
	
	/**
	 * Fields iv1 through iv12 are bound to R.id.them1 through R.id.them12, and each field's number
	 * is the value its handler stores, so adding a theme means a new view, field and handler with
	 * the next number.
	 */
	ImageView iv1, iv2, iv3, iv4;
	ImageView iv5, iv6, iv7, iv8;
	ImageView iv9, iv10, iv11, iv12;
	/**
	 * Opened with the same name as Setting and BootCompleteReceiver use, so the theme choice lives
	 * beside "checkboxPref" and "firstvalue".
	 */
	SharedPreferences prefs;

	private PublisherInterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setwallpaper);
		
		InitAdmobInterstitial();

		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		iv1 = (ImageView) findViewById(R.id.them1);
		iv2 = (ImageView) findViewById(R.id.them2);
		iv3 = (ImageView) findViewById(R.id.them3);
		iv4 = (ImageView) findViewById(R.id.them4);

		iv5 = (ImageView) findViewById(R.id.them5);
		iv6 = (ImageView) findViewById(R.id.them6);
		iv7 = (ImageView) findViewById(R.id.them7);
		iv8 = (ImageView) findViewById(R.id.them8);

		iv9 = (ImageView) findViewById(R.id.them9);
		iv10 = (ImageView) findViewById(R.id.them10);
		iv11 = (ImageView) findViewById(R.id.them11);
		iv12 = (ImageView) findViewById(R.id.them12);
		
		// Shown once each time the screen opens, before any choice is made.
		Toast toast = Toast.makeText(this, "Tap to select Theme", Toast.LENGTH_SHORT);
		toast.show();
		iv1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the first image stores 1; commit writes synchronously, so the value is
				// saved before finish runs.
				SharedPreferences.Editor editor = prefs.edit();
				// Only one key exists, so each tap overwrites the previous choice; for example
				// picking 1 after an earlier 7 leaves 1.
				editor.putInt("selecttheme", 1);
				
				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();
				// finish only asks for the activity to close once this callback returns, so the ad
				// show and reload below still run.
				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				// Starts a new request even though this activity is closing, replacing the
				// instance just shown or still loading.
				InitAdmobInterstitial();
			}
		});

		iv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				// Second image: stores 2, followed by the same commit, toast, finish and ad steps
				// as the first.
				editor.putInt("selecttheme", 2);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();
				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

		iv3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				editor.putInt("selecttheme", 3);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();
				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

		// Handlers for the fourth through twelfth images repeat the same steps and differ only in
		// the stored number, which always equals the index in the field's name.
		iv4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				editor.putInt("selecttheme", 4);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();

				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

		iv5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				editor.putInt("selecttheme", 5);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();

				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

		iv6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				editor.putInt("selecttheme", 6);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();

				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

		iv7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				editor.putInt("selecttheme", 7);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();

				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

		iv8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				editor.putInt("selecttheme", 8);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();
				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

		iv9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				editor.putInt("selecttheme", 9);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();

				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

		iv10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				editor.putInt("selecttheme", 10);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();
				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

		iv11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				editor.putInt("selecttheme", 11);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();
				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

		// Last handler: stores 12, the highest value this screen writes, so after any tap here
		// "selecttheme" holds a value from 1 to 12.
		iv12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();

				editor.putInt("selecttheme", 12);

				editor.commit();
				Toast.makeText(getApplicationContext(),
						"Background Successfully change", 1000).show();
				finish();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
			}
		});

	}
	
	/**
	 * Creates a new interstitial for this activity, sets its unit id and starts an asynchronous
	 * load; the previous instance is replaced, and isLoaded stays false until this load completes.
	 */
	private void InitAdmobInterstitial() {
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
	}

}
