/*
 * List entry for a sectioned adapter: either a header row carrying a title string or a row
 * wrapping one H5AppModel.
 */
package com.eltario.base.ilink.workbench.core;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;

/**
 * 分组列表中的应用条目或分组标题
 */
public class H5AppSection extends SectionEntity<H5AppModel> {

    public H5AppSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public H5AppSection(H5AppModel h5AppModel) {
        super(h5AppModel);
    }
}
