/*
 * Stand-in for the push SDK's message (com.alibaba.sdk.android.push.notification), which no registry
 * here serves: the id, title and content of a pushed message, handed to MessageReceiver.onMessage.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String messageId;
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
