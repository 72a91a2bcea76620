/*
 * Event payload built from an int type code, an optional object and an optional text message. The
 * public constants are the type codes that senders put in and receivers switch on. There are three
 * constructors: two set only type and object and differ just in argument order, and the third also
 * sets msg.
 */
package com.lorsanex.android_fr.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EventBusMessage {
    /**
     * Marker annotation for the type parameter of the constructors. It has SOURCE retention, so it
     * is dropped from compiled classes, and it has no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MessageType {
    }

    public static final int FaceTextDialogClose = 11;
    public static final int HealthDis = 111;
    public static final int ReshMannel = 22; //刷新首页频道列表
    public static final int ReshVIDEO = 23;
    public static final int ReshXINHua = 24;
    public static final int SHARE = 1234; //分享
    public static final int SXINHUACHANNEL = 100089; // 刷新新华精选频道列表
    public static final int REFRSH_COMMT = 222;
    public static final int REFRSH_COMMT_NUM = 223;
    public static final int REFRSH_COMMT_ZAN = 224;
    public static final int HEALTH_LIST_REFRESH = 225; //健康刷新
    public static final int DRAWRRIGHT = 226;
    public static final int REFRESH_PERSON = 227; //刷新个人信息
    public static final int PAY_SUCCESS_OR_ERROR = 228; // 支付成功或者失败信息
    public static final int PALY_NEXT_UPDATE = 229; // 有下一条视频播放，更新
    public static final int SHOW_COVER_INQUESTION = 230;
    public static final int HIDE_COVER_INQUESTION = 231;
    public static final int ReshSubscrice = 232; //刷新关注的频道列表
    public static final int NEXT_PLAY_POSITION = 233; // 个人视频下一条更新
    public static final int HEARD_ERR = 234; // 上报日志出错
    public static final int SHUAXINREDDOT = 267;
    public static final int REFRESH_HOME_LIST = 268; //  刷新首页列表
    public static final int VIDEO_DOWN_TIME = 345;


    private int type;
    private Object object;

    public EventBusMessage(@MessageType int type, Object object) {
        this.type = type;
        this.object = object;
    }

    /**
     * Set only by the three-argument constructor or by setMsg; the other constructors leave it
     * null.
     */
    private String msg;

    public String getMsg() {
        // Null becomes an empty string, so callers can use the result without a null check.
        return msg == null ? "" : msg;
    }

    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Same fields as the (int, Object) constructor with the arguments swapped; the compiler picks
     * one by the order the caller uses.
     */
    public EventBusMessage(Object object, @MessageType int type) {
        this.type = type;
        this.object = object;
    }


    public EventBusMessage(@MessageType int type, String msg, Object object) {
        this.type = type;
        this.msg = msg;
        this.object = object;
    }
}
