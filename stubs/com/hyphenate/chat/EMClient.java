// Stand-in for Hyphenate's EMClient: a sign-in and chat service kept on this machine. login and
// logout only record the current user (no server) and answer on the main thread; chatManager()
// keeps the conversations in memory.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(final String userName, String password, final EMCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.isEmpty()) {
                    callBack.onError(101, "invalid user name");
                } else {
                    currentUser = userName;
                    callBack.onSuccess();
                }
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                callBack.onSuccess();
            }
        });
    }

    /** The signed-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
