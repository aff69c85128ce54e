/*
 * Holds the recipe being viewed as one static object that setCurrentRecipe overwrites in place
 * from a recipes cursor row. Every holder of that object, such as the details fragment, sees the
 * new values without asking again.
 */
package com.zalletec.android.tiffin;

import android.app.Application;
import android.database.Cursor;
import android.util.Log;

import com.zalletec.android.tiffin.data.Recipe;

import java.lang.reflect.Field;

public class RecipeApplication extends Application {

	public static Recipe currentRecipe = new Recipe();
	private Class<R.drawable> res;
	
	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	public static int getCurrentRecipeId() {
		return currentRecipe.id;
	}

	public String getCurrentRecipeName() {
		return currentRecipe.name;
	}
	
	public String getCurrentIngredients() {
		return currentRecipe.ingredients;
	}
	
	public String getCurrentHowToDo() {
		return currentRecipe.directions;
	}
	
	/**
	 * Reads columns by position, in RECIPE_COLS order. A Favorite value of 1 gives true, and any
	 * other value gives false.
	 */
	public void setCurrentRecipe(Cursor c, int pos) {
		c.moveToPosition(pos);
		
		currentRecipe.id = c.getInt(0);
		currentRecipe.name = c.getString(1);
		currentRecipe.overview = c.getString(2);
		currentRecipe.ingredients = c.getString(3);
		currentRecipe.directions = c.getString(4);
		currentRecipe.favorite =  (c.getInt(5) == 1);
		currentRecipe.picture =  getDrawableInt(c.getString(6));
		
		return;
	}
	
	public Recipe getCurrentRecipe() {
		return currentRecipe;
	}
	
	// Looks up a drawable resource id by its field name
	private int getDrawableInt (String ResName) {
		int resInt = 0;
		
		if (res == null) {
			res = R.drawable.class;
		}
		try {
			Field field = res.getField(ResName);
			resInt = field.getInt(null);
		} 
		catch (Exception e) {
			Log.e("getDrawableInt", e.getMessage(), e);
		}
		
		return resInt;
	}
};
