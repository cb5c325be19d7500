/*
 * Meeting status tip message. parseData unwraps an optional "data" envelope and wraps it in a
 * CustomMessageResolver. It then parses the resolver's message content as JSON to read the
 * schedule id, the organizer name and the action type. Each of the three keys is read only when
 * present.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

/**
 * @describe： “会议状态发送” 状态消息
 */

public class ScheduleStatusTipAttachment extends CustomAttachment {
	private String schedule_id;//日程id
	private String organizer_name;//组织者名称
	private String action_type;//动作
	private CustomMessageResolver customMessageResolver;

	public ScheduleStatusTipAttachment() {
		super(CustomAttachmentType.scheduleTipMsgType);
	}

	@Override
	protected void parseData(com.alibaba.fastjson.JSONObject data) {
		try {
			// There is no null check on data, so a null payload throws here, inside the try, and
			// is only printed.
			if (data.containsKey("data")){
				data=data.getJSONObject("data");
			}
			// The resolver is kept even when the content parse below fails, so callers can still
			// reach the raw message through it.
			customMessageResolver=new CustomMessageResolver(data);
			if (customMessageResolver ==null){
				return;
			}

			// The content is a JSON string inside the payload. Invalid JSON throws here, is
			// printed by the catch, and leaves all three fields unset.
			org.json.JSONObject object=new org.json.JSONObject(customMessageResolver.getMsg_content());
			if (object.has("schedule_id")){
				schedule_id=object.getString("schedule_id");
			}
			if (object.has("organizer_name")){
				organizer_name=object.getString("organizer_name");
			}
			if (object.has("action_type")){
				action_type=object.getString("action_type");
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

	public String getOrganizer_name() {
		return organizer_name;
	}

	public void setOrganizer_name(String organizer_name) {
		this.organizer_name = organizer_name;
	}

	public String getAction_type() {
		return action_type;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public CustomMessageResolver getCustomMessageResolver() {
		return customMessageResolver;
	}

	public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
		this.customMessageResolver = customMessageResolver;
	}
}
