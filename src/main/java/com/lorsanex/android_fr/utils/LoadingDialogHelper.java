/*
 * Keeps one shared loading dialog for the app, built against the activity that ActivityRegistry
 * reports as top. showDialog creates it lazily and shows it only while its owning activity is not
 * finishing. dismissDialog closes it and drops the reference, so the next show builds a fresh
 * dialog on the then-current top activity.
 */
package com.lorsanex.android_fr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.library.LoadingDialog;

public class LoadingDialogHelper {
    private volatile static LoadingDialogHelper instance;
    private LoadingDialog loadingDialog;

    public static LoadingDialogHelper getInstance() {
        if (instance == null) {
            instance = new LoadingDialogHelper();
        }
        return instance;
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showDialog() {
        try {
            if (loadingDialog == null) {
                if (ActivityRegistry.getInstance().getTopActivity() == null || ActivityRegistry.getInstance().getTopActivity().isFinishing()) {
                    return;
                }
                loadingDialog = new LoadingDialog(ActivityRegistry.getInstance().getTopActivity());
            }
            Activity activity = findActivity(loadingDialog.getContext());
            // findActivity walks the ContextWrapper chain; a dialog whose context resolves to no
            // activity, or to a finishing one, is kept but not shown.
            if (activity != null && !findActivity(loadingDialog.getContext()).isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            // Dropping the dialog after any failure makes the next call build a new one instead of
            // reusing the failed one.
            loadingDialog = null;
            e.printStackTrace();
        }

    }

    private Activity findActivity(Context context) {
        Activity foundActivity = null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                foundActivity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return foundActivity;
    }
}
