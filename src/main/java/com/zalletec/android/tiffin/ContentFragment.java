/*
 * Displays one recipe's picture, name, overview, ingredients and directions in the details layout,
 * taking the recipe from RecipeApplication when the view is built. The recipe it holds is the same
 * object RecipeApplication keeps as current. When setCurrentRecipe overwrites that object's
 * fields, updateContent can redraw them without fetching again. The options menu either adds a
 * copy to Favorites or opens the favorites screen, and onStart logs the viewed name to Flurry.
 */
package com.zalletec.android.tiffin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.zalletec.android.tiffin.data.Recipe;

/**
 * Shows the recipe that RecipeApplication marks as current. The recipe is static, so every
 * instance of this fragment shares it; each instance keeps its own views.
 */
public class ContentFragment extends Fragment {
    /**
     * Menu.FIRST and the next id keep the two items apart in onOptionsItemSelected.
     */
    private static final int MENU_ADD_FAVE = Menu.FIRST;
    private static final int MENU_GO_FAVES = Menu.FIRST + 1;
    private View contentView;
    private ImageView imgView;
    private TextView nameText;
    private TextView overText;
    private TextView ingText;
    private TextView dirText;
	protected Favorites faves;
	RecipeApplication application;

	private static Recipe recipe;

    @Override
    public void onCreate(Bundle savedInsanceState) {
    	super.onCreate(savedInsanceState);
    	// Without it the host never asks for this fragment's menu.
    	setHasOptionsMenu(true);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInsanceState) {
        // Passing false lets the fragment manager attach the view. setContent must run after this,
        // since it looks the child views up in contentView.
        contentView = inflater.inflate(R.layout.details, container, false);
        setContent();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

    	// Log which recipe is being viewed
        FlurryAgent.logEvent("Details: " + recipe.name);
    }

    @Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menu.add(0, MENU_ADD_FAVE, 0, "Add to Favorites");
		menu.add(0, MENU_GO_FAVES, 0, "Show Favorties");
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ADD_FAVE:
                // A copy, because setCurrentRecipe fills the shared recipe in place.
                Favorites.addFave(new Recipe(recipe.name, recipe.overview, recipe.ingredients,
                        recipe.directions, recipe.favorite, recipe.picture, recipe.id));
                break;
            case MENU_GO_FAVES:
                // Opens the favorites screen by action string rather than by class.
                Intent i = new Intent("com.zalletec.android.tiffin.VIEW_FAVORITES");
                startActivity(i);
                break;
        }
        return true;
    }

	/**
	 * Reads the current recipe from the application again and caches each child view, which
	 * updateContent later reuses.
	 */
	public void setContent () {
    	application = (RecipeApplication) getActivity().getApplication();
    	recipe = application.getCurrentRecipe();

    	// Show the correct content
    	imgView = (ImageView) contentView.findViewById(R.id.recipeImage);
    	imgView.setImageResource(recipe.picture);

    	nameText = (TextView) contentView.findViewById(R.id.name);
	    nameText.setText(recipe.name);

        overText = (TextView) contentView.findViewById(R.id.overview);
        overText.setText(recipe.overview);

        ingText = (TextView) contentView.findViewById(R.id.ingredients);
        ingText.setText(recipe.ingredients);

        dirText = (TextView) contentView.findViewById(R.id.directions);
        dirText.setText(recipe.directions);
    }

    /**
     * Sets the same five views from the shared recipe without fetching it again. It needs
     * setContent to have run first, or the cached views are still null.
     */
    public void updateContent() {
    	imgView.setImageResource(recipe.picture);
        overText.setText(recipe.overview);
	    nameText.setText(recipe.name);
        ingText.setText(recipe.ingredients);
        dirText.setText(recipe.directions);
    }
}
