/*
 * Process-wide singleton that holds the details of a meeting: name, id, type, emcee, the
 * comingMeetingName and comingMeetingHeadimg values, entrance code and the multi-device switch.
 * Callers write the fields through setters and read them elsewhere through getInstance, so values
 * persist until they are overwritten. MEETINGTYPE supplies the strings used for the type.
 */
package com.eltario.ilink.avchatkit.teamavchat.activity;

public class MeetingContact {
    private static MeetingContact contactOutingMeeting;

    /**
     * The string fields start as empty strings rather than null, so the getters return non-null
     * values unless a caller sets null.
     */
    private String comingMeetingName = "";
    private String comingMeetingHeadimg = "";
    private String emcee = "";
    private String meetingName = "";
    private String meetingID = "";
    private String meetingType = "";
    /**
     * Defaults to 0, which matches no NOTIFICATIONkey.SourceType code, so SourceType.typeOfValue
     * on an unset value gives UNKNOWN.
     */
    private int meetingEntrance;

    /**
     * Package-private and false by default; code outside this package goes through the accessors.
     */
    boolean multideviceswitch = false;

    public static MeetingContact getInstance() {
        if (contactOutingMeeting == null) {
            synchronized (MeetingContact.class) {
                if (contactOutingMeeting == null) {
                    contactOutingMeeting = new MeetingContact();
                }
            }
        }
        return contactOutingMeeting;
    }

    /**
     * Each constant's value equals its own name, so a stored meetingType can be compared with
     * these strings or shown as it is.
     */
    public static class MEETINGTYPE {
        public static String AUDIO_MEETING = "AUDIO_MEETING";
        public static String VIDEO_MEETING = "VIDEO_MEETING";

        public static String AUDIO_MEETING_P2P = "AUDIO_MEETING_P2P";
        public static String VIDEO_MEETING_P2P = "VIDEO_MEETING_P2P";

        public static String AUDIO_MEETING_GROUP = "AUDIO_MEETING_GROUP";
        public static String VIDEO_MEETING_GROUP = "VIDEO_MEETING_GROUP";

        public static String SINGLE_MEETING_TYPE = "SINGLE_MEETING_TYPE";
        public static String MULTI_MEETING_TYPE = "MULTI_MEETING_TYPE";
    }


    public String getComingMeetingName() {
        return comingMeetingName;
    }

    public void setComingMeetingName(String comingMeetingName) {
        this.comingMeetingName = comingMeetingName;
    }

    public String getComingMeetingHeadimg() {
        return comingMeetingHeadimg;
    }

    public void setComingMeetingHeadimg(String comingMeetingHeadimg) {
        this.comingMeetingHeadimg = comingMeetingHeadimg;
    }

    public String getEmcee() {
        return emcee;
    }

    public void setEmcee(String emcee) {
        this.emcee = emcee;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public int getMeetingEntrance() {
        return meetingEntrance;
    }

    public void setMeetingEntrance(int meetingEntrance) {
        this.meetingEntrance = meetingEntrance;
    }

    public boolean isMultideviceswitch() {
        return multideviceswitch;
    }

    public void setMultideviceswitch(boolean multideviceswitch) {
        this.multideviceswitch = multideviceswitch;
    }
}
