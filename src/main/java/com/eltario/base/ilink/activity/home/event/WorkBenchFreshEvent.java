package com.eltario.base.ilink.activity.home.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 工作台刷新应用列表。
 */
public class WorkBenchFreshEvent extends BaseEvent {
}
