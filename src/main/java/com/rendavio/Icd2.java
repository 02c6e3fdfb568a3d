/*
 * Loads every row of one table whose nmb2 column equals DataBaseHelper.NMB2, ordered by c1, and
 * lists each as a code followed by its description. The description column depends on
 * Global.mylngloc: FIELD24 for "ru", FIELD25 otherwise. onCreate opens the database, copies every
 * row into an in-memory list and closes it, so the adapter never touches the cursor. Tapping a row
 * shows its text in a centered toast and, when Global.mybuff is "1", also copies it to the
 * clipboard.
 */
package com.rendavio;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Icd2 extends Activity implements View.OnClickListener {
	String code,description,line,query;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label5c));
		setContentView(R.layout.icd1);
		final SQLiteDatabase db2;
		DataBaseHelper DBHelper2 = new DataBaseHelper(Icd2.this);
		db2 = DBHelper2.getWritableDatabase();
		Cursor c2 = null;
		List<String> list2 = new ArrayList<String>();
		// The description column chosen here must match the one read in the loop below, because
		// getColumnIndex only finds names among the selected columns, so change both branches
		// together.
		if (!Global.mylngloc.equals("ru"))
		{
			query="SELECT "+ DataBaseHelper.FIELD23+", "+ DataBaseHelper.FIELD25 + " FROM "+ DataBaseHelper.TABLE_NAME2+" WHERE nmb2 = "+DataBaseHelper.NMB2 + " ORDER BY c1";
		}
		else
		{
			query="SELECT "+ DataBaseHelper.FIELD23+", "+ DataBaseHelper.FIELD24 + " FROM "+ DataBaseHelper.TABLE_NAME2+" WHERE nmb2 = "+DataBaseHelper.NMB2 + " ORDER BY c1";
		}
		try {
			c2 = db2.rawQuery(query, null);
			if (c2 != null) {
				if (c2.moveToFirst()) {
					do {
						code = c2
								.getString(c2
										.getColumnIndex(DataBaseHelper.FIELD23));
						// The code goes through Icd.padString with width 8, and the description is
						// appended to it with no separator.
						code = Icd.padString(code, 8);
						if (!Global.mylngloc.equals("ru"))
						{
							description = c2
									.getString(c2
											.getColumnIndex(DataBaseHelper.FIELD25));
						}
						else
						{
							description = c2
									.getString(c2
											.getColumnIndex(DataBaseHelper.FIELD24));
						}
						line = code + description;
						list2.add(line);
					} 
					while (c2.moveToNext());
				}
			}
		} finally {
			// Runs even if rawQuery throws, so the cursor and the database are released either
			// way.
			if (c2 != null && !c2.isClosed()) {
				c2.close();
			}
			db2.close();
		}
		
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.listplaceholder,list2);
		ListView lv2 = (ListView) findViewById(R.id.listViewICD1);
		lv2.setAdapter(adapter2);
		lv2.setClickable(true);
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    String strName = ((TextView) view.findViewById(R.id.ftextview1)).getText().toString();
			    Toast myToast = Toast.makeText(getApplicationContext(), strName, Toast.LENGTH_LONG);
			    myToast.setGravity(Gravity.CENTER, 0, 0);
			    myToast.show();
			    if (Global.mybuff.equals("1"))
				{
					String appName = getResources().getString(R.string.app_name);
					android.content.ClipboardManager cm = (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
	    			android.content.ClipData clip = android.content.ClipData.newPlainText(appName, strName);
	    			    
	    			cm.setPrimaryClip(clip);	
				}   
			  }
			});	
	        
	}	
	//button click
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
