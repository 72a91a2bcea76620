/*
 * Builds and attaches placeholder views for empty, offline or failed screens. Static factories
 * inflate a detached view, choose the empty or error layout by NetworkUtil.isConnected, and wire
 * the error layout's refresh button to autoRefresh on the given MySmartRefreshLayout. The shared
 * instance from getInstance attaches full-size overlays. addTitleBarView adds one to an activity's
 * content, and bindTitleBar wires its back button and title. addHostView adds one into a
 * fragment's root view and records it in viewsByHost, so removeHostView can detach it. Taps on
 * ll_emy in both kinds of overlay go to the one retryListener.
 */
package com.lorsanex.android_fr.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.MySmartRefreshLayout;
import com.lorsanex.android_fr.BaseFragment;
import com.lorsanex.android_fr.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加空白布局帮助类
 */
public class EmptyViewHelper {
    /** 空白 */
    public static int TYPE_EMPTY = 0x0001;
    /** 错误 */
    public static int TYPE_ERROR = 0x0002;
    /** 加载中 */
    public static int TYPE_LOADING = 0x0003;

    /**
     * One listener serves both kinds of overlay and is read at click time. A later
     * setRetryListener call therefore also changes what overlays already on screen do.
     */
    private OnRetryListener retryListener;
    /** Activity中的空白视图 */
    private View titleBarView;
    private String title;
    /**
     * Stored by addTitleBarView before bindTitleBar runs; the back button finishes this activity.
     */
    private Activity activity;
    /** Fragment中的空白视图 */
    private View hostEmptyView;
    private static EmptyViewHelper instance;

    /**
     * Keyed by fragment so removeHostView can find the view it added; removeHostView drops the
     * entry, so a fragment stays referenced here only while its view is added.
     */
    private Map<BaseFragment, View> viewsByHost = new HashMap<>();

    /**
     * Creates the shared instance on the first call. All instance state, including viewsByHost,
     * lives in that one object.
     */
    public static EmptyViewHelper getInstance() {
        if (instance == null) {
            instance = new EmptyViewHelper();
        }
        return instance;
    }

    /**
     * Compares exactly against two fixed messages. A null message throws NullPointerException from
     * equals.
     */
    public boolean isNetworkErrorMessage(String message) {
        if (message.equals("网络异常，请检查您的网络状态") || message.equals("网络连接超时")) {
            return true;
        } else {
            return false;
        }

    }

    public static View createEmptyHeaderView(Context context, boolean showDefaultHeaderEmptyView) {
        // Inflating with a null root and attachToRoot false returns a detached view, as in the
        // other factories, so the caller must add it to a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_heard_view, null, false);
        TextView emptyText = view.findViewById(R.id.tv_title);
        // false shows the R.string.empty_smart text; true shows the fixed literal.
        if (!showDefaultHeaderEmptyView) {
            emptyText.setText(context.getString(R.string.empty_smart));
        } else {
            emptyText.setText("没有收听数据");
        }
        return view;
    }

    public static View createFavoriteEmptyView(final Context context, final MySmartRefreshLayout smartRefreshLayout) {
        View view;
        // Connectivity is checked once, at creation. Only the offline error layout gets a retry
        // handler, and a null smartRefreshLayout makes that handler do nothing.
        if (NetworkUtil.isConnected(context)) {
            view = LayoutInflater.from(context).inflate(R.layout.empty_view_favorit, null,
                    false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.error_view, null, false);
            view.findViewById(R.id.btn_error_view_refresh)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.autoRefresh();
                            }
                        }
                    });
        }
        return view;
    }

    public static View createEmptyView(final Context context, final MySmartRefreshLayout smartRefreshLayout) {
        View view;
        if (NetworkUtil.isConnected(context)) {
            view = LayoutInflater.from(context).inflate(R.layout.empty_view, null,
                    false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.error_view, null, false);
            view.findViewById(R.id.btn_error_view_refresh)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.autoRefresh();
                            }
                        }
                    });
        }
        return view;
    }


    /**
     * 加载失败的错误视图，点击刷新重新加载
     */
    public static View getErrorView(final Context context, final MySmartRefreshLayout smartRefreshLayout) {
        // Unlike createEmptyView, this uses the error layout whatever the connection state.
        View view = LayoutInflater.from(context).inflate(R.layout.error_view, null, false);
        view.findViewById(R.id.btn_error_view_refresh).setOnClickListener(v -> {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.autoRefresh();
            }
        });
        return view;
    }

    public void removeHostView(BaseFragment fragment) {
        try {
            if (viewsByHost.containsKey(fragment)) {
                View v = viewsByHost.remove(fragment);
                // A view that is already detached has a null parent. The cast then gives null, and
                // the resulting NullPointerException is caught after the map entry is already
                // gone.
                if (v != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
            }
        } catch (NullPointerException e) {
        }
    }

    public static View createErrorView(Context context, String errorInfo) {
        View view = LayoutInflater.from(context).inflate(R.layout.error_view, null, false);
        // errorInfo goes into btn_error_retry; no click handler is set on this view.
        TextView tv = view.findViewById(R.id.btn_error_retry);
        tv.setText(errorInfo);

        return view;
    }

    /**
     * Activity 中的空白视图
     */
    public View addTitleBarView(Activity activity, String title) {
        // Only one activity overlay is tracked, so the previous one is detached before the field
        // is overwritten.
        removeTitleBarView(activity);
        this.activity = activity;
        this.title = title;
        titleBarView = LayoutInflater.from(activity).inflate(R.layout.empty_intern_view, null,
                false);
        TextView tv = titleBarView.findViewById(R.id.btn_error_retry);

        // MATCH_PARENT in both directions makes the overlay cover the content that addContentView
        // places it over.
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(titleBarView, lp);
        // Runs after activity and title are stored, because bindTitleBar reads both.
        bindTitleBar();
        // Returns the btn_error_retry TextView, not the overlay, so the caller can set its text.
        return tv;
    }

    /**
     * 移除Activity 中的空白视图
     */
    public void removeTitleBarView(Activity activity) {
        try {
            // The field keeps its view after removal. A repeated call finds a null parent, and the
            // NullPointerException from that is caught.
            if (titleBarView != null) {
                ((ViewGroup) titleBarView.getParent()).removeView(titleBarView);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * 给Fragment添加空白视图
     */
    public void addHostView(BaseFragment fragment, boolean showTitle) {
        removeHostView(fragment); // 一个容器只能放一个空白布局
        // getRootView must return a ViewGroup, or the cast throws ClassCastException.
        ViewGroup container = (ViewGroup) fragment.getRootView();
        hostEmptyView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.empty_intern_view, null, false);
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the overlay first among the container's children, so the existing children
        // draw over it.
        container.addView(hostEmptyView, 0, lp);
        RelativeLayout rl = hostEmptyView.findViewById(R.id.rl_title);
        rl.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        LinearLayout linearLayout = hostEmptyView.findViewById(R.id.ll_emy);

        //重试
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });

        // hostEmptyView holds only the latest overlay; removeHostView looks views up in this map
        // instead.
        viewsByHost.put(fragment, hostEmptyView);
    }

    /**
     * 给Fragment添加空白视图
     */
    public void addHostView(BaseFragment fragment) {
        addHostView(fragment, false);
    }



    /**
     * 设置重试按钮监听器
     */
    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    private void bindTitleBar() {
        if (titleBarView != null) {
            RelativeLayout rl = titleBarView.findViewById(R.id.rl_title);
            // The activity overlay shows its title bar unconditionally, whereas for addHostView
            // the showTitle argument decides.
            rl.setVisibility(View.VISIBLE);


            //返回
            ImageView back = titleBarView.findViewById(R.id.iv_back_two);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });

            //标题
            TextView textView = titleBarView.findViewById(R.id.tv_title_two);
            // isBlank also treats "0", "null" and similar values as blank, so such a title leaves
            // the layout's default text.
            if (!StringUtils.isBlank(title)) {
                textView.setText(title);
            }

            //重试
            LinearLayout linearLayout = titleBarView.findViewById(R.id.ll_emy);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
            });
        }
    }

    /**
     * 重试监听器
     */
    public interface OnRetryListener {
        /**
         * 重试
         */
        void onRetry();
    }

}
