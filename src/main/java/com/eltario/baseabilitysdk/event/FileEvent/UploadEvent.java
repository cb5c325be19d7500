/*
 * Upload callback: success passes the file URL, and failure passes nothing.
 */
package com.eltario.baseabilitysdk.event.FileEvent;

public interface UploadEvent {

    void uploadSuccess(String fileUrl);

    void uploadFail();
}
