/*
 * Runs the write-storage permission flow for PhotoBrowserActivity. If the permission is already
 * held, it calls onWriteStorageGranted directly; otherwise it asks the system using request code
 * 1. The result handler then maps that code's grant results to the granted or denied callback.
 */
package com.lorsanex.android_fr.feature.glide;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

  private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private static final int REQUEST_CODE_STORAGE = 1;

  private StoragePermissionHelper() {
  }

  static void requestStoragePermission(PhotoBrowserActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
      activity.onWriteStorageGranted();
    } else {
      ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
    }
  }

  static void onPermissionsResult(PhotoBrowserActivity activity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE_STORAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          activity.onWriteStorageGranted();
        } else {
          activity.onWriteStorageDenied();
        }
        break;
      // Results for any other request code are ignored.
      default:
        break;
    }
  }
}
