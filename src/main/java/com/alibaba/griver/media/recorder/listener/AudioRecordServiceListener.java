/*
 * Service-level recording callbacks for start, pause, resume, cancel, stop and error, plus the
 * finished path and duration, frames and amplitude.
 */
package com.alibaba.griver.media.recorder.listener;

public interface AudioRecordServiceListener {
    void onRecordStart();
    void onRecordPause();
    void onRecordResume();
    void onRecordCancel();
    void onRecordStop();
    void onRecordError(int errorCode, String errorMsg);
    void onRecordFinished(String recordPath, int duration);
    void onRecordAudioFrame(byte[] frame, boolean isSilentFrame);
    void onAudioAmplitudeChange(double amplitudeValue);
}
