package com.zalletec.android.tiffin.data;

/**
 * Has no equals override; Favorites matches favorites by id.
 */
public class Recipe {
	public String name;
	public String overview;
	public String ingredients;
	public String directions;
	/**
	 * A drawable resource id, or 0 when the name lookup failed.
	 */
	public int picture;
	/**
	 * The row's _id column.
	 */
	public int id;
	public boolean favorite = false;
	
	public Recipe () 
	{}
	
	public Recipe (String name, String overview, String ing, String dir, boolean fave, int pic, int id) 
	{
		this.name = name;
		this.overview = overview;
		ingredients = ing;
		directions = dir;
		favorite = fave;
		picture = pic;
		this.id = id;
	}

	/**
	 * The name, which FavesAdapter shows and filters on.
	 */
	@Override
	public String toString() {
		return name;
	}
}
