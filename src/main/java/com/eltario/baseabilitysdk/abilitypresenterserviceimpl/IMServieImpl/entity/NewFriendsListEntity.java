package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

/**
 * 好友申请列表（queryFriendApplyList）的一项：一条好友申请，“新的朋友”列表直接显示它。
 */
public class NewFriendsListEntity extends NewFriendEntity {
}
