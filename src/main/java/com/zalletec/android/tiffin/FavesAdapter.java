/*
 * Wraps the given favorites list in an ArrayAdapter that inflates the platform's one-line row and
 * fills its text view from each item's toString.
 */
package com.zalletec.android.tiffin;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zalletec.android.tiffin.data.Recipe;

import java.util.List;

/**
 * Lists the favorite recipes by name. Recipe.toString gives the name, which the rows show and the
 * list's text filter matches.
 */
public class FavesAdapter extends ArrayAdapter<Recipe> {
	public FavesAdapter(Context context, List<Recipe> faves) {
		super(context, android.R.layout.simple_list_item_1, faves);
	}
}
