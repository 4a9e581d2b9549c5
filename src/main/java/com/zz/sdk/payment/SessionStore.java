/*
 * Stores Session records in the sdkuser SQLite table, one row per login name, through a single
 * shared instance. Login name and password pass through KeyHasher.encode on the way in and
 * KeyHasher.decode on the way out. Lookups therefore encode their argument before comparing it.
 * Every write stamps last_login_time with the current clock. Every query sorts by that column
 * descending, so the first row is always the most recently saved account. Saves update an existing
 * row first and insert only when no row matched.
 */
package com.zz.sdk.payment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zz.sdk.common.KeyHasher;

import java.util.ArrayList;
import java.util.List;

public class SessionStore {

    private static final String TABLE_NAME = "sdkuser";

    private static final String COLUMN_USER_ID = "user_id";

    private static final String COLUMN_LOGIN_NAME = "login_name";

    private static final String COLUMN_PASSWORD = "password";

    private static final String COLUMN_AUTO_LOGIN = "auto_login";

    private static final String COLUMN_LAST_LOGIN_TIME = "last_login_time";

    private SQLiteDatabase database;

    /**
     * Lazily created by getInstance. There is no locking, so the first call should come from one
     * thread.
     */
    private static SessionStore instance;

    private SessionStore(Context context) {
        // The constructor opens a writable database through SessionDbHelper, and that handle is
        // kept for the store's lifetime.
        SessionDbHelper helper = new SessionDbHelper(this, context);
        database = helper.getWritableDatabase();

    }

    /**
     * Reads the cursor's current row. Columns are looked up by name, so their order in the table
     * does not matter.
     */
    private Session readSession(Cursor c) {
        Session session = new Session();

        session.sdkUserId = c.getInt(c.getColumnIndex(COLUMN_USER_ID));
        session.loginName = KeyHasher.decode(c.getString(c
                .getColumnIndex(COLUMN_LOGIN_NAME)));
        session.password = KeyHasher.decode(c.getString(c
                .getColumnIndex(COLUMN_PASSWORD)));

        session.autoLogin = c.getInt(c.getColumnIndex(COLUMN_AUTO_LOGIN));
        session.lastLoginTime = c.getLong(c
                .getColumnIndex(COLUMN_LAST_LOGIN_TIME));
        return session;
    }

    public static SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore(context);
        }
        return instance;
    }

    private ContentValues toContentValues(Session session) {
        ContentValues contentValues = null;
        if (session != null) {
            contentValues = new ContentValues();
            contentValues.put(COLUMN_USER_ID, session.sdkUserId);
            contentValues.put(COLUMN_LOGIN_NAME,
                    KeyHasher.encode(session.loginName));
            contentValues
                    .put(COLUMN_PASSWORD, KeyHasher.encode(session.password));

            contentValues.put(COLUMN_AUTO_LOGIN, session.autoLogin);
            // The stored time always comes from the clock, not from session.lastLoginTime. Saving
            // an account therefore makes it the newest.
            contentValues.put(COLUMN_LAST_LOGIN_TIME,
                    System.currentTimeMillis());
        }
        return contentValues;
    }

    /**
     * find autoLogin session
     */
    public Session findAutoLoginSession() {

        // auto_login is matched as the text "1". When several rows match, querySession returns the
        // one saved most recently.
        return querySession(COLUMN_AUTO_LOGIN + "=?", new String[] { "1" });
    }

    public Session findByLoginName(String loginName) {

        if (loginName == null) {
            return null;
        } else {
            // The column holds encoded names, so the argument is encoded the same way before
            // comparison.
            return querySession(COLUMN_LOGIN_NAME + "=?",
                    new String[] { KeyHasher.encode(loginName) });
        }

    }

    public Session querySession(String selection, String[] selectionArgs) {
        Cursor c = null;
        Session session = null;
        if (database != null) {
            c = database.query(TABLE_NAME, null, selection, selectionArgs,
                    null, null, "last_login_time desc ");

            // Only the first row is read. For example, with rows saved at times 1000 and 2000, the
            // row saved at 2000 is returned. With no match, the result is null.
            if (c.moveToFirst() && !c.isAfterLast()) {
                session = readSession(c);
            }
            c.close();
        }

        return session;

    }

    public boolean saveSession(Session session) {
        boolean ret = true;

        if (session != null && database != null) {

            ContentValues contentValues = toContentValues(session);
            long _id = 0;
            // update returns the number of rows changed. For a login name not yet stored it
            // returns 0, so the row is inserted instead. insert returns -1 on error, which makes
            // the result false.
            _id = database.update(TABLE_NAME, contentValues, COLUMN_LOGIN_NAME
                    + "=?", new String[] { KeyHasher.encode(session.loginName) });
            if (_id <= 0) {
                _id = database.insert(TABLE_NAME, null, contentValues);
            }
            if (_id <= 0) {
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    public boolean updateSession(Session session, String oldAccountName) {
        boolean ret = true;

        if (session != null && database != null) {

            ContentValues contentValues = toContentValues(session);
            long _id = 0;
            // Matches on the previous account name, so a renamed account overwrites its old row.
            // The row is inserted if the old name is absent.
            _id = database.update(TABLE_NAME, contentValues, COLUMN_LOGIN_NAME
                    + "=?", new String[] { KeyHasher.encode(oldAccountName) });
            if (_id <= 0) {
                _id = database.insert(TABLE_NAME, null, contentValues);
            }
            if (_id <= 0) {
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }
    
    
    public List listSessions(){
		Cursor c = null;
		c = database.query(TABLE_NAME, null, null, null,
				null, null, "last_login_time desc ");
		List sessions = new ArrayList();
		if (c.moveToFirst()) {

			
			while (!c.isAfterLast()) {
				sessions.add(readSession(c));
				c.moveToNext();
			}
		}

		c.close();
		// Gives null rather than an empty list when the table has no rows.
		return sessions.size() > 0 ? sessions : null;
	}

    public boolean deleteByLoginName(String loginName) {

        // Returns true only if at least one row with that encoded name was removed.
        return database != null ? database.delete(TABLE_NAME, COLUMN_LOGIN_NAME
                + "=?", new String[] { KeyHasher.encode(loginName) }) > 0
                : false;

    }

    public Session[] getAllSessions() {
        Cursor c = null;
        c = database.query(TABLE_NAME, null, null, null, null, null,
                "last_login_time desc ");
        List sessions = new ArrayList();
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                sessions.add(readSession(c));
                c.moveToNext();
            }
        }

        c.close();
        // Same newest-first order as listSessions. An empty table gives null, not a zero-length
        // array.
        return sessions.size() > 0 ? (Session[]) sessions
                .toArray(new Session[sessions.size()]) : null;

    }

    public boolean deleteAll() {
        // Returns false both when the table was already empty and when there is no database.
        return database != null && database.delete(TABLE_NAME, null, null) > 0;
    }

}
