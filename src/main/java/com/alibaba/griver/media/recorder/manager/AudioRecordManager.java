/*
 * Owns one AudioRecorder and a recording-tip popup, and relays the recorder's events to one
 * subscriber on the main thread. startRecord stores the config, gives the recorder a fresh inner
 * listener, then prepares and starts it. Each inner callback posts to a main-looper Handler, calls
 * the subscriber if one is set, and then moves the popup: start creates and shows it, resume shows
 * it, and pause, stop and cancel hide it. The stored config decides whether amplitude events pass
 * and whether the popup appears at all. Control calls forward to the recorder and do nothing
 * before the first start.
 */
package com.alibaba.griver.media.recorder.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.media.recorder.constant.AudioRecorderStatus;
import com.alibaba.griver.media.recorder.listener.AudioRecordServiceListener;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;
import com.alibaba.griver.media.recorder.widget.RecordVolumePopWindow;

import java.lang.ref.Reference;

/**
 * 主要提供录音业务管理
 */
public class AudioRecordManager implements IAudioRecordManager {

    private AudioRecorder mAudioRecorder;
    private RecordVolumePopWindow mVolumePopWindow;
    AudioRecordConfig mRecordConfig;
    AudioRecordServiceListener mRecordServiceListener;
    /**
     * Every callback is posted here, so the subscriber and the popup are touched on the main
     * thread whatever thread the recorder reports from.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 录音监听构造
     *
     * @return AudioRecordServiceListener
     */
    private AudioRecordServiceListener buildRecordManagerListener() {
        // Each posted task reads mRecordServiceListener and mRecordConfig when it runs, not when
        // it is built, so a listener set later still receives later events.
        AudioRecordServiceListener listener = new AudioRecordServiceListener() {

            @Override
            public void onAudioAmplitudeChange(final double decibel) {
                mHandler.post(() -> {
                    // Amplitude is dropped unless the current config asks for monitoring; the
                    // other events have no such filter.
                    if (mRecordServiceListener != null
                            && mRecordConfig != null
                            && mRecordConfig.isNeedAmplitudeMonitor()) {
                        mRecordServiceListener.onAudioAmplitudeChange(decibel);
                    }
                });
            }

            @Override
            public void onRecordAudioFrame(final byte[] audioFrame, final boolean isLastFrame) {
                mHandler.post(() -> {
                    if (mRecordServiceListener != null) {
                        mRecordServiceListener.onRecordAudioFrame(audioFrame, isLastFrame);
                    }
                });
            }

            @Override
            public void onRecordCancel() {
                mHandler.post(() -> {
                    if (mRecordServiceListener != null) {
                        mRecordServiceListener.onRecordCancel();
                    }
                    hideRecordVolumeWindow();
                });

            }

            @Override
            public void onRecordError(final int errorCode, final String errorMsg) {
                // Errors reach the subscriber but leave the popup as it is.
                mHandler.post(() -> {
                    if (mRecordServiceListener != null) {
                        mRecordServiceListener.onRecordError(errorCode, errorMsg);
                    }

                });

            }

            @Override
            public void onRecordFinished(final String recordFilePath, final int recordDuration) {
                mHandler.post(() -> {
                    if (mRecordServiceListener != null) {
                        mRecordServiceListener.onRecordFinished(recordFilePath, recordDuration);
                    }
                });

            }

            @Override
            public void onRecordPause() {
                mHandler.post(() -> {
                    if (mRecordServiceListener != null) {
                        mRecordServiceListener.onRecordPause();
                    }
                    hideRecordVolumeWindow();
                });

            }

            @Override
            public void onRecordResume() {
                mHandler.post(() -> {
                    if (mRecordServiceListener != null) {
                        mRecordServiceListener.onRecordResume();
                    }
                    showRecordVolumeWindow();
                });
            }

            @Override
            public void onRecordStart() {
                mHandler.post(() -> {
                    if (mRecordServiceListener != null) {
                        mRecordServiceListener.onRecordStart();
                    }
                    createRecordVolumeWindow();
                });

            }

            @Override
            public void onRecordStop() {
                mHandler.post(() -> {
                    if (mRecordServiceListener != null) {
                        mRecordServiceListener.onRecordStop();
                    }
                    hideRecordVolumeWindow();
                });

            }
        };

        return listener;
    }

    /**
     * 显示录音音量窗口
     */
    final void createRecordVolumeWindow() {
        // The popup is built once and reused across starts; a config with tips turned off hides
        // any existing popup and drops it.
        if (mRecordConfig != null && mRecordConfig.isShowRecordTip()) {
            if (mVolumePopWindow == null) {
                // The config's Activity is preferred; otherwise the top Activity from GriverEnv is
                // used, and if that is gone no popup is made and nothing is shown.
                Activity current = mRecordConfig.getActivity();
                if (current == null) {
                    Reference<Activity> weakReference = GriverEnv.getTopActivity();
                    if (weakReference == null || weakReference.get() == null) {
                        return;
                    }
                    current = weakReference.get();
                }
                mVolumePopWindow = new RecordVolumePopWindow(current);
            }
            showRecordVolumeWindow();
        } else {
            // 如果不需要展示录音弹窗
            hideRecordVolumeWindow();
            mVolumePopWindow = null;
        }
    }

    /**
     * 隐藏录音窗口
     */
    final void hideRecordVolumeWindow() {
        // Does nothing when no popup exists or it is already hidden.
        if (mVolumePopWindow != null && mVolumePopWindow.isShowing()) {
            mVolumePopWindow.dismiss();
        }
    }

    /**
     * 显示录音窗口
     */
    final void showRecordVolumeWindow() {
        // Only shows a popup already built by createRecordVolumeWindow; it never builds one
        // itself.
        if (mRecordConfig != null && mRecordConfig.isShowRecordTip()) {
            if (mVolumePopWindow != null && !mVolumePopWindow.isShowing()) {
                mVolumePopWindow.show();
            }
        }
    }

    /**
     * 取消录音
     */
    @Override
    public void cancelRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.cancel();
        }
    }

    /**
     * 获取录音状态
     */
    @Override
    public AudioRecorderStatus getAudioRecorderStatus() {
        if (mAudioRecorder != null) {
            return mAudioRecorder.getAudioRecorderStatus();
        }
        // Before the first start there is no recorder, so the idle status is reported.
        return AudioRecorderStatus.RECORDER_STATUS_IDL;
    }

    /**
     * 暂停录音
     */
    @Override
    public void pauseRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.pause();
        }
    }

    /**
     * 释放录音相关资源
     */
    @Override
    public void releaseRecord() {
        if (mAudioRecorder != null) {
            // Release cancels the recording rather than stopping it, then hides the popup and
            // drops it so the next start builds a new one against whatever Activity is current
            // then.
            mAudioRecorder.cancel();
        }
        hideRecordVolumeWindow();
        if (mVolumePopWindow != null) {
            mVolumePopWindow = null;
        }
    }

    /**
     * 恢复录音
     */
    @Override
    public void resumeRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.resume();
        }
    }

    /**
     * 暴露给音频录音模块订阅
     *
     * @param listener AudioRecordServiceListener
     */
    @Override
    public void setAudioRecordListener(final AudioRecordServiceListener listener) {
        this.mRecordServiceListener = listener;
    }

    /**
     * 开始录音
     *
     * @param config AudioRecordConfig
     */
    @Override
    public void startRecord(final AudioRecordConfig config) {
        if (mAudioRecorder == null) {
            mAudioRecorder = new AudioRecorder();
        }
        // Stored before start because the posted callbacks read it for the amplitude filter and
        // for the popup.
        mRecordConfig = config;
        // A new inner listener is set on each start, and the recorder is prepared with the config
        // before it is started.
        mAudioRecorder.setAudioRecordServiceListener(buildRecordManagerListener());
        mAudioRecorder.prepare(config);
        mAudioRecorder.start();
    }

    /**
     * 停止 / 完成 录音
     */
    @Override
    public void stopRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
        }
    }
}
