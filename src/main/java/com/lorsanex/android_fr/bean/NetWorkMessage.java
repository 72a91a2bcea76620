/*
 * Message object that carries one connectivity status; the constructor's argument replaces the
 * DISABLED default, even when it is null.
 */
package com.lorsanex.android_fr.bean;

/**
 * 网络消息通知实体类
 */
public class NetWorkMessage {
    public enum NetWortkSatus{
        CONNECTIVITY,
        DISABLED
    }



NetWortkSatus satus=NetWortkSatus.DISABLED;

public NetWorkMessage( NetWortkSatus satus){
    this.satus=satus;
}

public NetWortkSatus getSatus(){
    return satus;
}
}
