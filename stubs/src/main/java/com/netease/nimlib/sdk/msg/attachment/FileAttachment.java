// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    /** Reads name, size and extension from a local file. */
    public FileAttachment(File file, String displayName) {
        path = file.getPath();
        size = file.length();
        this.displayName = displayName;
        int dot = file.getName().lastIndexOf('.');
        extension = dot < 0 ? "" : file.getName().substring(dot + 1);
    }

    /** The file on this device: the path set, only while a file is there (a received file's, once downloaded). */
    public String getPath() {
        return path != null && new File(path).exists() ? path : null;
    }

    /** Where the file is kept on this device, whether or not it is there yet; a download writes it there. */
    public String getPathForSave() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The store scales no images, so the thumbnail is the file itself. */
    public String getThumbPath() {
        return getPath();
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send) {
                json.put("path", path);
            }
            json.put("size", size).put("md5", md5).put("url", url).put("name", displayName).put("ext", extension);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
