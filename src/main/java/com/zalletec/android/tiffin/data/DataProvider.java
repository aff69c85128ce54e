/*
 * Serves read-only queries for two fixed content URIs, each ending in a table name. It passes the
 * last path segment as the table to DBHelper's static database. The helper is created on the first
 * query rather than in onCreate, so the database is copied and opened only when something asks for
 * data. Every write method throws.
 */
package com.zalletec.android.tiffin.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Answers queries on the recipes and glossary tables of the database that DBHelper copies from
 * the assets. The database is opened read-only, so nothing can be written through here.
 */
public class DataProvider extends ContentProvider {
	private static final String AUTHORITY = "com.zalletec.android.tiffin.data.DataProvider";
	public static final Uri RECIPE_URI = Uri.parse("content://" + AUTHORITY + "/" + DBHelper.RECIPES_TABLE);
	public static final Uri GLO_URI = Uri.parse("content://" + AUTHORITY + "/" + DBHelper.GLO_TABLE);
	private DBHelper dbHelper;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Only these exact URIs pass. Any other path, even one naming a table that exists in the
		// file, is refused before the database is touched.
		if (!RECIPE_URI.equals(uri) && !GLO_URI.equals(uri)) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		if (dbHelper == null) {
			// Copies the database on first use and opens it read-only.
			dbHelper = new DBHelper(getContext());
		}
		// Reads the static myDataBase, which the constructor opened. Grouping and having clauses
		// are never passed.
		return DBHelper.myDataBase.query(uri.getLastPathSegment(), projection, selection,
				selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("The database is read-only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The database is read-only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("The database is read-only");
	}
}
