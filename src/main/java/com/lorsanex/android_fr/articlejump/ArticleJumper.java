/*
 * Opens article detail screens, either from a clicked item or from an article uuid looked up on
 * the server, behind a one-second guard against repeated jumps. Each of the three item-based
 * methods checks the shared isNavigating flag, builds a JumpRule from its arguments and calls
 * jump(), then sets the flag and posts its reset on the main handler. The uuid methods request the
 * article detail, parse it into ArtIdJumpBean, and then either start MainActivity or pass the bean
 * to an item-based method, so the guard covers them too.
 */
package com.lorsanex.android_fr.articlejump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.bean.ArtIdJumpBean;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.ActivityRegistry;
import com.lorsanex.android_fr.utils.JsonUtils;
import com.lorsanex.android_fr.utils.LogUtils2;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 新闻跳转--各种地方跳转
 */
public class ArticleJumper {
    /**
     * Shared by all three item-based jump methods. It is set after a jump and cleared only by a
     * reset posted to the main handler DELAY_MS later.
     */
    private static boolean isNavigating = false;
    private static final int DELAY_MS = 1000;

    /**
     * 跳转到文章详情
     */
    public static void jumpToArticle(Object clickItem) {
        // A blocked call also posts a reset, and the earliest pending reset clears the flag.
        // Example: a jump at t=0 posts a reset for 1000; a call at t=400 is dropped and posts one
        // for 1400; the flag clears at 1000.
        if (isNavigating) {
            MyApplication.getMainHandler().postDelayed(() -> isNavigating = false, DELAY_MS);
            return;
        }

        // Which screen opens is decided inside JumpRule from clickItem alone.
        WeakReference<JumpRule> ruleRef = new WeakReference<>(new JumpRule(clickItem));
        JumpRule rule = ruleRef.get();
        rule.jump();

        // The flag is raised only after jump() returns, so if jump() throws, no window starts.
        isNavigating = true;
        MyApplication.getMainHandler().postDelayed(() -> isNavigating = false, DELAY_MS);
    }

    /**
     * Same guard and sequence as jumpToArticle, but the caller's context is also handed to
     * JumpRule.
     */
    public static void jumpToArticleWithContext(Object clickItem, Context context) {
        if (isNavigating) {
            MyApplication.getMainHandler().postDelayed(() -> isNavigating = false, DELAY_MS);
            return;
        }

        WeakReference<JumpRule> ruleRef = new WeakReference<>(new JumpRule(clickItem, context));
        JumpRule rule = ruleRef.get();
        rule.jump();

        isNavigating = true;
        MyApplication.getMainHandler().postDelayed(() -> isNavigating = false, DELAY_MS);
    }


    /**
     * 跳转到文章详情--带参数区别共享区
     */
    public static void jumpToArticleWithContextFlag(Object clickItem, Context context,boolean isSharedSection) {
        if (isNavigating) {
            MyApplication.getMainHandler().postDelayed(() -> isNavigating = false, DELAY_MS);
            return;
        }

        // isSharedSection is passed through unchanged to JumpRule.
        WeakReference<JumpRule> ruleRef = new WeakReference<>(new JumpRule(clickItem, context,isSharedSection));
        JumpRule rule = ruleRef.get();
        rule.jump();

        isNavigating = true;
        MyApplication.getMainHandler().postDelayed(() -> isNavigating = false, DELAY_MS);
    }

    /**
     * uuid跳转
     */
    public static void jumpToArticleByUuid(String articleUuid) {
        // A null or empty uuid returns at once, without a request.
        if (TextUtils.isEmpty(articleUuid)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("articleUuid", articleUuid);
        Observable apiCall = RetrofitClient.getInstance().getApiService().getArticleDetail2(params);
        RetrofitClient.getInstance().subscribe2(apiCall, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtils2.logError("uid跳转", data);
                ArtIdJumpBean bean = JsonUtils.fromJsonData(data, ArtIdJumpBean.class);
                boolean isSpecialArticle;
                // An unparseable or empty response is treated like type 5. Both cases only open
                // MainActivity when it does not exist; otherwise a null bean jumps nowhere.
                if (bean == null) {
                    isSpecialArticle = true;
                } else if (bean.getType() == 5) {
                    isSpecialArticle = true;
                } else {
                    isSpecialArticle = false;
                }
                // MainActivity.instance is read when the response arrives, not when the request
                // was made.
                if (isSpecialArticle && MainActivity.instance == null) {
                    // MainActivity不存在，启动MainActivity
                    Intent mainIntent = new Intent(MyApplication.getApp(), MainActivity.class);
                    // Starting an activity from the application context, not from an activity,
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getApp().startActivity(mainIntent);
                    return;
                }
                // A non-null bean still reaches this line when its type is 5 but MainActivity
                // exists, so a type 5 article then goes through jumpToArticle and its isNavigating
                // guard.
                if (bean != null) {
                    ArticleJumper.jumpToArticle(bean);
                }
            }

            // A failed request does nothing, so the user stays on the current screen.
            @Override
            public void onFailure(String errorMessage) {

            }
        }));
    }

    // 根据uuid跳转，稿件不存在时回到主页面并结束当前页面
    public static void jumpToArticleInActivity(String articleUuid, Activity activity,boolean isSharedSection) {
        // Unlike jumpToArticleByUuid, results are opened from the given activity, and
        // isSharedSection is carried through.
        if (TextUtils.isEmpty(articleUuid)) {
            return;
        }
        LogUtils2.logError("根据id跳转articleUuid=", articleUuid);
        Map<String, String> params = new HashMap<>();
        params.put("articleUuid", articleUuid);
        Observable apiCall = RetrofitClient.getInstance().getApiService().getArticleDetail2(params);
        RetrofitClient.getInstance().subscribe2(apiCall, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtils2.logError("浏览器打开稿件" + data);
                ArtIdJumpBean bean = JsonUtils.fromJsonData(data, ArtIdJumpBean.class);
                boolean isSpecialArticle;
                if (bean == null) {
                    isSpecialArticle = true;
                } else if (bean.getType() == 5) {
                    isSpecialArticle = true;
                } else {
                    isSpecialArticle = false;
                }
                if (isSpecialArticle && MainActivity.instance == null) {
                    // MainActivity不存在，创建前台MainActivity，跳转并结束自己
                    LogUtils2.logError("浏览器打开稿件稿件不存在");
                    // The launch uses the activity, so no new-task flag is set; finish() then
                    // takes the calling page off the back stack.
                    Intent mainIntent = new Intent(activity, MainActivity.class);
                    activity.startActivity(mainIntent);
                    activity.finish();
                    return;
                }
                LogUtils2.logError("uid跳转", data);
                if (bean != null) {
                    // Uses the flagged variant, so the shared one-second guard can drop this jump.
                    ArticleJumper.jumpToArticleWithContextFlag(bean, activity,isSharedSection);
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        }));
    }

    /**
     * 跳转到主页面
     */
    public static void returnToMainActivity() {
        // Clears the back-from-share marker before MainActivity starts.
        ActivityRegistry.getInstance().setBackFromShare(false);//区分桌面退到，分享退到自己
        Intent mainIntent = new Intent(MyApplication.getApp(), MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getApp().startActivity(mainIntent);
    }
}
