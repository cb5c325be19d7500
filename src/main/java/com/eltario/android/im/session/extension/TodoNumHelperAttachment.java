/*
 * Pending-count message. parseData unwraps an optional "data" envelope, logs it, and wraps it in a
 * CustomMessageResolver. It then parses the resolver's message content as JSON for the pending
 * count, the tenant code and a list of related tenant codes. The getters for the two tenant values
 * return an empty string or a new empty list instead of null.
 */
package com.eltario.android.im.session.extension;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe： “代办数量” 状态消息
 */

public class TodoNumHelperAttachment extends CustomAttachment {
	/**
	 * Stays 0 when the content has no pendingNum key or when parsing fails before reaching it.
	 */
	private int pendingNum;//待办数量
	private String tenantCode;
	private List<String> refTenantCode;
	private CustomMessageResolver customMessageResolver;

	public TodoNumHelperAttachment() {
		super(CustomAttachmentType.todoNum);
	}

	@Override
	protected void parseData(com.alibaba.fastjson.JSONObject data) {
		try {
			if (data.containsKey("data")){
				data=data.getJSONObject("data");
			}
			// Logs the whole inner payload at error level on every parse.
			Log.e("parseData","parseData: "+data.toString());
			customMessageResolver=new CustomMessageResolver(data);
			if (customMessageResolver ==null){
				return;
			}

			org.json.JSONObject object=new org.json.JSONObject(customMessageResolver.getMsg_content());
			if (object.has("pendingNum")){
				pendingNum=object.getInt("pendingNum");
			}
			if (object.has("tenantCode")){
				tenantCode=object.getString("tenantCode");
			}
			if(object.has("refTenantCode")){
				// The array is read as text and then parsed by fastjson into a list of strings.
				// For example, ["a","b"] becomes a two-element list.
				refTenantCode=JSONObject.parseArray(object.getString("refTenantCode"),String.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected com.alibaba.fastjson.JSONObject packData() {
		return null;
	}

	public int getPendingNum() {
		return pendingNum;
	}

	public void setPendingNum(int pendingNum) {
		this.pendingNum = pendingNum;
	}

	public String getTenantCode() {
		// Returns "" instead of null when no tenant code was parsed or set.
		return tenantCode == null ? "" : tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public List<String> getRefTenantCode() {
		// A fresh list is returned when the field is unset, so adding to that list stores nothing
		// on this attachment.
		return refTenantCode == null ? new ArrayList<>() : refTenantCode;
	}

	public void setRefTenantCode(List<String> refTenantCode) {
		this.refTenantCode = refTenantCode;
	}

	public CustomMessageResolver getCustomMessageResolver() {
		return customMessageResolver;
	}

	public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
		this.customMessageResolver = customMessageResolver;
	}
}
