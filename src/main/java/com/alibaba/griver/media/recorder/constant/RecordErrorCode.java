/*
 * Integer codes for recording failures: missing permission, init or start failure, too-short
 * recording, and already recording.
 */
package com.alibaba.griver.media.recorder.constant;

public class RecordErrorCode {
    public static final int ERROR_PERMISSION_INVALIDATE = 10;
    public static final int ERROR_RECORDER_INIT = -2;
    public static final int ERROR_RECORD_START_RECORDER = -1;
    public static final int ERROR_RECORD_TIME_LESS = 7;
    public static final int ERROR_AUDIO_RECORDER_ING = 8607;
}
