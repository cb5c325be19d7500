/*
 * Holds one meeting's full details plus its participants, each participant stored as a
 * ParticipantsData object nested in this class. Meeting fields are plain get/set pairs. The
 * participant list is read from the participants_data key through Gson's SerializedName and starts
 * as an empty ArrayList. Both classes implement Serializable, so an instance, list included, can
 * go through Java serialization as a whole. Flags and counts are ints, while times and the meeting
 * length stay strings with no parsing here.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryAllPaticipantsDetailInfoEntity implements Serializable {

    /**
     * Two separate meeting ids are carried, meeting_id and the IM-side im_meeting_id. They are set
     * independently, and nothing here keeps them in step.
     */
    private String meeting_id;
    private String im_meeting_id;           // 会议ID
    private String meeting_name;            // 会议名称
    /**
     * Status and type are ints, and this class does not decode their values.
     */
    private int meeting_status;       // 会议状态
    private int meeting_type;         // 会议类型
    private String start_time;             // 开始时间
    private String end_time;               // 结束时间
    /**
     * Start time, end time and length all stay strings here. Unlike QueryMeetingEntity, no getter
     * parses the length into a number.
     */
    private String meeting_length;         // 会议时长
    /**
     * An int here, while QueryMeetingEntity keeps the same count as a string.
     */
    private int join_num;                  // 总参会人数
    private String initiator_user_code;    // 发起者员工号
    /**
     * Both a user code and an acc_id are kept for the initiator, as for participants. They are set
     * separately and never cross-checked.
     */
    private String initiator_accid;        // 发起者acc_id
    private int all_silence_flag;          // 全员静默状态
    private int lock_flag;                 // 锁定状态
    private String extend;                 // 预留扩展字段
    private String im_cid;                 // 会议室对应聊天室号码
    /**
     * Only the moderator's acc_id is kept, not a user code. Each participant's moderator_flag is a
     * separate int, and nothing here keeps the two consistent.
     */
    private String moderator_accid;        // 主持人云信号
    /**
     * Filled from the participants_data key rather than a key named list. The empty initial
     * ArrayList keeps getList non-null unless a null is set.
     */
    @SerializedName("participants_data")
    private List<ParticipantsData> list =  new ArrayList<>();

    public String getMeeting_id() {
        return meeting_id;
    }

    public void setMeeting_id(String meeting_id) {
        this.meeting_id = meeting_id;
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

    public int getMeeting_status() {
        return meeting_status;
    }

    public void setMeeting_status(int meeting_status) {
        this.meeting_status = meeting_status;
    }

    public int getMeeting_type() {
        return meeting_type;
    }

    public void setMeeting_type(int meeting_type) {
        this.meeting_type = meeting_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMeeting_length() {
        return meeting_length;
    }

    public void setMeeting_length(String meeting_length) {
        this.meeting_length = meeting_length;
    }

    public int getJoin_num() {
        return join_num;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public String getInitiator_user_code() {
        return initiator_user_code;
    }

    public void setInitiator_user_code(String initiator_user_code) {
        this.initiator_user_code = initiator_user_code;
    }

    public String getInitiator_accid() {
        return initiator_accid;
    }

    public void setInitiator_accid(String initiator_accid) {
        this.initiator_accid = initiator_accid;
    }

    public int getAll_silence_flag() {
        return all_silence_flag;
    }

    public void setAll_silence_flag(int all_silence_flag) {
        this.all_silence_flag = all_silence_flag;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getIm_cid() {
        return im_cid;
    }

    public void setIm_cid(String im_cid) {
        this.im_cid = im_cid;
    }

    /**
     * Returns the live list, so adding or removing entries changes this object.
     */
    public List<ParticipantsData> getList() {
        return list;
    }

    /**
     * Replaces the list reference outright; passing null undoes the empty-list default.
     */
    public void setList(List<ParticipantsData> list) {
        this.list = list;
    }

    public int getLock_flag() {
        return lock_flag;
    }

    public void setLock_flag(int lock_flag) {
        this.lock_flag = lock_flag;
    }

    public String getModerator_accid() {
        return moderator_accid;
    }

    public void setModerator_accid(String moderator_accid) {
        this.moderator_accid = moderator_accid;
    }

    /**
     * A non-static inner class, so each participant holds a hidden reference to its enclosing
     * entity. Java serialization writes that entity too, which works only because the outer class
     * is also Serializable.
     */
    public class ParticipantsData implements Serializable {

        private String meeting_id;
        /**
         * Each participant carries both user_code and acc_id, so it can be matched against
         * initiator_user_code, or against initiator_accid and moderator_accid.
         */
        private String user_code;
        private String acc_id;
        /**
         * A long, unlike the string ids. Its accessors are named getUid and setUid, but
         * field-based serialization sees the name u_id.
         */
        private long u_id;
        private String user_name;
        private int user_status;
        private String join_time;
        private String user_img;
        private int is_initiator;
        /**
         * The silence, video and moderator flags are ints that read as 0 when never set.
         */
        private int silence_flag;
        private int video_flag;
        private int moderator_flag;
        /**
         * A count of entries into the meeting, distinct from join_time, which is a single time
         * string.
         */
        private int join_times;
        private int meeting_flag;        //是否是正在参会的人员，0标识人员已退出会议，1标识人员在线上

        public String getMeeting_id() {
            return meeting_id;
        }

        public void setMeeting_id(String meeting_id) {
            this.meeting_id = meeting_id;
        }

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

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public String getJoin_time() {
            return join_time;
        }

        public void setJoin_time(String join_time) {
            this.join_time = join_time;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public int getIs_initiator() {
            return is_initiator;
        }

        public void setIs_initiator(int is_initiator) {
            this.is_initiator = is_initiator;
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

        public int getJoin_times() {
            return join_times;
        }

        public void setJoin_times(int join_times) {
            this.join_times = join_times;
        }

        /**
         * The only accessor pair whose name does not match its field: callers use Uid while the
         * data uses u_id.
         */
        public long getUid() {
            return u_id;
        }

        public void setUid(long uid) {
            this.u_id = uid;
        }

        public int getMeeting_flag() {
            return meeting_flag;
        }

        public void setMeeting_flag(int meeting_flag) {
            this.meeting_flag = meeting_flag;
        }

        /**
         * Prints every participant field except meeting_flag, so a participant's online state does
         * not appear in logs.
         */
        @Override
        public String toString() {
            return "ParticipantsData{" +
                    "meeting_id='" + meeting_id + '\'' +
                    ", user_code='" + user_code + '\'' +
                    ", acc_id='" + acc_id + '\'' +
                    ", u_id=" + u_id +
                    ", user_name='" + user_name + '\'' +
                    ", user_status=" + user_status +
                    ", join_time='" + join_time + '\'' +
                    ", user_img='" + user_img + '\'' +
                    ", is_initiator=" + is_initiator +
                    ", silence_flag=" + silence_flag +
                    ", video_flag=" + video_flag +
                    ", moderator_flag=" + moderator_flag +
                    ", join_times=" + join_times +
                    '}';
        }
    }

    /**
     * Prints the meeting fields and then the list, each entry through ParticipantsData.toString.
     * moderator_accid is not part of the output.
     */
    @Override
    public String toString() {
        return "QueryAllPaticipantsDetailInfoEntity{" +
                "meeting_id='" + meeting_id + '\'' +
                ", im_meeting_id='" + im_meeting_id + '\'' +
                ", meeting_name='" + meeting_name + '\'' +
                ", meeting_status=" + meeting_status +
                ", meeting_type=" + meeting_type +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", meeting_length='" + meeting_length + '\'' +
                ", join_num=" + join_num +
                ", initiator_user_code='" + initiator_user_code + '\'' +
                ", initiator_accid='" + initiator_accid + '\'' +
                ", all_silence_flag=" + all_silence_flag +
                ", lock_flag=" + lock_flag +
                ", extend='" + extend + '\'' +
                ", im_cid='" + im_cid + '\'' +
                ", list=" + list +
                '}';
    }
}
