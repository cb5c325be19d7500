/*
 * Holds one monitoring record of a request as a plain bean with a getter and setter for every
 * field. Nothing validates or derives values, so each field keeps its default (null, or 0 for
 * monitortime) until its setter is called.
 */
package com.eltario.base.ilink.workbench.db.netreqmoniter.model;

/**
 * 请求监控记录（表 request 的一行）
 */
public class MonitInfo {
	private String requestid;
	private String step;
	/**
	 * Kept as a primitive long, so an unset time reads 0 rather than null. The code here fixes no
	 * unit or epoch for it.
	 */
	private long monitortime;
	private String message;
	private String methodname;
	private String usercode;
	private String appcode;
	private String appname;

	public String getRequestid() {
		return requestid;
	}

	public void setRequestid(String requestid) {
		this.requestid = requestid;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public long getMonitortime() {
		return monitortime;
	}

	public void setMonitortime(long monitortime) {
		this.monitortime = monitortime;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMethodname() {
		return methodname;
	}

	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getAppcode() {
		return appcode;
	}

	public void setAppcode(String appcode) {
		this.appcode = appcode;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}
}
