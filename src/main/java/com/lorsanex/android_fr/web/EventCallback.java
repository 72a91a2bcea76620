/*
 * A single callback that handles an event and reports the outcome as a boolean.
 */
package com.lorsanex.android_fr.web;

public interface EventCallback {
    boolean event();
}
