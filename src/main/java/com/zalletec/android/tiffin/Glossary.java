/*
 * Adds a GlossaryFragment to the content view on first creation only, because after a re-creation
 * the fragment manager has already restored one.
 */
package com.zalletec.android.tiffin;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Hosts GlossaryFragment, a SherlockListFragment, which refuses any host but a
 * SherlockFragmentActivity.
 */
public class Glossary extends SherlockFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new GlossaryFragment()).commit();
		}
	}
}
