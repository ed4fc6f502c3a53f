// Stand-in for Google Mobile Ads' AdView: a plain View that keeps its settings and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;
	private AdRequest mLastAdRequest;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		// A second call just replaces the size here; Google's AdView throws IllegalStateException
		// when the ad size is set twice.
		this.mAdSize = pAdSize;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	/** Only keeps the request. */
	public void loadAd(final AdRequest pAdRequest) {
		this.mLastAdRequest = pAdRequest;
	}
}
