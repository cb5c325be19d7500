/*
 * Holds a meeting's name, type, global silence flag and lock flag, plus a list of per-member
 * states. Each member entry is a PersionalState, a non-static inner class, so every entry is tied
 * to an enclosing MeetingMemberInfo. The toString output nests each entry's own toString inside
 * the list text.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

import java.util.List;

public class MeetingMemberInfo {

    /**
     * Only the IM-side meeting id is kept here. Unlike QueryMeetingEntity, this class has no
     * separate meeting_id.
     */
    private String im_meeting_id;
    private String meeting_name;           // 会议名字
    private int meeting_type;              // 会议类型
    private int all_silence_flag;          // 全局静默
    private int lock_flag;                 // 会议锁定
    /**
     * Stays null until setList is called, because the field has no initial value.
     */
    private List<PersionalState> list;

    /**
     * Declared without an access modifier, so code outside this package cannot name this type,
     * even though the public getList exposes a list of it.
     */
    class PersionalState {
        private String user_code;
        private String acc_id;
        /**
         * The per-member silence, video and moderator flags are ints, and each reads as 0 when
         * never set.
         */
        private int silence_flag;
        private int video_flag;
        private int moderator_flag;

        public String getUser_code() {
            return user_code;
        }

        public void setUser_code(String user_code) {
            this.user_code = user_code;
        }

        public String getAcc_id() {
            return acc_id;
        }

        public void setAcc_id(String acc_id) {
            this.acc_id = acc_id;
        }

        public int getSilence_flag() {
            return silence_flag;
        }

        public void setSilence_flag(int silence_flag) {
            this.silence_flag = silence_flag;
        }

        public int getVideo_flag() {
            return video_flag;
        }

        public void setVideo_flag(int video_flag) {
            this.video_flag = video_flag;
        }

        public int getModerator_flag() {
            return moderator_flag;
        }

        public void setModerator_flag(int moderator_flag) {
            this.moderator_flag = moderator_flag;
        }

        @Override
        public String toString() {
            return "PersionalState{" +
                    "user_code='" + user_code + '\'' +
                    ", acc_id='" + acc_id + '\'' +
                    ", silence_flag=" + silence_flag +
                    ", video_flag=" + video_flag +
                    ", moderator_flag=" + moderator_flag +
                    '}';
        }
    }

    public String getIm_meeting_id() {
        return im_meeting_id;
    }

    public void setIm_meeting_id(String im_meeting_id) {
        this.im_meeting_id = im_meeting_id;
    }

    public String getMeeting_name() {
        return meeting_name;
    }

    public void setMeeting_name(String meeting_name) {
        this.meeting_name = meeting_name;
    }

    public int getMeeting_type() {
        return meeting_type;
    }

    public void setMeeting_type(int meeting_type) {
        this.meeting_type = meeting_type;
    }

    public int getAll_silence_flag() {
        return all_silence_flag;
    }

    public void setAll_silence_flag(int all_silence_flag) {
        this.all_silence_flag = all_silence_flag;
    }

    public int getLock_flag() {
        return lock_flag;
    }

    public void setLock_flag(int lock_flag) {
        this.lock_flag = lock_flag;
    }

    /**
     * Returns the stored list itself, so any change made through it shows up in this object.
     */
    public List<PersionalState> getList() {
        return list;
    }

    public void setList(List<PersionalState> list) {
        this.list = list;
    }

    /**
     * A null list prints as "list=null". Otherwise each entry prints through
     * PersionalState.toString.
     */
    @Override
    public String toString() {
        return "MeetingMemberInfo{" +
                "im_meeting_id='" + im_meeting_id + '\'' +
                ", meeting_name='" + meeting_name + '\'' +
                ", meeting_type=" + meeting_type +
                ", all_silence_flag=" + all_silence_flag +
                ", lock_flag=" + lock_flag +
                ", list=" + list +
                '}';
    }
}
