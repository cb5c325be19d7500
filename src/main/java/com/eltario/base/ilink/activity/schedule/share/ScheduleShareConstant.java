/*
 * Holds shared constants for schedule sharing: string keys, a fixed colour palette for senders
 * plus one colour for the user's own schedule, the default sender-selection string with its
 * separator and placeholder, and the share permission codes.
 */
package com.eltario.base.ilink.activity.schedule.share;

public class ScheduleShareConstant {
	public static final int defaultColorIndex = -1;
	public static final String KEY_BOOLEAN_MINE_SCHEDULE_SELECT = "KEY_STATE_MINE_SCHEDULE_SELECT";
	public static final String KEY_STR_LIST_SCHEDULE_SHARE_SOURCE_COLOR = "KEY_STR_LIST_SCHEDULE_SHARE_SOURCE_COLOR_";
	public static final int[] circleColorSenderSet = {
		0xCC28D5,
		0xFF5B31,
		0xCBBC,
		0x196EFF,
		0xFFBA0C,
		0x7B3BFF,
		0x5889B9,
		0xFF2B0D,
		0x7AFF6E,
		0xC39D0C };
	public static final int circleColorMine = 0x25B86E;
	/**
	 * Ten placeholder entries joined by the separator, one for each slot up to
	 * sizeMostSenderSelect.
	 */
	public static final String defaultSenderSelectList = "=,=,=,=,=,=,=,=,=,=";
	public static final String defaultSenderSelectListSeparator = ",";
	public static final String defaultSenderSelectListSeparatorPre = ",";
	public static final String defaultSenderSelectListPlaceholder = "=";
	public static final int sizeMostSenderSelect = 10;
	
	//日程共享权限（查看忙不忙.查看抬头，查看完整）
	
	public static final int PERMS_MYSELF = 0;
	public static final int PERMS_VIEW_BUSY = 1;
	public static final int PERMS_VIEW_DETAIL = 2;
	public static final int PERMS_VIEW_TITLE = 3;

}
