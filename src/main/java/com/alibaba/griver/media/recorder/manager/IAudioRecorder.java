package com.alibaba.griver.media.recorder.manager;

import com.alibaba.griver.media.recorder.constant.AudioRecorderStatus;
import com.alibaba.griver.media.recorder.listener.AudioRecordServiceListener;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;

/**
 * Audio recorder service interface
 */
public interface IAudioRecorder {

    /**
     * Cancel record audio service
     */
    void cancel();

    /**
     * Get the current audio record status
     *
     * @return The audio record status
     */
    AudioRecorderStatus getAudioRecorderStatus();

    /**
     * Pause record audio service
     */
    void pause();

    /**
     * Prepare for record audio service
     *
     * @param config The param for record audio
     */
    void prepare(AudioRecordConfig config);

    /**
     * Resume record audio service
     */
    void resume();

    /**
     * Set audio record service listener
     *
     * @param listener Audio record service listener
     */
    void setAudioRecordServiceListener(AudioRecordServiceListener listener);

    /**
     * Start record audio service
     */
    void start();

    /**
     * Stop record audio service
     */
    void stop();
}
