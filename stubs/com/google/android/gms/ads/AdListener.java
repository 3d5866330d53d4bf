/*
 * Stand-in for the ad SDK's AdListener (the ad service is not rebuilt here): the callbacks an
 * InterstitialAd stand-in reports to. Only the member the app overrides is declared.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdClosed()
	{
	}
}
