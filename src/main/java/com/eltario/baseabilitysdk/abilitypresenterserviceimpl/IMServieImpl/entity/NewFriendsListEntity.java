package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

/**
 * 好友申请列表（queryFriendApplyList）的一项；调用方没有读取它的字段。
 */
public class NewFriendsListEntity {
}
