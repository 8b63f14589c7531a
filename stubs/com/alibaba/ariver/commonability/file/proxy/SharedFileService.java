// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.commonability.file.proxy;

import android.content.Context;

/** Maps a mini program's files to paths other mini programs may read; the host installs it (none here). */
public interface SharedFileService {
    boolean isValid(Context context, String path);

    String getSharedPath(Context context, String localPath, String appId);

    String getLocalPath(Context context, String sharedPath, String appId);
}
