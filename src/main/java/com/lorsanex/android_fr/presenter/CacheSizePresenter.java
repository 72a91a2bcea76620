/*
 * Clears the app cache and reports the remaining image cache size, in a double, to a
 * CacheSizeView. clearCache shows a loading dialog, clears the cache and, after one second, asks
 * for the storage permissions. The permission result comes back to this presenter as the
 * PermissionListener. Only onSucceed measures the image_manager_disk_cache folder and passes the
 * size to the view. onFailed does nothing, so a denied request leaves the view without an update.
 */
package com.lorsanex.android_fr.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.library.LoadingDialog;
import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.base.BasePresenter;
import com.lorsanex.android_fr.utils.ActivityRegistry;
import com.lorsanex.android_fr.utils.CacheUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class CacheSizePresenter extends BasePresenter<CacheSizePresenter.CacheSizeView> implements PermissionListener {
    public interface CacheSizeView {
        void onCacheSize(double size);
    }

    public CacheSizePresenter(CacheSizePresenter.CacheSizeView view) {
        super(view);
    }

    /**
     * The dialog is attached to the top activity from ActivityRegistry, while clearing and
     * measuring use the application context.
     */
    public void clearCache() {
        LoadingDialog dialog = new LoadingDialog(ActivityRegistry.getInstance().getTopActivity());
        dialog.show();
        CacheUtils.clearAllCache(MyApplication.getApp().getApplicationContext());
        // A no-argument Handler posts to the Looper of the calling thread, so clearCache must run
        // on a thread that has one, such as the main thread. After 1000 ms the permission request
        // starts and the dialog is dismissed.
        new Handler().postDelayed(() -> {
            requestStoragePermission(MyApplication.getApp().getApplicationContext());
            dialog.dismiss();
        }, 1000L);
    }

    /**
     * Request code 100 is passed through to onSucceed and onFailed, but neither of them reads it.
     */
    public void requestStoragePermission(Context context) {

        AndPermission.with(context)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(this)
                .start();
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        try {
            // Measures only the image_manager_disk_cache folder under the app cache dir, passing 3
            // to getSize.
            double cache = CacheUtils.getSize(MyApplication.getApp().getApplicationContext().getCacheDir() + "/image_manager_disk_cache", 3);
            if (cache == 0) {
                cache = 0;
            }
            if (view != null) {
                view.onCacheSize(cache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
    }
}
