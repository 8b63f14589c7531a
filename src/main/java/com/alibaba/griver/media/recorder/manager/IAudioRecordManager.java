package com.alibaba.griver.media.recorder.manager;

import com.alibaba.griver.media.recorder.constant.AudioRecorderStatus;
import com.alibaba.griver.media.recorder.listener.AudioRecordServiceListener;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;

/**
 * Audio manager service interface
 */
public interface IAudioRecordManager {

    /**
     * Start or restart the record service.
     *
     * @param config The param for record
     */
    void startRecord(AudioRecordConfig config);

    /**
     * Pause the record service.
     *
     */
    void pauseRecord();

    /**
     * Resume the record service.
     */
    void resumeRecord();

    /**
     * Stop the record service.
     *
     */
    void stopRecord();

    /**
     * Cancel the record service.
     *
     */
    void cancelRecord();

    /**
     * Get record's current status.
     *
     * @return The audio record's current status
     */
    AudioRecorderStatus getAudioRecorderStatus();

    /**
     * Release the record service.
     *
     */
    void releaseRecord();

    /**
     * Set audio record listener for record service callback.
     *
     * @param listener Audio record service listener
     */
    void setAudioRecordListener(AudioRecordServiceListener listener);
}
