/*
 * Bundles an Android Context with three strings (p_id, a meeting ID and a meeting name). The
 * constructor sets all four together, and each can then be replaced through its setter; nothing
 * checks for null or empty values.
 */
package com.eltario.baseabilitysdk.entity.meetings;

import android.content.Context;

public class JoinMeetingModel {

    /**
     * Held by a strong reference for as long as this object lives, so keeping the model alive also
     * keeps the given Context alive.
     */
    private Context context;
    private String p_id;
    private String imMeetingID;
    private String imMeetingName;

    public JoinMeetingModel(Context context, String p_id, String imMeetingID, String imMeetingName) {
        this.context = context;
        this.p_id = p_id;
        this.imMeetingID = imMeetingID;
        this.imMeetingName = imMeetingName;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getImMeetingID() {
        return imMeetingID;
    }

    public void setImMeetingID(String imMeetingID) {
        this.imMeetingID = imMeetingID;
    }

    public String getImMeetingName() {
        return imMeetingName;
    }

    public void setImMeetingName(String imMeetingName) {
        this.imMeetingName = imMeetingName;
    }
}
