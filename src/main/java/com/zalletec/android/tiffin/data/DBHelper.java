package com.zalletec.android.tiffin.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships a prebuilt SQLite file in the assets. It is copied into the app's database directory on
 * first use and always opened read-only.
 */
public class DBHelper extends SQLiteOpenHelper{         
    
    private static final String CLASSNAME = DBHelper.class.getSimpleName();

    static SQLiteDatabase myDataBase; 
    private final Context myContext;
 
    //The database file name and the application's database directory.
    private static String DB_NAME = "fawl.sqlite";
    /**
     * Taken from the context in the constructor, so it follows the application's package.
     */
    private String DB_PATH;

    public static final String ID = "_id";

    static final String RECIPES_TABLE = "recipes";    
    
    /**
     * setCurrentRecipe reads these columns by position 0 to 6, so the order must not change.
     */
    public static final String[] RECIPE_COLS = {ID,
        "Name",
        "Overview",
        "Ingredients",
        "Directions",
        "Favorite",
        "Picture"};
    	
    static final String GLO_TABLE = "glossary";
    
    /**
     * GlossaryFragment sorts by index 1 and binds indices 1 to 3.
     */
    public static final String[] GLO_COLS = {ID,
        "Tamil",
        "English",
        "Hindi"};
    
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DBHelper(Context context) {
 
    	// Schema version 1. A higher number runs onUpgrade, which drops both tables, and onCreate
    	// adds none back.
    	super(context, DB_NAME, null, 1);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	        
    	try {
        	// An IOException is only printed, so the constructor always completes.
        	getDataBase();
		} 
	   	catch (IOException ioe) {
				ioe.printStackTrace();
    	}    
    }	
 
  /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void getDataBase() throws IOException {
    	boolean dbExist = checkDataBase();
    	if (!dbExist){
			// getReadableDatabase makes SQLiteOpenHelper create the databases directory and an
			// empty file. Without it, the FileOutputStream in copyDataBase has no directory to
			// write into.
			this.getReadableDatabase();
    		copyDataBase();
    	}
    	// Runs whether or not a copy happened, replacing the static myDataBase.
    	openDataBase();
    }
    
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * 
     * @return true if it exists, false if it doesn't
     */
     private boolean checkDataBase(){
    	SQLiteDatabase checkDB = null;
    	 
    	try{
    		String myPath = DB_PATH + DB_NAME;
    		// Any file SQLite can open read-only counts as present. Its tables are not checked.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}
    	catch(SQLiteException e){
    		//database doesn't exist yet.
    	}
    	if (checkDB != null) {
    		checkDB.close();
    	}
    	return checkDB == null ? false : true;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
     private void copyDataBase() {
      	//Open your local db as the input stream
      	InputStream myInput = null;
      	OutputStream myOutput = null;
        try {
        	myInput = myContext.getAssets().open(DB_NAME);
        }
        catch (Exception e) {}
      	//Open the empty db as the output stream
        String outFileName = DB_PATH + DB_NAME;
        try {
        		myOutput = new FileOutputStream(outFileName);
        }
        catch (FileNotFoundException e) {}
        	//transfer bytes from the inputfile to the outputfile
      	byte[] buffer = new byte[1024];
      	int length;
        try {
        	while ((length = myInput.read(buffer))>0){
      		myOutput.write(buffer, 0, length);
        	}
        }
        catch (IOException e) {}
      	//Close the streams
      	try {
			myOutput.flush();
			myOutput.close();
			myInput.close();
      	}
        catch (IOException e) {}
     }
 
     private void openDataBase() {
    	 //Open the database
        String myPath = DB_PATH + DB_NAME;
		try {
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }
        catch (SQLException e) {}
     }
 
    	@Override
    	public synchronized void close() {
    	    // myDataBase is static, so closing it here closes it for every DBHelper instance.
    	    if(myDataBase != null) {
    		    myDataBase.close();
    	    }
    	    super.close();
		}

		/**
		 * The database is copied from the assets, so there is nothing to create here.
    	*/
		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db,
				int oldVersion,
				int newVersion) {
	        //drop the tables if they exist
	        db.execSQL("DROP TABLE IF EXISTS " + RECIPES_TABLE);
	        db.execSQL("DROP TABLE IF EXISTS " + GLO_TABLE);
	
			//call the onCreate to recreate the db again
	       onCreate(db);
		}
}
