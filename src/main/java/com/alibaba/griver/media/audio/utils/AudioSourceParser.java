/*
 * Classifies an audio source string by its prefix and suffix, maps resource and user-space URLs to
 * local file paths, and reports the outcome through a listener. parseSrc is the entry point: it
 * calls parseSourceType, then passes the string on unchanged or converts it with
 * H5ResourceHandlerUtil or ConversionPathTool, and calls the listener once. Nothing is kept
 * between calls.
 */
package com.alibaba.griver.media.audio.utils;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.file.H5ResourceHandlerUtil;
import com.alibaba.ariver.commonability.file.fs.ConversionPathTool;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.griver.base.common.logger.GriverLogger;

import java.io.File;

/**
 * description:AudioSource路径解析类
 */
public class AudioSourceParser {

    private static final String TAG = "AudioSourceParser";
    /**
     * Type codes passed as sourceType to the listener; they are not contiguous (-1, 0, 1, 2, 5),
     * so compare against the constants, not ranges.
     */
    public static final int SRC_INVALID = -1;
    public static final int SRC_APFILE_PATH = 1;
    public static final int SRC_DISK_PATH = 0;
    public static final int SRC_USER_PATH = 2;
    public static final int SRC_HTTP_URL = 5;

    /**
     * Audio的source解析完成,通过本回调返回解析结果
     */
    public interface SourceParserListener {
        /**
         * 解析返回结果
         *
         * @param success       是否解析成功
         * @param sourceValid   src是否经过路径转换
         * @param rawSrc        原始Src
         * @param convertedSrc  转换后的Src
         * @param sourceType    src类型
         */
        void onParseResult(boolean success, boolean sourceValid, String rawSrc, String convertedSrc, int sourceType);
    }

    private static void notifyParseResult(SourceParserListener callback, boolean success, boolean sourceValid, String rawSrc, String convertedSrc, int sourceType) {
        callback.onParseResult(success, sourceValid, rawSrc, convertedSrc, sourceType);
    }

    private static int parseSourceType(String src) {
        int type;// 0本地文件，1包内文件，2用户文件

        if (TextUtils.isEmpty(src)) {
            GriverLogger.d(TAG, "parseSourceType### src EMPTY!");
            type = SRC_INVALID;
        } else if (src.endsWith("audio") && src.startsWith("https://resource/")) {
            type = SRC_APFILE_PATH;
        } else if (src.startsWith(File.separator) || src.startsWith("file:")) {
            type = SRC_DISK_PATH;
        } else if (src.startsWith("https://usr")) {
            type = SRC_USER_PATH;
        } else if (src.startsWith("http")) {
            type = SRC_HTTP_URL;
        } else {
            type = SRC_INVALID;
        }
        GriverLogger.d(TAG, "parseSourceType### src = " + src + ", type = " + type);
        return type;
    }

    public static void parseSrc(String src, ApiContext apiContext, SourceParserListener callback) {
        // Without a listener there is nowhere to report, so nothing is parsed.
        if (callback == null) {
            return;
        }
        // An empty or null src is echoed back as both raw and converted value.
        if (TextUtils.isEmpty(src)) {
            notifyParseResult(callback, false, false, src, src, SRC_INVALID);
            return;
        }

        int type = parseSourceType(src);
        switch (type) {
            case SRC_DISK_PATH:
            case SRC_HTTP_URL:
                // These are passed through unconverted, so sourceValid is false and both paths are
                // equal.
                notifyParseResult(callback, true, false, src, src, type);
                break;

            case SRC_APFILE_PATH:
                String apFilePath = H5ResourceHandlerUtil.apUrlToFilePath(src);
                notifyParseResult(callback, true, true, src, apFilePath, type);
                break;
            case SRC_USER_PATH:
                String userFilePath = ConversionPathTool.usrPathToLocalPath(src, apiContext);
                notifyParseResult(callback, true, true, src, userFilePath, type);
                break;
            default:
                notifyParseResult(callback, false, false, src, null, SRC_INVALID);
                break;
        }
    }
}
