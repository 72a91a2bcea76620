/*
 * Connects ShareActivity to its layout: it looks up five ImageView fields by id and stores them on
 * the activity, and finds seven clickable views whose debouncing listeners all forward to
 * target.onViewClicked. The binding must be built after the activity's content view exists,
 * because every lookup is required. unbind undoes both steps, and it may be called only once per
 * binding.
 */
package com.library.umshare;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsanex.android_fr.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private ShareActivity target;

  /**
   * The seven clickable views are kept so that unbind can detach their listeners without another
   * lookup.
   */
  private View viewSina;
  private View viewWechat;
  private View viewCircle;
  private View viewClose;
  private View viewTuite;
  private View viewFacebook;
  private View viewCopyurl;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    // Required lookups fail with an exception that names the field if the id is absent from the
    // layout or is not an ImageView, so a layout change breaks here rather than later.
    target.im_install_wechat = Utils.findRequiredViewAsType(source, R.id.im_install_wechat, "field 'im_install_wechat'", ImageView.class);
    target.im_install_facebook = Utils.findRequiredViewAsType(source, R.id.im_install_facebook, "field 'im_install_facebook'", ImageView.class);
    target.im_install_tuite = Utils.findRequiredViewAsType(source, R.id.im_install_tuite, "field 'im_install_tuite'", ImageView.class);
    target.im_install_wxcircle = Utils.findRequiredViewAsType(source, R.id.im_install_wxcircle, "field 'im_install_wxcircle'", ImageView.class);
    target.im_install_sina = Utils.findRequiredViewAsType(source, R.id.im_install_sina, "field 'im_install_sina'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sina, "method 'onViewClicked'");
    viewSina = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along, and it is the only thing that tells these seven clicks
        // apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle, "method 'onViewClicked'");
    viewCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuite, "method 'onViewClicked'");
    viewTuite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onViewClicked'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyurl, "method 'onViewClicked'");
    viewCopyurl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local first, so the field can be nulled before the activity's fields are
    // cleared.
    ShareActivity target = this.target;
    // A second unbind call fails here rather than dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to these views.
    target.im_install_wechat = null;
    target.im_install_facebook = null;
    target.im_install_tuite = null;
    target.im_install_wxcircle = null;
    target.im_install_sina = null;

    // Detaches each listener before the field is dropped, since the field is the only handle on
    // that view.
    viewSina.setOnClickListener(null);
    viewSina = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewCircle.setOnClickListener(null);
    viewCircle = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTuite.setOnClickListener(null);
    viewTuite = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewCopyurl.setOnClickListener(null);
    viewCopyurl = null;
  }
}
