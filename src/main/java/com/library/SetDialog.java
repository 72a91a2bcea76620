/*
 * Inflates the text size dialog and checks the radio button whose child index equals the stored
 * level. On a new choice it saves that index as the level, posts TextSizeChange and closes.
 */
package com.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorsanex.android_fr.BaseDialogFragment;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.EvenBusEnum;
import com.lorsanex.android_fr.utils.TextSizeUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 字体大小设置: the chosen size is kept in TextSizeUtil and announced with
 * EvenBusEnum.TextSizeChange, on which the open article applies it.
 */
public class SetDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_text_size, container, false);
        // The group's children must be RadioButtons in level order, and the stored level must be a
        // valid child index, since level and position are the same number.
        RadioGroup sizes = view.findViewById(R.id.rg_text_size);
        ((RadioButton) sizes.getChildAt(TextSizeUtil.getInstance().getLevel(getContext()))).setChecked(true);
        // The listener is attached after the initial check, so preselecting the stored level
        // neither saves nor dismisses.
        sizes.setOnCheckedChangeListener((group, checkedId) -> {
            // The saved level is the checked button's position, not its view id; choosing the
            // third button stores 2.
            TextSizeUtil.getInstance().setLevel(getContext(), group.indexOfChild(group.findViewById(checkedId)));
            EventBus.getDefault().post(EvenBusEnum.TextSizeChange);
            dismiss();
        });
        return view;
    }
}
