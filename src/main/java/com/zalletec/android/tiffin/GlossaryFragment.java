/*
 * Lists the glossary table as rows of Tamil, English and Hindi words, sorted by the Tamil column.
 * The cursor comes from calling loadInBackground on the CursorLoader directly while the view is
 * built, so the callbacks for finished and reset loads do nothing. onCreateLoader stores the
 * loader it builds in a field that onCreateView then reads. onDestroyView closes the cursor, so
 * the next view loads a fresh one.
 */
package com.zalletec.android.tiffin;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.flurry.android.FlurryAgent;
import com.zalletec.android.tiffin.data.DBHelper;
import com.zalletec.android.tiffin.data.DataProvider;

public class GlossaryFragment extends SherlockListFragment 
	implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int DATA_LOADER = 1;
	private SimpleCursorAdapter adapter;
	private CursorLoader gloCursorLoader;
	private Context context;
	private Cursor gloCursor;

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
	      // Stored for onCreateLoader and the adapter, so onCreate must run before the view is
	      // built.
	      context = getActivity().getApplicationContext();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInsanceState) {

        View v = inflater.inflate(R.layout.glossary, container, false);

        // Initialize the loader to read data
        getLoaderManager().initLoader(DATA_LOADER, null, this);
        // When no loader with this id exists, initLoader calls onCreateLoader at once, which fills
        // gloCursorLoader before it is used here. The query then runs on the calling thread.
        if (gloCursor == null) {
        	try {
        		gloCursor = gloCursorLoader.loadInBackground();
        	}
        	catch (Exception e) {
	    		// Restarting builds a fresh loader through onCreateLoader. If this second load
	    		// throws as well, the exception leaves onCreateView.
	    		getLoaderManager().restartLoader(DATA_LOADER, null, this);
		        gloCursor = gloCursorLoader.loadInBackground();
        	}
        }
        
        //cursor array
        String[] uiBindFrom = 
        { 	
          		DBHelper.GLO_COLS[1],
          		DBHelper.GLO_COLS[2], 
          		DBHelper.GLO_COLS[3] 
          };
        
        // View items array
        int[] uiBindTo = {  
            			R.id.tamil,
            			R.id.english,
            			R.id.hindi  
              };
      
        //initialize adapter
        adapter = new SimpleCursorAdapter(context , R.layout.glossary_item_layout, gloCursor, uiBindFrom, uiBindTo, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        //set List adapter
        setListAdapter(adapter);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.logEvent("Glossary");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cursor was loaded outside the loader, so it is closed here and loaded again with the next view.
        if (gloCursor != null) {
        	gloCursor.close();
        	gloCursor = null;
        }
    }
    
    // Define the callbacks
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The projection keeps _id, which SimpleCursorAdapter needs even though that column is not
        // shown.
        String[] projection = DBHelper.GLO_COLS;

        // Sort order
        String sortOrder = DBHelper.GLO_COLS[1] + " ASC";

        gloCursorLoader = new CursorLoader(context, DataProvider.GLO_URI, projection, null, null, sortOrder);

        return gloCursorLoader;
    }
    
  	/**
  	 * Tapping a glossary row has no effect.
  	 */
  	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
  	}

	public void onScrollStateChanged(ListView l, int state) {

	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}
}
