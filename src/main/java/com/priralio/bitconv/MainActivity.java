/*
 * Hosts the four converter tabs and an interstitial ad. onCreate builds the ad and starts its
 * first load, copies the three stored boolean preferences into UserSettingActivity's static
 * fields, then adds one tab per fragment, each with a FragmentTabListener keyed by its own tag. On
 * back press the ad is shown if it has loaded, and AdClosedListener calls requestNewAd after it
 * closes. onStart clears each fragment's static resumed flag, which UserSettingActivity checks
 * before touching that fragment's adapters or views.
 */
package com.priralio.bitconv;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity
{
    /**
     * Created in onCreate; requestNewAd and onBackPressed both expect it to be set already.
     */
    InterstitialAd interstitialAd;
    
    /**
     * Called once from onCreate and again by AdClosedListener after each close. It is
     * package-private so that listener can reach it.
     */
    final void requestNewAd()
    { // Request new ad
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    
    @Override
    public void onBackPressed()
    {
        // The ad is shown only once a load has finished; otherwise back goes ahead with no ad.
        if (interstitialAd.isLoaded())
    	    {
	    	    interstitialAd.show();
	        }
        // Called in both cases, so the default back handling always follows the ad check.
        super.onBackPressed();
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        
        interstitialAd = new InterstitialAd(this); // Create interstitial ad
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        
        // The first load starts before the listener is attached. The listener only matters once an
        // ad has been shown and closed.
        requestNewAd(); // Load the first interstitial ad
        interstitialAd.setAdListener(new AdClosedListener(this));

    	// With readAgain false, the XML defaults are written into shared preferences only if that
    	// has not been done before, so the reads below find stored values.
    	PreferenceManager.setDefaultValues(this, R.xml.preferences, false); // Preferences
    	 
    	// Kilo/kibi setting (true by default)
    	if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_kilo_kibi_current_value", true)) {UserSettingActivity.kiloUnits=true;}
    	else {UserSettingActivity.kiloUnits=false;}
    	
    	// Size setting (true by default)
    	if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_size_current_value", true)) {UserSettingActivity.binarySizes=true;}
    	else {UserSettingActivity.binarySizes=false;}
    	
    	// Notation setting (true by default)
    	if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_notation_current_value", true)) {UserSettingActivity.plainNotation=true;}
    	else {UserSettingActivity.plainNotation=false;}

        // Tab navigation with the title hidden puts the four tabs into the action bar.
        final ActionBar actionBar = getActionBar(); // Tab interface
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(false);

        // Each tag lets its listener find a fragment the system restored after a configuration
        // change, so the tags must differ between tabs.
        actionBar.addTab(actionBar.newTab()
            .setText(R.string.tab1)
            .setTabListener(new FragmentTabListener(this, "Byte", BytesConverterFragment.class)));

        actionBar.addTab(actionBar.newTab()
            .setText(R.string.tab2)
            .setTabListener(new FragmentTabListener(this, "Byte/s", BytesPerSecFragment.class)));
        
        actionBar.addTab(actionBar.newTab()
            .setText(R.string.tab3)
            .setTabListener(new FragmentTabListener(this, "Bit", BitsConverterFragment.class)));
        
        actionBar.addTab(actionBar.newTab()
            .setText(R.string.tab4)
            .setTabListener(new FragmentTabListener(this, "Bit/s", BitsPerSecondFragment.class)));  
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
        // Create settings menu item
    	getMenuInflater().inflate(R.menu.main, menu);
    	// Repeats the default-value write from onCreate; with readAgain false it has no effect
    	// once the defaults are stored.
    	PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Any menu item opens the settings screen, because the item id is not checked.
        Intent preferenceIntent = new Intent(this, UserSettingActivity.class); // Open settings
        startActivity(preferenceIntent);
        // Returns the superclass result rather than true after starting the activity.
        return super.onOptionsItemSelected(item);
    }
	
	@Override
	public void onStart()
	{
		// Reset the fragments' state flags
		BytesConverterFragment.resumed = false;
		// Until a flag is set again, UserSettingActivity skips that fragment's adapter and spinner
		// updates.
		BytesPerSecFragment.resumed = false;
		BitsConverterFragment.resumed = false;
		BitsPerSecondFragment.resumed = false;
		super.onStart();
	}
}
