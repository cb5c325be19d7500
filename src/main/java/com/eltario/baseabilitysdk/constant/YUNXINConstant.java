package com.eltario.baseabilitysdk.constant;

/**
 * 云信相关常量。
 */
public class YUNXINConstant {
    /**
     * SP 键：当前会议房间信息（JSON，无会议时为空串）。
     */
    public static final String SPROOMINFO = "SPROOMINFO";
}
