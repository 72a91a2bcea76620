/*
 * Delivers a loaded VersionUpdateBean on success, or an error message on failure.
 */
package com.lorsanex.android_fr.callback;

import com.lorsanex.android_fr.bean.home.VersionUpdateBean;

public interface VersionCallback {
    void onVersionLoaded(VersionUpdateBean versionUpdateBean);
    void onVersionError(String msg);
}
