/*
 * Holds one meeting identifier string behind a getter and setter, with no validation.
 */
package com.eltario.baseabilitysdk.entity.meetings;

public class ImMeetingId {

    private String im_meeting_id;

    public String getIm_meeting_id() {
        return im_meeting_id;
    }

    public void setIm_meeting_id(String im_meeting_id) {
        this.im_meeting_id = im_meeting_id;
    }
}
