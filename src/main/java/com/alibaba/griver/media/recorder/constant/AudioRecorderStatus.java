/*
 * Two recorder states: idle, or actively recording audio.
 */
package com.alibaba.griver.media.recorder.constant;

public enum AudioRecorderStatus {
    RECORDER_STATUS_IDL,
    RECORDER_STATUS_RECORDING;
}
