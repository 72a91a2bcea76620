/*
 * Dialog whose content view is a bare ProgressBar created in the constructor, ready to show at
 * once.
 */
package com.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中的对话框：一个转圈的进度条
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
