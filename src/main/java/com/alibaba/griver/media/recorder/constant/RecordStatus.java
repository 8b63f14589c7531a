/*
 * Lifecycle commands for a recording; the encoder service switches on them.
 */
package com.alibaba.griver.media.recorder.constant;

public enum RecordStatus {
    RECORD_STATUS_START,
    RECORD_STATUS_PAUSE,
    RECORD_STATUS_RESUME,
    RECORD_STATUS_STOP,
    RECORD_STATUS_CANCEL
}
