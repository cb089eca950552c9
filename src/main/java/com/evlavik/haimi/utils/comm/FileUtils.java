package com.evlavik.haimi.utils.comm;

import android.content.Context;

import java.io.File;

/**
 * Locations for files the app writes.
 */
public class FileUtils {

    private FileUtils() {
    }

    /** A folder for recordings before upload: the app's external cache when mounted, else its cache; created if missing. */
    public static File getTempDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File temp = new File(dir, "temp");
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return temp;
    }
}
