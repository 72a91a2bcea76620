package com.lorsanex.android_fr.bean;

/**
 * Events posted on the EventBus as constants; subscribers tell them apart by getType().
 */
public enum EvenBusEnum {
    /** 字体大小改变 (SetDialog) */
    TextSizeChange(1);

    /**
     * The number subscribers compare on, so values must stay unique when constants are added.
     */
    private final int type;

    EvenBusEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
