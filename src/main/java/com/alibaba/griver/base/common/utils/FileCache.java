package com.alibaba.griver.base.common.utils;

import android.content.Context;

import java.io.File;

/**
 * A mini program's own files for one user, written from its callers (the video saver, the usr path
 * resolver): the folder pelnevan/<user>/<app> under the app's files.
 */
public class FileCache {
    private final File root;

    public FileCache(Context context, String appId, String userId) {
        root = new File(new File(new File(context.getFilesDir(), "pelnevan"), userId == null ? "" : userId), appId);
    }

    /** The folder behind the program's "https://usr/" paths. */
    public File getUsrDir() {
        return new File(root, "usr");
    }
}
