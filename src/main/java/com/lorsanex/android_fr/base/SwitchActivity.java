package com.lorsanex.android_fr.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsanex.android_fr.R;

/**
 * Short fade shown when a display setting changes (extra "type", e.g. "textSize"): it closes at
 * once, and the screen below shows again with the setting applied.
 */
public class SwitchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish comes first so that overridePendingTransition applies the fade to this closing.
        // The screen never shows content.
        finish();
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }
}
