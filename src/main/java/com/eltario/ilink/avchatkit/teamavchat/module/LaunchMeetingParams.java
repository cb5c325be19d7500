/*
 * Gathers everything needed to start or join a meeting: context, room and meeting identifiers,
 * call type, host, member accounts, who sent the call, and three audio or video toggles. Callers
 * set the fields one by one and read them back; the class checks nothing. The only logic is
 * getIntByAVChatType, which turns an AVChatType into the 1/0 media code used by the notification
 * model.
 */
package com.eltario.ilink.avchatkit.teamavchat.module;

import android.content.Context;

import com.eltario.ilink.avchatkit.config.AVChatType;

import java.util.ArrayList;

/**
 * 描述： 发起会议参数
 */
public class LaunchMeetingParams {

    private String meetingId;
    /**
     * Holds an Android Context, so an instance keeps that context reachable for as long as it is
     * held.
     */
    private Context mContext;
    private String roomId;
    private AVChatType avChatType;
    private String meetingName;
    private String teamName;
    private String emcee;
    /**
     * Defaults: not silenced, video shown and speaker on, until a caller changes them.
     */
    private boolean isSilence = false;
    private  boolean isVedioShow = true;
    private boolean isLoadSpeaker = true;
    /**
     * Starts false, so a caller that enters from a notification must set it explicitly.
     */
    private  boolean isReceivedCall = false;//是否是从通知进入
    private String fromAccount; //发起人的账号
    private  String fromName ; //推送的发起人
    private  String fromAvator;
    /**
     * Stored by reference, so later changes to the caller's list show through getAccounts.
     */
    private ArrayList<String> accounts;  //成员

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isReceivedCall() {
        return isReceivedCall;
    }

    public void setReceivedCall(boolean receivedCall) {
        isReceivedCall = receivedCall;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public AVChatType getAvChatType() {
        return avChatType;
    }

    public void setAvChatType(AVChatType avChatType) {
        this.avChatType = avChatType;
    }

    public ArrayList<String> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<String> accounts) {
        this.accounts = accounts;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public boolean isSilence() {
        return isSilence;
    }

    public void setSilence(boolean silence) {
        isSilence = silence;
    }

    public boolean isVedioShow() {
        return isVedioShow;
    }

    public void setVedioShow(boolean vedioShow) {
        isVedioShow = vedioShow;
    }

    public boolean isLoadSpeaker() {
        return isLoadSpeaker;
    }

    public void setLoadSpeaker(boolean loadSpeaker) {
        isLoadSpeaker = loadSpeaker;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromAvator() {
        return fromAvator;
    }

    public void setFromAvator(String fromAvator) {
        this.fromAvator = fromAvator;
    }

    public String getEmcee() {
        return emcee;
    }

    public void setEmcee(String emcee) {
        this.emcee = emcee;
    }

    /**
     * Maps VIDEO to 1 and AUDIO to 0. Any other value, including null, falls through to 1: for
     * example, passing null returns 1, the same as VIDEO. The comparisons use ==, so null does not
     * throw.
     */
    public static  int  getIntByAVChatType(AVChatType value){
        if (value== AVChatType.VIDEO){
            return 1;
        }else if (value == AVChatType.AUDIO){
            return 0;
        }
        return  1;
    }


    @Override
    public String toString() {
        // Lists every field except meetingId and emcee, for logging.
        return "LaunchMeetingParams{" +
                "mContext=" + mContext +
                ", roomId='" + roomId + '\'' +
                ", avChatType=" + avChatType +
                ", meetingName='" + meetingName + '\'' +
                ", teamName='" + teamName + '\'' +
                ", isSilence=" + isSilence +
                ", isVedioShow=" + isVedioShow +
                ", isLoadSpeaker=" + isLoadSpeaker +
                ", isReceivedCall=" + isReceivedCall +
                ", fromAccount='" + fromAccount + '\'' +
                ", fromName='" + fromName + '\'' +
                ", fromAvator='" + fromAvator + '\'' +
                ", accounts=" + accounts +
                '}';
    }
}
