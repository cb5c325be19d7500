/*
 * Callback delivering a WpsEditModel on success and nothing on failure.
 */
package com.eltario.baseabilitysdk.event.FileEvent;

import com.eltario.baseabilitysdk.entity.fileEntity.WpsEditModel;

public interface WpsEditCallBack {

    void success(WpsEditModel wpsEditModel);

    void fail();
}
