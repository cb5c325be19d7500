package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;

/**
 * 加/删好友请求的一方（user_code、im_accid、user_name），字段同 FriendEntity。
 */
public class Friend extends FriendEntity {
}
