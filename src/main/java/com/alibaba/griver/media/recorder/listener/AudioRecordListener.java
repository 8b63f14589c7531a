/*
 * Callbacks from the recorder itself: status changes, raw recorded bytes, amplitude changes and
 * errors.
 */
package com.alibaba.griver.media.recorder.listener;

import com.alibaba.griver.media.recorder.constant.RecordStatus;

public interface AudioRecordListener {
    void recordStatusChange(RecordStatus status);
    void callBackRecordData(byte[] recordData);
    void onAudioAmplitudeChange(double maxAmplitude);
    void recordError(int errorCode, String errorMsg);
}
