/*
 * Picks a new file path for a recording: a folder per mini program under the app's cache, made
 * when missing, holding a file named by the current time in milliseconds.
 */
package com.alibaba.griver.media.recorder.util;

import android.content.Context;

import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.media.recorder.model.AudioRecordInfo;

import java.io.File;
import java.util.Locale;

/** Where a recording is saved: the app's cache, one folder per mini program. */
public final class RecordFilePathUtils {
    private RecordFilePathUtils() {
    }

    public static String getRecordFilePath(AudioRecordInfo info) {
        Context context = GriverEnv.getApplicationContext();
        if (context == null || info == null || info.getOptions() == null) {
            return null;
        }
        String appId = info.getOptions().getAppId();
        File folder = new File(context.getCacheDir(), "record/" + (appId == null || appId.isEmpty() ? "default" : appId));
        // A folder that can't be made gives null instead of a path that can't be written.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // With no format the file ends in .pcm; otherwise it takes the format constant's name in
        // lower case.
        String extension = info.getOptions().getFormat() == null ? "pcm"
                : info.getOptions().getFormat().name().toLowerCase(Locale.ROOT);
        return new File(folder, System.currentTimeMillis() + "." + extension).getAbsolutePath();
    }
}
