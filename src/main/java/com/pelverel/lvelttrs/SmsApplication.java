/*
 * Lazily builds one shared DatabaseHelper on the first getDB call and creates its database once;
 * later calls reuse it.
 */
package com.pelverel.lvelttrs;

import android.app.Application;

import com.pelverel.lvelttrs.database.DatabaseHelper;

public class SmsApplication extends Application {
	DatabaseHelper db;
	public DatabaseHelper getDB(){
		if(db == null)
		{
			db = new DatabaseHelper(getApplicationContext());
			db.createDataBase();
		}
			
		return db;
	}

}
