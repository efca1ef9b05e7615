// Stand-in for the RongCloud IM SDK's Conversation (not served by Maven): one chat (its type and the other party's
// id), its latest message and how many received messages are unread.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    private Message latestMessage;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Message latestMessage) {
        this.latestMessage = latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public enum ConversationType {
        PRIVATE, GROUP, CUSTOMER_SERVICE;

        /**
         * The lower-case name used in conversation URIs, e.g. "customer_service".
         */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
