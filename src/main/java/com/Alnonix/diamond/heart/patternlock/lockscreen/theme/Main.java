/*
 * Home menu with four image buttons: theme and settings open Wallpaper and Setting, rate opens
 * this package's store page, and share sends a plain-text link. A single interstitial ad field is
 * loaded in onCreate. The theme and settings handlers show that ad only if it has loaded, then
 * call InitAdmobInterstitial to replace it with a new instance that is still loading.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class Main extends Activity {
	ImageView themeButton, settingButton, rateButton, shareButton;
	private PublisherInterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Runs before the listeners are set because the theme and settings handlers call isLoaded
		// on this field without a null check.
		InitAdmobInterstitial();
		
		themeButton = (ImageView) findViewById(R.id.themebtn);
		themeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Main.this, Wallpaper.class);
				startActivity(i);
				// A click before the request finishes finds isLoaded false and shows nothing; the
				// next line replaces the instance either way, so an unfinished load is dropped and
				// started again.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
					InitAdmobInterstitial();
			}
		});

		settingButton = (ImageView) findViewById(R.id.setting);
		settingButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Main.this, Setting.class);
				startActivity(i);
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				InitAdmobInterstitial();
				
			}
		});

		rateButton = (ImageView) findViewById(R.id.rate);
		rateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
						+ getApplicationContext().getPackageName())));

			}
		});

		shareButton = (ImageView) findViewById(R.id.share);
		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent shareit = new Intent(android.content.Intent.ACTION_SEND);
				shareit.setType("text/plain");
				// When the task is later reset, as on relaunch from the launcher, the share target
				// and everything above it are cleared so the app reopens on this menu.
				shareit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

				shareit.putExtra(
						android.content.Intent.EXTRA_TEXT,
						getResources().getString(R.string.app_name)							
								+ ":\nhttps://play.google.com/store/apps/details?id="
								+ getPackageName());

				startActivity(shareit);

			}
		});
		
	}
	
	/**
	 * Each call builds a new interstitial bound to this activity, sets its unit id and starts an
	 * asynchronous load; the previous instance is simply replaced.
	 */
	private void InitAdmobInterstitial() {
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
	}

}
