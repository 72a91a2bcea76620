package com.lorsanex.android_fr.callback2;

/**
 * 网页参数 (WebViewHelper.startWebActivity). Implementers give the first eight; the page flags that
 * WebViewHelper reads map onto them one to one, as JsBridge.openUrl feeds them.
 */
public interface WebConfig {
    String url();

    boolean isFullScreen();

    boolean isShowTitle();

    boolean isNeedShare();

    boolean isForceClose();

    boolean isLandscape();

    boolean isShowLoading();

    boolean isJsEnabled();

    /**
     * Each of these flags returns one of the eight accessors above. Changing an implementer's
     * accessor also changes the flag paired with it here.
     */
    default boolean needShare() { return isFullScreen(); }

    default boolean needBack() { return isShowTitle(); }

    default boolean needZan() { return isForceClose(); }

    default boolean needComment() { return isShowLoading(); }

    default boolean needTitle() { return isJsEnabled(); }

    default boolean isFull() { return isLandscape(); }

    default boolean listeningRedirect() { return isNeedShare(); }
}
