/*
 * Searches the same table for the text in Icd.seekdb and lists the matches as a padded code
 * followed by its description, ordered by c1. If the text contains any digit, it is matched
 * against the code column c1. Otherwise it is matched against c2en, or against c2 when
 * Global.mylngloc is "ru", and the description column is picked by the same language test.
 * Matching is a LIKE on "%text%", so the text may appear anywhere, and any % or _ it contains
 * still acts as a wildcard. With no matches, a short toast reports the quoted search text.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Icd3 extends Activity implements View.OnClickListener {
	String code,description,line,query;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.label5c));
		setContentView(R.layout.icd1);
		final SQLiteDatabase db3;
		DataBaseHelper DBHelper3 = new DataBaseHelper(Icd3.this);
		db3 = DBHelper3.getWritableDatabase();
		Cursor c3 = null;
		List<String> list3 = new ArrayList<String>();
		String seekdb=Icd.seekdb;
		String seekdb2=seekdb.toString();
		// A single digit anywhere decides the branch: "E11" searches codes, while "diabetes"
		// searches descriptions.
		Pattern pt = Pattern.compile("[0-9]");
		Matcher mt = pt.matcher(seekdb2);
		boolean isNumericDB;
		if (mt.find()) isNumericDB=true;
		else isNumericDB=false;
		//search text is passed as a bound argument of the LIKE pattern
		String[] queryArgs = new String[] {"%"+seekdb+"%"};
		// Four query variants result: the digit test picks the WHERE column and the language picks
		// the description column read in the loop, so each pair must stay in step with the reads
		// below.
		if (isNumericDB)
		{
			if (!Global.mylngloc.equals("ru"))
			{
				query="SELECT "+ DataBaseHelper.FIELD23+", "+ DataBaseHelper.FIELD25 + " FROM "+ DataBaseHelper.TABLE_NAME2+" WHERE c1 LIKE ? ORDER BY c1";
			}
			else
			{
				query="SELECT "+ DataBaseHelper.FIELD23+", "+ DataBaseHelper.FIELD24 + " FROM "+ DataBaseHelper.TABLE_NAME2+" WHERE c1 LIKE ? ORDER BY c1";
			}			
		}
		else
		{
			if (!Global.mylngloc.equals("ru"))
			{
				query="SELECT "+ DataBaseHelper.FIELD23+", "+ DataBaseHelper.FIELD25 + " FROM "+ DataBaseHelper.TABLE_NAME2+" WHERE c2en LIKE ? ORDER BY c1";
			}
			else
			{
				query="SELECT "+ DataBaseHelper.FIELD23+", "+ DataBaseHelper.FIELD24 + " FROM "+ DataBaseHelper.TABLE_NAME2+" WHERE c2 LIKE ? ORDER BY c1";
			}			
		}
		try {
			// queryArgs fills the single ? placeholder that appears in every variant above.
			c3 = db3.rawQuery(query, queryArgs);
			if (c3 != null) {
				if (c3.moveToFirst()) {
					do {
						code = c3
								.getString(c3
										.getColumnIndex(DataBaseHelper.FIELD23));
						code = Icd.padString(code, 8);
						if (!Global.mylngloc.equals("ru"))
						{
							description = c3
									.getString(c3
											.getColumnIndex(DataBaseHelper.FIELD25));
						}
						else
						{
							description = c3
									.getString(c3
											.getColumnIndex(DataBaseHelper.FIELD24));
						}
						line = code + description;
						list3.add(line);
					} 
					while (c3.moveToNext());
				}
			}
		} finally {
			if (c3 != null && !c3.isClosed()) {
				c3.close();
			}
			db3.close();
		}
		// An empty list skips both the adapter and the click listener, so the list shows nothing
		// and no row can be tapped. Control then goes to the not-found toast.
		if (list3.size()!=0) {
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, R.layout.listplaceholder,list3);
		ListView lv3 = (ListView) findViewById(R.id.listViewICD1);
		lv3.setAdapter(adapter3);
		lv3.setClickable(true);
		lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
		else
		{
		String foundStr;
		// The search text is quoted as typed, e.g. abc becomes "abc", and the notfound string
		// follows it after a space.
		foundStr = "\""+Icd.seekdb+"\"";
		String foundStr2=foundStr+" "+getString(R.string.notfound);
		Toast myToast = Toast.makeText(this, foundStr2, Toast.LENGTH_SHORT);
		myToast.setGravity(Gravity.CENTER, 0, 0);
		myToast.show();
		}
	}	
	//button click
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
