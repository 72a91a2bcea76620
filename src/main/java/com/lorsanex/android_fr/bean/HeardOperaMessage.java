package com.lorsanex.android_fr.bean;

/**
 * 口播操作的消息: asks the in-app audio player to act, e.g. "stop" when a page plays a video.
 */
public class HeardOperaMessage {
    /**
     * The action name as a string, such as "stop". It is set once, in the constructor.
     */
    public final String operation;

    public HeardOperaMessage(String operation) {
        this.operation = operation;
    }
}
