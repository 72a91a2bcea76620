/*
 * Fills MainActivity's view fields from a root view by resource ID and sets them back to null on
 * unbind, so those fields are only usable between binding and unbind.
 */
package com.lorsanex.android_fr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.MySmartRefreshLayout;
import com.library.htextview.HTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the ID is missing from the layout or the view has another type, so
    // every one of these views must exist in the layout.
    target.im_search_video = Utils.findRequiredViewAsType(source, R.id.im_search_video, "field 'im_search_video'", ImageView.class);
    target.home_forum_rbtn = Utils.findRequiredViewAsType(source, R.id.home_forum_rbtn, "field 'home_forum_rbtn'", RadioButton.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.mainFrame, "field 'mainFrame'", FrameLayout.class);
    target.bottom_img = Utils.findRequiredViewAsType(source, R.id.bottom_img, "field 'bottom_img'", ImageView.class);
    target.badge_view_img = Utils.findRequiredViewAsType(source, R.id.badge_view_img, "field 'badge_view_img'", ImageView.class);
    target.srefresh = Utils.findRequiredViewAsType(source, R.id.srefresh, "field 'srefresh'", MySmartRefreshLayout.class);
    target.home_recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'home_recyclerView'", RecyclerView.class);
    target.columnTitleText = Utils.findRequiredViewAsType(source, R.id.htext, "field 'columnTitleText'", HTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws; clearing target first makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_search_video = null;
    target.home_forum_rbtn = null;
    target.mainFrame = null;
    target.bottom_img = null;
    target.badge_view_img = null;
    target.srefresh = null;
    target.home_recyclerView = null;
    target.columnTitleText = null;
  }
}
