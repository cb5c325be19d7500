package com.netease.nim.uikit.business.contact.selector2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表项点击，即 BaseQuickAdapter 的点击监听
 */
public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
}
