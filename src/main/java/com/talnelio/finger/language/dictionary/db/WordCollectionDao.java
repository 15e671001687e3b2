/*
 * Stores the words a user has collected in the word_collection table, keyed by user id and word
 * id, with the Chinese and English keys kept alongside. Every public method is static and
 * synchronized on the class, so reads and writes run one at a time. They share one lazily made
 * helper: init can create it from a given context before any other call, and otherwise getDatabase
 * builds it from the application instance. An operation does nothing, or returns null or false,
 * when an id is empty, the database could not be opened, or a query fails; the exception is only
 * logged.
 */
package com.talnelio.finger.language.dictionary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.talnelio.finger.language.dictionary.MainApplication;
import com.talnelio.finger.language.dictionary.network.model.WordCollectionModel;
import com.talnelio.finger.language.dictionary.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WordCollectionDao {
	/**
	 * Shared by every method; whichever of init or getDatabase runs first creates it, and later
	 * calls reuse it.
	 */
	private static DictionaryDatabaseHelper helper = null;
	
	private static SQLiteDatabase getDatabase(){
		if(helper == null){
			helper = new DictionaryDatabaseHelper(MainApplication.getInstance());
		}
		return helper.getDatabase();
	}
	
	/**
	 * Returns null, not an empty list, when the user has no rows, as well as on an empty id or a
	 * failure; otherwise one model per row in cursor order.
	 */
	public static synchronized List<WordCollectionModel> queryCollections(String userId){
		if(!TextUtils.isEmpty(userId)){
			SQLiteDatabase database = getDatabase();
			if(database != null){
				Cursor cursor = null;
				try {
					StringBuffer buffer = new StringBuffer();
					buffer.append("select * from ").append("word_collection").append(" where ").append("user_id").append("=?");
					cursor = database.rawQuery(buffer.toString(), new String[]{userId});
					if(isCursorEmpty(cursor)){
						return null;
					}
					// Column indexes are looked up once by name, so the loop does not depend on
					// the table's column order.
					int userIdIndex = cursor.getColumnIndex("user_id");
					int wordIdIndex = cursor.getColumnIndex("word_id");
					int keyChIndex = cursor.getColumnIndex("key_ch");
					int keyEnIndex = cursor.getColumnIndex("key_en");
					
					List<WordCollectionModel> collectionModels = new ArrayList<WordCollectionModel>();
					WordCollectionModel model;
					while(cursor.moveToNext()){
						model = new WordCollectionModel();
						model.userId = cursor.getString(userIdIndex);
						model.wordId = cursor.getString(wordIdIndex);
						model.keyCH = cursor.getString(keyChIndex);
						model.keyEN = cursor.getString(keyEnIndex);
						
						collectionModels.add(model);
					}
					return collectionModels;
				} catch (Exception e) {
					LogUtil.logException("UserDataManager", e);
				} finally{
					closeCursor(cursor);
				}
			}
		}
		return null;
	}
	
	public static synchronized void init(Context context){
		if(helper == null){
			helper = new DictionaryDatabaseHelper(context);
		}
	}
	
	public static synchronized void removeCollection(String userId, String wordId){
		if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(wordId)){
			SQLiteDatabase database = getDatabase();
			if(database != null){
				try {
					database.delete("word_collection", "user_id=? and word_id=?", new String[]{userId, wordId});
				} catch (Exception e) {
					LogUtil.logException("UserDataManager", e);
				}
			}
		}
	}
	
	public static synchronized void addCollection(String userId, String wordId, String keyCH, String keyEN){
		// keyEN is not checked, so a row may be stored with an empty English key. A repeated add
		// for the same user and word is dropped by the isCollected check, which can be called here
		// because the class monitor is reentrant.
		if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(wordId) && !TextUtils.isEmpty(keyCH)){
			if(!isCollected(userId, wordId)){
				SQLiteDatabase database = getDatabase();
				if(database != null){
					try{
						ContentValues values = new ContentValues();
						values.put("user_id", userId);
						values.put("word_id", wordId);
						values.put("key_ch", keyCH);
						values.put("key_en", keyEN);
						
						// The insert is committed only if setTransactionSuccessful is reached
						// before endTransaction runs in the finally block.
						database.beginTransaction();
						database.insert("word_collection", null, values);
						database.setTransactionSuccessful();
					}catch(Exception e){
						LogUtil.logException("UserDataManager", e);
					}finally{
						database.endTransaction();
					}
				}
			}
		}
	}
	
	private static boolean isCursorEmpty(Cursor cursor){
		return cursor == null || cursor.getCount() == 0;
	}
	
	private static void closeCursor(Cursor cursor){
		if(cursor != null && !cursor.isClosed()){
			cursor.close();
		}
	}
	
	/**
	 * Any row for the user counts as a match, without reading its columns.
	 */
	public static synchronized boolean hasCollections(String userId){
		if(!TextUtils.isEmpty(userId)){
			SQLiteDatabase database = getDatabase();
			if(database != null){
				Cursor cursor = null;
				try {
					StringBuffer buffer = new StringBuffer();
					buffer.append("select * from ").append("word_collection").append(" where ").append("user_id").append("=?");
					cursor = database.rawQuery(buffer.toString(), new String[]{userId});
					if(isCursorEmpty(cursor)){
						return false;
					}
					return true;
				} catch (Exception e) {
					LogUtil.logException("UserDataManager", e);
				} finally{
					closeCursor(cursor);
				}
			}
		}
		return false;
	}
	
	
	public static synchronized boolean isCollected(String userId, String wordId){
		if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(wordId)){
			SQLiteDatabase database = getDatabase();
			if(database != null){
				Cursor cursor = null;
				try {
					StringBuffer buffer = new StringBuffer();
					buffer.append("select * from ").append("word_collection").append(" where ").append("user_id")
							.append("=? and ").append("word_id").append("=?");
					cursor = database.rawQuery(buffer.toString(), new String[]{userId, wordId});
					if(isCursorEmpty(cursor)){
						return false;
					}
					return true;
				} catch (Exception e) {
					LogUtil.logException("UserDataManager", e);
				} finally{
					closeCursor(cursor);
				}
			}
		}
		return false;
	}
}
