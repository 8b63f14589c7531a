package com.alibaba.griver.base.common.utils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.file.proxy.RVFileAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;

import java.io.File;

/** The mini program's user files, written from their caller (the video saver). */
public class AOMPFileTinyAppUtils {
    private static final String USR_PREFIX = "https://usr/";

    /** The user the files belong to, as the engine's file ability gives it. */
    public static String getUserId() {
        RVFileAbilityProxy proxy = RVProxy.get(RVFileAbilityProxy.class);
        return proxy == null ? "" : proxy.getUserId();
    }

    /** The local path of a "https://usr/..." path in the program's own files; null for another path. */
    public static String usrPathToLocalPath(String usrPath, App app, FileCache cache) {
        if (usrPath == null || !usrPath.startsWith(USR_PREFIX) || cache == null) {
            return null;
        }
        return new File(cache.getUsrDir(), usrPath.substring(USR_PREFIX.length())).getPath();
    }
}
