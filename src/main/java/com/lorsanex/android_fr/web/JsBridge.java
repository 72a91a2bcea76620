/*
 * Exposes methods that page JavaScript calls by name once this object is registered on a WebView,
 * and turns each call into a listener callback or an ArticleJumper navigation. Most methods take
 * one JSON string, parse it, and pass fields to the share, scroll, comment or image listener set
 * through the chainable setters. A missing listener turns a call into a no-op, and malformed JSON
 * or a missing required key ends the call with a printed stack trace. JavaScript calls arrive on a
 * WebView background thread rather than the main thread, so listeners that touch views must post
 * to it.
 */
package com.lorsanex.android_fr.web;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.lorsanex.android_fr.articlejump.AppDetailParams;
import com.lorsanex.android_fr.articlejump.ArticleJumper;
import com.lorsanex.android_fr.articlejump.WebPageOptions;
import com.lorsanex.android_fr.utils.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

        private ShareDataListener shareDataListener;
        private ScrollListener scrollListener;
        private CommentListener commentListener;
        private ImageListener imageListener;

        public JsBridge() {

        }

        @JavascriptInterface
        public void logJs(String message) {
            // JavaScript 发送的日志消息不做处理
        }

        @JavascriptInterface
        public void setWindowStyle(String styleJson) {
            //设置标题栏状态
            LogUtils2.logError("setWindowStyle", styleJson);
            try {
                // The parsed style object is passed whole to the share listener; parsing happens
                // even when no listener is set.
                JSONObject json = new JSONObject(styleJson);
                if (shareDataListener != null) shareDataListener.setWindowStyle(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void updateAppShareData(String shareJson) {
            //设置分享模块
            LogUtils2.logError("js", shareJson);
            try {
                JSONObject json = new JSONObject(shareJson);
                // The share JSON is handed over as parsed; the fields inside it are not checked
                // here.
                if (shareDataListener != null) shareDataListener.updateAppShareData(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void share() {
            if (shareDataListener != null) shareDataListener.share();
        }

        @JavascriptInterface
        public void shareItemData(String jsonString) {
            //调起分享
            LogUtils2.logError("js-呼起分享", jsonString);
            try {
                // Same parse-then-forward flow as updateAppShareData, but routed to shareItemData.
                JSONObject json = new JSONObject(jsonString);
                if (shareDataListener != null) shareDataListener.shareItemData(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Each setter returns this, so a bridge can be built in one chain, e.g. new
         * JsBridge().setShareDataListener(a).setScrollListener(b).
         */
        public JsBridge setShareDataListener(ShareDataListener shareDataListener) {
            this.shareDataListener = shareDataListener;
            return this;
        }

        public JsBridge setScrollListener(ScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            return this;
        }

        public JsBridge setCommentListener(CommentListener listener) {
            this.commentListener = listener;
            return this;
        }

        public JsBridge setImageListener(ImageListener imageListener) {
            this.imageListener = imageListener;
            return this;
        }

        @JavascriptInterface
        public void canChildScrollUp(String flag) {
            LogUtils2.logError("js控制是否可滑动");
            try {
                // Expects an object such as {"flag":true}; a missing flag key throws
                // JSONException, and then no listener call is made.
                JSONObject jsonObject = new JSONObject(flag);
                if (this.scrollListener != null) {
                    this.scrollListener.onChildScrollUpChanged(jsonObject.getBoolean("flag"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 打开详情页评论列表
         */
        @JavascriptInterface
        public void openCommentList() {
            LogUtils2.logError("js打开评论列表");
            // Takes no arguments; nothing happens when no comment listener is set.
            if (this.commentListener != null) {
                this.commentListener.openCommentList();
            }
        }

        /**
         * 给h5使用,打开评论回复回复内容页面
         */
        @JavascriptInterface
        public void openCommentReplyList(String json) {
            LogUtils2.logError("js打开评论回复");
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getString throws when commentUuid is absent, so a payload without that key never
                // reaches the listener.
                String commentUuid = jsonObject.getString("commentUuid");
                if (this.commentListener != null) {
                    //进入评论页面
                    this.commentListener.openCommentReplyList(commentUuid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 弹出评论弹框
         */
        @JavascriptInterface
        public void popUpCommentReply(String json) {
            LogUtils2.logError("js打开评论弹框");
            try {
                JSONObject jsonObject = new JSONObject(json);
                String commentUuid = jsonObject.getString("commentUuid");
                if (this.commentListener != null) {
                    this.commentListener.popUpCommentReply(commentUuid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void DownloadImg(String base64Data) {
            //base64编码的图片交给外部处理
            try {
                LogUtils2.logError("js图片下载base64", base64Data);
                // Expects an object such as {"imgbase64":"..."}; the raw payload is logged first,
                // so it is logged even when parsing fails.
                JSONObject json = new JSONObject(base64Data);
                String imgbase64 = json.getString("imgbase64");
                LogUtils2.logError("js图片下载imgbase64=", imgbase64);
                // An empty imgbase64 ends the call with a log and the listener is not called; a
                // missing key throws instead and lands in the catch.
                if (TextUtils.isEmpty(imgbase64)) {
                    LogUtils2.logError("js图片下载", "文件为空");
                    return;
                }
                // The broad catch also swallows exceptions thrown by the listener itself.
                if (this.imageListener != null) this.imageListener.onDownloadImage(imgbase64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //分享的图片
        @JavascriptInterface
        public void ShareImg(String base64) {
            //base64编码
            try {
                LogUtils2.logError("js分享图片", base64);
                JSONObject json = new JSONObject(base64);
                String imgbase64 = json.getString("imgbase64");
                // type is required: a payload without an integer type key is dropped before the
                // listener is reached, even when imgbase64 is present.
                int type = json.getInt("type");
                if (this.imageListener != null) this.imageListener.onShareImage(imgbase64,type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setWebTouch(String touch) {
            //h5是否可滚动
            try {
                JSONObject jsonObject = new JSONObject(touch);
                if (this.scrollListener != null) {
                    // Uses the same {"flag":...} shape as canChildScrollUp but reports through
                    // onWebTouchChanged.
                    this.scrollListener.onWebTouchChanged(jsonObject.getBoolean("flag"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goAppLogin() {
            LogUtils2.logError("js", "开始登陆");
        }

        /**
         * 呼起提问
         */
        @JavascriptInterface
        public void goGovAsk() {
            LogUtils2.logError("js", "呼起提问");
        }
        /**
         * 跳转到详情页
         */
        @JavascriptInterface
        public void goAppDetail(String text) {
            LogUtils2.logError("goAppDetail",text);
            try {
                JSONObject jsonObject = new JSONObject(text);
                AppDetailParams detailParams = new AppDetailParams();

                // All seven keys must be present with the right types; the first missing or
                // mistyped key throws JSONException and no navigation happens, e.g. leaving out
                // starUuid cancels the jump.
                detailParams.setJumpType(jsonObject.getInt("jumpType"));
                detailParams.setType(jsonObject.getInt("type"));
                detailParams.setLink(jsonObject.getBoolean("isLink"));
                detailParams.setJumpUrl(jsonObject.getString("jumpUrl"));
                detailParams.setUuid(jsonObject.getString("uuid"));
                detailParams.setStarUuid(jsonObject.getString("starUuid"));
                detailParams.setJumpToComment(jsonObject.getInt("jumpToComment"));
                ArticleJumper.jumpToArticle(detailParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 跳转到详情页
         */
        @JavascriptInterface
        public void goAppDetailByUuid(String text){
            try {
                JSONObject jsonObject = new JSONObject(text);
                // The uuid is read twice, once for the log and once for the jump; a missing key
                // throws before either happens.
                LogUtils2.logError("goAppDetailByUuid",jsonObject.getString("uuid"));
                ArticleJumper.jumpToArticleByUuid(jsonObject.getString("uuid"));
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        /**跳转到外链*/
        @JavascriptInterface

        public void openUrl(String text) {
            try {
                JSONObject jsonObject = new JSONObject(text);
                // Each of the six keys is required; if any one is missing, the call throws and
                // WebViewHelper is never called.
                WebPageOptions options = new WebPageOptions();
                options.setUrl(jsonObject.getString("url"));
                options.setLandscape(jsonObject.getBoolean("isFull"));
                options.setShowTitle(jsonObject.getBoolean("needBack"));
                options.setFullScreen(jsonObject.getBoolean("needShare"));
                options.setShowLoading(jsonObject.getBoolean("needComment"));
                options.setNeedShare(jsonObject.getBoolean("listeningRedirect"));
                WebViewHelper.startWebActivity(options);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * Comment actions requested by the page; the reply methods receive the commentUuid read
         * from the page's JSON.
         */
        public interface CommentListener {

            void openCommentList();

            void openCommentReplyList(String commentUuid);

            void popUpCommentReply(String commentUuid);
        }


        /**
         * Share and title-bar actions; each method that takes JSON receives the parsed object
         * unchanged.
         */
        public interface ShareDataListener {
            /**
             * 更新分享数据
             */
            void updateAppShareData(JSONObject shareData);

            /**
             * 按数据呼起分享
             */
            void shareItemData(JSONObject shareData);

            /**
             * 呼起分享
             */
            void share();

            /**
             * 设置标题栏状态
             */
            void setWindowStyle(JSONObject shareData);


        }

        /**
         * Image payloads from the page, passed as the raw Base64 string; onShareImage also
         * receives the integer type from the same JSON.
         */
        public interface ImageListener {

            /**
             * @param base64 将 Base64 编码的图片内容通过 JavaScript 接口传递给 Java
             */
            void onDownloadImage(String base64);

            /**
             * Base64 编码的分享图片
             */
            void onShareImage(String base64,int type);
        }

        /**
         * Scroll-related flags reported by the page; both arrive as booleans read from a flag key.
         */
        public interface ScrollListener {

            /**
             * h5是否可滚动的标志
             *
             * @param webTouch 内容可滚动
             */
            void onWebTouchChanged(boolean webTouch);


            /**
             * @param childScrollUp 可滚动
             */
            void onChildScrollUpChanged(boolean childScrollUp);

        }



}
