// Stand-in for Hyphenate's EMChatManager: sending a message stores it in the conversation with its
// receiver, in memory, separately for each signed-in user. Nothing leaves this machine.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();

    public synchronized void sendMessage(EMMessage message) {
        Map<String, EMConversation> conversations = own();
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo());
            conversations.put(message.getTo(), conversation);
        }
        conversation.add(message);
    }

    /** The conversation with the user or group, or null before any message. */
    public synchronized EMConversation getConversation(String id) {
        return own().get(id);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(own());
    }

    private Map<String, EMConversation> own() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> conversations = byUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            byUser.put(user, conversations);
        }
        return conversations;
    }
}
