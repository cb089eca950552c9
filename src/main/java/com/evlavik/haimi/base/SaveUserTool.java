/*
 * Stores the signed-in user as a single fastjson string under one key in a private preferences
 * file, and App.onCreate reads it back at start. readObject returns null when nothing was saved,
 * saveObject overwrites any earlier user, and deleteUserInfo removes the entry.
 */
package com.evlavik.haimi.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.evlavik.haimi.model.response.UserModel;

/**
 * Keeps the signed-in user in the app's preferences, so that it survives a restart.
 */
public class SaveUserTool {

    private static final String PREFS = "user";
    private static final String KEY = "user";

    private static SharedPreferences prefs() {
        // Needs App.onCreate to have set the instance first, since the context comes from
        // App.getInst().
        return App.getInst().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveObject(UserModel user) {
        prefs().edit().putString(KEY, JSON.toJSONString(user)).apply();
    }

    public static UserModel readObject() {
        String json = prefs().getString(KEY, null);
        return json == null ? null : JSON.parseObject(json, UserModel.class);
    }

    public static void deleteUserInfo() {
        prefs().edit().remove(KEY).apply();
    }
}
