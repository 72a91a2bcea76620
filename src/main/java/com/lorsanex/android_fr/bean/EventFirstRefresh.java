/*
 * Event object holding one int, isEditter, that is set at construction and can be changed through
 * its setter.
 */
package com.lorsanex.android_fr.bean;

public class EventFirstRefresh {
    private int isEditter;

    public EventFirstRefresh(int isEditter) {
        this.isEditter = isEditter;
    }

    public int getIsEditter() {
        return isEditter;
    }

    public void setIsEditter(int isEditter) {
        this.isEditter = isEditter;
    }
}
