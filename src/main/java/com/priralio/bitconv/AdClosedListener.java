/*
 * Asks for a new interstitial each time the shown one closes, so another is loaded for later.
 */
package com.priralio.bitconv;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener
{
	final MainActivity mainActivity;
	
	AdClosedListener(MainActivity activity)
	{
		this.mainActivity = activity;
	}
	
	@Override
	public void onAdClosed()
	{
		mainActivity.requestNewAd(); // Request new ad to display
	}
}
