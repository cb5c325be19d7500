/*
 * Holds the display and connection data for one meeting participant: name, account, numeric uid,
 * avatar, host info, mute flag and connection status. The status lives in two separate fields, the
 * boolean memberState and the int state, and nothing in this class keeps them in step. Any sync
 * must be done by the code that updates them. The nested memberState interface names the int codes
 * for state.
 */
package com.eltario.ilink.avchatkit.teamavchat.module;

/**
 * 描述： 数据数据体
 */

public class MemberItem  {

    /**
     * The int codes stored in state. setState does not check its input against this list.
     */
    public interface  memberState{
        int M_STATE_WAITING =0;
        int M_STATE_PLAYING=1;
        int M_STATE_END =2;
        int M_STATE_HANGUP =3;
        int M_STATE_REFUSE =4;

    }

    private String name;
    private String account;
    /**
     * Starts at 0 until setUid is called.
     */
    private long uid ;
    private String avtor ;//头像
    private String emcee; //发起人
    private  boolean isEmee;
    /**
     * This boolean and the int state below are independent; setting one leaves the other
     * unchanged.
     */
    private boolean memberState; //false 断开连接或未连接，true 已连接

    /**
     * Starts at 0, which is M_STATE_WAITING, for a new item.
     */
    private int state;  //取值见 memberState：0 等待，1 连接成功，2 断开，3 挂断，4 拒绝
    private  boolean silence = false;

    public boolean isSilence() {
        return silence;
    }

    public void setSilence(boolean silence) {
        this.silence = silence;
    }



    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvtor() {
        return avtor;
    }

    public void setAvtor(String avtor) {
        this.avtor = avtor;
    }

    public boolean isEmee() {
        return isEmee;
    }

    public void setEmee(boolean emee) {
        isEmee = emee;
    }

    public boolean isMemberState() {
        return memberState;
    }

    public void setMemberState(boolean memberState) {
        this.memberState = memberState;
    }

    public String getEmcee() {
        return emcee;
    }

    public void setEmcee(String emcee) {
        this.emcee = emcee;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints uid in quotes even though it is a long.
        return "MemberItem{" +
                "name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", uid='" + uid + '\'' +
                ", avtor='" + avtor + '\'' +
                ", emcee='" + emcee + '\'' +
                ", isEmee=" + isEmee +
                ", memberState=" + memberState +
                ", state=" + state +
                ", silence=" + silence +
                '}';
    }
}
