/*
 * Provides a SQLite database that ships as the asset icd.db. The constructor copies the asset into
 * the app's database folder when no file exists there, then opens it. Opening a file whose stored
 * version is below DATABASE_VERSION makes onUpgrade set mNeedUpdate. A later call to
 * updateDataBase then deletes the file and copies the asset again; no schema is created in code.
 */
package com.rendavio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper {  
	
	private final Context myContext;

	private static final int DATABASE_VERSION = 22;
	
	private boolean mNeedUpdate = false;

	private static String DB_NAME = "icd.db";
	
	private SQLiteDatabase myDataBase; 
	
	private static String DB_PATH = "data/data/com.rendavio/databases/";    

	static String TABLE_NAME = "cl1", TABLE_NAME1 = "cl2", TABLE_NAME2 = "cl3";
	
	static String FIELD3 = "a1", FIELD4 = "a2", FIELD5 = "a2en", FIELD13 = "b1", FIELD14 = "b2", FIELD15 = "nmb2", FIELD16 = "b2en", FIELD23 = "c1", FIELD24 = "c2", FIELD25 = "c2en", NMB1, NMB2; 
	
	public DataBaseHelper(Context context) {
		
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.myContext = context;
		// Replaces the hard-coded default with the folder the platform reports for this database,
		// so every later path uses it.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		
		boolean dbexist = checkDataBase();
		if(!dbexist){
			CopyDatabase1();
		}
		
		this.getReadableDatabase();
		
	}      
	
	private void CopyDatabase1() {
		boolean dbexist = checkDataBase();
		if(!dbexist){
			// Opening and closing first makes the helper create the databases folder, so the
			// FileOutputStream has a directory to write into.
			this.getReadableDatabase();
			this.close();
			try {
				copyDBFile();
	        } catch (IOException e) {
	        	// Copy failures surface as an Error rather than a checked exception.
	        	throw new Error("ErrorCopyingDataBase");
	        }
		}
	}
	
	private void copyDBFile() throws IOException{

    	InputStream mInput = myContext.getAssets().open(DB_NAME);
    	OutputStream mOutput = new FileOutputStream(DB_PATH + DB_NAME);
    	byte[] mBuffer = new byte[1024];
    	int mLength;
    	// Copies in 1024-byte chunks until read reports no more bytes.
    	while ((mLength = mInput.read(mBuffer))>0)
    		mOutput.write(mBuffer, 0, mLength);
    	mOutput.flush();
    	mOutput.close();
    	mInput.close();
	}
	private boolean checkDataBase(){
		
		String myPath = DB_PATH + DB_NAME;
		File dbFile = new File(myPath);
		return dbFile.exists();
	}     
	
	@Override
	public synchronized void close() {
		if(myDataBase != null)
			myDataBase.close();
		super.close();
	}
	
	
    @Override
    public void onCreate(SQLiteDatabase db) {}
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (newVersion > oldVersion) {
               mNeedUpdate = true;
            }

    }
    
    /**
     * Does nothing unless onUpgrade ran on this helper, so it only acts after the database has
     * been opened.
     */
    public void updateDataBase() throws IOException {
            if (mNeedUpdate) {
               File dbFile = new File(DB_PATH + DB_NAME);
               if (dbFile.exists()) dbFile.delete();
               CopyDatabase1();
               mNeedUpdate = false;
            }
    }
}
