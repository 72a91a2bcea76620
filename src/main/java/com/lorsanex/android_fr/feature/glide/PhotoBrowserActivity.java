/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching intent. It opens at
 * the page whose URL matches curImageUrl, or at the first page if none matches. A ViewPager
 * adapter creates a zoomable PhotoView per page and loads it with Glide at original size; the page
 * listener keeps curIndex and the "n/total" counter in step with the visible page. The download
 * button routes through StoragePermissionHelper, which calls back onWriteStorageGranted or
 * onWriteStorageDenied, and saving uses curIndex.
 */
package com.lorsanex.android_fr.feature.glide;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.lorsanex.android_fr.BaseActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.utils.DecorViewUtils;
import com.lorsanex.android_fr.utils.ImageSaver;

import java.lang.ref.WeakReference;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PhotoBrowserActivity extends BaseActivity implements View.OnClickListener {

    private PhotoBrowserActivity.WeakActivityHandler handler;
    private String curImageUrl = "";
    private String[] imageUrls = new String[0];
    /**
     * Index of the visible page; it starts at -1 and is set in onCreate before any save can read
     * it.
     */
    private int curIndex = -1;

    private TextView orderText;
    private ObjectAnimator animator;

    /**
     * Has one slot per image URL. A value of -1 means the page has no live view, and destroyItem
     * writes -1 back when the pager drops a page. setPageState stores a slot's own index, which is
     * the value onPageSelected tests for.
     */
    private int[] pageStates = null;
    private ViewPager viewPager;
    private View currentView;
    private ImageView downloadButton;
    private boolean permissionPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_browser;
    }

    private void setPageState(int index) {
        pageStates[index] = index;
    }

    private void resetPageState(int index) {
        pageStates[index] = -1;
    }

    private void resetPageStates() {
        for (int i = 0; i < pageStates.length; i++) {
            pageStates[i] = -1;
        }
    }

    private void stopAnimation() {
        cancelAnimation();
    }

    private void dismissAnimation() {
        cancelAnimation();
    }

    private void cancelAnimation() {
        if (animator != null) animator.cancel();
    }

    /**
     * Holds the activity weakly so that pending messages do not keep a finished activity in
     * memory; dispatchMessage drops each message once the activity has been collected.
     */
    static class WeakActivityHandler extends Handler {

        private final WeakReference<PhotoBrowserActivity> activityRef;

        public WeakActivityHandler(PhotoBrowserActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            PhotoBrowserActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            super.dispatchMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The length of the intent's URL array fixes both the size of pageStates and the pager's
        // page count.
        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        curImageUrl = getIntent().getStringExtra("curImageUrl");
        pageStates = new int[imageUrls.length];
        resetPageStates();
        orderText = findViewById(R.id.photoOrderTv);
        downloadButton = findViewById(R.id.img_download);
        downloadButton.setOnClickListener(this);
        viewPager = findViewById(R.id.pager);
        // Gap between pages of 15 dp converted to pixels; for example, a density of 3.0 gives 45
        // px.
        viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                currentView = (View) object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Marks the slot as having no view before removing the view from the container.
                resetPageState(position);
                container.removeView((View) object);

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                if (imageUrls[position] == null || "".equals(imageUrls[position])) return null;

                PhotoView photoView = new PhotoView(PhotoBrowserActivity.this);
                // enable() turns on PhotoView's gesture zoom, and a tap on the photo closes the
                // browser.
                photoView.enable();
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Decoding at original size keeps full detail for zooming, and
                // DiskCacheStrategy.ALL caches both the source data and the decoded result, so
                // revisiting a page avoids a second download.
                RequestOptions options =
                        new RequestOptions()
                                .error(R.mipmap.no_net_place_black_long)
                                .placeholder(R.mipmap.no_net_place_black_long)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(Target.SIZE_ORIGINAL);
                // applyDefaultRequestOptions makes these the defaults on the activity's request
                // manager, so they also apply to later Glide loads made with this activity.
                Glide.with(PhotoBrowserActivity.this)
                        .applyDefaultRequestOptions(options)
                        .load(imageUrls[position])
                        .into(photoView);

                DecorViewUtils.setGrayscale(photoView);
                container.addView(photoView);

                return photoView;
            }
        });

        // Falls back to page 0 when curImageUrl is missing or not in the array; for example, with
        // URLs [a, b, c] and current URL b, the browser opens at index 1 and the counter reads
        // "2/3".
        curIndex = indexOfCurrentUrl() == -1 ? 0 : indexOfCurrentUrl();
        viewPager.setCurrentItem(curIndex);
        viewPager.setTag(Integer.valueOf(curIndex));

        // An empty image array has no page state to read.
        int curState = pageStates.length > 0 ? pageStates[curIndex] : -1;
        orderText.setText((curIndex + 1) + "/" + imageUrls.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A slot equal to its own index cancels any running animator; slots reset to -1
                // skip this step.
                if (pageStates[position] == position) {
                    stopAnimation();
                }
                curIndex = position;
                orderText.setText((curIndex + 1) + "/" + imageUrls.length);
                viewPager.setTag(Integer.valueOf(position));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * Linear search that calls equals on curImageUrl, so null entries in the array just fail to
     * match and the first of any duplicate URLs wins. Returns -1 when either input is null or
     * nothing matches.
     */
    private int indexOfCurrentUrl() {
        if (imageUrls == null || curImageUrl == null) {
            return -1;
        }
        for (int i = 0; i < imageUrls.length; i++) {
            if (curImageUrl.equals(imageUrls[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        // Cancels the animator and drops the view references, then clears the pager's children
        // before the base class tears down.
        cancelAnimation();
        currentView = null;
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }
        super.onDestroy();
    }

    /**
     * StoragePermissionHelper calls this directly when the write-storage permission is already
     * held or has just been granted.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onWriteStorageGranted() {
        saveImage();
    }

    /**
     * Called from StoragePermissionHelper when the storage request result is not a grant; shows a
     * retry message as a toast.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onWriteStorageDenied() {
        ToastUtils.show(getResources().getString(R.string.request_failed_please_again));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_download:
                // While permissionPending is false, the click goes through
                // StoragePermissionHelper, which either saves at once or asks the system and waits
                // for onRequestPermissionsResult.
                if (!permissionPending) {
                    StoragePermissionHelper.requestStoragePermission(this);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                    this,
                                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                            onWriteStorageGranted();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Passes the whole URL array and the visible page's index to ImageSaver.
     */
    void saveImage() {
        ImageSaver.getInstance().saveImage(this, imageUrls, curIndex);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Forwards the result to StoragePermissionHelper, which acts only on its own request code
        // 1.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_DOWN that reaches the activity itself, because no child view consumed it,
        // closes the browser.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
        }
        return super.onTouchEvent(event);
    }
}
