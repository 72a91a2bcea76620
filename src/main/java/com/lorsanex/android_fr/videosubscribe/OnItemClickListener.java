/*
 * Callback reporting a click on a list item, with its view and position.
 */
package com.lorsanex.android_fr.videosubscribe;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
