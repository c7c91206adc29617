/*
 * Keeps a one-table SQLite store, qnow.db, holding a user id, a validation flag and a gcm id.
 * onCreate creates the userdata table, writes default preferences and inserts one row with the
 * values '0', 'No' and '0'. A version change drops the table and runs onCreate again, which
 * discards the stored rows. The update methods have no where clause, so each one writes the same
 * value into every row.
 */
package com.drarenix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drarenix.storedobject.StoredObjects;

import java.util.ArrayList;
import java.util.HashMap;

public class Database123 extends SQLiteOpenHelper {
	Context context;

	public Database123(Context context) {
		super(context, "qnow.db", null, 1);
		this.context = context;
		Log.d("database", "Created");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		String userdata = "CREATE TABLE userdata ( idno INTEGER PRIMARY KEY,Userid Text,validation Text,gcmid Text)";
		db.execSQL(userdata);
		
		StoredObjects.savedata(context, "vib", "on");
		StoredObjects.savedata(context, "sound", "on");
		StoredObjects.savedata(context, "language", "on");
		StoredObjects.savedata(context, "p_id", "0");
		StoredObjects.savedata(context, "notify_link", "0");
		StoredObjects.savedata(context, "notify_type", "0");
		StoredObjects.savedata(context, "msg", "hello");
		StoredObjects.savedata(context, "reg_id", "0");
		String ids = "insert into userdata(Userid,validation,gcmid)values('0','No','0')";
		Log.i("query", "query" + ids);
		db.execSQL(ids);
		
		
		Log.d("userdata", "userdata Created");
	}
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop must come first because onCreate's CREATE TABLE has no IF NOT EXISTS and would
		// fail on an existing table.
		db.execSQL("DROP TABLE IF EXISTS userdata");
		onCreate(db);
	}
	
	/**
	 * Returns one map per row, keyed by column name, in the order the query yields the rows. An
	 * empty table gives an empty list.
	 */
	public ArrayList<HashMap<String, String>> getAllDevice() {
		 Log.i("hello", "hello");
         ArrayList<HashMap<String, String>> wordList;
   	  wordList = new ArrayList<HashMap<String, String>>();
         String selectQuery = "SELECT  * FROM userdata";
         SQLiteDatabase db=this.getWritableDatabase();
		  Cursor cursor = db.rawQuery(selectQuery, null);
       // looping through all rows and adding to list
       if (cursor.moveToFirst()) {
           do {
           	HashMap<String, String> map = new HashMap<String, String>();			
                map.put("idno", cursor.getString(0));
                map.put("Userid", cursor.getString(1));
                map.put("validation", cursor.getString(2));
                map.put("gcmid",cursor.getString(3));
                
                wordList.add(map);
			Log.i("wordlist", "wordList" + wordList);
			Log.i("userdetails", "UserId:-" + cursor.getString(1));
           
} while (cursor.moveToNext());//while cursor data is there -> move to next position
		
}
       cursor.close();

      return wordList;
  }

	
	/**
	 * Adds a new row with only Userid set, leaving validation and gcmid null. The initial row
	 * remains, so the table then holds at least two rows.
	 */
	public void insertID(String name) {
		SQLiteDatabase db = this.getWritableDatabase();		 
	    ContentValues values = new ContentValues();
	 
	    values.put("Userid", name);
	  
	 
	    // Inserting Row
	    db.insert("userdata", null, values);
	    db.close();
	}
	
	public void deleteLastDataTable() {
		SQLiteDatabase db=this.getWritableDatabase();
		db.delete("userdata", null, null);
	}
	
	/**
	 * Sets Userid on every row of userdata.
	 */
	public void Update(String id)
	{
		
		SQLiteDatabase database=this.getWritableDatabase();
		ContentValues values= new ContentValues();
		values.put("Userid", id);
		database.update("userdata",values,null,null);
		database.close();
	}
   
   /**
    * Sets the validation column on every row.
    */
   public void UpdateValidation(String id)
	{
		
		SQLiteDatabase database=this.getWritableDatabase();
		ContentValues values= new ContentValues();
		values.put("validation", id);
		database.update("userdata",values,null,null);
		database.close();
	}
   
/**
 * Sets gcmid on every row.
 */
public void Updategcmid(String id)
{
	
	SQLiteDatabase database=this.getWritableDatabase();
	ContentValues values= new ContentValues();
	values.put("gcmid", id);
	database.update("userdata",values,null,null);
	database.close();
}
}
