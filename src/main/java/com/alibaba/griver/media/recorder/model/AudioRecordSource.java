package com.alibaba.griver.media.recorder.model;

import android.media.MediaRecorder;

/**
 * 录音输入源
 */
public enum AudioRecordSource {

    /**
     * 自动选择
     */
    SOURCE_AUTO(0),

    /**
     * Microphone.
     */
    SOURCE_MIC(MediaRecorder.AudioSource.MIC),

    /**
     * Used to match the orientation of the camera when capturing video.
     */
    SOURCE_CAMCORDER(MediaRecorder.AudioSource.CAMCORDER),

    /**
     * Tuned for voice recognition.
     */
    SOURCE_VOICE_RECOGNITION(MediaRecorder.AudioSource.VOICE_RECOGNITION),

    /**
     * Tuned for VoIP with echo cancellation if available.
     */
    SOURCE_VOICE_COMMUNICATION(MediaRecorder.AudioSource.VOICE_COMMUNICATION);

    int audioSource;

    /**
     * value() returns the platform MediaRecorder.AudioSource constant. SOURCE_AUTO gives 0, which
     * is the value of MediaRecorder.AudioSource.DEFAULT.
     */
    AudioRecordSource(int value) {
        this.audioSource = value;
    }

    public int value() {
        return audioSource;
    }
}
