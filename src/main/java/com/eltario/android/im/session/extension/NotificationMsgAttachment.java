/*
 * Reads a notification status message from a custom attachment payload. parseData unwraps an
 * optional "data" envelope and hands it to a CustomMessageResolver. It then parses the resolver's
 * message content as JSON to fill action, b_id, b_type and params. The resolver is kept, so
 * callers can still reach the raw message fields through getCustomMessageResolver.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

/**
 * @describe： “通知消息” 状态消息
 */

public class NotificationMsgAttachment extends CustomAttachment {
	private String action;//动作
	private String b_id;//业务id
	private String b_type;//业务类型
	/**
	 * Holds the whole params object re-serialized as a JSON string, so it carries b_id and b_type
	 * plus any other keys.
	 */
	private String params;//附加参数
	private CustomMessageResolver customMessageResolver;

	public NotificationMsgAttachment() {
		super(CustomAttachmentType.notifymsg);
	}

	@Override
	protected void parseData(com.alibaba.fastjson.JSONObject data) {
		// A null payload leaves every field, including the resolver, at its previous value.
		if (data==null){
			return;
		}
		try {
			// Payloads may arrive wrapped as {"data": {...}} or bare, and both forms end up as the
			// same inner object here.
			if (data.containsKey("data")){
				data=data.getJSONObject("data");
			}
			customMessageResolver=new CustomMessageResolver(data);
			if (customMessageResolver ==null){
				return;
			}

			// The message content is itself a JSON string nested in the payload, so it is parsed a
			// second time with org.json.
			org.json.JSONObject object=new org.json.JSONObject(customMessageResolver.getMsg_content());
			if (object.has("action")){
				action=object.getString("action");
			}
			// org.json getJSONObject throws when "params" is absent. The catch below then leaves
			// b_id, b_type and params unset, while action keeps whatever was read above.
			org.json.JSONObject paramJSONO=object.getJSONObject("params");
			if(paramJSONO != null) {
				if (paramJSONO.has("b_id"))
					b_id = paramJSONO.getString("b_id");

				if (paramJSONO.has("b_type"))
					b_type = paramJSONO.getString("b_type");

				params=paramJSONO.toString();
			}

		} catch (Exception e) {
			// Any parse failure is only printed, and the attachment keeps whichever fields were
			// set before the failure.
			e.printStackTrace();
		}
	}

	@Override
	protected com.alibaba.fastjson.JSONObject packData() {
		return null;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getB_id() {
		return b_id;
	}

	public void setB_id(String b_id) {
		this.b_id = b_id;
	}

	public String getB_type() {
		return b_type;
	}

	public void setB_type(String b_type) {
		this.b_type = b_type;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public CustomMessageResolver getCustomMessageResolver() {
		return customMessageResolver;
	}

	public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
		this.customMessageResolver = customMessageResolver;
	}

	@Override
	public String toString() {
		return "NotificationMsgAttachment{" +
				"action='" + action + '\'' +
				", b_id='" + b_id + '\'' +
				", b_type='" + b_type + '\'' +
				", params='" + params + '\'' +
				", customMessageResolver=" + customMessageResolver +
				'}';
	}
}
