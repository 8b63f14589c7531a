/*
 * Callbacks for an external consumer that receives recording lifecycle events with
 * AudioRecordInfo, raw frames with a silence flag, amplitude changes and errors.
 */
package com.alibaba.griver.media.recorder.listener;

import com.alibaba.griver.media.recorder.model.AudioRecordInfo;

public interface AudioRecordExtServiceListener {
    void onRecordStart(AudioRecordInfo audioRecordInfo);
    void onFrameRecorded(byte[] audioFrame, boolean silent);
    void onRecordAmplitudeChange(AudioRecordInfo audioRecordInfo, int maxAmplitude);
    void onRecordCancel(AudioRecordInfo audioRecordInfo);
    void onRecordPause(AudioRecordInfo audioRecordInfo);
    void onRecordResume(AudioRecordInfo audioRecordInfo);
    void onRecordFinished(AudioRecordInfo audioRecordInfo);
    void onRecordError(int errorCode, String errorMsg);
}
