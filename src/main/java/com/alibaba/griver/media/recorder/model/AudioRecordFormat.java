/*
 * Names the four output formats a recording configuration can select.
 */
package com.alibaba.griver.media.recorder.model;

/**
 * Pelnevan AudioRecorder 支持的音频格式
 */
public enum AudioRecordFormat {

    AAC,

    MP3,

    PCM,

    WAV;

}
