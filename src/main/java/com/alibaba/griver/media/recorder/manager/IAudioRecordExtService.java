package com.alibaba.griver.media.recorder.manager;

import com.alibaba.griver.media.recorder.listener.AudioRecordExtServiceListener;
import com.alibaba.griver.media.recorder.model.AudioRecordInfo;

/**
 * Audio record service interface
 */
public interface IAudioRecordExtService {

    /**
     * Start or restart the record service.
     *
     * @param audioRecordInfo The param for record
     * @param serviceListener Record service status callback listener
     */
    void startRecord(AudioRecordInfo audioRecordInfo, AudioRecordExtServiceListener serviceListener);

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
     * Release the record service.
     *
     */
    void releaseRecord();
}
