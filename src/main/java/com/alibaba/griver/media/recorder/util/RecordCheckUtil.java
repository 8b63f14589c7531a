package com.alibaba.griver.media.recorder.util;

/** The limits a page's recording request must keep to. */
public final class RecordCheckUtil {
    /** The sample rates the recorder takes, each with its lowest and highest encode bit rate. */
    private static final int[][] SAMPLE_RATE_BIT_RATES = {
            {8000, 16000, 48000},
            {11025, 16000, 48000},
            {12000, 24000, 64000},
            {16000, 24000, 96000},
            {22050, 32000, 128000},
            {24000, 32000, 128000},
            {32000, 48000, 192000},
            {44100, 64000, 320000},
            {48000, 64000, 320000},
    };

    /** The longest recording, ten minutes, in milliseconds. */
    private static final int MAX_RECORD_TIME = 600000;

    private RecordCheckUtil() {
    }

    public static boolean checkSampleRateEncodeRate(int sampleRate, int encodeBitRate) {
        for (int[] limits : SAMPLE_RATE_BIT_RATES) {
            if (limits[0] == sampleRate) {
                return encodeBitRate >= limits[1] && encodeBitRate <= limits[2];
            }
        }
        return false;
    }

    public static boolean checkMaxRecordTime(int duration) {
        return duration > 0 && duration <= MAX_RECORD_TIME;
    }
}
