/*
 * Creates one shared facade on first use. Its MonitorDaoUtils helper backs a single
 * RequstMonitDao, so every caller of getRequstMonitDao reaches the same database and the same open
 * counter.
 */
package com.eltario.base.ilink.workbench.db.netreqmoniter;

import android.content.Context;

public class MonitorDaoFacade {
	private RequstMonitDao mRequstMonitDao;
	private MonitorDaoUtils mDaoUtils;
	private static MonitorDaoFacade mMe;
	private MonitorDaoFacade(Context context){
		mDaoUtils = new MonitorDaoUtils(context);
		InitializeDB(mDaoUtils);
	}
	/**
	 * Only the context passed on the first call is used, and the contexts passed on later calls
	 * are ignored.
	 */
	public static synchronized MonitorDaoFacade getInstance(Context context){
		if(mMe == null){
			mMe = new MonitorDaoFacade(context);
		}
		return mMe;
	}
	private void InitializeDB(MonitorDaoUtils utils) {
		mRequstMonitDao = new RequstMonitDao(utils);
	}
	public synchronized RequstMonitDao getRequstMonitDao() {
		return mRequstMonitDao;
	}
	
}
