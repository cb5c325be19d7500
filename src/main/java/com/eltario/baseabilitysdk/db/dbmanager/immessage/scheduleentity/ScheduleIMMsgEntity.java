package com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ScheduleIMMsgEntity {

    /*消息id*/
    @Id
    private String msg_id; //msg_id
    private String schedule_id; //   b_id
    private String schedule_type; //    b_type
    private String schedule_title; // 标题
    private String schedule_time; // 日期
    private String schedule_status; // 状态
    private String ext;
    private String update_time;
    private String isUpdated; //是否更新过
    private String userCode; //当前用户用户编码
    @Generated(hash = 151740721)
    public ScheduleIMMsgEntity(String msg_id, String schedule_id, String schedule_type,
            String schedule_title, String schedule_time, String schedule_status, String ext,
            String update_time, String isUpdated, String userCode) {
        this.msg_id = msg_id;
        this.schedule_id = schedule_id;
        this.schedule_type = schedule_type;
        this.schedule_title = schedule_title;
        this.schedule_time = schedule_time;
        this.schedule_status = schedule_status;
        this.ext = ext;
        this.update_time = update_time;
        this.isUpdated = isUpdated;
        this.userCode = userCode;
    }
    @Generated(hash = 289586629)
    public ScheduleIMMsgEntity() {
    }
    public String getMsg_id() {
        return this.msg_id;
    }
    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
    public String getSchedule_id() {
        return this.schedule_id;
    }
    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }
    public String getSchedule_type() {
        return this.schedule_type;
    }
    public void setSchedule_type(String schedule_type) {
        this.schedule_type = schedule_type;
    }
    public String getSchedule_title() {
        return this.schedule_title;
    }
    public void setSchedule_title(String schedule_title) {
        this.schedule_title = schedule_title;
    }
    public String getSchedule_time() {
        return this.schedule_time;
    }
    public void setSchedule_time(String schedule_time) {
        this.schedule_time = schedule_time;
    }
    public String getSchedule_status() {
        return this.schedule_status;
    }
    public void setSchedule_status(String schedule_status) {
        this.schedule_status = schedule_status;
    }
    public String getExt() {
        return this.ext;
    }
    public void setExt(String ext) {
        this.ext = ext;
    }
    public String getUpdate_time() {
        return this.update_time;
    }
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
    public String getIsUpdated() {
        return this.isUpdated;
    }
    public void setIsUpdated(String isUpdated) {
        this.isUpdated = isUpdated;
    }
    public String getUserCode() {
        return this.userCode;
    }
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
   
}
