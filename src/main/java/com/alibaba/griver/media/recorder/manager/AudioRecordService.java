/*
 * Creates one AudioRecordManager on first use and forwards each control call to it, reporting the
 * idle status and ignoring control calls until the first startRecord. It keeps its own copy of the
 * listener. A listener set before the manager exists is handed to it on start, and one set
 * afterwards is passed on at once.
 */
package com.alibaba.griver.media.recorder.manager;

import com.alibaba.griver.media.recorder.constant.AudioRecorderStatus;
import com.alibaba.griver.media.recorder.listener.AudioRecordServiceListener;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;

public class AudioRecordService implements IAudioRecordService {

    /**
     * Null until the first startRecord, then reused for every later recording.
     */
    private AudioRecordManager mAudioRecordManager;
    private AudioRecordServiceListener mAudioRecordServiceListener;

    /**
     * 取消录音
     */
    @Override
    public void cancelRecord() {
        if (mAudioRecordManager != null) {
            mAudioRecordManager.cancelRecord();
        }
    }

    /**
     * 获取录音状态
     *
     * @return AudioRecorderStatus
     */
    @Override
    public AudioRecorderStatus getAudioRecorderStatus() {
        if (mAudioRecordManager != null) {
            return mAudioRecordManager.getAudioRecorderStatus();
        }
        return AudioRecorderStatus.RECORDER_STATUS_IDL;
    }

    /**
     * 暂停录音
     */
    @Override
    public void pauseRecord() {
        if (mAudioRecordManager != null) {
            mAudioRecordManager.pauseRecord();
        }
    }

    /**
     * 释放录音 资源
     */
    @Override
    public void releaseRecord() {
        if (mAudioRecordManager != null) {
            mAudioRecordManager.releaseRecord();
        }
    }

    /**
     * 恢复录音
     */
    @Override
    public void resumeRecord() {
        if (mAudioRecordManager != null) {
            mAudioRecordManager.resumeRecord();
        }
    }

    /**
     * 设置录音监听
     *
     * @param listener AudioRecordServiceListener
     */
    @Override
    public void setAudioRecordListener(final AudioRecordServiceListener listener) {
        // Kept here as well, since the manager may not exist yet.
        this.mAudioRecordServiceListener = listener;
        if (mAudioRecordManager != null) {
            mAudioRecordManager.setAudioRecordListener(listener);
        }
    }

    /**
     * 开始录音
     *
     * @param config AudioRecordConfig
     */
    @Override
    public void startRecord(AudioRecordConfig config) {
        if (mAudioRecordManager == null) {
            mAudioRecordManager = new AudioRecordManager();
        }
        // Passes on a listener set before this start; when none is stored, the manager keeps its
        // current one.
        if (mAudioRecordServiceListener != null) {
            mAudioRecordManager.setAudioRecordListener(mAudioRecordServiceListener);
        }
        mAudioRecordManager.startRecord(config);
    }

    /**
     * 结束/完成录音
     */
    @Override
    public void stopRecord() {
        if (mAudioRecordManager != null) {
            mAudioRecordManager.stopRecord();
        }
    }

}
