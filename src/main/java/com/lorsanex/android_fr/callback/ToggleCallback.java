/*
 * Reports a toggle's new selected state, or a reset that carries no state.
 */
package com.lorsanex.android_fr.callback;

public interface ToggleCallback {
    void onToggled(boolean isSelected);
    void onReset();

}
