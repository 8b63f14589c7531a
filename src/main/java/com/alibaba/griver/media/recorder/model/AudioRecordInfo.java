/*
 * Bundles what a recording needs at run time: the host Activity, an AudioOptions set, the save
 * path and a duration, all in plain mutable fields. AudioOptions can only be made through its
 * nested Builder because its constructor is private. The Builder starts from fixed defaults, each
 * setter returns the same Builder for chaining, and build copies every field into a new
 * AudioOptions. AudioOptions exposes getters only, so a built instance does not change even if its
 * Builder is reused.
 */
package com.alibaba.griver.media.recorder.model;

import android.app.Activity;

/**
 * PelnevanRecorder 内部的参数
 */
public class AudioRecordInfo {

    /**
     * Activity
     */
    private Activity activity;

    /**
     * 录音配置
     */
    private AudioOptions options;

    /**
     * 录音存储地址
     */
    private String savePath;

    /**
     * 录音时长
     */
    private int duration;

    public Activity getActivity() {
        return activity;
    }

    /**
     * This duration is set independently of options.getDuration(); nothing here keeps the two in
     * step.
     */
    public int getDuration() {
        return duration;
    }

    public AudioOptions getOptions() {
        return options;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOptions(AudioOptions options) {
        this.options = options;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * 录音配置
     */
    public static class AudioOptions {

        /**
         * 录音时长
         */
        private int duration;

        /**
         * 采样率
         */
        private int sampleRate;

        /**
         * 录音通道数
         */
        private int numberOfChannels;

        /**
         * 编码码率
         */
        private int encodeBitRate;

        /**
         * 音频格式
         */
        private AudioRecordFormat format;

        /**
         * 每帧后台将返回的数据帧大小
         */
        private int frameSize;

        /**
         * 音频输入源
         */
        private AudioRecordSource audioSource;

        /**
         * 小程序 appId
         */
        private String appId;

        /**
         * 是否隐藏录音tip
         */
        private boolean hideTips;

        /**
         * 是否返回分贝值
         */
        private boolean detectDecibel;

        /**
         * 已编码的音频数据是否为PCM
         */
        private boolean frameFormatPcm;

        public String getAppId() {
            return appId;
        }

        public AudioRecordSource getAudioSource() {
            return audioSource;
        }

        public int getDuration() {
            return duration;
        }

        public int getEncodeBitRate() {
            return encodeBitRate;
        }

        public AudioRecordFormat getFormat() {
            return format;
        }

        public int getFrameSize() {
            return frameSize;
        }

        public int getNumberOfChannels() {
            return numberOfChannels;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public boolean isDetectDecibel() {
            return detectDecibel;
        }

        public boolean isFrameFormatPcm() {
            return frameFormatPcm;
        }

        public boolean isHideTips() {
            return hideTips;
        }

        /**
         * Copies all eleven Builder fields one by one; a field added to the Builder must also be
         * copied here, or it keeps its Java default in the built options.
         */
        private AudioOptions(Builder builder) {
            this.duration = builder.duration;
            this.sampleRate = builder.sampleRate;
            this.numberOfChannels = builder.numberOfChannels;
            this.encodeBitRate = builder.encodeBitRate;
            this.format = builder.format;
            this.frameSize = builder.frameSize;
            this.audioSource = builder.audioSource;
            this.appId = builder.appId;
            this.hideTips = builder.hideTips;
            this.detectDecibel = builder.detectDecibel;
            this.frameFormatPcm = builder.frameFormatPcm;
        }

        /**
         * Builder
         */
        public static class Builder {

            /**
             * These defaults apply to any field the caller leaves unset, so new Builder().build()
             * yields 60000 duration, 16000 sample rate, one channel, 32000 bitrate and 1024 frame
             * size.
             */
            private int duration = 60000;

            private int sampleRate = 16000;

            private int numberOfChannels = 1;

            private int encodeBitRate = 32000;

            /**
             * The 1024 default differs from the 0 default used by AudioRecordConfig and
             * RecordParams.
             */
            private int frameSize = 1024;

            private AudioRecordFormat format = AudioRecordFormat.PCM;

            /**
             * SOURCE_AUTO carries the value 0 in AudioRecordSource, while the other sources carry
             * MediaRecorder.AudioSource constants.
             */
            private AudioRecordSource audioSource = AudioRecordSource.SOURCE_AUTO;

            /**
             * Empty rather than null, so getAppId returns a non-null string unless appId(null) is
             * passed.
             */
            private String appId = "";

            private boolean hideTips = false;

            private boolean detectDecibel = false;

            private boolean frameFormatPcm = false;

            public Builder appId(String appId) {
                this.appId = appId;
                return this;
            }

            /**
             * Accepts null without complaint; the built options then report a null source.
             */
            public Builder audioSource(AudioRecordSource source) {
                this.audioSource = source;
                return this;
            }

            /**
             * Each call makes a separate AudioOptions, so one Builder can produce several option
             * sets, each holding the Builder's state at that moment.
             */
            public AudioOptions build() {
                return new AudioOptions(this);
            }

            /**
             * No range check; the count is stored as given.
             */
            public Builder channels(int channels) {
                this.numberOfChannels = channels;
                return this;
            }

            public Builder detectDecibel(boolean value) {
                this.detectDecibel = value;
                return this;
            }

            public Builder duration(int duration) {
                this.duration = duration;
                return this;
            }

            public Builder encodeBitRate(int encodeBitRate) {
                this.encodeBitRate = encodeBitRate;
                return this;
            }

            /**
             * Passing null replaces the PCM default with null.
             */
            public Builder format(AudioRecordFormat format) {
                this.format = format;
                return this;
            }

            public Builder frameFormatPcm(boolean value) {
                this.frameFormatPcm = value;
                return this;
            }

            public Builder frameSize(int frameSize) {
                this.frameSize = frameSize;
                return this;
            }

            public Builder hideTips(boolean hideTips) {
                this.hideTips = hideTips;
                return this;
            }

            public Builder sampleRate(int sampleRate) {
                this.sampleRate = sampleRate;
                return this;
            }
        }
    }
}
