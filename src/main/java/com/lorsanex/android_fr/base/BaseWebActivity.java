package com.lorsanex.android_fr.base;

import com.lorsanex.android_fr.BaseActivity;

/**
 * 通用网页 (url 等参数见 WebViewHelper.startWebActivity)
 */
public class BaseWebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return -1;
    }
}
