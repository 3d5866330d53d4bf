package com.priralio.bitconv;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * One instance per tab. It keeps the same fragment across tab switches instead of creating a new
 * one each time.
 */
public final class FragmentTabListener implements ActionBar.TabListener
{
	private Fragment fragment; //Fragment
	private final Activity activity;
	private final String tag; //fragment name
	private final Class fragmentClass; //fragment class

// Constructor
	public FragmentTabListener(Activity activity, String tag, Class fragmentClass) {
		this.activity = activity;
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		// After a rotation the system has restored the fragment under its tag: take it over and
		// detach it, so only the selected tab's fragment is shown.
		fragment = activity.getFragmentManager().findFragmentByTag(tag);
		if (fragment != null && !fragment.isDetached())
		{
			activity.getFragmentManager().beginTransaction().detach(fragment).commit();
		}
	}

	/**
	 * Reselecting the active tab changes nothing.
	 */
	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction ft)
	{
		//Do nothing
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction ft)
	{
		// The fragment is created and added under its tag on first selection only. Later
		// selections reattach the same instance, which detach leaves alive with its state.
		if (fragment == null)
		{
			//Create and add the fragment the first time its tab is selected
			fragment = Fragment.instantiate(activity, fragmentClass.getName());
			ft.add(android.R.id.content, fragment, tag);
		} else {
			//Attach the existing fragment again
			ft.attach(fragment);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction ft)
	{
		// The tab may be unselected before it was ever selected, in which case there is no
		// fragment to detach.
		if (fragment != null)
		{
			//Detach deactivated fragments
			ft.detach(fragment);
		}
	}
}
