/*
 * Turns a caller's recording request into a recorder configuration and drives one
 * AudioRecordService, created on first use, on the caller's behalf. startRecord refuses to start
 * while the service reports it is recording. Otherwise it installs a bridge listener that relays
 * service events to the caller's listener with the request object attached, then starts recording
 * with a config built from the request's options. The cancel, pause, resume, stop and release
 * methods only forward to that service and do nothing before the first startRecord.
 */
package com.alibaba.griver.media.recorder.manager;

import com.alibaba.griver.base.common.config.GriverInnerConfig;
import com.alibaba.griver.media.recorder.constant.AudioRecorderStatus;
import com.alibaba.griver.media.recorder.listener.AudioRecordExtServiceListener;
import com.alibaba.griver.media.recorder.listener.AudioRecordServiceListener;
import com.alibaba.griver.media.recorder.model.AudioRecordConfig;
import com.alibaba.griver.media.recorder.model.AudioRecordInfo;
import com.alibaba.griver.media.recorder.util.RecordFilePathUtils;

/**
 * 录音外部服务管理器
 */
public class AudioRecordExtService implements IAudioRecordExtService {

    /**
     * Created on the first startRecord and reused afterwards; while it is null every control
     * method is a no-op.
     */
    private AudioRecordService mAudioRecordService;
    /**
     * Listener from the last startRecord that got past the busy check; it, not the newest caller,
     * receives the busy error.
     */
    private AudioRecordExtServiceListener mExtServiceListener;


    /**
     * 封装录音配置
     *
     * @param info AudioRecordInfo
     * @return AudioRecordConfig
     */
    private AudioRecordConfig buildRecordConfig(final AudioRecordInfo info) {
        AudioRecordConfig config = new AudioRecordConfig();
        config.setMaxDuration(info.getOptions().getDuration());
        config.setSampleRate(info.getOptions().getSampleRate());
        config.setChannelNum(info.getOptions().getNumberOfChannels());
        config.setEncodeBitRate(info.getOptions().getEncodeBitRate());
        /*是否支持 onFrameRecorded api 回调 */
        boolean onFrameRecordedEnable = GriverInnerConfig.getConfigBoolean("jsapi_recordermanager_support_onframe", true);
        // When the onframe config switch is on (its default is true), the requested frame size is
        // scaled by 1024, e.g. 4 becomes 4096; when it is off the frame size is set to 0.
        if (onFrameRecordedEnable) {
            config.setFrameSize(info.getOptions().getFrameSize() * 1024);
        } else {
            config.setFrameSize(0);
        }
        config.setFormat(info.getOptions().getFormat());
        config.setRecordPath(RecordFilePathUtils.getRecordFilePath(info));
        config.setAudioSource(info.getOptions().getAudioSource().value());
        config.setNeedAmplitudeMonitor(info.getOptions().isDetectDecibel());
        config.setShowRecordTip(!info.getOptions().isHideTips());
        config.setFrameFormatPcm(info.getOptions().isFrameFormatPcm());
        config.setActivity(info.getActivity());
        config.setEncodeBit(2);
        return config;
    }

    /**
     * 取消录音
     */
    @Override
    public void cancelRecord() {
        if (mAudioRecordService != null) {
            mAudioRecordService.cancelRecord();
        }
    }

    /**
     * 暂停录音
     */
    @Override
    public void pauseRecord() {
        if (mAudioRecordService != null) {
            mAudioRecordService.pauseRecord();
        }
    }

    /**
     * 释放录音资源
     */
    @Override
    public void releaseRecord() {
        if (mAudioRecordService != null) {
            mAudioRecordService.releaseRecord();
        }
    }

    /**
     * 恢复录音
     */
    @Override
    public void resumeRecord() {
        if (mAudioRecordService != null) {
            mAudioRecordService.resumeRecord();
        }
    }

    /**
     * 开始录音
     */
    @Override
    public void startRecord(final AudioRecordInfo info, final AudioRecordExtServiceListener extListener) {
        if (mAudioRecordService == null) {
            mAudioRecordService = new AudioRecordService();
        }
        // A start while recording is rejected with code 8607; the error goes to the previously
        // stored listener, and the new listener is neither stored nor told.
        if (mAudioRecordService.getAudioRecorderStatus() == AudioRecorderStatus.RECORDER_STATUS_RECORDING) {
            if (mExtServiceListener != null) {
                mExtServiceListener.onRecordError(8607, "Recording is already underway");
            }
            return;
        }
        mExtServiceListener = extListener;
        // With a null listener, no bridge is set on this call.
        if (mExtServiceListener != null) {
            mAudioRecordService.setAudioRecordListener(new AudioRecordServiceListener() {
                @Override
                public void onAudioAmplitudeChange(double amplitude) {
                    // The amplitude is narrowed to int by dropping the fraction, e.g. 42.9 arrives
                    // as 42.
                    extListener.onRecordAmplitudeChange(info, (int) amplitude);
                }

                @Override
                public void onRecordAudioFrame(byte[] frameBuffer, boolean isLastFrame) {
                    extListener.onFrameRecorded(frameBuffer, isLastFrame);
                }

                @Override
                public void onRecordCancel() {
                    extListener.onRecordCancel(info);
                }

                @Override
                public void onRecordError(int errorCode, String errorMsg) {
                    extListener.onRecordError(errorCode, errorMsg);
                }

                @Override
                public void onRecordFinished(String recordFilePath, final int recordDuration) {
                    // The path and duration are written into the request object before it is
                    // handed on, so the caller reads the results from the same info it passed in.
                    info.setSavePath(recordFilePath);
                    info.setDuration(recordDuration);
                    extListener.onRecordFinished(info);
                }

                @Override
                public void onRecordPause() {
                    extListener.onRecordPause(info);
                }

                @Override
                public void onRecordResume() {
                    extListener.onRecordResume(info);
                }

                @Override
                public void onRecordStart() {
                    extListener.onRecordStart(info);
                }

                @Override
                public void onRecordStop() {

                }
            });
        }
        // The bridge is set before start so that events raised once recording begins reach it.
        mAudioRecordService.startRecord(buildRecordConfig(info));
    }

    /**
     * 停止/完成 录音
     */
    @Override
    public void stopRecord() {
        if (mAudioRecordService != null) {
            mAudioRecordService.stopRecord();
        }
    }
}
