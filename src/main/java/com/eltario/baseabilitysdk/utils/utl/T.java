package com.eltario.baseabilitysdk.utils.utl;

/**
 * 人事档案记录列表的元素类型（RecordActivity 的 List&lt;T&gt;，元素为各类记录模型）
 */
public class T {
}
