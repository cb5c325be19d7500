/*
 * Callback delivering a WpsPreviewModel on success; fail carries no details.
 */
package com.eltario.baseabilitysdk.event.FileEvent;

import com.eltario.baseabilitysdk.entity.fileEntity.WpsPreviewModel;

public interface WpsPreviewCallBack {

    void success(WpsPreviewModel wpsPreviewModel);

    void fail();

}
