// Stand-in for EaseUI's EaseCustomChatRowProvider: lets the app draw chosen messages itself in
// EaseChatFragment's list.
package com.hyphenate.easeui.widget.chatrow;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {

    /** The row for the message, or null to show it as a plain text row. */
    View getCustomChatRow(EMMessage message, ViewGroup parent);
}
