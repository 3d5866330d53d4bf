/*
 * Stand-in for the ad SDK's InterstitialAd. The ad service is not rebuilt and there is no network
 * here: loadAd makes one ad ready at once, isLoaded says so, and show() uses it up and, having
 * nothing to display, reports it closed to the listener straight away. The ad unit id is not used.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest)
	{
		loaded = true;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if (!loaded)
		{
			return;
		}
		loaded = false;
		if (adListener != null)
		{
			adListener.onAdClosed();
		}
	}
}
