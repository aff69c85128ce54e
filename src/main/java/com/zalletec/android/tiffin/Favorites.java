package com.zalletec.android.tiffin;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalletec.android.tiffin.data.DBHelper;
import com.zalletec.android.tiffin.data.DataProvider;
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
		// A long press removes the favorite.
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Recipe r = favesAdapter.getItem(position);
				removeFave(r);
				// Once filtered, the adapter lists its own copies, so they lose it too and are filtered again.
				favesAdapter.remove(r);
				favesAdapter.getFilter().filter(getListView().getTextFilter());
				return true;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		RecipeApplication application = (RecipeApplication) getApplication();
		// Make the tapped favorite current, read again by its _id.
		Cursor c = getContentResolver().query(DataProvider.RECIPE_URI, DBHelper.RECIPE_COLS,
				DBHelper.ID + "=?", new String[] { String.valueOf(favesAdapter.getItem(position).id) }, null);
		application.setCurrentRecipe(c, 0);
		c.close();
	
		// Switch to the details activity
		Intent i  = new Intent("com.zalletec.android.tiffin.VIEW_DETAIL");
		startActivity(i);
	}
	
	static protected boolean addFave(Recipe r) {
		if (favesList == null) {
			favesList = new ArrayList<Recipe>(0);
		}
		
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
	 * Matches by the recipe's _id, since every added recipe is a copy.
	 */
	static protected boolean isFave(Recipe r) {	
		for (Recipe f : favesList) {
			if (f.id == r.id) {
				return true;
			}
		}
		return false;
	}
}
