package cn.jiguang.privates.analysis.core;

import android.content.Context;

/**
 * Base of the analysis uploaders. canUpload answers whether an upload may go ahead now (EventUploader
 * returns false while rate-limited).
 */
public abstract class UploadTask {
    public static Context appContext;

    protected abstract void upload(Context context, Object data);

    protected abstract boolean canUpload(Context context);

    public final void dispatch(Context context, Object data) {
        // A null context falls back to the stored one, which is still null before init.
        Context ctx = context != null ? context.getApplicationContext() : appContext;
        // Only the first context seen is kept; later ones don't replace it.
        if (appContext == null) {
            appContext = ctx;
        }
        if (canUpload(ctx)) {
            upload(ctx, data);
        }
    }
}
