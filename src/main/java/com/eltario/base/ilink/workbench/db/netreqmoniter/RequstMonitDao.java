/*
 * Stores request-monitoring records in one SQLite table and reads them back. Each read, write and
 * delete method pairs MonitorDaoUtils.openDatabase with closeDatabase, so the shared connection's
 * count returns to where it was. Rows are written from a MonitInfo and read back into new
 * MonitInfo objects, either all of them keyed by row id or reduced to a list of recent appcodes.
 * Errors raised inside the try blocks are caught, so callers see empty results or zero counts
 * instead.
 */
package com.eltario.base.ilink.workbench.db.netreqmoniter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.eltario.base.ilink.workbench.db.netreqmoniter.model.MonitInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequstMonitDao {
	private static final String TABLE_NAME = "request";
	/**
	 * Request id, step and time are NOT NULL, so an insert lacking any of them stores no row; _ID
	 * autoincrements and becomes the map key in getAllMonit.
	 */
	public static final String CREATE_REQUEST_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME
			+ " ("
			+ BaseColumns._ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ RequstColumns.USERCODE
			+ " TEXT,"
			+ RequstColumns.APPCODE
			+ " TEXT, "
			+ RequstColumns.APPNAME
			+ " TEXT, "
			+ RequstColumns.REQUEST_ID
			+ " TEXT NOT NULL,"
			+ RequstColumns.STEP
			+ " TEXT NOT NULL,"
			+ RequstColumns.TIME
			+ " LONG NOT NULL,"
			+ RequstColumns.MESSAGE
			+ " TEXT," + RequstColumns.METHOD + " TEXT)";
	public static final String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
	private MonitorDaoUtils mUtils;
	/**
	 * The order matters because getRecentlyNCount sorts by COLUMNS[3], which is the time column.
	 */
	public static final String[] COLUMNS = new String[] { BaseColumns._ID,
			RequstColumns.REQUEST_ID, RequstColumns.STEP, RequstColumns.TIME,
			RequstColumns.METHOD, RequstColumns.MESSAGE, RequstColumns.USERCODE,
			RequstColumns.APPCODE, RequstColumns.APPNAME};

	public RequstMonitDao(MonitorDaoUtils utils) {
		mUtils = utils;
	}

	public void insertMonit(MonitInfo info) throws IllegalArgumentException {
		String requestid = info.getRequestid();
		String step = info.getStep();
		long monitortime = info.getMonitortime();
		String message = info.getMessage();
		String methodname = info.getMethodname();
		// Rejects the record only when request id, step and method name are all empty and time is
		// zero; a record with just one of these set passes the check.
		if (TextUtils.isEmpty(requestid) && TextUtils.isEmpty(step)
				&& TextUtils.isEmpty(methodname) && monitortime == 0) {
			throw new IllegalArgumentException();
		}
		String usercode = info.getUsercode();
		String appcode = info.getAppcode();
		String appname = info.getAppname();
		// The database is opened after validation, so a thrown IllegalArgumentException leaves the
		// open count unchanged.
		SQLiteDatabase db = mUtils.openDatabase();

		ContentValues values = new ContentValues();
		values.put(RequstColumns.REQUEST_ID, requestid);
		values.put(RequstColumns.STEP, step);
		values.put(RequstColumns.TIME, monitortime);
		values.put(RequstColumns.MESSAGE, message);
		values.put(RequstColumns.METHOD, methodname);
		values.put(RequstColumns.USERCODE, usercode);
		values.put(RequstColumns.APPCODE, appcode);
		values.put(RequstColumns.APPNAME, appname);
		// Any insert failure is silently swallowed, and closeDatabase in the finally block
		// balances the open above.
		try {
			db.insert(TABLE_NAME, null, values);
		} catch (Exception e) {

		} finally {
			mUtils.closeDatabase();
		}
	}
	public HashMap<Integer, MonitInfo> getAllMonit(){
		SQLiteDatabase db = mUtils.openDatabase();
		HashMap<Integer, MonitInfo> monitorMap = new HashMap<Integer, MonitInfo>();
		Cursor cursor = null;
		try {
			// With no selection or ordering, every row is read; because the map is keyed by _id,
			// its iteration order is not row order.
			cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, null);
			while(cursor.moveToNext()){
				int _id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
				String requstId = cursor.getString(cursor.getColumnIndex(RequstColumns.REQUEST_ID));
				String step = cursor.getString(cursor.getColumnIndex(RequstColumns.STEP));
				long time = cursor.getLong(cursor.getColumnIndex(RequstColumns.TIME));
				String methodame = cursor.getString(cursor.getColumnIndex(RequstColumns.METHOD));
				String message = cursor.getString(cursor.getColumnIndex(RequstColumns.MESSAGE));

				String usercode = cursor.getString(cursor.getColumnIndex(RequstColumns.USERCODE));
				String appcode = cursor.getString(cursor.getColumnIndex(RequstColumns.APPCODE));
				String appname = cursor.getString(cursor.getColumnIndex(RequstColumns.APPNAME));

				MonitInfo info = new MonitInfo();
				info.setRequestid(requstId);
				info.setStep(step);
				info.setMonitortime(time);
				info.setMethodname(methodame);
				info.setMessage(message);

				info.setUsercode(usercode);
				info.setAppcode(appcode);
				info.setAppname(appname);

				monitorMap.put(_id, info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
			mUtils.closeDatabase();
		}
		return monitorMap;
	}
	
	// Distinct appcodes ordered by newest monitor time, at most count of them
	public List<String> getRecentlyNCount(int count){
		// appcodeTimeOrderList collects the distinct appcodes, and tempList is the trimmed result
		// returned to the caller.
		List<String> appcodeTimeOrderList  = new ArrayList<String>();
		List<String> tempList = new ArrayList<String>();
		SQLiteDatabase db = mUtils.openDatabase();
		String orderBy = COLUMNS[3] + " DESC";
		// Sorting by newest time first means the first row where an appcode appears is its latest
		// record.
		Cursor cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, orderBy);
		try {
			while(cursor.moveToNext()){
				cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
				String requstId = cursor.getString(cursor.getColumnIndex(RequstColumns.REQUEST_ID));
				String step = cursor.getString(cursor.getColumnIndex(RequstColumns.STEP));
				long time = cursor.getLong(cursor.getColumnIndex(RequstColumns.TIME));
				String methodame = cursor.getString(cursor.getColumnIndex(RequstColumns.METHOD));
				String message = cursor.getString(cursor.getColumnIndex(RequstColumns.MESSAGE));

				String usercode = cursor.getString(cursor.getColumnIndex(RequstColumns.USERCODE));
				String appcode = cursor.getString(cursor.getColumnIndex(RequstColumns.APPCODE));
				String appname = cursor.getString(cursor.getColumnIndex(RequstColumns.APPNAME));

				MonitInfo info = new MonitInfo();
				info.setRequestid(requstId);
				info.setStep(step);
				info.setMonitortime(time);
				info.setMethodname(methodame);
				info.setMessage(message);

				info.setUsercode(usercode);
				info.setAppcode(appcode);
				info.setAppname(appname);

				// Adds an appcode only the first time it is seen, which keeps newest-first order;
				// rows A@30, B@20, A@10 and C@5 yield [A, B, C]. A null appcode is kept once, like
				// any other value.
				if(appcodeTimeOrderList.size() != 0){
					if(!appcodeTimeOrderList.contains(info.getAppcode())){
						appcodeTimeOrderList.add(info.getAppcode());
					}
				}else{
					appcodeTimeOrderList.add(info.getAppcode());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
			mUtils.closeDatabase();
		}
		// Trims the list to count: with [A, B, C] and a count of 2 the result is [A, B], and a
		// count of zero or below gives an empty list.
		int focusCount = 0;
		if(appcodeTimeOrderList.size() > count){
			focusCount = count;
		}else{
			focusCount = appcodeTimeOrderList.size();
		}
		for(int i = 0;i < focusCount;i++){
			tempList.add(appcodeTimeOrderList.get(i));
		}
		return tempList;
	}
	
	public int deleteAllMonit(){
		SQLiteDatabase db = mUtils.openDatabase();
		int result = 0;
		try {
			// A null where-clause deletes every row; the method returns the number of rows
			// removed, or 0 if the delete threw.
			result = db.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mUtils.closeDatabase();
		}
		return result;
	}
	
	public int deleteMonitByReqId(String requstId){
		SQLiteDatabase db = mUtils.openDatabase();
		int cout = 0;
		try {
			// Removes all rows with this request id and returns how many were removed, or 0 on
			// failure.
			cout= db.delete(TABLE_NAME, RequstColumns.REQUEST_ID +" =?", new String[]{requstId});
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			mUtils.closeDatabase();
		}
		return cout;
	}
	
	/**
	 * Deletes the row with this primary key; the outcome, including a match of zero rows, is not
	 * reported to the caller.
	 */
	public void deleteMonitById(int _id){
		SQLiteDatabase db = mUtils.openDatabase();
		try {
			db.delete(TABLE_NAME, BaseColumns._ID +" =?", new String[]{String.valueOf(_id)});
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			mUtils.closeDatabase();
		}
	}
	/**
	 * Column names shared by the schema, the ContentValues keys and the cursor lookups; extending
	 * BaseColumns also brings in _ID.
	 */
	public interface RequstColumns extends BaseColumns{
		public static final String REQUEST_ID = "requestid";
		public static final String STEP= "step";
		public static final String TIME = "monitortime";
		public static final String MESSAGE = "message";
		public static final String METHOD = "methodname";

		public static final String USERCODE = "usercode";
		public static final String APPCODE = "appcode";
		public static final String APPNAME = "appname";

	}
}
