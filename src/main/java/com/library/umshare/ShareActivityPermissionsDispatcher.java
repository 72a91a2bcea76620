/*
 * Runs the Twitter share behind a check on write access to external storage. If the permission is
 * already held, it calls sqWritePermesion at once. Otherwise it requests it under request code 2.
 * The activity forwards the result here, and this code calls sqWritePermesion when the grants
 * verify or showRecordDenied when they do not, ignoring any other request code.
 */
package com.library.umshare;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShareActivityPermissionsDispatcher {
	private static final int REQUEST_SQWRITEPERMESION = 2;

	private static final String[] PERMISSION_SQWRITEPERMESION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

	private ShareActivityPermissionsDispatcher() {
	}

	static void onRequestPermissionsResult(ShareActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_SQWRITEPERMESION:
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.sqWritePermesion();
				} else {
					target.showRecordDenied();
				}
				break;
			default:
				break;
		}
	}

	static void sqWritePermesionWithPermissionCheck(ShareActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SQWRITEPERMESION)) {
			target.sqWritePermesion();
		} else {
				ActivityCompat.requestPermissions(target, PERMISSION_SQWRITEPERMESION, REQUEST_SQWRITEPERMESION);
		}
	}
}
