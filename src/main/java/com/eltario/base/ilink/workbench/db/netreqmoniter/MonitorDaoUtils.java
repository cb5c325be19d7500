/*
 * SQLite helper for the monitor database that builds the request table from RequstMonitDao's
 * schema. It shares one writable connection through a reference count, so each openDatabase call
 * must be paired with exactly one closeDatabase call.
 */
package com.eltario.base.ilink.workbench.db.netreqmoniter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class MonitorDaoUtils extends SQLiteOpenHelper {
	private static final String DB_NAME = "monitor.db";
	private static final int DB_VERSION = 2;
	private AtomicInteger mOpenCounter = new AtomicInteger();
	private SQLiteDatabase mDatabase;

	public MonitorDaoUtils(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.beginTransaction();
		// If the statement throws, setTransactionSuccessful is skipped and endTransaction rolls
		// the work back, with no error reaching the caller.
		try {
			db.execSQL(RequstMonitDao.CREATE_REQUEST_TABLE);
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.beginTransaction();
		try {
			// Only an upgrade from version 1 drops and recreates the table, which discards the
			// stored rows; any other old version leaves the table unchanged.
			if (oldVersion == 1) {
				db.execSQL(RequstMonitDao.DROP_TABLE);
				db.execSQL(RequstMonitDao.CREATE_REQUEST_TABLE);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			db.endTransaction();
		}
	}

	public synchronized SQLiteDatabase openDatabase() {
		// The first opener gets the connection and the last closer closes it; for example, two
		// opens raise the count to 2, and only the second close brings it to 0.
		if (mOpenCounter.incrementAndGet() == 1) {
			mDatabase = getWritableDatabase();
		}
		return mDatabase;
	}

	public synchronized void closeDatabase() {
		if (mOpenCounter.decrementAndGet() == 0) {
			mDatabase.close();
		}
	}

}
