package com.zalletec.android.tiffin;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zalletec.android.tiffin.data.Recipe;

import java.util.ArrayList;
import java.util.List;

/**
 * favesList is static, so it outlives this activity and is shared with addFave callers elsewhere.
 */
public class Favorites extends ListActivity {
	FavesAdapter favesAdapter;
	static private List<Recipe> favesList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipes);

		// Initialize our list of favorite recipes	
		if (favesList == null) {
			favesList = new ArrayList<Recipe>(0);
		}
		// Use the custom adapter
		favesAdapter = new FavesAdapter(this,favesList);

		setListAdapter(favesAdapter);

		ListView lv = getListView();
		lv.setItemsCanFocus(false);					//this allows my entire row to be clickable
		lv.setTextFilterEnabled(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		RecipeApplication application = (RecipeApplication) getApplication();
	
		// Switch to the details activity
		Intent i  = new Intent("com.zalletec.android.tiffin.VIEW_DETAIL");
		startActivity(i);
	}
	
	static protected boolean addFave(Recipe r) {
		if (favesList == null) {
			favesList = new ArrayList<Recipe>(0);
		}
		
		// Recipe does not override equals, so contains compares by object identity.
		if (!isFave(r)) {
			favesList.add(r);
		}
		
		// Always returns true, whether or not the recipe was added.
		return true;
	}

	protected boolean removeFave(Recipe r) {
		favesList.remove(r);
		
		return true;
	}
	
	/**
	 * Expects favesList to exist. It is created in onCreate or addFave, whichever runs first.
	 */
	static protected boolean isFave(Recipe r) {	
		return favesList.contains(r);
	}
}
