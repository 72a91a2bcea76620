/*
 * Drives the home news screen: one RecyclerView whose adapter wraps the HomeArticlePresenter's
 * entity list, reloaded per channel ID picked from a column dialog. initView creates the version
 * presenter, initData builds the list and starts the first refresh, and the article callbacks
 * (onRefresh, onError, onXiLoaded) update the adapter, the header and the refresh layout. onResume
 * installs a scroll listener that shows a back-to-top button, auto-plays fully visible videos on
 * WiFi in the video column, and releases videos scrolled out of range. Shared state across these
 * paths includes columnType, the pendingScroll pair, the static columnTitle and the static
 * instance.
 */
package com.lorsanex.android_fr;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.appsflyer.AppsFlyerLib;

import com.hjq.toast.ToastUtils;
import com.library.MyLinearLayoutManager;
import com.library.MySmartRefreshLayout;
import com.library.PrivacyPolicyDialogs;
import com.library.htextview.HTextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.lorsanex.android_fr.adapter.EcsMultiTypeAdapter;
import com.lorsanex.android_fr.bean.EventBusMessage;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.bean.home.VersionUpdateBean;
import com.lorsanex.android_fr.feature.glide.GlideImageLoader;
import com.lorsanex.android_fr.http.util.NetworkUtils;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.callback.VersionCallback;
import com.lorsanex.android_fr.presenter.HomeArticlePresenter;
import com.lorsanex.android_fr.presenter.VersionUpdatePresenter;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.statusbar.statusbartwo.helper.StatusBarHelper;
import com.lorsanex.android_fr.ui.home.guide.GuideDialog;
import com.lorsanex.android_fr.ui.home.search.SearchListActivity;
import com.lorsanex.android_fr.ui.personalcenter.FavoritosActivity;
import com.lorsanex.android_fr.ui.personalcenter.PersonalSettingsActivity;
import com.lorsanex.android_fr.utils.ActivityRegistry;
import com.lorsanex.android_fr.utils.AppInfoUtils;
import com.lorsanex.android_fr.utils.ArticleActionUtils;
import com.lorsanex.android_fr.utils.AutoPlayPrefs;
import com.lorsanex.android_fr.utils.DecorViewUtils;
import com.lorsanex.android_fr.utils.EmptyViewHelper;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.NetworkUtil;
import com.lorsanex.android_fr.utils.PreferenceHelper;
import com.lorsanex.android_fr.utils.ScreenUtils;
import com.lorsanex.android_fr.utils.VersionUpdateDialog;
import com.lorsanex.android_fr.web.WebViewHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements GuideDialog.GuideClickListener, ArticleCallback, VersionCallback , PrivacyPolicyDialogs.DismissDialogs {

  /**
   * Static handle to the live screen: set in initView and set back to null in onDestroy.
   */
  public  static MainActivity instance ;
  @BindView(R.id.im_search_video)
  ImageView im_search_video;
  RadioGroup homeRadioGroup ;


  private  RelativeLayout appBar;
  private  TextView videoTitle;
  boolean exitFlag = false;
  /**
   * 1 only after column 6 (VIDÉOS) is chosen, 0 for columns 1 to 5; handleVideoAutoPlay plays
   * videos only while it is 1.
   */
  private int columnType=0 ;
  @BindView(R.id.home_forum_rbtn)
  RadioButton home_forum_rbtn;
  @BindView(R.id.mainFrame)
  FrameLayout mainFrame;
  GuideDialog columnDialog;
  @BindView(R.id.bottom_img)
  ImageView bottom_img;
  VersionUpdateDialog updateDialog;

 @BindView(R.id.badge_view_img)
  ImageView badge_view_img;
 VersionUpdatePresenter versionPresenter ;
  @BindView(R.id.srefresh)
  MySmartRefreshLayout srefresh;
  @BindView(R.id.home_recyclerView)
  RecyclerView home_recyclerView ;
  private MyLinearLayoutManager layoutManager ;
  private  EcsMultiTypeAdapter adapter;
  HomeArticlePresenter presenter ;
  /**
   * Static, so it outlives this activity; switchColumn overwrites it on every column choice,
   * including 7 and 8.
   */
  private static  String columnTitle = "À LA UNE";

  public static String getColumnTitle() {
    // Falls back to "Search" when the title is null or has no characters.
    if (columnTitle==null || columnTitle.length() == 0){
      return "Search";
    }
    return columnTitle;
  }

  /**
   * Second leg of a long scroll: smoothScrollTo sets these when the target lies past the visible
   * items, and the idle branch of the scroll listener consumes them, which happens only while
   * auto-play is enabled.
   */
  private boolean pendingScroll;
  private int pendingScrollPosition;
  private View headerView ;

  /**
   * Jumps the list back to position 0 and hides the back-to-top button.
   */
  private void scrollToTop() {
    int distance = 0;
     int num = layoutManager.findFirstVisibleItemPosition() ;
     View view = layoutManager.findViewByPosition(num) ;
     // Approximates the scrolled offset as position times the first visible item's height minus
     // its top, assuming equal item heights; for position 3, height 400 and top -100 it gives
     // 1300, which is only logged here.
     distance = num * view.getHeight() - view.getTop() ;
     LogUtils2.logInfo("滑动距离", "===" + distance);
      if (home_recyclerView != null){
        smoothScrollTo(home_recyclerView,0) ;
        home_forum_rbtn.setVisibility(View.INVISIBLE);
      }
  }
  @BindView(R.id.htext)
  HTextView columnTitleText;
  private boolean isFirst;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }
  @Override
  protected boolean needSwipeBack() {
    return false;
  }

  private void openSearch(){
    startActivity(new Intent(this, SearchListActivity.class)) ;
  }

  private void showColumnDialog(){
    // A fresh dialog is built on each call, with this activity as listener, so its item clicks
    // reach onItemClick and then switchColumn.
    columnDialog = new GuideDialog();
    columnDialog.setGuideClickListener(this);
    columnDialog.show(getSupportFragmentManager());
  }
  private PrivacyPolicyDialogs privacyDialog;
  private void showPrivacyDialog(){
    // Created once and reused on later calls; the dismiss callback is set again each time.
    if (privacyDialog == null){
      privacyDialog = new PrivacyPolicyDialogs() ;
    }
    privacyDialog.setDismissDialogs(this);
    privacyDialog.show(getSupportFragmentManager());
  }
  private void openFavorites() {
    // Reached only from a column dialog item (7), so columnDialog was set by showColumnDialog
    // before this runs.
    columnDialog.dismissAllowingStateLoss() ;
    Intent newIntent = new Intent(this, FavoritosActivity.class) ;
    startActivity(newIntent) ;
  }
  private void openSettings() {
    columnDialog.dismissAllowingStateLoss() ;
    Intent newIntent = new Intent(this, PersonalSettingsActivity.class) ;
    startActivity(newIntent) ;
  }
  @Override
  public void finishPage() {
    finish();
  }
  /**
   * Order matters: versionPresenter is created in initView, which must run first. The presenter must
   * exist before the adapter, because the adapter wraps the presenter's entity list. The privacy
   * dialog appears only while the "isFirst" preference is still false.
   */
  @Override
  protected void initData() {
    super.initData();
    // Processes the launch intent the same way a later intent delivered to onNewIntent is
    // processed.
    onNewIntent(getIntent());
    versionPresenter.loadVersion() ;
    presenter = new HomeArticlePresenter(this,this);
    // Channel "77" is the same one switchColumn loads for column 1, matching the initial
    // columnTitle.
    presenter.setChannelId("77");
    layoutManager = new MyLinearLayoutManager(this) ;
    home_recyclerView.setLayoutManager(layoutManager);
    headerView = LayoutInflater.from(this).inflate(R.layout.home_header_xi, null, false);
    adapter = new EcsMultiTypeAdapter(presenter.getEntities()) ;
    home_recyclerView.setAdapter(adapter);
    adapter.addHeaderView(headerView);
    // The presenter handles load-more paging, and autoRefresh starts the first page for the
    // current channel.
    srefresh.setMyOnLoadMoreListener(presenter);
    srefresh.autoRefresh();
    // Stored in a field because onVersionLoaded reads it again to decide on the update dialog.
    isFirst = PreferenceHelper.getInstance(this).getBoolean("isFirst",false);
    if (!isFirst){
      showPrivacyDialog();
    }
  }

  @Override
  protected void initListener() {
    LogUtils2.logError("mainactivy", "initListener");
    super.initListener();
    // All three views route clicks to onClick below.
    badge_view_img.setOnClickListener(this);
    im_search_video.setOnClickListener(this);
    home_forum_rbtn.setOnClickListener(this);
  }

  @Override
  protected void initView() {
    super.initView();
    StatusBarHelper.setColor(this, getResources().getColor(R.color.color_white));
    instance = this ;
    versionPresenter = new VersionUpdatePresenter(this) ;
    homeRadioGroup = findViewById(R.id.home_rgp) ;
    appBar  = findViewById(R.id.home_app_bar);
    videoTitle = appBar.findViewById(R.id.video_title) ;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      // Back-to-top button.
      case R.id.home_forum_rbtn:
        scrollToTop();
        break ;
      case R.id.im_search_video:// 搜索
      {
        LogUtils2.logInfo("搜索一下");
        // Without a connection a custom toast is shown and nothing opens; the column dialog check
        // below behaves the same way.
        if (!NetworkUtils.isConnected()) {
          ToastUtils.setView(R.layout.your_custom_layout) ;
          ToastUtils.show(getResources().getString(R.string.no_net1));
          return;
        }
        openSearch() ;
        break;
      }
      case R.id.badge_view_img:// 专栏
      {
        if (!NetworkUtils.isConnected()) {
          ToastUtils.setView(R.layout.your_custom_layout) ;
          ToastUtils.show(getResources().getString(R.string.no_net1));
          return;
        }
        showColumnDialog();
        break;
      }
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with unregister in onDestroy so onEvent stops receiving after the screen is gone.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    instance = null;
    columnDialog = null ;
    updateDialog = null ;
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventBusMessage message) {
    // Other message types are ignored; a favorites change reloads the current channel through the
    // presenter.
    if (message.getType() == EventBusMessage.REFRESH_HOME_LIST) {
      LogUtils2.logDebug("收藏刷新");
      presenter.onRefresh() ;
    }
  }
  /**
   * Time of the last back press that showed the exit toast; 0 means none yet.
   */
  private long lastBackPressTime = 0;
  private static final int EXIT_INTERVAL = 2000;
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      long currentTime = System.currentTimeMillis();
      // Two presses count as an exit only within 2000 ms: a press at 10000 then at 11500 (gap
      // 1500) finishes all activities, while a second press at 12500 (gap 2500) only shows the
      // toast again and restarts the window.
      if (currentTime - lastBackPressTime > EXIT_INTERVAL) {
        ToastUtils.show(getResources().getString(R.string.click_again_and_exit));
        lastBackPressTime = currentTime;
      } else {
        exitFlag = true;
        ActivityRegistry.getInstance().finishAllActivities(true);
      }
      // The back key is always consumed here, so the default finish never runs.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Reused for each column choice; switchColumn clears it first so each logged event carries
   * exactly one key.
   */
  Map<String, Object> analyticsParams = new HashMap<>();
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    WebViewHelper.handleSplashIntent(intent, this, false);
  }
  @Override
  protected void onPause() {
    super.onPause();
    // Pauses any playing video while the screen is hidden.
    GSYVideoManager.onPause();
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

  }

  @Override
  protected void onRestart() {
    super.onRestart();
    LogUtils2.logError("mainactivy", "onRestart");
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    LogUtils2.logError("mainactivy", "onRestoreInstanceState");
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogUtils2.logError("mainactivy", "onResume");
    // Removing old listeners first keeps repeated onResume calls from stacking several copies of
    // the listener below.
    home_recyclerView.clearOnScrollListeners();
    LogUtils2.logInfo(AutoPlayPrefs.getInstance().isAutoPlay()+"：视频自动播放") ;
      home_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        // These fields keep their values between callbacks; onScrolled updates the positions that
        // handleVideoAutoPlay later reads.
        boolean isScrolling = false;
        int firstVisiblePosition;
        int lastVisiblePosition;
        int visibleCount;
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          // With auto-play off, no state change is acted on, including the pending second leg of a
          // long scroll.
          if (!AutoPlayPrefs.getInstance().isAutoPlay()){
            return;
          }
          switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING: // 滚动中
            case RecyclerView.SCROLL_STATE_SETTLING: // 滑动中
              isScrolling = true;
              break;
            case RecyclerView.SCROLL_STATE_IDLE: // 停止
              isScrolling = false;
              // 播放视频
              handleVideoAutoPlay(recyclerView);
              // The first leg of a long smoothScrollTo has ended near the target, so the call is
              // repeated and now aligns the target item to the top.
              if (pendingScroll){
                pendingScroll = false ;
                smoothScrollTo(home_recyclerView,pendingScrollPosition);
              }
              break;
          }
        }

        private void handleVideoAutoPlay(RecyclerView recyclerView) {//是WiFi网络并且是视频页面才会自动播放
          // Auto-play runs only on WiFi and only in the video column (columnType 1).
          if (NetworkUtil.getNetworkType(MainActivity.this) == NetworkUtil.TYPE_WIFI && columnType == 1) {
            LogUtils2.logInfo("法语wifi states clickVideo" + columnType);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Scans attached child views (not adapter positions) up to visibleCount + 1; with
            // first 4 and last 6 visible, visibleCount is 2 and children 0 to 2 are checked.
            for (int i = 0; i < visibleCount + 1; i++) {
              if (manager != null && manager.getChildAt(i) != null && manager.getChildAt(i).findViewById(R.id.home_video_play) != null) {
                GSYBaseVideoPlayer gsyVideoPlayer = manager.getChildAt(i).findViewById(R.id.home_video_play);
                Rect rect = new Rect();
                gsyVideoPlayer.getLocalVisibleRect(rect);
                int videoHeight = gsyVideoPlayer.getHeight();
                // Fully visible means the player's local visible rectangle starts at its top and
                // reaches its full height, or only two items are on screen; a player already
                // playing is left as is.
                if (rect.top == 0 && (rect.bottom == videoHeight | visibleCount == 1)) {//播放器完整可见时开始播放
                  if (gsyVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL || gsyVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
                    gsyVideoPlayer.getStartButton().performClick();
                  }
                  // Stops at the first fully visible player, so at most one video is started per
                  // idle event.
                  return;
                }
              }
            }
            // No fully visible player was found, so every video is stopped.
            GSYVideoManager.releaseAllVideos();
          }else{
            LogUtils2.logInfo("法语wifi no states clickVideo=" + columnType);
          }
        }
             @Override
             public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
               super.onScrolled(recyclerView, dx, dy);
               firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
               lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
               // Last minus first visible position, so one less than the number of visible items.
               visibleCount = lastVisiblePosition - firstVisiblePosition;
               int distance = 0;
               int num = layoutManager.findFirstVisibleItemPosition() ;
               View view = layoutManager.findViewByPosition(num) ;
               distance = num * view.getHeight() - view.getTop() ;
               LogUtils2.logInfo("滑动距离", "===" + distance);
               // The back-to-top button appears once the approximated offset exceeds one screen
               // height: with screen 2000, position 5, height 450 and top -50 the offset is 2300,
               // so it shows.
               if (distance > ScreenUtils.getScreenHeight(MainActivity.this)) {
                 home_forum_rbtn.setVisibility(View.VISIBLE);
               } else {
                 home_forum_rbtn.setVisibility(View.INVISIBLE);
               }

               // A position of 0 or more means a video is currently assigned to a list position.
               if (GSYVideoManager.instance().getPlayPosition() >= 0) {// 再home中滑动item离开屏幕释放视频
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // Only videos tagged by the home list item are handled; the range keeps one extra
                // position above the first visible item, so a video at first - 1 is not released
                // yet.
                if (GSYVideoManager.instance().getPlayTag().equals("VideoItemProvider")
                    && (playPosition < firstVisiblePosition - 1 || playPosition > lastVisiblePosition)) {
                  // Fullscreen playback is left alone; otherwise the video is released and the
                  // adapter redraws its items.
                  if (!GSYVideoManager.isFullState(MainActivity.this)) {
                    GSYVideoManager.releaseAllVideos();
                    adapter.notifyDataSetChanged();
                  }
                }
              }
            }
      });
    // Restores the column title and hides the video title each time the screen resumes.
    columnTitleText.setVisibility(View.VISIBLE);
    videoTitle.setVisibility(View.GONE);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    LogUtils2.logError("mainactivy", "onSaveInstanceState");
  }

  @Override
  protected void onStart() {
    super.onStart();

  }

  /**
   * Columns 1 to 6 map to channel IDs 77 to 82; 7 opens favorites, 8 opens settings, 9 closes the
   * dialog, and any other number only releases videos and clears the analytics map.
   */
  private void switchColumn(int clickNumber) {
    if (presenter == null){
      // Guards against a click arriving before initData created the presenter.
      presenter = new HomeArticlePresenter(this, this);
    }

    // Stops playback before the list content changes underneath the player.
    GSYVideoManager.releaseAllVideos();
    analyticsParams.clear();
    if (clickNumber == 1) {
      columnType = 0 ;
      scrollToTop();
      LogUtils2.logInfo("À LA UNE");
      columnTitleText.animateText(getResources().getString(R.string.home_title));//首页
      loadChannel("77");
      columnTitle = "À LA UNE";
      analyticsParams.put("click_column_event_À LA UNE", "");
      // Each column choice logs one event whose single key names the column.
      AppsFlyerLib.getInstance().logEvent(this, "af_purchase", analyticsParams);
    } else if (clickNumber == 2) {
      columnType = 0 ;
      scrollToTop();
      LogUtils2.logInfo("CHINE");
      columnTitleText.animateText("CHINE");
      loadChannel("78");
      columnTitle = "CHINE";
      analyticsParams.put("click_column_event_CHINE", "");
      AppsFlyerLib.getInstance().logEvent(this, "af_purchase", analyticsParams);
    } else if (clickNumber == 3) {
      columnType = 0 ;
      scrollToTop();
      columnTitleText.animateText("ÉCONOMIE");
      columnTitle = "ÉCONOMIE";
      LogUtils2.logInfo("ÉCONOMIE");
      loadChannel("79");
      analyticsParams.put("click_column_event_ÉCONOMIE", "");
      AppsFlyerLib.getInstance().logEvent(this, "af_purchase", analyticsParams);
    } else if (clickNumber == 4) {
      columnType = 0 ;
      scrollToTop();
      columnTitleText.animateText("MONDE");
      columnTitle = "MONDE";
      LogUtils2.logInfo("MONDE");
      loadChannel("80");
      analyticsParams.put("click_column_event_MONDE", "");
      AppsFlyerLib.getInstance().logEvent(this, "af_purchase", analyticsParams);
    } else if (clickNumber == 5) {
      columnType = 0 ;
      scrollToTop();
      columnTitleText.animateText("PHOTOS");
      columnTitle = "PHOTOS";
      LogUtils2.logInfo("PHOTOS");
      loadChannel("81");
      analyticsParams.put("click_column_event_PHOTOS", "");
      AppsFlyerLib.getInstance().logEvent(this, "af_purchase", analyticsParams);
    } else if (clickNumber == 6) {
      // Only the video column enables auto-play.
      columnType = 1 ;
      scrollToTop();
      columnTitleText.animateText("VIDÉOS");
      columnTitle = "VIDÉOS";
      LogUtils2.logInfo("VIDÉOS");
      loadChannel("82");
      analyticsParams.put("click_column_event_VIDÉOS", "");
      AppsFlyerLib.getInstance().logEvent(this, "af_purchase", analyticsParams);
    } else if (clickNumber == 7) {//收藏
      LogUtils2.logInfo("收藏界面");
      columnTitle = "收藏";
      openFavorites();
    }else if (clickNumber == 8) {//设置
      columnTitle = "设置";
      openSettings() ;
    }else if (clickNumber == 9) {//关闭栏目弹窗
      // Closing is skipped when the dialog was never shown or was cleared in onDestroy.
      if (columnDialog != null){
        columnDialog.dismissAllowingStateLoss();
      }
    }

  }
  @Override
  public void onItemClick(int clickNumber) {
    switchColumn(clickNumber);
  }
  @Override
  public void onVersionError(String error) {
    LogUtils2.logError("版本升级error", error);
  }

  /**
   * Jumps to the top without animation, closes both dialogs, hides the back-to-top button, then
   * refreshes the list for the new channel.
   */
  private void loadChannel(String id) {
    if (home_recyclerView != null){
      Objects.requireNonNull(home_recyclerView.getLayoutManager()).scrollToPosition(0);
    }

    if (columnDialog != null){
      columnDialog.dismissAllowingStateLoss() ;
    }
    if (updateDialog != null){
      updateDialog.dismissAllowingStateLoss();
    }
    home_forum_rbtn.setVisibility(View.INVISIBLE);
    presenter.setChannelId(id);
    // The presenter is registered again as load-more listener before the refresh starts.
    srefresh.setMyOnLoadMoreListener(presenter);
    srefresh.autoRefresh();
  }
  /**
   * Picks a strategy from the range of attached items: before it, scroll directly; inside it,
   * scroll by the target's top offset; after it, scroll part way and finish on the next idle
   * state.
   */
  private void smoothScrollTo(RecyclerView recyclerView, int position) {
    // Layout positions of the first and last attached children bound the visible range.
    int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
    int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

    if (position < firstItem) {
      // 目标位置在当前可见范围的前面，直接滚动到目标位置
     recyclerView.smoothScrollToPosition(position);
    } else if (position <= lastItem) {
      // 目标位置在当前可见范围内，计算需要滚动的距离并使用smoothScrollBy滚动
      int targetPositionInView = position - firstItem;
      // With first 10, last 14 and target 12, the child at index 2 is used and the list scrolls by
      // its top so that item lands at the top edge.
      if (targetPositionInView >= 0 && targetPositionInView < recyclerView.getChildCount()) {
        View targetView = recyclerView.getChildAt(targetPositionInView);
        int top = targetView.getTop();
       recyclerView.smoothScrollBy(0, top);
      }
    } else {
      // 目标位置在当前可见范围的后面，滑动到屏幕底部再次调用smoothScrollTo
     recyclerView.smoothScrollToPosition(position);
      // For a target beyond the range, such as 20 with last 14, the idle callback calls this
      // method again once the item is attached.
      pendingScrollPosition = position;
      pendingScroll = true;
    }
  }

  @Override
  public void onRefresh() {
    // Videos are released before the adapter rebinds the presenter's updated list.
    GSYVideoManager.releaseAllVideos();
    if (adapter != null){
      adapter.notifyDataSetChanged();
    }
    if (srefresh != null){
      srefresh.finish();
    }
  }
  @Override
  public void onXiLoaded(EsHomeArticleBean.DataBean.XiBean xiBean) {
    // Without XI data the header image is hidden; otherwise its cover is loaded and a click opens
    // its link, replacing any earlier click listener.
    if (xiBean == null){
      headerView.findViewById(R.id.home_im_xi).setVisibility(View.GONE);
    }else{
      headerView.findViewById(R.id.home_im_xi).setVisibility(View.VISIBLE);
      LogUtils2.logInfo("XiBean=="+xiBean.toString());
      GlideImageLoader.getInstance().loadSafely(this,xiBean.getCover(),headerView.findViewById(R.id.home_im_xi));
      headerView.findViewById(R.id.home_im_xi).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openXiLink(xiBean);
        }
      });
    }
  }
  @Override
  public void onError(String s) {
    // On a load error, playback stops and the adapter shows an error view as its empty view.
    GSYVideoManager.releaseAllVideos();
    LogUtils2.logInfo("首页返回错误"+s);
    if (adapter != null){
      adapter.setEmptyView(EmptyViewHelper.getErrorView(this,srefresh)) ;
    }
    if (srefresh != null){
      srefresh.finish();
    }
  }

  /**
   * A null bean is ignored; otherwise a browse event is recorded with fixed values and the bean's
   * URL opens in LinkPushActivity under the "content" extra.
   */
  public void openXiLink(EsHomeArticleBean.DataBean.XiBean bean) {
    if (bean != null) {
      ArticleActionUtils.trackBrowse(mContext, "XI_21",
              "XI", "", "1970-01-01 08:00:00", "XI",
              "专题", Locale.getDefault().getCountry());
      Intent intent = new Intent(this, LinkPushActivity.class);
      intent.putExtra("content", bean.getUrl());
      startActivity(intent);
    }
  }

  /**
   * An update dialog appears only when the server code is strictly greater than the installed one.
   * It also requires that the "isFirst" preference was true when initData ran.
   */
  @Override
  public void onVersionLoaded(VersionUpdateBean versionBean) {
    LogUtils2.logError("版本升级", String.valueOf(versionBean));
    // The grayscale filter is applied on every version response, before its contents are checked.
    DecorViewUtils.setGrayscale(getWindow().getDecorView());

    // A missing response or missing data skips the version comparison.
    if (versionBean != null && versionBean.getData() != null) {
      int versionCode = versionBean.getData().getVersionCode();
      int verCode = AppInfoUtils.getVersionCode(MyApplication.getApp());
      String versionName = versionBean.getData().getVersionName();
      String verName = AppInfoUtils.getVersionName(MyApplication.getApp());
      LogUtils2.logError("verCode", verCode + "");
      LogUtils2.logError("versionCode", versionCode + "");
      LogUtils2.logError("versionName", versionName + "");
      LogUtils2.logError("verName", verName + "");

      TextUtils.isEmpty(verName);
      TextUtils.isEmpty(versionName);
      // Only version codes are compared: server 12 against installed 11 can show the dialog, while
      // 11 against 11 only logs.
      if (versionCode > verCode) {
        if (isFirst){
          updateDialog = VersionUpdateDialog.newInstance(versionBean.getData());
          updateDialog.show(getSupportFragmentManager());
        }
      } else {
        LogUtils2.logDebug("没有版本更新==");
      }
    }
  }

  /**
   * Favorite changes at a given position cause no action on this screen.
   */
  @Override
  public void onFavoriteChanged(int position) {
  }

  @Override
  public void onDismiss() {

  }
}
