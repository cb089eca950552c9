// Stand-in for Hyphenate's EMChatManager: messages are kept in memory and delivered on this
// machine. A one-to-one message goes into the sender's conversation with its receiver and into the
// receiver's conversation with the sender; a group's message goes into the group's one
// conversation, which every member who opens that group's chat sees. Nothing leaves this machine.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> byUser = new HashMap<>();
    private final Map<String, EMConversation> groups = new HashMap<>();

    public synchronized void sendMessage(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            conversation(groups, message.getTo()).add(message);
        } else {
            conversation(of(message.getFrom()), message.getTo()).add(message);
            conversation(of(message.getTo()), message.getFrom()).add(message);
        }
    }

    /** The conversation with the user or group, or null before any message. */
    public synchronized EMConversation getConversation(String id) {
        EMConversation conversation = of(EMClient.getInstance().getCurrentUser()).get(id);
        return conversation == null ? groups.get(id) : conversation;
    }

    /** The signed-in user's one-to-one conversations. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(of(EMClient.getInstance().getCurrentUser()));
    }

    private Map<String, EMConversation> of(String user) {
        Map<String, EMConversation> conversations = byUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            byUser.put(user, conversations);
        }
        return conversations;
    }

    private static EMConversation conversation(Map<String, EMConversation> conversations, String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }
}
