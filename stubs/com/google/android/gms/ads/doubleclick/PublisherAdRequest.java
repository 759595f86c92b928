/*
 * Stand-in for Google Mobile Ads, which no registry here serves: a request that carries nothing,
 * since no ad is ever served.
 */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

	public static class Builder {
		/**
		 * Builds a request carrying no targeting data.
		 */
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}

}
