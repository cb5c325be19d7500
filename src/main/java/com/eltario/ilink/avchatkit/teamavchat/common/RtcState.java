/*
 * Holds the on or off state of the microphone, the video and the speaker as three public booleans
 * with matching accessors. A static rtcState slot can hold one instance for other classes to
 * share.
 */
package com.eltario.ilink.avchatkit.teamavchat.common;

public class RtcState {
    public boolean microphoneState;
    public boolean videoState;
    public  boolean speakerState;
    /**
     * This slot starts as null and is never assigned inside this class.
     */
    public static  RtcState rtcState;
    /**
     * The no-argument constructor leaves all three flags false.
     */
    public RtcState(){

    }
    public boolean isMicrophoneState() {
        return microphoneState;
    }

    public void setMicrophoneState(boolean microphoneState) {
        this.microphoneState = microphoneState;
    }

    public boolean isVideoState() {
        return videoState;
    }

    public void setVideoState(boolean videoState) {
        this.videoState = videoState;
    }

    public boolean isSpeakerState() {
        return speakerState;
    }

    public void setSpeakerState(boolean speakerState) {
        this.speakerState = speakerState;
    }

    public RtcState(boolean microphoneState, boolean videoState, boolean speakerState){
        this.microphoneState = microphoneState;
        this.videoState = videoState;
        this.speakerState = speakerState;
    }


}
