package com.lorsanex.android_fr.callback;

/**
 * Reports a selected index; no range check is made here, so implementers validate it.
 */
public interface IndexCallback {
    /**
     * @param index 要选择的索引值
     */
    void onIndexSelected(int index);
}
