package com.eltario.baseabilitysdk.entity.notice;

/**
 * 群公告列表接口返回（code 0 成功），字段同 AnnounceBaseModel
 */
public class AnnounceListModel extends AnnounceBaseModel {
}
