/*
 * Base for the app's dialog fragments. show tags each dialog with its class's simple name.
 * getBinding, called from a subclass's onCreateView, styles the dialog window and then inflates
 * the layout through data binding. Subclasses override isFull and setAnim to change width and
 * animation.
 */
package com.lorsanex.android_fr;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialogFragment extends DialogFragment {

    public void show(FragmentManager manager) {
        // The tag is the subclass's simple name, for example "SetDialog".
        show(manager, getClass().getSimpleName());
    }

    /**
     * 通过 data binding 加载布局，并设置窗口位置、宽度和动画
     */
    protected ViewDataBinding getBinding(LayoutInflater inflater, ViewGroup container, int gravity, @LayoutRes int layout) {
        // getDialog() is null when the fragment is not shown as a dialog; then only the inflation
        // runs.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // requestFeature only works before the window's content is set, which is why this
            // styling happens during view creation.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = isFull() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            // The default 0 leaves the window without a custom animation style.
            params.windowAnimations = setAnim();
            window.setAttributes(params);
        }
        return DataBindingUtil.inflate(inflater, layout, container, false);
    }

    protected boolean isFull() {
        return true;
    }

    protected int setAnim() {
        return 0;
    }
}
