// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served. There is no push
// server here: a pushed message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
