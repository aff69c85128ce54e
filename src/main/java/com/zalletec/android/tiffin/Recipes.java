/*
 * Queries every recipe through DataProvider once in onCreate and keeps the cursor, which feeds
 * both the list rows and the tap handler. A tap hands that cursor and the row position to
 * RecipeApplication, which makes that row the current recipe. It then fires the VIEW_DETAIL
 * action, which the manifest maps to Details. The options menu has one item, and
 * onOptionsItemSelected matches its id to start VIEW_GLOSSARY.
 */
package com.zalletec.android.tiffin;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.zalletec.android.tiffin.data.DBHelper;
import com.zalletec.android.tiffin.data.DataProvider;

/**
 * The launcher: lists every recipe by name. Its options menu leads to the glossary.
 */
public class Recipes extends ListActivity {
	private static final int MENU_GLOSSARY = Menu.FIRST;
	private Cursor recipeCursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipes);

		// All of DBHelper.RECIPE_COLS, in order, because setCurrentRecipe reads them by position.
		recipeCursor = getContentResolver().query(DataProvider.RECIPE_URI, DBHelper.RECIPE_COLS, null, null, null);
		// Column 1 holds the recipe name, which is the only text each row shows.
		String[] uiBindFrom = { DBHelper.RECIPE_COLS[1] };
		int[] uiBindTo = { android.R.id.text1 };
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, recipeCursor, uiBindFrom, uiBindTo, 0));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		RecipeApplication application = (RecipeApplication) getApplication();
		// The list position equals the cursor row because the adapter reads straight from this
		// cursor. The recipe is made current before Details is started, so Details finds it ready.
		application.setCurrentRecipe(recipeCursor, position);

		// Switch to the details activity
		Intent i = new Intent("com.zalletec.android.tiffin.VIEW_DETAIL");
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, MENU_GLOSSARY, 0, "Glossary");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_GLOSSARY) {
			startActivity(new Intent("com.zalletec.android.tiffin.VIEW_GLOSSARY"));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
