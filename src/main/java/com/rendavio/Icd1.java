/*
 * Shows the TABLE_NAME1 rows whose nmb1 equals the number Icd stored in DataBaseHelper.NMB1. Each
 * row is shown as a padded FIELD13 code followed by FIELD14 when Global.mylngloc is "ru", or
 * FIELD16 otherwise. Each row's FIELD15 value is kept by list position, so a tap can store it in
 * DataBaseHelper.NMB2 before Icd2 is opened.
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
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Icd1 extends Activity implements View.OnClickListener {

	String qr;
	

	String name, name1, name2, name3;
	
	/**
	 * Filled in cursor order, so index i holds FIELD15 of the row shown at list position i; the
	 * array has room for 260 rows.
	 */
	String[] strpos = new String [260];
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

	
		super.onCreate(savedInstanceState);

		setTitle(getResources().getString(R.string.label5c));
		setContentView(R.layout.icd1);

		DataBaseHelper dbHelper = new DataBaseHelper(this);
		 SQLiteDatabase db = new DataBaseHelper(this).getWritableDatabase();
		 
		 List< String > list = new ArrayList< String >();
		    boolean mylng = Global.mylngloc.equals("ru");

		    // DataBaseHelper.NMB1 is put directly into the SQL text, so it must hold the plain
		    // number set by Icd for the query to match.
		    if(!mylng)
		    		qr="SELECT "+ DataBaseHelper.FIELD13+", "+ DataBaseHelper.FIELD16+", "+ DataBaseHelper.FIELD15+" FROM "+DataBaseHelper.TABLE_NAME1+" WHERE nmb1 = "+DataBaseHelper.NMB1;
		    	else 
		        	qr="SELECT "+ DataBaseHelper.FIELD13+", "+ DataBaseHelper.FIELD14+", "+ DataBaseHelper.FIELD15+" FROM "+DataBaseHelper.TABLE_NAME1+" WHERE nmb1 = "+DataBaseHelper.NMB1;	
		          Cursor cursor = null;
		         int cnt;   
		        try 
		        { 
		        	
		        cursor= db.rawQuery(qr, null);
		        if(cursor!=null)
		         { if(cursor.moveToFirst())
		          {
		    	  cnt = 0;
		             do {   
		                 name = cursor.getString(cursor.getColumnIndex(DataBaseHelper.FIELD13));
		                 // Codes are padded to nine characters so that the description starts
		                 // after them.
		                 name=Icd.padString(name,8);
		                 if(!mylng) name1 = cursor.getString(cursor.getColumnIndex(DataBaseHelper.FIELD16));
		    	    	 else name1 = cursor.getString(cursor.getColumnIndex(DataBaseHelper.FIELD14));
		                 name3 = name + name1;
		                 list.add(name3);
		                 name2=cursor.getString(cursor.getColumnIndex(DataBaseHelper.FIELD15));
		                 // cnt advances together with list.add, which keeps strpos aligned with
		                 // the adapter's positions.
		                 strpos[cnt]=name2;
		                 cnt++;
		                   } while (cursor.moveToNext());
		         
		          }
		         }
		        }
		        finally
		         {
		          if (cursor !=null && !cursor.isClosed()) {
		           cursor.close();
		          }
		          // The database is closed in finally whether or not rows were found.
		          db.close();
		         }
	
		  ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listplaceholder, list);
		    ListView listView = (ListView) findViewById(R.id.listViewICD1);
		    listView.setAdapter( adapter );
		    listView.setClickable(true);
		    
		    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		        	// The tapped position is turned back into that row's FIELD15 value, which is
		        	// the key handed to Icd2 through the static NMB2.
		        	String NMB2 = strpos[position];
		        	
		        	DataBaseHelper.NMB2 = NMB2;
		        	
		        	

		        	Intent intent = new Intent(getApplicationContext(), Icd2.class);
		        	
					intent.putExtra("newsId", "1");
					
					startActivity(intent);

		        }

		    });
		
	}
	
	 @Override
	 public void 	onClick(View v) {
	 }


}
