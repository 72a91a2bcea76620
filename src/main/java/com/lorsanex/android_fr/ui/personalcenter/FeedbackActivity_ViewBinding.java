/*
 * Butter Knife binding for FeedbackActivity: the constructor looks up each bound view by id and
 * stores it in the activity's field, and unbind clears those fields again. It must be built after
 * the layout is inflated, since every lookup is required and fails when a view is missing. unbind
 * works once; a second call throws.
 */
package com.lorsanex.android_fr.ui.personalcenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsanex.android_fr.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_bug = Utils.findRequiredViewAsType(source, R.id.tv_bug, "field 'tv_bug'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    // Six rows, each paired with its CheckBox, bound in order from one to six; each pair's ids
    // must exist in the feedback layout.
    target.rl_check_one = Utils.findRequiredViewAsType(source, R.id.rl_check_one, "field 'rl_check_one'", RelativeLayout.class);
    target.cb_one = Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cb_one'", CheckBox.class);
    target.rl_check_two = Utils.findRequiredViewAsType(source, R.id.rl_check_two, "field 'rl_check_two'", RelativeLayout.class);
    target.cb_two = Utils.findRequiredViewAsType(source, R.id.cb_two, "field 'cb_two'", CheckBox.class);
    target.rl_check_three = Utils.findRequiredViewAsType(source, R.id.rl_check_three, "field 'rl_check_three'", RelativeLayout.class);
    target.cb_three = Utils.findRequiredViewAsType(source, R.id.cb_three, "field 'cb_three'", CheckBox.class);
    target.rl_check_four = Utils.findRequiredViewAsType(source, R.id.rl_check_four, "field 'rl_check_four'", RelativeLayout.class);
    target.cb_four = Utils.findRequiredViewAsType(source, R.id.cb_four, "field 'cb_four'", CheckBox.class);
    target.rl_check_five = Utils.findRequiredViewAsType(source, R.id.rl_check_five, "field 'rl_check_five'", RelativeLayout.class);
    target.cb_five = Utils.findRequiredViewAsType(source, R.id.cb_five, "field 'cb_five'", CheckBox.class);
    target.rl_check_six = Utils.findRequiredViewAsType(source, R.id.rl_check_six, "field 'rl_check_six'", RelativeLayout.class);
    target.cb_six = Utils.findRequiredViewAsType(source, R.id.cb_six, "field 'cb_six'", CheckBox.class);
    target.ed_feedback = Utils.findRequiredViewAsType(source, R.id.ed_feedback, "field 'ed_feedback'", EditText.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.tv_binding = Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'tv_binding'", TextView.class);
    target.tv_shebei = Utils.findRequiredViewAsType(source, R.id.tv_shebei, "field 'tv_shebei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second unbind, which would otherwise run against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    // Dropping these references lets the views be collected once the activity is gone; the
    // activity must not use any of these fields after unbind.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_send = null;
    target.tv_bug = null;
    target.tv_other = null;
    target.rl_check_one = null;
    target.cb_one = null;
    target.rl_check_two = null;
    target.cb_two = null;
    target.rl_check_three = null;
    target.cb_three = null;
    target.rl_check_four = null;
    target.cb_four = null;
    target.rl_check_five = null;
    target.cb_five = null;
    target.rl_check_six = null;
    target.cb_six = null;
    target.ed_feedback = null;
    target.rv_photo = null;
    target.tv_binding = null;
    target.tv_shebei = null;
  }
}
