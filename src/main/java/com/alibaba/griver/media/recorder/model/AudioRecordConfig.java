/*
 * Holds the mutable settings for one audio recording: duration limits in milliseconds, sample
 * rate, channel count, bitrate, sample encoding, input source, output format and path, the tip and
 * amplitude flags, the host Activity and frame settings. Setters store values as given, with no
 * range or consistency checks, so callers must keep minDuration below maxDuration themselves. Only
 * getChannelConfig derives a value, turning the channel count into an AudioFormat input mask.
 * Every other getter returns its field unchanged.
 */
package com.alibaba.griver.media.recorder.model;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * PelnevanMediaRecorder 配置参数
 *
 */
public class AudioRecordConfig {

    /**
     * 最大录音时长，单位ms
     * 默认: 1分钟
     */
    private int maxDuration = 60000;

    /**
     * 最小录音时长
     * 默认: 1秒
     */
    private int minDuration = 1000;

    /**
     * 录音采样率, unit: Hz
     * 默认: 采用目前被最广泛支持的值，44100、22050、16000.
     */
    private int sampleRate = 44100;

    /**
     * 1是单声道，2是多声道
     * 默认：单声道
     */
    private int channelNum = 1;

    /**
     * 编码比特率
     * 默认: 32000 bps
     */
    private int encodeBitRate = 32000;

    /**
     * 采样精度（AudioFormat 编码常量）
     * 默认: 16 bit
     */
    private int encodeBit = 2;

    /**
     * 声源
     * 默认手机麦克风
     */
    private int audioSource = MediaRecorder.AudioSource.MIC;

    /**
     * 是否显示录音提示信息，默认为true，接入方可以关闭
     */
    private boolean showRecordTip = true;

    /**
     * 录音文件格式
     */
    private AudioRecordFormat format = AudioRecordFormat.PCM;

    /**
     * 录音文件存储路径
     */
    private String recordPath;

    /**
     * 是否检测音量
     */
    private boolean needAmplitudeMonitor;

    /**
     * Plain reference to the host Activity, null until setActivity is called.
     */
    private Activity activity;

    /**
     * 音频数据帧大小
     */
    private int frameSize = 0;

    /**
     * 已编码的音频数据帧是否为PCM
     */
    private boolean frameFormatPcm = false;

    public Activity getActivity() {
        return activity;
    }

    public int getAudioSource() {
        return audioSource;
    }

    /**
     * 输入声道设置
     */
    public int getChannelConfig() {
        // Only a count of exactly 1 gives CHANNEL_IN_MONO. 2 gives CHANNEL_IN_STEREO, and so does
        // any other value such as 0 or 3, because everything but 1 falls to the else branch.
        if (channelNum == 1) {
            return AudioFormat.CHANNEL_IN_MONO;
        } else {
            return AudioFormat.CHANNEL_IN_STEREO;
        }
    }

    public int getChannelNum() {
        return channelNum;
    }

    /**
     * 音频编码数据格式
     */
    public int getEncodeBit() {
        return encodeBit;
    }

    /**
     * 编码比特率
     */
    public int getEncodeBitRate() {
        return encodeBitRate;
    }

    public AudioRecordFormat getFormat() {
        return format;
    }

    public int getFrameSize() {
        return frameSize;
    }

    /**
     * 最大录音时长
     */
    public int getMaxDuration() {
        return maxDuration;
    }

    /**
     * 最小录音时长
     */
    public int getMinDuration() {
        return minDuration;
    }

    /**
     * 录音文件存储路径
     */
    public String getRecordPath() {
        return recordPath;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public boolean isFrameFormatPcm() {
        return frameFormatPcm;
    }

    public boolean isNeedAmplitudeMonitor() {
        return needAmplitudeMonitor;
    }

    public boolean isShowRecordTip() {
        return showRecordTip;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    /**
     * Not validated: an out-of-range count is stored and later reported as stereo by
     * getChannelConfig.
     */
    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setEncodeBit(int encodeBit) {
        this.encodeBit = encodeBit;
    }

    public void setEncodeBitRate(int encodeBitRate) {
        this.encodeBitRate = encodeBitRate;
    }

    public void setFormat(AudioRecordFormat format) {
        this.format = format;
    }

    public void setFrameFormatPcm(boolean frameFormatPcm) {
        this.frameFormatPcm = frameFormatPcm;
    }

    public void setFrameSize(int frameSize) {
        this.frameSize = frameSize;
    }

    /**
     * Neither this setter nor setMinDuration compares the two limits, so a maximum below the
     * minimum is stored as is.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setNeedAmplitudeMonitor(boolean needAmplitudeMonitor) {
        this.needAmplitudeMonitor = needAmplitudeMonitor;
    }

    /**
     * recordPath has no default and stays null until set.
     */
    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    /**
     * Stored without checks; the default 44100 differs from the 16000 of AudioOptions.Builder and
     * the 8000 of RecordParams.
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setShowRecordTip(boolean showRecordTip) {
        this.showRecordTip = showRecordTip;
    }
}
