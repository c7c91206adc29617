/*
 * Manages a local SQLite database holding app settings, date and language records, image blobs and
 * a Final_id value. When the file is first created, onCreate builds the appdata, lastvalues and
 * Image tables, stores default preferences through StoredObjects, and then calls update_db to
 * build MyTable, ImageTable and tableimage and insert a Final_id row. An upgrade runs only
 * update_db. Many methods use the db field, which only open() or InsertImage fills, so one of
 * those must run first; the other methods get their own handle from getWritableDatabase.
 */
package com.drarenix.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarenix.custom.ImageName;
import com.drarenix.storedobject.StoredObjects;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class DataBase extends SQLiteOpenHelper {
	/**
	 * Changing this name starts a separate, empty database file. Raising VERSION makes onUpgrade
	 * run, and onUpgrade only reruns update_db.
	 */
	private static final String DATABASE_NAME = "V6DataBase4";
	private static final int VERSION = 2;
	Context appContext;
	DataBase context;
	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS `appdata` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "`option` text NOT NULL, `value` text )";

	private static final String LASTVALUE_CREATE = "CREATE TABLE IF NOT EXISTS `lastvalues` ( `id` INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "`last_date` text NOT NULL ,"
			+ "language text"
			+ ")";
	/**
	 * This statement has no IF NOT EXISTS, so it can run only once, from onCreate. Running it
	 * again on an existing database would fail because the table already exists.
	 */
	private static final String CREATE_Image_TABLE = "create table Image"
			+ "(image blob not null" + ");";

	private static final String MyTable = "CREATE TABLE IF NOT EXISTS MyTable ( idno INTEGER PRIMARY KEY, Final_id text" + ")";

	
	private static final String COL_ID = "col_id";
	
	private static final String TABLE_IMAGE = "ImageTable";
	private static final String IMAGE_BITMAP = "image_bitmap";
	private static final String IMAGE_ID = "image_id";
    /**
     * Most query methods use this handle. It stays null until open() or InsertImage sets it, and
     * calling those methods earlier throws a NullPointerException.
     */
    SQLiteDatabase db;
	public DataBase(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
		this.appContext = context;
	}
	
	public void open()
{
	db = getWritableDatabase();
}

/**
 * Runs only when the database file does not exist yet. The default preferences are written only at
 * that point, so an existing install keeps its stored preference values.
 */
@Override
public void onCreate(SQLiteDatabase db) {
	context = this;
	db.execSQL(DATABASE_CREATE);
	db.execSQL(LASTVALUE_CREATE);
	db.execSQL(CREATE_Image_TABLE);
	StoredObjects.savedata(appContext, "vib", "off");
	StoredObjects.savedata(appContext, "sound", "on");
	StoredObjects.savedata(appContext, "language", "on");
	StoredObjects.savedata(appContext, "notify", "on");
	StoredObjects.savedata(appContext, "p_id", "0");
	StoredObjects.savedata(appContext, "notify_link", "0");
	StoredObjects.savedata(appContext, "notify_type", "0");
	StoredObjects.savedata(appContext, "msg", "hello");
	StoredObjects.savedata(appContext, "reg_id", "0");
	update_db(db);
}

/**
 * Every CREATE here uses IF NOT EXISTS, so this method works on both new and upgraded databases.
 * Each run inserts one more MyTable row with Final_id "1", and idno gives the newest run the
 * highest number.
 */
public void update_db(SQLiteDatabase db) {
	
	String userdata = "CREATE TABLE IF NOT EXISTS MyTable ( idno INTEGER PRIMARY KEY, Final_id text" + ")";
	db.execSQL(userdata);
	
	String device_create = "CREATE TABLE IF NOT EXISTS ImageTable" +"(col_id INTEGER PRIMARY KEY ,image_id  TEXT,image_bitmap TEXT )" ;
			
	db.execSQL(device_create);
	
	
	String myTableImage="create table if not exists tableimage (image blob,imgpath text);";
	db.execSQL(myTableImage);
	
	ContentValues values = new ContentValues();
	values.put("Final_id","1");
	db.insert("MyTable", null, values);
	 
		
}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		if(oldVersion<newVersion){
			
				update_db(db);
			}
		}
		
			
		/**
		 * The drawable must be a BitmapDrawable, or the cast throws ClassCastException. The bitmap
		 * is stored as PNG bytes in image_bitmap next to the given id. PNG is lossless, so the
		 * quality value of 100 has no effect, and col_id is assigned automatically as the integer
		 * primary key.
		 */
		public void insetImage(Drawable drawable,String id)

		{	
			SQLiteDatabase database=this.getWritableDatabase();
			ContentValues values=new ContentValues();
			
			values.put("image_id", id);
			Bitmap bitmap=((BitmapDrawable)drawable).getBitmap();
			ByteArrayOutputStream stream=new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] b=stream.toByteArray();
			values.put("image_bitmap",b);
			database.insert("ImageTable",null,values);
			database.close();
		}
		/**
		 * Encodes the image the same way as insetImage, but overwrites the row whose col_id equals
		 * the id from a new ImageName instance. The id argument only replaces image_id, and
		 * nothing changes if no row matches.
		 */
		public  void Update(Drawable drawable,String id)
		{
			
			SQLiteDatabase database=this.getWritableDatabase();
			ContentValues values= new ContentValues();
			values.put("image_id", id);
			Bitmap bitmap=((BitmapDrawable)drawable).getBitmap();
			ByteArrayOutputStream stream=new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] b=stream.toByteArray();
			values.put("image_bitmap",b);
			database.update("ImageTable",values,
					 COL_ID+"=?",new String[]{String.valueOf(new ImageName().getImageId())});
			database.close();
		}
	

			/**
			 * Removes every ImageTable row through the shared db handle, so open() must have run
			 * first.
			 */
			public void delete_imagetable() {
			db.delete("ImageTable", null, null);
			}
		
		  /**
		   * Deletes only the row whose col_id matches the id from a new ImageName instance.
		   */
		  public void deleteBook()
			{
				SQLiteDatabase database=this.getWritableDatabase();
				database.delete("ImageTable", COL_ID+"=?", 
						new String[]{String.valueOf(new ImageName().getImageId())});
				database.close();
			}
		
			/**
			 * Returns the image_bitmap bytes of the first ImageTable row. It returns null when the
			 * table is empty or the query throws, in which case the exception is printed and
			 * discarded.
			 */
			public byte[] getImage(String selectquery)  {
			byte[] blob = null;

			try {

			Cursor cursor = db.rawQuery("select image_bitmap from ImageTable", null);
			if(cursor.moveToFirst()) {
			   blob = cursor.getBlob(cursor.getColumnIndex("image_bitmap"));
			    }
			  
			cursor.close();
			   

			}catch (Exception e) {
			   System.out.print("getimahe Error");
			         e.printStackTrace();
			}
			return blob;
			}

			/**
			 * Walks every ImageTable row and returns the image_id of the last row visited, or null
			 * when the table is empty.
			 */
			public String getAllDevice() {
			  String tem = null;
	          ArrayList<HashMap<String, String>> wordList;
	    	  wordList = new ArrayList<HashMap<String, String>>();
	          String selectQuery = "SELECT  * FROM ImageTable";
	          SQLiteDatabase database=this.getWritableDatabase();
			  Cursor cursor = database.rawQuery(selectQuery, null);
	        // looping through all rows and adding to list
	        if (cursor.moveToFirst()) {
	            do {
	            	HashMap<String, String> map = new HashMap<String, String>();
	                 map.put(COL_ID, cursor.getString(0));
	                 map.put(IMAGE_ID, cursor.getString(1));
	                 wordList.add(map);
	                 tem = cursor.getString(1);
	            } while (cursor.moveToNext());
			}
	        cursor.close();
	        // image_id of the last row
	        return tem;
	    }
			
	/**
	 * SQLiteDatabase.insert returns the new row id, or -1 on error, so this returns true for any
	 * successful insert.
	 */
	public boolean insertRegistarionData(String option, String value) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("option", option);
		initialValues.put("value", value);
		return (db.insert("appdata", null, initialValues) > -1);

	}
	
	/**
	 * There is no where clause, so this sets Final_id on every MyTable row, not just the newest
	 * one.
	 */
	public void Update(String id)
	{
		
		SQLiteDatabase database=this.getWritableDatabase();
		ContentValues values= new ContentValues();
		values.put("Final_id", id);
		
		database.update("MyTable",values,null,null);
		database.close();
	}
	
	/**
	 * Has the same effect as Update(String), but uses the shared db handle and does not close it.
	 */
	public void UpdateID(String id) {
		 ContentValues data = new ContentValues();
		 data.put("Final_id",id);
		db.update("MyTable", data, null, null);

	}
	/**
	 * Returns the Final_id from the last row the query yields, or null when MyTable is empty.
	 */
	public String getfinalidfrommytable() {
		
		  ArrayList<HashMap<String, String>> wordList;
     	  wordList = new ArrayList<HashMap<String, String>>();
          String selectQuery = "SELECT  * FROM MyTable";
          SQLiteDatabase database=this.getWritableDatabase();
		  Cursor cursor = database.rawQuery(selectQuery, null);
		  String tem = null;
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	HashMap<String, String> map = new HashMap<String, String>();
                 map.put(COL_ID, cursor.getString(0));
                 map.put("Final_id", cursor.getString(1));
                 wordList.add(map);
                 tem = cursor.getString(1);
            } while (cursor.moveToNext());
		}
        // Final_id of the last row
        return tem;
	}
	
	/**
	 * Sorting by idno in descending order with limit 1 gives at most one map: the Final_id of the
	 * row with the highest idno. An empty table gives an empty list.
	 */
	public ArrayList<HashMap<String, String>> Get_id_num() {
	        ArrayList<HashMap<String, String>> wordList;
	    	wordList = new ArrayList<HashMap<String, String>>();
	        String selectQuery = "SELECT  Final_id FROM MyTable order by idno desc limit 1";
	
		
				Cursor cursor = db.rawQuery(selectQuery, null);
				if (cursor.moveToFirst()) {
				do {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Final_id", cursor.getString(0));
				
				
				wordList.add(map);
				} while (cursor.moveToNext());
				}
				
	return wordList;
	}
	
	/**
	 * A successful insert returns a positive row id, so false means insert returned -1.
	 */
	public boolean insertImage(byte[] image) {
		SQLiteDatabase sqldb=this.getWritableDatabase();
		
			ContentValues values = new ContentValues();
			values.put("image", image);
			if(sqldb.insert("Image", null,values)>0)
				return true;
			else
				return false;
		}
	
	/**
	 * Stores the bytes and a path string together in tableimage through the shared db handle, so
	 * open() must have run first.
	 */
	public boolean insertImage_(byte[] image ,String f) {
			
		   System.out.print("Before");
			ContentValues values = new ContentValues();
			values.put("image", image);
			values.put("imgpath", f);
			System.out.print("Before");
			if(db.insert("tableimage", null,values)>0){
				return true;
			}
			else{
				return false;
			}
		}

		/**
		 * Returns the first blob in the Image table, or null when the table is empty or the query
		 * throws.
		 */
		public byte[] getImage() {
			byte[] blob = null;

			try {
				SQLiteDatabase database=this.getWritableDatabase();
			Cursor cursor = database.rawQuery("select image from Image", null);
			if(cursor.moveToFirst()) {
				   blob = cursor.getBlob(cursor.getColumnIndex("image"));
			    }
			cursor.close();

			}catch (Exception e) {
            System.out.print("getimahe Error");
                   e.printStackTrace();
			   }
				return blob;
		}
   public boolean insertLastData(String date, String language) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("last_date", date);
		initialValues.put("language",language);
		return (db.insert("lastvalues", null, initialValues) > -1);

	}
   
   /**
    * Returns an open cursor over every lastvalues row for the given language; the caller must
    * close it.
    */
   public Cursor getLastDataDetails(String language) {
		return db.rawQuery("select * from lastvalues where language=? ", new String[] { String.valueOf(language) });
	}

   @SuppressLint("NewApi")
   public Cursor getLastID_DATA() {
		return db.query("lastvalues", new String[] { "id" }, null, null, null, null, null);
	}


	/**
	 * Returns an open cursor over the appdata rows whose option matches; the caller must close it.
	 */
	public Cursor getDetails(String option) {
		return db.rawQuery("select * from appdata where option=? ",
				new String[] { String.valueOf(option) });

	}

	/**
	 * Visits every appdata row for the option and keeps the value of the last one, so when an
	 * option is stored twice the later row wins. With no match the result is the empty string, not
	 * null.
	 */
	public String getHomeDetails(String option) {
		String result = "";

		
		Cursor cur = db.rawQuery("select * from appdata where option=? ",
				new String[] { String.valueOf(option) });
		if (cur.moveToFirst()) {
			do {
				result = cur.getString(cur.getColumnIndex("value"));  
			} while (cur.moveToNext());
		}
		
		
		try {
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public Cursor getDetails() {
		return db.rawQuery("select * from appdata ", null);
	}
	public Cursor getLastDetails() {
		return db.rawQuery("select * from lastvalues ", null);

	}
	public void deleteTable() {
		db.delete("appdata", null, null);
	}
 
	public void deleteImageTable() {
		SQLiteDatabase sqldb=this.getWritableDatabase();
		sqldb.delete("Image", null, null);
	}
	public void deleteImageTable1() {
		db.delete("Image", null, null);
	}
	
	public void deleteLastDataTable() {
		db.delete("lastvalues", null, null);
	}


	/**
	 * Also assigns the shared db field, so calling this first makes the methods that use db work.
	 */
	public void InsertImage(byte[] image, String f) {
		db=this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("image", image);
		values.put("imgpath", f);
		db.insert("tableimage", null,values);
		 System.out.print("insert_new");
	}
	/**
	 * Visits all tableimage rows and returns the image blob of the last one, or null when the
	 * table is empty.
	 */
	public byte[] RetriveImage() {
		
		String selectQuery="SELECT * FROM tableimage";
		System.out.print("selectQuery12");
		System.out.print("selectQuery"+selectQuery);
byte[] img = null;
		Cursor cursor=db.rawQuery(selectQuery,null);

		
		if(cursor!=null && cursor.moveToFirst())
		{
		do{
		
					img=cursor.getBlob(cursor.getColumnIndex("image"));
					cursor.getString(cursor.getColumnIndex("imgpath"));
					
		} while (cursor.moveToNext());
			
		}
		
		
		return img;
	}
	public void deleteImageTable_() {
		SQLiteDatabase db1 = this.getWritableDatabase();
		db1.execSQL("DELETE FROM tableimage;");	}

	/**
	 * Downloads the URL on the calling thread in 1 KB reads, and assumes getContent returns an
	 * InputStream. Any exception is printed and discarded, so the result can be empty or only part
	 * of the content rather than an error.
	 */
	public byte[] readBytes(String request) {
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// now read the bytes from the URI
		try {
			URL url = new URL(request);
			Object imgUrlContent = url.getContent();
			InputStream is = (InputStream) imgUrlContent;
			int read = 0;
			// and read
			while ((read = is.read(buffer)) != -1) {
				baos.write(buffer, 0, read);
			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] bytes = baos.toByteArray();
		return bytes;
	}
	}
