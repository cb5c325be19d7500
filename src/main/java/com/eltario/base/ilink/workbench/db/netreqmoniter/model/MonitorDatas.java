/*
 * Holds a collection of MonitInfo records; the setter stores the given reference and the getter
 * returns that same reference.
 */
package com.eltario.base.ilink.workbench.db.netreqmoniter.model;

import java.util.Collection;

public class MonitorDatas {
 
	Collection<MonitInfo> data;

	public Collection<MonitInfo> getData() {
		return data;
	}

	public void setData(Collection<MonitInfo> data) {
		this.data = data;
	}

}
