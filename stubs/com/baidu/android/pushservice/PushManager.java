// Stand-in for Baidu push's PushManager: no push service here; it only keeps the tags it is given
// (setTags adds, delTags removes).
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushManager {

    private static final Set<String> tags = new LinkedHashSet<>();

    public static synchronized void setTags(Context context, List<String> newTags) {
        tags.addAll(newTags);
    }

    public static synchronized void delTags(Context context, List<String> oldTags) {
        tags.removeAll(oldTags);
    }

    public static void stopWork(Context context) {
    }
}
