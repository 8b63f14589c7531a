// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.file.fs;

import com.alibaba.ariver.engine.api.bridge.model.ApiContext;

import java.io.File;

/** Maps a mini program's "ttfile://user/..." path into its own folder under the app's files. */
public final class ConversionPathTool {
    private static final String USER_PREFIX = "ttfile://user/";

    private ConversionPathTool() {
    }

    public static String usrPathToLocalPath(String path, ApiContext apiContext) {
        if (path == null || !path.startsWith(USER_PREFIX) || apiContext == null || apiContext.getAppContext() == null) {
            return null;
        }
        File root = new File(apiContext.getAppContext().getFilesDir(), "usr/" + apiContext.getAppId());
        return new File(root, path.substring(USER_PREFIX.length())).getAbsolutePath();
    }
}
