// Stand-in for the Xiaomi push SDK (not served by any registry): only the members the app calls.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A push message as the receiver gets it: its id and the sender's content (JSON in this app). */
public class MiPushMessage implements Serializable {
    private final String messageId;
    private final String content;

    public MiPushMessage(String messageId, String content) {
        this.messageId = messageId;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + "}";
    }
}
