/*
 * String keys for the audio output formats and the audio input sources a recording can be
 * configured with.
 */
package com.alibaba.griver.media.recorder.constant;

public class RecordConstants {
    /**
     * Format names are lowercase, file-extension style strings.
     */
    public static final String AUDIO_RECORD_FORMAT_AAC = "aac";
    public static final String AUDIO_RECORD_FORMAT_PCM = "pcm";
    public static final String AUDIO_RECORD_FORMAT_WAV = "wav";
    public static final String AUDIO_RECORD_FORMAT_MP3 = "mp3";


    /**
     * Input source keys; "auto" sits beside the four explicit sources.
     */
    public static final String AUDIO_SOURCE_RECORD_AUTO = "auto";
    public static final String AUDIO_SOURCE_RECORD_MIC = "mic";
    public static final String AUDIO_SOURCE_RECORD_VOICE_RECOGNITION = "voice_recognition";
    public static final String AUDIO_SOURCE_RECORD_VOICE_COMMUNICATION = "voice_communication";
    public static final String AUDIO_SOURCE_RECORD_CAMCORDER = "camcorder";
}
