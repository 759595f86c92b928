/*
 * Stand-in for Google Mobile Ads, which no registry here serves: an interstitial that never loads,
 * since no ad is ever served, so isLoaded answers false and show has nothing to show.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public class PublisherInterstitialAd {

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	/**
	 * Always false; the real one turns true after loading.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

}
