/*
 * Gates image picking behind the camera and external-storage permissions. requestPermissions calls
 * pickImage on the activity at once when all three are already granted, otherwise it asks the
 * system with request code 0. The activity must pass its permission result back into
 * onRequestPermissionsResult, which ends in exactly one of pickImage, onNeverAskAgain or
 * onPermissionDenied.
 */
package com.lorsanex.android_fr.base;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BaseWebPermissions {
    private static final int REQUEST_PERMISSIONS = 0;

    private static final String[] PERMISSIONS = {
        "android.permission.CAMERA",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"};

    private BaseWebPermissions() {

    }

    /**
     * Either opens the picker now or starts the system dialog; in the second case nothing else
     * happens until the result comes back.
     */
    static void requestPermissions(BaseWebActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.pickImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    static void onRequestPermissionsResult(BaseWebActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImage();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                    target.onNeverAskAgain();
                } else {
                    target.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
