package com.zz.sdk.payment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the SDK's database and its "sdkuser" table, the stored logins of SessionStore.
 */
class SessionDbHelper extends SQLiteOpenHelper {

	/**
	 * IF NOT EXISTS lets this run again without failing while the table already exists.
	 */
	static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS sdkuser (user_id INTEGER, login_name TEXT,"
			+ " password TEXT, auto_login INTEGER, last_login_time INTEGER)";

	SessionDbHelper(SessionStore owner, Context context) {
		// Raising DB_VERSION makes onUpgrade drop the table, and every stored login with it.
		super(context, DbConstants.DB_NAME, null, DbConstants.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	/** Older layouts are dropped and the table made anew; their logins are not kept. */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS sdkuser");
		onCreate(db);
	}
}
