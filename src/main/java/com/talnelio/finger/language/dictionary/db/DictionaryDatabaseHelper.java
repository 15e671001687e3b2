/*
 * Opens the app's SQLite file at schema version 1 and builds its tables on first creation by
 * running the statements in a raw resource script. It hands out one writable connection cached in
 * a static field, so every helper instance returns the same database once it has been opened.
 */
package com.talnelio.finger.language.dictionary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talnelio.finger.language.dictionary.MainApplication;
import com.talnelio.finger.language.dictionary.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DictionaryDatabaseHelper extends SQLiteOpenHelper{
	private static SQLiteDatabase database = null;
	public DictionaryDatabaseHelper(Context context) {
		super(context, "finger_language2.db", null, 1);
	}
	
	private void executeScript(SQLiteDatabase db, int resId){
		try {
			InputStream inputStream = MainApplication.getInstance().getResources().openRawResource(resId);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			String line = null;
			StringBuffer sbLine = new StringBuffer();
			// Lines are joined with spaces until one ends in ';', then the whole statement runs;
			// e.g. 'create table t (' followed by 'id int);' runs as 'create table t ( id int);'.
			// A statement that throws is skipped and reading goes on.
			while((line = reader.readLine()) != null){
				line = line.trim();
				if(!line.startsWith("//")){ //这一行不是注释
					if(line.endsWith(";")){ //这一行是一条sql语句
						sbLine.append(" " + line);
						try{
							String sql = sbLine.toString();
							sql = sql.trim();
							db.execSQL(sql);
						}catch(Exception e){
							
						}
						sbLine.delete(0, sbLine.length());
					} else {
						sbLine.append(" " + line);
					}
				}
			}
			
			reader.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		executeScript(db, R.raw.initdb);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public synchronized SQLiteDatabase getDatabase(){
		if(database == null){
			try {
				database = getWritableDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return database;
	}

}
