/*
 * Drives the app under Robolectric as a user would. Each test starts from the launcher intent,
 * follows each started intent through the manifest to the activity it resolves to, and checks what
 * the shipped database puts on screen. Helpers lay lists out by hand so that rows exist to read,
 * and poll for asynchronous filter results. The tests share RecipeApplication's current recipe and
 * Favorites' static list, so setUp clears that list before each one.
 */
package com.zalletec.android.tiffin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalletec.android.tiffin.data.DBHelper;
import com.zalletec.android.tiffin.data.DataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job of the app, started from the launcher on the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * Recipe names in the order the shipped recipes table returns them, which is also the
	 * launcher's row order. Row 1, Dosa, has id 2.
	 */
	private static final String[] RECIPE_NAMES = { "Idli", "Dosa", "Ven Pongal", "Rava Upma", "Medu Vada" };
	private RecipeApplication app;

	@Before
	public void setUp() throws Exception {
		app = (RecipeApplication) RuntimeEnvironment.getApplication();
		// Favorites keeps its list in a static field, which outlives one test.
		Field faves = Favorites.class.getDeclaredField("favesList");
		faves.setAccessible(true);
		faves.set(null, null);
	}

	private Recipes launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Fails if the manifest stops naming Recipes as the launcher activity.
		assertEquals(Recipes.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
		return Robolectric.buildActivity(Recipes.class, main).setup().get();
	}

	/** Starts the activity that the manifest registers for the last intent started. */
	private <T extends Activity> T follow(Class<T> type, String action) {
		// Robolectric records started intents instead of launching them, so this takes the oldest
		// one not yet taken.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals("com.zalletec.android.tiffin." + action, next.getAction());
		// Resolving through the package manager checks the manifest's intent filter, not just the
		// action string.
		assertEquals(type.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static ListView laidOut(ListView list) {
		// Robolectric does not lay out views on its own, so an unmeasured ListView has no child
		// rows. A 480 by 800 frame holds all five recipes.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	private static List<String> rows(ListView list) {
		List<String> names = new ArrayList<String>();
		// Only rows on screen become children, so this reads what is visible, not the whole
		// adapter.
		for (int i = 0; i < laidOut(list).getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return names;
	}

	private Details openRecipe(Recipes launcher, int row) {
		// Lays the list out first so that the clicked row has a view.
		shadowOf(laidOut(launcher.getListView())).performItemClick(row);
		return follow(Details.class, "VIEW_DETAIL");
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void assertShows(Details details, String name, int picture) {
		assertEquals(name, text(details, R.id.name));
		ImageView image = details.findViewById(R.id.recipeImage);
		// A picture of 0 means the recipe has no drawable, so the image view must be empty.
		if (picture == 0) {
			assertNull(image.getDrawable());
		} else {
			assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	private static void awaitFilter(ListView list, int count) throws InterruptedException {
		// The text filter works off the main thread and posts its result. This loop sleeps and
		// drains the main looper up to 300 times, about 3 seconds, before the final check.
		for (int i = 0; i < 300 && list.getAdapter().getCount() != count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, list.getAdapter().getCount());
	}

	@Test
	public void launcherListsRecipesAndTapMakesThemCurrent() {
		Recipes launcher = launch();
		assertEquals(Arrays.asList(RECIPE_NAMES), rows(launcher.getListView()));

		shadowOf(launcher.getListView()).performItemClick(1);
		// Row 1 gives Dosa with database id 2, so the position is mapped to a cursor row, not used
		// as the id.
		assertEquals("Dosa", app.getCurrentRecipe().name);
		assertEquals(2, RecipeApplication.getCurrentRecipeId());
		assertNotNull(follow(Details.class, "VIEW_DETAIL"));
	}

	@Test
	public void detailsShowEachRecipeWithItsMenu() {
		Recipes launcher = launch();
		Details details = openRecipe(launcher, 0);
		assertShows(details, "Idli", R.drawable.idli);

		// Opening a second recipe builds a fresh Details, which shows the newly current one.
		details = openRecipe(launcher, 1);
		assertShows(details, "Dosa", R.drawable.dosa);
		assertEquals("Thin, crisp crepes made from fermented rice and lentil batter.", text(details, R.id.overview));
		assertEquals("3 cups rice, 1 cup urad dal, 1/2 tsp fenugreek seeds, salt, oil", text(details, R.id.ingredients));
		assertTrue(text(details, R.id.directions).startsWith("Soak rice, dal and fenugreek"));

		// The menu is filled through onCreatePanelMenu, the path by which the fragment's items
		// reach a host menu.
		Menu menu = new RoboMenu(details);
		details.onCreatePanelMenu(0, menu);
		assertEquals("Add to Favorites", menu.findItem(Menu.FIRST).getTitle());
		assertEquals("Show Favorties", menu.findItem(Menu.FIRST + 1).getTitle());

		Cursor cursor = app.getContentResolver().query(DataProvider.RECIPE_URI, DBHelper.RECIPE_COLS, null, null, null);
		// Row 4 is made current while Details stays open. updateContent must then refresh the
		// views without re-creating the activity.
		app.setCurrentRecipe(cursor, 4);
		((ContentFragment) details.getSupportFragmentManager().findFragmentById(android.R.id.content)).updateContent();
		assertShows(details, "Medu Vada", R.drawable.vada);
	}

	@Test
	public void recipeWithoutDrawableShowsItsTextOnly() {
		MatrixCursor cursor = new MatrixCursor(DBHelper.RECIPE_COLS);
		// A row built by hand whose last column names no drawable resource, so the current
		// recipe's picture resolves to 0.
		cursor.addRow(new Object[] { 9, "Lemon Rice", "Tangy rice", "Rice, lemon", "Mix.", 0, "no_such_picture" });
		app.setCurrentRecipe(cursor, 0);
		assertEquals(0, app.getCurrentRecipe().picture);

		// Built with no intent; it shows whatever recipe the application holds as current.
		Details details = Robolectric.buildActivity(Details.class).setup().get();
		assertShows(details, "Lemon Rice", 0);
		assertEquals("Rice, lemon", text(details, R.id.ingredients));
	}

	@Test
	public void favoritesAddListOpenFilterAndRemove() throws Exception {
		Recipes launcher = launch();
		// Idli is added twice and Dosa once, yet the list must hold each recipe once, in the order
		// first added.
		shadowOf(openRecipe(launcher, 0)).clickMenuItem(Menu.FIRST);
		shadowOf(openRecipe(launcher, 1)).clickMenuItem(Menu.FIRST);
		Details details = openRecipe(launcher, 0);
		shadowOf(details).clickMenuItem(Menu.FIRST);
		// The second menu item starts VIEW_FAVORITES.
		shadowOf(details).clickMenuItem(Menu.FIRST + 1);

		Favorites favorites = follow(Favorites.class, "VIEW_FAVORITES");
		ListView list = favorites.getListView();
		assertEquals(Arrays.asList("Idli", "Dosa"), rows(list));

		// The filter matches on Recipe.toString, so "Do" keeps only Dosa.
		list.setFilterText("Do");
		awaitFilter(list, 1);
		assertEquals(Arrays.asList("Dosa"), rows(list));
		// A tap on the filtered row must open the recipe it shows, not the unfiltered row 0.
		shadowOf(list).performItemClick(0);
		assertShows(follow(Details.class, "VIEW_DETAIL"), "Dosa", R.drawable.dosa);

		list.clearTextFilter();
		awaitFilter(list, 2);
		// The long-click listener is called directly on row 0, Idli, which must remove that
		// recipe.
		list.getOnItemLongClickListener().onItemLongClick(list, laidOut(list).getChildAt(0), 0, 0);
		awaitFilter(list, 1);
		assertEquals(Arrays.asList("Dosa"), rows(list));
		// A new Favorites activity sees the removal, since the list lives in a static field.
		assertEquals(Arrays.asList("Dosa"), rows(Robolectric.buildActivity(Favorites.class).setup().get().getListView()));
	}

	@Test
	public void favoriteKeepsItsRecipeAndIsListedOnce() {
		Cursor cursor = app.getContentResolver().query(DataProvider.RECIPE_URI, DBHelper.RECIPE_COLS, null, null, null);
		app.setCurrentRecipe(cursor, 0);
		Details details = Robolectric.buildActivity(Details.class).setup().get();
		shadowOf(details).clickMenuItem(Menu.FIRST);
		// Selecting the same row again before a second add checks that one recipe is not listed
		// twice.
		app.setCurrentRecipe(cursor, 0);
		shadowOf(details).clickMenuItem(Menu.FIRST);
		// A later selection fills the shared current recipe in place; the favorite stays Idli.
		app.setCurrentRecipe(cursor, 1);

		Favorites favorites = Robolectric.buildActivity(Favorites.class).setup().get();
		assertEquals(Arrays.asList("Idli"), rows(favorites.getListView()));
	}

	@Test
	public void glossaryFromLauncherMenuListsEveryRowByTamil() {
		// Menu.FIRST on the launcher is the glossary item, and the click must be reported as
		// handled.
		assertTrue(shadowOf(launch()).clickMenuItem(Menu.FIRST));
		Glossary glossary = follow(Glossary.class, "VIEW_GLOSSARY");
		ListView list = laidOut((ListView) glossary.findViewById(android.R.id.list));

		// Rows are expected in the order of the first column, with the English and Hindi text from
		// the same row.
		String[][] expected = {
				{ "அரிசி", "Rice", "चावल" }, { "இஞ்சி", "Ginger", "अदरक" }, { "உப்பு", "Salt", "नमक" },
				{ "உளுந்து", "Black gram", "उड़द दाल" }, { "கடுகு", "Mustard seeds", "राई" },
				{ "கறிவேப்பிலை", "Curry leaves", "करी पत्ता" }, { "சீரகம்", "Cumin", "जीरा" },
				{ "மஞ்சள்", "Turmeric", "हल्दी" }, { "மிளகு", "Black pepper", "काली मिर्च" },
				{ "வெந்தயம்", "Fenugreek", "मेथी" } };
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			// Each row is built from the adapter with no recycled view, so all ten rows are
			// checked whatever fits on screen.
			View row = list.getAdapter().getView(i, null, list);
			assertArrayEquals(expected[i], new String[] { text(row, R.id.tamil), text(row, R.id.english), text(row, R.id.hindi) });
		}
	}

	@Test
	public void providerRefusesUnknownUrisAndWrites() {
		// A table path other than the two served ones must be refused.
		Uri other = Uri.parse("content://com.zalletec.android.tiffin.data.DataProvider/android_metadata");
		assertThrows(IllegalArgumentException.class, () -> app.getContentResolver().query(other, null, null, null, null));
		// Writes throw even on a valid URI.
		assertThrows(UnsupportedOperationException.class, () -> app.getContentResolver().delete(DataProvider.GLO_URI, null, null));
	}
}
