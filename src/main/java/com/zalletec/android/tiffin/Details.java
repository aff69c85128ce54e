/*
 * Adds a ContentFragment to the window's content view on first creation. The fragment then shows
 * the current recipe and supplies the options menu.
 */
package com.zalletec.android.tiffin;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts ContentFragment, which shows the current recipe. A plain FragmentActivity, because a
 * SherlockFragmentActivity hands options menus only to Sherlock fragments.
 */
public class Details extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a re-creation, the fragment manager has already restored its own copy of the
		// fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new ContentFragment()).commit();
		}
	}
}
