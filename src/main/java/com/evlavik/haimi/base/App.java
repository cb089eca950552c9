package com.evlavik.haimi.base;

import android.app.Application;

import com.evlavik.haimi.model.response.UserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: holds the signed-in user (restored from SaveUserTool at start) and the data
 * index that screens fill from c=1026 (ABOUT_US, MEMBER_IMG, ...).
 */
public class App extends Application {

    private static App inst;
    private static UserModel user;
    private static final Map<String, String> dataIndex = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        inst = this;
        user = SaveUserTool.readObject();
    }

    public static App getInst() {
        return inst;
    }

    public static UserModel getUser_2() {
        return user;
    }

    public static void setUser(UserModel user) {
        App.user = user;
    }

    public static Map<String, String> getDataIndex() {
        return dataIndex;
    }
}
