/*
 * Meeting push message. parseData unwraps an optional "data" envelope, wraps it in a
 * CustomMessageResolver, and parses the resolver's message content as JSON to fill the schedule
 * id, type, title, time, status and ext fields. The ext value is itself JSON and is parsed again
 * to pull out im_meeting_id. All parsing runs inside one try block, so a failure at any step
 * leaves the fields after that step unset.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

/**
 * @describe： “会议推送” 状态消息
 */

public class ScheduleMsgAttachment extends CustomAttachment {
	private String schedule_id;//日程id
	private String schedule_type;//日程类型
	private String schedule_title;//日程标题
	private String schedule_time;//日程时间
	private String schedule_status;//日程状态
	/**
	 * Raw JSON string of extra data, from which im_meeting_id is taken.
	 */
	private String ext;//拓展消息
	private String im_meeting_id;//会议id
	private CustomMessageResolver customMessageResolver;

	public ScheduleMsgAttachment() {
		super(CustomAttachmentType.scheduleMsgType);
	}

	@Override
	protected void parseData(com.alibaba.fastjson.JSONObject data) {
		// There is no null check on data, so a null payload throws a NullPointerException inside
		// the try and is only printed.
		try {
			if (data.containsKey("data")){
				data=data.getJSONObject("data");
			}
			customMessageResolver=new CustomMessageResolver(data);
			if (customMessageResolver ==null){
				return;
			}

			// The message content is a JSON string and is parsed a second time. If it is not valid
			// JSON, org.json throws and none of the schedule fields are set.
			org.json.JSONObject object=new org.json.JSONObject(customMessageResolver.getMsg_content());
			if (object.has("schedule_id")){
				schedule_id=object.getString("schedule_id");
			}
			if (object.has("schedule_type")){
				schedule_type=object.getString("schedule_type");
			}
			if (object.has("schedule_title")){
				schedule_title=object.getString("schedule_title");
			}
			if (object.has("schedule_time")){
				schedule_time=object.getString("schedule_time");
			}
			if (object.has("schedule_status")){
				schedule_status=object.getString("schedule_status");
			}
			if (object.has("ext")){
				ext=object.getString("ext");
			}

			// Reads "ext" again without the has check above, so an absent ext throws and is
			// caught, leaving im_meeting_id null. For example, content
			// {"schedule_id":"7","ext":"{\"im_meeting_id\":\"m1\"}"} gives schedule_id 7 and
			// im_meeting_id m1.
			org.json.JSONObject extO=new org.json.JSONObject(object.getString("ext"));
			if (extO.has("im_meeting_id")){
				im_meeting_id=extO.getString("im_meeting_id");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected com.alibaba.fastjson.JSONObject packData() {
		return null;
	}

	public String getSchedule_id() {
		return schedule_id;
	}

	public void setSchedule_id(String schedule_id) {
		this.schedule_id = schedule_id;
	}

	public String getSchedule_type() {
		return schedule_type;
	}

	public void setSchedule_type(String schedule_type) {
		this.schedule_type = schedule_type;
	}

	public String getSchedule_title() {
		return schedule_title;
	}

	public void setSchedule_title(String schedule_title) {
		this.schedule_title = schedule_title;
	}

	public String getSchedule_time() {
		return schedule_time;
	}

	public void setSchedule_time(String schedule_time) {
		this.schedule_time = schedule_time;
	}

	public String getSchedule_status() {
		return schedule_status;
	}

	public void setSchedule_status(String schedule_status) {
		this.schedule_status = schedule_status;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getIm_meeting_id() {
		return im_meeting_id;
	}

	public void setIm_meeting_id(String im_meeting_id) {
		this.im_meeting_id = im_meeting_id;
	}

	public CustomMessageResolver getCustomMessageResolver() {
		return customMessageResolver;
	}

	public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
		this.customMessageResolver = customMessageResolver;
	}
}
