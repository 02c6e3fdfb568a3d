/*
 * Lists every row of DataBaseHelper.TABLE_NAME as a padded FIELD3 code followed by a description.
 * The description comes from FIELD4 when Global.mylngloc is "ru" and from FIELD5 otherwise.
 * Tapping a row stores its 1-based position in the static DataBaseHelper.NMB1 and opens Icd1,
 * which filters its own table by that number. The search button stores the typed text in the
 * static seekdb and opens Icd3.
 */
package com.rendavio;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Icd extends Activity implements View.OnClickListener {

	/**
	 * Scratch fields reused for each cursor row; they keep the values of the last row read.
	 */
	String qr, name, name1, name3;
	public static String seekdb;
	
	 /**
	  * Appends spaces while the length is at most leng, so the result is leng + 1 characters long.
	  * For example, "A1" with leng 5 becomes "A1" plus four spaces, six characters in all. A
	  * source already longer than leng is returned unchanged.
	  */
	 public static String padString(String source,int leng)
     {
               
          int i = source.length();
          
          while(i<=leng) {
        	  
        	  source+=" ";
        	  i++;
          }
              
          return source;
     }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setTitle(getResources().getString(R.string.label5c));
		setContentView(R.layout.icd);
		
	View SEEK_button = findViewById(R.id.SEEK_button);
	SEEK_button.setOnClickListener(this);
		  
		 // The database and cursor are both closed in the finally block, so they are released even
		 // if the query or a read throws.
		 SQLiteDatabase db = new DataBaseHelper(this).getWritableDatabase();

		    List< String > list = new ArrayList< String >();
		    boolean mylng = Global.mylngloc.equals("ru");

		    // The language flag picks the description column once; the same flag is checked again
		    // inside the loop so that the column read matches the one selected.
		    if(!mylng)
		    		qr="SELECT "+ DataBaseHelper.FIELD3+", "+ DataBaseHelper.FIELD5+" FROM "+DataBaseHelper.TABLE_NAME;
		    	else 
		        	qr="SELECT "+ DataBaseHelper.FIELD3+", "+ DataBaseHelper.FIELD4+" FROM "+DataBaseHelper.TABLE_NAME;	
		    	  Cursor cursor = null;   
		    	try 
		    	{
		    	cursor= db.rawQuery(qr, null);
		    	if(cursor!=null)
		    	 { if(cursor.moveToFirst())
		    	  {
		    	     // moveToFirst returning false leaves the list empty, and the ListView then
		    	     // shows no rows.
		    	     do {   
		    	    	 
		    	    	 name = cursor.getString(cursor.getColumnIndex(DataBaseHelper.FIELD3));
		    	    	 
		    	    	
		    	    	 name=padString(name,5);
		    	    	 
		    	    	 if(!mylng) name1 = cursor.getString(cursor.getColumnIndex(DataBaseHelper.FIELD5));
			    	    else name1 = cursor.getString(cursor.getColumnIndex(DataBaseHelper.FIELD4));
		    	    	 name3 = name + name1;
		    	    	    list.add(name3);
		    	    	   } while (cursor.moveToNext());
		    	 
		    	  }
		    	 }
		    	}
		    	finally
		    	 {
		    	  if (cursor !=null && !cursor.isClosed()) {
		    	   cursor.close();
		    	  }
		    	  db.close();
		    	 }

		    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listplaceholder, list);
		    ListView listView = (ListView) findViewById(R.id.listViewICD);
		    listView.setAdapter( adapter );
		    listView.setClickable(true);
		    
		    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		        	// The row number sent onward is position + 1, so the first list entry becomes
		        	// "1"; Icd1 uses this value in its WHERE clause on nmb1.
		        	String NMB1 = String.valueOf(position+1);

		        	
		        	DataBaseHelper.NMB1=NMB1;
		        	
		        	Intent intent = new Intent(getApplicationContext(), Icd1.class);
		        	
					intent.putExtra("newsId", "1");
					
					startActivity(intent);

		        }
		        

		    });
		
	}
	
	@Override
	public void onClick(View v) {

	

	        switch (v.getId()){
	       
	        
	        case R.id.SEEK_button:  
	        	EditText SEEKinterval = (EditText) findViewById(R.id.SEEKinterval);

	        // The search text is kept in a public static field rather than in the Intent; only
	        // "newsId" is passed as an extra.
	        seekdb = SEEKinterval.getText().toString();
	        	
	        Intent intent = new Intent(getApplicationContext(), Icd3.class);
          
            intent.putExtra("newsId", "1");
		
          	startActivity(intent);

	     
		    
	       
	        	break;
	     
	        
	
	        
	        
	        }
	        

	 }

	

}
