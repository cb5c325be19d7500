// Stand-in for Apache Cordova's PluginResult: a plugin's answer (status and a JSON or text message).
package org.apache.cordova;

import org.json.JSONObject;

public class PluginResult {

    public enum Status { OK, ERROR }

    private final Status status;
    private final String message;

    public PluginResult(Status status, JSONObject message) {
        this.status = status;
        this.message = message.toString();
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = JSONObject.quote(message);
    }

    public Status getStatus() {
        return status;
    }

    /** 消息的 JSON 文本 */
    public String getMessage() {
        return message;
    }
}
