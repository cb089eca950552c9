// Stand-in for EaseUI's EaseChatFragment: a chat with one user or, when "chatType" is 2, a group
// (argument "userId"; every other string argument is put on each sent message as an attribute),
// built in code: the messages in a list, a text box, a send button and, once a listener is set, a
// gift button. Sending stores a text message through EMClient's chat manager. The helper's hooks are
// called on sending, on clicks on a sender or a message, and on the gift button.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {

    /** The item id that onExtendMenuItemClick receives for the gift button. */
    public static final int ITEM_GIFT = 1;

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        /**
         * This stub never calls it, while EaseUI calls it from its title bar.
         */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public interface SendGIftItemClickListener {
        void sendGift();
    }

    private EaseChatFragmentHelper helper;
    private SendGIftItemClickListener sendGiftListener;
    private EaseCustomChatRowProvider rowProvider;
    private String toChatUsername;
    private final List<EMMessage> messages = new ArrayList<>();
    private ListView listView;
    private BaseAdapter adapter;
    private Button giftButton;

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        this.helper = helper;
    }

    public void setSendGIftItemClickListener(SendGIftItemClickListener listener) {
        this.sendGiftListener = listener;
        if (giftButton != null) {
            giftButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        toChatUsername = getArguments() == null ? null : getArguments().getString("userId");
        rowProvider = helper == null ? null : helper.onSetCustomChatRowProvider();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(context);
        giftButton = new Button(context);
        giftButton.setText("礼物");
        giftButton.setVisibility(sendGiftListener == null ? View.GONE : View.VISIBLE);
        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((helper == null || !helper.onExtendMenuItemClick(ITEM_GIFT, v)) && sendGiftListener != null) {
                    sendGiftListener.sendGift();
                }
            }
        });
        final EditText input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.trim().length() > 0) {
                    input.setText("");
                    sendTextMessage(text);
                }
            }
        });
        inputRow.addView(giftButton);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(send);
        root.addView(inputRow);
        return root;
    }

    private void sendTextMessage(String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        Bundle args = getArguments();
        if (args != null) {
            // Any other value, including EaseUI's chat-room type 3, sends a one-to-one message
            // here.
            if (args.getInt("chatType") == 2) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            for (String key : args.keySet()) {
                Object value = args.get(key);
                if (value instanceof String && !"userId".equals(key)) {
                    message.setAttribute(key, (String) value);
                }
            }
        }
        if (helper != null) {
            helper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /** Reloads the messages of the conversation and shows the newest. */
    public void refresh() {
        // The list changes only when this runs, on resume or after a send, whereas EaseUI also
        // refreshes when a message arrives.
        if (adapter == null) {
            return;
        }
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = messages.get(position);
            View custom = rowProvider == null ? null : rowProvider.getCustomChatRow(message, parent);
            if (custom != null) {
                return custom;
            }
            // Only a sender label and the text are shown, unlike EaseUI's rows with avatar and
            // time; taps on the label go to the avatar hooks.
            LinearLayout row = new LinearLayout(parent.getContext());
            TextView sender = new TextView(parent.getContext());
            sender.setText(message.getStringAttribute("nickName", String.valueOf(message.getFrom())) + "：");
            sender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper != null) {
                        helper.onAvatarClick(message.getFrom());
                    }
                }
            });
            sender.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (helper != null) {
                        helper.onAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
            TextView bubble = new TextView(parent.getContext());
            bubble.setText(message.getText());
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper != null) {
                        // The returned value is ignored here, while in EaseUI false lets the
                        // fragment's own bubble handling run.
                        helper.onMessageBubbleClick(message);
                    }
                }
            });
            bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (helper != null) {
                        helper.onMessageBubbleLongClick(message);
                    }
                    return true;
                }
            });
            row.addView(sender);
            row.addView(bubble);
            return row;
        }
    }
}
